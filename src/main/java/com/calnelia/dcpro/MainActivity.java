/*
 * Screen that shows an icon in its toolbar and, once its data is set up, sends the request built
 * by userModel.setNickName for userId. It sends that request again when reload gets the matching
 * key. The overridden hooks give BaseActivity the layout, the toolbar container id and the toolbar
 * setup. initImmersionBar colors the status bar when the toolbar is enabled.
 */
package com.calnelia.dcpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.base.BaseActivity;

import dc.framework.http.AppConfig;
import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

public class MainActivity extends BaseActivity {


    private ImageView avatarView;

    UserRepository userModel;
    String userId;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // userModel has to exist before fetchData reads it, so reload only works after initData
        // has run.
        userModel = new UserRepository();
        fetchData();
    }

    private void fetchData() {
        RxHelper.toSubscribe(userModel.setNickName(userId), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {

            }

            @Override
            protected void _onError(String message) {

            }
        }, true);
    }

    @Override
    public void reload(String key) {
        // With the constant on the left, a null key gives false instead of throwing.
        if (AppConfig.HttpUrlConfig.updateNickName.equals(key)) {
            fetchData();
        }
    }

    @Override
    protected void initToolBar(Toolbar mToolBar) {
        // The image is looked up inside the given toolbar, not in the whole layout.
        avatarView = (ImageView) mToolBar.findViewById(R.id.image);
        avatarView.setVisibility(View.VISIBLE);
        avatarView.setImageResource(R.mipmap.ic_launcher_round);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int setToolBarLayoutId() {
        return R.id.toolbar_container;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return true;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @SuppressLint("ResourceType")
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (isToolBarEnabled()) {
            mImmersionBar.titleBar(R.id.toolbar_container)
                    .statusBarColor("#00ff00")
                    .init();
        }
    }
}
