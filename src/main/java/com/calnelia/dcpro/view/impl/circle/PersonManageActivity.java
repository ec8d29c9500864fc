/*
 * Lists farm people in a RecyclerView with pull-to-refresh and opens AddPersonActivity from the
 * toolbar menu. initView prepares the refresh listener and the empty view; initData builds the
 * adapter, creates the repository and loads the list. Each load passes the response's record list
 * to the adapter, or sets the empty view when that list is null or empty or the response is of
 * another type. The list reloads on pull-to-refresh and when AddPersonActivity returns RESULT_OK
 * for request code 1024.
 */
package com.calnelia.dcpro.view.impl.circle;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.me.farmer.PersonManageAdapter;
import com.calnelia.dcpro.api.FarmRepository;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.me.FarmPersonInfoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

import java.util.ArrayList;

/**
 * Description: 人员管理
 */
public class PersonManageActivity extends BaseActivity {

    private PersonManageAdapter adapter;
    private DividerItemDecoration itemDecoration;
    private View emptyView;
    /**
     * Starts empty so the adapter has a list before the first response; loadRecords then replaces
     * the reference with the response's list, which may be null.
     */
    private ArrayList<FarmPersonInfoBean.RecordListBean> records = new ArrayList<>();
    private FarmRepository apiService;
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

    @Override
    public Activity getActivity() {
        return PersonManageActivity.this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.title_recycler_layout;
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
    protected void initToolBar(Toolbar mToolBar) {
        super.initToolBar(mToolBar);
        //Title
        mToolbarTitle.setText(R.string.person_manage_text);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        //添加menu
        mMenu.setText(R.string.add_text);
        mMenu.setVisibility(View.VISIBLE);
        mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1024 is matched in onActivityResult to reload the list after a
                // person is added.
                showActivity(AddPersonActivity.class, null, 1024);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        initRefresh();
        initEmptyView();
    }

    private void initRefresh() {
        // Load-more is disabled, so only pull-to-refresh triggers a reload.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadRecords();
                // The refresh indicator closes after a fixed 1000 ms rather than when the request
                // completes, so it may finish before or after the list updates.
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
    }

    private void initRecycler() {
        adapter = new PersonManageAdapter(records);
        //分隔线
        if (null == itemDecoration) {
            itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        }
        // The decoration object is reused, so removing it before adding keeps a single divider if
        // initRecycler runs more than once.
        mRecyclerView.removeItemDecoration(itemDecoration);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Order matters: the adapter and the repository must both exist before loadRecords, whose
        // callback updates the adapter.
        initRecycler();

        initService();
        loadRecords();
    }

    private void initService() {
        // A new repository is created on every call.
        apiService = new FarmRepository();
    }

    /**
     * 获取人员列表
     */
    private void loadRecords() {
        RxHelper.toSubscribe(apiService.fetchPeopleList(), new LoadingSubscriber(PersonManageActivity.this) {
            @Override
            protected void _onNext(Object o) {
                // Any response that is not a FarmPersonInfoBean falls through to the empty view.
                if (o instanceof FarmPersonInfoBean){
                    FarmPersonInfoBean bean = (FarmPersonInfoBean) o;
                    records = bean.getRecordList();
                    // Null or zero-length lists set the empty view instead of passing data to the
                    // adapter; for example, a response with an empty record list takes this
                    // branch.
                    if (records == null || records.size() == 0){
                        adapter.setEmptyView(emptyView);
                    }else {
                        adapter.setNewData(records);
                    }
                }else {
                    adapter.setEmptyView(emptyView);
                }
            }
        },true);
    }

    /**
     * 添加人员成功后刷新列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so leaving AddPersonActivity without a result does not
        // trigger a reload.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 1024:
                    loadRecords();
                    break;
            }
        }
    }

    private void initEmptyView(){
        // Inflated without a parent; the adapter receives it through setEmptyView.
        emptyView = View.inflate(this,R.layout.empty_plot_layout,null);
    }
}
