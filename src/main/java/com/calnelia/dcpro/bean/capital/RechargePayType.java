/*
 * Describes one payment option, with its min and max amounts kept as strings; isChecked starts
 * false and is tied to no other field.
 */
package com.calnelia.dcpro.bean.capital;

public class RechargePayType {

    public int id;
    public String payName;
    public String payCode;
    public String minAmout;
    public String maxAmout;
    public String imgUrl;
    public String status;
    public String remark;
    public int sort;
    public int version;
    public long createTime;
    public long updateTime;

    public boolean isChecked = false;
}
