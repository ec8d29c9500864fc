/*
 * Carries one crowdfunding application's entrance details between Android components by flattening
 * its 28 public fields into a Parcel. writeToParcel and the Parcel constructor walk the same
 * fields in the same order, using String, double and long reads and writes. CREATOR calls that
 * constructor when the system rebuilds the bean. Fields are set directly; the class has no checks
 * or derived values.
 */
package com.calnelia.dcpro.bean.crowd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 众筹入驻详情
 */

public class CrowdEntranceBean implements Parcelable {

    public String status;//众筹状态
    public String applyId;//众筹编号
    /**
     * Amounts are doubles while terms and rates stay text, so each field needs its matching
     * writeDouble/readDouble or writeString/readString pair.
     */
    public double realAmount;
    public String realTerm;//真实年限
    public String annualRate;//利率
    public String chargeRate;//管理费率
    public String isCash;//是否包含现金流
    public String isEntity;//是否有实体订单
    public String isBarter;//是否有置换类型
    public String isSmallFarmer;//是否小规模农户
    public String qiniuContractEndUrl;
    public String qiniuContractUrl;
    public String prinInterest;
    public String subMoneyDate;
    /**
     * Parcelled as a long; a bean built with the empty constructor sends 0 here.
     */
    public long returnDate;//还款时间
    public double amount;
    public String applyTerm;
    public String managementCrop;//管理作物
    public String application;//申请证明材料
    public String scaleOperation;//是否规模经营
    public String goodsName;
    public String goodsSpec;//规格
    public double price;
    public double marketPrice;
    public String maxFastApplyAmount;
    public String minFastApplyAmount;
    public String maxFastApplyTerm;
    public String minFastApplyTerm;


    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * The field order here is the wire format. A Parcel stores values without names, so the Parcel
     * constructor must read them in exactly this sequence. Writing realAmount before applyId, for
     * example, would make every later read take another field's bytes. A null String field is
     * written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.applyId);
        dest.writeDouble(this.realAmount);
        dest.writeString(this.realTerm);
        dest.writeString(this.annualRate);
        dest.writeString(this.chargeRate);
        dest.writeString(this.isCash);
        dest.writeString(this.isEntity);
        dest.writeString(this.isBarter);
        dest.writeString(this.isSmallFarmer);
        dest.writeString(this.qiniuContractEndUrl);
        dest.writeString(this.qiniuContractUrl);
        dest.writeString(this.prinInterest);
        dest.writeString(this.subMoneyDate);
        dest.writeLong(this.returnDate);
        dest.writeDouble(this.amount);
        dest.writeString(this.applyTerm);
        dest.writeString(this.managementCrop);
        dest.writeString(this.application);
        dest.writeString(this.scaleOperation);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsSpec);
        dest.writeDouble(this.price);
        dest.writeDouble(this.marketPrice);
        dest.writeString(this.maxFastApplyAmount);
        dest.writeString(this.minFastApplyAmount);
        dest.writeString(this.maxFastApplyTerm);
        dest.writeString(this.minFastApplyTerm);
    }

    public CrowdEntranceBean() {
    }

    /**
     * Mirrors writeToParcel line for line. A new field must be added at the same position in both
     * methods.
     */
    protected CrowdEntranceBean(Parcel in) {
        this.status = in.readString();
        this.applyId = in.readString();
        this.realAmount = in.readDouble();
        this.realTerm = in.readString();
        this.annualRate = in.readString();
        this.chargeRate = in.readString();
        this.isCash = in.readString();
        this.isEntity = in.readString();
        this.isBarter = in.readString();
        this.isSmallFarmer = in.readString();
        this.qiniuContractEndUrl = in.readString();
        this.qiniuContractUrl = in.readString();
        this.prinInterest = in.readString();
        this.subMoneyDate = in.readString();
        this.returnDate = in.readLong();
        this.amount = in.readDouble();
        this.applyTerm = in.readString();
        this.managementCrop = in.readString();
        this.application = in.readString();
        this.scaleOperation = in.readString();
        this.goodsName = in.readString();
        this.goodsSpec = in.readString();
        this.price = in.readDouble();
        this.marketPrice = in.readDouble();
        this.maxFastApplyAmount = in.readString();
        this.minFastApplyAmount = in.readString();
        this.maxFastApplyTerm = in.readString();
        this.minFastApplyTerm = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. newArray only allocates an empty
     * array of the given size.
     */
    public static final Parcelable.Creator<CrowdEntranceBean> CREATOR = new Parcelable.Creator<CrowdEntranceBean>() {
        @Override
        public CrowdEntranceBean createFromParcel(Parcel source) {
            return new CrowdEntranceBean(source);
        }

        @Override
        public CrowdEntranceBean[] newArray(int size) {
            return new CrowdEntranceBean[size];
        }
    };
}
