/*
 * Leads the user through up to three entries in one password field: the old password (only when
 * "hasPwd" is set), the new one, and the new one again. showStep records the current step, clears
 * the field and relabels the screen, and onClick checks each entry as six digits before moving
 * between steps. The old password is checked with the server before it is kept. The final call
 * sends MD5 hashes of the new and old passwords together with any SMS code.
 */
package com.calnelia.dcpro.view.impl.me.password;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.core.SingleFragmentActivity;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.SysUtils;

/**
 * 交易密码: sets or changes the 6-digit trade password. Arguments: "hasPwd" (a trade password
 * exists, so the old one is asked for first) and "code" (an SMS code verified by
 * SMSVerifyFragment, which proves the user instead of the old password). The new password is typed
 * twice.
 */
public class DealPwdFragment extends BaseNoLazyFragment implements View.OnClickListener {

    /**
     * The steps in entry order; step holds one of them and decides what onClick does with the
     * typed value.
     */
    private static final int STEP_OLD = 0;
    private static final int STEP_NEW = 1;
    private static final int STEP_CONFIRM = 2;

    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private TextView mTitle;
    private EditText mPwd;
    private TextView mNext;
    private TextView mForgetPwd;

    private AppApi userService;
    private int step;
    private String verifyCode;
    /**
     * Stays empty until the server accepts the old password, so it is still empty at changePwd
     * when the user had no password or came by the SMS route.
     */
    private String oldPwd = "";
    private String newPwd = "";

    @Override
    protected int setLayoutId() {
        return R.layout.fm_deal_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar = (Toolbar) mRootView.findViewById(R.id.toolbar_container);
        mToolbarTitle = (TextView) mRootView.findViewById(R.id.toolbar_title);
        mTitle = (TextView) mRootView.findViewById(R.id.title);
        mPwd = (EditText) mRootView.findViewById(R.id.password);
        mNext = (TextView) mRootView.findViewById(R.id.next);
        mForgetPwd = (TextView) mRootView.findViewById(R.id.forget_pwd);
        mNext.setOnClickListener(this);
        mForgetPwd.setOnClickListener(this);

        userService = new AppApi();
        Bundle args = getArguments();
        // Missing arguments count as no existing password and no code, so the screen starts at the
        // new-password step.
        boolean hasPwd = args != null && args.getBoolean("hasPwd", false);
        verifyCode = args == null ? null : args.getString("code");
        showStep(hasPwd ? STEP_OLD : STEP_NEW);
    }

    private void showStep(int step) {
        this.step = step;
        // The field is cleared on every step change, so the previous entry is not submitted again
        // as the next one.
        mPwd.setText("");
        switch (step) {
            case STEP_OLD:
                mTitle.setText("请输入原交易密码");
                mNext.setText(R.string.next);
                mForgetPwd.setVisibility(View.VISIBLE);
                break;
            case STEP_NEW:
                mTitle.setText("请设置6位数字交易密码");
                mNext.setText(R.string.next);
                mForgetPwd.setVisibility(View.GONE);
                break;
            case STEP_CONFIRM:
                mTitle.setText("请再次输入交易密码");
                mNext.setText("设置交易密码");
                mForgetPwd.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_pwd:
                // SMS verification opens a new trade password screen with the verified code.
                Bundle bundle = new Bundle();
                bundle.putString("type", SMSVerifyFragment.DEAL_FORGET_PWD_TYPE);
                SingleFragmentActivity.start(getActivity(), SMSVerifyFragment.class.getName(), bundle);
                // Closing here takes this screen off the back stack, so the user does not return
                // to the unfinished old-password step.
                getActivity().finish();
                break;
            case R.id.next:
                // trim drops only outer spaces; "12 345" still fails below, because the inner
                // space is not a digit.
                String pwd = mPwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    toast("密码不能为空");
                    return;
                }
                // For example, "12345" fails on length, "12a456" fails on isDigitsOnly, and
                // "123456" passes.
                if (pwd.length() != 6 || !TextUtils.isDigitsOnly(pwd)) {
                    toast("交易密码为6位数字");
                    return;
                }
                if (step == STEP_OLD) {
                    verifyOldPwd(pwd);
                } else if (step == STEP_NEW) {
                    newPwd = pwd;
                    showStep(STEP_CONFIRM);
                } else if (!pwd.equals(newPwd)) {
                    toast(getString(R.string.twice_input_pwd_error_hint));
                    showStep(STEP_NEW);
                } else {
                    changePwd();
                }
                break;
        }
    }

    /**
     * 验证原交易密码
     */
    private void verifyOldPwd(final String pwd) {
        // Only the MD5 hash of the entry is sent. The plain value is kept in oldPwd after the
        // server accepts it, for use in changePwd.
        RxHelper.toSubscribe(userService.checkPayPassword(SysUtils.getMD5(pwd), BusinessType.TRADE_PWD), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                oldPwd = pwd;
                showStep(STEP_NEW);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // On failure the step stays STEP_OLD, so the next entry is checked again.
                mPwd.setText("");
                mTitle.setText(R.string.pwd_error_again);
            }
        }, true);
    }

    /**
     * 修改交易密码: proven by the old password, or by the SMS code when there is none.
     */
    private void changePwd() {
        // A missing code or old password is sent as an empty string, not null; the old password is
        // hashed like the new one.
        RxHelper.toSubscribe(userService.updatePayPassword(SysUtils.getMD5(newPwd),
                TextUtils.isEmpty(verifyCode) ? "" : verifyCode,
                TextUtils.isEmpty(oldPwd) ? "" : SysUtils.getMD5(oldPwd),
                BusinessType.TRADE_PWD), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                toast("设置交易密码成功");
                getActivity().finish();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // After a server error the user restarts at the new-password step, and oldPwd is
                // kept, so the old password is not asked for again.
                showStep(STEP_NEW);
            }
        }, true);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.deal_pwd);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from the toolbar goes through the activity's back handling, the same path
                // as the system back key.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }
}
