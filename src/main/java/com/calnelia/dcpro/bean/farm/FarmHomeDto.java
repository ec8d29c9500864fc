/*
 * Holds the header figures of the farm manager screen; the fields have no setters, so they are
 * filled from the reply and only read through the getters.
 */
package com.calnelia.dcpro.bean.farm;

/**
 * Reply of app/prod/farmManage/home: the header of the farm manager screen.
 */
public class FarmHomeDto {

    private String farmerName;
    private String farmName;
    private String farmAddress;
    /**
     * Zero-based index into R.array.farmType, as text.
     */
    private String farmType;
    /**
     * These counts are ints, so a count left out of the reply stays 0 rather than null.
     */
    private int farmPeopleCount;
    private int massifCount;
    private int planCount;
    private int cropsCount;

    public String getFarmerName() {
        return farmerName;
    }

    public String getFarmName() {
        return farmName;
    }

    public String getFarmAddress() {
        return farmAddress;
    }

    /**
     * The value is text, so callers parse it before indexing, e.g. "2" picks the third entry.
     */
    public String getFarmType() {
        return farmType;
    }

    public int getFarmPeopleCount() {
        return farmPeopleCount;
    }

    public int getMassifCount() {
        return massifCount;
    }

    public int getPlanCount() {
        return planCount;
    }

    public int getCropsCount() {
        return cropsCount;
    }
}
