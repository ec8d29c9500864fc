/*
 * Wraps GlideHelper in one shared instance whose methods each build a single image request and
 * start it into an ImageView. The methods form families that differ only in what GlideHelper.with
 * receives (a Context, an Activity or a support Fragment) and in the source (a URL string, a
 * resource id or a File). Some also set placeholder or error drawables, cache settings or one
 * bitmap transform. The instance holds no state between calls, so the methods can be called in any
 * order and each request stands alone.
 */
package com.calnelia.dcpro.image;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.calnelia.dcpro.GlideHelper;
import com.calnelia.dcpro.R;

import dc.framework.utils.SysUtils;

import java.io.File;

public class ImageLoader {

    /**
     * InstanceHolder is loaded on the first call here, so the single ImageLoader is created
     * lazily. JVM class initialisation ensures it is built once, even when the first calls arrive
     * at the same time.
     */
    public static ImageLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final ImageLoader INSTANCE = new ImageLoader();
    }

    /**
     * Edge in pixels of the square thumbnails made by loadThumbnail.
     */
    private static final int THUMBNAIL_SIZE = 240;

    public void loadHighPriority(Activity activity, String url, ImageView iv) {
        // The sizes 480 and 800 and Priority.HIGH are set only in this chain; no other load method
        // passes them.
        GlideHelper.with(activity)
                .load(url)
                .overrideSize(480, 800)
                .priority(Priority.HIGH)
                .into(iv);
    }

    /**
     * Sets no size, placeholder or cache option, so whatever defaults GlideHelper applies are
     * used.
     */
    public void load(Activity activity, String url, ImageView iv) {
        GlideHelper.with(activity)
                .load(url)
                .into(iv);
    }

    /**
     * defaultImg goes to both placeholderId and errorId; every placeholder variant
     * repeats this pairing except loadLauncherPlaceholder.
     */
    public void loadWithPlaceholder(Activity activity, String url, ImageView iv, int defaultImg) {
        GlideHelper.with(activity)
                .load(url)
                .placeholderId(defaultImg)
                .errorId(defaultImg)
                .into(iv);
    }

    /**
     * A small centre-cropped square of a picked image (a local path or a URL), for image grids.
     */
    public void loadThumbnail(Activity activity, String path, ImageView iv) {
        // centerCrop with a 240 by 240 override scales the picture to cover the square and trims
        // the overflow. A 1200 by 800 picture becomes 360 by 240, and its middle 240 columns are
        // kept.
        GlideHelper.with(activity)
                .load(path)
                .apply(new RequestOptions().centerCrop().override(THUMBNAIL_SIZE, THUMBNAIL_SIZE))
                .into(iv);
    }

    /**
     * Same request as load, but GlideHelper.with gets a plain Context, for callers that have no
     * Activity.
     */
    public void loadContext(Context context, String url, ImageView iv) {
        GlideHelper.with(context)
                .load(url)
                .into(iv);
    }

    public void loadContextWithPlaceholder(Context context, String url, ImageView iv, int defaultImg) {
        GlideHelper.with(context)
                .load(url)
                .placeholderId(defaultImg)
                .errorId(defaultImg)
                .into(iv);
    }

    /**
     * Fragment form of load; the fragment itself, not its Activity, is what GlideHelper.with
     * receives.
     */
    public void loadFragment(Fragment fragment, String url, ImageView iv) {
        GlideHelper.with(fragment)
                .load(url)
                .into(iv);
    }

    /**
     * Fragment form of loadWithPlaceholder, with the same defaultImg pairing.
     */
    public void loadFragmentWithPlaceholder(Fragment fragment, String url, ImageView iv, int defaultImg) {
        GlideHelper.with(fragment)
                .load(url)
                .placeholderId(defaultImg)
                .errorId(defaultImg)
                .into(iv);
    }

    /**
     * DiskCacheStrategy.NONE and true appear in all three no-cache variants; change them together.
     */
    public void loadNoCache(Context context, String url, ImageView iv) {
        // NONE is Glide's option to neither read nor write the disk cache for this request;
        // setCacheable is GlideHelper's own flag.
        GlideHelper.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .setCacheable(true)
                .into(iv);
    }

    public void loadNoCacheActivity(Activity activity, String url, ImageView iv) {
        GlideHelper.with(activity)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .setCacheable(true)
                .into(iv);
    }

    public void loadNoCacheFragment(Fragment fragment, String url, ImageView iv) {
        GlideHelper.with(fragment)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .setCacheable(true)
                .into(iv);
    }

    /**
     * resId is boxed and passed to load, so the id is loaded as the image itself, not used as a
     * placeholder.
     */
    public void loadResource(Context context, int resId, ImageView iv) {
        GlideHelper.with(context)
                .load(Integer.valueOf(resId))
                .into(iv);
    }

    public void loadResourceActivity(Activity activity, int resId, ImageView iv) {
        GlideHelper.with(activity)
                .load(Integer.valueOf(resId))
                .into(iv);
    }

    public void loadResourceFragment(Fragment fragment, int resId, ImageView iv) {
        GlideHelper.with(fragment)
                .load(Integer.valueOf(resId))
                .into(iv);
    }

    /**
     * Loads straight from the given File with no options; the Activity and Fragment versions below
     * differ only in what with receives.
     */
    public void loadFile(Context context, File file, ImageView iv) {
        GlideHelper.with(context)
                .load(file)
                .into(iv);
    }

    public void loadFileActivity(Activity activity, File file, ImageView iv) {
        GlideHelper.with(activity)
                .load(file)
                .into(iv);
    }

    public void loadFileFragment(Fragment fragment, File file, ImageView iv) {
        GlideHelper.with(fragment)
                .load(file)
                .into(iv);
    }

    /**
     * All three circle variants pass 14 to BlurTransformation; keep them matching.
     */
    public void loadCircle(Context context, String url, ImageView iv) {

        // The only transform in this family is a blur, so no circle crop is applied and the image
        // keeps its shape.
        GlideHelper.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(14)))
                .into(iv);
    }

    public void loadCircleActivity(Activity activity, String url, ImageView iv) {
        GlideHelper.with(activity)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(14)))
                .into(iv);

    }

    public void loadCircleFragment(Fragment fragment, String url, ImageView iv) {
        GlideHelper.with(fragment)

                .load(url)
                .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(14)))
                .into(iv);
    }

    /**
     * The transform is CropCircleTransformation, which crops the image to a circle; no separate
     * centre-crop option is set.
     */
    public void loadCenterCrop(Context context, String url, ImageView iv) {
        GlideHelper.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                .into(iv);
    }

    /**
     * Same circle crop as loadCenterCrop, with defaultImg shown both while loading and on error.
     */
    public void loadCropPlaceholder(Context context, String url, ImageView iv, int defaultImg) {
        GlideHelper.with(context)
                .load(url)
                .errorId(defaultImg)
                .placeholderId(defaultImg)
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                .into(iv);

    }

    public void loadCenterCropActivity(Activity activity, String url, ImageView iv) {
        GlideHelper.with(activity)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                .into(iv);
    }

    /**
     * Of the circle-crop placeholder variants, only this one also sets DiskCacheStrategy.ALL.
     */
    public void loadCropPlaceholderActivity(Activity activity, String url, ImageView iv, int defaultImg) {
        GlideHelper.with(activity)
                .load(url)
                .errorId(defaultImg)
                .placeholderId(defaultImg)
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
    }

    /**
     * Fragment form of loadCenterCrop: a circle crop with no placeholder.
     */
    public void loadCenterCropFragment(Fragment fragment, String url, ImageView iv) {
        GlideHelper.with(fragment)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                .into(iv);
    }

    public void loadCropPlaceholderFragment(Fragment fragment, String url, ImageView iv, int defaultImg) {
        GlideHelper.with(fragment)
                .load(url)
                .errorId(defaultImg)
                .placeholderId(defaultImg)
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                .into(iv);

    }

    /**
     * dp is converted with SysUtils.dip2px using fragment.getActivity() as the context; every
     * rounded variant passes 0 as the second argument to RoundedCornersTransformation.
     */
    public void loadRoundedFragment(Fragment fragment, String url, ImageView iv, int dp) {
        // RoundedCornersTransformation takes the corner radius in pixels, hence the dip2px
        // conversion. The fragment must be attached, so that getActivity() returns the Activity
        // used for it.
        GlideHelper.with(fragment)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(SysUtils.dip2px(fragment.getActivity(), dp), 0)))
                .into(iv);
    }

    public void loadRoundedContext(Context context, String url, ImageView iv, int dp) {
        // Same rounding as the fragment version, but dip2px uses the given context directly.
        GlideHelper.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(SysUtils.dip2px(context, dp), 0)))
                .into(iv);
    }

    /**
     * Like loadRoundedFragment, but adds defaultImg for loading and error; dp is converted the
     * same way.
     */
    public void loadRoundedPlaceholderFragment(Fragment fragment, String url, ImageView iv,
                                               int dp, int defaultImg) {
        GlideHelper.with(fragment)
                .load(url)
                .errorId(defaultImg)
                .placeholderId(defaultImg)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(SysUtils.dip2px(fragment.getActivity(), dp), 0)))
                .into(iv);
    }

    /**
     * The image source here is a resource id, boxed as in loadResource. defaultImg still covers
     * loading and error, and the corners are rounded the same way.
     */
    public void loadRoundedResourceFragment(Fragment fragment, int resId, ImageView iv,
                                            int dp, int defaultImg) {
        GlideHelper.with(fragment)
                .load(Integer.valueOf(resId))
                .errorId(defaultImg)
                .placeholderId(defaultImg)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(SysUtils.dip2px(fragment.getActivity(), dp), 0)))
                .into(iv);
    }
    /**
     * The launcher icon goes only to errorId, not to placeholderId as in the other placeholder methods, and the
     * context is taken from imageView.
     */
    public void loadLauncherPlaceholder(String url, ImageView imageView) {
        GlideHelper.with(imageView.getContext())
                .load(url)
                .errorId(R.drawable.ic_launcher)
                .into(imageView);
    }

}
