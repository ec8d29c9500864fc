/*
 * Holds one page of the farming-show feed: a list of shows, each with its picture, name,
 * description, lunar day and year, weather, date and detail link, all as text. With private fields
 * and no setters, values get in only by field name through reflection.
 */
package com.calnelia.dcpro.bean.farm;

import java.util.List;

/**
 * One page of the farming-show feed.
 */
public class FarmingShowHomeBean {

    /**
     * Stays null when the reply has no recordList, as nothing here sets a default.
     */
    private List<RecordListBean> recordList;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public static class RecordListBean {

        private String id;
        private String showImg;
        private String showName;
        private String showDesc;
        /**
         * The lunar day and year are two separate strings; nothing here joins them.
         */
        private String lunarDay;
        private String lunarYear;
        private String weather;
        private String date;
        /**
         * The detail page of the show.
         */
        private String h5Url;

        public String getId() {
            return id;
        }

        public String getShowImg() {
            return showImg;
        }

        public String getShowName() {
            return showName;
        }

        public String getShowDesc() {
            return showDesc;
        }

        public String getLunarDay() {
            return lunarDay;
        }

        public String getLunarYear() {
            return lunarYear;
        }

        public String getWeather() {
            return weather;
        }

        public String getDate() {
            return date;
        }

        public String getH5Url() {
            return h5Url;
        }
    }
}
