/*
 * Groups experts under one location: string coordinates and province, a count, and the expert
 * list, all Java-serializable.
 */
package com.calnelia.dcpro.bean.circle;

import java.io.Serializable;
import java.util.List;

public class ExpertLocation implements Serializable {

    public String lng;
    public String lat;
    public String province;
    public String provinceName;
    public int count;
    public List<ExpertList> expertList;

    /**
     * Must also be Serializable, because the expertList elements are serialized along with the
     * outer object; each expert repeats lng, lat and province.
     */
    public static class ExpertList implements Serializable {

        public String id;
        public String version;
        public long createTime;
        public long updateTime;
        public String userId;
        public String headImg;
        public String realName;
        public String workUnit;
        public String position;
        public String beGoodAt;
        public String lng;
        public String lat;
        public String province;
        public String provinceName;
    }
}
