/*
 * Holds a publish type, its text content and a list of image URLs.
 */
package com.calnelia.dcpro.bean.circle;

import java.util.List;

public class CompileImage {

    public String publishType;
    public String content;
    public List<Image> imgList;

    public static class Image {

        public String imgUrl;
    }
}
