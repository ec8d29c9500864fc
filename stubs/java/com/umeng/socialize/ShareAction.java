// Stand-in for Umeng Share (com.umeng.socialize, not served by any registry; a service stand-in). open() shows the
// share board (a list dialog of the display list) and reports the chosen platform to the board listener. share()
// cannot reach any platform: the platforms' apps and SDKs are not part of this build. It says so honestly through the
// listener: onStart, then onError with the reason (no platform, nothing to share, no app key, or no connection to
// the platform); it never reports a share that did not happen.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private static final String TAG = "ShareAction";

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private ShareBoardlistener mBoardListener;
    private UMWeb mWeb;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Shows the share board; picking a platform closes it and tells the board listener.
     */
    public void open() {
        final SnsPlatform[] platforms = new SnsPlatform[mDisplayList.length];
        String[] names = new String[mDisplayList.length];
        for (int i = 0; i < mDisplayList.length; i++) {
            platforms[i] = mDisplayList[i].toSnsPlatform();
            names[i] = platforms[i].mShowWord;
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mBoardListener != null) {
                            mBoardListener.onclick(platforms[which], platforms[which].mPlatform);
                        }
                    }
                })
                .show();
    }

    public void share() {
        final SHARE_MEDIA platform = mPlatform;
        final String reason;
        if (platform == null) {
            reason = "没有选择分享平台";
        } else if (mWeb == null || TextUtils.isEmpty(mWeb.toUrl())) {
            reason = "没有要分享的内容";
        } else if (!PlatformConfig.isConfigured(platform)) {
            reason = platform.toSnsPlatform().mShowWord + "未配置AppKey";
        } else {
            reason = "无法连接" + platform.toSnsPlatform().mShowWord + "：本版本未接入该平台";
        }
        if (Config.DEBUG) {
            Log.d(TAG, "share to " + platform + ": " + mWeb + " -> " + reason);
        }
        final UMShareListener listener = mListener;
        if (listener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, new Throwable(reason));
            }
        });
    }
}
