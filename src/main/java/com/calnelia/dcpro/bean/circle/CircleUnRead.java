/*
 * Holds a record of thirteen fields, all strings except two long timestamps, so that it can be
 * passed between Android components inside a Parcel. writeToParcel and the Parcel constructor
 * touch every field in the same order, and CREATOR rebuilds an instance from a Parcel through that
 * constructor.
 */
package com.calnelia.dcpro.bean.circle;

import android.os.Parcel;
import android.os.Parcelable;

public class CircleUnRead implements Parcelable {

    public String id;
    public String version;
    public long createTime;
    public long updateTime;
    public String userImg;
    public String userId;
    public String nickName;
    public String targetUserId;
    public String targetNickName;
    public String status;
    public String type;
    public String content;
    public String busId;

    @Override
    public int describeContents() {
        // Returns 0 because the record writes no file descriptors into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.version);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.userImg);
        dest.writeString(this.userId);
        dest.writeString(this.nickName);
        dest.writeString(this.targetUserId);
        dest.writeString(this.targetNickName);
        dest.writeString(this.status);
        dest.writeString(this.type);
        dest.writeString(this.content);
        dest.writeString(this.busId);
    }

    /**
     * Leaves every string null and both times at 0, for the caller to fill.
     */
    public CircleUnRead() {
    }

    protected CircleUnRead(Parcel in) {
        this.id = in.readString();
        this.version = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.userImg = in.readString();
        this.userId = in.readString();
        this.nickName = in.readString();
        this.targetUserId = in.readString();
        this.targetNickName = in.readString();
        this.status = in.readString();
        this.type = in.readString();
        this.content = in.readString();
        this.busId = in.readString();
    }

    /**
     * Parcel finds this object by the name CREATOR; newArray only allocates the array and leaves
     * each slot null.
     */
    public static final Parcelable.Creator<CircleUnRead> CREATOR = new Parcelable.Creator<CircleUnRead>() {
        @Override
        public CircleUnRead createFromParcel(Parcel source) {
            return new CircleUnRead(source);
        }

        @Override
        public CircleUnRead[] newArray(int size) {
            return new CircleUnRead[size];
        }
    };
}
