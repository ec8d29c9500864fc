// Stand-in for youth banner 1.4.x (not served by any registry), loader.ImageLoader (method
// displayImage).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one banner image, given as whatever object the app passed in the image list, into the
 * ImageView the banner created for it.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
