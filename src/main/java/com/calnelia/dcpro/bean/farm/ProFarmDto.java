package com.calnelia.dcpro.bean.farm;

/**
 * Request body shared by addFarm, addFarming, addCrop and addPeople; each screen sets only its
 * own fields, and Gson leaves the null ones out of the JSON.
 */
public class ProFarmDto {

    private String address;
    private String farmName;
    private String measureArea;
    /**
     * Zero-based index into R.array.farmType, as text.
     */
    private String type;
    private String plantType;
    private String frequency;
    private String userId;
    private String plantId;
    private String cropName;
    private String phoneNo;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFarmName(String farmName) {
        this.farmName = farmName;
    }

    public void setMeasureArea(String measureArea) {
        this.measureArea = measureArea;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPlantType(String plantType) {
        this.plantType = plantType;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
