/*
 * Shows a paged list of repayment or late-fee records for one id, with pull-to-refresh and
 * load-more. The "id" and "type" arguments choose what loadHistory asks UserRepository for: page
 * mPage with mPageSize records per page. On success, page 1 replaces the list and later pages are
 * appended. mPage is shared by the refresh, load-more and reload handlers, so each reply first
 * checks that mPage still equals the page it requested. A Loading view acts as the adapter's empty
 * view and shows the loading, empty or error state.
 */
package com.calnelia.dcpro.view.impl.circle.crowd;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.crowd.CrowdHistory;
import com.calnelia.dcpro.widget.loading.Loading;
import com.calnelia.dcpro.widget.loading.LoadingListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

public class CrowdHistoryFragment extends BaseNoLazyFragment {
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    private Loading mLoading;
    /**
     * Pages start at 1, and page 1 always means a full replace of the list.
     */
    private int mPage = 1;
    /**
     * A reply with fewer than this many records is taken as the last page.
     */
    private int mPageSize = 5;

    private UserRepository mApi;
    private CrowdHistoryAdapter mAdapter;
    /**
     * These values arrive as the "type" argument. TYPE_REPAY is also compared against each
     * record's payType in the adapter.
     */
    public static final String TYPE_REPAY = "REPAY";
    public static final String TYPE_LATE_FESS = "LATE_FESS";

    private String mType;
    private String mId;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_crowd_history;
    }

    @Override
    protected void initView() {
        super.initView();
        mId = getArguments().getString("id");
        mType = getArguments().getString("type");
        // The adapter, listeners and repository are set up only when a type was given.
        if (!TextUtils.isEmpty(mType)) {
            mApi = new UserRepository();
            setupViews();
        }

    }


    public void setupViews() {
        mAdapter = new CrowdHistoryAdapter(getActivity(), mType, R.layout.item_crowd_history_item);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Binding to the RecyclerView lets the adapter drive load-more and show its empty view
        // inside that list.
        mAdapter.bindToRecyclerView(mRecyclerView);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is switched off during a refresh so reaching the bottom cannot request
                // page 2 while page 1 is reloading. The page-1 reply switches it back on.
                mAdapter.setEnableLoadMore(false);
                mPage = 1;
                loadHistory();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request. If the request fails, _onError steps it
                // back so the next attempt asks for the same page.
                mPage++;
                loadHistory();
            }
        }, mRecyclerView);
        // Paging comes only from the adapter's load-more, not from the refresh layout's footer.
        mRefreshLayout.setEnableLoadmore(false);


        mLoading = new Loading(getActivity());
        mLoading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onReload() {
                // Skips the reload while a pull-to-refresh is running, so two page-1 requests are
                // not in flight at once.
                if (mRefreshLayout.getState() != RefreshState.Refreshing) {
                    mPage = 1;
                    loadHistory();
                    mLoading.showLoading();
                }
            }

            @Override
            public void onEmpty() {
            }

            @Override
            public void onError() {
            }
        });

        mLoading.showLoading();
        // The Loading view shows while the adapter has no items, covering the first load, the
        // empty state and the error state.
        mAdapter.setEmptyView(mLoading);


    }

    @Override
    protected void initData() {
        super.initData();
        loadHistory();
    }

    public void loadHistory() {
        // Captures the requested page. Example: while page 3 is loading, a refresh sets mPage to
        // 1, so the page-3 reply sees 3 != 1 and is ignored.
        final int page = mPage;
        RxHelper.toSubscribe(mApi.getPayBackRecord(mId, mType, page, mPageSize),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        if (page != mPage) {
                            return;
                        }
                        CrowdHistory history = (CrowdHistory) o;
                        if (page == 1) {
                            // Undoes the switch-off made by the refresh handler.
                            mAdapter.setEnableLoadMore(true);
                            // The empty state appears only when the first page comes back empty.
                            if (history.recordList.size() == 0)
                                mLoading.showEmpty(R.drawable.bg_default_no_order, "暂无还款记录");
                            mAdapter.setNewData(history.recordList);
                        } else {
                            mAdapter.addData(history.recordList);
                        }
                        mAdapter.loadMoreComplete();
                        mRefreshLayout.finishRefresh();
                        // Example: with a page size of 5, a reply of 3 records calls loadMoreEnd
                        // and no further page is requested. A reply of exactly 5 leaves load-more
                        // open, so the next page may come back empty.
                        if (history.recordList.size() < mPageSize) {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        // Stale failures are dropped just like stale successes, so they never
                        // touch the current list.
                        if (page != mPage) {
                            return;
                        }
                        if (page == 1) {
                            mAdapter.setEnableLoadMore(true);
                            mAdapter.loadMoreComplete();
                            mLoading.showError();
                        } else {
                            // Steps back the increment made by load-more, so a retry requests the
                            // same page again.
                            mPage--;
                            mAdapter.loadMoreFail();
                        }
                        // Runs for page 1 and later pages alike, so a pull-to-refresh spinner
                        // never stays visible after a failure.
                        mRefreshLayout.finishRefresh();
                    }
                }, false);
    }


    @Override
    protected void initToolBar() {
        super.initToolBar();
        // Any type other than REPAY, including null, gets the late-fee title.
        if (TYPE_REPAY.equals(mType))
            mToolbarTitle.setText("还款记录");
        else
            mToolbarTitle.setText("滞纳金记录");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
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
