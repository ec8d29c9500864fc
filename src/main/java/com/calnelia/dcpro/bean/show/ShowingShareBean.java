package com.calnelia.dcpro.bean.show;

/**
 * Reply of about/pro/share/shareJump: what a share shows. pic is the URL of the share image.
 */
public class ShowingShareBean {

    private String title;
    private String content;
    private String url;
    private String pic;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getPic() {
        return pic;
    }
}
