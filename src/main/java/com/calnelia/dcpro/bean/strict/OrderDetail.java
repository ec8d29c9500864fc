/*
 * Carries one order's details, including product, buyer, shipping and payment fields, and makes it
 * Parcelable so Android can pass it between components. writeToParcel writes all twenty fields
 * positionally, and the protected Parcel constructor reads them back in the same sequence and with
 * the same types; CREATOR exposes that constructor to Android.
 */
package com.calnelia.dcpro.bean.strict;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description:订单详情
 */
public class OrderDetail implements Parcelable {

    /**
     * detailOrderId 小订单id
     * proOrderUserMainId	大订单id（小订单编号）
     * productPlace	隶属地
     * productTime	发货时间 也就是揭晓时间
     * buyManImg 中奖人头像
     * count 商品数量
     * goodsName 商品名称
     * goodsSpec 商品规格
     * goodsImg 商品图片
     * orderNo 订单编号
     * starTime 开团时间
     * acceptTime 揭晓时间
     * price	原价
     * finalPrice 实际支付金额
     * logCompany 快递公司
     * awb 物流单号
     * buyManName 购买人
     * receivePhone 收货人及联系电话
     * address 购买人收件地址
     * smallOrderStatus 订单状态
     */
    public String detailOrderId;
    public String proOrderUserMainId;
    public String productPlace;
    /**
     * productTime, starTime and acceptTime are longs, written with writeLong at the fourth,
     * eleventh and twelfth positions.
     */
    public long productTime;
    public String buyManImg;
    public String count;
    public String goodsName;
    public String goodsSpec;
    public String goodsImg;
    public String orderNo;
    public long starTime;
    public long acceptTime;
    /**
     * price and finalPrice are doubles; changing either type means changing the field, its
     * writeDouble and its readDouble together.
     */
    public double price;
    public double finalPrice;
    public String logCompany;
    public String awb;
    public String buyManName;
    public String receivePhone;
    public String address;
    public String smallOrderStatus;


    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order, which is the whole wire format; a field appended
     * here must also have its read appended at the end of the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.detailOrderId);
        dest.writeString(this.proOrderUserMainId);
        dest.writeString(this.productPlace);
        dest.writeLong(this.productTime);
        dest.writeString(this.buyManImg);
        dest.writeString(this.count);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsSpec);
        dest.writeString(this.goodsImg);
        dest.writeString(this.orderNo);
        dest.writeLong(this.starTime);
        dest.writeLong(this.acceptTime);
        dest.writeDouble(this.price);
        dest.writeDouble(this.finalPrice);
        dest.writeString(this.logCompany);
        dest.writeString(this.awb);
        dest.writeString(this.buyManName);
        dest.writeString(this.receivePhone);
        dest.writeString(this.address);
        dest.writeString(this.smallOrderStatus);
    }

    public OrderDetail() {
    }

    /**
     * Reads in the same sequence as writeToParcel. For example, after productPlace the next read
     * must be readLong for productTime, or every later field would take the wrong bytes.
     */
    protected OrderDetail(Parcel in) {
        this.detailOrderId = in.readString();
        this.proOrderUserMainId = in.readString();
        this.productPlace = in.readString();
        this.productTime = in.readLong();
        this.buyManImg = in.readString();
        this.count = in.readString();
        this.goodsName = in.readString();
        this.goodsSpec = in.readString();
        this.goodsImg = in.readString();
        this.orderNo = in.readString();
        this.starTime = in.readLong();
        this.acceptTime = in.readLong();
        this.price = in.readDouble();
        this.finalPrice = in.readDouble();
        this.logCompany = in.readString();
        this.awb = in.readString();
        this.buyManName = in.readString();
        this.receivePhone = in.readString();
        this.address = in.readString();
        this.smallOrderStatus = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR; createFromParcel hands the
     * Parcel to the protected constructor.
     */
    public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel source) {
            return new OrderDetail(source);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            // Used when Android needs an array of this type, such as when reading a Parcelable
            // array; every slot starts as null.
            return new OrderDetail[size];
        }
    };
}
