package com.calnelia.dcpro.bean.farm;

/**
 * Request body of app/prod/farmManage/addPlan. id and massifId are set only when an existing plan
 * is edited; left null, Gson leaves them out and the server adds a new plan. The dates are the
 * Y-M-D text of the date labels.
 */
public class ProPlantManageDTO {
    public Integer id;
    public Integer massifId;
    public String plantPro;
    public String estimateYield;
    public String startTime;
    public String estimateTime;
}
