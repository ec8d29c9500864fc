/*
 * Shows a full-screen splash picture and loads the chat client's saved conversations and groups.
 * After about two seconds it opens the guide screen if the stored version is older than the
 * installed one, and the home screen otherwise. The version check runs on the main thread when the
 * timer completes.
 */
package com.calnelia.dcpro.view.impl.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import com.orhanobut.hawk.Hawk;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseActivity;
import com.hyphenate.chat.EMClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;

import dc.framework.utils.SysUtils;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity{


    private static final String KEY_FIRST_INSTALL = "IS_FIRST_INSTALL";
    private static final String KEY_CURRENT_VERSION = "CURRENT_VERSION";

    private ImageView splashImage;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_splash;
    }

    @Override
    protected int setToolBarLayoutId() {
        return -1;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // The full-screen flag hides the status bar while the splash is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        splashImage = (ImageView) findViewById(R.id.image);
        splashImage.setImageResource(R.drawable.bg_splash);
    }

    @Override
    protected void initData() {
        super.initData();
        EMClient.getInstance().chatManager().loadAllConversations();
        EMClient.getInstance().groupManager().loadAllGroups();
        goToNextPage();
    }

    private void goToNextPage() {

        // interval emits 0 after one second and 1 after two; take(2) then completes, and
        // completion triggers navigation. map turns the ticks into 2 and 1, but onNext ignores
        // them.
        Observable.interval(1L, TimeUnit.SECONDS)
                .take(2).map(new Func1<Object, Object>() {
            @Override
            public Object call(Object o) {
                return 2 - (long) o;
            }
        }).doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        // Navigation is skipped if the activity is already finishing, for example
                        // when it was closed during the delay.
                        if (!isFinishing()) {
                            String cached = (String) Hawk.get(KEY_CURRENT_VERSION);
                            // A missing or empty stored version counts as "0". For example, a
                            // first launch with version code 12 compares 0 < 12 and opens the
                            // guide.
                            String current = TextUtils.isEmpty(cached) ? "0" : cached;
                            Integer currentVersion = Integer.valueOf(current);
                            if (currentVersion < Integer.valueOf(SysUtils.getVersionCode(SplashActivity.this))) {
                                // Storing the installed version makes the guide appear once per
                                // version increase, not on every start.
                                Hawk.put(KEY_FIRST_INSTALL, false);
                                Hawk.put(KEY_CURRENT_VERSION,SysUtils.getVersionCode(SplashActivity.this));
                                startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                            } else {
                                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                            }
                            // finish removes the splash from the back stack, so Back on the next
                            // screen does not return here.
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

}
