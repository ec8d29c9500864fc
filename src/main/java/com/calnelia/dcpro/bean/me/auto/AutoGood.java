/*
 * Holds one goods entry as public fields, with the price as a float.
 */
package com.calnelia.dcpro.bean.me.auto;

public class AutoGood {

    public String commodityName;
    public float commodityPrice;
    public String commodityId;
    public String specName;
    public String buyMainId;
}
