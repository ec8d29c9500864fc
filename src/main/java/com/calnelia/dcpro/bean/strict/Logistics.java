package com.calnelia.dcpro.bean.strict;

import java.util.List;

/**
 * @description:订单物流
 */
public class Logistics {


    /**
     * shipInfo 物流轨迹信息
     * AWB 物流单号
     * mySmallOrderSendGoodsDTO 发货信息
     */
    public ShipInfoBean shipInfo;
    public String AWB;
    public MySmallOrderSendGoodsDTOBean mySmallOrderSendGoodsDTO;

    public static class ShipInfoBean {
        /**
         * Success : true
         * LogisticCode 物流单号
         * ShipperCode : SF
         * EBusinessID 商户ID
         * State : 3
         * Traces 物流轨迹列表
         */
        public boolean Success;
        public String LogisticCode;
        public String ShipperCode;
        public String EBusinessID;
        /**
         * State is text even though the documented sample is a number.
         */
        public String State;
        public List<TracesBean> Traces;

        public static class TracesBean {
            /**
             * AcceptTime : 2017-10-25 08:45:16
             * AcceptStation 轨迹描述
             */

            public String AcceptTime;
            public String AcceptStation;

        }
    }

    public static class MySmallOrderSendGoodsDTOBean {
        /**
         * logCompanyName : null
         * proOrderUserMainId 订单id
         * awb 物流单号
         * goodsImg 商品图片
         * goodsName 商品名称
         * goodsSpec 商品规格
         * count : 10
         * buyManName : 购买人
         * address : 购买人收件地址
         * receivePhone 收货人及联系电话
         * logCompanyList : [{"value":"SF","name":"顺丰"},{"value":"SF","name":"圆通"}]
         * awbNumber :
         */

        public String logCompanyName;
        public String proOrderUserMainId;
        public String awb;
        public String goodsImg;
        public String goodsName;
        public String goodsSpec;
        public String count;
        public String buyManName;
        public String address;
        public String receivePhone;
        /**
         * Kept as Object although the sample is a list of value/name pairs; SendGood types the
         * same shape as LogCompany.
         */
        public Object logCompanyList;
        public String awbNumber;
    }
}
