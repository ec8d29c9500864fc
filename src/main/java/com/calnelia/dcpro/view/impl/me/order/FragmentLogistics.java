/*
 * Shows an order's shipment tracking. The order id from the fragment arguments is sent to
 * OrderApi.getLogistics. The reply fills a RecyclerView of tracking traces and a header with the
 * goods image, name, spec and count, plus the receiver's name, phone and address. Nothing is
 * requested when the id is empty.
 */
package com.calnelia.dcpro.view.impl.me.order;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.me.strict.LogisticsAdapter;
import com.calnelia.dcpro.api2.OrderApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.strict.Logistics;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.widget.recycler.FullyLinearLayoutManager;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

/**
 * 查看物流信息
 */

public class FragmentLogistics extends BaseNoLazyFragment{

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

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

    @BindView(R.id.good_container)
    LinearLayout mGoodContainer;

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    /**
     * Created and attached to mRecyclerView in initView; showLogistics adds rows to it.
     */
    private LogisticsAdapter adapter;
    private OrderApi orderApi;

    private String orderId;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_logistics;
    }

    @Override
    protected void initView() {
        super.initView();
        // getArguments() must not be null here, or this throws.
        orderId = getArguments().getString("id");
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);
        // bindToRecyclerView attaches the adapter to the list, so later addData calls show up
        // there without touching mRecyclerView again.
        adapter = new LogisticsAdapter(getActivity(),R.layout.item_logistics);
        adapter.bindToRecyclerView(mRecyclerView);
        orderApi = new OrderApi();
    }

    @Override
    protected void initData() {
        super.initData();
        // An empty id skips the request, which leaves the list and the header blank.
        if (!TextUtils.isEmpty(orderId)){
            loadLogistics();
        }
    }

    /**
     * Subscribes to the tracking request and casts the result to Logistics. The views are filled
     * only in _onNext, so a failed request leaves them unchanged.
     */
    public void loadLogistics(){
        RxHelper.toSubscribe(orderApi.getLogistics(orderId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                Logistics info = (Logistics) o;
                showLogistics(info);
            }
        },true);
    }

    public void showLogistics(Logistics logistics){
        // addData appends shipInfo.Traces to the rows the adapter already holds.
        adapter.addData(logistics.shipInfo.Traces);
        // Every header value comes from mySmallOrderSendGoodsDTO, and the count is put into the
        // R.string.count format string.
        ImageLoader.getInstance().loadFragmentWithPlaceholder(this,logistics.mySmallOrderSendGoodsDTO.goodsImg,mImage,R.drawable.bg_default_home_order);
        mGoodName.setText(logistics.mySmallOrderSendGoodsDTO.goodsName);
        mSpec.setText(logistics.mySmallOrderSendGoodsDTO.goodsSpec);
        mCount.setText(String.format(getResources().getString(R.string.count),logistics.mySmallOrderSendGoodsDTO.count));
        mPeopleName.setText(logistics.mySmallOrderSendGoodsDTO.buyManName);
        mPhone.setText(logistics.mySmallOrderSendGoodsDTO.receivePhone);
        mAddress.setText(logistics.mySmallOrderSendGoodsDTO.address);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.look_logistics_information);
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
        // Only the title bar is applied; this screen has no text input, so no keyboard mode is
        // set.
        mImmersionBar.titleBar(mToolbar).init();
    }
}
