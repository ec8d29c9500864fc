/*
 * Shows one after-sale return record and lets the user open a refuse or pass screen for it.
 * initView reads the record id from the fragment arguments and creates the api. initData requests
 * the record only when that id is non-empty, and showDetail writes the result into the bound
 * views. showDetail also keeps the record in detail, so the click handler can pass it to
 * FragmentAfterReality under request code 1010. When that screen returns 1102, this screen returns
 * 1103 to its own caller and closes.
 */
package com.calnelia.dcpro.view.impl.me.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.strict.AfterSaleDetail;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.api2.OrderApi;
import com.calnelia.dcpro.image.ImageLoader;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.DateHelper;
import dc.framework.utils.SysUtils;

public class FragmentAfterSaleDetail extends BaseNoLazyFragment {
    @BindView(R.id.reality_price)
    TextView mRealityPrice;
    @BindView(R.id.order_no)
    TextView mOrderNo;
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
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.tab_auto_order)
    TextView mAuto;
    @BindView(R.id.charge_no)
    TextView mChargeNo;
    @BindView(R.id.reason)
    TextView mReason;
    @BindView(R.id.apply_time)
    TextView mApplyTime;
    @BindView(R.id.deal_time)
    TextView mDealTime;
    @BindView(R.id.remark)
    TextView mRemark;
    @BindView(R.id.reality_container)
    LinearLayout mRealityContainer;
    @BindView(R.id.grey)
    TextView mGrey;
    @BindView(R.id.light)
    TextView mLight;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.apply_price)
    TextView mApplyPrice;
    @BindView(R.id.good_image)
    ImageView mGoodImage;
    @BindView(R.id.good_status)
    ImageView mGoodStatus;
    @BindView(R.id.bottom_container)
    RelativeLayout mBottomContainer;
    @BindView(R.id.good_container)
    FrameLayout mGoodContainer;

    /**
     * Created in initView and used only by loadDetail; initView must run before initData for the
     * request to have an api.
     */
    private OrderApi api;
    private String orderId;
    /**
     * Null until showDetail runs; click passes whatever it holds at that moment into the next
     * screen's bundle.
     */
    private AfterSaleDetail detail;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_after_sale_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // getArguments() is null when the fragment was created without a Bundle, so callers must
        // always supply one; a missing "id" key just leaves orderId null.
        orderId = getArguments().getString("id");
        api = new OrderApi();
    }

    @Override
    protected void initData() {
        super.initData();
        // A null or empty id skips the request, so every field keeps what the layout defines.
        if (!TextUtils.isEmpty(orderId)) {
            loadDetail();
        }
    }

    public void loadDetail() {
        RxHelper.toSubscribe(api.getAfterSaleDetail(orderId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object detail) {
                // The result arrives as Object; any payload that is not an AfterSaleDetail fails
                // here with ClassCastException.
                AfterSaleDetail item = (AfterSaleDetail) detail;
                showDetail(item);
            }
        }, true);
    }

    public void showDetail(AfterSaleDetail item) {
        // Stored before any view is touched, so the record is kept even if rendering below throws.
        detail = item;
        //- 退货订单状态 SUCCESS_AUDIT FAIL_AUDIT HAVE_AUDIT WAIT_AUDIT
        if ("SUCCESS_AUDIT".equals(item.returnOrderStatus)) {
            mStatus.setText("审核通过");
            mRealityContainer.setVisibility(View.VISIBLE);
            mRealityPrice.setText(String.format(getResources().getString(R.string.price),
                    SysUtils.getTwoPoint(item.returnMoney)));
            mBottomContainer.setVisibility(View.GONE);
        } else if ("FAIL_AUDIT".equals(item.returnOrderStatus)) {
            mStatus.setText("审核未通过");
            mRealityContainer.setVisibility(View.VISIBLE);
            mRealityPrice.setText(String.format(getResources().getString(R.string.price),
                    SysUtils.getTwoPoint(item.returnMoney)));
            mBottomContainer.setVisibility(View.GONE);
        } else {
            // Every status other than the two final results counts as under review: the refund
            // amount is hidden and the refuse/pass buttons are shown.
            mStatus.setText("审核中");
            mRealityContainer.setVisibility(View.GONE);
            mBottomContainer.setVisibility(View.VISIBLE);
            mGrey.setText("拒绝");
            mLight.setText("通过");
        }
        mApplyPrice.setText(String.format(getResources().getString(R.string.price),
                SysUtils.getTwoPoint(item.applyMoney)));
        mOrderNo.setText(String.format(getString(R.string.order_no), item.detailOrderNo));
        ImageLoader.getInstance().loadFragmentWithPlaceholder(this, item.goodsImg,
                mGoodImage, R.drawable.bg_default_home_order);
        mGoodName.setText(item.goodsName);
        mSpec.setText(item.goodsSpec);
        mGoodPrice.setText(String.format(getResources().getString(R.string.price),
                SysUtils.getTwoPoint(item.price)));
        mGoodCount.setText(String.format(getResources().getString(R.string.charge_count),
                item.count));
        // Filled from item.price, the same value shown in mGoodPrice, not from price times count.
        mMoney.setText(String.format(getResources().getString(R.string.make_money),
                SysUtils.getTwoPoint(item.price)));
        //- 退货原因为 reasons 的下标，无法解析时取第一项
        try {
            // Integer.valueOf throws NumberFormatException for null or non-numeric text, and an
            // index outside 0..5 throws ArrayIndexOutOfBoundsException; both go to the catch. For
            // example "2" selects reasons[2], while "9" or "" falls back to reasons[0].
            mReason.setText(String.format(getString(R.string.charge_reason),
                    reasons[Integer.valueOf(item.returnReason)]));
        } catch (Exception e) {
            mReason.setText(String.format(getString(R.string.charge_reason), reasons[0]));
        }
        mChargeNo.setText(String.format(getString(R.string.charge_no), item.returnOrderNo));
        mApplyTime.setText(String.format(getString(R.string.charge_applying_time),
                DateHelper.formatDetailTimeData(item.applyTime)));
        // An auditTime of 0 means no audit time was set, so the row is hidden instead of showing a
        // formatted zero.
        if (item.auditTime != 0) {
            mDealTime.setText(String.format(getString(R.string.charge_reality_time),
                    DateHelper.formatDetailTimeData(item.auditTime)));
        } else {
            mDealTime.setVisibility(View.GONE);
        }
        // Views hidden here are never made visible again by this method; it only sets their text
        // when a value exists.
        if (!TextUtils.isEmpty(item.auditRemark)) {
            mRemark.setText(String.format(getString(R.string.charge_remark),
                    item.auditRemark));
        } else {
            mRemark.setVisibility(View.GONE);
        }
        // Uses the same applyTime as mApplyTime but formats it with formatDataToYMDCN for the
        // header.
        mTime.setText(String.format(getString(R.string.charge_applying_time),
                DateHelper.formatDataToYMDCN(item.applyTime)));
        updateStatusIcon(mGoodStatus, item.returnOrderStatus);
    }

    /**
     * A String switch throws NullPointerException on a null status, so status must be non-null. A
     * status outside the four cases leaves the current image unchanged.
     */
    public void updateStatusIcon(ImageView holder, String status) {
        switch (status) {
            case "HAVE_AUDIT":
            case "SUCCESS_AUDIT":
            case "FAIL_AUDIT":
                holder.setImageResource(R.drawable.ic_status_dispose);
                break;
            case "WAIT_AUDIT":
                holder.setImageResource(R.drawable.ic_status_no_dispose);
                break;
        }
    }

    /**
     * The order of this array is fixed: showDetail uses the server's returnReason value as an
     * index into it.
     */
    private String[] reasons = {"多买/买错/不想要", "快递无记录", "少货/空包裹", "未按约定时间发货", "协商一致退款", "其他"};

    @OnClick({R.id.grey, R.id.light})
    public void click(View view) {
        // Both buttons build the same request and differ only in the "type" extra. mGoodContainer
        // is passed as the shared element named "good" for the transition.
        Bundle bundle = new Bundle();
        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(getActivity(), new Pair<View, String>(mGoodContainer, "good"));
        switch (view.getId()) {
            case R.id.grey:
                bundle.putString("type", "refuse");
                bundle.putParcelable("detail", detail);
                SingleFragmentActivity.startForResultWithOptions(getActivity(), FragmentAfterReality.class.getName(),
                        bundle, options.toBundle(), 1010);
                break;
            case R.id.light:
                bundle.putString("type", "pass");
                bundle.putParcelable("detail", detail);
                SingleFragmentActivity.startForResultWithOptions(getActivity(), FragmentAfterReality.class.getName(),
                        bundle, options.toBundle(), 1010);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1010 ending with 1102 closes this screen; any other result, including a
        // cancel, keeps it open.
        if (requestCode == 1010 && resultCode == 1102) {
            getActivity().setResult(1103);
            getActivity().finish();
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.after_sale_detail);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow takes the same path as the system back action.
                onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mImmersionBar comes from the base class; it is initialised with mToolbar as the title
        // bar once the toolbar is bound.
        mImmersionBar.titleBar(mToolbar).init();
    }
}
