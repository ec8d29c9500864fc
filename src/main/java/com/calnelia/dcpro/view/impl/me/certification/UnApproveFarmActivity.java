/*
 * Shows a screen whose only action is an add entry. Tapping it opens AddFarmActivity and closes
 * this screen. The toolbar is part of this activity's own layout, and initToolBar gives it a title
 * and a back arrow.
 */
package com.calnelia.dcpro.view.impl.me.certification;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseActivity;

/**
 * 用来添加可做农場
 */
public class UnApproveFarmActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.menu)
    TextView menu;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_un_approve;
    }

    @Override
    protected int setToolBarLayoutId() {
        return 0;
    }

    /**
     * Returns the activity itself so that the navigation listener below can call getActivity like
     * the fragments do.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        mImmersionBar.titleBar(mToolbar)
                .init();
    }

    @Override
    protected void initToolBar(Toolbar toolbar) {
        super.initToolBar(toolbar);
        // The back arrow behaves like the system back button.
        mToolbarTitle.setText(R.string.farm_approve_text);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }


    @OnClick(R.id.ll_add)
    public void onViewClicked() {
        // finish() runs right after the new screen starts, so back from AddFarmActivity does not
        // return here.
        showActivity(AddFarmActivity.class);
        finish();
    }
}
