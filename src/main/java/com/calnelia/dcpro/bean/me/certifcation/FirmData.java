/*
 * Holds one enterprise record and makes it Parcelable. Its write order differs from declaration
 * order: ints, then longs, then userId, enterpriseName, legalName, socialCreditCode, phone,
 * address and the three URLs. The Parcel constructor must read in that same sequence.
 */
package com.calnelia.dcpro.bean.me.certifcation;

import android.os.Parcel;
import android.os.Parcelable;

public class FirmData implements Parcelable {


    public int id;
    public String userId;
    public String phone;
    public String manageDetailUrl;
    public String address;
    public String enterpriseName;
    public String legalName;
    public String idNoPositiveUrl;
    public String idNoOppositeUrl;
    public String socialCreditCode;
    public long createTime;
    public long updateTime;
    public int version;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.version);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        // The reading constructor relies on the string order here, not on the field declaration
        // order above. Adding a field means inserting it at the same position in both methods.
        dest.writeString(this.userId);
        dest.writeString(this.enterpriseName);
        dest.writeString(this.legalName);
        dest.writeString(this.socialCreditCode);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.manageDetailUrl);
        dest.writeString(this.idNoPositiveUrl);
        dest.writeString(this.idNoOppositeUrl);
    }

    public FirmData() {
    }

    protected FirmData(Parcel in) {
        this.id = in.readInt();
        this.version = in.readInt();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        // Mirrors writeToParcel: for example, the fifth string read is phone, matching the fifth
        // string written.
        this.userId = in.readString();
        this.enterpriseName = in.readString();
        this.legalName = in.readString();
        this.socialCreditCode = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
        this.manageDetailUrl = in.readString();
        this.idNoPositiveUrl = in.readString();
        this.idNoOppositeUrl = in.readString();
    }

    /**
     * Lets the Android framework rebuild FirmData objects and arrays from a parcel.
     */
    public static final Creator<FirmData> CREATOR = new Creator<FirmData>() {
        @Override
        public FirmData createFromParcel(Parcel source) {
            return new FirmData(source);
        }

        @Override
        public FirmData[] newArray(int size) {
            return new FirmData[size];
        }
    };
}
