package com.calnelia.dcpro.bean.strict;

import java.util.List;

/**
 * @description:夺宝详情
 */
public class StrictOrderDetail {


    /**
     * buyCounts 已经购买数
     * buyManImg 购买者头像
     * buyManName 购买者姓名
     * detailOrderId 购买订单id
     * goodsDescribe 图文描述
     * goodsImgList 图片列表
     * goodsName 商品名称
     * goodsSpec 商品规格
     * grabCounts 总共需要购买数
     * orgPrice 购买单价
     * proOrderUserMainId 订单编号
     * productPlace 隶属地
     * productTime 产品上架时间
     * countdownTime 倒计时时间
     * timeStatus 揭晓时间状态
     * applyVoList 待揭晓的信息
     */
    public int buyCounts;
    public String buyManImg;
    public String buyManName;
    public String detailOrderId;
    public String goodsDescribe;
    public String goodsName;
    public String goodsSpec;
    /**
     * buyCounts and grabCounts are ints; buyCounts counts purchases so far against the grabCounts
     * total.
     */
    public int grabCounts;
    public double orgPrice;
    public String proOrderUserMainId;
    public String productPlace;
    public long productTime;
    public long countdownTime;
    public String timeStatus;
    /**
     * goodsImgList holds image address strings only, not objects.
     */
    public List<String> goodsImgList;
    public List<ApplyVoList> applyVoList;

    public static class ApplyVoList {
        /**
         * applyName 申请者姓名
         * applyTime 申请时间
         */
        public String applyName;
        public long applyTime;
    }
}
