/*
 * One page of crowdfunding payment records: paging counters plus recordList, where each entry has
 * an amount, a payment type and a pay time.
 */
package com.calnelia.dcpro.bean.crowd;

import java.util.List;

public class CrowdHistory {

    public int numPerPage;
    public int pageCount;
    public Object countResultMap;
    public int currentPage;
    public int endPageIndex;
    public int totalCount;
    public int beginPageIndex;
    public List<RecordList> recordList;


    public static class RecordList {

        public String proRecordId;
        public String remark;
        public double amount;
        public long payTime;
        public String payType;

    }
}
