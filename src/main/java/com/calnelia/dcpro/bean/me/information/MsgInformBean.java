package com.calnelia.dcpro.bean.me.information;

import java.util.ArrayList;

/**
 * Reply of app/pro/center/getMessage: one page of the user's notifications.
 */
public class MsgInformBean {

    private ArrayList<RecordListBean> recordList;

    public ArrayList<RecordListBean> getRecordList() {
        return recordList;
    }

    public static class RecordListBean {

        /**
         * The message's id, sent back by app/pro/center/setRead.
         */
        private long id;
        private String title;
        private String content;
        /**
         * Epoch milliseconds.
         */
        private long date;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getDate() {
            return date;
        }
    }
}
