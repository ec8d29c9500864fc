/*
 * Walks a user through resetting a password in two panels. The first panel takes a phone number
 * and requests an SMS code from UserRepository; once the server accepts, a 60-second countdown
 * runs on the get-code label. toNext hides that panel and shows the second one. toCommit checks
 * the new password locally, then sends its MD5 hash with the phone and code stored by the earlier
 * steps, and finishes with result code 1200 on success.
 */
package com.calnelia.dcpro.view.impl.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.banner.VerifyCodeTimer;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.KeyboardUtils;
import dc.framework.utils.SysUtils;
import dc.framework.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

public class ActivityForgetPwd extends BaseActivity {

    private UserRepository accountApi;
    private VerifyCodeTimer countDownTimer;

    @BindView(R.id.forget_phone)
    EditText mEditPhone;

    @BindView(R.id.forget_vail_code)
    EditText mEditVailCode;

    @BindView(R.id.forget_new_password)
    EditText mEditPassword;

    @BindView(R.id.forget_new_password_again)
    EditText mEditPasswordAgain;

    @BindView(R.id.forget_get_vail_code)
    TextView mTxtGetVailCode;

    @BindView(R.id.forget_password_layout_1)
    LinearLayout mLinearVailCode;

    @BindView(R.id.forget_password_layout_2)
    LinearLayout mLinearPassword;

    @BindView(R.id.top_view)
    View topView;

    @Override
    public Activity getActivity() {
        return this;
    }
    @Override
    protected int setLayoutId() {
        return R.layout.ac_forget_pwd;
    }

    @Override
    protected int setToolBarLayoutId() {
        return 0;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(topView)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        accountApi = new UserRepository();
        countDownTimer = new VerifyCodeTimer(60000L, 1000L, mTxtGetVailCode, this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    public void toGetVailCode(View view) {
        // Stores the trimmed number in the phone field; toNext later overwrites it from the same
        // input before toCommit sends it.
        phone = mEditPhone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请输入手机号", Toast.LENGTH_SHORT);
            return;
        }
        if(!SysUtils.isMobileNO(phone)) {
            ToastUtils.showToast(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
            return;
        }
        // The countdown and the toast run only in the success callback, so a failed send leaves
        // the label clickable for another try; the keyboard closes at once without waiting for the
        // reply.
        RxHelper.toSubscribe(accountApi.sendSmsCode(phone, "RESET_USER_PWD"), new LoadingSubscriber(ActivityForgetPwd.this) {
            @Override
            protected void _onNext(Object o) {
                startCountdown();
                ToastUtils.showNormalShort(ActivityForgetPwd.this, R.string.already_send_sms_code);
            }
        }, true);
        KeyboardUtils.closeInputMethod(ActivityForgetPwd.this);

    }

    /**
     * take() and the map below both read this, so changing it changes both the number of ticks and
     * the first value shown.
     */
    int countdownSeconds = 60;

    private Subscription countdownSubscription;

    // Ticks once per second, showing the remaining seconds until the code can be requested again
    private void startCountdown() {
        // interval has no initial delay, so the first value appears at once, and values are
        // observed on the main thread because the callbacks change the label. With 60 ticks,
        // elapsed runs 0..59 and the map turns it into 59 down to 0: elapsed 0 shows "59s" and
        // elapsed 59 shows "0s". After the 60th tick take() completes and onCompleted restores the
        // label.
        countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).take(countdownSeconds).map(new Func1() {
            @Override
            public Object call(Object value) {
                Long elapsed = (Long) value;
                return countdownSeconds - elapsed - 1L;
            }
        }).subscribe(new Observer() {
            @Override
            public void onCompleted() {
                mTxtGetVailCode.setClickable(true);
                mTxtGetVailCode.setText(R.string.get_vail_code);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object value) {
                Long remaining = (Long) value;
                mTxtGetVailCode.setText(remaining + "s");
                // Keeps the label from taking taps until onCompleted makes it clickable again.
                mTxtGetVailCode.setClickable(false);
            }
        });
    }

    private String phone;
    private String vailCode;
    /**
     * Only checks that phone and code are non-empty and then switches panels; no request is made
     * here, and the code first reaches the server in toCommit. Empty input returns silently, with
     * no toast.
     */
    public void toNext(View view) {
        phone = mEditPhone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)) {
            return;
        }
        vailCode = mEditVailCode.getText().toString().trim();
        if(TextUtils.isEmpty(vailCode)) {
            return;
        }
        mLinearVailCode.setVisibility(View.GONE);
        mLinearPassword.setVisibility(View.VISIBLE);
    }

    private String password;
    private String confirmPassword;
    /**
     * Checks stop at the first failure with a toast, in this order: empty password, empty
     * confirmation, fewer than 6 characters, any space, digits only, mismatch. For example "12345"
     * fails on length, and "123456" passes length but fails as all digits. The password is not
     * trimmed, unlike the phone and code.
     */
    public void toCommit(View view) {
        password = mEditPassword.getText().toString();
        if(TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this, "请输入密码", Toast.LENGTH_SHORT);
            return;
        }
        confirmPassword = mEditPasswordAgain.getText().toString();
        if(TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showToast(this, "请确认密码", Toast.LENGTH_SHORT);
            return;
        }
        if(password.length() < 6) {
            ToastUtils.showToast(this, "密码不能少于6位", Toast.LENGTH_SHORT);
            return;
        }
        if(password.contains(" ")) {
            ToastUtils.showToast(this, "密码不能包含空格", Toast.LENGTH_SHORT);
            return;
        }
        // reject passwords made up of digits only
        if(password.matches("[0-9]+")) {
            ToastUtils.showToast(this, "密码不能位纯数字组成", Toast.LENGTH_SHORT);
            return;
        }

        if(!password.equals(confirmPassword)) {
            ToastUtils.showToast(this, "两次密码不一致", Toast.LENGTH_SHORT);
            return;
        }

        // Sends the phone and code saved by toNext, with the password's MD5 in two argument
        // positions; on success result code 1200 is set before the screen closes.
        RxHelper.toSubscribe(accountApi.resetPassword(phone, SysUtils.getMD5(password), SysUtils.getMD5(password), vailCode), new LoadingSubscriber(ActivityForgetPwd.this) {
            @Override
            protected void _onNext(Object o) {
                ActivityForgetPwd.this.setResult(1200);
                ActivityForgetPwd.this.finish();
            }
        }, true);
    }

    public void toFinish(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its ticks no longer reach the label after the activity is
        // destroyed.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
