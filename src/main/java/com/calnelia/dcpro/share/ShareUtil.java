/*
 * Drives sharing through the Umeng social SDK. fetchShareInfo asks the backend, through
 * AppApi.shareJump, for share data and delivers the reply to the caller's LoadingSubscriber via
 * RxHelper. The share and openShare entry points all reach doShare, which opens a share board
 * limited to five platforms. The web card (link, title, description and optional thumbnail) is
 * built only when the user taps a platform, and a second ShareAction then sends it. Its outcome
 * shows a toast and is passed to the optional ShareListener. One lazily created instance is
 * reached through getInstance.
 */
package com.calnelia.dcpro.share;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.calnelia.dcpro.api3.AppApi;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.ToastUtils;

import java.util.HashMap;

public class ShareUtil {

    private static final String TAG = "ShareUtil";
    private static ShareUtil instance = null;
    private HashMap<String, String> cache = new HashMap<>();
    public static final String SHARE_WHITE = "share_white";

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static ShareUtil getInstance() {
        if (instance == null) {
            synchronized (ShareUtil.class) {
                if (instance == null) {
                    instance = new ShareUtil();
                }
            }
        }
        return instance;
    }

    /**
     * A new AppApi is built on each call, and the request is subscribed with the given subscriber,
     * so results and errors reach the subscriber rather than a return value.
     */
    public void fetchShareInfo(String name, String val, String url, LoadingSubscriber subscriber) {
        AppApi appApi = new AppApi();
        RxHelper.toSubscribe(appApi.shareJump(name, val, url), subscriber, true);
    }

    /**
     * Resource-id form: passes null as the image URL so that doShare falls back to imageId.
     */
    public void share(final Activity activity, final String title, final String content,
                      final String url, final int imageId, final ShareListener listener) {
        doShare(activity, title, content, url, null, imageId, listener);
    }

    /**
     * Callbacks that doShare forwards after its own toasts; onStart is forwarded without a toast.
     */
    public interface ShareListener {
        public void onStart2(SHARE_MEDIA share_media);

        public void onResult2(SHARE_MEDIA share_media);

        public void onError2(SHARE_MEDIA share_media, Throwable throwable);

        public void onCancel(SHARE_MEDIA share_media);
    }

    /**
     * URL form: passes -1 so that no resource image is used; an empty or null imageUrl then leaves
     * the card without a thumbnail.
     */
    public void share(final Activity activity, final String title, final String content,
                      final String url, final String imageUrl, final ShareListener listener) {
        doShare(activity, title, content, url, imageUrl, -1, listener);
    }

    /**
     * Opens the share board for the page url; pic is the URL of its image.
     */
    public void openShare(Activity activity, String title, String content, String url, String pic,
                          ShareListener listener) {
        share(activity, title, content, url, pic, listener);
    }

    // An image URL takes precedence over a resource id; -1 means no resource image.
    private void doShare(final Activity activity, final String title, final String content,
                         final String url, final String imageUrl, final int imageId, final
                         ShareListener listener) {
        new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA
                .WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA
                .QZONE).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // The thumbnail is chosen at tap time from the captured arguments. A non-empty
                // imageUrl wins even when imageId is set, and an empty imageUrl with imageId -1
                // gives no thumbnail.
                UMImage imageLocation = null;
                if (!TextUtils.isEmpty(imageUrl)) {
                    imageLocation = new UMImage(activity, imageUrl);
                } else if (imageId != -1) {
                    imageLocation = new UMImage(activity, imageId);
                }
                UMWeb web = new UMWeb(url);
                web.setDescription(content);
                web.setTitle(title);
                if (null != imageLocation) {
                    web.setThumb(imageLocation);
                }
                // The board's ShareAction only picks a platform; this new ShareAction carries the
                // web card to share_media and reports back through the callbacks below.
                new ShareAction(activity).withMedia(web).setPlatform(share_media).setCallback(new
                                                                                                      UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // Each callback null-checks listener, so callers may pass null; the toasts
                        // in the other three callbacks still show.
                        if (listener != null) {
                            listener.onStart2(share_media);
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.showToast(activity, "分享成功", Toast
                                .LENGTH_SHORT);
                        if (listener != null) {
                            listener.onResult2(share_media);
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showToast(activity, "分享失败", Toast
                                .LENGTH_SHORT);
                        if (listener != null) {
                            listener.onError2(share_media, throwable);
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showToast(activity, "取消分享", Toast
                                .LENGTH_SHORT);
                        if (listener != null) {
                            listener.onCancel(share_media);
                        }
                    }
                }).share();
            }
        }).open();
    }
}
