/*
 * Verifies the user's phone by SMS code for several password flows, chosen by the "type" argument.
 * initView reads the stored user from Hawk, shows a masked phone number, and closes the screen if
 * no phone is bound. get_code sends a code under a remote business type from mapToRemoteType and
 * starts a 60-second countdown. next verifies the typed code under the same remote type. On
 * success, handleVerifySuccess branches on the local type: the trade-password types open
 * DealPwdFragment, RESET_USER_PWD returns the code to the caller as result 1010, and the rest do
 * nothing before the screen finishes.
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
import com.calnelia.dcpro.banner.VerifyCodeTimer;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.user.UserBean;
import com.calnelia.dcpro.core.SingleFragmentActivity;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.SysUtils;

public class SMSVerifyFragment extends BaseNoLazyFragment {
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.get_code)
    TextView mGetCode;
    @BindView(R.id.phone_num)
    TextView mPhoneNum;
    @BindView(R.id.next)
    TextView mNext;

    /**
     * 手势密码的校验
     */
    public static final String HAND_PWD_TYPE = "HAND_PWD";
    /**
     * 手势密码的重置
     */
    public static final String HAND_FORGET_PWD_TYPE = "HAND_FORGET_PWD";
    /**
     * 交易密码的校验
     */
    public static final String DEAL_PWD_TYPE = "DEAL_PWD";
    /**
     * 交易密码的重置
     */
    public static final String DEAL_FORGET_PWD_TYPE = "DEAL_FORGET_PWD";

    /**
     * These local type names are read from the "type" argument. They are distinct from the
     * BusinessType strings sent to the server.
     */
    public static final String USER_TYPE = "USER";
    public static final String RESET_USER_PWD_TYPE = "RESET_USER_PWD";// 登录密码修改

    /**
     * verifyType is read from arguments in initView. Each switch on it throws NullPointerException
     * if the argument is absent, so the caller must always supply "type".
     */
    private String verifyType;
    /**
     * The user is loaded once in initView. sendCode and the next button both read phoneNo from it,
     * so they depend on a user being stored.
     */
    private UserBean user;
    private VerifyCodeTimer countDownTimer;
    private AppApi userService;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_sms_verify;
    }

    @Override
    protected void initView() {
        super.initView();
        // getArguments must be non-null, so this fragment has to be started with a Bundle.
        verifyType = getArguments().getString("type");
        userService = new AppApi();
        user = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (user != null) {
            // With no bound phone the screen closes straight away. The return skips masking, which
            // would otherwise fail on an empty number.
            if (TextUtils.isEmpty(user.userInfoDTO.phoneNo)) {
                toast("请先绑定手机号");
                getActivity().finish();
                return;
            }
            String phoneNo = user.userInfoDTO.phoneNo;
            try {
                // The code keeps characters 0 to 2 and 7 to 10, so "13812345678" becomes
                // "138****5678". A number shorter than 11 characters throws, the toast appears,
                // and the unmasked number is shown.
                phoneNo = phoneNo.substring(0, 3).intern() + "****" + phoneNo.substring(7, 11).intern();
            } catch (StringIndexOutOfBoundsException e) {
                toast("电话号码有误");
            }
            mPhoneNum.setText("请用" + phoneNo + "接收验证码");
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.code, R.id.get_code, R.id.next})
    public void click(View v) {

        switch (v.getId()) {
            case R.id.get_code:
                //获取验证码
                sendCode();
                break;
            case R.id.next:
                //下一步
                if (!TextUtils.isEmpty(mCode.getText().toString().trim())) {
                    verifyCode(user.userInfoDTO.phoneNo, mCode.getText().toString().trim(), verifyType);
                } else {
                    toast("验证码不能为空");
                }
                break;
        }
    }

    /**
     * 发送验证码
     */
    public void sendCode() {
        // The phone format is checked locally first, so no request goes out for a malformed
        // number.
        if (SysUtils.isMobileNO(user.userInfoDTO.phoneNo)) {
            RxHelper.toSubscribe(userService.sendSmsCode(user.userInfoDTO.phoneNo, mapToRemoteType(verifyType)), new LoadingSubscriber(getActivity()) {
                @Override
                protected void _onNext(Object o) {
                    // The timer is created only after the server confirms sending. It runs for
                    // 60,000 ms with 1,000 ms ticks and drives the mGetCode label.
                    countDownTimer = new VerifyCodeTimer(60 * 1000L, 1000L, mGetCode, getActivity());
                    countDownTimer.start();
                    toast("验证码已发送");
                }
            }, true);
        } else {
            toast("手机号格式错误");
        }
    }

    /**
     * Local type names map to server codes here. The HAND_PWD and HAND_FORGET_PWD types share
     * RESET_HAND_PWD, and the DEAL_PWD and DEAL_FORGET_PWD types share RESET_TRADE_PWD. An
     * unrecognised type yields "".
     */
    public String mapToRemoteType(String type) {
        String remoteType = "";
        switch (type) {
            case HAND_PWD_TYPE:
                remoteType = BusinessType.RESET_HAND_PWD;
                break;
            case DEAL_PWD_TYPE:
                remoteType = BusinessType.RESET_TRADE_PWD;
                break;
            case HAND_FORGET_PWD_TYPE:
                remoteType = BusinessType.RESET_HAND_PWD;
                break;
            case DEAL_FORGET_PWD_TYPE:
                remoteType = BusinessType.RESET_TRADE_PWD;
                break;
            case USER_TYPE:
                remoteType = BusinessType.PROOF_USER;
                break;
            case RESET_USER_PWD_TYPE:
                remoteType = BusinessType.RESET_USER_PWD;
                break;
        }
        return remoteType;
    }

    /**
     * 校验验证码
     */
    public void verifyCode(String phone, final String code, final String type) {
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(phone)) {
            if (SysUtils.isMobileNO(phone)) {
                // The same mapping is used as in sendCode, so a code is checked under the same
                // business type it was sent for.
                RxHelper.toSubscribe(userService.verifySmsCode(phone, mapToRemoteType(type), code), new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        toast("校验成功");
                        // handleVerifySuccess runs before finish, so any screen it starts opens
                        // while this one is still on the stack.
                        handleVerifySuccess(code);
                        getActivity().finish();
                    }
                }, true);
            } else {
                toast("手机号格式错误");
            }
        } else {
            toast("手机号或验证码不能为空");
        }
    }

    //跳到设置新密码页面
    public void handleVerifySuccess(String code) {
        // Only three local types do anything after success. The HAND_PWD, HAND_FORGET_PWD and USER
        // types fall through, and verifyCode then just closes the screen.
        switch (verifyType) {
            case HAND_PWD_TYPE:
                break;
            case DEAL_PWD_TYPE:
                Bundle bundle = new Bundle();
                // DEAL_PWD_TYPE opens DealPwdFragment without the code, while DEAL_FORGET_PWD_TYPE
                // below also passes the verified code.
                bundle.putBoolean("hasPwd", false);
                SingleFragmentActivity.start(getActivity(), DealPwdFragment.class.getName(), bundle);
                break;
            case HAND_FORGET_PWD_TYPE:
                break;
            case DEAL_FORGET_PWD_TYPE:
                bundle = new Bundle();
                bundle.putBoolean("hasPwd", false);
                bundle.putString("code", code);
                SingleFragmentActivity.start(getActivity(), DealPwdFragment.class.getName(), bundle);
                break;
            case USER_TYPE:
                break;
            case RESET_USER_PWD_TYPE:
                // The result code 1010 and the "isSetPwd" and "code" extras are exactly what
                // LoginPwdFragment.onActivityResult checks before it switches to new-password
                // mode.
                Intent intent = new Intent();
                intent.putExtra("isSetPwd", true);
                intent.putExtra("code", code);
                getActivity().setResult(1010, intent);
                getActivity().finish();
                break;
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.sms);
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
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled so that its ticks stop updating the label of a destroyed
        // view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
