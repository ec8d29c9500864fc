/*
 * Shows one after-sale request and lets the user approve or reject it. initView reads the "type"
 * and "detail" arguments, fills the order, goods and request text from the detail, and shows the
 * refund-amount box only for "pass". The confirm button always requires a reason. A "pass" also
 * requires an amount and sends audit code "1". A "refuse" sends "2" with an empty amount. On
 * success, the activity finishes with result 1102.
 */
package com.calnelia.dcpro.view.impl.me.order;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api2.OrderApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.strict.AfterSaleDetail;
import com.calnelia.dcpro.image.ImageLoader;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.DateHelper;
import dc.framework.utils.MoneyValueFilter;
import dc.framework.utils.SysUtils;

public class FragmentAfterReality extends BaseNoLazyFragment {

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.order_no)
    TextView mOrderNo;
    @BindView(R.id.good_image)
    ImageView mGoodImage;
    @BindView(R.id.good_name)
    TextView mGoodName;
    @BindView(R.id.spec)
    TextView mSpec;
    @BindView(R.id.price)
    TextView mGoodPrice;
    @BindView(R.id.count)
    TextView mGoodCount;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.charge_no)
    TextView mChargeNo;
    @BindView(R.id.reason)
    TextView mReason;
    @BindView(R.id.apply_time)
    TextView mApplyTime;
    @BindView(R.id.apply_price)
    TextView mApplyPrice;
    @BindView(R.id.light)
    TextView mLight;
    @BindView(R.id.grey)
    TextView mGrey;
    @BindView(R.id.input_price)
    EditText mPriceInput;
    @BindView(R.id.input_money_container)
    LinearLayout mMoneyContainer;
    @BindView(R.id.reason_input)
    EditText mReasonInput;
    @BindView(R.id.good_container)
    FrameLayout mGoodContainer;
    @BindView(R.id.good_status)
    ImageView mGoodStatus;

    /**
     * "pass" or "refuse" choose the audit code. Any other value passes the reason check but sends
     * nothing.
     */
    private String auditType;


    private AfterSaleDetail afterSaleDetail;
    private OrderApi afterSaleApi;
    /**
     * returnReason is parsed as an index into this array, so reordering it changes which text each
     * stored value shows.
     */
    private String[] reasons = new String[]{"多买/买错/不想要", "快递无记录", "少货/空包裹", "未按约定时间发货", "协商一致退款", "其他"};

    /**
     * Shared transition name put on the goods image, so the entering animation can match it.
     */
    public static final String imageTransitionName = "image";

    @Override
    protected int setLayoutId() {
        return R.layout.fm_after_reality;
    }

    @Override
    protected void initView() {
        super.initView();
        afterSaleApi = new OrderApi();
        auditType = getArguments().getString("type");
        // Both inputs start without focus or a visible cursor. Tapping a field shows its cursor.
        mPriceInput.clearFocus();
        mReasonInput.clearFocus();
        mPriceInput.setCursorVisible(false);
        mReasonInput.setCursorVisible(false);
        mPriceInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPriceInput.setCursorVisible(true);
            }
        });
        mReasonInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReasonInput.setCursorVisible(true);
            }
        });
        afterSaleDetail = getArguments().getParcelable("detail");
        // All the detail text and the amount box are set up only when a detail was passed.
        if (afterSaleDetail != null) {
            // The grey button is hidden, and the light one becomes the single confirm action.
            mGrey.setVisibility(View.GONE);
            mLight.setText("确认");
            mOrderNo.setText(String.format(getString(R.string.order_no), afterSaleDetail.detailOrderNo));
            ImageLoader.getInstance().loadFragment(this, afterSaleDetail.goodsImg, mGoodImage);
            ViewCompat.setTransitionName(mGoodImage, imageTransitionName);
            mGoodName.setText(afterSaleDetail.goodsName);
            mSpec.setText(afterSaleDetail.goodsSpec);
            mGoodPrice.setText(String.format(getResources().getString(R.string.price), SysUtils.getTwoPoint(afterSaleDetail.price)));
            mGoodCount.setText(String.format(getResources().getString(R.string.charge_count), afterSaleDetail.count));
            mMoney.setText(String.format(getResources().getString(R.string.make_money), SysUtils.getTwoPoint(afterSaleDetail.price)));
            mChargeNo.setText(String.format(getString(R.string.charge_no), afterSaleDetail.returnOrderNo));
            try {
                // A reason that fails to parse or is out of range falls back to the first text.
                // For example, "3" shows reasons[3], while "9" or null throws and shows
                // reasons[0].
                mReason.setText(String.format(getString(R.string.charge_reason), reasons[Integer.valueOf(afterSaleDetail.returnReason)]));
            } catch (Exception e) {
                mReason.setText(String.format(getString(R.string.charge_reason), reasons[0]));
            }
            mApplyTime.setText(String.format(getString(R.string.charge_applying_time), DateHelper.formatDetailTimeData(afterSaleDetail.applyTime)));
            mApplyPrice.setText(String.format(getResources().getString(R.string.price), SysUtils.getTwoPoint(afterSaleDetail.applyMoney)));
            ViewCompat.setTransitionName(mGoodContainer, "good");
            // The amount box only appears for approval, matching the amount check in click.
            if ("pass".equals(auditType)) {
                mMoneyContainer.setVisibility(View.VISIBLE);
            } else {
                mMoneyContainer.setVisibility(View.GONE);
            }
            mPriceInput.setFilters(new InputFilter[]{new MoneyValueFilter()});
        }

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick(R.id.light)
    public void click() {
        // The trimmed reason is required for both approval and rejection.
        if (TextUtils.isEmpty(mReasonInput.getText().toString().trim())) {
            toast("请填写通过/拒绝理由");
            return;
        } else {
            if ("pass".equals(auditType)) {
                if (TextUtils.isEmpty(mPriceInput.getText().toString().trim())) {
                    toast("请填写退款金额");
                    return;
                } else {
                    // Sends the trimmed reason and amount, with "1" as the approval code.
                    RxHelper.toSubscribe(afterSaleApi.auditAfterSale(afterSaleDetail.proExamineId, "1", mReasonInput.getText().toString().trim(), mPriceInput.getText().toString().trim()), new LoadingSubscriber(getActivity()) {
                        @Override
                        protected void _onNext(Object result) {
                            // Result 1102 carries no data, so the caller must refetch the
                            // request's state.
                            getActivity().setResult(1102);
                            getActivity().finish();
                        }
                    }, true);
                }

            } else if ("refuse".equals(auditType)) {
                // Rejection sends code "2" and an empty amount, whatever was typed in the hidden
                // box.
                RxHelper.toSubscribe(afterSaleApi.auditAfterSale(afterSaleDetail.proExamineId, "2", mReasonInput.getText().toString().trim(), ""), new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object result) {
                        getActivity().setResult(1102);
                        getActivity().finish();
                    }
                }, true);
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Keyboard handling with resize mode, so the window shrinks and keeps the inputs above the
        // soft keyboard.
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.after_sale_audit);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
