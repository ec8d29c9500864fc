/*
 * Supplies a ViewPager with pages from a list of fragments and tab titles from either a String
 * array or a List. The array, when given, takes precedence. The page count comes from the titles,
 * not the fragments, so the fragment list must hold at least as many entries as there are titles.
 */
package com.calnelia.dcpro.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;
    private String titles_array[];
    private Context context;

    public TabPagerAdapter(List<Fragment> fragments, String titles[], FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles_array = titles;
    }


    public TabPagerAdapter(List<Fragment> fragments, List<String> titles, FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Only one title source is set per constructor, so a null array means the list constructor
        // was used; for example, three titles give three pages whatever the fragment list's size.
        return titles_array == null ? titles.size() : titles_array.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles_array == null ? titles.get(position) : titles_array[position];
    }
}
