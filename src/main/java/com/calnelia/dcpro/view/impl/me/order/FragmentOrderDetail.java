/*
 * Shows one sales-dispatch order and offers the actions its status allows. initView reads the "id"
 * and "type" arguments, sets the two action buttons for that type and shows the loading view.
 * initData creates the OrderApi that both network calls use, then requests the detail. showDetail
 * fills every field and stores the OrderDetail that the click handlers later read for
 * proOrderUserMainId and awb. Shipping opens FragmentDeliverGoods for result 1200, and on
 * RESULT_OK this screen finishes its activity with result 1021; closing the order finishes the
 * activity after the server confirms.
 */
package com.calnelia.dcpro.view.impl.me.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api2.OrderApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.strict.OrderDetail;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.view.impl.strict.order.FragmentStrictOrderDetail;
import com.calnelia.dcpro.widget.loading.Loading;
import com.calnelia.dcpro.widget.loading.LoadingListener;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.DateHelper;
import dc.framework.utils.SysUtils;

/**
 * 销量派单
 */

public class FragmentOrderDetail extends BaseNoLazyFragment {

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.image)
    ImageView mToolbarMenu;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.content_container)
    LinearLayout mContentContainer;
    /**
     * Primary action button; its label is chosen by bindStatusButtons and its click action by
     * orderType in click.
     */
    @BindView(R.id.light)
    TextView mLight;
    /**
     * Secondary action button; it is given the close-order label only for WAIT_EXPRESS and is made
     * INVISIBLE for the other handled types.
     */
    @BindView(R.id.grey)
    TextView mGrey;
    @BindView(R.id.load_view)
    Loading mLoadingView;
    @BindView(R.id.status)
    TextView mStatus;
    //物流信息
    @BindView(R.id.good_image)
    ImageView mImage;
    @BindView(R.id.good_name)
    TextView mGoodName;
    @BindView(R.id.spec)
    TextView mSpec;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.people_name)
    TextView mPeopleName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.express_name)
    TextView mExpressName;
    @BindView(R.id.express_status)
    TextView mExpressStatus;
    @BindView(R.id.express_code)
    TextView mExpressCode;
    //订单信息
    @BindView(R.id.orderNo)
    TextView mOrderNo;
    @BindView(R.id.buy_time)
    TextView mBuyTime;
    @BindView(R.id.receive_time)
    TextView mReceiveTime;
    @BindView(R.id.order_money)
    TextView mOrderMoney;
    @BindView(R.id.real_money)
    TextView mRealMoney;


    @BindView(R.id.look_logistics)
    TextView mLookLogistics;
    @BindView(R.id.good_container)
    LinearLayout mGoodContainer;
    /**
     * Hidden when finalPrice is 0.
     */
    @BindView(R.id.real_money_container)
    LinearLayout mRealMoneyContainer;
    /**
     * Hidden when acceptTime is 0.
     */
    @BindView(R.id.receive_time_container)
    LinearLayout mReceiveTimeContainer;

    /**
     * Created in initData; closeOrder and loadOrderDetail both dereference it, so neither can run
     * before initData.
     */
    private OrderApi orderApi;
    /**
     * Order id from the arguments; it is the key for both the detail request and the close
     * request.
     */
    private String orderId;
    /**
     * Null until the first successful load; click reads it for proOrderUserMainId and awb.
     */
    private OrderDetail orderDetail;
    /**
     * Status passed in by the caller, not the loaded smallOrderStatus; it drives both the button
     * labels and the branch taken in click.
     */
    private String orderType;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_order_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // The arguments must carry "id" and "type"; FragmentOrderItem supplies them from the
        // tapped row.
        orderId = getArguments().getString("id");
        orderType = getArguments().getString("type");
        bindStatusButtons(orderType);
        // Retry shows the spinner again and reissues the detail request; onLoaded swaps the
        // loading view for the content container.
        mLoadingView.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRetry() {
                mLoadingView.showLoading();
                loadOrderDetail();
            }

            @Override
            public void onLoaded() {
                mLoadingView.setVisibility(View.GONE);
                mContentContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEmpty() {

            }
        });
        // The spinner stays up until loadOrderDetail succeeds and calls showContent.
        mLoadingView.showLoading();

    }

    /**
     * HAVE_GRAB, SUCCESS and WAIT_RECEIPT label the primary button "look commodity" and hide the
     * secondary one. WAIT_EXPRESS labels them "send" and "close order". ALL and unlisted values
     * keep the layout defaults. INVISIBLE rather than GONE keeps the primary button's position
     * fixed.
     */
    public void bindStatusButtons(String type) {
        switch (type) {
            case "HAVE_GRAB":
                mLight.setText(R.string.look_commodity);
                mGrey.setVisibility(View.INVISIBLE);
                break;
            case "SUCCESS":
                mLight.setText(R.string.look_commodity);
                mGrey.setVisibility(View.INVISIBLE);
                break;
            case "WAIT_EXPRESS":
                mLight.setText(R.string.send_commodity);
                mGrey.setText(R.string.close_order);
                break;
            case "WAIT_RECEIPT":
                mLight.setText(R.string.look_commodity);
                mGrey.setVisibility(View.INVISIBLE);
                break;
            case "ALL":
                break;
        }
    }

    /**
     * The four bound views share this handler and are told apart by id; one Bundle carries the
     * "id" to whichever screen is opened.
     */
    @OnClick({R.id.light, R.id.grey, R.id.look_logistics, R.id.good_container})
    public void click(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.good_container:
                bundle.putString("id", orderDetail.proOrderUserMainId);
                SingleFragmentActivity.start(mActivity, FragmentStrictOrderDetail.class.getName(), bundle);
                break;
            case R.id.light:
                // For the three viewing statuses the primary button opens the same strict order
                // detail as tapping the goods row.
                if ("HAVE_GRAB".equals(orderType)) {
                    bundle.putString("id", orderDetail.proOrderUserMainId);
                    SingleFragmentActivity.start(mActivity, FragmentStrictOrderDetail.class.getName(), bundle);
                } else if ("WAIT_EXPRESS".equals(orderType)) {
                    // Shipping waits for the detail, because proOrderUserMainId comes from the
                    // loaded OrderDetail.
                    if (orderDetail != null) {
                        bundle.putString("id", orderDetail.proOrderUserMainId);
                        // Request code 1200 is matched in onActivityResult.
                        SingleFragmentActivity.startForResult(getActivity(), FragmentDeliverGoods.class.getName(), bundle, 1200);
                    }
                } else if ("SUCCESS".equals(orderType)) {
                    bundle.putString("id", orderDetail.proOrderUserMainId);
                    SingleFragmentActivity.start(mActivity, FragmentStrictOrderDetail.class.getName(), bundle);
                } else if ("WAIT_RECEIPT".equals(orderType)) {
                    bundle.putString("id", orderDetail.proOrderUserMainId);
                    SingleFragmentActivity.start(mActivity, FragmentStrictOrderDetail.class.getName(), bundle);
                }
                break;
            case R.id.grey:
                // The secondary button is only visible for WAIT_EXPRESS, so closing is offered
                // only for that status.
                closeOrder();
                break;
            case R.id.look_logistics:
                // Logistics opens only when a waybill number exists; otherwise a toast says there
                // is no logistics information.
                if (!TextUtils.isEmpty(orderDetail.awb)) {
                    bundle.putString("id", orderDetail.proOrderUserMainId);
                    SingleFragmentActivity.start(getActivity(), FragmentLogistics.class.getName(), bundle);
                } else {
                    toast("暂无物流信息");
                }
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        orderApi = new OrderApi();
        loadOrderDetail();
    }

    /**
     * Only request code 1200 is handled. When the ship screen returns RESULT_OK, this screen
     * passes result 1021 to its own caller and closes. Any other code or result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1200:
                if (resultCode == Activity.RESULT_OK) {
                    getActivity().setResult(1021);
                    getActivity().finish();
                }
                break;
        }

    }

    //关闭订单
    public void closeOrder() {
        // Closes the order by the argument orderId. On success it shows a toast and finishes the
        // activity without setting a result.
        RxHelper.toSubscribe(orderApi.closeLittleOrder(orderId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                toast("已关闭");
                getActivity().finish();
            }
        }, true);

    }

    //订单详情
    public void loadOrderDetail() {
        // Only _onNext is overridden here, so a failed request is handled entirely by
        // LoadingSubscriber and the spinner stays up.
        RxHelper.toSubscribe(orderApi.getLittleOrderDetail(orderId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // This local variable shadows the field; showDetail is what stores it.
                OrderDetail orderDetail = (OrderDetail) o;
                showDetail(orderDetail);
                mLoadingView.showContent();
            }
        }, false);
    }

    /**
     * Stores the detail for click, then writes each field. An empty logCompany shows a "not yet
     * shipped" text and an empty awb shows "---". HAVE_GRAB and WAIT_EXPRESS hide the logistics
     * link because nothing has been shipped. A zero acceptTime or finalPrice hides its whole row.
     */
    public void showDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
        ImageLoader.getInstance().loadFragmentWithPlaceholder(this, orderDetail.goodsImg, mImage, R.drawable.bg_default_home_order);
        mGoodName.setText(orderDetail.goodsName);
        mSpec.setText(orderDetail.goodsSpec);
        mCount.setText(String.format(getResources().getString(R.string.count), orderDetail.count));
        mPeopleName.setText(orderDetail.buyManName);
        mPhone.setText(orderDetail.receivePhone);
        mAddress.setText(orderDetail.address);
        if (TextUtils.isEmpty(orderDetail.logCompany)) {
            mExpressStatus.setText("暂未发货");
        } else {
            mExpressStatus.setText(orderDetail.logCompany);
        }

        if (TextUtils.isEmpty(orderDetail.awb)) {
            mExpressCode.setText("---");
        } else {
            mExpressCode.setText(orderDetail.awb);
        }

        // equals is called on smallOrderStatus, so it must be non-null. A value matching none of
        // the four branches leaves the status text as it was.
        if (orderDetail.smallOrderStatus.equals("SUCCESS")) {
            mStatus.setText("订单已完成");
        } else if (orderDetail.smallOrderStatus.equals("HAVE_GRAB")) {
            mStatus.setText("交易正在撮合中，敬请期待！");
            mLookLogistics.setVisibility(View.INVISIBLE);
        } else if (orderDetail.smallOrderStatus.equals("WAIT_EXPRESS")) {
            mStatus.setText("您已抢到该订单，请尽快安排发货");
            mLookLogistics.setVisibility(View.INVISIBLE);
        } else if (orderDetail.smallOrderStatus.equals("WAIT_RECEIPT")) {
            mStatus.setText("订单已发货");
        }

        mOrderNo.setText(orderDetail.orderNo);
        mBuyTime.setText(DateHelper.formatDetailTimeData(orderDetail.starTime));
        if (orderDetail.acceptTime == 0) {
            mReceiveTimeContainer.setVisibility(View.GONE);
        } else {
            mReceiveTime.setText(DateHelper.formatDetailTimeData(orderDetail.acceptTime));
        }
        // The price goes through SysUtils.getTwoPoint before being put into the R.string.price
        // pattern; finalPrice below is formatted the same way.
        mOrderMoney.setText(String.format(getString(R.string.price), SysUtils.getTwoPoint(orderDetail.price)));
        if (orderDetail.finalPrice == 0) {
            mRealMoneyContainer.setVisibility(View.GONE);
        } else {
            mRealMoney.setText(String.format(getString(R.string.price), SysUtils.getTwoPoint(orderDetail.finalPrice)));
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.strict_order_detail);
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
}
