/*
 * Carries a grab time and a list of goods entries, both Parcelable. The outer writeToParcel writes
 * the time string and then the list via writeTypedList, which flattens each AutoGoodList through
 * its own writeToParcel. The Parcel constructor reads them back in the same order using
 * AutoGoodList.CREATOR. Each class must keep its write and read sequences aligned.
 */
package com.calnelia.dcpro.bean.me.auto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AutoComm implements Parcelable {

    public List<AutoGoodList> autoGrabGoodsVoList;

    /**
     * Static nested, so it can be created and parcelled without an AutoComm instance.
     */
    public static class AutoGoodList implements Parcelable {

        public String commodityName;
        public String commodityId;
        public String buyMainId;
        /**
         * price and grabNum are kept as strings, so they travel through the parcel as text.
         */
        public String price;
        public String grabNum;
        public String specName;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.commodityName);
            dest.writeString(this.commodityId);
            dest.writeString(this.buyMainId);
            dest.writeString(this.price);
            dest.writeString(this.grabNum);
            dest.writeString(this.specName);
        }

        public AutoGoodList() {
        }

        /**
         * Reads the six strings in the order writeToParcel wrote them.
         */
        protected AutoGoodList(Parcel in) {
            this.commodityName = in.readString();
            this.commodityId = in.readString();
            this.buyMainId = in.readString();
            this.price = in.readString();
            this.grabNum = in.readString();
            this.specName = in.readString();
        }

        public static final Creator<AutoGoodList> CREATOR = new Creator<AutoGoodList>() {
            @Override
            public AutoGoodList createFromParcel(Parcel source) {
                return new AutoGoodList(source);
            }

            @Override
            public AutoGoodList[] newArray(int size) {
                return new AutoGoodList[size];
            }
        };
    }


    public String autoGrabTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.autoGrabTime);
        // A null list is written as a negative length marker, and createTypedArrayList then
        // returns null, so null survives the round trip instead of turning into an empty list.
        dest.writeTypedList(this.autoGrabGoodsVoList);
    }

    public AutoComm() {
    }

    protected AutoComm(Parcel in) {
        this.autoGrabTime = in.readString();
        // Must follow the autoGrabTime read because that string was written first.
        this.autoGrabGoodsVoList = in.createTypedArrayList(AutoGoodList.CREATOR);
    }

    public static final Creator<AutoComm> CREATOR = new Creator<AutoComm>() {
        @Override
        public AutoComm createFromParcel(Parcel source) {
            return new AutoComm(source);
        }

        @Override
        public AutoComm[] newArray(int size) {
            return new AutoComm[size];
        }
    };
}
