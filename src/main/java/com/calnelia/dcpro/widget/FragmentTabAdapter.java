/*
 * Feeds a pager a list of fragments, with optional titles, through FragmentStatePagerAdapter.
 * Because getItemPosition returns POSITION_NONE, each notifyDataSetChanged makes the pager drop
 * and re-create its pages, and saveState returns null so no page state is saved.
 */
package com.calnelia.dcpro.widget;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentStatePagerAdapter {
    List<Fragment> fragments;
    List<String> titles;

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Zero when no list has been set, otherwise the list size.
        return (fragments == null ? 0 : (fragments.size() == 0 ? 0 : fragments.size()));
    }

    public void setFragments(ArrayList fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    /**
     * Needs a list from a constructor or setFragments; the pager sees the new page only after
     * notifyDataSetChanged.
     */
    public void addFragment(Fragment f) {
        fragments.add(f);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by the same position as fragments, so both lists must line up.
        return titles != null ? titles.get(position) : null;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}
