/*
 * Shows the repaid amount from the "money" argument on a completion screen. The toolbar back icon
 * and the confirm button both go through back. back closes every activity except home through
 * ActivityStack, instead of popping only this screen.
 */
package com.calnelia.dcpro.view.impl.circle.crowd;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.banner.ActivityStack;
import com.calnelia.dcpro.base.BaseNoLazyFragment;

/**
 * 众筹-还款完成
 */

public class CrowdRepaySuccessFragment extends BaseNoLazyFragment {
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.money)
    TextView mMoney;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_crowd_repay_success;
    }

    @Override
    protected void initView() {
        super.initView();
        // The amount string is shown exactly as passed in, with no formatting here.
        String money=getArguments().getString("money");
        mMoney.setText(money);
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("还款完成");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        back();
                    }
                });
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @OnClick(R.id.confirm)
    public void click() {
        back();
    }

    public void back() {
        // Both exit paths return the user to home rather than to the screen that opened this one.
        ActivityStack.finishAllExceptHome();
    }


}
