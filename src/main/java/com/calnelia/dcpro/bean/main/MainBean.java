/*
 * Holds a list of home entries, each a flat record of public fields with no behavior of its own.
 */
package com.calnelia.dcpro.bean.main;

import java.util.List;

public class MainBean {

    public List<ProHomeList> proHomeList;

    /**
     * Static nested, so entries can be created without a MainBean instance.
     */
    public static class ProHomeList {

        public String title;
        public String img;
        public String url;
        public String isOpen;
        public String isShow;
        public String tips;
        public int id;
        public String remark;
        public String order;
        public long createTime;
        public long updateTime;
        public int version;
    }
}
