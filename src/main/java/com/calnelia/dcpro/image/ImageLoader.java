package com.calnelia.dcpro.image;

import android.app.Activity;
import android.content.Context;
import android.support.v4.b.o;
import android.widget.ImageView;

import c.a.a.a.e;
import c.a.a.a.k;

import com.b.a.d.b.h;
import com.b.a.h.f;
import com.b.a.j_2;
import com.calnelia.dcpro.GlideHelper;
import com.calnelia.dcpro.R;

import dc.framework.utils.SysUtils;

import java.io.File;

public class ImageLoader {

    /**
     * The holder class loads on the first call, so INSTANCE is built lazily and only once, because
     * class initialisation runs a single time even with concurrent callers.
     */
    public static ImageLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final ImageLoader INSTANCE = new ImageLoader();
    }

    public void loadHighPriority(Activity activity, String url, ImageView iv) {
        // The sizes 480 and 800 and j_2.HIGH are set only in this chain; no other load method
        // passes them.
        GlideHelper.with(activity)
                .c(url)
                .e(480, 800)
                .a(j_2.HIGH)
                .a(iv);
    }

    public void load(Activity activity, String url, ImageView iv) {
        GlideHelper.with(activity)
                .c(url)
                .a(iv);
    }

    /**
     * defaultImg goes to both a and c through their int overloads; every placeholder variant
     * repeats this pairing except loadLauncherPlaceholder.
     */
    public void loadWithPlaceholder(Activity activity, String url, ImageView iv, int defaultImg) {
        GlideHelper.with(activity)
                .c(url)
                .a(defaultImg)
                .c(defaultImg)
                .a(iv);
    }

    public void loadContext(Context context, String url, ImageView iv) {
        GlideHelper.with(context)
                .c(url)
                .a(iv);
    }

    public void loadContextWithPlaceholder(Context context, String url, ImageView iv, int defaultImg) {
        GlideHelper.with(context)
                .c(url)
                .a(defaultImg)
                .c(defaultImg)
                .a(iv);
    }

    public void loadFragment(o fragment, String url, ImageView iv) {
        GlideHelper.with(fragment)
                .c(url)
                .a(iv);
    }

    public void loadFragmentWithPlaceholder(o fragment, String url, ImageView iv, int defaultImg) {
        GlideHelper.with(fragment)
                .c(url)
                .a(defaultImg)
                .c(defaultImg)
                .a(iv);
    }

    /**
     * h.b and true appear in all three no-cache variants; change them together.
     */
    public void loadNoCache(Context context, String url, ImageView iv) {
        GlideHelper.with(context)
                .c(url)
                .a(h.b)
                .c(true)
                .a(iv);
    }

    public void loadNoCacheActivity(Activity activity, String url, ImageView iv) {
        GlideHelper.with(activity)
                .c(url)
                .a(h.b)
                .c(true)
                .a(iv);
    }

    public void loadNoCacheFragment(o fragment, String url, ImageView iv) {
        GlideHelper.with(fragment)
                .c(url)
                .a(h.b)
                .c(true)
                .a(iv);
    }

    /**
     * Boxing resId selects the Integer overload of c, so the id is loaded as the image; a bare int
     * would hit the int overload the placeholder chains use.
     */
    public void loadResource(Context context, int resId, ImageView iv) {
        GlideHelper.with(context)
                .c(Integer.valueOf(resId))
                .a(iv);
    }

    public void loadResourceActivity(Activity activity, int resId, ImageView iv) {
        GlideHelper.with(activity)
                .c(Integer.valueOf(resId))
                .a(iv);
    }

    public void loadResourceFragment(o fragment, int resId, ImageView iv) {
        GlideHelper.with(fragment)
                .c(Integer.valueOf(resId))
                .a(iv);
    }

    public void loadFile(Context context, File file, ImageView iv) {
        GlideHelper.with(context)
                .c(file)
                .a(iv);
    }

    public void loadFileActivity(Activity activity, File file, ImageView iv) {
        GlideHelper.with(activity)
                .c(file)
                .a(iv);
    }

    public void loadFileFragment(o fragment, File file, ImageView iv) {
        GlideHelper.with(fragment)
                .c(file)
                .a(iv);
    }

    /**
     * All three circle variants pass 14 to b_2; keep them matching.
     */
    public void loadCircle(Context context, String url, ImageView iv) {

        GlideHelper.with(context)
                .c(url)
                .b(f.a(new c.a.a.a.b_2(14)))
                .a(iv);
    }

    public void loadCircleActivity(Activity activity, String url, ImageView iv) {
        GlideHelper.with(activity)
                .c(url)
                .b(f.a(new c.a.a.a.b_2(14)))
                .a(iv);

    }

    public void loadCircleFragment(o fragment, String url, ImageView iv) {
        GlideHelper.with(fragment)

                .c(url)
                .b(f.a(new c.a.a.a.b_2(14)))
                .a(iv);
    }

    public void loadCenterCrop(Context context, String url, ImageView iv) {
        GlideHelper.with(context)
                .c(url)
                .b(f.a(new e()))
                .a(iv);
    }

    public void loadCropPlaceholder(Context context, String url, ImageView iv, int defaultImg) {
        GlideHelper.with(context)
                .c(url)
                .c(defaultImg)
                .a(defaultImg)
                .b(f.a(new e()))
                .a(iv);

    }

    public void loadCenterCropActivity(Activity activity, String url, ImageView iv) {
        GlideHelper.with(activity)
                .c(url)
                .b(f.a(new e()))
                .a(iv);
    }

    /**
     * Unlike the Context and fragment crop-placeholder variants, this one also passes h.a, as
     * BannerImageLoader does.
     */
    public void loadCropPlaceholderActivity(Activity activity, String url, ImageView iv, int defaultImg) {
        GlideHelper.with(activity)
                .c(url)
                .c(defaultImg)
                .a(defaultImg)
                .b(f.a(new e()))
                .a(h.a)
                .a(iv);
    }

    public void loadCenterCropFragment(o fragment, String url, ImageView iv) {
        GlideHelper.with(fragment)
                .c(url)
                .b(f.a(new e()))
                .a(iv);
    }

    public void loadCropPlaceholderFragment(o fragment, String url, ImageView iv, int defaultImg) {
        GlideHelper.with(fragment)
                .c(url)
                .c(defaultImg)
                .a(defaultImg)
                .b(f.a(new e()))
                .a(iv);

    }

    /**
     * dp is converted with SysUtils.dip2px using fragment.getActivity() as the context; every
     * rounded variant passes 0 as the second argument to k.
     */
    public void loadRoundedFragment(o fragment, String url, ImageView iv, int dp) {
        GlideHelper.with(fragment)
                .c(url)
                .b(f.a(new k(SysUtils.dip2px(fragment.getActivity(), dp), 0)))
                .a(iv);
    }

    public void loadRoundedContext(Context context, String url, ImageView iv, int dp) {
        GlideHelper.with(context)
                .c(url)
                .b(f.a(new k(SysUtils.dip2px(context, dp), 0)))
                .a(iv);
    }

    public void loadRoundedPlaceholderFragment(o fragment, String url, ImageView iv,
                                               int dp, int defaultImg) {
        GlideHelper.with(fragment)
                .c(url)
                .c(defaultImg)
                .a(defaultImg)
                .b(f.a(new k(SysUtils.dip2px(fragment.getActivity(), dp), 0)))
                .a(iv);
    }

    public void loadRoundedResourceFragment(o fragment, int resId, ImageView iv,
                                            int dp, int defaultImg) {
        GlideHelper.with(fragment)
                .c(Integer.valueOf(resId))
                .c(defaultImg)
                .a(defaultImg)
                .b(f.a(new k(SysUtils.dip2px(fragment.getActivity(), dp), 0)))
                .a(iv);
    }
    /**
     * The launcher icon goes only to c, not to a as in the other placeholder methods, and the
     * context is taken from imageView.
     */
    public void loadLauncherPlaceholder(String url, ImageView imageView) {
        GlideHelper.with(imageView.getContext())
                .c(url)
                .c(R.drawable.ic_launcher)
                .a(imageView);
    }

}
