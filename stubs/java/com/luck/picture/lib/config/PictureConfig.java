// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by any registry): selection constants.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** Media type chosen by PictureMimeType.ofImage(). */
    public static final int TYPE_IMAGE = 1;

    /** selectionMode values. */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    /** The request code the picker is usually started with. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
