package com.calnelia.dcpro;

import android.content.Context;

import com.b.a.f_2;

/**
 * Adds nothing to the base class; the single override only calls super.
 */
public class DcGlide extends com.b.a.f.a_2 {
    @Override
    public void a(Context context, f_2 builder) {
        super.a(context, builder);
    }
}
