/*
 * Sets up process-wide state once per app process, before any activity runs. A static block
 * registers default pull-to-refresh header and footer factories when the class loads, and the
 * constructor registers social-share platform keys. onCreate then starts the map SDK, the chat
 * client and its UI layer, image loading, the chat-related singletons, push, Hawk storage and the
 * share API, in that fixed order. The chat client is initialised before the singletons that follow
 * it, and Hawk is built only after them.
 */
package com.calnelia.dcpro.application;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.hawk.NoEncryption;
import com.calnelia.dcpro.jpush.PushService;
import com.calnelia.dcpro.jpush.TokenService;
import com.calnelia.dcpro.service.HyMessageService;
import com.calnelia.dcpro.task.TaskManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class DcApplication extends MultiDexApplication {


    static {
        //设置全局默认Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            // Called for every SmartRefreshLayout that has no header of its own; the Translate
            // style makes the header slide in together with the content.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new com.scwang.smartrefresh.layout.header.ClassicsHeader(context)
                        .setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Translate);
            }
        });

        //设置全局默认Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Mirrors the header factory, so footers use the same Translate motion.
                return new com.scwang.smartrefresh.layout.footer.ClassicsFooter(context)
                        .setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Translate);
            }
        });
    }

    /**
     * These static setters need no Context, so they can run in the constructor, before
     * attachBaseContext and onCreate.
     */
    public DcApplication() {
        //微信
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //QQ和Qzone
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // 新浪微博
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET",
                "http://sns.whalecloud.com");
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must follow super.attachBaseContext so a base context exists, and must finish before
        // onCreate so that classes in secondary dex files can load.
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Uses the application context and runs before any activity could inflate a map view.
        SDKInitializer.initialize(this);
        // Starts the chat client before initChatModules and the remaining setup steps.
        initEaseUI();
        initImageLoader(this);
        initChatModules();

        initJPush();

        // NoEncryption stores values unencrypted; Hawk calls made before this build step would run
        // against an uninitialised store.
        com.orhanobut.hawk.Hawk.init(this).setEncryption(new NoEncryption()).build();
        com.dormenix.livebodylibrary.c.a_2.a(getApplicationContext());
        initUmeng();
    }

    private void initJPush() {
        // Turns on verbose push logging.
        JPushInterface.setDebugMode(true); 	// 设置开启日志
        JPushInterface.init(this);     		// 初始化 JPush
    }

    /**
     * 初始化友盟分享组件
     */
    public void initUmeng() {
        // Turns off the share SDK's debug mode before the API instance is created on the next
        // line.
        Config.DEBUG = false;
        // Creates the share singleton; BaseActivity.onActivityResult later forwards results to
        // this instance.
        UMShareAPI.get(this);
    }

    private void initChatModules() {

        // Each singleton gets the application context, so none of them keeps a reference to an
        // activity.
        TaskManager.getInstance().init();
        TokenService.getInstance(getApplicationContext()).init();
        PushService.getInstance(getApplicationContext()).init();
    }

    private void initEaseUI() {

        //sdk初始化
        EMOptions options = new EMOptions();
        // 添加好友时需要验证
        options.setAcceptInvitationAlways(false);
        //初始化
        EMClient.getInstance().init(getApplicationContext(), options);
        //关闭debug模式
        EMClient.getInstance().setDebugMode(false);

        //初始化UI
        EaseUI.getInstance().init(getApplicationContext(), options);

        // Starts the message service for the whole process as soon as the chat SDK is ready.
        startService(new Intent(getApplicationContext(), HyMessageService.class));
    }

    /**
     * Static, so other code can rebuild the loader from any Context; every display call that has
     * no options of its own falls back to memory-plus-disk caching.
     */
    public static void initImageLoader(Context context) {
        //配置ImageLoader
        com.nostra13.universalimageloader.core.DisplayImageOptions defaultOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // Keeps one decoded size per image URI in memory, names disk files by MD5 hash, and uses
        // LIFO so the newest requests, such as rows just scrolled into view, load first.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(defaultOptions)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(configuration);
    }


}
