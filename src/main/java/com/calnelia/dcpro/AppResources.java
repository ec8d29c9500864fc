package com.calnelia.dcpro;

/**
 * Resource arrays the widgets read by name, taken from the generated R class.
 */
public final class AppResources {

    private AppResources() {
    }

    public static final class Styleable {

        /** The RatioView styleable: index 0 is the float attribute ratio (width / height). */
        public static final int[] RatioView = R.styleable.RatioView;

        private Styleable() {
        }
    }
}
