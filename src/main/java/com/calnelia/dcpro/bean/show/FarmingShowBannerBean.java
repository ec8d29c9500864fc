package com.calnelia.dcpro.bean.show;

/**
 * One banner of the farming-show home: its image and the page a tap opens.
 */
public class FarmingShowBannerBean {

    private String img;
    private String link;

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
