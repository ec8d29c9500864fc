/*
 * Registration screen: it checks the phone number before asking for an SMS code, runs a one-minute
 * countdown on the code button once the code is sent, validates the whole form before submitting
 * it, and logs the new user in at once when registration returns a stored result. isPhoneValid and
 * validateRegisterForm copy the form into member strings, and sendVailCode, doRegister and
 * autoLogin read those strings, so the validators must run first. A successful login saves the
 * user and token with Hawk and opens the home screen. A failed login falls back to the login
 * screen.
 */
package com.calnelia.dcpro.view.impl.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.hawk.Hawk;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.banner.VerifyCodeTimer;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.bean.user.UserBean;
import com.calnelia.dcpro.bean.user.UserRegisterDto;
import com.calnelia.dcpro.view.impl.home.HomeActivity;
import com.calnelia.dcpro.view.impl.home.WebActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

import dc.framework.http.AppConfig;
import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.KeyboardUtils;
import dc.framework.utils.StringUtils;
import dc.framework.utils.SysUtils;
import dc.framework.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

public class ActivityRegister extends BaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.register_phone)
    EditText mPhone;
    @BindView(R.id.register_pwd)
    EditText mPassword;
    @BindView(R.id.register_vail_code)
    EditText mVailCode;
    @BindView(R.id.register_inviter)
    EditText mRecommend;
    @BindView(R.id.show_password)
    ImageView mShowPassword;
    @BindView(R.id.register)
    Button mRegister;
    @BindView(R.id.login)
    LinearLayout mLogin;
    @BindView(R.id.register_get_vail_code)
    TextView mGetVailCode;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.agreement)
    TextView mAgreement;

    /**
     * Snapshots of the form taken during validation; the request methods read these rather than
     * the EditTexts, so they always carry the last validated input.
     */
    private String phone;
    private String vailCode;
    private String recommend;
    String registrationId;
    String countryCode ;
    private String password;
    private String passwordAgain;
    private UserRepository registerService;

    /**
     * Starts true to match the masked password field; the show_password branch of click flips it
     * on each tap.
     */
    private boolean passwordHidden = true;
    private VerifyCodeTimer countDownTimer;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_register;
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
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(topView).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Built with a 60 000 ms total and a 1 000 ms tick, bound to the code button.
        countDownTimer = new VerifyCodeTimer(60 * 1000, 1 * 1000, mGetVailCode, this);

        SpannableString spannableString = new SpannableString(getResources().getString(R.string.agreement));
        // The span ranges are fixed character offsets into R.string.agreement: characters 9 to 17
        // and 19 to 24 (end exclusive) become links. Editing that string or translating it needs
        // new offsets, and a text shorter than 25 characters makes setSpan throw. Each link URL is
        // the server base URL joined to a path from AppConfig.
        spannableString.setSpan(new LinkSpan(this, String.format("%s%s", AppConfig.HttpUrlConfig.server_url, AppConfig.HttpUrlConfig.webProtocol), "服务协议"), 9, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new LinkSpan(this, String.format("%s%s", AppConfig.HttpUrlConfig.server_url, AppConfig.HttpUrlConfig.webrivacy), "隐私协议"), 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAgreement.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, and
        // the links would not respond.
        mAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    //超链接span
    class LinkSpan extends ClickableSpan {

        private String url;
        private String title;
        private Context context;

        public LinkSpan(Context context, String url, String title) {
            this.context = context;
            this.url = url;
            this.title = title;
        }

        /**
         * Keeps the default link drawing from super, then replaces the colour with one fixed value
         * and removes the underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#857BFF"));
            ds.setUnderlineText(false);
        }

        /**
         * Opens the URL in WebActivity with the context given at construction, which is this
         * activity.
         */
        @Override
        public void onClick(View widget) {
            WebActivity.startWithUrl(context,url);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        registerService = new UserRepository();
    }

    /**
     * One handler for all five clickable views, chosen by view id; the generated binding forwards
     * each click here.
     */
    @OnClick({R.id.back, R.id.login, R.id.register, R.id.register_get_vail_code, R.id.show_password})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.show_password:
                if (passwordHidden) {
                    mShowPassword.setImageResource(R.drawable.ic_login_eye_open);
                    // The caret position is read before the transformation is switched and
                    // restored after it, because changing the transformation method can move the
                    // caret.
                    int index = mPassword.getSelectionStart();
                    mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mPassword.setSelection(index);
                    passwordHidden = false;
                } else {
                    int index = mPassword.getSelectionStart();
                    mShowPassword.setImageResource(R.drawable.ic_login_eye_close);
                    mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mPassword.setSelection(index);
                    passwordHidden = true;
                }
                break;
            case R.id.register:
                // doRegister runs only when every check passes, since it sends the strings that
                // validateRegisterForm has just stored.
                if (validateRegisterForm())
                    doRegister();
                break;
            case R.id.login:
                // Opens the login screen and finishes this one, so pressing back there does not
                // return here.
                ActivityLogin.start(this);
                finish();
                break;
            case R.id.register_get_vail_code:
                if (isPhoneValid())
                    sendVailCode();
                // The keyboard is closed whether or not the number passed the check.
                KeyboardUtils.closeInputMethod(this);
                break;
        }
    }

    //手机校验
    private boolean isPhoneValid() {
        // Stores the number in phone, which sendVailCode then sends; an empty field and a
        // malformed number each get their own toast.
        phone = mPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showNormalShort(this, R.string.please_input_login_username);
            return false;
        }
        if (!SysUtils.isMobileNO(phone)) {
            ToastUtils.showNormalShort(this, R.string.please_input_phone_format);
            return false;
        }
        return true;
    }


    private void sendVailCode() {
        // The purpose string REGISTER goes with the phone number. The countdown starts only in
        // _onNext, so a failed request leaves the button clickable.
        RxHelper.toSubscribe(registerService.sendSmsCode(phone, "REGISTER"), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object obj) {
                startCountdown();
                ToastUtils.showNormalShort(ActivityRegister.this, R.string.already_send_sms_code);
            }

            @Override
            protected void _onError(String title, String message) {
                super._onError(title, message);
            }

            // This overload ignores the showLog it receives and always passes true to the
            // superclass.
            @Override
            protected void _onError(String title, String message, boolean showLog) {
                super._onError(title, message, true);
            }

        }, true);
    }

    /**
     * Length of the countdown in ticks: it limits the interval through take and is the base for
     * the seconds shown.
     */
    int countdownSeconds = 60;
    private Subscription countdownSubscription;

    //验证码倒计时
    private void startCountdown() {
        // interval fires once at once and then every second, and take(60) stops it after 60 ticks.
        // map turns tick t into 60 - t - 1, so the button shows 59s, 58s and so on down to 0s.
        // onCompleted then restores the label and makes the button clickable. Results are observed
        // on the main thread because they change a view.
        countdownSubscription = Observable
                .interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(countdownSeconds)
                .map(new Func1() {
                    @Override
                    public Object call(Object time) {
                        return countdownSeconds - (Long) time - 1;
                    }
                })
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        mGetVailCode.setClickable(true);
                        mGetVailCode.setText(R.string.get_vail_code);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object time) {
                        updateCountdown((Long) time);
                    }

                    // The button is disabled on every tick, starting with the first one at zero
                    // delay, so no new code can be requested until the countdown completes.
                    void updateCountdown(Long time) {
                        mGetVailCode.setText(time + "s");
                        mGetVailCode.setClickable(false);
                    }
                });
    }


    //注册信息提交校验
    private boolean validateRegisterForm() {
        // Checks run in a fixed order and stop at the first failure with a toast for it; each
        // value that passes is stored in its member field for doRegister.
        phone = mPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showNormalShort(this, R.string.please_input_login_username);
            return false;
        }
        password = mPassword.getText().toString();
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showNormalShort(this, R.string.please_input_login_password);
            return false;
        } else if (password.length() < 6 || password.length() > 16) {
            ToastUtils.showNormalShort(this, R.string.pwd_length_error_hint);
            return false;
        }
        // After the length check, SysUtils.ispsd must also accept the password, or a fixed message
        // is shown.
        if (!SysUtils.ispsd(password)){
            toast("密码为数字加字母的组合");
            return false;
        }
        passwordAgain = etPwdAgain.getText().toString();
        if (StringUtils.isEmpty(passwordAgain)) {
            ToastUtils.showNormalShort(this, R.string.please_input_login_password_again);
            return false;
        } else if (!password.equals(passwordAgain)) {
            ToastUtils.showNormalShort(this, R.string.twice_input_pwd_error_hint);
            return false;
        }
        vailCode = mVailCode.getText().toString();
        if (StringUtils.isEmpty(vailCode)) {
            ToastUtils.showNormalShort(this, R.string.please_input_valid_code);
            return false;
        }
        // The inviter field is not checked and may be empty.
        recommend = mRecommend.getText().toString();

        return true;
    }

    private void doRegister() {
        // The push registration id is read at submit time and sent with the client type, device
        // model, system version and product name.
        registrationId = JPushInterface.getRegistrationID(this);
        // Both passwords go through SysUtils.getMD5 before they are sent.
        RxHelper.toSubscribe(registerService.registerPro(phone, countryCode, SysUtils.getMD5(password), SysUtils.getMD5(passwordAgain), vailCode,
                recommend, registrationId, clientType, SysUtils.getSystemModel(), SysUtils.getSystemVersion(), productName), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object obj) {
                // Only a UserRegisterDto result is cached under the Hawk key and leads to
                // auto-login; any other result type ends the request with nothing further done.
                if (obj instanceof UserRegisterDto) {
                    Hawk.put("dc.framework.utils.Constants_RegisterDto_Key", (UserRegisterDto) obj);
                    onRegisterSuccess();
                }
            }
        }, true);

    }

    private void onRegisterSuccess() {
        ToastUtils.showNormalShort(this, R.string.register_successful_text);
        autoLogin();
    }

    String clientType = "android";
    String productName = "product";
    String loginType = "1";

    public void autoLogin() {
        // Logs in with the phone and password from the validated form, hashed the same way as at
        // registration, using loginType 1.
        RxHelper.toSubscribe(new UserRepository().loginPro(phone, SysUtils.getMD5(password), loginType), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object obj) {
                if (obj instanceof UserBean) {
                    UserBean userBean = (UserBean) obj;
                    // The saved user record holds the hashed password, not the plain text, before
                    // the whole bean is written with Hawk.
                    userBean.userInfoDTO.password = SysUtils.getMD5(password);
                    Hawk.put("com.calnelia.dcpro.utils.Constants_USerInfo_Key", userBean);
                    // The token is saved only when non-empty, so a token saved earlier is not
                    // replaced by an empty one.
                    if (!StringUtils.isEmpty(userBean.tokenId)) {
                        Hawk.put("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key", userBean.tokenId);
                    }
                    showActivity(HomeActivity.class);
                    finish();
                }
            }
            // Registration has already succeeded by this point, so a login failure sends the user
            // to the login screen instead of keeping them here.
            @Override
            protected void _onError(String message) {
                showActivity(ActivityLogin.class);
                finish();
            }
        }, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping both timers here keeps the countdown from updating the button after the
        // activity is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (countdownSubscription != null)
            countdownSubscription.unsubscribe();
    }
}
