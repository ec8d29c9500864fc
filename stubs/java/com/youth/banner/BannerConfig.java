// Stand-in for youth banner 1.4.x (not served by any registry), class BannerConfig: the indicator
// style constants.
package com.youth.banner;

public class BannerConfig {
    /** Indicator style: a row of dots, one per image, the current one highlighted. */
    public static final int CIRCLE_INDICATOR = 1;
}
