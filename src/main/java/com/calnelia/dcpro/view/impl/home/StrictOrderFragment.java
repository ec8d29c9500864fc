/*
 * Hosts the strict-order screen: a toolbar with back and share actions above two tabs, each a
 * SmallOrderFragment. The first tab lists orders and the second lists projects. initView builds
 * both pages and binds them to the pager and tab strip, and initToolBar wires the back arrow and
 * the share text. Sharing fetches share data from the server and hands it to the share helper. Two
 * reflective helpers reach into TabLayout internals, one to get a tab's view and one to give tabs
 * equal widths and margins.
 */
package com.calnelia.dcpro.view.impl.home;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.TabPagerAdapter;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.show.ShowingShareBean;
import com.calnelia.dcpro.share.ShareUtil;

import dc.framework.http.LoadingSubscriber;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class StrictOrderFragment extends BaseNoLazyFragment {


    Unbinder unbinder;
    String shareKey;
    @BindView(R.id.menu)
    TextView mMenu;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.back)
    ImageView mToolbarLeft;
    @BindView(R.id.image)
    ImageView mToolbarMenu;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private List<Fragment> fragments = new ArrayList<>();

    private TabPagerAdapter pagerAdapter;
    /**
     * Titles pair with fragments by position: the first names the orders page and the second the
     * projects page.
     */
    private String[] titles = new String[]{"严选预售", "严选订单"};

    @Override
    protected int setLayoutId() {
        return R.layout.fm_strict_order;
    }

    @Override
    protected void initView() {
        super.initView();
        SmallOrderFragment smallFragment = new SmallOrderFragment();
        Bundle smallBundle = new Bundle();
        // The "type" argument decides what each SmallOrderFragment loads: TYPE_SMALL gives orders
        // and TYPE_BIG gives projects.
        smallBundle.putString("type", SmallOrderFragment.TYPE_SMALL);
        smallFragment.setArguments(smallBundle);
        fragments.add(smallFragment);
        SmallOrderFragment bigFragment = new SmallOrderFragment();
        Bundle bigBundle = new Bundle();
        bigBundle.putString("type", SmallOrderFragment.TYPE_BIG);
        bigFragment.setArguments(bigBundle);
        fragments.add(bigFragment);
        pagerAdapter = new TabPagerAdapter(fragments, titles, getChildFragmentManager(), getActivity());
        mViewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both pages attached, so switching tabs does not
        // destroy either page's view.
        mViewPager.setOffscreenPageLimit(2);
        // Tab linking is posted to the tab layout's message queue, so it runs after the current
        // initialization pass instead of during it.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                mTabLayout.setupWithViewPager(mViewPager);
            }
        });
    }

    /**
     * 通过反射获取tablayout中tab的View
     */
    public View getTabView(int index) {
        // Reads the tab's private field "c" by name to get its view. This works only while that
        // field exists under that name in the TabLayout class in use.
        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        Field viewField = null;
        try {
            viewField = TabLayout.Tab.class.getDeclaredField("c");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        viewField.setAccessible(true);
        View view = null;
        try {
            view = (View) viewField.get(tab);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * 通过反射给每个tab设置左右外边距(dp)
     */
    public void setTabMargins(TabLayout tabLayout, int scaleLeft, int scaleRight) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // The private field is read reflectively and cast to the LinearLayout whose children
            // are the tab views.
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout layout = null;
        try {
            layout = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // dp values are converted with the system display metrics. For example, 8 dp at density
        // 2.0 gives 16 px, truncated by the int cast.
        int leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scaleLeft, Resources.getSystem().getDisplayMetrics());
        int rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scaleRight, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip's width, less its
            // margins. Padding is cleared first so only the margins set the gaps.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = leftMargin;
            params.rightMargin = rightMargin;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("严选订单");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        // The back arrow delegates to the host activity's back handling.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mMenu.setVisibility(View.VISIBLE);
        mMenu.setText(R.string.share_text);
        mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareOrder();

            }
        });
    }


    private void shareOrder() {
        // Share content is requested under the "share_grab" name with shareKey and this device's
        // push registration ID. Only a ShowingShareBean reply opens sharing; any other reply is
        // ignored.
        String registrationID = JPushInterface.getRegistrationID(getActivity());
        ShareUtil.getInstance().fetchShareInfo("share_grab", shareKey, registrationID, new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if (o instanceof ShowingShareBean) {
                    ShowingShareBean shareBean = (ShowingShareBean) o;
                    ShareUtil.getInstance().share(getActivity(), shareBean.getTitle(), shareBean.getContent(), shareBean.getUrl(), shareBean.getPic(), null);
                }
            }
        });
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar places the toolbar below the status bar, so the immersive layout does not draw
        // the title under it.
        mImmersionBar
                .titleBar(mToolbar)
                .init();
    }
}
