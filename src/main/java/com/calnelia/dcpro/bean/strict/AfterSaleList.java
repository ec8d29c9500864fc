package com.calnelia.dcpro.bean.strict;

import java.util.List;

/**
 * @description:售后列表
 */
public class AfterSaleList {

    /**
     * beginPageIndex 游标的开始位置
     * countResultMap null
     * currentPage 当前页数
     * endPageIndex 游标的结束位置
     * numPerPage 每页大小
     * pageCount 总共页数
     * recordList 商品列表
     * totalCount 总共条数
     */

    public int beginPageIndex;
    /**
     * Typed as Object; the documented example is null, so callers must check or cast it.
     */
    public Object countResultMap;
    public int currentPage;
    public int endPageIndex;
    public int numPerPage;
    public int pageCount;
    public int totalCount;
    public List<RecordList> recordList;

    /**
     * Same first twelve fields as AfterSaleDetail, but with no times or amounts, and not
     * Parcelable.
     */
    public static class RecordList {
        /**
         * proOrderUserMainId	订单主键
         * returnOrderId	退款单主键
         * proExamineId	商品主键
         * detailOrderNo	小订单编码
         * returnOrderNo	退款单编号
         * goodsName	商品名称
         * goodsSpec	商品规格
         * goodsImg	商品图片
         * count	商品数量
         * returnOrderStatus	退款状态 审核中 已通过 已拒绝
         * price	商品单价
         * returnType	退款类型
         */
        public String proOrderUserMainId;
        public String returnOrderId;
        public String proExamineId;
        public String detailOrderNo;
        public String returnOrderNo;
        public String goodsName;
        public String goodsSpec;
        public String goodsImg;
        public String count;
        public String returnOrderStatus;
        public double price;
        public String returnType;
    }

}
