// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by any registry): the media types a picker
// can be opened for.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
