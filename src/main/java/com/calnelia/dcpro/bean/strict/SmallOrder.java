package com.calnelia.dcpro.bean.strict;

import java.util.List;

/**
 * @description:订单详情
 */
public class SmallOrder {


    /**
     * cancelCounts : 4
     * freezeMoney : 2.6
     * gainMoney : 0
     * successCounts : 2
     * totalMoney : 142.8
     * waitReceiptCounts : 0
     * pageBean 订单分页
     */

    public int cancelCounts;
    /**
     * Money totals are doubles and the order counts are ints.
     */
    public double freezeMoney;
    public double gainMoney;
    public int successCounts;
    public double totalMoney;
    public int waitReceiptCounts;
    public Page pageBean;

    /**
     * Paging info: with the sample numPerPage 200 and totalCount 1, pageCount is 1 and
     * endPageIndex is 200.
     */
    public static class Page {
        /**
         * beginPageIndex : 0
         * countResultMap : null
         * currentPage : 1
         * endPageIndex : 200
         * numPerPage : 200
         * pageCount : 1
         * recordList 订单列表
         * totalCount : 1
         */

        public int beginPageIndex;
        public Object countResultMap;
        public int currentPage;
        public int endPageIndex;
        public int numPerPage;
        public int pageCount;
        public int totalCount;
        public List<RecordList> recordList;

        public static class RecordList {
            /**
             * goodsImg 商品图片
             * goodsName 商品名称
             * goodsSpec 商品规格
             * price : 10282
             * proOrderUserMainId 订单id
             * smallOrderStatus : 已退款
             * starTime : 1508770226287
             */

            public String goodsImg;
            public String goodsName;
            public String goodsSpec;
            public double price;
            public String proOrderUserMainId;
            public String smallOrderStatus;
            /**
             * starTime is a long, while smallOrderStatus is text such as the sample value.
             */
            public long starTime;
        }
    }
}
