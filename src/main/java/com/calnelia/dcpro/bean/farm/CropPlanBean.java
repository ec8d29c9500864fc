package com.calnelia.dcpro.bean.farm;

import java.io.Serializable;
import java.util.List;

/**
 * One plot with its planting plans, an element of the app/prod/farmManage/planList reply.
 */
public class CropPlanBean {

    /**
     * The plot name.
     */
    private String name;
    private String massifImg;
    private String measureArea;
    private List<ProPlantManageDTOsBean> proPlantManageDTOs;

    public String getName() {
        return name;
    }

    public String getMassifImg() {
        return massifImg;
    }

    public String getMeasureArea() {
        return measureArea;
    }

    public List<ProPlantManageDTOsBean> getProPlantManageDTOs() {
        return proPlantManageDTOs;
    }

    /**
     * One planting plan. It travels in Bundles, so it is Serializable. name, massifImg and
     * measureArea belong to the plot and are copied in by the client.
     */
    public static class ProPlantManageDTOsBean implements Serializable {

        private int id;
        private int massifId;
        private String plantPro;
        private String name;
        private String massifImg;
        private String measureArea;
        private String estimateYield;
        /**
         * Epoch milliseconds; 0 when unset.
         */
        private long startTime;
        private long estimateTime;
        /**
         * "1" once the plan has started.
         */
        private String isStart;

        public int getId() {
            return id;
        }

        public int getMassifId() {
            return massifId;
        }

        public String getPlantPro() {
            return plantPro;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMassifImg() {
            return massifImg;
        }

        public void setMassifImg(String massifImg) {
            this.massifImg = massifImg;
        }

        public String getMeasureArea() {
            return measureArea;
        }

        public void setMeasureArea(String measureArea) {
            this.measureArea = measureArea;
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

        public String getIsStart() {
            return isStart;
        }
    }
}
