/*
 * Serializable holder for a show's city, title, image and a list of FarmingIndustryBean details;
 * because that element class is Serializable, the nested entries serialize along with this bean.
 */
package com.calnelia.dcpro.bean.show;

import com.calnelia.dcpro.bean.page.FarmingIndustryBean;

import java.io.Serializable;
import java.util.ArrayList;

public class FarmingShowPublicBean implements Serializable {
    private String city;
    private String showTitle;
    private String showImg;
    private ArrayList<FarmingIndustryBean> publishFarmShowDetailVoList;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getShowImg() {
        return showImg;
    }

    public void setShowImg(String showImg) {
        this.showImg = showImg;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this bean; the
     * setter likewise keeps the reference it is given.
     */
    public ArrayList<FarmingIndustryBean> getPublishFarmShowDetailVoList() {
        return publishFarmShowDetailVoList;
    }

    public void setPublishFarmShowDetailVoList(ArrayList<FarmingIndustryBean> publishFarmShowDetailVoList) {
        this.publishFarmShowDetailVoList = publishFarmShowDetailVoList;
    }
}
