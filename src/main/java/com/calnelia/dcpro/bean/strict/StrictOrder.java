package com.calnelia.dcpro.bean.strict;

import java.util.List;

/**
 * @description:夺宝
 */
public class StrictOrder {


    /**
     * currentPage 当前页
     * numPerPage 每页大小
     * recordList 夺宝列表
     * totalCount 总共条数
     */
    public int currentPage;
    public int numPerPage;
    public int totalCount;
    public List<RecordList> recordList;

    public static class RecordList {
        /**
         * proOrderUserMainId 订单id
         * productTime 开团时间
         * goodsImg 商品图片
         * goodsName 商品名称
         * goodsSpec 商品规格
         * productPlace 隶属地
         * productOrderStatus 订单状态
         * orgPrice 购买单价
         */
        public String proOrderUserMainId;
        /**
         * productTime is a string here, though other beans keep times as longs.
         */
        public String productTime;
        public String goodsImg;
        public String goodsName;
        public String goodsSpec;
        public String productPlace;
        public String productOrderStatus;
        /**
         * orgPrice is a float, not the double used in other order beans.
         */
        public float orgPrice;
    }
}
