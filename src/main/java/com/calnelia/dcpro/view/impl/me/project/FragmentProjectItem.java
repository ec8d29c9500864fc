/*
 * Shows one category of projects, chosen by the "type" argument, as a paged list with
 * pull-to-refresh and load-more. The refresh and load-more listeners only adjust page and call
 * loadProjects, which fetches that page and either replaces the rows (page 1) or appends them.
 * Refresh can reset page while a request is in flight, so each response checks that page still
 * equals the page it asked for and is dropped otherwise. Tapping a row fetches that order's detail
 * and lets CrowdEntranceManager route by its status.
 */
package com.calnelia.dcpro.view.impl.me.project;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.me.strict.ProjectItemAdapter;
import com.calnelia.dcpro.api2.OrderApi;
import com.calnelia.dcpro.base.BaseLazyFragment;
import com.calnelia.dcpro.bean.crowd.CrowdEntranceBean;
import com.calnelia.dcpro.bean.strict.ProjectItem;
import com.calnelia.dcpro.view.impl.circle.crowd.CrowdEntranceManager;
import com.calnelia.dcpro.widget.loading.Loading;
import com.calnelia.dcpro.widget.loading.LoadingListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

public class FragmentProjectItem extends BaseLazyFragment {
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private OrderApi repository;
    /**
     * 1-based page number. Refresh, retry and onActivityResult reset it, load-more increments it,
     * and a failed load-more undoes the increment.
     */
    private int page = 1;
    /**
     * A page that returns fewer than this many records is taken as the last one.
     */
    private int pageSize = 5;
    /**
     * Used as the adapter's empty view, so it is seen only while the list has no rows.
     */
    private Loading loadingView;
    private ProjectItemAdapter adapter;
    private String projectType;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_order_item;
    }

    @Override
    protected void initView() {
        super.initView();
        projectType = getArguments().getString("type");
        // Everything below, including repository and adapter, is set up only for a non-empty type.
        // loadProjects needs both, so a non-empty "type" argument is a precondition of initData.
        if (!TextUtils.isEmpty(projectType)) {
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Disabled so a load-more cannot start during the refresh; the page-1 response
                    // turns it back on.
                    adapter.setEnableLoadMore(false);
                    page = 1;
                    loadProjects();
                }
            });
            // Paging is driven by the adapter's load-more, not by the refresh layout.
            mRefreshLayout.setEnableLoadmore(false);
            adapter = new ProjectItemAdapter(getActivity(), R.layout.item_project);
            adapter.bindToRecyclerView(mRecyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            loadingView = new Loading(getActivity());
            loadingView.setOnLoadingListener(new LoadingListener() {
                @Override
                public void onRetry() {
                    // Skipped while a pull-to-refresh is already reloading page 1.
                    if (mRefreshLayout.getState() != RefreshState.Refreshing) {
                        page = 1;
                        loadProjects();
                        loadingView.showLoading();
                    }
                }

                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure() {

                }
            });
            loadingView.showLoading();
            adapter.setEmptyView(loadingView);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    page++;
                    loadProjects();
                }
            }, mRecyclerView);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ProjectItem.RecordList recordList = (ProjectItem.RecordList) adapter.getItem(position);
                    // Uses repository, which is created at the end of initView; this listener runs
                    // only after that.
                    RxHelper.toSubscribe(repository.getBigOrderDetail(recordList.bigOrderId), new LoadingSubscriber(getActivity()) {
                        @Override
                        protected void _onNext(Object object) {
                            // A result of any other type is routed as a GRAB_WAIT_AUDIT entrance
                            // with no other fields set.
                            if (object instanceof CrowdEntranceBean) {
                                CrowdEntranceBean entrance = (CrowdEntranceBean) object;
                                CrowdEntranceManager.getInstance().routeByStatus(getActivity(), entrance);
                            } else {
                                CrowdEntranceBean entrance = new CrowdEntranceBean();
                                entrance.status = "GRAB_WAIT_AUDIT";
                                CrowdEntranceManager.getInstance().routeByStatus(getActivity(), entrance);
                            }

                        }

                        @Override
                        protected void _onError(String message) {
                            super._onError(message);
                            // The error goes to the empty view, which is visible only while the
                            // list has no rows.
                            loadingView.showError();
                        }
                    }, true);
                }
            });
            repository = new OrderApi();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadProjects();
    }

    public void loadProjects() {
        // Captured so the callbacks can tell whether page moved on before they ran.
        final int requestPage = page;
        RxHelper.toSubscribe(repository.getBigOrders(projectType, requestPage, pageSize), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object object) {
                // Stale response. For example, load-more asks for page 3 and then a refresh sets
                // page to 1. The page-3 result arrives with requestPage 3 ≠ 1 and is ignored, and
                // the page-1 response finishes the refresh.
                if (requestPage != page) {
                    return;
                }
                ProjectItem item = (ProjectItem) object;
                if (requestPage == 1) {
                    adapter.setEnableLoadMore(true);
                    // An empty first page switches the empty view to its no-records message before
                    // setNewData shows it.
                    if (item.recordList.size() == 0) {
                        loadingView.showEmpty(R.drawable.bg_no_order, "暂无项目记录");
                    }
                    adapter.setNewData(item.recordList);
                } else {
                    adapter.addData(item.recordList);
                }
                adapter.loadMoreComplete();
                mRefreshLayout.finishRefresh();
                // With pageSize 5, a page of 3 records ends load-more. A full page of 5 leaves it
                // open, so when the total is an exact multiple, one more request returning no
                // records is needed to end it.
                if (item.recordList.size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (requestPage != page) {
                    return;
                }
                // A failed first page shows the error in the empty view. A failed later page steps
                // page back: after page 2 fails, page is 1 again and the next load-more asks for
                // page 2 once more.
                if (requestPage == 1) {
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                    loadingView.showError();
                } else {
                    page--;
                    adapter.loadMoreFail();
                }
                mRefreshLayout.finishRefresh();
            }
        }, false);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // reload from the first page when the opened screen reports success
        if (requestCode == 1021 && resultCode == Activity.RESULT_OK) {
            // Resetting page before loading also makes any older in-flight response stale.
            page = 1;
            loadProjects();
        }
    }
}
