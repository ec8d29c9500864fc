/*
 * Shows a market screen: a two-column grid of goods under a header that holds an image banner and
 * four category rows. initView builds the RecyclerView and adapter, inflates the header and
 * attaches it to that adapter, then configures the banner found in the header, so these steps
 * depend on running in that order. initData adds three entries, built from one empty bean, to the
 * adapter. Tapping any grid item opens GoodsInfoActivity. The class itself serves as the click
 * listener for the category rows, the item click listener and the load-more listener.
 */
package com.calnelia.dcpro.view.impl.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.circle.SerializableCircleBean;
import com.calnelia.dcpro.banner.BannerImageLoader;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.view.impl.circle.market.AgricMarketAdapter;
import com.calnelia.dcpro.view.impl.circle.market.GoodsInfoActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

public class GoodsMarketActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.menu)
    TextView mMenu;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Inflated in initHeaderView and shown as the adapter's header above the grid.
     */
    private View headerView;
    Banner banner;
    LinearLayout formToolsLayout;
    LinearLayout chemicalLayout;
    LinearLayout seedLayout;
    LinearLayout manureLayout;

    /**
     * Source list for loadGoods; it grows on each call because entries are appended and never
     * removed.
     */
    private ArrayList<SerializableCircleBean> goodsList = new ArrayList<>();
    private AgricMarketAdapter adapter;
    private GridLayoutManager layoutManager;


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_goods_market;
    }

    @Override
    protected int setToolBarLayoutId() {
        // Returns zero, while the toolbar is bound from this activity's own layout.
        return 0;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .init();
    }

    @Override
    protected void initToolBar(Toolbar toolbar) {
        super.initToolBar(toolbar);

        mToolbarTitle.setText(R.string.agric_market_text);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The menu text is set to the order label and made visible here.
        mMenu.setText(R.string.order_text);
        mMenu.setVisibility(View.VISIBLE);
        mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Entry point for other screens: builds an explicit intent with no extras and starts this
     * activity from the given context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GoodsMarketActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // loadGoods writes to the adapter, so it depends on initRecyclerView having already
        // created it.
        loadGoods();
        initExtra();
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter must exist before initHeaderView attaches the header. banner is assigned
        // only in initHeaderView, so initBanner must come after it.
        initRecyclerView();
        initHeaderView();
        initBanner();
    }

    private void initHeaderView() {
        // Inflating against the RecyclerView's parent gives the header proper layout parameters,
        // while false keeps it from being added there; the adapter places it instead.
        headerView = getLayoutInflater().inflate(R.layout.item_goods_market_head_view, (ViewGroup) mRecyclerView.getParent(), false);
        banner = (Banner) headerView.findViewById(R.id.banner);
        formToolsLayout = (LinearLayout) headerView.findViewById(R.id.ll_form_tools);
        chemicalLayout = (LinearLayout) headerView.findViewById(R.id.ll_chemical);
        seedLayout = (LinearLayout) headerView.findViewById(R.id.ll_seed);
        manureLayout = (LinearLayout) headerView.findViewById(R.id.ll_manure);

        // All four category rows report to this activity's onClick, which switches on their ids.
        formToolsLayout.setOnClickListener(this);
        chemicalLayout.setOnClickListener(this);
        seedLayout.setOnClickListener(this);
        manureLayout.setOnClickListener(this);
        // The null check skips attaching the header if the adapter has not been created yet.
        if (adapter != null)
            adapter.setHeaderView(headerView);
    }

    private void initBanner() {
        // Sets circle indicators and the loader that turns each image entry into a picture.
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new BannerImageLoader());

        List<Object> images = new ArrayList<>();
        images.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503981233226&di=35be837dbd5f39db7ad155321bc0e777&imgtype=0&src=http%3A%2F%2Fpic.pptbz.com%2Fpptpic%2F201406%2F2014062707410521.jpg");
        images.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503981233225&di=fbda36e176d388aa7776c531c918761f&imgtype=0&src=http%3A%2F%2Fscimg.jb51.net%2Fallimg%2F160513%2F14-16051309320L63.jpg");
        images.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503981233225&di=9ade2140d4dba39d1c511f7ec0944f21&imgtype=0&src=http%3A%2F%2Fimg1.3lian.com%2F2015%2Fa1%2F122%2Fd%2F75.jpg");
        images.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503981233225&di=569c3d4a5078694ec9261abd6b9a94ed&imgtype=0&src=http%3A%2F%2Fatt.x2.hiapk.com%2Fforum%2F201301%2F25%2F112226dxk07htaxudlkazt.jpg");
        banner.setImages(images);
        // Pages change every 3000 milliseconds, that is every three seconds, once start() runs.
        banner.setDelayTime(3000);
        banner.start();
        //点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    private void initRecyclerView() {
        // Creates the adapter only once, so repeated calls keep its data.
        if (adapter == null)
            adapter = new AgricMarketAdapter();
        // Two columns, so the three goods from loadGoods fill one full row and half of a second.
        layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.background_white));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Passing the RecyclerView lets the adapter ask this activity for more data when the end
        // of the list is reached.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    private void loadGoods() {
        SerializableCircleBean item = new SerializableCircleBean();
        // The same bean instance is added three times, so all three grid cells show one object's
        // data.
        for (int i = 0; i < 3; i++) {
            goodsList.add(item);
        }
        // addData appends the whole goodsList to what the adapter already holds.
        adapter.addData(goodsList);
    }

    private void initExtra() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is ignored, so every item opens the same goods screen.
        GoodsInfoActivity.start(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_chemical:
                break;
            case R.id.ll_form_tools:
                break;
            case R.id.ll_manure:
                break;
            case R.id.ll_seed:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {

    }
}
