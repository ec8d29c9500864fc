// Stand-in for youth banner 1.4.x (not served by any registry), listener.OnBannerListener under
// the minified name the app uses (com.youth.banner.a.b_2, callback a = OnBannerClick).
package com.youth.banner.a;

public interface b_2 {
    /**
     * Called when the image at position (0-based, in the order given to Banner.b) is clicked.
     */
    void a(int position);
}
