/*
 * Auto-scrolling image banner: a CycleViewPager shows one page per URL, and a row of dot
 * indicators marks the current page. setData builds the dots and an adapter whose ImageViews are
 * reused and filled through OnBannerClickListener.loadImage. A Handler posts autoScrollTask 3
 * seconds after each reschedule to advance currentPage. Touches cancel the pending step, and
 * lifting the finger or the pager settling reschedules it. currentPage uses the looping pager's
 * numbering, where the real items sit at 1..size.
 */
package com.calnelia.dcpro.widget.viewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calnelia.dcpro.R;

import dc.framework.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends LinearLayout {

    private CycleViewPager viewPager = null;
    private ImageView dot = null;
    private BannerPagerAdapter pagerAdapter;
    private Context context;

    private float scale;

    /**
     * One indicator per data item. It stays null until setData runs, which autoScrollTask checks
     * before doing anything.
     */
    private ImageView[] dots = null;
    /**
     * Looping-pager index of the page shown, where 1 is the first real item, so its dot is
     * dots[currentPage - 1].
     */
    private int currentPage = 1;

    /**
     * Created with no Looper argument, so it posts to the thread that constructed the view.
     */
    private Handler handler = new Handler();

    private ViewGroup dotContainer;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        scale = ScreenUtils.getScreenScale(context);

        LayoutInflater.from(context).inflate(R.layout.view_banner_content, this);

        viewPager = (CycleViewPager) findViewById(R.id.pager_banner);
        // CycleViewPager wraps this listener, so its jump back from the copy pages still runs
        // alongside the dot updates.
        viewPager.setOnPageChangeListener(new BannerPageChangeListener());
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down, move and every action other than ACTION_UP stop the timer; only ACTION_UP
                // reschedules it. Returning false leaves the swipe itself to the pager.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        scheduleAutoScroll();
                        break;
                    default:
                        cancelAutoScroll();
                        break;
                }
                return false;
            }
        });
        dotContainer = (ViewGroup) findViewById(R.id.viewGroup);
    }

    /**
     * 页面改变事件监听器
     */
    private final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            // Idle is reached after a user swipe and after each automatic step. Restarting the
            // countdown here is what keeps auto-scroll repeating.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // 开始界面计时
                scheduleAutoScroll();
            }

        }

        @Override
        public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {

        }

        @Override
        public void onPageSelected(int paramInt) {
            // Pages 0 and dots.length + 1 are wrap-around copies and are ignored here. The pager
            // then jumps to the real page and selects again. With 3 items, page 4 is skipped, then
            // the jump to page 1 highlights dots[0].
            if (paramInt != 0 && paramInt != (dots.length + 1)) {
                currentPage = paramInt;
                int newdotpos = currentPage - 1;
                dots[newdotpos].setBackgroundResource(R.drawable.bg_banner_point_select);// 选中
                for (int i = 0; i < dots.length; i++) {
                    if (newdotpos != i) {
                        dots[i].setBackgroundResource(R.drawable.bg_banner_point_un_select);
                    }
                }

            }
        }

    }

    /**
     * 设置列表数据
     */
    public void setData(List<String> data, OnBannerClickListener clickListener) {
        // Old dots are cleared so repeated calls do not stack indicators. The first dot starts
        // selected because the pager opens on page 1.
        dotContainer.removeAllViews();
        int size = data.size();
        dots = new ImageView[size];
        for (int i = 0; i < size; i++) {
            dot = new ImageView(context);
            int width = (int) (20 * scale + 0.5f);
            int heigth = (int) (5 * scale + 0.5f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(3, 0, 3, 0);
            dot.setLayoutParams(params);
            dots[i] = dot;
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.bg_banner_point_select);
            } else {
                dots[i].setBackgroundResource(R.drawable.bg_banner_point_un_select);
            }
            dotContainer.addView(dots[i]);
        }
        // CycleViewPager wraps this adapter in its looping adapter and moves to page 1 before the
        // timer starts.
        pagerAdapter = new BannerPagerAdapter(context, data, clickListener);
        viewPager.setAdapter(pagerAdapter);
        scheduleAutoScroll();
    }

    public void startAutoScroll() {
        scheduleAutoScroll();
    }

    public void stopAutoScroll() {
        cancelAutoScroll();
    }

    /**
     * The task only advances the pager. The next post comes from the pager reaching idle. With 3
     * items currentPage goes 1, 2, 3, and then 4 becomes 1, so the pager scrolls back to page 1
     * instead of into copy page 4.
     */
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (dots!=null) {
                currentPage++;
                if (currentPage == dots.length + 1) {
                    currentPage = 1;
                }
                viewPager.setCurrentItem(currentPage);
            }
        }
    };


    /**
     * Cancelling first keeps at most one pending step, so repeated touches or idle events push the
     * next step 3000 ms out instead of stacking posts.
     */
    private void scheduleAutoScroll() {
        cancelAutoScroll();
        handler.postDelayed(autoScrollTask, 3000);
    }

    private void cancelAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    /**
     * Each ImageView removed in destroyItem goes into recycledViews and is taken again by the next
     * instantiateItem. Positions here are real item indexes, because the looping adapter maps them
     * first.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        private List<String> items = new ArrayList<>();
        private Context context;
        private ArrayList<ImageView> recycledViews;
        private OnBannerClickListener listener;

        public BannerPagerAdapter(Context context, List<String> items, OnBannerClickListener listener) {
            super();
            this.context = context;
            this.items = items;
            this.listener = listener;
            recycledViews = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            String imageUrl = items.get(position);

            ImageView imageView;
            if (recycledViews.isEmpty()) {
                imageView = new ImageView(context);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                imageView = recycledViews.remove(0);
            }


            // The click listener is set again on every bind, because a recycled view still carries
            // the one from its previous position.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(items.get(position), position, v);
                }
            });

            container.addView(imageView);

            listener.loadImage(imageUrl, imageView);

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the ImageView that instantiateItem returned, which is what
            // isViewFromObject's identity test expects.
            ImageView view = (ImageView) object;
            container.removeView(view);
            recycledViews.add(view);

        }
    }

    public interface OnBannerClickListener{
        void onItemClick(String url, int position, View view);
        void loadImage(String url,ImageView imageView);
    }

    /**
     * Positions seen through this pager include the two copy pages, so the real items start at 1.
     */
    public ViewPager getViewPager(){
        return viewPager;
    }

}
