/*
 * Serializable holder for two int counts and a read flag, with a getter and setter for each field.
 */
package com.calnelia.dcpro.bean.me.information;

import java.io.Serializable;

public class UnReadMsgBean implements Serializable {
    /**
     * notifyCount : 2
     * isRead : false/true
     * logCount : 1
     */

    private int notifyCount;

    /**
     * The read flag is kept as a String rather than a boolean, so callers test it by comparing
     * text.
     */
    private String isRead;
    private int logCount;

    public int getNotifyCount() {
        return notifyCount;
    }

    public void setNotifyCount(int notifyCount) {
        this.notifyCount = notifyCount;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public int getLogCount() {
        return logCount;
    }

    public void setLogCount(int logCount) {
        this.logCount = logCount;
    }
}
