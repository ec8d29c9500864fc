/*
 * Holds a project's details and its two lists of applicant entries, and lets Android pass the
 * whole object through a Parcel. writeToParcel writes each field positionally, and the protected
 * Parcel constructor reads them back in exactly the same sequence, which here differs from the
 * field declaration order. The nested ApplyVoSuccessList follows the same pattern, and its CREATOR
 * rebuilds the elements of both typed lists.
 */
package com.calnelia.dcpro.bean.strict;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @description:项目详情
 */
public class StrictProjectDetail implements Parcelable {


    /**
     * projectId 项目id
     * projectPrice 项目价格
     * goodsImg 商品主图片
     * borrowWay 借款方式
     * projectImgList 商品图片轮播图片
     * deadline 期限
     * projectName 项目名称
     * applyEndTime 项目申请结束时间
     * projectContent 项目内容
     * applyCounts 申请人数
     * successCounts 成功人数
     * successMoney 成功总额
     * leftMoney 剩余额度
     * quota 额度
     * targetIndustry 目标行业
     * applyNoticeList 申请须知
     * applyVoingList 申请中列表
     * applyVoSuccessList 申请成功列表
     * publishName 发布人姓名
     * publishCounts 发布次数
     * publishImg 发布人头像
     * countdownTime 倒计时时间
     * timeStatus 状态
     * isCash 是否有贷后
     * isEntity 是否是实业
     */
    public String projectId;
    public String projectName;
    public String projectContent;
    public String goodsImg;
    public String deadline;
    /**
     * projectPrice and quota are floats, written with writeFloat and read with readFloat;
     * switching either to double means changing the field, the write call and the read call
     * together.
     */
    public float projectPrice;
    public String targetIndustry;
    public String borrowWay;
    public String publishName;
    public String publishImg;
    public int publishCounts;
    public List<String> applyNoticeList;
    public float quota;
    public long applyEndTime;
    public double successMoney;
    public double leftMoney;
    public int successCounts;
    public int applyCounts;
    public List<String> projectImgList;
    public String isCash;
    public String isEntity;
    public long countdownTime;
    public String timeStatus;
    /**
     * Both lists hold ApplyVoSuccessList elements, so both are written with writeTypedList and
     * rebuilt with that class's CREATOR.
     */
    public List<ApplyVoSuccessList> applyVoSuccessList;
    public List<ApplyVoSuccessList> applyVoingList;

    //申请完了的状态类型 ，0申请中(已申请，显示审核中)'0' 1审核通过 '1'  2已放款'2'
    // 9不能申请状态(申请过,当天不能在申请)
    // 3.审核被拒绝 '3' 4回款失败'4' 5 还款中（已放款显示还款中） 6 已还完'6'7.逾期 '7'

    public static class ApplyVoSuccessList implements Parcelable {

        /**
         * count 申请数量
         * money 申请金额
         * type  申请类型
         * applyName  申请人姓名
         * applyTime  申请时间
         */
        public int count;
        public double money;
        public int type;
        public String applyName;
        public long applyTime;

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes int, double, int, String and long in that sequence; the Parcel constructor below
         * must read the same types in the same sequence, because a Parcel stores no field names.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.count);
            dest.writeDouble(this.money);
            dest.writeInt(this.type);
            dest.writeString(this.applyName);
            dest.writeLong(this.applyTime);
        }

        /**
         * No-argument constructor, still available alongside the Parcel constructor, for building
         * entries directly.
         */
        public ApplyVoSuccessList() {
        }

        protected ApplyVoSuccessList(Parcel in) {
            this.count = in.readInt();
            this.money = in.readDouble();
            this.type = in.readInt();
            this.applyName = in.readString();
            this.applyTime = in.readLong();
        }

        /**
         * Used by createTypedArrayList in the outer class's Parcel constructor to rebuild each
         * list element.
         */
        public static final Creator<ApplyVoSuccessList> CREATOR = new Creator<ApplyVoSuccessList>() {
            @Override
            public ApplyVoSuccessList createFromParcel(Parcel source) {
                return new ApplyVoSuccessList(source);
            }

            @Override
            public ApplyVoSuccessList[] newArray(int size) {
                return new ApplyVoSuccessList[size];
            }
        };
    }

    /**
     * No-argument constructor for creating an instance directly rather than from a Parcel.
     */
    public StrictProjectDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in their own sequence, not the declaration order: countdownTime and
     * timeStatus come third and fourth, and projectImgList sixth. Any added field must be appended
     * here and read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectId);
        dest.writeString(this.projectName);
        dest.writeLong(this.countdownTime);
        dest.writeString(this.timeStatus);
        dest.writeString(this.projectContent);
        // writeStringList writes a length followed by each string; a null list is written as a
        // length of -1.
        dest.writeStringList(this.projectImgList);
        dest.writeString(this.goodsImg);
        dest.writeString(this.deadline);
        dest.writeFloat(this.projectPrice);
        dest.writeString(this.targetIndustry);
        dest.writeString(this.borrowWay);
        dest.writeString(this.publishName);
        dest.writeString(this.publishImg);
        dest.writeInt(this.publishCounts);
        dest.writeStringList(this.applyNoticeList);
        dest.writeFloat(this.quota);
        dest.writeLong(this.applyEndTime);
        dest.writeDouble(this.successMoney);
        dest.writeDouble(this.leftMoney);
        dest.writeInt(this.successCounts);
        dest.writeInt(this.applyCounts);
        dest.writeString(this.isCash);
        dest.writeString(this.isEntity);
        // writeTypedList calls each element's writeToParcel and keeps the element order.
        dest.writeTypedList(this.applyVoSuccessList);
        dest.writeTypedList(this.applyVoingList);
    }

    /**
     * Reads the fields in exactly the sequence writeToParcel wrote them. For example, reading
     * timeStatus before countdownTime would take the long's bytes as a string and shift every
     * later read.
     */
    protected StrictProjectDetail(Parcel in) {
        this.projectId = in.readString();
        this.projectName = in.readString();
        this.countdownTime = in.readLong();
        this.timeStatus = in.readString();
        this.projectContent = in.readString();
        // createStringArrayList returns an ArrayList, or null when the written length was -1, so a
        // null list stays null and an empty list comes back empty.
        this.projectImgList = in.createStringArrayList();
        this.goodsImg = in.readString();
        this.deadline = in.readString();
        this.projectPrice = in.readFloat();
        this.targetIndustry = in.readString();
        this.borrowWay = in.readString();
        this.publishName = in.readString();
        this.publishImg = in.readString();
        this.publishCounts = in.readInt();
        this.applyNoticeList = in.createStringArrayList();
        this.quota = in.readFloat();
        this.applyEndTime = in.readLong();
        this.successMoney = in.readDouble();
        this.leftMoney = in.readDouble();
        this.successCounts = in.readInt();
        this.applyCounts = in.readInt();
        this.isCash = in.readString();
        this.isEntity = in.readString();
        // Elements are rebuilt through ApplyVoSuccessList.CREATOR, so the nested class's read
        // sequence must match its own writeToParcel.
        this.applyVoSuccessList = in.createTypedArrayList(ApplyVoSuccessList.CREATOR);
        this.applyVoingList = in.createTypedArrayList(ApplyVoSuccessList.CREATOR);
    }

    /**
     * Android looks up this public static field by the name CREATOR to unmarshal the object;
     * newArray allocates arrays of this type for Parcel array reads.
     */
    public static final Creator<StrictProjectDetail> CREATOR = new Creator<StrictProjectDetail>() {
        @Override
        public StrictProjectDetail createFromParcel(Parcel source) {
            return new StrictProjectDetail(source);
        }

        @Override
        public StrictProjectDetail[] newArray(int size) {
            return new StrictProjectDetail[size];
        }
    };
}
