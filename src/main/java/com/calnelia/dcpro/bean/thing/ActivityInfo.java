/*
 * Public-field holder for one farming activity, with every value kept as a string.
 */
package com.calnelia.dcpro.bean.thing;

public class ActivityInfo{
    public String farmerName;
    public String farmName;
    public String missionTime;
    public String status;
    public String activityType;
    public String goods;
}
