package com.calnelia.dcpro.bean.setting;

public class CheckUpdate {

    /**
     * lastVersion : 1.0.0
     * forceUpdate : false
     * updateUrl : 更新地址
     * updatable : true
     * updateInfo : helloword
     */

    public String lastVersion;
    /**
     * forceUpdate and updatable are independent flags; neither is derived from the other.
     */
    public boolean forceUpdate;
    public String updateUrl;
    public boolean updatable;
    public String updateInfo;

}
