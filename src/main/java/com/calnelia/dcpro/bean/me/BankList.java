/*
 * Carries one page of bank-card records plus paging counters, all as public fields that callers
 * set and read directly.
 */
package com.calnelia.dcpro.bean.me;

import java.util.List;

public class BankList {

    public int beginPageIndex;
    public int pageCount;
    /**
     * Typed as Object, so any value type may be stored here.
     */
    public Object countResultMap;
    public int numPerPage;
    public int currentPage;
    public int totalCount;
    public int endPageIndex;

    public List<RecordListBean> recordList;

    /**
     * Static nested record for one bank-card entry, in which identifiers and states are kept as
     * strings.
     */
    public static class RecordListBean {
        public String id;
        public String userName;
        public String bankCardNumber;
        public String bankIcon;
        public String bankName;
        public String bindingState;
        public String bankBranch;
        public String userId;
        public long createTime;
        public long updateTime;
        public int version;
    }
}
