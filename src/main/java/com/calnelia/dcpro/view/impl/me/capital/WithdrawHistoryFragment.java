/*
 * Shows a paged withdrawal or recharge history, chosen by the "type" argument. initView builds the
 * repository, the list adapter, the pull-to-refresh and load-more hooks, and a Loading view that
 * serves as the adapter's empty view; initData then makes the first request. Every trigger
 * (refresh, load more, reload from the error view) adjusts the shared page counter and calls
 * loadHistory. loadHistory flattens the month groups in the response into header and record rows,
 * replacing the list on page 1 and appending otherwise.
 */
package com.calnelia.dcpro.view.impl.me.capital;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.me.WithdrawHistory;
import com.calnelia.dcpro.widget.loading.Loading;
import com.calnelia.dcpro.widget.loading.LoadingListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

import java.util.ArrayList;
import java.util.List;

public class WithdrawHistoryFragment extends BaseNoLazyFragment {

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;


    /**
     * "recharge" selects recharge records and titles; any other value selects withdrawals.
     */
    private String type = "";
    private UserRepository api;
    private WithdrawHistoryAdapter adapter;
    /**
     * One-based page for the next request: refresh and reload reset it, load more increments it,
     * and a failed later page rolls it back.
     */
    private int page = 1;
    /**
     * Compared against the number of records on a page, not rows, to decide whether more pages
     * remain.
     */
    private int pageSize = 10;
    private Loading loading;


    @Override
    protected int setLayoutId() {
        return R.layout.fm_withdraw_history;
    }

    @Override
    protected void initView() {
        super.initView();
        // Throws if the fragment was created without arguments.
        type = getArguments().getString("type");
        api = new UserRepository();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new WithdrawHistoryAdapter(type);
        // Binding the adapter to the RecyclerView lets it manage the load-more footer and the
        // empty view set below.
        adapter.bindToRecyclerView(mRecyclerView);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before loading makes the response replace the list instead of
                // appending to it.
                page = 1;
                loadHistory();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so loadHistory asks for the next page; the error
                // handlers undo this.
                page++;
                loadHistory();
            }
        },mRecyclerView);

        // Paging comes only from the adapter's footer; the refresh layout handles pull-down
        // refresh alone.
        mRefreshLayout.setEnableLoadmore(false);

        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onReload() {
                if (mRefreshLayout.getState() != RefreshState.Refreshing) { //判断刷新是否正在进行
                    page = 1;
                    //加载数据
                    loadHistory();
                    loading.showLoading(); //重新设置状态
                }
            }

            @Override
            public void onLoaded() {
            }

            @Override
            public void onFailed() {
            }
        });
        // The Loading view starts in its loading state and is shown whenever the adapter holds no
        // rows.
        loading.showLoading();
        adapter.setEmptyView(loading);
    }

    @Override
    protected void initData() {
        super.initData();
        loadHistory();
    }

    public void loadHistory(){
        // Captured so the callbacks act on the page this request asked for, even if page changes
        // before the response arrives.
        final int requestPage = page;
        if (type.equals("recharge")){
            RxHelper.toSubscribe(api.getRechargeRecord(page,pageSize),new LoadingSubscriber(getActivity()){

                @Override
                protected void _onNext(Object o) {
                    // Ends the pull-down animation whether this response came from a refresh or a
                    // load-more.
                    mRefreshLayout.finishRefresh();
                    loading.showContent();
                    List<WithdrawHistory> list = (List<WithdrawHistory>) o;
                    // An empty response ends paging and switches the empty view to the no-records
                    // message.
                    if (list.size()<=0){
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                        loading.showEmpty(R.drawable.bg_default_no_data,"暂无充值记录");
                        return;
                    }
                    List<HistoryItem> modelList = new ArrayList<>();
                    int recordCount = 0;
                    // Each month becomes a header row followed by one row per record; two months
                    // with 3 and 2 records give 7 rows and a recordCount of 5.
                    for (WithdrawHistory wh:list){
                        recordCount += wh.accountUserLogList.size();
                        HistoryItem historyItem = new HistoryItem(HistoryItem.TYPE_TITLE);
                        historyItem.data = wh;
                        modelList.add(historyItem);
                        for (WithdrawHistory.AccountUserLogListBean bean : wh.accountUserLogList){
                            HistoryItem item = new HistoryItem(HistoryItem.TYPE_ITEM);
                            item.data = bean;
                            modelList.add(item);
                        }

                    }
                    adapter.loadMoreComplete();
                    // Page 1 replaces all rows, so a refresh drops earlier pages; later pages are
                    // appended.
                    if (requestPage == 1){
                        adapter.setNewData(modelList);
                    } else {
                        adapter.addData(modelList);
                    }
                    // The record count of the whole page, over all months, is checked against
                    // pageSize. With pageSize 10, a page of 7 records ends paging, while 10
                    // records allows another request.
                    if (recordCount < pageSize){
                        adapter.loadMoreEnd();
                    }

                }

                @Override
                protected void _onError(String message) {
                    super._onError(message);
                    // Rolls back the load-more increment: a failed request for page 3 leaves page
                    // at 2, so the next load-more asks for 3 again. The equality check skips this
                    // when a refresh has already reset page to 1 in the meantime.
                    if (requestPage > 1 && page == requestPage) page--;
                    adapter.loadMoreFail();
                    loading.showError();
                }
            }, false);
        }else {
            RxHelper.toSubscribe(api.getWithdrawRecord(page,pageSize),new LoadingSubscriber(getActivity()){

                @Override
                protected void _onNext(Object o) {
                    mRefreshLayout.finishRefresh();
                    List<WithdrawHistory> list = (List<WithdrawHistory>) o;
                    if (list.size()<=0){
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                        loading.showEmpty(R.drawable.bg_default_no_data,type.equals("recharge")?"暂无充值记录":"暂无提现记录");
                    } else {
                        List<HistoryItem> modelList = new ArrayList<>();
                        int recordCount = 0;
                        // Same flattening into header and record rows as the recharge branch.
                        for (WithdrawHistory wh:list){
                            recordCount += wh.accountUserLogList.size();
                            HistoryItem historyItem = new HistoryItem(HistoryItem.TYPE_TITLE);
                            historyItem.data = wh;
                            modelList.add(historyItem);
                            for (WithdrawHistory.AccountUserLogListBean bean : wh.accountUserLogList){
                                HistoryItem item = new HistoryItem(HistoryItem.TYPE_ITEM);
                                item.data = bean;
                                modelList.add(item);
                            }

                        }
                        adapter.loadMoreComplete();
                        if (requestPage == 1){
                            adapter.setNewData(modelList);
                        } else {
                            adapter.addData(modelList);
                        }
                        // Same end-of-paging rule as the recharge branch: the whole page must hold
                        // fewer than pageSize records.
                        if (recordCount < pageSize){
                            adapter.loadMoreEnd();
                        }
                    }

                }

                @Override
                protected void _onError(String message) {
                    // A withdrawal error marks load-more as failed and switches the loading view
                    // to its error state.
                    super._onError(message);
                    if (requestPage > 1 && page == requestPage) page--;
                    adapter.loadMoreFail();
                    loading.showError();
                }
            }, false);
        }

    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // Any value other than "recharge" gets the withdrawal title.
        if (type.equals("recharge")){
            mToolbarTitle.setText(R.string.recharge_history);
        } else {
            mToolbarTitle.setText(R.string.withdraw_history);
        }

        mToolbar.setNavigationIcon(R.drawable.ic_back_white);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves like the system back key.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // ImmersionBar offsets the toolbar so it sits below the status bar.
        mImmersionBar.titleBar(mToolbar).init();
    }

    /**
     * Wraps one adapter row: itemType picks the layout and tells the adapter how to cast data,
     * which is a WithdrawHistory for TYPE_TITLE and an AccountUserLogListBean for TYPE_ITEM.
     */
    public class HistoryItem implements MultiItemEntity {
        /**
         * These values match the view types the adapter registers, 0 for headers and 1 for
         * records.
         */
        public static final int TYPE_TITLE = 0;
        public static final int TYPE_ITEM = 1;

        public int itemType;
        public Object data;

        public HistoryItem(int itemType){
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
