/*
 * Holds the form a user fills in to start a crowdfunding application and passes it between Android
 * components as a Parcel. Ten text fields go first, then three ImageUrls lists for credit report,
 * bank statement and farm material pictures. writeToParcel and the Parcel constructor keep that
 * order. Each ImageUrls parcels only its own URL, so the lists round-trip through
 * ImageUrls.CREATOR.
 */
package com.calnelia.dcpro.bean.crowd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StartCrowdBean implements Parcelable {
    /**
     * Amount and price values are kept as text, so no number parsing happens in this class.
     */
    public String amount;//金额
    public String applyTerm;//年限
    public String application; //申请证明材料
    public String managementCrop;//管理作物
    public String scaleOperation;//规模经营
    public String goodsName;//商品名字
    public String goodsSpec;//商品规格
    public String price;//商品价格
    public String marketPrice;//市场价格
    public String applyId;//申请id

    public List<ImageUrls> personalCreditList;//个人征信
    public List<ImageUrls> bankFlowList;//银行流水
    public List<ImageUrls> farmMaterialList;//农户材料


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ten strings must be written before the three lists, matching the read order in the
        // Parcel constructor.
        dest.writeString(this.amount);
        dest.writeString(this.applyTerm);
        dest.writeString(this.application);
        dest.writeString(this.managementCrop);
        dest.writeString(this.scaleOperation);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsSpec);
        dest.writeString(this.price);
        dest.writeString(this.marketPrice);
        dest.writeString(this.applyId);
        // writeTypedList stores a count, then each element through its own writeToParcel. A null
        // list is stored as a count of -1.
        dest.writeTypedList(this.personalCreditList);
        dest.writeTypedList(this.bankFlowList);
        dest.writeTypedList(this.farmMaterialList);
    }

    public StartCrowdBean() {
    }

    protected StartCrowdBean(Parcel in) {
        this.amount = in.readString();
        this.applyTerm = in.readString();
        this.application = in.readString();
        this.managementCrop = in.readString();
        this.scaleOperation = in.readString();
        this.goodsName = in.readString();
        this.goodsSpec = in.readString();
        this.price = in.readString();
        this.marketPrice = in.readString();
        this.applyId = in.readString();
        // createTypedArrayList rebuilds each element with ImageUrls.CREATOR and returns null when
        // -1 was written, so a null list stays null after the round trip.
        this.personalCreditList = in.createTypedArrayList(ImageUrls.CREATOR);
        this.bankFlowList = in.createTypedArrayList(ImageUrls.CREATOR);
        this.farmMaterialList = in.createTypedArrayList(ImageUrls.CREATOR);
    }

    public static final Parcelable.Creator<StartCrowdBean> CREATOR = new Parcelable.Creator<StartCrowdBean>() {
        @Override
        public StartCrowdBean createFromParcel(Parcel source) {
            return new StartCrowdBean(source);
        }

        @Override
        public StartCrowdBean[] newArray(int size) {
            return new StartCrowdBean[size];
        }
    };

    /**
     * Wraps one image URL so that image lists can be written as typed Parcelable lists.
     */
    public static class ImageUrls implements Parcelable {
        public String imgUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.imgUrl);
        }

        public ImageUrls() {
        }

        protected ImageUrls(Parcel in) {
            this.imgUrl = in.readString();
        }

        public static final Creator<ImageUrls> CREATOR = new Creator<ImageUrls>() {
            @Override
            public ImageUrls createFromParcel(Parcel source) {
                return new ImageUrls(source);
            }

            @Override
            public ImageUrls[] newArray(int size) {
                return new ImageUrls[size];
            }
        };
    }

}
