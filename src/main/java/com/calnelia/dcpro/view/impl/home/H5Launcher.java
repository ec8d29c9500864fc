/*
 * Asks the server for the H5 page address of a given type and opens it in WebActivity. One lazily
 * created instance owns an AppApi. openUrl requests the switch entry for the type, and when the
 * loading subscriber delivers it, passes its url to WebActivity.startWithUrl.
 */
package com.calnelia.dcpro.view.impl.home;

import android.content.Context;

import com.calnelia.dcpro.bean.me.H5Switch;
import com.calnelia.dcpro.api3.AppApi;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

/**
 * Description:h5页面跳转
 */
public class H5Launcher {
    public static final String FARM_HELP_CENTER = "farmHelpCenter";
    public static final String FARM_SHOW_HELP = "farmShowHelp";
    public static final String APP_DOWNLOAD = "appDownload";

    private AppApi appApi = new AppApi();

    //静态内部类单例
    private static class SingletonHolder {
        /**
         * The holder class is initialised on the first getInstance call, so the single instance is
         * created then, and class initialisation makes this thread-safe.
         */
        private static final H5Launcher INSTANCE = new H5Launcher();
    }

    public static H5Launcher getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void openUrl(final Context context, final String type) {
        RxHelper.toSubscribe(appApi.getH5Switch(type, "1"), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                H5Switch hs = (H5Switch) o;
                WebActivity.startWithUrl(context, hs.url);
            }
        }, true);
    }

    /**
     * Opens the H5 page of type (FARM_HELP_CENTER, APP_DOWNLOAD or FARM_SHOW_HELP); same as
     * openUrl.
     */
    public void open(Context context, String type) {
        openUrl(context, type);
    }
}
