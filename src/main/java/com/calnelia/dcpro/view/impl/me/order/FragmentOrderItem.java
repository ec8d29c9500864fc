/*
 * Shows a paged, pull-to-refresh list of orders filtered by the "type" argument. initView sets up
 * the refresh listener, the adapter, the loading view used as the empty view, load-more, and both
 * click listeners, but only when type is non-empty. initData creates the OrderApi and loads page
 * 1. loadOrders fetches pageIndex; page 1 replaces the list, later pages append, and responses for
 * a page that is no longer current are dropped. Tapping a row opens FragmentOrderDetail for result
 * 1201, and a row's child button closes that order and then refreshes the list.
 */
package com.calnelia.dcpro.view.impl.me.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.me.strict.OrderItemAdapter;
import com.calnelia.dcpro.api2.OrderApi;
import com.calnelia.dcpro.base.BaseLazyFragment;
import com.calnelia.dcpro.bean.strict.OrderItem;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.widget.loading.Loading;
import com.calnelia.dcpro.widget.loading.LoadingListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.SysUtils;

/**
 * 销量派单
 */

public class FragmentOrderItem extends BaseLazyFragment {

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private OrderItemAdapter adapter;

    /**
     * One-based number of the page last requested; load-more raises it and a failed later page
     * lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Rows per request; a page shorter than this means no more pages.
     */
    private int pageSize = 5;
    private String orderType;
    private OrderApi orderApi;
    /**
     * Built in code and installed as the adapter's empty view, so its loading, error and empty
     * states appear only while the list has no rows.
     */
    private Loading loadingView;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_order_item;
    }

    @Override
    protected void initView() {
        super.initView();
        orderType = getArguments().getString("type");
        if (!TextUtils.isEmpty(orderType)) {
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Load-more is turned off while page 1 reloads so an append cannot run against
                    // the list being replaced; loadOrders turns it back on when page 1 returns.
                    adapter.setEnableLoadMore(false);
                    pageIndex = 1;
                    loadOrders();
                }
            });
            // The refresh layout handles only pull-down; paging comes from the adapter's
            // load-more.
            mRefreshLayout.setEnableLoadmore(false);

            adapter = new OrderItemAdapter(getActivity(), R.layout.item_order);
            adapter.bindToRecyclerView(mRecyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            loadingView = new Loading(getActivity());
            loadingView.setOnLoadingListener(new LoadingListener() {
                @Override
                public void onRetry() {
                    // A retry is ignored while a pull refresh is running, since that refresh is
                    // already requesting page 1.
                    if (mRefreshLayout.getState() != RefreshState.Refreshing) {
                        pageIndex = 1;
                        loadOrders();
                        loadingView.showLoading();
                    }
                }

                @Override
                public void onLoaded() {

                }

                @Override
                public void onEmpty() {

                }
            });
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The page number is raised before the request; _onError lowers it if this
                    // page fails.
                    pageIndex = pageIndex + 1;
                    loadOrders();
                }
            }, mRecyclerView);
            loadingView.showLoading();
            adapter.setEmptyView(loadingView);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // The row's proOrderUserMainId goes through SysUtils.goToString; its
                    // smallOrderStatus becomes the "type" that FragmentOrderDetail uses to choose
                    // its buttons.
                    bundle.putString("id", SysUtils.goToString(((OrderItem.RecordList) adapter.getItem(position)).proOrderUserMainId));
                    bundle.putString("type", ((OrderItem.RecordList) adapter.getItem(position)).smallOrderStatus);
                    SingleFragmentActivity.startForResult(mActivity, FragmentOrderDetail.class.getName(), bundle, 1201);
                }
            });

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                @Nullable
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Closes the order behind the tapped row.
                    RxHelper.toSubscribe(orderApi.closeLittleOrder(SysUtils.goToString(((OrderItem.RecordList) adapter.getItem(position)).proOrderUserMainId)),
                            new LoadingSubscriber(getActivity()) {
                        @Override
                        protected void _onNext(Object o) {
                            // On a successful close, this calls the same autoRefresh() that refreshList
                            // uses.
                            mRefreshLayout.autoRefresh();
                        }
                    }, true);
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        orderApi = new OrderApi();
        loadOrders();
    }

    //订单列表
    public void loadOrders() {
        // The page is captured so the callback can tell whether a newer request has replaced it.
        // For example, if page 2 is in flight and a pull refresh sets pageIndex to 1, the late
        // page-2 response fails page != pageIndex and is dropped.
        final int page = pageIndex;
        RxHelper.toSubscribe(orderApi.getLittleOrders(orderType, page, pageSize), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if (page != pageIndex) {
                    return;
                }
                OrderItem orderItem = (OrderItem) o;
                // A fresh first page re-enables load-more, switches the empty view to "no orders"
                // when zero rows arrive, and replaces the list.
                if (page == 1) {
                    adapter.setEnableLoadMore(true);
                    if (orderItem.recordList.size() == 0) {
                        loadingView.showEmpty(R.drawable.bg_no_order, "暂无订单记录");
                    }
                    adapter.setNewData(orderItem.recordList);
                } else {
                    adapter.addData(orderItem.recordList);
                }
                adapter.loadMoreComplete();
                mRefreshLayout.finishRefresh();
                // A short page ends paging: 3 rows with pageSize 5 calls loadMoreEnd at once,
                // while a last page of exactly 5 rows costs one more request that returns 0 rows.
                if (orderItem.recordList.size() < pageSize) {
                    adapter.loadMoreEnd();
                }

            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (page != pageIndex) {
                    return;
                }
                // A failed first page shows the error state, whose retry reloads page 1. A failed
                // later page rolls pageIndex back, so after page 3 fails pageIndex is 2 and the
                // next load-more asks for page 3 again. Both paths stop the refresh spinner.
                if (page == 1) {
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                    loadingView.showError();
                } else {
                    pageIndex = pageIndex - 1;
                    adapter.loadMoreFail();
                }
                mRefreshLayout.finishRefresh();
            }
        }, false);
    }

    /**
     * Only calls super; neither 1201 nor 1021 is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts a pull refresh from code, which runs the onRefresh listener and reloads from page 1.
     */
    public void refreshList() {
        mRefreshLayout.autoRefresh();
    }
}
