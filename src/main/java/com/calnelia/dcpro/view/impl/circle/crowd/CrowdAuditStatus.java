/*
 * Defines the string status codes for crowdfunding options: waiting for audit, failed, approved
 * awaiting confirmation, awaiting payment, underway, overdue and success.
 */
package com.calnelia.dcpro.view.impl.circle.crowd;

/**
 * 众筹选项状态
 */
public class CrowdAuditStatus {
    public static final String WAIT_AUDIT = "WAIT_AUDIT"; // 等待审核
    public static final String AUDIT_FAIL = "AUDIT_FAIL"; // 审核失败
    public static final String AUDIT_TO_BE_CONFIRM = "AUDIT_TO_BE_CONFIRM"; // 审核通过,待确认
    public static final String WAIT_PAY = "WAIT_PAY"; // 等待支付
    public static final String UNDERWAY = "UNDERWAY"; // 进行中

    public static final String OVERDUE = "OVERDUE"; // 逾期
    public static final String SUCCESS = "SUCCESS"; // 成功


}
