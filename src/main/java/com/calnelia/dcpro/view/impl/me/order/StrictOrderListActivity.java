package com.calnelia.dcpro.view.impl.me.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.TabPagerAdapter;
import com.calnelia.dcpro.banner.OrderStatus;
import com.calnelia.dcpro.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * My small orders in four tabs, each a FragmentOrderItem filtered by its "type" argument. The tab
 * opened first comes from the "type" intent extra.
 */
public class StrictOrderListActivity extends BaseActivity {

    /**
     * The filters of the four tabs, in tab order; they are also the values of the "type" extra.
     */
    public static final String TYPE_ALL = "ALL";
    public static final String TYPE_HAVE_GRAB = OrderStatus.HAVE_GRAB;
    public static final String TYPE_WAIT_EXPRESS = OrderStatus.WAIT_EXPRESS;
    public static final String TYPE_SUCCESS = OrderStatus.SUCCESS;

    /**
     * FragmentOrderItem opens the order detail with this request code; the detail answers 1021
     * after the goods were sent from it.
     */
    private static final int REQUEST_ORDER_DETAIL = 1201;
    private static final int RESULT_ORDER_SENT = 1021;
    /**
     * OrderItemAdapter opens the delivery page with this request code; it answers RESULT_OK.
     */
    private static final int REQUEST_DELIVER_GOODS = 1202;

    private String[] titles = {"全部", "已抢单", "待发货", "已完成"};
    private String[] types = {TYPE_ALL, TYPE_HAVE_GRAB, TYPE_WAIT_EXPRESS, TYPE_SUCCESS};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tabs that have been shown. A tab loads its list the first time it is shown, so only these
     * have a list to reload.
     */
    private boolean[] shown = new boolean[types.length];

    private TextView mToolbarTitle;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected void initView() {
        super.initView();
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        for (String type : types) {
            FragmentOrderItem item = new FragmentOrderItem();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            item.setArguments(bundle);
            fragments.add(item);
        }
        // Every tab stays alive, so a reload after sending goods reaches each list shown so far.
        mViewPager.setOffscreenPageLimit(types.length - 1);
        mViewPager.setAdapter(new TabPagerAdapter(fragments, titles, getSupportFragmentManager(), this));
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                shown[position] = true;
            }
        });
        int first = indexOf(getIntent().getStringExtra("type"));
        shown[first] = true;
        mViewPager.setCurrentItem(first);
    }

    /**
     * The tab of type; a null or unknown type gives the first tab.
     */
    private int indexOf(String type) {
        for (int i = 0; i < types.length; i++) {
            if (types[i].equals(type)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_strict_order_list;
    }

    @Override
    protected int setToolBarLayoutId() {
        return R.id.toolbar_container;
    }

    @Override
    protected void initToolBar(Toolbar toolbar) {
        super.initToolBar(toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbarTitle.setText(R.string.small_order);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StrictOrderListActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A sent order leaves "待发货" for another status, so every list shown so far reloads.
        if ((requestCode == REQUEST_DELIVER_GOODS && resultCode == Activity.RESULT_OK)
                || (requestCode == REQUEST_ORDER_DETAIL && resultCode == RESULT_ORDER_SENT)) {
            for (int i = 0; i < fragments.size(); i++) {
                if (shown[i] && fragments.get(i).getView() != null) {
                    ((FragmentOrderItem) fragments.get(i)).refreshList();
                }
            }
        }
    }

    /**
     * Opens the list on the tab of type: "ALL", "HAVE_GRAB", "WAIT_EXPRESS" or "SUCCESS". From a
     * context that is not an Activity (a push), the screen starts in a new task.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, StrictOrderListActivity.class);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
