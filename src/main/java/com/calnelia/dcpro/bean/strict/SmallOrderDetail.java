package com.calnelia.dcpro.bean.strict;

/**
 * @description:小订单详情
 */
public class SmallOrderDetail {


    /**
     * acceptTime : 1508770425408
     * address : 收货人收货地址
     * buyManName : 收货人
     * count : 购买数量
     * detailOrderId : 小订单id
     * detailStatus : 小订单状态
     * finalPrice : 实际支付金额
     * goodsImg : 商品图片
     * goodsName : 商品名称
     * goodsSpec : 商品规格
     * mainStatus : 大订单状态
     * orderNo : 订单编号
     * price : 单价
     * proOrderUserMainId : 订单id
     * receivePhone : 收货人电话
     * starTime : 开团时间
     */
    public long acceptTime;
    public String address;
    public String buyManName;
    public String count;
    public String detailOrderId;
    /**
     * detailStatus belongs to the small order and mainStatus to the large one; they are separate
     * fields.
     */
    public String detailStatus;
    public double finalPrice;
    public String goodsImg;
    public String goodsName;
    public String goodsSpec;
    public String mainStatus;
    public String orderNo;
    public double price;
    public String proOrderUserMainId;
    public String receivePhone;
    public long starTime;
}
