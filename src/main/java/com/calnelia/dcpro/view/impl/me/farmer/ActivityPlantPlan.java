/*
 * Shows the crop plans fetched from FarmRepository as a tab strip above a pager. Each plan becomes
 * one tab, and each plant-management entry inside a plan becomes one FragmentFarmerItem page, so
 * one tab can span several consecutive pages. initData creates the repository and calls loadPlans.
 * On success, buildTabs rebuilds the tabs, fragments and pageCounts from cropPlans, and
 * setupViewPager gives the fragments to a new adapter. Tapping a tab moves the pager to the first
 * page of that plan, found by summing the entry counts of the earlier plans.
 */
package com.calnelia.dcpro.view.impl.me.farmer;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.me.farmer.FragmentTabPagerAdapter;
import com.calnelia.dcpro.api.FarmRepository;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.farm.CropPlanBean;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.widget.loading.Loading;
import com.calnelia.dcpro.widget.loading.LoadingListener;
import com.calnelia.dcpro.widget.viewpager.ScalePageTransformer;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityPlantPlan extends BaseActivity {

    @BindView(R.id.toolbar_container)
    Toolbar                         mToolbar;
    @BindView(R.id.menu)
    TextView                        mMenu;//添加按钮
    @BindView(R.id.toolbar_title)
    TextView                        mToolbarTitle;
    @BindView(R.id.tab_layout)
    TabLayout                       mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager                       mViewPager;
    @BindView(R.id.content_container)
    LinearLayout                    mContentContainer;
    @BindView(R.id.container)
    FrameLayout                     viewPagerContainer;
    @BindView(R.id.load_view)
    Loading                         mLoadingView;
    private FarmRepository          planService;
    /**
     * One page per management entry across all plans, in plan order then entry order. Pager
     * positions are therefore flat indices over every entry.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();//页面
    /**
     * Replaced whole by each successful load. Tab i always stands for element i, including a null
     * plan, which gets a tab but no pages.
     */
    private List<CropPlanBean>      cropPlans = new ArrayList<>();
    /**
     * Entry counts of the plans that have a non-null entry list, in order. Plans without one are
     * skipped, so its indices can drift from tab indices.
     */
    private ArrayList<Integer>      pageCounts;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_plant_plan;
    }

    @Override
    protected int setToolBarLayoutId() {
        return R.id.toolbar_container;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar(Toolbar toolBar) {
        super.initToolBar(toolBar);
        mToolbarTitle.setText(R.string.plant_plan);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                onBackPressed();
            }
        });

        //初始化
        mMenu.setText(R.string.add_text);
        mMenu.setVisibility(View.VISIBLE);
        mMenu.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("action", getString(R.string.add_plant_plan_text));
                // Opens EditPlantPlanFragment inside SingleFragmentActivity with an "action" extra
                // holding the add-plan label. Request code 1024 marks the result.
                SingleFragmentActivity.startForResult(ActivityPlantPlan.this, EditPlantPlanFragment.class.getName(), bundle, 1024);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        setupLoadingListener();
    }

    private void setupLoadingListener() {
        // Retry re-runs loadPlans with the repository already created by initData. Success swaps
        // the loading view for the content container; failure does nothing here.
        mLoadingView.setOnLoadingListener(new LoadingListener() {
            @Override public void onRetry() {
                loadPlans();
            }

            @Override public void onSuccess() {
                //请求成功
                mLoadingView.setVisibility(View.GONE);
                mContentContainer.setVisibility(View.VISIBLE);
            }

            @Override public void onFailure() {

            }
        });
    }

    private void setupTabListener() {

        // Sets the title colour of the tab being selected and restores it on the tab being left.
        // Tabs with no custom view or no tv_title are left alone.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                //判空
                if (tabView != null) {
                    TextView title = tabView.findViewById(R.id.tv_title);
                    if (title != null) {
                        title.setTextColor(getResources().getColor(R.color.app_theme_text_color));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                //判空
                if (tabView != null) {
                    TextView title = tabView.findViewById(R.id.tv_title);
                    if (title != null) {
                        title.setTextColor(getResources().getColor(R.color.text_abs));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Creates the repository once. loadPlans dereferences planService, so this must run first, as
     * initData does.
     */
    private void ensureService() {
        if (planService == null) {
            planService = new FarmRepository();
        }
    }

    /**
     * Increased by onPageSelected on every page change, by the sum of pageCounts.
     */
    int scrollOffset;

    private void loadPlans() {

        LoadingSubscriber subscriber = new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // Content is shown even when o is null; in that case the existing tabs and pages
                // stay as they were.
                mLoadingView.showContent();
                if (o != null) {

                    // Unchecked cast: the plan-list result is taken to be a List of CropPlanBean.
                    cropPlans = (List<CropPlanBean>) o;
                    // buildTabs must come first because the pager adapter is built over the
                    // fragments list that buildTabs fills.
                    buildTabs();
                    setupViewPager();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // Shows the error state, whose retry calls loadPlans again.
                mLoadingView.showError();
            }
        };

        RxHelper.toSubscribe(planService.fetchPlanList(), subscriber, false);
    }

    private void buildTabs() {
        if (cropPlans != null) {
            //清空当前tabs
            mTabLayout.removeAllTabs();
            fragments.clear();
            pageCounts = new ArrayList<>();
            //初始化Tab
            for (int i = 0; i < cropPlans.size(); i++) {
                // The tab is added before the null check so tab positions stay aligned with
                // cropPlans indices, which createTabView(i) relies on.
                mTabLayout.addTab(mTabLayout.newTab());
                if (cropPlans.get(i) == null || cropPlans.get(i).getProPlantManageDTOs() == null) {
                    continue;
                }
                pageCounts.add(cropPlans.get(i).getProPlantManageDTOs().size());
                CropPlanBean plan = cropPlans.get(i);
                for (int k = 0; k < cropPlans.get(i).getProPlantManageDTOs().size(); k++) {
                    CropPlanBean.ProPlantManageDTOsBean managerDto = cropPlans.get(i).getProPlantManageDTOs().get(k);
                    // Each entry gets the parent plan's name, image and measured area, so its page
                    // fragment receives them inside its own argument.
                    managerDto.setName(plan.getName());
                    managerDto.setMassifImg(plan.getMassifImg());
                    managerDto.setMeasureArea(plan.getMeasureArea());
                    // Example: plans with 2 and 3 entries give pages 0–1 for tab 0 and pages 2–4
                    // for tab 1.
                    addPlantFragment(managerDto);
                }

            }

            // A second pass runs once every tab exists, so the tab count equals cropPlans.size().
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                final int position = i;
                TabLayout.Tab tab = mTabLayout.getTabAt(position);
                if (tab != null) {
                    tab.setCustomView(createTabView(position));

                    if (tab.getCustomView() != null) {
                        // The listener goes on the custom view's parent, the whole tab cell, so a
                        // tap anywhere on the tab moves the pager.
                        View parent = (View) tab.getCustomView().getParent();
                        parent.setTag(position);
                        parent.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View view) {
                                if (position == 0) {
                                    mViewPager.setCurrentItem(0);
                                } else {
                                    // Example: entry counts 2, null, 3. Tapping tab 2 sums 2 + 0 =
                                    // 2 (the null plan adds nothing), so the pager goes to page 2,
                                    // the first page of that plan.
                                    int count = 0;
                                    for (int k = 0; k < position; k++) {
                                        if (null != cropPlans.get(k) && cropPlans.get(k).getProPlantManageDTOs() != null) {
                                            count += cropPlans.get(k).getProPlantManageDTOs().size(); //获得对应下标种植计划的集合的长度
                                        }
                                    }
                                    mViewPager.setCurrentItem(count);
                                }
                            }
                        });
                    }
                }
            }
            // Posted so the selection runs after the new tabs are laid out.
            selectFirstTab();
            setupTabListener();
        }
    }

    private void selectFirstTab() {
        //选中第一个Tab并设置标题颜色
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                // An empty plan list leaves no tabs to select.
                if (mTabLayout.getTabCount() == 0) {
                    return;
                }


                TabLayout.Tab tab = mTabLayout.getTabAt(0);


                if (tab != null) {
                    // TabLayout already selects the first tab it is given, so select() here only
                    // reports a reselection, which the listener ignores. That is why the title
                    // colour is set directly below.
                    tab.select();
                    View tabView = tab.getCustomView();
                    if (tabView != null) {
                        TextView title = tabView.findViewById(R.id.tv_title);
                        if (title != null) {
                            title.setTextColor(getResources().getColor(R.color.app_theme_text_color));
                        }
                    }
                }
            }
        });
    }

    private void addPlantFragment(CropPlanBean.ProPlantManageDTOsBean managerDto) {
        FragmentFarmerItem itemFragment = new FragmentFarmerItem();
        Bundle bundle = new Bundle();
        // The whole entry travels as the serializable "value" argument.
        bundle.putSerializable("value", managerDto);
        itemFragment.setArguments(bundle);
        fragments.add(itemFragment);
    }

    private void setupViewPager() {

        // The adapter takes the fragments list filled by buildTabs, so pages follow the same flat
        // entry order.
        FragmentTabPagerAdapter adapter = new FragmentTabPagerAdapter(getSupportFragmentManager(), fragments);//初始化adapter

        mViewPager.setAdapter(adapter);

        ScalePageTransformer transformer = new ScalePageTransformer();
        //设置自定义切换动画
        mViewPager.setPageTransformer(true, transformer);
        //默认选中第一项
        mViewPager.setCurrentItem(0);
        //设置需要预加载的页面数量
        mViewPager.setOffscreenPageLimit(3);

        // 20 pixels of gap between pages.
        mViewPager.setPageMargin(20);
        //将容器收到的触摸事件交给ViewPager处理
        viewPagerContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches that reach the container are re-dispatched to the pager, so drags on the
                // container also turn pages. The pager's return value tells the container whether
                // the touch was consumed.
                return mViewPager.dispatchTouchEvent(event);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Redraws the container on every scroll step so it stays in step with the moving
                // pages.
                viewPagerContainer.invalidate();
            }

            @Override public void onPageSelected(int position) {
                // Nothing is added when no plan had an entry list.
                if (pageCounts == null || pageCounts.size() == 0) {
                    return;
                }
                //累加各计划的页数
                for (int k = 0; k < pageCounts.size(); k++) {
                    // The amount added does not depend on position. Example: counts 2 and 3 add 5
                    // on every selection.
                    scrollOffset = scrollOffset + pageCounts.get(k);

                }


            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The repository must exist before loadPlans runs.
        ensureService();
        loadPlans();
    }

    public View createTabView(int i) {
        // Inflated without a parent; TabLayout applies layout params when the view becomes a tab's
        // custom view.
        View view = LayoutInflater.from(this).inflate(R.layout.item_plant_tab, null);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        // i is always inside cropPlans because buildTabs adds exactly one tab per plan.
        CropPlanBean cropPlan = cropPlans.get(i);
        if (cropPlan != null) {
            // A null plan or an empty name keeps the layout's default title text.
            if (!StringUtils.isEmpty(cropPlan.getName())) {
                title.setText(cropPlan.getName());
            }
        }
        return view;
    }
}
