/*
 * Shows three full-screen text pages about the app in a pager. The start button stays hidden until
 * the last page is selected. Pressing it opens the home screen and closes this activity.
 */
package com.calnelia.dcpro.view.impl.home;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseActivity;

/**
 * Shown once per newer version code (SplashActivity decides): a few pages about the app, then
 * the home screen.
 */
public class GuideActivity extends BaseActivity {

    /**
     * One page per entry; the newline puts the heading above its line of detail. getCount and the
     * start-button check both read this length.
     */
    private static final String[] PAGES = {"严选订单\n抢小单，接大单", "农事管理\n地块、作物、种植计划一手掌握", "农友圈\n专家在线，经验共享"};

    private View mStart;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_guide;
    }

    @Override
    protected int setToolBarLayoutId() {
        return -1;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        mStart = findViewById(R.id.start);
        // Pages are plain TextViews built in code. Each page is added to the container and removed
        // again when the pager drops it.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page's key object is the TextView itself, so identity is all that needs
                // comparing.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setGravity(Gravity.CENTER);
                page.setTextColor(Color.WHITE);
                page.setTextSize(22);
                page.setText(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shows the button only on the final page; with three pages that is position 2.
                mStart.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // The page listener fires only on page changes, so the opening page sets the hidden state
        // here.
        mStart.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish removes the guide, so back from the home screen does not return to it.
                showActivity(HomeActivity.class);
                finish();
            }
        });
    }
}
