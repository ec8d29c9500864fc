package com.calnelia.dcpro.adapter;

import android.content.Context;
import android.support.v4.b.o;
import android.support.v4.b.t;
import android.support.v4.b.x;

import java.util.List;

/**
 * Titles drive the page count; one of the two title sources is set, depending on the constructor
 * used.
 */
public class TabPagerAdapter extends x {
    private List<o> fragments;
    private List<String> titles;
    private String titles_array[];
    private Context context;

    public TabPagerAdapter(List<o> fragments, String titles[], t fm, Context context) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles_array = titles;
    }


    public TabPagerAdapter(List<o> fragments, List<String> titles, t fm, Context context) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public o getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // titles_array takes precedence; titles is read only when the array-based constructor was
        // not used.
        return titles_array == null ? titles.size() : titles_array.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles_array == null ? titles.get(position) : titles_array[position];
    }
}
