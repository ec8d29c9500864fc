// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate, served only as an Android AAR with native
// code that cannot run here): a one-to-one text message. Parcelable, so it can ride in an Intent.
// createTxtReceiveMessage is this stand-in's own: it builds a message arriving for the logged-in
// user, to hand to EMChatManager.deliverMessage.
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class EMMessage implements Parcelable {

    public enum Direct {
        SEND, RECEIVE
    }

    private final String msgId;
    private final String from;
    private final String to;
    private final long msgTime;
    private final Direct direct;
    private final EMTextMessageBody body;
    private boolean unread;

    private EMMessage(String msgId, String from, String to, long msgTime, Direct direct,
                      EMTextMessageBody body, boolean unread) {
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.msgTime = msgTime;
        this.direct = direct;
        this.body = body;
        this.unread = unread;
    }

    /**
     * A text message from the logged-in user to username.
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(UUID.randomUUID().toString(), EMClient.getInstance().getCurrentUser(),
                username, System.currentTimeMillis(), Direct.SEND, new EMTextMessageBody(content),
                false);
    }

    /**
     * A text message from username to the logged-in user, unread until its conversation is marked
     * read.
     */
    public static EMMessage createTxtReceiveMessage(String content, String username) {
        return new EMMessage(UUID.randomUUID().toString(), username,
                EMClient.getInstance().getCurrentUser(), System.currentTimeMillis(), Direct.RECEIVE,
                new EMTextMessageBody(content), true);
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Direct direct() {
        return direct;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    /**
     * The other side's user name, which names the conversation the message belongs to.
     */
    public String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeLong(msgTime);
        dest.writeString(direct.name());
        dest.writeString(body.getMessage());
        dest.writeInt(unread ? 1 : 0);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            return new EMMessage(in.readString(), in.readString(), in.readString(), in.readLong(),
                    Direct.valueOf(in.readString()), new EMTextMessageBody(in.readString()),
                    in.readInt() == 1);
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
