package com.calnelia.dcpro.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calnelia.dcpro.R;
import com.youth.banner.b.a_2;

public class BannerImageLoader extends a_2 {
    @Override
    public void a(Context context, Object path, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.bg_default_banner)
                .placeholder(R.drawable.bg_default_banner)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The context comes from the ImageView, so the context argument is never used.
        Glide.with(imageView.getContext())
                .load(path)
                .apply(options)
                .into(imageView);
    }
}
