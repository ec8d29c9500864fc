/*
 * Holds one postal address record and makes it Parcelable so it can pass through an Android
 * Parcel. writeToParcel and the Parcel constructor must handle the same fields in the same order:
 * ints, then longs, then strings. isCheck is not written, so an Address rebuilt from a parcel
 * always has isCheck false.
 */
package com.calnelia.dcpro.bean.me.address;

import android.os.Parcel;
import android.os.Parcelable;

public class Address implements Parcelable {

    public int id;
    public int version;
    public long createTime;
    public long updateTime;
    public String userId;
    public String userName;
    public String phone;
    public String province;
    public String provinceName;
    public String city;
    public String cityName;
    public String area;
    public String areaName;
    public String address;
    public String postcode;
    public String flag;
    /**
     * Starts false and is never parcelled, so only the in-memory object keeps a value set here.
     */
    public boolean isCheck = false;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.version);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.phone);
        dest.writeString(this.province);
        dest.writeString(this.provinceName);
        dest.writeString(this.city);
        dest.writeString(this.cityName);
        dest.writeString(this.area);
        dest.writeString(this.areaName);
        dest.writeString(this.address);
        dest.writeString(this.postcode);
        dest.writeString(this.flag);
    }

    public Address() {
    }

    /**
     * Reads each value in the exact order writeToParcel wrote it. A Parcel keeps no field names,
     * so swapping two reads would put, say, phone into userName.
     */
    protected Address(Parcel in) {
        this.id = in.readInt();
        this.version = in.readInt();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.userId = in.readString();
        this.userName = in.readString();
        this.phone = in.readString();
        this.province = in.readString();
        this.provinceName = in.readString();
        this.city = in.readString();
        this.cityName = in.readString();
        this.area = in.readString();
        this.areaName = in.readString();
        this.address = in.readString();
        this.postcode = in.readString();
        this.flag = in.readString();
    }

    /**
     * Used by the Android framework to rebuild Address objects and arrays from a parcel.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
