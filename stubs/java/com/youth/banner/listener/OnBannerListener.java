// Stand-in for youth banner 1.4.x (not served by any registry), listener.OnBannerListener: told
// which image was clicked (OnBannerClick).
package com.youth.banner.listener;

public interface OnBannerListener {
    /**
     * Called when the image at position (0-based, in the order given to Banner.setImages) is clicked.
     */
    void OnBannerClick(int position);
}
