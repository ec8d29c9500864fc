/*
 * Shows a bottom-anchored, dialog-style repayment screen where the user picks a pay type from a
 * list, may type a six-digit password on an on-screen pad, and submits. start packs the pay-type
 * list, amount, application id and usable money into the Intent. initView reads them back and
 * builds the adapter and animations, so it must run before initData, which fills the list and
 * preselects its first entry. Three panels (repay, pay-way list, password) share one container and
 * are swapped by paired slide animations plus visibility changes. The pay button either opens the
 * password panel or calls submitPayment; the server reply then goes to handlePayResult, which may
 * start an external pay flow or call repayWithBalance.
 */
package com.calnelia.dcpro.view.impl.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.crowd.CrowdPay;
import com.calnelia.dcpro.bean.crowd.RepayBean;
import com.calnelia.dcpro.bean.user.UserBean;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.view.impl.circle.crowd.CrowdRepaySuccessFragment;
import com.calnelia.dcpro.view.impl.me.password.SMSVerifyFragment;
import com.storage.local.LocalStore;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.pay.PayLauncher;
import dc.framework.utils.KeyboardUtils;
import dc.framework.utils.SysUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ACRepayPay extends BaseActivity {

  @BindView(R.id.pay_way_back) ImageView mBack;
  @BindView(R.id.pay) Button mPay;
  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.pay_way_choose) TextView mTvPayType;

  /**
   * Key of the selected pay type; onPayClicked, handlePayResult and the label all switch on it. It
   * stays null if the list given to initData is empty.
   */
  private String mPayType;
  private RepayPayWayAdapter mPayWayAdapter;

  private static final String LOG_TAG = "ACFoodPay";
  @BindView(R.id.repay) RelativeLayout mRepayContainer;
  @BindView(R.id.pay_way) LinearLayout mPayWayContainer;

  @BindView(R.id.container) FrameLayout mContainer;
  @BindView(R.id.repay_close) ImageView mRepayClose;
  @BindView(R.id.pwd_close) ImageView mPwdClose;
  @BindView(R.id.num_one) TextView mNumOne;
  @BindView(R.id.num_two) TextView mNumTwo;
  @BindView(R.id.num_three) TextView mNumThree;
  @BindView(R.id.num_four) TextView mNumFour;
  @BindView(R.id.num_five) TextView mNumFive;
  @BindView(R.id.num_six) TextView mNumSix;
  @BindView(R.id.num_seven) TextView mNumSeven;
  @BindView(R.id.num_eight) TextView mNumEight;
  @BindView(R.id.num_nine) TextView mNumNine;
  @BindView(R.id.num_zero) TextView mNumZero;
  @BindView(R.id.num_delete) ImageView mNumDelete;
  @BindView(R.id.one) ImageView mOne;
  @BindView(R.id.two) ImageView mTwo;
  @BindView(R.id.three) ImageView mThree;
  @BindView(R.id.four) ImageView mFour;
  @BindView(R.id.five) ImageView mFive;
  @BindView(R.id.six) ImageView mSix;
  @BindView(R.id.password) RelativeLayout mPwdContainer;
  @BindView(R.id.remark) EditText mRemark;
  @BindView(R.id.money) TextView mTvMoney;
  /**
   * Loaded once in initAnimations; the same instances are reused for every panel swap and
   * cancelled in onDestroy.
   */
  private Animation mDialogExitAnim;
  private Animation mEnterRightAnim;
  private Animation mExitLeftAnim;
  private Animation mEnterLeftAnim;
  private Animation mExitRightAnim;


  /**
   * Tags given to AnimEndListener; only TAG_CLOSE leads to an action.
   */
  private static final String TAG_ENTER = "enter";
  private static final String TAG_EXIT = "exit";
  private static final String TAG_CLOSE = "close";

  /**
   * The six password indicator images in display order; refreshPasswordDots lights index i when
   * the input holds more than i digits.
   */
  private List<ImageView> mPwdDots = new ArrayList<>();
  /**
   * Digits typed so far; inputDigit caps it at six and num_delete trims one from the end.
   */
  private String mPwdInput = "";
  private HashMap<String, String> mParams = new HashMap<>();

  private List<RepayBean.PayTypeListBean> mPayTypes;
  private String mAmount;

  private AppApi mRepayService;
  private UserBean mUser;
  private String mApplyId;
  /**
   * Defaults to 0 when the extra is absent; handed to the adapter's constructor.
   */
  private double mCanUseMoney;

  @Override
  public Activity getActivity() {
    return ACRepayPay.this;
  }

  @Override
  protected int setLayoutId() {
    return R.layout.ac_repay_pay;
  }

  @Override
  protected int setToolBarLayoutId() {
    return -1;
  }

  @Override
  public void initData() {
    mTvMoney.setText(mAmount);
    mPayWayAdapter.addData(mPayTypes);
    // With an empty list nothing is preselected and mPayType keeps its current value.
    if (mPayTypes.size() > 0) {
      mPayType = mPayTypes.get(0).payType;
      mPayTypes.get(0).isCheck = true;
    }
  }

  @Override
  public void initView() {
    // Full width, content height, pinned to the bottom, so the activity window looks like a bottom
    // sheet.
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT);
    getWindow().setGravity(Gravity.BOTTOM);
    // Outside touches do not finish the activity, so closing goes through the exit animation.
    setFinishOnTouchOutside(false);
    mApplyId = getIntent().getStringExtra("applyId");
    mCanUseMoney = getIntent().getDoubleExtra("canUseMoney", 0);
    // initData calls size() on this list, so the "information" extra must be present; start always
    // puts it.
    mPayTypes = (List<RepayBean.PayTypeListBean>) getIntent().getSerializableExtra("information");
    mAmount = getIntent().getStringExtra("amount");
    mRepayService = new AppApi();
    // Supplies tokenId and privateKey for the hashed password in repayWithBalance.
    mUser = (UserBean) LocalStore.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
    initAnimations();
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mPayWayAdapter = new RepayPayWayAdapter(mCanUseMoney);
    mRecyclerView.setAdapter(mPayWayAdapter);
    // Picking an entry slides back to the repay panel, as the back arrow does, and shows the newly
    // checked type.
    mPayWayAdapter.setListener(new RepayPayWayAdapter.OnCheckChangedListener() {
      @Override
      public void onCheckChanged() {
        mRepayContainer.startAnimation(mEnterLeftAnim);
        mPayWayContainer.startAnimation(mExitRightAnim);
        mPayWayContainer.setVisibility(View.GONE);
        mRepayContainer.setVisibility(View.VISIBLE);
        mPayType = mPayWayAdapter.getCheckedPayType();
        updatePayTypeLabel(mPayType);
      }
    });
    // Order here sets which dot maps to which digit position.
    mPwdDots.add(mOne);
    mPwdDots.add(mTwo);
    mPwdDots.add(mThree);
    mPwdDots.add(mFour);
    mPwdDots.add(mFive);
    mPwdDots.add(mSix);
  }

  /**
   * Starts the container's enter animation right away. Only the exit, enter-right and exit-left
   * animations get listeners; enter-left and exit-right have none.
   */
  public void initAnimations() {
    Animation enterAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_enter);
    mContainer.startAnimation(enterAnim);
    mDialogExitAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_exit);
    mEnterRightAnim = AnimationUtils.loadAnimation(this, R.anim.enter_right);
    mExitLeftAnim = AnimationUtils.loadAnimation(this, R.anim.exit_left);
    mEnterLeftAnim = AnimationUtils.loadAnimation(this, R.anim.enter_left);
    mExitRightAnim = AnimationUtils.loadAnimation(this, R.anim.exit_right);
    mDialogExitAnim.setAnimationListener(new AnimEndListener(TAG_CLOSE));
    mEnterRightAnim.setAnimationListener(new AnimEndListener(TAG_ENTER));
    mExitLeftAnim.setAnimationListener(new AnimEndListener(TAG_EXIT));
  }

  /**
   * One handler for every clickable view; the switch picks the action by view id.
   */
  @OnClick({
      R.id.num_five, R.id.num_six, R.id.num_seven, R.id.num_eight, R.id.num_nine, R.id.num_zero,
      R.id.num_one, R.id.num_two, R.id.num_three, R.id.num_four, R.id.num_delete, R.id.pay,
      R.id.repay_close, R.id.pwd_close, R.id.pay_way_choose, R.id.pay_way_back, R.id.forget_deal_pwd
  }) public void click(View view)
  {
    switch (view.getId()) {
      case R.id.pay_way_back:
        mRepayContainer.startAnimation(mEnterLeftAnim);
        mPayWayContainer.startAnimation(mExitRightAnim);
        mPayWayContainer.setVisibility(View.GONE);
        mRepayContainer.setVisibility(View.VISIBLE);
        mPayType = mPayWayAdapter.getCheckedPayType();
        updatePayTypeLabel(mPayType);
        break;
      case R.id.pay_way_choose:
        mRepayContainer.startAnimation(mExitLeftAnim);
        mPayWayContainer.startAnimation(mEnterRightAnim);
        mPayWayContainer.setVisibility(View.VISIBLE);
        mRepayContainer.setVisibility(View.GONE);
        break;
      case R.id.num_one:
        // The digit appended is the key's own label text, trimmed.
        inputDigit(mNumOne.getText().toString().trim());
        break;
      case R.id.num_two:
        inputDigit(mNumTwo.getText().toString().trim());
        break;
      case R.id.num_three:
        inputDigit(mNumThree.getText().toString().trim());
        break;
      case R.id.num_four:
        inputDigit(mNumFour.getText().toString().trim());
        break;
      case R.id.num_five:
        inputDigit(mNumFive.getText().toString().trim());
        break;
      case R.id.num_six:
        inputDigit(mNumSix.getText().toString().trim());
        break;
      case R.id.num_seven:
        inputDigit(mNumSeven.getText().toString().trim());
        break;
      case R.id.num_eight:
        inputDigit(mNumEight.getText().toString().trim());
        break;
      case R.id.num_nine:
        inputDigit(mNumNine.getText().toString().trim());
        break;
      case R.id.num_zero:
        inputDigit(mNumZero.getText().toString().trim());
        break;
      case R.id.num_delete:
        // A delete on an empty input is ignored.
        if (mPwdInput.length() > 0) {
          mPwdInput = mPwdInput.substring(0, mPwdInput.length() - 1);
          refreshPasswordDots();
        }
        break;
      case R.id.repay_close:
        mContainer.startAnimation(mDialogExitAnim);
        break;
      case R.id.pay:
        // Hides the soft keyboard, which the remark field may have opened, before moving on.
        KeyboardUtils.closeInputMethod(this);
        onPayClicked();
        break;
      case R.id.pwd_close:
        mContainer.startAnimation(mDialogExitAnim);
        break;
      case R.id.forget_deal_pwd:
        Bundle bundle = new Bundle();
        bundle.putString("type", "DEAL_FORGET_PWD");
        // Opens SMS verification with the reset type and finishes this screen, so a payment
        // restarts from scratch afterwards.
        SingleFragmentActivity.start(getActivity(), SMSVerifyFragment.class.getName(), bundle);
        finish();
        break;
    }
  }

  /**
   * Example: with "12345" held, pressing 6 gives "123456", lights all six dots and calls
   * onPasswordEntered. Any later press while six digits are held appends nothing, but the length
   * is still six, so onPasswordEntered runs again.
   */
  public void inputDigit(String digit) {
    if (mPwdInput.length() < 6) {
      mPwdInput = mPwdInput + digit;
    }
    refreshPasswordDots();

    if (mPwdInput.length() == 6) {
      onPasswordEntered();
    }
  }

  public void onPasswordEntered() {
    submitPayment();
  }


  /**
   * Sends the server order number, the user's privateKey and the hashed password. Success opens
   * the success screen with the amount. Error runs the base handler. Both paths finish this
   * screen.
   */
  public void repayWithBalance(String orderNo) {
    // The password is sent as md5(tokenId + privateKey + md5(password))
    RxHelper.toSubscribe(mRepayService.pay(orderNo, mUser.privateKey,
        SysUtils.getMD5(mUser.tokenId
            + mUser.privateKey
            + SysUtils.getMD5(mPwdInput))), new LoadingSubscriber(ACRepayPay.this) {
      @Override
      protected void _onNext(Object result) {
        Bundle bundle = new Bundle();
        bundle.putString("money", mAmount);
        SingleFragmentActivity.start(ACRepayPay.this, CrowdRepaySuccessFragment.class.getName(),
            bundle);
        finish();
      }

      @Override
      protected void _onError(String msg) {
        super._onError(msg);
        finish();
      }
    }, true);
  }

  /**
   * Three known pay types map to channel strings, one of them kept unchanged and two renamed. Any
   * other type, including the two that onPayClicked also sends here, posts an empty channel.
   */
  public void submitPayment() {
    // Maps the selected pay type to the channel name sent to the server
    String payChannel = "";
    if ("calneLiaPay".equals(mPayType)) {
      payChannel = "calneLiaPay";
    } else if ("baofu".equals(mPayType)) {
      payChannel = "baofuApp";
    } else if ("shengfutong".equals(mPayType)) {
      payChannel = "sftApp";
    }

    // Posts the amount, channel, trimmed remark and application id; the reply is cast to CrowdPay.
    RxHelper.toSubscribe(
        mRepayService.confirmRepayment(mAmount, payChannel, mRemark.getText().toString().trim(),
            mApplyId), new LoadingSubscriber(ACRepayPay.this) {

      @Override
      protected void _onNext(Object foodPay) {
        handlePayResult((CrowdPay) foodPay);
      }
    }, true);
  }

  /**
   * Only two types act on the reply. One hands payJson.msgContent to PayLauncher, and the type
   * that went through the password pad calls repayWithBalance with busId. Three known types do
   * nothing, and any other type shows an error toast.
   */
  public void handlePayResult(CrowdPay pay) {
    switch (mPayType) {
      case "baofu":
        PayLauncher.paySkipResult(this, pay.payJson.msgContent);
        break;
      case "weixin":
        break;
      case "zhifubao":
        break;
      case "calneLiaPay":
        repayWithBalance(pay.busId);
        break;
      case "shengfutong":
        break;
      default:
        toast("支付方式异常");
        break;
    }
  }

  /**
   * Example: with two digits typed, dots 0 and 1 show the selected drawable and dots 2 to 5 are
   * cleared.
   */
  public void refreshPasswordDots() {
    for (int i = 0; i < mPwdDots.size(); i++) {
      if (i < mPwdInput.length()) {
        mPwdDots.get(i).setImageResource(R.drawable.bg_deal_pwd_select);
      } else {
        mPwdDots.get(i).setImageBitmap(null);
      }
    }
  }

  /**
   * The first case switches to the password panel, where submitPayment runs after the sixth digit.
   * The four other known types submit at once, and an unknown type does nothing.
   */
  public void onPayClicked() {
    switch (mPayType) {
      case "calneLiaPay":
        mRepayContainer.startAnimation(mExitLeftAnim);
        mPwdContainer.startAnimation(mEnterRightAnim);
        mRepayContainer.setVisibility(View.GONE);
        mPwdContainer.setVisibility(View.VISIBLE);
        break;
      case "weixin":
        submitPayment();
        break;
      case "zhifubao":
        submitPayment();
        break;
      case "shengfutong":
        submitPayment();
        break;
      case "baofu":
        submitPayment();
        break;
    }
  }

  /**
   * An unlisted type leaves the label text unchanged.
   */
  public void updatePayTypeLabel(String payType) {
    switch (payType) {
      case "calneLiaPay":
        mTvPayType.setText("账户余额");
        break;
      case "weixin":
        mTvPayType.setText("微信支付");
        break;
      case "zhifubao":
        mTvPayType.setText("支付宝支付");
        break;
      case "baofu":
        mTvPayType.setText("宝付支付");
        break;
      case "shengfutong":
        mTvPayType.setText("盛付通支付");
        break;
    }
  }

  public void closeWithAnimation() {
    mContainer.startAnimation(mDialogExitAnim);
  }

  /**
   * Replaces the default finish with the exit animation; AnimEndListener finishes when it ends.
   */
  @Override
  public void onBackPressed() {
    closeWithAnimation();
  }

  /**
   * Null checks cover a destroy that happens before initAnimations has run.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mDialogExitAnim != null) {
      mDialogExitAnim.cancel();
    }
    if (mEnterRightAnim != null) {
      mEnterRightAnim.cancel();
    }
    if (mExitLeftAnim != null) {
      mExitLeftAnim.cancel();
    }
    if (mEnterLeftAnim != null) {
      mEnterLeftAnim.cancel();
    }
    if (mExitRightAnim != null) {
      mExitRightAnim.cancel();
    }
  }

  /**
   * On end, finishes the activity for TAG_CLOSE; the enter and exit tags lead to no action.
   */
  private class AnimEndListener implements Animation.AnimationListener {

    private String mTag;

    public AnimEndListener(String tag) {
      mTag = tag;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
      if (TAG_CLOSE.equals(mTag)) {
        finish();
      } else if (TAG_ENTER.equals(mTag)) {
      } else if (TAG_EXIT.equals(mTag)) {
      }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
  }

  /**
   * Extra keys here must match the ones initView reads. The list is cast to Serializable, so the
   * runtime list type must implement it or the cast throws.
   */
  public static void start(Context context, List<RepayBean.PayTypeListBean> bankCards,
      String amount, String applyId, double mCanUseMoney) {
    Intent intent = new Intent(context, ACRepayPay.class);
    intent.putExtra("information", (Serializable) bankCards);
    intent.putExtra("amount", amount);
    intent.putExtra("applyId", applyId);
    intent.putExtra("canUseMoney", mCanUseMoney);
    context.startActivity(intent);
  }
}
