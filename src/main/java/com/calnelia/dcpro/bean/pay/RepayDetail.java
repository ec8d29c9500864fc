/*
 * Holds repayment amounts as doubles and a list of payment choices, each with a check flag and a
 * type; both classes are Serializable.
 */
package com.calnelia.dcpro.bean.pay;

import java.io.Serializable;
import java.util.List;

/**
 * @description:还款
 */
public class RepayDetail implements Serializable {

    public List<PayTypeListBean> paymentMethod;
    public double billAmount;
    public double accountAvailableBalance;
    public double noBilledAmount;

    public static class PayTypeListBean implements Serializable {
        public boolean isCheck;
        public String payType;
    }
}
