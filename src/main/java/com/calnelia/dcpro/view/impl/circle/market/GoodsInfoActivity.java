/*
 * Shows a goods page with an auto-playing image banner, a three-tab pager (detail, buyer
 * evaluation, hot recommendation) tied to a TabLayout, and a purchase popup anchored to the
 * bottom. initView runs initViewPager, initBanner and initPurchaseView in that order. The purchase
 * view inflated last is kept in a field and becomes the popup's content on the first buy tap.
 * Views reach the @BindView fields through GoodsInfoActivity_ViewBinding, which also routes the
 * floating button and both buy views to onViewClicked. start launches the page from any Context
 * with no extras.
 */
package com.calnelia.dcpro.view.impl.circle.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.circle.SpecificAdapter;
import com.calnelia.dcpro.banner.BannerImageLoader;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.widget.CartView;
import com.calnelia.dcpro.widget.FragmentTabAdapter;
import com.calnelia.dcpro.widget.PopupWindowHelper;
import com.calnelia.dcpro.widget.SlideDetailsLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页
 */
public class GoodsInfoActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_goods_title)
    TextView mTvGoodsTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_sales_num)
    TextView mTvSalesNum;
    @BindView(R.id.tv_delivery_price)
    TextView mTvDeliveryPrice;
    @BindView(R.id.ll_spec)
    LinearLayout mLlSpec;
    @BindView(R.id.sv_goods_info)
    ScrollView mSvGoodsInfo;
    @BindView(R.id.sv_switch)
    SlideDetailsLayout mSvSwitch;
    @BindView(R.id.fab_up_slide)
    FloatingActionButton mFabUpSlide;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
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
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.ll_buy)
    LinearLayout mLlBuy;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;

    /**
     * Both lists are replaced by initFragments and initTitles; entries pair by index (0 detail, 1
     * evaluation, 2 hot recommend), so a page added to one list needs a title at the same index in
     * the other.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private FragmentTabAdapter pagerAdapter;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is handed to the immersion bar that the base class sets up, before init
        // applies it.
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar(Toolbar toolbar) {
        super.initToolBar(toolbar);
        mToolbarTitle.setText(R.string.dc_strict_select_text);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        // Because getActivity returns this, the navigation arrow behaves exactly like the system
        // back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Returns this activity; the toolbar listener and the popup builder both go through it.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_goods_info;
    }

    @Override
    protected int setToolBarLayoutId() {
        return R.id.toolbar_container;
    }

    /**
     * The intent carries no extras, so the page opens with the same fixed content whoever calls
     * it.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, GoodsInfoActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        // initPurchaseView must finish before any buy tap, because showPurchasePopup uses the
        // purchaseView it fills.
        super.initView();
        initViewPager();
        initBanner();
        initPurchaseView();
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * The cast back to ArrayList holds because the field was just assigned a new ArrayList.
     */
    private ArrayList<String> initTitles() {
        titles = new ArrayList<>();
        titles.add(getString(R.string.goods_detail_text));
        titles.add(getString(R.string.buyer_evaluation_text));
        titles.add(getString(R.string.hot_recommend_text));
        return (ArrayList<String>) titles;
    }

    private ArrayList<Fragment> initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new GoodsDetailFragment());
        fragments.add(new BuyerEvaluateFragment());
        fragments.add(new HotRecommendFragment());
        return (ArrayList<Fragment>) fragments;
    }

    /**
     * The adapter receives the fragment and title lists built just above. With three pages and an
     * offscreen limit of 1, selecting the middle tab keeps all three alive; from either end, one
     * page is dropped.
     */
    private void initViewPager() {
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), initFragments(), initTitles());
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter; the tabs are built from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initBanner() {
        // The style and the image loader are set before start, so the first slide already uses
        // them.
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setImageLoader(new BannerImageLoader());

        List<Object> list = new ArrayList<>();

        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503981233226&di=35be837dbd5f39db7ad155321bc0e777&imgtype=0&src=http%3A%2F%2Fpic.pptbz.com%2Fpptpic%2F201406%2F2014062707410521.jpg");
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503981233225&di=fbda36e176d388aa7776c531c918761f&imgtype=0&src=http%3A%2F%2Fscimg.jb51.net%2Fallimg%2F160513%2F14-16051309320L63.jpg");
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503981233225&di=9ade2140d4dba39d1c511f7ec0944f21&imgtype=0&src=http%3A%2F%2Fimg1.3lian.com%2F2015%2Fa1%2F122%2Fd%2F75.jpg");
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503981233225&di=569c3d4a5078694ec9261abd6b9a94ed&imgtype=0&src=http%3A%2F%2Fatt.x2.hiapk.com%2Fforum%2F201301%2F25%2F112226dxk07htaxudlkazt.jpg");

        mBanner.setImages(list);
        // Each slide stays 3000 ms before the banner advances.
        mBanner.setDelayTime(3000);
        mBanner.start();

        mBanner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });

    }

    private void initPurchaseView(){
        // Inflated with no parent, so the view has no layout params until the popup sets its size.
        purchaseView = View.inflate(this, R.layout.purchase_layout, null);
        RecyclerView mSpecRv = (RecyclerView) purchaseView.findViewById(R.id.spec_rv);
        ImageView mIvGoods = (ImageView) purchaseView.findViewById(R.id.iv_goods);
        ImageView mIvClose = (ImageView) purchaseView.findViewById(R.id.iv_close);
        CartView mCartView = (CartView) purchaseView.findViewById(R.id.cart_view);
        TextView mTvPurchase = (TextView) purchaseView.findViewById(R.id.tv_purchase);

    }


    /**
     * Built lazily on the first buy tap and reused afterwards; purchaseView is its content.
     */
    private PopupWindowHelper popup;
    View purchaseView;
    private SpecificAdapter specificAdapter;

    /**
     * tv_buy and ll_buy share one branch, so tapping either opens the same popup.
     */
    @OnClick({R.id.fab_up_slide, R.id.ll_buy, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_up_slide:
                // Back from the details to the top of the summary.
                mSvGoodsInfo.smoothScrollTo(0, 0);
                mSvSwitch.smoothClose();
                break;
            case R.id.tv_buy:
            case R.id.ll_buy:
                //显示规格弹窗
                showPurchasePopup();
                break;
        }
    }

    private void showPurchasePopup() {
        // On the first call, the builder result, including the chained showAtLocation, is stored
        // in popup. Later calls only show that same instance again, at the bottom of mLlContainer
        // with no offset, at full width and wrapped height.
        if (popup == null){
            popup = new PopupWindowHelper.Builder(getActivity())
                    .setOutsideTouchable(true)
                    .setContentView(purchaseView)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create()
                    .showAtLocation(mLlContainer, Gravity.BOTTOM, 0, 0);
        }else{
            popup.showAtLocation(mLlContainer, Gravity.BOTTOM, 0, 0);
        }

    }

}
