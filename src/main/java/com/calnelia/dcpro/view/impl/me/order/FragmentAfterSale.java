/*
 * Shows the user's after-sale records as a paged list that can be filtered by audit status or by a
 * date range. Pull-to-refresh, the loading view's retry, the filter popups and a reload request
 * from the detail screen all reset page to 1 and call loadData, while the adapter's load-more
 * callback advances page and calls loadData too. Every request reads the shared fields page,
 * pageSize, statusFilter, startTime and endTime. The contents of the two popups are inflated once
 * in initView, and the popups themselves are built on the first tap and reused after that.
 */
package com.calnelia.dcpro.view.impl.me.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.me.strict.AfterSaleAdapter;
import com.calnelia.dcpro.api2.OrderApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.strict.AfterSaleList;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.widget.PopupWindowHelper;
import com.calnelia.dcpro.widget.loading.LoadingListener;
import com.calnelia.dcpro.widget.loading.Loading;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

public class FragmentAfterSale extends BaseNoLazyFragment implements View.OnClickListener {
    /**
     * Values passed to the service through statusFilter. The status popup only ever selects
     * WAIT_STATUS, AUDITED_STATUS or ALL_STATUS.
     */
    public static final String WAIT_STATUS = "WAIT_AUDIT";//待审核
    public static final String AUDITED_STATUS = "HAVE_AUDIT";//已审核
    public static final String SUCCESS_STATUS = "SUCCESS_AUDIT";//已审核/审核成功
    public static final String FAIL_STATUS = "FAIL_AUDIT";//已审核/审核不成功
    /**
     * Default statusFilter, set in initView and restored by the all option.
     */
    private static final String ALL_STATUS = "ALL";

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Overlay shown whenever a filter popup opens and hidden again by each popup's dismiss
     * listener.
     */
    @BindView(R.id.pop)
    View mPop;
    @BindView(R.id.status)
    RelativeLayout mChargeStatus;
    @BindView(R.id.time)
    RelativeLayout mChargeTime;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_time)
    TextView mTvTime;


    private OrderApi service;
    private AfterSaleAdapter adapter;
    private Loading loading;
    private PopupWindowHelper statusPopup;
    private View statusView;
    private PopupWindowHelper timePopup;
    private View timeView;
    private TextView allText;
    private TextView waitText;
    private TextView alreadyText;
    private TextView startTimeText;
    private TextView endTimeText;
    private TextView resetText;
    private TextView confirmText;

    /**
     * page is the page currently requested, starting at 1. pageSize also marks the end of the
     * data, because a reply with fewer than 5 records means there are no more pages.
     */
    private int page = 1;
    private int pageSize = 5;
    private String statusFilter;
    /**
     * Empty strings mean no date bound. They are sent as they are with every request until a date
     * is chosen.
     */
    private String startTime = "";
    private String endTime = "";

    @Override
    protected int setLayoutId() {
        return R.layout.fm_after_sale;
    }

    @Override
    protected void initView() {
        super.initView();
        service = new OrderApi();
        statusFilter = ALL_STATUS;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A refresh turns load-more off so that scrolling to the bottom cannot request page 2
        // while page 1 is reloading. loadData turns it back on once page 1 arrives.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                adapter.setEnableLoadMore(false);
                page = 1;
                loadData();
            }
        });
        // Paging is handled by the adapter's load-more, not by the refresh layout.
        mRefreshLayout.setEnableLoadmore(false);
        adapter = new AfterSaleAdapter(this);
        adapter.bindToRecyclerView(mRecyclerView);
        // Advances page before loading. If the load fails, loadData steps page back so the same
        // page is requested again.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadData();
            }
        }, mRecyclerView);

        // A click on any child opens the detail screen for that record's proExamineId with request
        // code 1013. onActivityResult reloads the list when that screen returns result 1103.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", ((AfterSaleList.RecordList) adapter.getItem(position)).proExamineId);
                SingleFragmentActivity.startForResult(getActivity(), FragmentAfterSaleDetail.class.getName(),
                        bundle, 1013);
            }
        });
        loading = new Loading(getActivity());
        // Retry is ignored while a pull-to-refresh is running, because that refresh already loads
        // page 1.
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRetry() {
                if (mRefreshLayout.getState() != RefreshState.Refreshing) {
                    page = 1;
                    loadData();
                    loading.showLoading();
                }
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onHide() {

            }
        });
        // The loading view is the adapter's empty view, so its loading, empty and error states
        // fill the list area whenever the adapter holds no items.
        loading.showLoading();
        adapter.setEmptyView(loading);


        // Both popup contents are inflated here without a parent and routed to onClick. The popups
        // that show them are created in click.
        statusView = LayoutInflater.from(getActivity()).inflate(R.layout.view_after_audit, null);
        allText = statusView.findViewById(R.id.all);
        waitText = statusView.findViewById(R.id.wait);
        alreadyText = statusView.findViewById(R.id.already);
        allText.setOnClickListener(this);
        waitText.setOnClickListener(this);
        alreadyText.setOnClickListener(this);

        timeView = LayoutInflater.from(getActivity()).inflate(R.layout.view_after_time, null);
        startTimeText = timeView.findViewById(R.id.start_time);
        endTimeText = timeView.findViewById(R.id.end_time);
        resetText = timeView.findViewById(R.id.reset);
        confirmText = timeView.findViewById(R.id.confirm);
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        resetText.setOnClickListener(this);
        confirmText.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all:
                if (statusPopup.isShowing()) {
                    statusPopup.dismiss();
                    statusFilter = ALL_STATUS;
                    mRefreshLayout.autoRefresh();//触发下拉刷新
                }
                break;
            case R.id.wait:
                if (statusPopup.isShowing()) {
                    statusPopup.dismiss();
                    statusFilter = WAIT_STATUS;
                    mRefreshLayout.autoRefresh();
                }
                break;
            case R.id.already:
                if (statusPopup.isShowing()) {
                    statusPopup.dismiss();
                    statusFilter = AUDITED_STATUS;
                    mRefreshLayout.autoRefresh();
                }
                break;
            // Reset clears only the stored dates and their labels. Nothing reloads, so the cleared
            // range takes effect at the next load of any kind.
            case R.id.reset:
                startTime = "";
                endTime = "";
                startTimeText.setText(startTime);
                endTimeText.setText(endTime);
                break;
            case R.id.confirm:
                // Both dates must be set before a range is applied. If either is missing, the
                // popup stays open and no request is made.
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                    toast("请填写 起始时间/结束时间");
                    break;
                }
                if (timePopup != null) {
                    timePopup.dismiss();
                    mRefreshLayout.autoRefresh();
                }
                break;
            case R.id.start_time:
                // The chosen day comes back through onActivityResult, where 1014 fills startTime
                // and 1015 fills endTime.
                ActivityChooseDay.startForResult(getActivity(), 1014);
                break;
            case R.id.end_time:
                ActivityChooseDay.startForResult(getActivity(), 1015);
                break;
        }
    }

    @OnClick({R.id.status, R.id.time})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.status:
                mPop.setVisibility(View.VISIBLE);
                // The status popup takes the status header's measured width, so the header must
                // already be laid out when it is first tapped.
                int statusWidth = mChargeStatus.getMeasuredWidth();

                // Highlights the option that matches the current filter in the theme colour and
                // greys the other two. For example, after wait is chosen, only waitText is
                // highlighted.
                if (ALL_STATUS.equals(statusFilter)) {
                    allText.setTextColor(getResources().getColor(R.color.app_theme_text_color));
                    waitText.setTextColor(getResources().getColor(R.color.text_abs_light));
                    alreadyText.setTextColor(getResources().getColor(R.color.text_abs_light));
                } else if (AUDITED_STATUS.equals(statusFilter)) {
                    allText.setTextColor(getResources().getColor(R.color.text_abs_light));
                    waitText.setTextColor(getResources().getColor(R.color.text_abs_light));
                    alreadyText.setTextColor(getResources().getColor(R.color.app_theme_text_color));
                } else if (WAIT_STATUS.equals(statusFilter)) {
                    allText.setTextColor(getResources().getColor(R.color.text_abs_light));
                    waitText.setTextColor(getResources().getColor(R.color.app_theme_text_color));
                    alreadyText.setTextColor(getResources().getColor(R.color.text_abs_light));
                }

                // The popup is built only on the first tap. The dismiss listener registered here
                // stays in place, so every later dismissal also hides the overlay and turns the
                // arrow back down.
                if (statusPopup == null) {
                    statusPopup = new PopupWindowHelper.Builder(getActivity())
                            .setOutsideTouchable(false)
                            .setContentView(statusView)
                            .setSize(statusWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                            .setAnimationStyle(R.style.after_pop).create()
                            .showAsDropDown(mChargeStatus, 0, 0);
                    mTvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tri_arrow_top, 0);
                    statusPopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mPop.setVisibility(View.GONE);
                            mTvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tri_arrow_bottom, 0);
                        }
                    });
                } else {
                    statusPopup.showAsDropDown(mChargeStatus, 0, 0);
                    mTvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tri_arrow_top, 0);
                }
                break;

            case R.id.time:
                mPop.setVisibility(View.VISIBLE);
                // The time popup spans the full width but is also anchored under the status
                // header, so both popups drop from the same point.
                if (timePopup == null) {
                    timePopup = new PopupWindowHelper.Builder(getActivity())
                            .setOutsideTouchable(false)
                            .setContentView(timeView)
                            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                            .setAnimationStyle(R.style.after_pop).create()
                            .showAsDropDown(mChargeStatus, 0, 0);
                    //改变尖头方向
                    mTvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tri_arrow_top, 0);
                    //pop消失
                    timePopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mPop.setVisibility(View.GONE);
                            mTvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tri_arrow_bottom, 0);
                        }
                    });
                } else {
                    timePopup.showAsDropDown(mChargeStatus, 0, 0);
                    mTvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tri_arrow_top, 0);
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1013 && resultCode == 1103) {
            page = 1;
            loadData();
        }
        // If no result intent comes back, startTime keeps its value.
        if (requestCode == 1014 && resultCode == 1114) {
            if (data == null) {
                return;
            }
            startTime = data.getStringExtra("data");
            startTimeText.setText(startTime);
        }
        // Uses the same result code as the start date; only the request code tells the two apart.
        if (requestCode == 1015 && resultCode == 1114) {
            endTime = data.getStringExtra("data");
            endTimeText.setText(endTime);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    public void loadData() {
        // requestPage records which page this request was made for. If page changes before the
        // reply arrives, for example a refresh sets page to 1 while page 3 is loading, the page-3
        // reply no longer matches and both callbacks drop it.
        final int requestPage = page;
        RxHelper.toSubscribe(service.getAfterSaleList(requestPage, pageSize, statusFilter, startTime, endTime), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if (requestPage != page) {
                    return;
                }
                AfterSaleList afterSaleList = (AfterSaleList) o;
                adapter.loadMoreComplete();
                mRefreshLayout.finishRefresh();
                // Page 1 replaces the list and turns load-more back on after a refresh disabled
                // it; later pages are appended.
                if (requestPage == 1) {
                    adapter.setEnableLoadMore(true);
                    //空布局
                    if (afterSaleList.recordList.size() == 0) {
                        loading.showEmpty(R.drawable.bg_no_order, "暂无售后记录");
                    }
                    adapter.setNewData(afterSaleList.recordList);
                } else {
                    adapter.addData(afterSaleList.recordList);
                }

                // A short page ends paging: with pageSize 5, a reply holding 3 records calls
                // loadMoreEnd, which stops further requests.
                if (afterSaleList.recordList.size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (requestPage != page) {
                    return;
                }
                // If the first page fails, the error state with its retry button is shown. If a
                // later page fails, page steps back, for example from 3 to 2, so the adapter's
                // retry increments it and asks for page 3 again.
                if (requestPage == 1) {
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                    loading.showError();
                } else {
                    page--;
                    adapter.loadMoreFail();
                }
                // Reached on both paths past the stale check, so the refresh spinner closes after
                // an error as well.
                mRefreshLayout.finishRefresh();
            }
        }, false);
    }


    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.after_sale);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Hands the toolbar to the immersion bar as its title bar so the toolbar sits clear of the
        // status bar.
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
