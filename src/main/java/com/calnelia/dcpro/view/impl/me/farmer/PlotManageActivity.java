/*
 * Lists plot records in a pull-to-refresh RecyclerView through PlotAdapter, loading them with
 * FarmRepository.fetchPlotManage. initData builds the adapter and the repository before the first
 * load, and each pull-down runs the same load again. A non-empty response replaces the adapter
 * data, while an empty or missing list shows an inflated empty layout. The toolbar is set up from
 * views in this activity's own layout, with a back arrow and an add menu item.
 */
package com.calnelia.dcpro.view.impl.me.farmer;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.me.farmer.PlotAdapter;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.me.PlotManageBean;
import com.calnelia.dcpro.api.FarmRepository;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

import java.util.ArrayList;

public class PlotManageActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.menu)
    TextView mMenu;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Starts empty and is handed to the adapter when the adapter is built. Each loaded response
     * replaces this reference with the list from the response.
     */
    private ArrayList<PlotManageBean.RecordListBean> records = new ArrayList<>();
    private PlotAdapter adapter;

    private FarmRepository service;
    private View emptyView;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_plot_manage;
    }

    @Override
    protected int setToolBarLayoutId() {
        return 0;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar(Toolbar toolbar) {
        super.initToolBar(toolbar);
        mToolbarTitle.setText(R.string.plot_manage_text);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mMenu.setText(R.string.add_text);
        mMenu.setVisibility(View.VISIBLE);
        mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        setupRefresh();
        createEmptyView();
    }

    private void setupRefresh() {
        // Load-more is turned off because fetchPlotManage takes no paging arguments, so only
        // pull-down refresh is used.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh spinner closes after a fixed 1000 ms, whenever loadRecords actually
                // finishes. The null check guards against the bound layout having been cleared.
                loadRecords();
                if (null != mRefreshLayout)
                    mRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRefreshLayout.finishRefresh();
                        }
                    }, 1000);
            }
        });
    }

    private void setupRecycler() {
        // The adapter is created only once, wrapping the records list as it is at that moment.
        if (adapter == null) {
            adapter = new PlotAdapter(records);
        }
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(2);
        adapter.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Order matters here: loadRecords uses both the adapter and the repository, so they must
        // exist first.
        setupRecycler();
        initService();
        loadRecords();
    }

    private void initService() {
        service = new FarmRepository();
    }

    private void loadRecords() {
        RxHelper.toSubscribe(service.fetchPlotManage(),
                new LoadingSubscriber(this){
                    @Override
                    protected void _onNext(Object o) {
                        // Results of any other type are ignored, and the list stays as it was.
                        if (o instanceof PlotManageBean) {
                            PlotManageBean bean = (PlotManageBean) o;
                            records = bean.getRecordList();
                            // A null list or a list of size 0 swaps in the empty view instead of
                            // setting new data; two records, for example, go straight to
                            // setNewData.
                            if (records != null && records.size() != 0) {
                                adapter.setNewData(records);
                            }
                            else {
                                // Depends on emptyView having been inflated by createEmptyView in
                                // initView.
                                adapter.setEmptyView(emptyView);
                            }
                        }
                    }
                }, true);
    }


    private void createEmptyView() {
        // Inflated without a parent so the adapter can attach it as its empty view.
        emptyView = View.inflate(this, R.layout.empty_plot_layout, null);
    }
}
