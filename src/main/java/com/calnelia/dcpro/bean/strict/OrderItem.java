package com.calnelia.dcpro.bean.strict;

import java.util.List;

/**
 * @description:订单
 */
public class OrderItem {

    /**
     * beginPageIndex 游标的开始位置
     * currentPage 当前第几页
     * endPageIndex 游标的结束位置
     * numPerPage 每页显示大小
     * pageCount 总共页数
     * recordList 订单列表
     * totalCount 总共条数
     */
    public int beginPageIndex;
    public int currentPage;
    public int endPageIndex;
    public int numPerPage;
    public int pageCount;
    public int totalCount;
    public List<RecordList> recordList;


    /**
     * Names differ from OrderDetail for similar data: commodityName, specName, orgPrice and
     * realPrice instead of goodsName, goodsSpec, price and finalPrice.
     */
    public static class RecordList {
        /**
         * proOrderUserMainId 大订单号（订单id）
         * commodityImg 商品图片
         * commodityName 商品名称
         * specName 商品规格
         * starTime 开奖时间
         * orgPrice 原价
         * realPrice 实际支付金额
         * smallOrderStatus 订单状态
         * grabStatus 中奖状态
         */
        public String proOrderUserMainId;
        public String commodityImg;
        public String commodityName;
        public String specName;
        /**
         * Stored as a long, like the time fields in OrderDetail.
         */
        public long starTime;
        public double orgPrice;
        public double realPrice;
        public String smallOrderStatus;
        public String grabStatus;
    }
}
