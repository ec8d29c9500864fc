package com.calnelia.dcpro.banner;

import android.content.Context;
import android.widget.ImageView;

import com.b.a.d.b.h;
import com.b.a.e_2;
import com.b.a.h.f;
import com.calnelia.dcpro.R;
import com.youth.banner.b.a_2;

public class BannerImageLoader extends a_2 {
    @Override
    public void a(Context context, Object path, ImageView imageView) {
        f options = new f()
                .m()
                .h(R.drawable.bg_default_banner)
                .f(R.drawable.bg_default_banner)
                .b(h.a);
        // The context comes from the ImageView, so the context argument is never used.
        e_2.c(imageView.getContext())
                .a(path)
                .a(options)
                .a(imageView);
    }
}
