/*
 * Shows one order's details for the id passed in the "id" argument, which FragmentSummarize sets
 * on a row tap. initView reads the id, and initData fetches the detail only when the id is
 * non-empty. showDetail then fills the views and keeps the result. The logistics row uses that
 * stored result: it opens FragmentLogistics for the WAIT_RECEIPT and SUCCESS statuses and shows a
 * toast for any other status. It does nothing before the detail has arrived.
 */
package com.calnelia.dcpro.view.impl.me.order;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api2.OrderApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.strict.SmallOrderDetail;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.banner.OrderStatus;
import com.calnelia.dcpro.image.ImageLoader;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.DateHelper;
import dc.framework.utils.SysUtils;

public class FragmentSummarizeDetail extends BaseNoLazyFragment {

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.logistics)
    TextView mLogistics;

    @BindView(R.id.good_image)
    ImageView mImage;//商品图片
    @BindView(R.id.name)
    TextView mName;//商品名称
    @BindView(R.id.price)
    TextView mPrice;//商品价格
    @BindView(R.id.desc)
    TextView mDesc;//商品描述
    @BindView(R.id.people)
    TextView mPeople;//购买人
    @BindView(R.id.address)
    TextView mAddress;//收货地址
    @BindView(R.id.down_time)
    TextView mDownTime;//下单时间
    @BindView(R.id.connect_time)
    TextView mConnectTime;//接单时间
    @BindView(R.id.order_no)
    TextView mOrderNo;//订单编号
    @BindView(R.id.down_money)
    TextView mDownMoney;//下单金额
    @BindView(R.id.make_money)
    TextView mMakeMoney;//收益金额


    private OrderApi orderRepo;
    /**
     * Stays null until the detail request succeeds, and the logistics click checks it before use.
     */
    private SmallOrderDetail detail;
    private String orderId;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_summarize_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        orderRepo = new OrderApi();
        // The arguments bundle must be present, because getArguments is dereferenced directly.
        orderId = getArguments().getString("id");
    }

    @Override
    protected void initData() {
        super.initData();
        // With a null or empty id, no request is made and every field stays blank.
        if (!TextUtils.isEmpty(orderId)) {
            RxHelper.toSubscribe(orderRepo.getSmallOrderDetail(orderId),
                    new LoadingSubscriber(getActivity()) {
                        @Override
                        protected void _onNext(Object obj) {
                            showDetail((SmallOrderDetail) obj);
                        }
                    }, true);
        }
    }

    public void showDetail(SmallOrderDetail smallOrderDetail) {
        detail = smallOrderDetail;
        ImageLoader.getInstance().loadCenterCropFragment(this, smallOrderDetail.goodsImg, mImage);
        mName.setText(smallOrderDetail.goodsName);
        // finalPrice is shown here with a leading "+", and again in mMakeMoney without it.
        // mDownMoney shows price instead.
        mPrice.setText("+" + SysUtils.getTwoPoint(smallOrderDetail.finalPrice));
        mDesc.setText(smallOrderDetail.goodsSpec);
        mPeople.setText(smallOrderDetail.buyManName);
        mAddress.setText(smallOrderDetail.address);

        //订单状态
        mStatus.setText(OrderStatus.getStatusText(smallOrderDetail.detailStatus));
        // The logistics label shows the same status text as the status field.
        mLogistics.setText(OrderStatus.getStatusText(smallOrderDetail.detailStatus));
        //下单时间
        mDownTime.setText(DateHelper.formatDetailTimeData(smallOrderDetail.starTime));
        //接单时间
        mConnectTime.setText(DateHelper.formatDetailTimeData(smallOrderDetail.acceptTime));

        mOrderNo.setText(smallOrderDetail.orderNo);
        mDownMoney.setText(SysUtils.getTwoPoint(smallOrderDetail.price));
        mMakeMoney.setText(SysUtils.getTwoPoint(smallOrderDetail.finalPrice));
    }

    @OnClick(R.id.logistics_container)
    public void click() {
        //物流信息
        if (detail != null) {
            // Only these two statuses open logistics. The screen is keyed by proOrderUserMainId
            // rather than the id this fragment was opened with.
            if (detail.detailStatus.equals("WAIT_RECEIPT") || detail.detailStatus.equals("SUCCESS")) {
                Bundle bundle = new Bundle();
                bundle.putString("id", detail.proOrderUserMainId);
                SingleFragmentActivity.start(getActivity(), FragmentLogistics.class.getName(), bundle);
            } else {
                toast("暂无物流信息");
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.small_order_detail);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }
}
