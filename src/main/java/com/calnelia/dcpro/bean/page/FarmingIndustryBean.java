/*
 * Serializable holder for a description and a list of image-URL entries; the nested entry class is
 * also Serializable so the list can be serialized with its owner.
 */
package com.calnelia.dcpro.bean.page;

import java.io.Serializable;
import java.util.ArrayList;

public class FarmingIndustryBean implements Serializable {
    private String desc;
    private ArrayList<FarmingImgUrl> imgList;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show in this bean.
     */
    public ArrayList<FarmingImgUrl> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<FarmingImgUrl> imgList) {
        this.imgList = imgList;
    }

    public static class FarmingImgUrl implements Serializable {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
