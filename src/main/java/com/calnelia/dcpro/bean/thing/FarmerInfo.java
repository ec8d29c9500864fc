/*
 * Nests three levels of data: farmers, each with the plots they work, each plot with its farming
 * tasks. A caller walks recordList, then massifCropsDTOList, then cropsListDTOList. No list field
 * is initialised, so any level stays null when its member is missing from the reply.
 */
package com.calnelia.dcpro.bean.thing;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of app/prod/farmer/peopleDetail: per farmer, the plots worked and the farming tasks on
 * each.
 */
public class FarmerInfo {

    private ArrayList<RecordListBean> recordList;

    /**
     * Returns the field itself, so a change to the list is seen by every holder of this bean.
     */
    public ArrayList<RecordListBean> getRecordList() {
        return recordList;
    }

    public static class RecordListBean {

        private String userName;
        /**
         * Declared as List rather than ArrayList, so callers get only the List interface at this
         * level.
         */
        private List<MassifCropsDTOListBean> massifCropsDTOList;

        public String getUserName() {
            return userName;
        }

        public List<MassifCropsDTOListBean> getMassifCropsDTOList() {
            return massifCropsDTOList;
        }

        /**
         * One plot of the farmer.
         */
        public static class MassifCropsDTOListBean {

            /**
             * The plot name.
             */
            private String name;
            private String plantPro;
            private List<CropsListDTOListBean> cropsListDTOList;

            public String getName() {
                return name;
            }

            public String getPlantPro() {
                return plantPro;
            }

            public List<CropsListDTOListBean> getCropsListDTOList() {
                return cropsListDTOList;
            }

            public static class CropsListDTOListBean {

                private String plantTypeName;
                /**
                 * "0" is pending; any other value is done.
                 */
                private String status;

                public String getPlantTypeName() {
                    return plantTypeName;
                }

                /**
                 * Test for "0" to find pending tasks; any other value, null included, falls on the
                 * done side.
                 */
                public String getStatus() {
                    return status;
                }
            }
        }
    }
}
