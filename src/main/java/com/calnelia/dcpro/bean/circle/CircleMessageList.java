/*
 * Holds one page of CircleUnRead records with paging counters and totals; countResultMap is an
 * untyped Object.
 */
package com.calnelia.dcpro.bean.circle;

import java.util.List;

public class CircleMessageList {

    public Object countResultMap;
    public int pageCount;
    public int beginPageIndex;
    public int endPageIndex;
    public int currentPage;
    public int numPerPage;
    public int totalCount;
    public List<CircleUnRead> recordList;


}
