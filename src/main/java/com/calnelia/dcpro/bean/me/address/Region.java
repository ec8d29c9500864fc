package com.calnelia.dcpro.bean.me.address;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so adding or removing a field changes the computed one
 * and breaks reading older serialized data.
 */
public class Region implements Serializable {

    public int id;
    public int version;
    public long createTime;
    public long updateTime;
    public String agencyId;
    public String regionId;
    public String regionName;
    public String parentId;
    public String regionType;

}
