/*
 * Base activity that fixes the setup order for every screen: the no-title window feature,
 * registration on the activity stack and event bus, the layout, view binding, the optional
 * toolbar, then the subclass hooks initView, the immersion bar, initData and setListener.
 * onDestroy undoes each registration and cancels every tracked subscription. On EMUI 3.1 devices a
 * settings observer recolours the navigation bar when the user hides or shows it. Each instance
 * also listens on RxBus for RefreshTokenEvent and reruns initData, but only while it is the top
 * activity.
 */
package com.calnelia.dcpro.base;

import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.calnelia.dcpro.banner.ActivityStack;
import com.calnelia.dcpro.bean.user.UserBean;
import com.calnelia.dcpro.jpush.RefreshTokenEvent;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OSUtils;
import com.umeng.socialize.UMShareAPI;

import rx.functions.Action1;
import rx.Subscription;

import dc.framework.event.EventBus;
import dc.framework.http.RxBus;
import dc.framework.utils.KeyboardUtils;
import dc.framework.utils.ToastUtils;
import dc.framework.utils.ToolbarBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements BaseView{
    /**
     * Subclasses add their subscriptions here; onDestroy unsubscribes every one that is still
     * active.
     */
    protected List<Subscription> mSubscriptions = new ArrayList<>();
    /**
     * Stays null when setupToolbar skips building a toolbar.
     */
    protected Toolbar mToolbar;

    private UserBean userBean;

    //构建方法
    protected abstract int setToolBarLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityStack.push(this);
        // The content must be set before ButterKnife binds, because binding looks up views in it.
        setContentView(setLayoutId());
        EventBus.register(this);
        ButterKnife.bind(this);
        setupToolbar(setToolBarLayoutId());
        initView();
        // The immersion bar is applied after initView and before initData, so data loading sees
        // the final bar setup.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initData();
        setListener();
        // onDestroy unregisters under the same check, so registration and removal always match.
        if (OSUtils.isEMUI3_1()) {
            //华为EMUI3.1导航栏状态监听
            getContentResolver().registerContentObserver(Settings.System.getUriFor(NAVIGATIONBAR_IS_MIN), true,
                    mNavigationStatusObserver);
        }
        doRxTokenEvent();

    }

    //复写方法
    protected void initData() {
    }

    protected void initView() {
    }

    protected void setListener() {
    }

    protected void initToolBar(Toolbar toolbar) {
    }

    /**
     * 初始化toolbar
     *
     * @param toolbarBackId -1表示不构建toolbar，
     *                      否则为xml中定义的toolbar id
     */
    protected void setupToolbar(int toolbarBackId) {
        if (toolbarBackId != -1 && isToolBarEnabled()) {
            mToolbar = ToolbarBuilder.buildId(this, toolbarBackId);
            initToolBar(mToolbar);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when isImmersionBarEnabled returned false.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        EventBus.unregister(this);
        ActivityStack.remove(this);
        if (OSUtils.isEMUI3_1()) {
            getContentResolver().unregisterContentObserver(mNavigationStatusObserver);
        }
        for (Subscription subscription : mSubscriptions) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        if(tokenSubscribe!=null&&!tokenSubscribe.isUnsubscribed())
            tokenSubscribe.unsubscribe();

        //释放输入法
            KeyboardUtils.closeInputMethod(this);
    }


    //immersion bar
    public ImmersionBar mImmersionBar;
    /**
     * Settings.System key that is 1 while the user has hidden the navigation bar.
     */
    private static final String NAVIGATIONBAR_IS_MIN = "navigationbar_is_min";

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * 华为手机的导航栏隐藏显示监听
     */
    private ContentObserver mNavigationStatusObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            int navigationBarIsMin = Settings.System.getInt(BaseActivity.this.getContentResolver(),
                    NAVIGATIONBAR_IS_MIN, 0);
            // 1 means the bar is hidden, so it becomes transparent; any other value, including the
            // default 0 when the key is absent, gives a black bar that is not full screen.
            if (navigationBarIsMin == 1) {
                //导航键隐藏了
                mImmersionBar.transparentNavigationBar().init();
            } else {
                //导航键显示了
                mImmersionBar.navigationBarColor(android.R.color.black).fullScreen(false).init();
            }
        }
    };

    /**
     * Override to return false to skip initImmersionBar; mImmersionBar then stays null.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected boolean isToolBarEnabled() {
        return true;
    }

    protected abstract int setLayoutId();

    protected void toast( String text) {
        ToastUtils.showToast(this, text, Toast.LENGTH_SHORT);
    }

    private Subscription tokenSubscribe;

    private void doRxTokenEvent() {
        // Every live BaseActivity subscribes, but only the one at the top of the stack reloads
        // itself, so initData runs once per event.
        // A top activity that is not a BaseActivity is not reloaded.
        tokenSubscribe = RxBus.getDefault().toObservable()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        // Every other event type on the shared bus is ignored.
                        if (event instanceof RefreshTokenEvent) {
                            if (ActivityStack.getTopActivity() == BaseActivity.this) {
                                initData();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the share SDK complete share and login flows that return through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Satisfies BaseView by returning this activity.
     */
    public Activity getActivity() {
        return this;
    }




    /**
     * Empty hook for subclasses to override.
     */
    public void reload(String event) {

    }

    /**
     * The payload travels under the extra key "value", which the target reads back; a null payload
     * still puts the key with a null value.
     */
    public void showActivity(Class<? extends BaseActivity> clz, Serializable serializable,int requestId) {
        Intent intent = new Intent(this.getActivity(), clz);
        Bundle bundle = new Bundle();
        bundle.putSerializable("value", serializable);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestId);

    }

    public void showActivity(Class<? extends BaseActivity> clz, Serializable serializable) {
        Intent intent = new Intent(this.getActivity(), clz);
        Bundle bundle = new Bundle();
        bundle.putSerializable("value", serializable);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Passes a null payload, so the target finds "value" set to null.
     */
    public void showActivity(Class<? extends BaseActivity> clz) {
        showActivity(clz, null);
    }

}
