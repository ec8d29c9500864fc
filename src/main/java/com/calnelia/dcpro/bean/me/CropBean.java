package com.calnelia.dcpro.bean.me;

import java.util.ArrayList;

/**
 * Reply of app/prod/farmManage/cropsList: the crops the farm can plant.
 */
public class CropBean {

    private ArrayList<RecordListBean> recordList;

    public ArrayList<RecordListBean> getRecordList() {
        return recordList;
    }

    public static class RecordListBean {

        private int id;
        private String cropName;
        private String cropImg;
        /**
         * "1" for a crop the user added, "2" for one the system ships with.
         */
        private String type;

        public int getId() {
            return id;
        }

        public String getCropName() {
            return cropName;
        }

        public String getCropImg() {
            return cropImg;
        }

        public String getType() {
            return type;
        }
    }
}
