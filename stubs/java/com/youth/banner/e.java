// Stand-in for youth banner 1.4.x (not served by any registry), class BannerConfig under the
// minified name the app uses (com.youth.banner.e): the indicator style constants.
package com.youth.banner;

public class e {
    /** Indicator style: a row of dots, one per image, the current one highlighted. */
    public static final int q = 1;
}
