/*
 * Groups account log entries under a year and month with a sum, all as public fields with no
 * logic.
 */
package com.calnelia.dcpro.bean.me;

import java.util.List;

public class WithdrawHistory {

    public int year;
    public int month;
    public double sum;
    public List<AccountUserLogListBean> accountUserLogList;

    /**
     * Static nested log entry; busId, status and fee are typed Object and so accept any value.
     */
    public static class AccountUserLogListBean {

        public String userId;
        public String remark;
        public double amount;
        public Object busId;
        public long createTime;
        public String payType;
        public long updateTime;
        public String id;
        public int version;
        public int type;
        public String busType;
        public Object status;
        public Object fee;
    }
}
