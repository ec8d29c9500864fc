package com.calnelia.dcpro.bean.farm;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of app/prod/farmer/massifDetail: one plot with its current planting plan and its farming
 * intervals. It is handed on to other screens in Intents and Bundles, so it and its parts are
 * Serializable.
 */
public class FarmLandBean implements Serializable {

    private String massifImg;
    private String farmerName;
    /**
     * The plot name.
     */
    private String name;
    private String measureArea;
    /**
     * Zero-based index into R.array.farmType, as text.
     */
    private String type;
    private double humidity;
    private double totalTemperature;
    private double nowTemperature;
    private double yearRain;
    /**
     * null when the plot has no planting plan.
     */
    private ProPlantManageDTOBean proPlantManageDTO;
    private ArrayList<FarmingTimeDTOsBean> farmingTimeDTOs;

    public String getMassifImg() {
        return massifImg;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public String getName() {
        return name;
    }

    public String getMeasureArea() {
        return measureArea;
    }

    public String getType() {
        return type;
    }

    public double getHumidity() {
        return humidity;
    }

    public double getTotalTemperature() {
        return totalTemperature;
    }

    public double getNowTemperature() {
        return nowTemperature;
    }

    public double getYearRain() {
        return yearRain;
    }

    public ProPlantManageDTOBean getProPlantManageDTO() {
        return proPlantManageDTO;
    }

    public ArrayList<FarmingTimeDTOsBean> getFarmingTimeDTOs() {
        return farmingTimeDTOs;
    }

    /**
     * The plot's current planting plan.
     */
    public static class ProPlantManageDTOBean implements Serializable {

        private int id;
        private int massifId;
        private String plantPro;
        private String estimateYield;
        /**
         * Epoch milliseconds; 0 when unset.
         */
        private long startTime;
        private long estimateTime;

        public int getId() {
            return id;
        }

        public int getMassifId() {
            return massifId;
        }

        public String getPlantPro() {
            return plantPro;
        }

        public String getEstimateYield() {
            return estimateYield;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEstimateTime() {
            return estimateTime;
        }
    }

    /**
     * One recurring farming job of the plot and when it is next due.
     */
    public static class FarmingTimeDTOsBean implements Serializable {

        private String plantType;
        private String nextTime;

        public String getPlantType() {
            return plantType;
        }

        public String getNextTime() {
            return nextTime;
        }
    }
}
