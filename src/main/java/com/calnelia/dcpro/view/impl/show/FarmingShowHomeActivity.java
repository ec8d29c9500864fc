/*
 * Shows a paged two-column grid of farming show records under a rotating banner, with
 * pull-to-refresh, load-more and an empty/error/login view. initView builds the grid, header,
 * banner and refresh listener, then initData creates the repository and loading view and calls
 * loadData. loadData fetches banners and the current page of records in parallel. pageIndex is the
 * state that refresh, retry and load-more all change, and each records response is dropped unless
 * its page still matches pageIndex. Tapping a record's preview button opens its H5 page in
 * WebActivity.
 */
package com.calnelia.dcpro.view.impl.show;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.show.FarmingShowAdapter;
import com.calnelia.dcpro.banner.BannerImageLoader;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.farm.FarmingShowHomeBean;
import com.calnelia.dcpro.bean.show.FarmingShowBannerBean;
import com.calnelia.dcpro.farmshow.FarmShowApi;
import com.calnelia.dcpro.view.impl.home.WebActivity;
import com.calnelia.dcpro.view.impl.login.ActivityLogin;
import com.calnelia.dcpro.widget.loading.Loading;
import com.calnelia.dcpro.widget.loading.LoadingListener;
import com.calnelia.dcpro.widget.recycler.decoration.DividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.BannerConfig;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.StringUtils;
import dc.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class FarmingShowHomeActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.top_view)
    View mStatusBar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    /**
     * Two columns per row, set in initRecycler.
     */
    private GridLayoutManager layoutManager;
    private FarmingShowAdapter adapter;
    private View headerView;
    /**
     * Found inside headerView by initHeader, so it is null until that has run.
     */
    Banner banner;
    /**
     * Backing list handed to the adapter when it is first built. setNewData may swap the adapter's
     * list, so read adapter.getData() for what is shown.
     */
    ArrayList<FarmingShowHomeBean.RecordListBean> records = new ArrayList<>();
    private List<String> bannerImages = new ArrayList<>();

    //仓库接口
    private FarmShowApi repository;
    /**
     * Not read or written anywhere in this class.
     */
    private FarmingShowHomeBean homeBean;
    Loading loading;
    /**
     * Replaced by each banner response and indexed by banner click position.
     */
    private ArrayList<FarmingShowBannerBean> banners = new ArrayList<>();
    /**
     * 1-based page number for the next records request; refresh and retry reset it to 1.
     */
    int pageIndex = 1;
    /**
     * Page size sent to the server; a page with fewer records ends paging.
     */
    int pageSize = 5;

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
        mImmersionBar.statusBarView(mStatusBar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar(Toolbar toolbar) {
        super.initToolBar(toolbar);
        mToolbarTitle.setText(R.string.farming_show_text);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white_color));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black_one_color));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        mImage.setVisibility(View.VISIBLE);
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(FarmingIndustryCircleActivity.class);
            }
        });
        mImage.setImageResource(R.drawable.icon_black_camera);
    }

    /**
     * The order matters: the adapter must exist before the header is attached, and the banner view
     * comes from the header.
     */
    @Override
    protected void initView() {
        super.initView();
        initRecycler();
        initHeader();
        setupBanner();
        initRefresh();
    }

    private void setupBanner() {
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        // The banner starts with no images until loadBanners returns.
        bannerImages = new ArrayList<>();
        //设置图片集合
        banner.setImages(bannerImages);
        //设置轮播时间
        banner.setDelayTime(3000);
        banner.start();

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (position <= banners.size()) {
                    if (banners.get(position) != null) {
                        FarmingShowBannerBean bannerBean = banners.get(position);
                        if (!StringUtils.isEmpty(bannerBean.getLink())) {
                            WebActivity.startWithUrl(FarmingShowHomeActivity.this, bannerBean.getLink());
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();


        initRepository();
        initLoading();
        loadData();
    }

    private void initRepository() {
        if (repository == null)
            repository = new FarmShowApi();
    }


    /**
     * Uses adapter, so initRecycler must already have run.
     */
    private void initLoading() {
        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRetry() {
                // Retry is skipped while a pull-to-refresh is running, to avoid a second page-1
                // request.
                if (mSmartRefresh.getState() != com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing) {
                    pageIndex = 1;
                    loadData();
                    loading.showLoading();
                }
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onLogin() {
                ActivityLogin.startForResult(getActivity(), 4132);
            }
        });
        // The loading view is the adapter's empty view, so it shows only when there are no
        // records.
        adapter.setEmptyView(loading);
        // Keeps the banner header visible along with the empty view.
        adapter.setHeaderAndEmpty(true);
        loading.showEmpty(-1, "暂无记录");
    }

    private void initRecycler() {

        if (adapter == null) {
            adapter = new FarmingShowAdapter(records);
        }

        layoutManager = new GridLayoutManager(this, 2);

        recyclerView.setLayoutManager(layoutManager);

        int dp5 = SysUtils.dip2px(this, 5f);
        recyclerView.addItemDecoration(new DividerDecoration(dp5, dp5));

        adapter.openLoadAnimation(2);
        adapter.setOnLoadMoreListener(this, recyclerView);

        adapter.setOnItemChildClickListener(this);

        recyclerView.setAdapter(adapter);
    }

    private void initHeader() {
        headerView = View.inflate(this, R.layout.banner_layout, null);

        if (adapter != null) {
            adapter.setHeaderView(headerView);
        }

        banner = headerView.findViewById(R.id.banner);
    }

    private void initRefresh() {
        mSmartRefresh.setEnableRefresh(true);
        // Paging is done by the adapter's load-more (onLoadMoreRequested), not by this layout.
        mSmartRefresh.setEnableLoadmore(false);

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Stops the adapter asking for more pages during a refresh; a page-1 response
                // turns it back on.
                adapter.setEnableLoadMore(false);
                pageIndex = 1;
                loadData();
            }
        });
    }

    private void loadData() {
        loadBanners();
        loadRecords();
    }


    /**
     * The banner response does not touch pageIndex or the record list.
     */
    private void loadBanners() {
        RxHelper.toSubscribe(repository.getBanners(), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                banners = (ArrayList) o;
                if (banners != null)
                    showBanners(banners);
            }
        }, false);
    }

    /**
     * Null entries are skipped, so only non-null banners give an image.
     */
    private void showBanners(ArrayList<FarmingShowBannerBean> banners) {
        bannerImages = new ArrayList<>();
        for (FarmingShowBannerBean bannerBean : banners) {
            if (bannerBean != null)
                bannerImages.add(bannerBean.getImg());
        }
        banner.setImages(bannerImages);
        banner.start();
    }

    private void loadRecords() {
        loading.showLoading();
        // The page is captured so each callback can tell whether pageIndex has moved on since the
        // request.
        final int page = pageIndex;
        RxHelper.toSubscribe(repository.getHomeList(page, pageSize), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // Drops stale results, e.g. a page-2 response arriving after a refresh has reset
                // pageIndex to 1.
                if (page != pageIndex) {
                    return;
                }
                if (o instanceof FarmingShowHomeBean) {
                    FarmingShowHomeBean bean = (FarmingShowHomeBean) o;
                    // Page 1 replaces the list; later pages append.
                    if (page == 1) {
                        adapter.setEnableLoadMore(true);
                        if (bean.getRecordList() == null || bean.getRecordList().size() == 0)
                            loading.showEmpty(R.drawable.bg_no_order, "暂无数据");
                        adapter.setNewData(bean.getRecordList());
                    } else {
                        adapter.addData(bean.getRecordList());
                    }

                    adapter.loadMoreComplete();
                    mSmartRefresh.finishRefresh();

                    // A short page means no more data: with pageSize 5, a page of 3 records ends
                    // load-more.
                    if (bean.getRecordList() != null && bean.getRecordList().size() < pageSize) {
                        adapter.loadMoreEnd();
                    }
                } else {
                    loading.showEmpty(R.drawable.bg_no_order, "暂无数据");
                    mSmartRefresh.finishRefresh();
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                }
            }

            @Override
            protected void _onError(String e) {
                super._onError(e);
                if (page != pageIndex) {
                    return;
                }
                loading.showError();
                mSmartRefresh.finishRefresh();
                if (page > 1) {
                    // A failed later page is requested again when load-more is retried.
                    pageIndex -= 1;
                    adapter.loadMoreFail();
                } else {
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                }
            }
        }, false);
    }

    /**
     * Another page is asked for only when the shown count is a whole number of pages: 10 records
     * with pageSize 5 gives 10 % 5 == 0, so page 3 is loaded, while 7 records gives 2 and ends
     * paging.
     */
    @Override
    public void onLoadMoreRequested() {
        // the adapter replaces its list on setNewData, so count what it currently shows
        List<?> data = adapter.getData();
        if (data == null || data.size() == 0 || data.size() % pageSize != 0) {
            adapter.loadMoreEnd();
        } else {
            pageIndex += 1;
            loadRecords();
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the preview button is handled; other child clicks are ignored.
        switch (view.getId()) {
            case R.id.btn_preview:
                openRecordPage(position);
                break;
        }
    }

    private void openRecordPage(int position) {
        // The click position is used directly as an index into the adapter's data.
        FarmingShowHomeBean.RecordListBean item = (FarmingShowHomeBean.RecordListBean) adapter.getData().get(position);
        String url = item.getH5Url();
        // Records with an empty H5 url do nothing when tapped.
        if (!StringUtils.isEmpty(url)) {
            // The page reuses the current toolbar title.
            String title = mToolbarTitle.getText().toString();
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("businessId", item.getId());
            intent.putExtra("title", title);
            startActivity(intent);
        }
    }

    /**
     * Lets the anonymous listeners and Loading get this screen as an Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
