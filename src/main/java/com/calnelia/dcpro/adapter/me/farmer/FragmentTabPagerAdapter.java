/*
 * Serves a list of fragments to a ViewPager, optionally with a tab title per page. Position i maps
 * to fragments.get(i) and to titles.get(i), so when titles are given they must line up with the
 * fragments and have at least as many entries.
 */
package com.calnelia.dcpro.adapter.me.farmer;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<String> titles = new ArrayList<String>();

    public FragmentTabPagerAdapter(FragmentManager fm,
                                   List<Fragment> fragments) {
        super(fm);
        // Copies the given fragments into the adapter's own list, so later changes to the caller's
        // list are not seen; titles stays an empty list.
        this.fragments.addAll(fragments);
    }

    /**
     * 带页面标题的构造函数
     *
     * @param fm
     * @param fragments
     * @param titles
     */
    public FragmentTabPagerAdapter(FragmentManager fm,
                                   List<Fragment> fragments, List<String> titles) {
        super(fm);
        // Keeps the caller's lists themselves, so edits made to them after construction show up
        // once notifyDataSetChanged runs.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    //返回属性为   POSITION_NONE
    @Override
    public int getItemPosition(Object object) {
        // On notifyDataSetChanged, ViewPager treats every page as removed and instantiates it
        // again, which is how changes to the lists become visible.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null is returned only when titles is null, which only the three-argument constructor can
        // cause.
        if (titles != null) {
            return titles.get(position);
        }
        return null;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}
