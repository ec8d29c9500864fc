package com.calnelia.dcpro.bean.strict;

/**
 * @description:项目详情
 */
public class ProjectDetail {

    /**
     * orderName	项目名称
     * orderAmount	项目金额
     * orderImg	项目图片
     * line	对应产品额度的最小值
     * limit	对应产品额度的最大值(万元)
     * deadline	对应产品借款期限
     * borrowWay	对应产品借款方式
     * contractReturnWay	对应产品还款方式
     * proBalance	用户项目余额
     * applyStatus	申请状态
     * contractAmount	合同金额
     * applyCount	项目申请次数
     * applyAmount	项目申请金额
     * applyTime	上次申请时间
     * contractId	合同id
     */
    public String contractId;
    public String orderName;
    /**
     * Amounts are doubles; applyCount and deadline are ints.
     */
    public double orderAmount;
    public String orderImg;
    public double line;
    public double limit;
    /**
     * deadline is an int here but a string in ProjectItem and StrictProject records.
     */
    public int deadline;
    public String borrowWay;
    public String contractReturnWay;
    public double proBalance;
    public String applyStatus;
    public double contractAmount;
    public double applyAmount;
    public int applyCount;
    public long applyTime;
}
