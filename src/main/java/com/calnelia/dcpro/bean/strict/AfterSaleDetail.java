/*
 * Carries the details of one after-sale refund record and makes it Parcelable so Android can pass
 * it between components. writeToParcel writes all eighteen fields positionally, and the protected
 * Parcel constructor reads them back in the same sequence and with the same types; CREATOR is how
 * Android reaches that constructor.
 */
package com.calnelia.dcpro.bean.strict;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description:售后详情
 */
public class AfterSaleDetail implements Parcelable {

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
     * applyTime	申请时间,退款申请时间
     * auditTime	审核时间
     * applyMoney	申请金额
     * returnMoney	实际退款金额
     * returnReason	退款原因
     * auditRemark	拒绝原因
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
    /**
     * price, applyMoney and returnMoney are doubles and applyTime and auditTime are longs; each
     * type must match between its write call and its read call.
     */
    public double price;
    public String returnType;
    public long applyTime;
    public long auditTime;
    public double applyMoney;
    public double returnMoney;
    public String returnReason;
    public String auditRemark;

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order; a Parcel holds no names, so this sequence is the
     * whole format. writeString accepts null, and the matching readString returns null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.proOrderUserMainId);
        dest.writeString(this.returnOrderId);
        dest.writeString(this.proExamineId);
        dest.writeString(this.detailOrderNo);
        dest.writeString(this.returnOrderNo);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsSpec);
        dest.writeString(this.goodsImg);
        dest.writeString(this.count);
        dest.writeString(this.returnOrderStatus);
        dest.writeDouble(this.price);
        dest.writeString(this.returnType);
        dest.writeLong(this.applyTime);
        dest.writeLong(this.auditTime);
        dest.writeDouble(this.applyMoney);
        dest.writeDouble(this.returnMoney);
        dest.writeString(this.returnReason);
        dest.writeString(this.auditRemark);
    }

    /**
     * No-argument constructor for creating an instance directly, for example before setting fields
     * one by one.
     */
    public AfterSaleDetail() {
    }

    /**
     * Must read in the same sequence as writeToParcel. If price were read before
     * returnOrderStatus, the string's bytes would be taken as a double and every later field would
     * shift.
     */
    protected AfterSaleDetail(Parcel in) {
        this.proOrderUserMainId = in.readString();
        this.returnOrderId = in.readString();
        this.proExamineId = in.readString();
        this.detailOrderNo = in.readString();
        this.returnOrderNo = in.readString();
        this.goodsName = in.readString();
        this.goodsSpec = in.readString();
        this.goodsImg = in.readString();
        this.count = in.readString();
        this.returnOrderStatus = in.readString();
        this.price = in.readDouble();
        this.returnType = in.readString();
        this.applyTime = in.readLong();
        this.auditTime = in.readLong();
        this.applyMoney = in.readDouble();
        this.returnMoney = in.readDouble();
        this.returnReason = in.readString();
        this.auditRemark = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR; createFromParcel delegates to
     * the protected constructor and newArray allocates typed arrays.
     */
    public static final Creator<AfterSaleDetail> CREATOR = new Creator<AfterSaleDetail>() {
        @Override
        public AfterSaleDetail createFromParcel(Parcel source) {
            return new AfterSaleDetail(source);
        }

        @Override
        public AfterSaleDetail[] newArray(int size) {
            return new AfterSaleDetail[size];
        }
    };
}
