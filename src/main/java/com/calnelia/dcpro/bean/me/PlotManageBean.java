/*
 * Holds the plots of the farm: a list of rows, each with a numeric plot id, its image, name, area,
 * plantPro and farmer name, read only through getters.
 */
package com.calnelia.dcpro.bean.me;

import java.util.ArrayList;

/**
 * Reply of app/prod/farmManage/land: the plots of the farm.
 */
public class PlotManageBean {

    /**
     * Stays null when the reply has no recordList.
     */
    private ArrayList<RecordListBean> recordList;

    public ArrayList<RecordListBean> getRecordList() {
        return recordList;
    }

    public static class RecordListBean {

        /**
         * The one numeric field of a row; a missing value reads as 0.
         */
        private int massifId;
        private String massifImg;
        /**
         * The plot name.
         */
        private String name;
        /**
         * Text, not a number, so no unit or range is checked here.
         */
        private String measureArea;
        private String plantPro;
        private String farmerName;

        public int getMassifId() {
            return massifId;
        }

        public String getMassifImg() {
            return massifImg;
        }

        public String getName() {
            return name;
        }

        public String getMeasureArea() {
            return measureArea;
        }

        public String getPlantPro() {
            return plantPro;
        }

        public String getFarmerName() {
            return farmerName;
        }
    }
}
