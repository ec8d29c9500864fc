/*
 * Shows the state of automatic order grabbing: whether it is on, the counts from the last load,
 * the configured goods, and an HH:MM:SS countdown drawn by six animated TimelyView digits. The
 * isOpen argument picks the starting state. When grabbing is on, initData loads the order summary,
 * which fills the counts and the list and starts a countdown from leftTime. The switch button
 * either stops grabbing on the server and greys the screen, or opens FragmentAutoConfig for a
 * result; a 1012 result for request 1103 reloads with refresh so the list is replaced.
 */
package com.calnelia.dcpro.view.impl.me.auto;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.me.auto.AutoCommAdapter;
import com.calnelia.dcpro.api2.OrderApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.me.auto.AutoOrder;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.widget.number.figure.TimelyView;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.logging.Logger;
import dc.framework.utils.DateHelper;
import dc.framework.utils.ShopCountDownTimer;
import dc.framework.utils.SysUtils;

import java.security.InvalidParameterException;

public class FragmentAutoOrder extends BaseNoLazyFragment {


    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.btn_switch)
    Button mSwitch;
    @BindView(R.id.hour)
    TextView mHour;
    @BindView(R.id.hour_container)
    LinearLayout mHourContainer;
    @BindView(R.id.minute)
    TextView mMinute;
    @BindView(R.id.minute_container)
    LinearLayout mMinuteContainer;
    @BindView(R.id.second)
    TextView mSecond;
    @BindView(R.id.second_container)
    LinearLayout mSecondContainer;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.small_order_count)
    TextView mOrderCount;
    @BindView(R.id.small_stay_count)
    TextView mStayCount;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.autoing)
    ScrollView mScrollView;
    /**
     * mTimeOne and mTimeTwo are the tens and ones digits of the hour, Three/Four those of the
     * minute, Five/Six those of the second, as startCountDown drives them.
     */
    @BindView(R.id.time_one)
    TimelyView mTimeOne;
    @BindView(R.id.time_two)
    TimelyView mTimeTwo;
    @BindView(R.id.time_three)
    TimelyView mTimeThree;
    @BindView(R.id.time_four)
    TimelyView mTimeFour;
    @BindView(R.id.time_five)
    TimelyView mTimeFive;
    @BindView(R.id.time_six)
    TimelyView mTimeSix;
    private boolean autoOpen = false;
    private OrderApi dataService;
    private ShopCountDownTimer countDownTimer;

    /**
     * Hour, minute and second shown at the previous tick. Each tick animates a digit pair from
     * these values and then overwrites them, and onFinish counts down from them to zero.
     */
    public int lastHour;
    public int lastMinute;
    public int lastSecond;
    private AutoCommAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_auto_order;
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing isOpen key reads as false, which gives the closed state.
        autoOpen = getArguments().getBoolean("isOpen");
        if (!autoOpen) {
            showClosed();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new AutoCommAdapter(getActivity(), R.layout.item_auto_order);
        adapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @OnClick(R.id.btn_switch)
    public void click() {
        // When grabbing is on, the button stops it; when off, the button launches the config
        // screen with request code 1103, which onActivityResult matches.
        if (autoOpen) {
            closeAutoGrab();
        } else {
            SingleFragmentActivity.startForResult(mActivity, FragmentAutoConfig.class.getName(), null, 1103);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful save in FragmentAutoConfig returns 1012, so a cancel or a back press
        // leaves this screen unchanged; refresh=true replaces the adapter's list instead of
        // appending to it.
        if (requestCode == 1103 && resultCode == 1012) {
            loadOrder(true);
        }
    }

    public void closeAutoGrab() {
        // The screen switches to closed only after the stop call delivers a result.
        RxHelper.toSubscribe(dataService.stopAutoGrab(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                toast("已关闭自动抢单");
                showClosed();
            }
        }, true);
    }

    /**
     * Besides greying and hiding the list, this resets all six digits to 0 and cancels any running
     * countdown, so no later tick redraws the digits.
     */
    public void showClosed() {
        mScrollView.setVisibility(View.GONE);
        mHourContainer.setBackgroundColor(getResources().getColor(R.color.auto_order_grey_color));
        mMinuteContainer.setBackgroundColor(getResources().getColor(R.color.auto_order_grey_color));
        mSecondContainer.setBackgroundColor(getResources().getColor(R.color.auto_order_grey_color));
        mHour.setTextColor(getResources().getColor(R.color.auto_order_grey_color));
        mMinute.setTextColor(getResources().getColor(R.color.auto_order_grey_color));
        mSecond.setTextColor(getResources().getColor(R.color.auto_order_grey_color));
        mStatus.setTextColor(getResources().getColor(R.color.auto_order_grey_color));
        mStatus.setText("自动抢单已关闭");
        mSwitch.setText("开启自动抢单");
        animateDigit(mTimeOne, 0, 0);
        animateDigit(mTimeTwo, 0, 0);
        animateDigit(mTimeThree, 0, 0);
        animateDigit(mTimeFour, 0, 0);
        animateDigit(mTimeFive, 0, 0);
        animateDigit(mTimeSix, 0, 0);
        autoOpen = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Only recolors and relabels; loadOrder starts the countdown separately.
     */
    public void showOpen() {
        mScrollView.setVisibility(View.VISIBLE);
        mHourContainer.setBackgroundColor(getResources().getColor(R.color.auto_order_color));
        mMinuteContainer.setBackgroundColor(getResources().getColor(R.color.auto_order_color));
        mSecondContainer.setBackgroundColor(getResources().getColor(R.color.auto_order_color));
        mHour.setTextColor(getResources().getColor(R.color.auto_order_color));
        mMinute.setTextColor(getResources().getColor(R.color.auto_order_color));
        mSecond.setTextColor(getResources().getColor(R.color.auto_order_color));
        mStatus.setTextColor(getResources().getColor(R.color.auto_order_color));
        mStatus.setText("自动抢单开启中");
        mSwitch.setText("立即关闭");
        autoOpen = true;
    }

    @Override
    protected void initData() {
        super.initData();
        dataService = new OrderApi();
        // The summary is fetched at start only when grabbing is already on; otherwise it is
        // fetched after the config screen reports a save.
        if (autoOpen) {
            loadOrder(false);
        }
    }

    /**
     * The response is cast to AutoOrder. It switches the screen to open if needed, shows both
     * counts, and passes the goods to the adapter (setNewData replaces, addData appends). It then
     * starts a countdown from leftTime.
     */
    public void loadOrder(boolean refresh) {
        RxHelper.toSubscribe(dataService.getAutoGrabSuccess(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                AutoOrder order = (AutoOrder) o;
                if (!autoOpen) {
                    showOpen();
                }
                mOrderCount.setText(SysUtils.goToString(Integer.valueOf(order.hasGrapCount)));
                mStayCount.setText(SysUtils.goToString(Integer.valueOf(order.grabSuccessCount)));
                if (refresh) {
                    adapter.setNewData(order.grabConfigGoodsDTOList);
                } else {
                    adapter.addData(order.grabConfigGoodsDTOList);
                }
                startCountDown(order.leftTime);
            }
        }, true);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.auto_order);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer's callbacks animate this fragment's views, so it is cancelled when the
        // fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Animates one TimelyView from digit from to digit to over 400 ms. An
     * InvalidParameterException from createAnimator is caught and printed, so the caller carries
     * on with the next digit.
     */
    public void animateDigit(TimelyView timelyView, int from, int to) {
        try {
            ObjectAnimator animator = timelyView.createAnimator(from, to);
            animator.setDuration(400);
            animator.start();
        } catch (InvalidParameterException e) {
            e.printStackTrace();
        }
    }

    public void startCountDown(long second) {
        // Every digit and every last* value is reset to 0 first, so the first tick animates each
        // pair up from 0; for example, 01:45:30 left moves the minute tens 0→4 and ones 0→5.
        animateDigit(mTimeOne, 0, 0);
        animateDigit(mTimeTwo, 0, 0);
        animateDigit(mTimeThree, 0, 0);
        animateDigit(mTimeFour, 0, 0);
        animateDigit(mTimeFive, 0, 0);
        animateDigit(mTimeSix, 0, 0);
        lastHour = 0;
        lastMinute = 0;
        lastSecond = 0;
        // second is passed straight in as the timer's total, with a 1000 interval; each tick
        // reports millisUntilFinished, which DateHelper splits into hour, minute and second.
        countDownTimer = new ShopCountDownTimer(second, 1000);
        countDownTimer.setOnTimeChangeListener(new ShopCountDownTimer.OnTimeChangeListener() {
            @Override
            public void onTimeChange(long millisUntilFinished) {
                try {
                    int hour = DateHelper.getHour(millisUntilFinished);
                    int minute = DateHelper.getMinute(millisUntilFinished);
                    int sec = DateHelper.getSecond(millisUntilFinished);
                    // Only parts that changed are animated. Below 10 the tens digit is set to 0
                    // and the ones digit animates from the old value. The exception is a drop from
                    // 10 or more, where the ones digit animates 0→9.
                    if (hour != lastHour) {
                        if (hour < 10) {
                            if (lastHour >= 10) {
                                animateDigit(mTimeTwo, 0, 9);
                                animateDigit(mTimeOne, 0, 0);
                            } else {
                                animateDigit(mTimeTwo, lastHour, hour);
                                animateDigit(mTimeOne, 0, 0);
                            }
                        } else {
                            // For values of 10 or more, temp is the tens digit and value % (temp *
                            // 10) is the ones digit: 23 gives temp 2 and ones 23 % 20 = 3. When
                            // the tens digit has just dropped, the old value modulo the new base
                            // is 10, which is mapped to 0. Going from 30 to 29 gives temp 2 and
                            // preShow 30 % 20 = 10 → 0, so the ones go 0→9 and the tens 3→2.
                            int temp = hour / 10;
                            int last = lastHour / 10;
                            int toShow = hour % (temp * 10);
                            int preShow = lastHour % (temp * 10) == 10 ? 0 : lastHour % (temp * 10);
                            animateDigit(mTimeTwo, preShow, toShow);
                            animateDigit(mTimeOne, last, temp);
                        }
                    }
                    // Minutes use the same digit-pair logic as hours, on mTimeThree and mTimeFour.
                    if (minute != lastMinute) {
                        if (minute < 10) {
                            if (lastMinute >= 10) {
                                animateDigit(mTimeFour, 0, 9);
                                animateDigit(mTimeThree, 0, 0);
                            } else {
                                animateDigit(mTimeFour, lastMinute, minute);
                                animateDigit(mTimeThree, 0, 0);
                            }
                        } else {
                            int temp = minute / 10;
                            int last = lastMinute / 10;
                            int toShow = minute % (temp * 10);
                            int preShow = lastMinute % (temp * 10) == 10 ? 0 : lastMinute % (temp * 10);
                            animateDigit(mTimeFour, preShow, toShow);
                            animateDigit(mTimeThree, last, temp);
                        }
                    }
                    // Seconds use the same logic again, on mTimeFive and mTimeSix.
                    if (sec != lastSecond) {
                        if (sec < 10) {
                            if (lastSecond >= 10) {
                                animateDigit(mTimeSix, 0, 9);
                                animateDigit(mTimeFive, 0, 0);
                            } else {
                                animateDigit(mTimeSix, lastSecond, sec);
                                animateDigit(mTimeFive, 0, 0);
                            }
                        } else {
                            int temp = sec / 10;
                            int last = lastSecond / 10;
                            int toShow = sec % (temp * 10);
                            int preShow = lastSecond % (temp * 10) == 10 ? 0 : lastSecond % (temp * 10);
                            animateDigit(mTimeSix, preShow, toShow);
                            animateDigit(mTimeFive, last, temp);
                        }
                    }
                    // These are stored after all three comparisons, so the next tick compares
                    // against what is now on screen. An exception earlier in the tick is logged
                    // and skips this store, leaving the old values in place.
                    lastHour = hour;
                    lastMinute = minute;
                    lastSecond = sec;
                } catch (Exception e) {
                    Logger.i(this, e);
                }
            }

            @Override
            public void onFinish() {
                // Runs each pair from its last shown value down to 0. For example, a last second
                // of 15 gives temp 1, so the ones go 15 % 10 = 5 → 0 and the tens 1 → 0.
                if (lastHour < 10) {
                    animateDigit(mTimeTwo, lastHour, 0);
                    animateDigit(mTimeOne, 0, 0);
                } else {
                    int temp = lastHour / 10;
                    animateDigit(mTimeTwo, lastHour % (temp * 10), 0);
                    animateDigit(mTimeOne, lastHour / 10, 0);
                }
                if (lastMinute < 10) {
                    animateDigit(mTimeFour, lastMinute, 0);
                    animateDigit(mTimeThree, 0, 0);
                } else {
                    int temp = lastMinute / 10;
                    animateDigit(mTimeFour, lastMinute % (temp * 10), 0);
                    animateDigit(mTimeThree, lastMinute / 10, 0);
                }
                if (lastSecond < 10) {
                    animateDigit(mTimeSix, lastSecond, 0);
                    animateDigit(mTimeFive, 0, 0);
                } else {
                    int temp = lastSecond / 10;
                    animateDigit(mTimeSix, lastSecond % (temp * 10), 0);
                    animateDigit(mTimeFive, lastSecond / 10, 0);
                }
            }
        });
        countDownTimer.start();
    }
}
