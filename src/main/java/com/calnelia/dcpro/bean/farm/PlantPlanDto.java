package com.calnelia.dcpro.bean.farm;

import java.util.ArrayList;

/**
 * Reply of app/prod/farmManage/toAddPlan: the recurring farming tasks of one planting plan.
 */
public class PlantPlanDto {

    private ArrayList<FarmingDTOListBean> farmingDTOList;

    public ArrayList<FarmingDTOListBean> getFarmingDTOList() {
        return farmingDTOList;
    }

    public static class FarmingDTOListBean {

        private int id;
        private String plantTypeImg;
        private String plantTypeName;
        /**
         * Days between two runs, as text.
         */
        private String frequency;

        public int getId() {
            return id;
        }

        public String getPlantTypeImg() {
            return plantTypeImg;
        }

        public String getPlantTypeName() {
            return plantTypeName;
        }

        public String getFrequency() {
            return frequency;
        }
    }
}
