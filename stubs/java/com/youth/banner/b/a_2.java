// Stand-in for youth banner 1.4.x (not served by any registry), loader.ImageLoader under the
// minified name the app uses (com.youth.banner.b.a_2, method a = displayImage).
package com.youth.banner.b;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one banner image, given as whatever object the app passed in the image list, into the
 * ImageView the banner created for it.
 */
public abstract class a_2 {
    public abstract void a(Context context, Object path, ImageView imageView);
}
