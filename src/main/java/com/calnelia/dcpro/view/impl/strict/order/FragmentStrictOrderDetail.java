/*
 * Displays one order loaded by its "id" argument and lets the user submit a price offer on it.
 * initView sets up the bidder list and inflates the price popup, and initData creates OrderApi and
 * calls loadDetail. Its result goes to bindDetail, which fills the header, banner, list and a
 * six-digit countdown. The buy button opens the popup only after bindDetail has set timeStatus,
 * and the popup's confirm sends the offer with orderUserMainId from that same detail. lastHour,
 * lastMinute and lastSecond carry countdown state between timer ticks.
 */
package com.calnelia.dcpro.view.impl.strict.order;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.strict.OrderRobAdapter;
import com.calnelia.dcpro.api2.OrderApi;
import com.calnelia.dcpro.banner.BannerImageLoader;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.show.ShowingShareBean;
import com.calnelia.dcpro.bean.strict.StrictOrderDetail;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.share.ShareUtil;
import com.calnelia.dcpro.view.impl.strict.FragmentStrictSuccess;
import com.calnelia.dcpro.widget.PopupWindowHelper;
import com.calnelia.dcpro.widget.number.figure.TimelyView;
import com.calnelia.dcpro.widget.recycler.ListDividerDecoration;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.logging.Logger;
import dc.framework.utils.DateHelper;
import dc.framework.utils.MoneyValueFilter;
import dc.framework.utils.ShopCountDownTimer;
import dc.framework.utils.SysUtils;

import java.security.InvalidParameterException;
import java.util.List;

public class FragmentStrictOrderDetail extends BaseNoLazyFragment implements View.OnClickListener {

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.people_name)
    TextView mPeopleName;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.rob_count)
    TextView mRobCount;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.buy)
    Button mBuy;
    @BindView(R.id.container)
    CoordinatorLayout mContainer;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.spec)
    TextView mSpec;
    /**
     * mTimeOne, mTimeThree and mTimeFive show the tens digits of hours, minutes and seconds, while
     * mTimeTwo, mTimeFour and mTimeSix show the ones digits.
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
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.menu)
    TextView mMenu;
    @BindView(R.id.time_status)
    TextView mTimeStatus;
    @BindView(R.id.time_container)
    LinearLayout mTimeContainer;
    private OrderRobAdapter robAdapter;
    private StrictOrderDetail orderDetail;
    /**
     * Set by bindDetail. While it is null or empty the buy button does nothing, and "CLOSE" shows
     * a toast instead of the price popup.
     */
    private String timeStatus;
    /**
     * Identifies the order for submitOffer and comes from proOrderUserMainId, not from orderId.
     */
    private String orderUserMainId;
    /**
     * The "id" argument, used to load the detail and sent as the data when share info is fetched.
     */
    private String orderId;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_strict_order_detail_two;
    }

    @Override
    protected void initView() {
        super.initView();
        robAdapter = new OrderRobAdapter(getActivity(), R.layout.item_order_rob);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        robAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // With nested scrolling off, the list scrolls together with the surrounding
        // NestedScrollView instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);
        // The popup view is inflated once with no parent and reused each time priceDialog is
        // shown. Its sub, add and confirm views all report to this fragment's onClick.
        priceView = LayoutInflater.from(getActivity()).inflate(R.layout.view_select_price, null);
        subView = (TextView) priceView.findViewById(R.id.sub);
        addView = (TextView) priceView.findViewById(R.id.add);
        currentPriceView = (TextView) priceView.findViewById(R.id.cur_price);
        confirmButton = (Button) priceView.findViewById(R.id.confirm);
        priceInput = (EditText) priceView.findViewById(R.id.input_price);
        confirmButton.setOnClickListener(this);
        subView.setOnClickListener(this);
        addView.setOnClickListener(this);
        priceInput.setFilters(new InputFilter[]{new MoneyValueFilter()});
    }

    /**
     * Animates one TimelyView between two digits over 400 ms. An InvalidParameterException from
     * TimelyView.animate is only printed, so the rejected pair skips its animation and the rest of
     * the tick goes on.
     */
    public void animateDigit(TimelyView timelyView, int fromNumber, int newNumber) {
        try {
            ObjectAnimator objectAnimator = timelyView.animate(fromNumber, newNumber);
            objectAnimator.setDuration(400);
            objectAnimator.start();
        } catch (InvalidParameterException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Created only when an id is present. Confirm can only be reached through the popup, and the
     * popup needs a loaded detail, so every use comes after this.
     */
    private OrderApi orderService;

    @Override
    protected void initData() {
        super.initData();
        // When the id is empty nothing loads, timeStatus stays null, and the buy button does
        // nothing.
        orderId = getArguments().getString("id");
        if (!TextUtils.isEmpty(orderId)) {
            orderService = new OrderApi();
            loadDetail(orderId);
        }
    }

    private PopupWindowHelper priceDialog;

    @OnClick(R.id.buy)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.buy:
                if (!TextUtils.isEmpty(timeStatus)) {
                    if (timeStatus.equals("CLOSE")) {
                        toast("该订单已结束");
                    } else {
                        // The builder chain ends in showAtLocation, and its result is what gets
                        // kept. Later clicks only show that same popup again at the bottom of
                        // mContainer.
                        if (priceDialog == null) {
                            priceDialog = new PopupWindowHelper.Builder(getActivity())
                                    .setOutsideTouchable(true)
                                    .setContentView(priceView)
                                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    .setAnimationStyle(R.style.select_price)
                                    .create()
                                    .showAtLocation(mContainer, Gravity.BOTTOM, 0, 0);
                        } else {
                            priceDialog.showAtLocation(mContainer, Gravity.BOTTOM, 0, 0);
                        }
                    }
                }
                break;
        }
    }


    public void loadDetail(String orderId) {
        RxHelper.toSubscribe(orderService.getOrderDetail(orderId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // The cast assumes getOrderDetail emits a StrictOrderDetail. The detail is kept in
                // the field as well as bound.
                orderDetail = (StrictOrderDetail) o;
                bindDetail(orderDetail);
            }
        }, true);
    }

    /**
     * timeStatus and orderUserMainId are stored first because the buy button and the offer submit
     * read them. The countdown starts before the CLOSE check, so a closed order still runs its
     * timer while the digit container is hidden.
     */
    public void bindDetail(StrictOrderDetail orderDetail) {
        orderUserMainId = orderDetail.proOrderUserMainId;
        timeStatus = orderDetail.timeStatus;
        mName.setText(orderDetail.goodsName);
        mSpec.setText(orderDetail.goodsSpec);
        mPrice.setText(String.format(getString(R.string.price), SysUtils.getTwoPoint(orderDetail.orgPrice)));
        ImageLoader.getInstance().loadCropPlaceholderActivity(getActivity(), orderDetail.buyManImg, mIcon, R.drawable.bg_default_header);
        mPeopleName.setText(orderDetail.buyManName);
        mCount.setText(String.format(getResources().getString(R.string.strict_order_count), orderDetail.buyCounts));
        mRobCount.setText(String.format(getResources().getString(R.string.strict_rob_count), orderDetail.grabCounts));
        startCountDown(orderDetail.countdownTime);
        robAdapter.addData(orderDetail.applyVoList);
        initBanner(orderDetail.goodsImgList);
        // priceInput and currentPriceView start at the same orgPrice shown on the page, so the add
        // and sub steps begin from it.
        priceInput.setText(SysUtils.getTwoPoint(orderDetail.orgPrice));
        currentPriceView.setText(SysUtils.getTwoPoint(orderDetail.orgPrice));
        if (orderDetail.timeStatus.equals("CLOSE")) {
            mTimeStatus.setText("已结束");
            mTimeContainer.setVisibility(View.GONE);
        }
    }

    private void initBanner(List<String> bannerList) {
        // The closing call to mBanner.start() must come after all the other setup calls, as the
        // existing comment notes.
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setImages(bannerList);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
        mBanner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("严选订单");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        mMenu.setVisibility(View.VISIBLE);
        mMenu.setText(R.string.share_text);
        mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /**
     * Fetches share data for module "share_smallDetail", keyed by orderId and this device's JPush
     * registration ID. It then shares its title, content, URL and picture; any other result type
     * is ignored.
     */
    private void share() {
        String registrationId = JPushInterface.getRegistrationID(getActivity());
        String module = "share_smallDetail";
        String data = orderId;
        ShareUtil.getInstance().fetchShareInfo(module, data, registrationId, new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if (o instanceof ShowingShareBean) {
                    ShowingShareBean shareBean = (ShowingShareBean) o;
                    ShareUtil.getInstance().share(getActivity(),
                            shareBean.getTitle(),
                            shareBean.getContent(),
                            shareBean.getUrl(),
                            shareBean.getPic(),
                            null);
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable with SOFT_INPUT_ADJUST_RESIZE makes the window resize when the soft
        // keyboard opens, for example while typing into priceInput.
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
    }

    private TextView subView;
    private TextView addView;
    private View priceView;
    private Button confirmButton;
    private TextView currentPriceView;
    private EditText priceInput;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sub:
                // With empty text the handler returns without changing anything.
                if (TextUtils.isEmpty(priceInput.getText().toString().trim())) {
                    return;
                }
                // A step down is refused when the result would be zero or less. For example, 3.5
                // becomes 2.5, but 1.0 or 0.8 stays unchanged.
                if (SysUtils.sub(Double.valueOf(priceInput.getText().toString().trim()), 1.0d) <= 0) {
                    return;
                }
                priceInput.setText(SysUtils.goToString(SysUtils.sub(Double.valueOf(priceInput.getText().toString().trim()), 1.0)));
                break;
            case R.id.add:
                if (TextUtils.isEmpty(priceInput.getText().toString().trim())) {
                    return;
                }
                // Adding has no upper bound; 2.5 becomes 3.5.
                priceInput.setText(SysUtils.goToString(SysUtils.sum(Double.valueOf(priceInput.getText().toString().trim()), 1.0)));
                break;
            case R.id.confirm:
                // The popup closes before the request starts. If the request fails, the typed
                // price stays in the reused priceInput for the next opening.
                if (priceDialog != null) {
                    priceDialog.dismiss();
                }
                // The trimmed text is sent as the offer without parsing, and the success screen
                // opens only when the request succeeds.
                RxHelper.toSubscribe(orderService.submitOffer(orderUserMainId, "small", priceInput.getText().toString().trim()), new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type","order");
                        // Type "order" selects the first title on the success screen. Finishing
                        // this screen keeps back navigation from returning to it.
                        SingleFragmentActivity.start(mActivity, FragmentStrictSuccess.class.getName(), bundle);
                        getActivity().finish();
                    }
                }, true);
                break;
        }
    }

    /**
     * onDestroy cancels this timer so ticks no longer animate views after the fragment is gone.
     */
    private ShopCountDownTimer countDownTimer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void startCountDown(long countdownTime) {
        // Resetting all six digits to 0 matches the 0 defaults of lastHour, lastMinute and
        // lastSecond, so the first tick animates from 0 to the real values.
        animateDigit(mTimeOne, 0, 0);
        animateDigit(mTimeTwo, 0, 0);
        animateDigit(mTimeThree, 0, 0);
        animateDigit(mTimeFour, 0, 0);
        animateDigit(mTimeFive, 0, 0);
        animateDigit(mTimeSix, 0, 0);
        // Ticks every 1000 ms across countdownTime and hands each tick's timestamp to
        // onTimeChange.
        countDownTimer = new ShopCountDownTimer(countdownTime, 1000);
        countDownTimer.setOnTimeChangeListener(new ShopCountDownTimer.OnTimeChangeListener() {
            @Override
            public void onTimeChange(long timeStamp) {
                try {
                    // DateHelper splits the timestamp into hour, minute and second. A digit pair
                    // is animated only when its value differs from the last tick.
                    int newHour = DateHelper.getHour(timeStamp);
                    int newMinute = DateHelper.getMinute(timeStamp);
                    int newSecond = DateHelper.getSecond(timeStamp);

                    /**
                     * Change hour
                     */
                    if (newHour != lastHour) {
                        // Below ten, the tens digit goes to 0. If the previous hour had two
                        // digits, the ones digit runs 0 to 9, as when 10 drops to 9; otherwise it
                        // moves directly, for example 5 to 4.
                        if (newHour < 10) {
                            //Two to one
                            if (lastHour >= 10) {
                                animateDigit(mTimeTwo, 0, 9);
                                animateDigit(mTimeOne, 0, 0);
                            } else {
                                animateDigit(mTimeTwo, lastHour, newHour);
                                animateDigit(mTimeOne, 0, 0);
                            }
                        } else {
                            int newTenBit = newHour / 10;
                            int oldTenBit = lastHour / 10;
                            // newHour is at least 10 here, so newTenBit is never 0. For 12 to 11,
                            // the ones digit animates 2 to 1 and the tens stay at 1. For 30 to 29,
                            // 30 % 20 is 10, which the check maps to 0, so the ones digit runs 0
                            // to 9 and the tens 3 to 2.
                            animateDigit(mTimeTwo, (lastHour % (newTenBit * 10) == 10 ? 0 : lastHour % (newTenBit * 10)), newHour % (newTenBit * 10));
                            animateDigit(mTimeOne, oldTenBit, newTenBit);
                        }
                    }

                    if (newMinute != lastMinute) {
                        if (newMinute < 10) {
                            //Two to one
                            if (lastMinute >= 10) {
                                animateDigit(mTimeFour, 0, 9);
                                animateDigit(mTimeThree, 0, 0);
                            } else {
                                animateDigit(mTimeFour, lastMinute, newMinute);
                                animateDigit(mTimeThree, 0, 0);
                            }
                        } else {
                            int newTenBit = newMinute / 10;
                            int oldTenBit = lastMinute / 10;

                            // Uses the same split as hours: for 40 to 39, newTenBit is 3 and 40 %
                            // 30 is 10, so the ones digit runs 0 to 9 and the tens 4 to 3.
                            animateDigit(mTimeFour, (lastMinute % (newTenBit * 10) == 10 ? 0 : lastMinute % (newTenBit * 10)), newMinute % (newTenBit * 10));
                            animateDigit(mTimeThree, oldTenBit, newTenBit);
                        }
                    }

                    if (newSecond != lastSecond) {
                        if (newSecond < 10) {
                            //Two to one
                            if (lastSecond >= 10) {
                                animateDigit(mTimeSix, 0, 9);
                                animateDigit(mTimeFive, 0, 0);
                            } else {
                                animateDigit(mTimeSix, lastSecond, newSecond);
                                animateDigit(mTimeFive, 0, 0);
                            }
                        } else {
                            int newTenBit = newSecond / 10;
                            int oldTenBit = lastSecond / 10;
                            // For 21 to 20, newTenBit is 2, the ones digit goes from 21 % 20 = 1
                            // to 0, and the tens stay at 2.
                            animateDigit(mTimeSix, (lastSecond % (newTenBit * 10) == 10 ? 0 : lastSecond % (newTenBit * 10)), newSecond % (newTenBit * 10));
                            animateDigit(mTimeFive, oldTenBit, newTenBit);
                        }
                    }

                    /* Record old time. */
                    lastHour =  newHour;
                    // These values, together with lastHour, become the baseline for the next
                    // tick's comparisons and for onFinish.
                    lastMinute =  newMinute;
                    lastSecond =  newSecond;
                } catch (Exception e) {
                    // Any exception is logged and swallowed. The last values are then not updated
                    // for that tick, and the timer keeps running.
                    Logger.i(this, e);
                }
            }

            @Override
            public void onFinish() {
                // Each pair winds down from its last value to 00. For example, lastHour 15
                // animates the ones digit 5 to 0 and the tens 1 to 0, while a one-digit hour only
                // moves its ones digit.
                if (lastHour < 10) {
                    animateDigit(mTimeTwo, lastHour, 0);
                    animateDigit(mTimeOne, 0, 0);
                } else {
                    int newTenBit = (lastHour) / 10;
                    animateDigit(mTimeTwo, lastHour - (newTenBit * 10), 0);
                    animateDigit(mTimeOne, lastHour / 10, 0);
                }

                if (lastMinute < 10) {
                    animateDigit(mTimeFour, lastMinute, 0);
                    animateDigit(mTimeThree, 0, 0);
                } else {
                    int newTenBit = (lastMinute) / 10;
                    animateDigit(mTimeFour, lastMinute - (newTenBit * 10), 0);
                    animateDigit(mTimeThree, lastMinute / 10, 0);
                }

                if (lastSecond < 10) {
                    animateDigit(mTimeSix, lastSecond, 0);
                    animateDigit(mTimeFive, 0, 0);
                } else {
                    int newTenBit = (lastSecond) / 10;
                    animateDigit(mTimeSix, lastSecond - (newTenBit * 10), 0);
                    animateDigit(mTimeFive, lastSecond / 10, 0);
                }
            }
        });
        countDownTimer.start();
    }
    /**
     * Last displayed hour, minute and second, starting at 0. Only the tick handler writes them,
     * and onFinish reads them.
     */
    public int lastHour;
    public int lastMinute;
    public int lastSecond;
}
