/*
 * Repayment figures for one application, such as interest, late fees and the amount still waiting,
 * plus a list of payment types, each flagged by isCheck when chosen.
 */
package com.calnelia.dcpro.bean.crowd;

import java.io.Serializable;
import java.util.List;

/**
 * 回款实体
 */

public class RepayBean {

    public String applyId;
    public String applyStatus;
    public double interest;
    public double lateFees;
    public double balance;
    public double totalMoney;
    public double waitRepay;
    public String applyNo;//订单编号
    public List<PayTypeListBean> paymentMethod;

    public static class PayTypeListBean implements Serializable {

        public String payType;//支付类型

        public boolean isCheck;//是否选择
    }
}
