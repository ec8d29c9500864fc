package com.calnelia.dcpro.bean.farm;

import java.util.ArrayList;

/**
 * Reply of app/prod/farmer/activityDetail: the farming activities of the farm, one row each.
 */
public class ActDetailDto {

    private ArrayList<RecordListBean> recordList;

    public ArrayList<RecordListBean> getRecordList() {
        return recordList;
    }

    public static class RecordListBean {

        private String userName;
        /**
         * "1" is pending and "0" is done.
         */
        private String status;
        private String plantTypeName;
        /**
         * The plot name.
         */
        private String name;
        private String plantPro;

        public String getUserName() {
            return userName;
        }

        public String getStatus() {
            return status;
        }

        public String getPlantTypeName() {
            return plantTypeName;
        }

        public String getName() {
            return name;
        }

        public String getPlantPro() {
            return plantPro;
        }
    }
}
