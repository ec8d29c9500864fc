/*
 * Lists the user's messages page by page through MessageApi, with pageIndex shared by refresh,
 * load-more and retry. Refresh and retry reset it to 1, and load-more raises it before asking.
 * Each reply carries the page it asked for and is dropped if pageIndex has moved since. Page 1
 * replaces the list and later pages are appended. A short page ends load-more, and a failed later
 * page undoes its increment. Tapping a card tells the server it was read and then posts a TaskBase
 * on RxBus.
 */
package com.calnelia.dcpro.view.impl.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.home.MsgInformAdapter;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.me.information.MsgInformBean;
import com.calnelia.dcpro.message.MessageApi;
import com.calnelia.dcpro.task.TaskBase;
import com.calnelia.dcpro.widget.loading.Loading;
import com.calnelia.dcpro.widget.loading.LoadingListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxBus;
import dc.framework.http.RxHelper;

import java.util.List;

/**
 * 消息中心: the user's messages in pages, newest first as the server sends them. Tapping a
 * message marks it read, and MeFragment then reloads its unread dot.
 */
public class MsgCenterActivity extends BaseActivity {

    /**
     * The type sent to app/pro/center/getMessage: every kind of message.
     */
    public static final String TYPE_ALL = "ALL";

    private TextView mToolbarTitle;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MsgInformAdapter adapter;
    private Loading loadingView;
    private MessageApi messageApi;

    /**
     * Pages are 1-based. Refresh and retry go back to 1, load-more adds 1.
     */
    private int pageIndex = 1;
    /**
     * A page with fewer messages than this is the last one.
     */
    private int pageSize = 10;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_msg_center;
    }

    @Override
    protected int setToolBarLayoutId() {
        return R.id.toolbar_container;
    }

    @Override
    protected void initToolBar(Toolbar toolbar) {
        super.initToolBar(toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbarTitle.setText(R.string.msg_center);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgCenterActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initView() {
        super.initView();
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The refresh layout's own load-more is off; paging runs through the adapter's load-more
        // instead.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more stays off while page 1 is loading, so a later-page request cannot
                // overlap the refresh. The page 1 reply turns it back on.
                adapter.setEnableLoadMore(false);
                pageIndex = 1;
                loadMessages();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MsgInformAdapter(null);
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request. _onError lowers it again if that page fails.
                pageIndex = pageIndex + 1;
                loadMessages();
            }
        }, mRecyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a click on the card itself marks the message read; other child views are
                // ignored.
                if (view.getId() == R.id.card_container) {
                    markRead((MsgInformBean.RecordListBean) adapter.getItem(position));
                }
            }
        });

        loadingView = new Loading(this);
        loadingView.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRetry() {
                // A pull refresh already asks for page 1.
                if (mRefreshLayout.getState() != RefreshState.Refreshing) {
                    pageIndex = 1;
                    loadingView.showLoading();
                    loadMessages();
                }
            }
        });
        // The loading, empty and error states show in the list area.
        adapter.setEmptyView(loadingView);
    }

    @Override
    protected void initData() {
        super.initData();
        if (messageApi == null) {
            messageApi = new MessageApi();
        }
        // Starts from page 1 with the loading view shown in the empty list area.
        pageIndex = 1;
        loadingView.showLoading();
        loadMessages();
    }

    private void loadMessages() {
        // Captures the page this request is for, so the callbacks can tell a stale reply from the
        // current one.
        final int page = pageIndex;
        RxHelper.toSubscribe(messageApi.getMessages(page, pageSize, TYPE_ALL), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // Drops replies that are out of date. For example, a refresh resets pageIndex to 1
                // while page 3 is still loading, and page 3's reply is then ignored.
                if (page != pageIndex) {
                    return;
                }
                List<MsgInformBean.RecordListBean> records = null;
                if (o instanceof MsgInformBean) {
                    records = ((MsgInformBean) o).getRecordList();
                }
                // A null list or a reply of another type counts as zero messages.
                int count = records == null ? 0 : records.size();
                // Page 1 replaces the list, later pages add to it.
                if (page == 1) {
                    adapter.setEnableLoadMore(true);
                    if (count == 0) {
                        // With no messages, the list is set to empty below, so this empty state
                        // becomes what the user sees.
                        loadingView.showEmpty(R.drawable.bg_no_order, "暂无消息");
                    }
                    adapter.setNewData(records);
                } else if (count > 0) {
                    adapter.addData(records);
                }
                adapter.loadMoreComplete();
                mRefreshLayout.finishRefresh();
                // With pageSize 10, a page of 7 ends paging. A full page of 10 allows one more
                // request, which may return 0 and end paging then.
                if (count < pageSize) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (page != pageIndex) {
                    return;
                }
                // A later page that fails keeps the messages shown; only page 1 shows the error.
                if (page == 1) {
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                    loadingView.showError();
                } else {
                    // Undoes the increment so the next load-more asks for the same page again. For
                    // example, if page 3 fails, pageIndex drops to 2 and the retry asks for 3.
                    pageIndex = pageIndex - 1;
                    adapter.loadMoreFail();
                }
                // Stops the refresh spinner whether page 1 or a later page failed.
                mRefreshLayout.finishRefresh();
            }
        }, false);
    }

    /**
     * Tells the server the message was read; MeFragment reloads its unread dot on the TaskBase
     * sent afterwards.
     */
    private void markRead(MsgInformBean.RecordListBean record) {
        // A null record, for example from a position the adapter has no item for, sends nothing.
        if (record == null) {
            return;
        }
        RxHelper.toSubscribe(messageApi.markRead(record.getId()), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                RxBus.getDefault().send(new TaskBase());
            }
        }, false);
    }
}
