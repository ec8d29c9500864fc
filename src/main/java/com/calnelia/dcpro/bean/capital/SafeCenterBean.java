/*
 * Holds account security details: identity strings, two flags for whether a hand password and a
 * trade password are set, and a list of bank cards.
 */
package com.calnelia.dcpro.bean.capital;

import java.util.List;

public class SafeCenterBean {

    public String name;
    public String email;
    public String phoneNo;
    public String idNo;
    public boolean hasHandPwd;
    public boolean hasTradePwd;
    public List<BankCardListBean> bankCardList;

    public static class BankCardListBean {

        public String id;
        public String userId;
        public String bankName;
        public String bankBranch;
        public String bankCardNumber;
        public long createTime;
        public long updateTime;
        public int version;
        public String userName;

        /**
         * bindingState is a free string, with no checked set of values.
         */
        public String bindingState;
    }
}
