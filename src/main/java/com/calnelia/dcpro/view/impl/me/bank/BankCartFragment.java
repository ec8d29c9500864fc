/*
 * Runs a three-step bank card binding screen: identity check by SMS code, entry of card details,
 * then a success panel. The status field holds the current step and decides what the next button
 * does in click(). verifyIdentity moves status from verify to bind, and bindBankCard moves it to
 * success, each only after its server call succeeds. Province, city and bank are picked in other
 * activities started with request code 102, and onActivityResult tells their answers apart by
 * result code. An SMS countdown started after a code is sent is cancelled when the view is
 * destroyed.
 */
package com.calnelia.dcpro.view.impl.me.bank;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.banner.VerifyCodeTimer;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.me.address.Region;
import com.calnelia.dcpro.bean.user.UserBean;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.SysUtils;

public class BankCartFragment extends BaseNoLazyFragment {
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.one)
    ImageView mOneCircle;
    @BindView(R.id.two)
    ImageView mTwoCircle;
    @BindView(R.id.three)
    ImageView mThreeCircle;
    @BindView(R.id.phone_num)
    EditText mPhoneNum;
    @BindView(R.id.cart)
    EditText mCart;
    @BindView(R.id.get_code)
    TextView mGetCode;
    @BindView(R.id.code)
    TextView mCode;
    @BindView(R.id.next)
    TextView mNext;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.cart_num)
    TextView mBankCart;
    @BindView(R.id.bank)
    TextView mBank;
    @BindView(R.id.province)
    TextView mProvince;
    @BindView(R.id.city)
    TextView mCity;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.province_pop)
    ImageView mProvincePop;
    @BindView(R.id.city_pop)
    ImageView mCityPop;
    @BindView(R.id.bank_pop)
    ImageView mBankPop;
    @BindView(R.id.success)
    FrameLayout mSuccess;
    @BindView(R.id.identity)
    LinearLayout mIdentity;
    @BindView(R.id.bind)
    LinearLayout mBind;
    /**
     * Created in initView and used for all three server calls: sending the code, verifying it and
     * adding the card.
     */
    private AppApi bankCardApi;
    /**
     * The three step names; status is compared to them with equals, so only these exact values
     * change what the next button does.
     */
    private final static String statusVerify = "STATUS_VERIFY";
    private final static String statusBind = "STATUS_BIND";
    private final static String statusSuccess = "STATUS_SUCCESS";
    private String status;
    /**
     * Profile read from Hawk storage in initView; its phone number, not the typed one, is where
     * the code is sent and against which it is verified.
     */
    private UserBean userInfo;
    private VerifyCodeTimer countDownTimer;
    /**
     * Null or empty means the ID number typed in mCart is not compared before verification.
     */
    private String cardId;//身份证号
    /**
     * Stays -1 until a province comes back in onActivityResult; the city picker is refused while
     * it is -1.
     */
    private int provinceId = -1;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_bank_cart;
    }

    @Override
    protected void initView() {
        bankCardApi = new AppApi();
        userInfo = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        status = statusVerify;//初始为身份验证阶段
        cardId = getArguments().getString("cardId");
        // Checks the typed phone, empty first and format second, each with its own toast, before
        // requestSmsCode is called.
        mGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(mPhoneNum.getText().toString().trim())) {
                    if (SysUtils.isMobileNO(mPhoneNum.getText().toString().trim())) {
                        requestSmsCode(mPhoneNum.getText().toString().trim());
                    } else {
                        toast("手机号格式不对");
                    }
                } else {
                    toast("手机号不能为空");
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 获取验证码，发送到用户资料中的手机号
     *
     * @param phone
     */
    public void requestSmsCode(String phone) {
        // Only the profile number is checked and used here; the phone argument only had to pass
        // the click handler's checks.
        if (SysUtils.isMobileNO(userInfo.userInfoDTO.phoneNo)) {
            RxHelper.toSubscribe(bankCardApi.sendSmsCode(userInfo.userInfoDTO.phoneNo, "BANK_CARD_BIND"), new LoadingSubscriber(getActivity()) {
                @Override
                protected void _onNext(Object o) {
                    // The timer starts only after the server accepts the request: 60 000 ms in 1
                    // 000 ms ticks, which is 60 ticks, and it is handed mGetCode.
                    countDownTimer = new VerifyCodeTimer(60 * 1000, 1000, mGetCode, getActivity());
                    countDownTimer.start();
                    toast("验证码已发送");
                }
            }, true);
        } else {
            toast("手机号格式错误");
        }
    }

    /**
     * 验证码验证，第一步点击下一步时调用
     *
     * @param phone
     * @param code
     */
    public void verifyIdentity(String phone, String code) {
        // Both fields must be non-empty and the typed phone well formed before any request; each
        // failure shows its own toast and leaves status at verify.
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(phone)) {
            if (SysUtils.isMobileNO(phone)) {
                // The profile phone and "BANK_CARD_BIND" must match the number and type that
                // requestSmsCode sent the code to.
                RxHelper.toSubscribe(bankCardApi.verifySmsCode(userInfo.userInfoDTO.phoneNo, "BANK_CARD_BIND", code), new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        toast("校验成功");
                        // On success the identity panel is swapped for the bind panel and the step
                        // markers move from one to two, so the same next button now submits the
                        // card.
                        mIdentity.setVisibility(View.GONE);
                        mBind.setVisibility(View.VISIBLE);
                        mNext.setText("绑定");
                        mOneCircle.setBackgroundResource(R.drawable.bg_bank_cart_grey);
                        mTwoCircle.setBackgroundResource(R.drawable.bg_bank_cart_light);
                        status = statusBind;//改变状态，变为绑定状态，当再次点击时，不会改变界面，绑定信息
                    }
                }, true);
            } else {
                toast("手机号格式错误");
            }
        } else {
            toast("手机号或验证码不能为空");
        }
    }

    /**
     * One handler for four views, told apart by id; all pickers use request code 102, and
     * onActivityResult separates their answers by result code.
     */
    @OnClick({R.id.bank_pop, R.id.city_pop, R.id.next, R.id.province_pop})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bank_pop:
                Intent bank = new Intent(getActivity(), ChooseBankActivity.class);
                startActivityForResult(bank, 102);
                break;
            case R.id.city_pop:
                // City choices depend on a province, so the id of the earlier province pick is
                // passed as the city picker's id extra.
                if (provinceId == -1) {
                    toast("请先选择省份");
                } else {
                    Intent intent = new Intent(getActivity(), ChooseProvinceActivity.class);
                    intent.putExtra("type", "city");
                    intent.putExtra("id", provinceId);
                    startActivityForResult(intent, 102);
                }
                break;
            case R.id.next:
                // In the verify step a non-empty cardId means the typed ID number must equal it
                // after trimming, so a trailing space is ignored but any other difference stops
                // here with a toast; with no cardId the check is skipped.
                if (status.equals(statusVerify)) {//验证阶段
                    if (!TextUtils.isEmpty(cardId)) {
                        if (TextUtils.equals(mCart.getText().toString().trim(), cardId)) {
                            verifyIdentity(mPhoneNum.getText().toString().trim(), mCode.getText().toString().trim());
                        } else {
                            toast("身份证号错误，请重新输入");
                        }
                    } else {
                        verifyIdentity(mPhoneNum.getText().toString().trim(), mCode.getText().toString().trim());
                    }
                } else if (status.equals(statusBind)) {//绑定阶段
                    bindBankCard(mBankCart.getText().toString(), mBank.getText().toString(), mAddress.getText().toString(), mName.getText().toString());
                }
                break;
            case R.id.province_pop:
                Intent intent = new Intent(getActivity(), ChooseProvinceActivity.class);
                intent.putExtra("id", 1);//固定写个1
                intent.putExtra("type", "province");
                startActivityForResult(intent, 102);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null data is ignored; otherwise result code 101 carries a province Region in the
        // province extra, 103 a city Region in the city extra, and 106 a bank name string in the
        // bank extra.
        if (data != null) {
            if (requestCode == 102 && resultCode == 101) {
                Region region = (Region) data.getSerializableExtra("province");
                // Storing the id here is what lets click() open the city picker.
                provinceId = region.id;
                mProvince.setText(region.regionName);
            }
            if (requestCode == 102 && resultCode == 103) {
                Region region = (Region) data.getSerializableExtra("city");
                mCity.setText(region.regionName);
            }
            if (requestCode == 102 && resultCode == 106) {
                String bankName = data.getStringExtra("bank");
                mBank.setText(bankName);
            }
        }
    }

    /**
     * 绑定银行卡
     *
     * @param cardNo
     * @param bankName
     * @param address
     * @param name
     */
    public void bindBankCard(String cardNo, String bankName, String address, String name) {
        // All four arguments and the province and city labels must be non-empty; province and city
        // are required on screen but are not passed to addBankCard.
        if (!TextUtils.isEmpty(cardNo) && !TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(mProvince.getText().toString()) && !TextUtils.isEmpty(mCity.getText().toString())) {
            RxHelper.toSubscribe(bankCardApi.addBankCard(cardNo, bankName, address, name), new LoadingSubscriber(getActivity()) {
                @Override
                protected void _onNext(Object o) {
                    toast("绑定成功！");
                    // Success lights step three, dims step two, shows the success panel and hides
                    // the next button, so no further tap can reach the next branch of click().
                    mThreeCircle.setBackgroundResource(R.drawable.bg_bank_cart_light);
                    mTwoCircle.setBackgroundResource(R.drawable.bg_bank_cart_grey);
                    mBind.setVisibility(View.GONE);
                    mSuccess.setVisibility(View.VISIBLE);
                    status = statusSuccess;//变成第三状态
                    mNext.setVisibility(View.GONE);
                }
            }, true);
        } else {
            toast("请把信息填写完整");
        }
    }

    @Override
    public void onDestroyView() {
        // The timer exists only after a code was sent, hence the null check; cancelling it before
        // super stops further ticks once the view goes away.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.bind_bank_cart);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        // The back arrow hands over to the hosting activity's normal back handling.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar for the immersive status bar; mImmersionBar is inherited from the base
        // fragment.
        mImmersionBar.titleBar(mToolbar).init();
    }
}
