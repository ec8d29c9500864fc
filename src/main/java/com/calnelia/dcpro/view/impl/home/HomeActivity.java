/*
 * Hosts five tab fragments in a pager tied to a tab strip. The "position" extra picks the tab on
 * creation and on every new intent. A broadcast receiver toasts each message delivered under
 * ACTION_HY_MESSAGE. A location client stores the current city in Hawk and stops once it has one.
 * Activity results are passed on to every fragment. onDestroy undoes the receiver and location
 * setup that initView made.
 */
package com.calnelia.dcpro.view.impl.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.view.impl.circle.friend.CircleFriendFragment;
import com.calnelia.dcpro.widget.FragmentTabAdapter;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dc.framework.utils.StringUtils;
import dc.framework.utils.ToastUtils;

/**
 * The main shell: the home, circle, order, farming and me tabs. The "position" extra selects a
 * tab. It keeps the current city (from the location service) for weather and the farm show, and
 * shows each chat message that HyMessageService broadcasts.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Senders must broadcast with exactly this action, or the receiver never sees the message.
     */
    public static final String ACTION_HY_MESSAGE = "com.intent.hy.message";
    /**
     * Hawk key for the city; code that reads the city must use the same string.
     */
    private static final String KEY_CITY_NAME = "com.calnelia.dcpro.utils.Constants_Current_CityName_Key";

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private LocationClient locationClient;

    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing or empty content extra is ignored, with no toast.
            String content = intent.getStringExtra("EXTRA_MESSAGE_CONTENT");
            if (!StringUtils.isEmpty(content)) {
                ToastUtils.showNormalShort(HomeActivity.this, "新消息：" + content);
            }
        }
    };

    private final BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && !StringUtils.isEmpty(location.getCity())) {
                Hawk.put(KEY_CITY_NAME, location.getCity());
                // Stops after the first fix that carries a city. Fixes without a city keep the
                // one-second updates coming.
                locationClient.stop();
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.ac_home;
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
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MainFragment());
        fragments.add(new CircleFriendFragment());
        fragments.add(new OrderFragment());
        fragments.add(new FramingFragment());
        fragments.add(new MeFragment());
        List<String> titles = Arrays.asList("首页", "农友圈", "订单", "农事", "我的");
        mViewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles));
        // The limit equals the tab count, so the pager keeps every tab's fragment alive instead of
        // tearing them down while swiping.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mTabLayout.setupWithViewPager(mViewPager);
        // Must follow setAdapter, because selectTab checks the position against the adapter's
        // count.
        selectTab(getIntent());
        // once per screen: initData is run again on every token refresh
        registerReceiver(messageReceiver, new IntentFilter(ACTION_HY_MESSAGE));
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // Asks for a fix every 1000 ms until the listener stops the client.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see it and not the launch intent.
        setIntent(intent);
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        int position = intent.getIntExtra("position", 0);
        // An out-of-range position, such as 7 with five tabs, leaves the current tab as it is. A
        // missing extra means 0, the home tab.
        if (position >= 0 && position < mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(position, false);
        }
    }

    /**
     * The tabs start screens for a result from this activity; each tab takes the codes it issued.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment receives every result, so each one must ignore request codes it did not
        // issue.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in initView; the location listener is removed and
        // the client stopped before super runs.
        unregisterReceiver(messageReceiver);
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        super.onDestroy();
    }
}
