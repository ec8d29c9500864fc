/*
 * Changes the login password in two phases driven by the settingNewPwd flag. In the first phase
 * the user types the current password. verifyOldPwd sends its MD5 to the server, and on success
 * keeps the plain text and switches the same input field to new-password mode. Alternatively,
 * forget_pwd opens SMSVerifyFragment for result. A matching result brings back an SMS code and
 * switches to new-password mode without the old password. In the second phase, changePwd sends the
 * new hash, the SMS code and the old hash, using empty strings for absent ones, then clears the
 * stored session and sends the user to the login screen.
 */
package com.calnelia.dcpro.view.impl.me.password;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.banner.AccountHelper;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.view.impl.login.ActivityLogin;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.SysUtils;

public class LoginPwdFragment extends BaseNoLazyFragment {
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.password)
    EditText mPwd;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.next)
    TextView mNext;
    @BindView(R.id.forget_pwd)
    TextView mForgetPwd;

    /**
     * Filled only after the server accepts the old password. It stays empty on the SMS path, so
     * changePwd then sends "" as the old hash.
     */
    private String oldPwd = "";
    private boolean initialFlag = true;

    /**
     * Set only from the SMS verification result. It is null on the old-password path, and
     * changePwd turns that into "".
     */
    private String verifyCode;
    private boolean settingNewPwd = false;// 是否是在设置新密码的阶段
    private AppApi userService;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_login_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        // Created in initView, so both network calls rely on initView having run before any click.
        userService = new AppApi();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1011 is the request code passed at the forget_pwd launch, and 1010 is the result code
        // SMSVerifyFragment sets for RESET_USER_PWD. Any other combination, or a missing Intent,
        // leaves the screen in its current phase.
        if (requestCode == 1011 && resultCode == 1010 && data != null) {
            verifyCode = data.getStringExtra("code");
            // Defaults to true when the extra is absent, so a matching result always ends in
            // new-password mode.
            settingNewPwd = data.getBooleanExtra("isSetPwd", true);
            mPwd.setText("");
            mTitle.setText("请输入新的登录密码");
            mNext.setText("设置登录密码");
        }
    }

    @OnClick({R.id.forget_pwd, R.id.next})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.forget_pwd:
                Bundle bundle = new Bundle();
                // This literal equals SMSVerifyFragment.RESET_USER_PWD_TYPE. That is the type that
                // makes that fragment return a result here instead of opening another screen.
                bundle.putString("type", "RESET_USER_PWD");
                SingleFragmentActivity.startForResult(getActivity(), SMSVerifyFragment.class.getName(), bundle, 1011);
                break;
            case R.id.next:
                // The input is trimmed before checks, so " abc123 " counts as 6 characters and
                // passes the length rule.
                String pwd = mPwd.getText().toString().trim();
                if (!settingNewPwd) {
                    if (TextUtils.isEmpty(pwd)) {
                        toast("密码不能为空");
                        return;
                    }
                    verifyOldPwd(mPwd.getText().toString().trim());
                } else {
                    if (!TextUtils.isEmpty(pwd)) {
                        // The length is accepted from 6 to 16 inclusive. For example, 5 characters
                        // is rejected, 16 is accepted and 17 is rejected.
                        if (pwd.length() < 6 || pwd.length() > 16) {
                            toast("密码为6到16位");
                            return;
                        }
                        // The composition check is delegated to SysUtils.ispsd. It runs only after
                        // the length check has passed.
                        if (!SysUtils.ispsd(pwd)) {
                            toast("密码为数字加字母的组合");
                            return;
                        }
                    } else {
                        toast("密码不能为空");
                        return;
                    }
                    changePwd(pwd);
                }
                break;
        }
    }

    /**
     * 验证旧密码是否正确
     */
    public void verifyOldPwd(final String pwd) {
        // Only the MD5 digest of the typed password is sent, tagged with BusinessType.USER_PWD.
        RxHelper.toSubscribe(userService.verifyPwd(SysUtils.getMD5(pwd), BusinessType.USER_PWD), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // The plain text is kept rather than the hash, because changePwd hashes it again
                // when building the update request.
                oldPwd = pwd;
                //跳到设置密码界面
                mPwd.setText("");
                mTitle.setText("请输入新的登录密码");
                mNext.setText("设置登录密码");
                // Flipping the flag last means the next tap on the button validates and submits a
                // new password instead of re-verifying.
                settingNewPwd = true;
            }

            // All three _onError overloads are overridden, so every error path shows the retry
            // title. Each calls super first to keep the base handling.
            @Override
            protected void _onError(String message, String code) {
                super._onError(message, code);
                showErrorTitle();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                showErrorTitle();
            }

            @Override
            protected void _onError(String message, String code, boolean showMsg) {
                super._onError(message, code, showMsg);
                showErrorTitle();
            }
        }, true);
    }

    /**
     * 修改密码
     */
    public void changePwd(String newPwd) {
        // Null or empty inputs become "" instead of an MD5 of nothing. After the old-password path
        // verifyCode is empty, and after the SMS path oldPwd is empty, so normally only one of
        // them carries a value.
        RxHelper.toSubscribe(userService.updatePwd(TextUtils.isEmpty(newPwd) ? "" : SysUtils.getMD5(newPwd), TextUtils.isEmpty(verifyCode) ? "" : verifyCode, TextUtils.isEmpty(oldPwd) ? "" : SysUtils.getMD5(oldPwd), BusinessType.USER_PWD), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                toast("修改登录密码成功");
                // On success the session is discarded: account info is cleared, and the Hawk
                // user-info and token keys are nulled. The user-info key is the same one
                // SMSVerifyFragment reads at startup. The user must then log in again with the new
                // password.
                AccountHelper.clearUserInfo(getActivity());
                Hawk.put("com.calnelia.dcpro.utils.Constants_USerInfo_Key", null);
                Hawk.put("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key", null);
                ActivityLogin.start(getActivity());
                getActivity().finish();
            }
        }, true);
    }

    /**
     * This is shared by all error callbacks, and it only changes the heading text. The typed
     * password stays in the field.
     */
    public void showErrorTitle() {
        mTitle.setText(R.string.pwd_error_again);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.login_pwd);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mImmersionBar comes from the base class, and titleBar(mToolbar) lays the toolbar out
        // beneath the status bar.
        mImmersionBar.titleBar(mToolbar).init();
    }
}
