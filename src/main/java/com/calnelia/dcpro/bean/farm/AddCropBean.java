package com.calnelia.dcpro.bean.farm;

import java.util.ArrayList;

/**
 * Reply of app/prod/farmManage/toAddCrop: the farming types and the farm's people a new farming
 * task can be given.
 */
public class AddCropBean {

    private ArrayList<ProdFarmingTypeDTOsBean> prodFarmingTypeDTOs;
    private ArrayList<ProdMyPeopleDTOsBean> prodMyPeopleDTOs;

    public ArrayList<ProdFarmingTypeDTOsBean> getProdFarmingTypeDTOs() {
        return prodFarmingTypeDTOs;
    }

    public ArrayList<ProdMyPeopleDTOsBean> getProdMyPeopleDTOs() {
        return prodMyPeopleDTOs;
    }

    public static class ProdFarmingTypeDTOsBean {

        /**
         * The type code that is submitted; typeName is what the picker shows.
         */
        private String type;
        private String typeName;

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    public static class ProdMyPeopleDTOsBean {

        private String farmerId;
        private String farmerName;

        public String getFarmerId() {
            return farmerId;
        }

        public String getFarmerName() {
            return farmerName;
        }
    }
}
