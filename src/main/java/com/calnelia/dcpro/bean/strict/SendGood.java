package com.calnelia.dcpro.bean.strict;

import java.util.List;

/**
 * @description:发货
 */
public class SendGood {


    /**
     * goodsImg : 商品图片
     * goodsName : 商品名称
     * goodsSpec : 商品规格
     * count : 购买商品数
     * buyManName : 收货人姓名
     * address : 购买人收件地址
     * receivePhone : 收货人和电话
     * logCompanyList : [{"value":"","name":""}] 物流公司
     * proOrderUserMainId : 订单id
     */
    public String goodsImg;
    public String goodsName;
    public String goodsSpec;
    public String count;
    public String buyManName;
    public String address;
    public String receivePhone;
    public String proOrderUserMainId;
    public List<LogCompany> logCompanyList;

    /**
     * One logistics company choice; Logistics keeps the same value/name shape as an untyped
     * Object.
     */
    public static class LogCompany {
        public String value;
        public String name;
    }
}
