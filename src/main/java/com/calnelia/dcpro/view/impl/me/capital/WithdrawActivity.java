/*
 * Withdraw screen that shows the cached account balance, checks on open that the user has verified
 * their real name and bound a bank card, and then runs a two-step withdrawal. The fee for the
 * typed amount has to be quoted first, either when the soft keyboard hides or on the first confirm
 * tap. After that, confirm opens ACInputPay for a password, and the returned password sends the
 * withdraw request and closes the screen on success. The feeLoaded flag links the fee query to the
 * confirm button. dispatchTouchEvent hides the keyboard when a touch lands outside the focused
 * EditText.
 */
package com.calnelia.dcpro.view.impl.me.capital;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.capital.SafeCenterBean;
import com.calnelia.dcpro.bean.user.UserBean;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.view.impl.me.bank.BankCartMySelfFragment;
import com.calnelia.dcpro.view.impl.me.certification.FragmentChooseWay;
import com.calnelia.dcpro.view.impl.pay.ACInputPay;
import com.calnelia.dcpro.widget.KeyboardHelper;
import com.calnelia.dcpro.widget.MessageDialog;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.MoneyValueFilter;
import dc.framework.utils.SysUtils;
import dc.framework.utils.ToastUtils;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.menu)
    TextView mToolbarMenu;
    @BindView(R.id.top_view)
    View mStatusBar;

    @BindView(R.id.total_money)
    TextView mTotalMoney;
    @BindView(R.id.money)
    EditText mMoney;
    @BindView(R.id.charge)
    TextView mCharge;
    @BindView(R.id.confirm)
    Button mConfirm;
    @BindView(R.id.container)
    ScrollView mContainer;

    /**
     * Set to true by the first successful fee response and stays true afterwards; later amount
     * changes are quoted again only when the keyboard hides.
     */
    private boolean feeLoaded = false;

    private AppApi safeCenterApi;
    private UserRepository fundApi;

    private MessageDialog realNameDialog;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_withdraw;
    }

    @Override
    protected int setToolBarLayoutId() {
        return R.id.toolbar_container;
    }

    @Override
    protected void initView() {
        super.initView();
        mConfirm.setText("提现");
        // The balance is shown only when a UserBean is cached under this Hawk key; otherwise the
        // view keeps its layout text.
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
            UserBean userInfo = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
            mTotalMoney.setText(SysUtils.getTwoPoint(userInfo.userInfoDTO.accountSum));
        }
        // Hiding the keyboard quotes the fee for the amount just typed; with empty text, each hide
        // shows the empty-amount toast instead.
        KeyboardHelper.setKeyboardListener(this, new KeyboardHelper.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardShown(int height) {
            }

            @Override
            public void onKeyboardHidden(int height) {
                loadFee();
            }
        });
        mMoney.setFilters(new InputFilter[]{new MoneyValueFilter()});
    }

    @Override
    protected void initData() {
        super.initData();
        safeCenterApi = new AppApi();
        fundApi = new UserRepository();
        loadSafeCenter();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mStatusBar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar(Toolbar toolbar) {
        super.initToolBar(toolbar);
        mToolbarTitle.setText(R.string.withdraw);
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.background_white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setTextColor(getResources().getColor(R.color.text_black));
        mToolbarMenu.setText(R.string.withdraw_history);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mToolbarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "withdraw");
                SingleFragmentActivity.start(WithdrawActivity.this, WithdrawHistoryFragment.class.getName(), bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void loadSafeCenter() {
        RxHelper.toSubscribe(safeCenterApi.getSafetyInfo(), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                handleSafeCenter((SafeCenterBean) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, true);
    }

    /**
     * Real name is checked first; the bank-card dialog is considered only when idNo is present.
     * Each dialog's cancel button closes the screen.
     */
    public void handleSafeCenter(SafeCenterBean safeCenter) {
        if(TextUtils.isEmpty(safeCenter.idNo)){
            if (realNameDialog == null) {
                realNameDialog = new MessageDialog.Builder(this)
                    .setCancelable(true)
                    .setSecondButton(R.id.cancel, getResources().getString(R.string.cancel))
                    .setFirstButton(R.id.confirm, "去实名")
                    .setMessage(R.id.content, "")
                    .setTitle(R.id.title, "检测到您未实名认证")
                    .setLayoutId(R.layout.view_dialog)
                    .create();
            }else{
                realNameDialog.showIfHidden();
            }
            // The listener is set again on every call, on a newly built dialog or on the reused
            // one.
            realNameDialog.setListener(new MessageDialog.OnDialogButtonListener() {
                @Override
                public void onSecondButtonClick() {
                    realNameDialog.hide();
                    finish();
                }

                @Override
                public void onFirstButtonClick() {
                    realNameDialog.hide();
                    SingleFragmentActivity.start(getActivity(), FragmentChooseWay.class.getName(), null);
                }
            });
        } else if (safeCenter.bankCardList.size() == 0) { // 未绑定银行卡
            final MessageDialog dialog = new MessageDialog.Builder(this)
                    .setCancelable(true)
                    .setSecondButton(R.id.cancel, getResources().getString(R.string.cancel))
                    .setFirstButton(R.id.confirm, "去绑定")
                    .setMessage(R.id.content, "")
                    .setTitle(R.id.title, "检测到您未绑定银行卡")
                    .setLayoutId(R.layout.view_dialog)
                    .create();
            dialog.setListener(new MessageDialog.OnDialogButtonListener() {
                @Override
                public void onSecondButtonClick() {
                    dialog.hide();
                    finish();
                }

                @Override
                public void onFirstButtonClick() {
                    dialog.hide();
                    Bundle bundle = new Bundle();
                    // Opens the bank-card fragment with an empty bundle.
                    SingleFragmentActivity.start(getActivity(), BankCartMySelfFragment.class.getName(),
                            bundle);

                }
            });
        }
    }

    @OnClick({
            R.id.confirm,
            R.id.container
    })
    public void click(View view) {
        // A tap on the container just hides the keyboard. Confirm needs two taps the first time:
        // the first quotes the fee, and once feeLoaded is true, a tap hides the keyboard and asks
        // for the password.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.container:
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            case R.id.confirm:
                if (feeLoaded) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    openPasswordInput();
                } else {
                    loadFee();
                }
                break;
        }
    }

    public void openPasswordInput() {
        if (!TextUtils.isEmpty(mMoney.getText().toString())) {
            // Request code 1007 is matched in onActivityResult to pick up the password.
            startActivityForResult(new Intent(this, ACInputPay.class), 1007);
        } else {
            ToastUtils.showToast(this, "金额不能为空", 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks whether the keyboard should hide; the event is then dispatched
        // normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its bounds
     * in window coordinates; a null or non-EditText focus gives false. The bounds checks are
     * strict, so an edge counts as outside. For example, a box at (40, 300) of size 600x120 gives
     * right 640 and bottom 420, so (100, 350) is inside and (100, 420) is outside.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean atout = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                atout = false;
            } else {
                atout = true;
            }
        }
        return atout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Withdraws only when all of these hold: the 1007 request, a result code equal to
        // ACInputPay.requestCode, returned data and a non-empty password.
        if (data != null && requestCode == 1007 && resultCode == ACInputPay.requestCode) {
            String password = data.getStringExtra("password");
            if (!TextUtils.isEmpty(password))
                withdraw(password);
        }
    }

    public void withdraw(String password) {
        // Sends the trimmed amount text with the password; on success it shows a toast and closes
        // the screen.
        RxHelper.toSubscribe(fundApi.withdraw(mMoney.getText().toString().trim(), password), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                ToastUtils.showToast(getActivity(), "提现成功！", 0);
                finish();
            }
        }, true);
    }

    /**
     * Empty text only shows a toast. Otherwise the response marks the fee as loaded, shows it in
     * mCharge and repeats it in a toast.
     */
    public void loadFee() {
        if (!TextUtils.isEmpty(mMoney.getText().toString())) {
            RxHelper.toSubscribe(fundApi.queryFee(mMoney.getText().toString().trim()), new LoadingSubscriber(this) {
                @Override
                protected void _onNext(Object o) {
                    feeLoaded = true;
                    mCharge.setText(SysUtils.goToString(o));
                    mConfirm.setText("提现");
                    toast("手续费为" + SysUtils.goToString(o) + "点击提现");
                }
            }, true);
        } else {
            toast("金额不能为空");
        }
    }

    /**
     * Launches this screen from any Context with a plain Intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        context.startActivity(intent);
    }
}
