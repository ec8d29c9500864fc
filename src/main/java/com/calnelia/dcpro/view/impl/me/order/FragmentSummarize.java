/*
 * Shows a paged list of orders for a date range, with a header of money totals and status counts
 * that is refreshed from every page response. Pull-to-refresh resets to page 1, and scrolling to
 * the end fetches the next page. Both paths go through loadOrders, which drops responses for pages
 * that are no longer current. A popup edits a pending start and end date, and confirm copies them
 * into the applied range and triggers a refresh. Tapping a row opens FragmentSummarizeDetail with
 * that order's id.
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.me.strict.SmallOrderAdapter;
import com.calnelia.dcpro.api2.OrderApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.strict.SmallOrder;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.widget.PopupWindowHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.DateHelper;
import dc.framework.utils.SysUtils;

public class FragmentSummarize extends BaseNoLazyFragment implements View.OnClickListener {

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.data_container)
    LinearLayout mDataContainer;
    @BindView(R.id.month)
    TextView mMonth;
    @BindView(R.id.pop)
    View mPop;

    /**
     * pageIndex is 1-based and holds the page most recently requested. pageSize is the page length
     * sent to the server, and it is also the threshold used to detect the last page.
     */
    private int pageIndex = 1, pageSize = 8;
    private OrderApi orderRepo;
    private SmallOrderAdapter adapter;
    private PopupWindowHelper datePopup;

    private TextView allMoney, incomeMoney, freezeMoney;
    private TextView stayCount, alreadyCount, retreatCount;

    //日历选择器
    private View timePickerView;
    private TextView startTimeView, endTimeView, resetView, confirmView;
    /**
     * The picked dates. They reach page requests only once confirmed. An empty value blocks confirm.
     */
    private String startDate = "", endDate = "";
    /**
     * These are the dates sent with every request. They change only at startup and when confirm
     * copies the picked dates in, so editing or resetting the picker leaves the current list
     * untouched.
     */
    private String appliedStartDate = "", appliedEndDate = "";

    @Override
    protected int setLayoutId() {
        return R.layout.fm_summarize;
    }

    @Override
    protected void initView() {
        super.initView();

        orderRepo = new OrderApi();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SmallOrderAdapter(this);
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //上拉加载更多
                pageIndex++;
                loadOrders();
            }
        }, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新
                adapter.setEnableLoadMore(false);
                pageIndex = 1;
                loadOrders();
            }
        });
        // The refresh layout's own load-more is disabled because the adapter's load-more listener
        // handles paging.
        mRefreshLayout.setEnableLoadmore(false);

        View header = LayoutInflater.from(getActivity()).inflate(R.layout.view_small_order_header, null);
        allMoney = header.findViewById(R.id.all_money);
        incomeMoney = header.findViewById(R.id.income_money);
        freezeMoney = header.findViewById(R.id.freeze_money);
        stayCount = header.findViewById(R.id.stay);
        alreadyCount = header.findViewById(R.id.already);
        retreatCount = header.findViewById(R.id.retreat);

        // The header takes adapter position 0, which shifts every row down by one.
        adapter.addHeaderView(header);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();

                // The position is offset by the header, so position 1 maps to data item 0.
                SmallOrder.Page.RecordList recordList = (SmallOrder.Page.RecordList) adapter.getData().get(
                        position - 1);

                bundle.putString("id", recordList.proOrderUserMainId);
                SingleFragmentActivity.start(getActivity(), FragmentSummarizeDetail.class.getName(), bundle);
            }
        });

        //日历控件
        timePickerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_after_time, null);
        startTimeView = timePickerView.findViewById(R.id.start_time);
        endTimeView = timePickerView.findViewById(R.id.end_time);
        resetView = timePickerView.findViewById(R.id.reset);
        confirmView = timePickerView.findViewById(R.id.confirm);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        resetView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        // The default range runs from the first day of the current month to today, and it is
        // applied at once so the first load uses it.
        startDate = DateHelper.getDateYYMM() + "-01";
        endDate = DateHelper.getDateYYMM() + "-" + DateHelper.getCurrentMonthDay();
        appliedStartDate = startDate;
        appliedEndDate = endDate;
        mMonth.setText("本月");

    }

    @Override
    protected void initData() {
        super.initData();
        loadOrders();
    }

    public void loadOrders() {

        // The page number is captured so each callback can tell whether it is stale. For example,
        // if a refresh resets pageIndex to 1 while page 3 is loading, the page-3 result fails the
        // page != pageIndex check and is ignored.
        final int page = pageIndex;
        RxHelper.toSubscribe(orderRepo.getSmallOrders(page, pageSize, appliedStartDate, appliedEndDate),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        if (page != pageIndex) {
                            return;
                        }
                        mRefreshLayout.finishRefresh();
                        // A failed later page rolls pageIndex back, so the next load-more asks for
                        // the same page again. For example, a failure on page 3 sets it back to 2,
                        // and the next scroll requests 3 again. A failed page 1 only re-enables
                        // the load-more that the refresh turned off.
                        if (page > 1) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        } else {
                            adapter.setEnableLoadMore(true);
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void _onNext(Object obj) {
                        if (page != pageIndex) {
                            return;
                        }
                        SmallOrder smallOrder = (SmallOrder) obj;
                        adapter.loadMoreComplete();
                        mRefreshLayout.finishRefresh();
                        // Page 1 replaces the list and later pages append to it.
                        if (page == 1) {
                            adapter.setEnableLoadMore(true);
                            adapter.setNewData(smallOrder.pageBean.recordList);
                        } else {
                            adapter.addData(smallOrder.pageBean.recordList);
                        }
                        // A short page marks the end of the list. For example, 5 records with
                        // pageSize 8 ends paging. Exactly 8 records leaves paging on, so the next
                        // request may come back empty and end it then.
                        if (smallOrder.pageBean.recordList.size() < pageSize) {
                            adapter.loadMoreEnd();
                        }
                        showSummary(smallOrder);
                    }
                }, false);
    }

    /**
     * Money values are shown with two decimals, and counts are converted with goToString.
     */
    public void showSummary(SmallOrder smallOrder) {
        allMoney.setText(SysUtils.getTwoPoint(smallOrder.totalMoney));
        incomeMoney.setText(SysUtils.getTwoPoint(smallOrder.gainMoney));
        freezeMoney.setText(SysUtils.getTwoPoint(smallOrder.freezeMoney));

        stayCount.setText(SysUtils.goToString(smallOrder.waitReceiptCounts));
        alreadyCount.setText(SysUtils.goToString(smallOrder.successCounts));
        retreatCount.setText(SysUtils.goToString(smallOrder.cancelCounts));
    }

    @OnClick(R.id.calender)
    public void click() {

        // The popup is built on the first tap and reused afterwards. Its dismiss listener hides
        // the mPop overlay, which is shown again on every open.
        if (datePopup == null) {
            datePopup =
                    new PopupWindowHelper.Builder(getActivity()).setOutsideTouchable(false)
                            .setContentView(timePickerView)
                            .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                            .setAnimationStyle(R.style.after_pop)
                            .create()
                            .showAsDropDown(mDataContainer, 0, 0);
            datePopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mPop.setVisibility(View.GONE);
                }
            });
        } else {
            datePopup.showAsDropDown(mDataContainer, 0, 0);
        }
        mPop.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        // Handles the four controls inside the date popup. Request codes 1014 and 1015 route the
        // day picker's result back to the start or end field in onActivityResult.
        switch (v.getId()) {
            case R.id.start_time:
                //开始时间
                ActivityChooseDay.startForResult(getActivity(), 1014);
                break;
            case R.id.end_time:
                //结束时间
                ActivityChooseDay.startForResult(getActivity(), 1015);
                break;
            case R.id.reset:
                //重置
                startDate = "";
                endDate = "";
                startTimeView.setText(startDate);
                endTimeView.setText(endDate);
                break;
            case R.id.confirm:
                //确认 开始时间 结束时间
                if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
                    toast("请填写 起始时间/结束时间");
                    return;
                }
                if (datePopup != null) {
                    datePopup.dismiss();

                    // The label switches from the month text to the range "start至end". autoRefresh
                    // then runs onRefresh, which reloads page 1 with the new applied dates.
                    mMonth.setText(startDate + "至" + endDate);
                    appliedStartDate = startDate;
                    appliedEndDate = endDate;
                    mRefreshLayout.autoRefresh();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This result reloads from page 1 without disabling load-more first.
        if (requestCode == 1013 && resultCode == 1103) {
            //重新加载订单数据
            this.pageIndex = 1;
            loadOrders();
        }

        // Start and end pickers both return result 1114 with the chosen day in the "data" extra.
        // The new value is used by requests once confirm is pressed.
        if (requestCode == 1014 && resultCode == 1114) {
            //选择起始时间返回
            if (data == null) {
                return;
            }
            startDate = data.getStringExtra("data");
            startTimeView.setText(startDate);
        }
        if (requestCode == 1015 && resultCode == 1114) {
            //选择结束时间返回
            endDate = data.getStringExtra("data");
            endTimeView.setText(endDate);
        }

    }

    /**
     * The back arrow delegates to the host activity's back handling.
     */
    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.small_order);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * The toolbar is registered as the title bar for the immersive status bar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }
}
