package com.hyphenate.easeui.utils;

import android.widget.ImageView;

import com.c.a.b.c_2;
import com.c.a.b.d_2;
import com.hyphenate.easeui.utils.circle.CircleBitmapDisplayer;

/**
 * Description:ImageLoader框架封装
 */
public class ImageLoaderUtils {

	/**
	 * Both option sets call b(false) and c(false); only this one adds the CircleBitmapDisplayer,
	 * so every "Circle" loader below draws round images.
	 */
	private static c_2 options = new c_2.a_2()
            .b(false)
            .c(false)
	   .a(new CircleBitmapDisplayer())
            .d();

    /**
     * The same settings as options but without the circle displayer.
     */
    private static c_2 notCacheoptions = new c_2.a_2()
            .b(false)
            .c(false)
            .d();

    /**
     * 加载图片
     *
     * @param url
     * @param image
     * @param options
     */
    public static void disPlayImage(String url, ImageView image, c_2 options) {
        d_2 imageLoader = d_2
                .a();
        imageLoader.a(url, image, options);
    }

    /**
     * 清除内存缓存
     */
    public static void clearMemory(){
        d_2.a().d();
    }

    /**
     * 清除磁盘缓存
     */
    public static void clearDisc(){
        d_2.a().f();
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
        d_2.a().a(path, img, options);
    }

    /**
     * drawable下面的圆形图片展示
     *
     * @param id
     * @param img
     */
    public static void loadDrawableCircleImage(int id,
                                               ImageView img) {
        d_2.a().a("drawable://" + id, img,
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
        d_2.a().a(path, img, options);
    }

    /**
     * description:从网络中加载图片
     *
     * @param path
     * @param img
     *
     */
    public static void loadUrlCircleImageCache(String path, ImageView img, c_2 options) {
        d_2.a().a(path, img, options);
    }

    /**
     * The two-argument call passes no option set, unlike the loaders above.
     */
    public static void loadFileImage(String path, ImageView img) {
        path = "file://" + path;
        d_2.a().a(path, img);
    }

    public static void loadFileImageNoCache(String path, ImageView img) {
        path = "file://" + path;
        d_2.a().a(path, img, notCacheoptions);
    }

    public static void loadUrlImage(String path, ImageView img) {
        d_2.a().a(path, img);
    }

    public static void loadUrlImageForListener(String path, com.c.a.b.a.d_2 listener) {
        d_2.a().a(path, listener);
    }
    /**
     * description:显示本地图片
     *
     * @param drawableId
     * @param img
     */
    public static void disPlayDrawable(int drawableId, ImageView img) {
        d_2.a().a("drawable://" + drawableId, img);
    }

    public static void displayAsset(ImageView img, String assetName){
        d_2.a().a("assets://" + assetName, img);
    }
}
