/*
 * Glide application module whose applyOptions only runs the base class hook, adding no builder
 * options.
 */
package com.calnelia.dcpro;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public class DcGlide extends com.bumptech.glide.module.AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
    }
}
