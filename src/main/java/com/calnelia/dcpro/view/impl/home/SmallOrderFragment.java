/*
 * Shows one paged list on the strict-order screen, with pull-to-refresh, load-more paging, and a
 * loading/empty/error view used as the list's empty view. The list holds orders when the type
 * argument is "small" and projects otherwise. initView builds the adapter and listeners, and
 * initData creates the API and asks for page 1. Every later request goes through loadOrders or
 * loadProjects. The shared page field holds the page last asked for. Each request keeps its own
 * copy, so a reply that arrives after page has changed is dropped. A blank type leaves the
 * fragment with no adapter, listeners or requests.
 */
package com.calnelia.dcpro.view.impl.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.strict.StrictOrderAdapter;
import com.calnelia.dcpro.adapter.strict.StrictProjectAdapter;
import com.calnelia.dcpro.api2.OrderApi;
import com.calnelia.dcpro.base.BaseLazyFragment;
import com.calnelia.dcpro.bean.strict.StrictOrder;
import com.calnelia.dcpro.bean.strict.StrictProject;
import com.calnelia.dcpro.widget.loading.Loading;
import com.calnelia.dcpro.widget.loading.LoadingListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

public class SmallOrderFragment extends BaseLazyFragment {

    /**
     * Values of the "type" argument read in initView: TYPE_SMALL selects the order adapter and
     * TYPE_BIG the project adapter.
     */
    public static final String TYPE_BIG = "big";
    public static final String TYPE_SMALL = "small";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;

    private BaseQuickAdapter adapter;
    private Loading loading;

    /**
     * Items asked for in each request; a reply with fewer items than this marks the end of the
     * list.
     */
    private int pageSize = 5;
    /**
     * One-based page of the most recent request. Refresh and retry reset it to 1, load-more raises
     * it, and a failed load-more lowers it again.
     */
    private int page = 1;

    private OrderApi repository;
    private String type;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_small_order;
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        if (!TextUtils.isEmpty(type)) {
            // Paging uses only the adapter's load-more, so the refresh layout's own load-more is
            // turned off.
            mRefreshLayout.setEnableLoadmore(false);
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Load-more is paused during a refresh so scrolling cannot raise page while
                    // page 1 reloads. The page-1 reply turns it back on.
                    adapter.setEnableLoadMore(false);
                    page = 1;
                    if (TYPE_SMALL.equals(type)) {
                        loadOrders();
                    } else {
                        loadProjects();
                    }
                }
            });
            if (TYPE_SMALL.equals(type)) {
                adapter = new StrictOrderAdapter(this, R.layout.item_small_strict_order);
            } else if (TYPE_BIG.equals(type)) {
                adapter = new StrictProjectAdapter(this, R.layout.item_small_strict_order);
            }
            adapter.openLoadAnimation(3);
            adapter.setNotDoAnimationCount(5);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Page is raised before the request. If that page fails, _onError lowers it so
                    // the next scroll asks for the same page again.
                    page++;
                    if (TYPE_SMALL.equals(type)) {
                        loadOrders();
                    } else {
                        loadProjects();
                    }
                }
            }, mRecyclerView);
            loading = new Loading(getActivity());
            loading.setOnLoadingListener(new LoadingListener() {
                @Override
                public void onRetry() {
                    // Retry is ignored while a pull-to-refresh is running, because that refresh
                    // already reloads page 1.
                    if (mRefreshLayout.getState() != RefreshState.Refreshing) {
                        page = 1;
                        if (TYPE_SMALL.equals(type)) {
                            loadOrders();
                        } else {
                            loadProjects();
                        }
                        loading.showLoading();
                    }
                }

                @Override
                public void onEmptyClick() {

                }

                @Override
                public void onErrorClick() {

                }
            });
            // The loading view starts in its loading state and becomes the adapter's empty view.
            // It fills the list until data, an empty result or an error replaces it.
            loading.showLoading();
            adapter.setEmptyView(loading);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (!TextUtils.isEmpty(type)) {
            // The API object exists only after initData runs, so neither load method may be called
            // before this point.
            repository = new OrderApi();
            if (TYPE_SMALL.equals(type)) {
                loadOrders();
            } else {
                loadProjects();
            }
        }
    }

    public void loadOrders() {
        // Snapshot of page at request time, used by both callbacks to drop stale replies. Example:
        // page 3 is in flight, the user refreshes, and page becomes 1, so the page-3 reply has
        // requestPage 3 != 1 and is ignored.
        final int requestPage = page;
        RxHelper.toSubscribe(repository.getHomeOrders(requestPage, pageSize, type, ""), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if (requestPage != page) {
                    return;
                }
                StrictOrder order = (StrictOrder) o;
                // The first page replaces the whole list and re-enables load-more; later pages are
                // appended.
                if (requestPage == 1) {
                    adapter.setEnableLoadMore(true);
                    // An empty first page switches the empty view to the no-orders picture and
                    // message.
                    if (order.recordList.size() <= 0) {
                        loading.showEmpty(R.drawable.bg_no_order, "暂无订单数据");
                    }
                    adapter.setNewData(order.recordList);
                } else {
                    adapter.addData(order.recordList);
                }
                adapter.loadMoreComplete();
                mRefreshLayout.finishRefresh();
                // A short page ends paging. With pageSize 5, a reply of 3 items shows the end
                // footer and stops further load-more calls.
                if (order.recordList.size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (requestPage != page) {
                    return;
                }
                // loading is the list's empty view, so its error state is visible only while the
                // list holds no rows.
                loading.showError();
                mRefreshLayout.finishRefresh();
                // A failed later page rolls page back and shows the load-more failure footer. For
                // example, if page 2 fails, page returns to 1 and the next load-more asks for page
                // 2 again. A failed first page only re-enables load-more.
                if (requestPage > 1) {
                    page--;
                    adapter.loadMoreFail();
                } else {
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                }
            }
        }, false);
    }

    /**
     * Same flow as loadOrders, but it uses the projects endpoint and the no-projects empty
     * message. Any change to paging or to the stale-reply rule must be made in both methods.
     */
    public void loadProjects() {
        final int requestPage = page;
        RxHelper.toSubscribe(repository.getHomeProjects(requestPage, pageSize, type, ""), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if (requestPage != page) {
                    return;
                }
                StrictProject project = (StrictProject) o;
                if (requestPage == 1) {
                    adapter.setEnableLoadMore(true);
                    if (project.recordList.size() <= 0) {
                        loading.showEmpty(R.drawable.bg_no_order, "暂无项目数据");
                    }
                    adapter.setNewData(project.recordList);
                } else {
                    adapter.addData(project.recordList);
                }
                adapter.loadMoreComplete();
                mRefreshLayout.finishRefresh();
                if (project.recordList.size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (requestPage != page) {
                    return;
                }
                loading.showError();
                mRefreshLayout.finishRefresh();
                if (requestPage > 1) {
                    page--;
                    adapter.loadMoreFail();
                } else {
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                }
            }
        }, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops row animations on whichever adapter was created. With a blank type the adapter is
        // null and neither branch runs.
        if (adapter instanceof StrictOrderAdapter) {
            ((StrictOrderAdapter) adapter).cancelAnimation();
        } else if (adapter instanceof StrictProjectAdapter) {
            ((StrictProjectAdapter) adapter).cancelAnimation();
        }
    }

}
