/*
 * Builds the order tab: it sets the toolbar title, creates two SmallOrderFragment pages from the
 * TYPE_SMALL and TYPE_BIG constants, and hands them with their titles to a TabPagerAdapter on the
 * ViewPager, which the TabLayout then mirrors as tabs.
 */
package com.calnelia.dcpro.view.impl.home;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.TabPagerAdapter;
import com.calnelia.dcpro.base.BaseNoLazyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The order tab: the strict-selection lists (pre-sale orders and projects) under a collapsing
 * toolbar, one SmallOrderFragment per tab.
 */
public class OrderFragment extends BaseNoLazyFragment {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.toolbar_title)
    TextView mToolBarTitle;

    /**
     * Titles pair with pages by index, so the first labels the TYPE_SMALL list and the second the
     * TYPE_BIG list; both must keep the same order.
     */
    private String[] titles = new String[]{"严选预售", "严选订单"};

    @Override
    protected int setLayoutId() {
        return R.layout.fm_order;
    }

    @Override
    protected void initView() {
        super.initView();
        mToolBarTitle.setText(R.string.dc_strict_select_text);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(newList(SmallOrderFragment.TYPE_SMALL));
        fragments.add(newList(SmallOrderFragment.TYPE_BIG));
        mViewPager.setAdapter(new TabPagerAdapter(fragments, titles, getChildFragmentManager(), getActivity()));
        // With only two pages, a limit of 2 keeps both in memory, so switching tabs does not
        // destroy and reload a list.
        mViewPager.setOffscreenPageLimit(2);
        // This runs after setAdapter, so the tabs are built from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * The type goes in the "type" argument that the list reads; fragment arguments are kept when
     * the system recreates the fragment.
     */
    private Fragment newList(String type) {
        SmallOrderFragment fragment = new SmallOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
