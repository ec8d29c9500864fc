/*
 * Holds one record with region codes and names, an address and three further strings, and makes it
 * Parcelable. writeToParcel writes ints, then longs, then strings, in an order that differs from
 * declaration order. The Parcel constructor reads the same sequence back.
 */
package com.calnelia.dcpro.bean.me.certifcation;

import android.os.Parcel;
import android.os.Parcelable;

public class ManageQuery implements Parcelable {

    public String address;
    public String permit;
    public String province;
    public String people;
    public String provinceName;
    public String scope;
    public String city;
    public int id;
    public String userId;
    public int version;
    public String cityName;
    public long createTime;
    public String area;
    public long updateTime;
    public String userName;
    public String areaName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in a fixed order unrelated to the declaration order above: id, version,
        // createTime, updateTime, then userId, userName, the region pairs, address, people, scope
        // and permit.
        dest.writeInt(this.id);
        dest.writeInt(this.version);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.province);
        dest.writeString(this.provinceName);
        dest.writeString(this.city);
        dest.writeString(this.cityName);
        dest.writeString(this.area);
        dest.writeString(this.areaName);
        dest.writeString(this.address);
        dest.writeString(this.people);
        dest.writeString(this.scope);
        dest.writeString(this.permit);
    }

    public ManageQuery() {
    }

    /**
     * Reads back in writeToParcel's order. For example, permit is the twelfth and last string on
     * both sides, so inserting a field in only one method would shift every later value.
     */
    protected ManageQuery(Parcel in) {
        this.id = in.readInt();
        this.version = in.readInt();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.userId = in.readString();
        this.userName = in.readString();
        this.province = in.readString();
        this.provinceName = in.readString();
        this.city = in.readString();
        this.cityName = in.readString();
        this.area = in.readString();
        this.areaName = in.readString();
        this.address = in.readString();
        this.people = in.readString();
        this.scope = in.readString();
        this.permit = in.readString();
    }

    /**
     * Lets the Android framework rebuild ManageQuery objects and arrays from a parcel.
     */
    public static final Creator<ManageQuery> CREATOR = new Creator<ManageQuery>() {
        @Override
        public ManageQuery createFromParcel(Parcel source) {
            return new ManageQuery(source);
        }

        @Override
        public ManageQuery[] newArray(int size) {
            return new ManageQuery[size];
        }
    };
}
