/*
 * Signs a user in with phone and password and keeps the result for other screens. click sorts taps
 * on five views by id. On the login path, validateInput stores the phone and password in fields,
 * and login then sends them with the password's MD5. A UserBean reply is saved through Hawk, the
 * chat account is created and signed into, and the activity finishes with RESULT_LOGIN_SUCCESS.
 * Leaving by the back view or system back clears the saved user entry instead.
 */
package com.calnelia.dcpro.view.impl.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.chat.ChatManager;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.user.UserBean;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.StringUtils;
import dc.framework.utils.SysUtils;
import dc.framework.utils.ToastUtils;

public class ActivityLogin extends BaseActivity {
    /**
     * Request and result codes for callers that use startForResult; a successful login sets
     * RESULT_LOGIN_SUCCESS.
     */
    public static final int REQUEST_CODE_LOGIN = 0x1024;
    public static final int RESULT_LOGIN_SUCCESS = 0x1025;

    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.login_phone)
    EditText mPhone;

    @BindView(R.id.login_pwd)
    EditText mPassword;

    @BindView(R.id.show_password)
    ImageView mShowPassword;

    @BindView(R.id.forget_pwd)
    TextView mForgetPassword;

    @BindView(R.id.login)
    Button mLogin;

    @BindView(R.id.register)
    TextView mRegiser;

    @BindView(R.id.back)
    ImageView mBack;

    /**
     * Tracks which transformation the password field has, starting as masked.
     */
    private boolean passwordHidden = true;

    @Override
    protected void initView() {
        super.initView();
    }

    private UserRepository accountApi;
    @Override
    protected void initData() {
        super.initData();
        accountApi= new UserRepository();
    }

    @OnClick({R.id.back,R.id.register, R.id.login, R.id.forget_pwd, R.id.show_password})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                logout();
                break;
            case R.id.show_password:
                if(passwordHidden) {
                    mShowPassword.setImageResource(R.drawable.ic_login_eye_open);
                    // The caret position is read before the transformation is swapped and set
                    // again afterwards, so showing or hiding the text leaves the caret where it
                    // was.
                    int pos = mPassword.getSelectionStart();
                    HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    mPassword.setTransformationMethod(method);
                    mPassword.setSelection(pos);
                    passwordHidden = false;
                } else {
                    int pos = mPassword.getSelectionStart();
                    mShowPassword.setImageResource(R.drawable.ic_login_eye_close);
                    PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
                    mPassword.setTransformationMethod(method);
                    mPassword.setSelection(pos);
                    passwordHidden = true;
                }
                break;
            case R.id.forget_pwd:
                startActivity(new Intent(this, ActivityForgetPwd.class));
                break;
            case R.id.login:
                if(validateInput())
                    login();
                break;
            case R.id.register:
                // Register replaces this screen by finishing it, while forgot-password opens on
                // top and returns here.
                startActivity(new Intent(this, ActivityRegister.class));
                finish();
                break;
        }
    }

    // 验证输入
    private boolean validateInput() {
        // Fills the phone and password fields that login() reads, so login must follow a
        // successful call. Values are taken as typed, without trimming, and only emptiness is
        // checked.
        phone = mPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showNormalShort(ActivityLogin.this, R.string.please_input_login_username);
            return false;
        }

        password = mPassword.getText().toString();
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showNormalShort(ActivityLogin.this, R.string.please_input_login_password);
            return false;
        }

        return true;
    }

    public void login(){
        RxHelper.toSubscribe(accountApi.loginPro(phone,SysUtils.getMD5(password),loginType), new LoadingSubscriber(ActivityLogin.this){
            @Override
            protected void _onNext(Object o) {
                // A reply that is not a UserBean is ignored and the screen stays open.
                if (o instanceof UserBean) {
                    UserBean userBean = (UserBean) o;
                    // The MD5 of the typed password is written into the user info before it is
                    // stored. tokenId is stored separately only when it is non-empty, so an empty
                    // token leaves any earlier stored value in place.
                    userBean.userInfoDTO.password = SysUtils.getMD5(ActivityLogin.this.password);
                    Hawk.put("com.calnelia.dcpro.utils.Constants_USerInfo_Key", userBean);
                    if(!StringUtils.isEmpty(userBean.tokenId)) {
                        Hawk.put("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key", userBean.tokenId);
                    }
                    // the chat session belongs to the account (AccountHelper ends it with the account)
                    ChatManager.getInstance().createAccount2(userBean.huanxinUsername, userBean.huanxinPassword);
                    ChatManager.getInstance().login2(userBean.huanxinUsername, userBean.huanxinPassword);
                    ActivityLogin.this.setResult(RESULT_LOGIN_SUCCESS);
                    ActivityLogin.this.finish();
                }
            }
        },true);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
    @Override
    protected int setLayoutId() {
        return R.layout.ac_login;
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
        mImmersionBar
                .titleBar(topView)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private String phone;
    private String password;
    String loginType = "1";
    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if a login screen is already in the task, the activities above
     * it are closed instead of a new one being stacked on top.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ActivityLogin.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }

    public static void startForResult(Activity activity, int requestcode) {
        Intent starter = new Intent(activity, ActivityLogin.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(starter, requestcode);
    }

    /**
     * System back also goes through logout, so leaving this screen either way clears the saved
     * user info.
     */
    @Override
    public void onBackPressed() {
        logout();
    }

    private void logout() {
        // Writes null under the same key that login() uses for the UserBean.
        Hawk.put("com.calnelia.dcpro.utils.Constants_USerInfo_Key", null);
        finish();
    }
}
