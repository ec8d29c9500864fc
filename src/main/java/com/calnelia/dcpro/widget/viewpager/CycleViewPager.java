/*
 * ViewPager that loops: LoopPagerAdapter puts a copy of the last page before the first and a copy
 * of the first after the last. Once scrolling stops on a copy, PageChangeWrapper jumps silently to
 * the real page it mirrors. Listeners given to setOnPageChangeListener are always wrapped, so the
 * jump runs with or without an outside listener. With 3 items the pager has positions 0..4, where
 * 0 shows item 2 and 4 shows item 0.
 */
package com.calnelia.dcpro.widget.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CycleViewPager extends ViewPager {

    private LoopPagerAdapter loopAdapter;


    public CycleViewPager(Context context) {
        super(context);
        // The wrapper is installed even with no outside listener, so wrapping works before any
        // listener is set.
        setOnPageChangeListener(null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(null);

    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Each call builds a new loop adapter. Starting at 1 shows the first real item rather than
        // the copy at 0.
        loopAdapter = new LoopPagerAdapter(adapter);
        super.setAdapter(loopAdapter);
        setCurrentItem(1);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only one wrapper is active at a time, so the latest listener replaces any earlier one.
        super.setOnPageChangeListener(new PageChangeWrapper(listener));
    }



    private class LoopPagerAdapter extends PagerAdapter {

        private PagerAdapter adapter;

        public LoopPagerAdapter(PagerAdapter pagerAdapter) {
            adapter = pagerAdapter;
            // Change notifications from the inner adapter are forwarded so the loop count is
            // recomputed when the data changes.
            pagerAdapter.registerDataSetObserver(new DataSetObserver() {

                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetChanged();
                }

            });

        }

        @Override
        public int getCount() {
            int count = adapter.getCount();
            // Empty data stays empty; otherwise two copy pages are added, for example 3 items give
            // 5.
            return count == 0 ? 0 : count + 2;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return adapter.isViewFromObject(arg0, arg1);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int index = 0;
            // With 3 items, position 0 maps to item 2, position 4 to item 0, and position 2 to
            // item 1.
            if (position == 0) {
                index = adapter.getCount() - 1;
            } else if (position == adapter.getCount() + 1) {
                index = 0;
            } else {
                index = position - 1;
            }
            return adapter.instantiateItem(container, index);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The loop position is passed through unmapped. The adapter in BannerView ignores it
            // and only removes and recycles the object.
            adapter.destroyItem(container, position, object);
        }
    }

    private class PageChangeWrapper implements ViewPager.OnPageChangeListener {

        private ViewPager.OnPageChangeListener listener;

        private int position;

        public PageChangeWrapper(ViewPager.OnPageChangeListener listener) {
            this.listener = listener;
        }


        @Override
        public void onPageScrollStateChanged(int state) {
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Settling on the trailing copy jumps to page 1, and settling on the leading copy
                // jumps to count - 2. With 3 items that means 4 → 1 and 0 → 3. The jump has no
                // animation because both pages show the same item.
                if (position == loopAdapter.getCount() - 1) {
                    setCurrentItem(1, false);
                } else if (position == 0) {
                    setCurrentItem(loopAdapter.getCount() - 2, false);
                }
            }
        }

        @Override
        public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
            if (listener != null) {
                listener.onPageScrolled(paramInt1, paramFloat, paramInt2);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The position is stored before forwarding. The outside listener still sees the copy
            // positions 0 and count - 1.
            this.position = position;
            if (listener != null) {
                listener.onPageSelected(position);
            }
        }

    }

}
