/*
 * Plugs Glide into the banner widget: each slide's path, of any type, is centre-cropped and
 * disk-cached with DiskCacheStrategy.ALL, and the default banner drawable shows while loading and
 * on failure.
 */
package com.calnelia.dcpro.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calnelia.dcpro.R;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.bg_default_banner)
                .placeholder(R.drawable.bg_default_banner)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The Glide context comes from imageView, not from the context argument.
        Glide.with(imageView.getContext())
                .load(path)
                .apply(options)
                .into(imageView);
    }
}
