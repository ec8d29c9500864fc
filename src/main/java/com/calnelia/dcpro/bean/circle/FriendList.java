/*
 * Holds one page of records with its paging counters, and moves the whole tree between Android
 * components through a Parcel. FriendList wraps a list of RecordList entries, and each entry nests
 * lists of GiveUpList, ImageList and Comment items, all Parcelable. Writing walks down from
 * FriendList into each record and its nested lists, and reading rebuilds them in the same order,
 * so each writeToParcel and its Parcel constructor must stay in lockstep. The @SerializedName
 * values equal the field names, so JSON keys match the fields either way.
 */
package com.calnelia.dcpro.bean.circle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子实体类
 */
public class FriendList implements Parcelable {

    public int currentPage;
    public int numPerPage;
    public int totalCount;
    /**
     * Parceled as a typed list, so a null list comes back as null, and the elements carry no class
     * names.
     */
    public List<RecordList> recordList;
    public int pageCount;
    public int beginPageIndex;
    public int endPageIndex;


    public static class RecordList implements Parcelable {
        public int line = 0;

        public int type;

        @SerializedName("nickName")
        public String nickName;
        @SerializedName("content")
        public String content;
        @SerializedName("headImg")
        public String headImg;
        @SerializedName("createTime")
        public long createTime;

        @SerializedName("farmerName")
        public String farmerName;
        @SerializedName("farmerPhone")
        public String farmerPhone;
        @SerializedName("place")
        public String place;
        /**
         * isGiveUp and isCollection are strings rather than booleans and are parceled with
         * writeString.
         */
        @SerializedName("isGiveUp")
        public String isGiveUp;

        @SerializedName("isCollection")
        public String isCollection;
        @SerializedName("likeCount")
        public int likeCount;
        @SerializedName("collectionCount")
        public int collectionCount;
        @SerializedName("commentCount")
        public int commentCount;

        @SerializedName("contentId")
        public String contentId;

        @SerializedName("url")
        public String url;


        /**
         * These three lists are never null after unparceling, because readList only appends into
         * the fresh ArrayList that the Parcel constructor creates, so a list written as null reads
         * back empty.
         */
        @SerializedName("giveUpList")
        public List<GiveUpList> giveUpList;
        @SerializedName("imgList")
        public List<ImageList> imgList;
        @SerializedName("commentList")
        public List<Comment> commentList;

        public boolean isShow = false;


        public RecordList() {
        }

        /**
         * Reads in exactly the order writeToParcel writes, which is not the declaration order:
         * type, line, isShow, then the strings, createTime, isGiveUp, the three lists, url,
         * isCollection and the counts. Swapping any two reads shifts every later value.
         */
        protected RecordList(Parcel in) {
            this.type = in.readInt();
            this.line = in.readInt();
            this.isShow = in.readByte() != 0;
            this.contentId = in.readString();
            this.farmerName = in.readString();
            this.farmerPhone = in.readString();
            this.place = in.readString();
            this.nickName = in.readString();
            this.content = in.readString();
            this.headImg = in.readString();
            this.createTime = in.readLong();
            this.isGiveUp = in.readString();

            // readList adds into an existing list, so an empty ArrayList is made first; the class
            // loader lets each element's CREATOR be found from the class name that writeList
            // stored.
            this.imgList = new ArrayList<ImageList>();
            in.readList(this.imgList, ImageList.class.getClassLoader());

            this.giveUpList = new ArrayList<GiveUpList>();
            in.readList(this.giveUpList, GiveUpList.class.getClassLoader());

            this.commentList = new ArrayList<Comment>();
            in.readList(this.commentList, Comment.class.getClassLoader());

            this.url = in.readString();
            this.isCollection = in.readString();
            this.collectionCount = in.readInt();
            this.commentCount = in.readInt();
            this.likeCount = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
            dest.writeInt(this.line);
            dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
            dest.writeString(this.contentId);
            dest.writeString(this.farmerName);
            dest.writeString(this.farmerPhone);
            dest.writeString(this.place);
            dest.writeString(this.nickName);
            dest.writeString(this.content);
            dest.writeString(this.headImg);
            dest.writeLong(this.createTime);
            dest.writeString(this.isGiveUp);
            // writeList stores each element's class name, which takes more space than a typed list
            // but is what readList expects on the read side.
            dest.writeList(this.imgList);
            dest.writeList(this.giveUpList);
            dest.writeList(this.commentList);
            dest.writeString(this.url);
            dest.writeString(this.isCollection);
            dest.writeInt(this.collectionCount);
            dest.writeInt(this.commentCount);
            dest.writeInt(this.likeCount);
        }

        /**
         * Parcel and createTypedArrayList look this field up by the name CREATOR, so it must stay
         * public static final under that name.
         */
        public static final Parcelable.Creator<RecordList> CREATOR = new Parcelable.Creator<RecordList>() {
            @Override
            public RecordList createFromParcel(Parcel source) {
                return new RecordList(source);
            }

            @Override
            public RecordList[] newArray(int size) {
                return new RecordList[size];
            }
        };

        public static class GiveUpList implements Parcelable {

            public String giveUpUserName;
            public String giveUpNickName;
            public String giveUpUserPhone;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.giveUpUserName);
                dest.writeString(this.giveUpNickName);
                dest.writeString(this.giveUpUserPhone);
            }

            public GiveUpList() {
            }

            /**
             * Reads the three strings in the order they are written; reordering either side swaps
             * values between the name, nickname and phone fields.
             */
            protected GiveUpList(Parcel in) {
                this.giveUpUserName = in.readString();
                this.giveUpNickName = in.readString();
                this.giveUpUserPhone = in.readString();
            }

            public static final Parcelable.Creator<GiveUpList> CREATOR = new Parcelable.Creator<GiveUpList>() {
                @Override
                public GiveUpList createFromParcel(Parcel source) {
                    return new GiveUpList(source);
                }

                @Override
                public GiveUpList[] newArray(int size) {
                    return new GiveUpList[size];
                }
            };
        }

        public static class ImageList implements Parcelable {

            public String imgUrl;

            public ImageList() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.imgUrl);
            }

            /**
             * Reads back the single imgUrl string that writeToParcel wrote.
             */
            protected ImageList(Parcel in) {
                this.imgUrl = in.readString();
            }

            public static final Parcelable.Creator<ImageList> CREATOR = new Parcelable.Creator<ImageList>() {
                @Override
                public ImageList createFromParcel(Parcel source) {
                    return new ImageList(source);
                }

                @Override
                public ImageList[] newArray(int size) {
                    return new ImageList[size];
                }
            };
        }

        public static class Comment implements Parcelable {
            public String commentId;
            public String userName;
            public String commentContent;
            public String targetName;
            public String isApply;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.commentId);
                dest.writeString(this.userName);
                dest.writeString(this.commentContent);
                dest.writeString(this.targetName);
                dest.writeString(this.isApply);
            }

            public Comment() {
            }

            /**
             * Reads the five strings in write order; isApply stays a string, with no conversion.
             */
            protected Comment(Parcel in) {
                this.commentId = in.readString();
                this.userName = in.readString();
                this.commentContent = in.readString();
                this.targetName = in.readString();
                this.isApply = in.readString();
            }

            public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
                @Override
                public Comment createFromParcel(Parcel source) {
                    return new Comment(source);
                }

                @Override
                public Comment[] newArray(int size) {
                    return new Comment[size];
                }
            };
        }
    }

    /**
     * Returns 0 because no class in this tree writes file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.currentPage);
        dest.writeInt(this.numPerPage);
        dest.writeInt(this.totalCount);
        dest.writeTypedList(this.recordList);
        dest.writeInt(this.pageCount);
        dest.writeInt(this.beginPageIndex);
        dest.writeInt(this.endPageIndex);
    }

    public FriendList() {
    }

    /**
     * Must read in the order writeToParcel writes. createTypedArrayList calls RecordList.CREATOR
     * directly and returns null when the list was written as null.
     */
    protected FriendList(Parcel in) {
        this.currentPage = in.readInt();
        this.numPerPage = in.readInt();
        this.totalCount = in.readInt();
        this.recordList = in.createTypedArrayList(RecordList.CREATOR);
        this.pageCount = in.readInt();
        this.beginPageIndex = in.readInt();
        this.endPageIndex = in.readInt();
    }

    public static final Parcelable.Creator<FriendList> CREATOR = new Parcelable.Creator<FriendList>() {
        @Override
        public FriendList createFromParcel(Parcel source) {
            return new FriendList(source);
        }

        @Override
        public FriendList[] newArray(int size) {
            return new FriendList[size];
        }
    };
}
