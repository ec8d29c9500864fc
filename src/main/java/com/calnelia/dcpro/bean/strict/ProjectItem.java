package com.calnelia.dcpro.bean.strict;

import java.util.List;

/**
 * @description:申请中项目
 */
public class ProjectItem {

    /**
     * beginPageIndex 游标的开始位置
     * currentPage 当前页数
     * endPageIndex 游标的结束位置
     * numPerPage 每页大小
     * pageCount 总共页数
     * recordList 申请项目列表
     * totalCount 总共的条数
     */
    public int beginPageIndex;
    public int currentPage;
    public int endPageIndex;
    public int numPerPage;
    public int pageCount;
    public int totalCount;
    public List<RecordList> recordList;

    public static class RecordList {
        /**
         * bigOrderId 订单主键
         * orderName 项目名称
         * orderImg 项目图片
         * orderAmount 项目金额
         * deadline 借款期限
         * applyTime 申请时间
         * status 待审批
         * applyAmount 申请金额
         */
        public String bigOrderId;
        public String orderName;
        public String orderImg;
        public double orderAmount;
        /**
         * deadline is a string here, while ProjectDetail holds it as an int.
         */
        public String deadline;
        /**
         * applyTime is a long; status is text, not a numeric code.
         */
        public long applyTime;
        public String status;
        public double applyAmount;
    }

}
