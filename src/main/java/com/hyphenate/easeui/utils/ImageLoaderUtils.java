package com.hyphenate.easeui.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.hyphenate.easeui.utils.circle.CircleBitmapDisplayer;

/**
 * Description:ImageLoader框架封装
 */
public class ImageLoaderUtils {

	/**
	 * Shared by the circle loaders: CircleBitmapDisplayer draws the bitmap round, and both memory
	 * and disk caching are off, so every display reloads from the source.
	 */
	private static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(false)
	   .displayer(new CircleBitmapDisplayer())
            .build();

    /**
     * Same caching settings as the circle options but with the default displayer, for plain images
     * that must not be cached.
     */
    private static DisplayImageOptions notCacheoptions = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(false)
            .build();

    /**
     * 加载图片
     *
     * @param url
     * @param image
     * @param options
     */
    public static void disPlayImage(String url, ImageView image, DisplayImageOptions options) {
        // The options parameter shadows the static field of the same name, so the caller's options
        // are used here.
        ImageLoader imageLoader = ImageLoader
                .getInstance();
        imageLoader.displayImage(url, image, options);
    }

    /**
     * 清除内存缓存
     */
    public static void clearMemory(){
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * 清除磁盘缓存
     */
    public static void clearDisc(){
        ImageLoader.getInstance().clearDiskCache();
    }

    /**
     * description:从sd卡中加载图片
     *
     * @param path
     * @param img
     *
     */
    public static void loadFileCircleImage(String path, ImageView img) {
        path = "file://" + path;
        ImageLoader.getInstance().displayImage(path, img, options);
    }

    /**
     * drawable下面的圆形图片展示
     *
     * @param id
     * @param img
     */
    public static void loadDrawableCircleImage(int id,
                                               ImageView img) {
        ImageLoader.getInstance().displayImage("drawable://" + id, img,
                options);
    }

    /**
     * description:从网络中加载图片
     *
     * @param path
     * @param img
     *
     */
    public static void loadUrlCircleImage(String path, ImageView img) {
        ImageLoader.getInstance().displayImage(path, img, options);
    }

    /**
     * description:从网络中加载图片
     *
     * @param path
     * @param img
     *
     */
    public static void loadUrlCircleImageCache(String path, ImageView img, DisplayImageOptions options) {
        // Uses the caller's options instead of the circle options, despite the method's name.
        ImageLoader.getInstance().displayImage(path, img, options);
    }

    public static void loadFileImage(String path, ImageView img) {
        path = "file://" + path;
        // The two-argument displayImage applies the loader's default display options, which may
        // cache.
        ImageLoader.getInstance().displayImage(path, img);
    }

    public static void loadFileImageNoCache(String path, ImageView img) {
        path = "file://" + path;
        ImageLoader.getInstance().displayImage(path, img, notCacheoptions);
    }

    public static void loadUrlImage(String path, ImageView img) {
        ImageLoader.getInstance().displayImage(path, img);
    }

    public static void loadUrlImageForListener(String path, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
        // Loads without an ImageView, so the bitmap or error reaches only the listener.
        ImageLoader.getInstance().loadImage(path, listener);
    }
    /**
     * description:显示本地图片
     *
     * @param drawableId
     * @param img
     */
    public static void disPlayDrawable(int drawableId, ImageView img) {
        ImageLoader.getInstance().displayImage("drawable://" + drawableId, img);
    }

    public static void displayAsset(ImageView img, String assetName){
        ImageLoader.getInstance().displayImage("assets://" + assetName, img);
    }
}
