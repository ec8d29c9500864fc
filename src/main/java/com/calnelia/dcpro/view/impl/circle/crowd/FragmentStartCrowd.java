/*
 * Collects the first step of a crowd application: amount, term, fund use, crop, scale, goods name
 * and spec, crowd price and market price. The form is optionally prefilled from a
 * CrowdEntranceBean argument that carries an applyId. Fund-use options load from UserRepository in
 * initData and are picked in ChooseWayActivity (request 4114, result 4370). On "next" the form is
 * checked, packed into a StartCrowdBean and handed to FragmentCrowdMaterial under request 1022.
 * When that returns 1121 this screen finishes too. A layout listener on the root view hides the
 * next button while the soft keyboard takes more than a third of the screen height.
 */
package com.calnelia.dcpro.view.impl.circle.crowd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.crowd.CrowdEntranceBean;
import com.calnelia.dcpro.bean.crowd.StartCrowdBean;
import com.calnelia.dcpro.core.SingleFragmentActivity;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.MoneyValueFilter;
import dc.framework.utils.SysUtils;

import java.util.ArrayList;

public class FragmentStartCrowd extends BaseNoLazyFragment implements View.OnLayoutChangeListener {

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.money)
    EditText mMoneyInput;

    @BindView(R.id.deadline)
    EditText mDeadlineInput;

    @BindView(R.id.use_way)
    TextView mUseWay;

    @BindView(R.id.crop)
    EditText mCropInput;

    @BindView(R.id.scale)
    EditText mScaleInput;

    @BindView(R.id.name)
    EditText mNameInput;

    @BindView(R.id.spec)
    EditText mSpecInput;

    @BindView(R.id.crowd_price)
    EditText mCrowdPriceInput;

    @BindView(R.id.market_price)
    EditText mMarketPriceInput;

    @BindView(R.id.next)
    Button mNext;

    @BindView(R.id.root_view)
    LinearLayout mRootView;

    /**
     * Empty until loadUseWayOptions succeeds; the response list then replaces it wholesale, and
     * click checks its size before opening the picker.
     */
    private ArrayList<String> useWayOptions = new ArrayList<>();

    /**
     * Height in pixels from the default display. Example: 1920 gives keyboardThreshold 640.
     */
    private int screenHeight = 0;//屏幕高度

    private int keyboardThreshold = 0;//软键盘弹出判定阈值

    private CrowdEntranceBean crowdEntrance;

    private UserRepository crowdPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_start_crowd;
    }

    @Override
    protected void initView() {
        super.initView();

        // May be null if the key is absent; the NullPointerException catches below absorb that
        // case.
        crowdEntrance = getArguments().getParcelable("crowd");
        crowdPresenter = new UserRepository();

        mRootView.addOnLayoutChangeListener(this);

        //阀值设置为屏幕高度的1/3
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        keyboardThreshold = screenHeight / 3;

        mMoneyInput.clearFocus();
        mDeadlineInput.clearFocus();
        mCropInput.clearFocus();
        mScaleInput.clearFocus();
        mNameInput.clearFocus();
        mSpecInput.clearFocus();
        mCrowdPriceInput.clearFocus();
        mMarketPriceInput.clearFocus();

        // The amount input gets a filter set with setDigits(4); the two price inputs use the
        // filter's default settings.
        MoneyValueFilter valueFilter = new MoneyValueFilter();
        valueFilter.setDigits(4);
        mMoneyInput.setFilters(new InputFilter[]{valueFilter});
        mCrowdPriceInput.setFilters(new InputFilter[]{new MoneyValueFilter()});
        mMarketPriceInput.setFilters(new InputFilter[]{new MoneyValueFilter()});

        // Any NullPointerException, from a missing bean or from inside fillFormFromEntrance, is
        // caught, leaving whatever fields were already filled.
        try {
            if (crowdEntrance.applyId != null && !TextUtils.isEmpty(crowdEntrance.applyId)) {
                fillFormFromEntrance();
            }
        } catch (NullPointerException e) {

        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadUseWayOptions();
    }

    /*补填资金额度，申请期限，资金用途和管理作物*/
    public void fillFormFromEntrance() {
        // Amount, term and crop come from the existing application and are made non-focusable so
        // they cannot be edited; the other fields are only prefilled and stay editable.
        mMoneyInput.setFocusable(false);
        mDeadlineInput.setFocusable(false);
        mCropInput.setFocusable(false);

        // The amount is parsed to a double before being formatted by SysUtils.goToString; a null
        // amount throws here and stops the rest of the prefill.
        mMoneyInput.setText(SysUtils.goToString(Double.valueOf(crowdEntrance.amount)));

        if (!TextUtils.isEmpty(crowdEntrance.applyTerm)) {
            mDeadlineInput.setText(crowdEntrance.applyTerm);
        }

        if (!TextUtils.isEmpty(crowdEntrance.managementCrop)) {
            mCropInput.setText(crowdEntrance.managementCrop);
        }


        // When application is empty, mUseWay keeps its layout text, which click compares against
        // the "请选择" placeholder.
        if (!TextUtils.isEmpty(crowdEntrance.application)) {
            mUseWay.setText(crowdEntrance.application);
        }

        if (!TextUtils.isEmpty(crowdEntrance.scaleOperation)) {
            mScaleInput.setText(crowdEntrance.scaleOperation);
        }

        if (!TextUtils.isEmpty(crowdEntrance.goodsName)) {
            mNameInput.setText(crowdEntrance.goodsName);
        }

        if (!TextUtils.isEmpty(crowdEntrance.goodsSpec)) {
            mSpecInput.setText(crowdEntrance.goodsSpec);
        }

    }

    public void loadUseWayOptions() {
        RxHelper.toSubscribe(crowdPresenter.getUseWays(), new LoadingSubscriber<ArrayList<String>>(getActivity()) {
            @Override
            protected void _onNext(ArrayList<String> data) {
                useWayOptions = data;
            }
        }, true);
    }

    @OnClick({R.id.next, R.id.use_way_container})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.use_way_container:
                // The picker opens only after options have loaded; otherwise a toast reports that
                // no fund uses were received.
                if (useWayOptions.size() > 0) {
                    ChooseWayActivity.start(getActivity(), useWayOptions, 4114);
                } else
                    toast("未获取到资金用途");
                break;
            case R.id.next:
                // All eight inputs must be non-empty after trimming, and the fund use must differ
                // from the "请选择" placeholder.
                if (TextUtils.isEmpty(mMoneyInput.getText().toString().trim()) ||
                        TextUtils.isEmpty(mDeadlineInput.getText().toString().trim()) ||
                        TextUtils.isEmpty(mCropInput.getText().toString().trim()) ||
                        TextUtils.isEmpty(mScaleInput.getText().toString().trim()) ||
                        TextUtils.isEmpty(mNameInput.getText().toString().trim()) ||
                        TextUtils.isEmpty(mSpecInput.getText().toString().trim()) ||
                        TextUtils.isEmpty(mCrowdPriceInput.getText().toString().trim()) ||
                        TextUtils.isEmpty(mMarketPriceInput.getText().toString().trim()) ||
                        TextUtils.equals("请选择", mUseWay.getText().toString().trim())) {
                    toast("请将信息填写完整");

                } else {

                    // Bounds are inclusive. Example: min 1000 and max 50000 reject 60000 with a
                    // toast and return. If any value fails to parse, the catch skips the remaining
                    // range checks and the form proceeds.
                    try {
                        if (Double.valueOf(crowdEntrance.maxFastApplyAmount) < Double.valueOf(mMoneyInput.getText().toString().trim()) ||
                                Double.valueOf(crowdEntrance.minFastApplyAmount) > Double.valueOf(mMoneyInput.getText().toString().trim())
                                ) {
                            toast("发起金额在" + crowdEntrance.minFastApplyAmount + "-" + crowdEntrance.maxFastApplyAmount + "范围内");
                            return;
                        }


                        // Term and bounds are compared as doubles, so a term of "12" against a max
                        // of "12" passes.
                        if (Double.valueOf(crowdEntrance.maxFastApplyTerm) < Double.valueOf(mDeadlineInput.getText().toString().trim()) ||
                                Double.valueOf(crowdEntrance.minFastApplyTerm) > Double.valueOf(mDeadlineInput.getText().toString().trim())
                                ) {
                            toast("申请期限在" + crowdEntrance.minFastApplyTerm + "-" + crowdEntrance.maxFastApplyTerm + "范围内");
                            return;
                        }
                    } catch (Exception e) {
                        //转换异常忽略掉吧
                    }

                    // All values are kept as trimmed strings; nothing is converted to numbers for
                    // the bean.
                    StartCrowdBean crowdBean = new StartCrowdBean();
                    crowdBean.amount = mMoneyInput.getText().toString().trim();
                    crowdBean.applyTerm = mDeadlineInput.getText().toString().trim();
                    crowdBean.application = mUseWay.getText().toString().trim();
                    crowdBean.managementCrop = mCropInput.getText().toString().trim();
                    crowdBean.scaleOperation = mScaleInput.getText().toString().trim();
                    crowdBean.goodsName = mNameInput.getText().toString().trim();
                    crowdBean.goodsSpec = mSpecInput.getText().toString().trim();
                    crowdBean.price = mCrowdPriceInput.getText().toString().trim();
                    crowdBean.marketPrice = mMarketPriceInput.getText().toString().trim();
                    try {
                        // The applyId is copied only when the entrance has one, so
                        // FragmentCrowdMaterial submits against the existing application.
                        if (crowdEntrance.applyId != null && !TextUtils.isEmpty(crowdEntrance.applyId)) {
                            crowdBean.applyId = crowdEntrance.applyId;
                        }
                    } catch (NullPointerException e) {

                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("crowd", crowdBean);
                    // Request code 1022 is the one onActivityResult matches against result 1121.
                    SingleFragmentActivity.startForResult(getActivity(), FragmentCrowdMaterial.class.getName(), bundle, 1022);
                }
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Requests resize-on-keyboard behaviour, which is what moves the root view's bottom that
        // onLayoutChange measures.
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.crowd);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1121 means the material and audit steps finished, so this screen closes as well. 4370
        // brings the picked fund use in the "data" extra.
        if (resultCode == 1121 && requestCode == 1022) {

            //直接关闭
            getActivity().finish();
        } else if (resultCode == 4370 && requestCode == 4114) {
            if (data != null) {
                String result = data.getStringExtra("data");
                mUseWay.setText(result);
            }
        }

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms, as on a first layout, are ignored. Example with threshold 640: bottom
        // shrinking from 1800 to 1000 (800 > 640) hides next, and growing back shows it again;
        // smaller changes do nothing.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
            //如果输入法高度大于1/3屏幕高度，我们则认为用户此刻希望输入，将键盘弹出Button隐藏
            mNext.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            //输入法收起，重新显示Button
            mNext.setVisibility(View.VISIBLE);
        }
    }
}
