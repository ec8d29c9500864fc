/*
 * Shows the user's "me" screen: avatar, name, balance, order and project counts and status lines,
 * and sends taps on its rows to other screens. Data flows from UserRepository.getMineHome through
 * loadData into bindData. bindData fills the views and writes nickname, avatar and balance back
 * into the UserBean cached in Hawk, which is the same entry click checks before any navigation. A
 * null result, or a failed load that reports an error code, draws a logged-out placeholder state.
 * A separate path fetches unread messages to show or hide a dot, and runs again whenever a
 * TaskBase event arrives on RxBus while the view exists.
 */
package com.calnelia.dcpro.view.impl.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.message.MessageApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.me.MeMain;
import com.calnelia.dcpro.bean.me.information.UnReadMsgBean;
import com.calnelia.dcpro.bean.user.UserBean;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.task.TaskBase;
import com.calnelia.dcpro.view.impl.circle.crowd.CrowdEntranceManager;
import com.calnelia.dcpro.view.impl.login.ActivityLogin;
import com.calnelia.dcpro.view.impl.me.auto.FragmentAutoOrder;
import com.calnelia.dcpro.view.impl.me.capital.WithdrawActivity;
import com.calnelia.dcpro.view.impl.me.certification.FragmentCertification;
import com.calnelia.dcpro.view.impl.me.information.FragmentInformation;
import com.calnelia.dcpro.view.impl.me.order.FragmentSummarize;
import com.calnelia.dcpro.view.impl.me.order.StrictOrderListActivity;
import com.calnelia.dcpro.view.impl.me.project.StrictProjectListActivity;
import com.calnelia.dcpro.view.impl.me.setting.SysSettingActivity;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxBus;
import dc.framework.http.RxHelper;
import dc.framework.utils.SysUtils;

/**
 * Views are filled by MeFragment_ViewBinding, and every listed click id is routed to click.
 */
public class MeFragment extends BaseNoLazyFragment {

    @BindView(R.id.top_view)
    View mStatusBar;
    @BindView(R.id.header_icon)
    ImageView mHeaderIcon;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.message)
    ImageView mMessage;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.update_money)
    TextView mUpdateMoney;
    @BindView(R.id.credit_money)
    TextView mCreditMoney;
    @BindView(R.id.recharge)
    LinearLayout mRecharge;
    @BindView(R.id.withdraw)
    LinearLayout mWithdraw;
    @BindView(R.id.small_order_count)
    TextView mSmallOrderCount;
    @BindView(R.id.small_stay_count)
    TextView mSmallStayCount;
    @BindView(R.id.small_complete_count)
    TextView mSmallCompleteCount;
    @BindView(R.id.big_order_count)
    TextView mBigOrderCount;
    @BindView(R.id.big_stay_count)
    TextView mBigStayCount;
    @BindView(R.id.big_complete_count)
    TextView mBigCompleteCount;
    @BindView(R.id.settle_status)
    TextView mSettleStatus;
    @BindView(R.id.auto_order_status)
    TextView mAutoStatus;
    @BindView(R.id.mater_cen_status)
    TextView mMaterStatus;
    @BindView(R.id.farmer_edit_status)
    TextView mFarmerStatus;
    @BindView(R.id.system_setting_status)
    TextView mSystemStatus;
    @BindView(R.id.me_container)
    LinearLayout mMeContainer;
    @BindView(R.id.iv_pot)
    ImageView ivPoint;
    @BindView(R.id.withdraw2)
    TextView withdraw2;

    /**
     * Created in initView, so loadData must not run before initView or it would dereference null.
     */
    private UserRepository meInfoApi;
    private AppApi meHelperApi;
    /**
     * Holds the last non-null result passed to bindData and is not cleared by bindData(null). The
     * auto-order row therefore keeps using the last successful data after a failed reload, and
     * does nothing until a first load succeeds.
     */
    private MeMain meMain;
    /**
     * Last avatar URL handed to the image loader, kept so that bindData can skip reloading an
     * unchanged avatar on every refresh.
     */
    private String headImgUrl;
    /**
     * Re-read from Hawk in click and bindData instead of being relied on between calls.
     */
    private UserBean user;
    /**
     * Kept so that the bus subscription can be cancelled before resubscribing and when the view is
     * destroyed.
     */
    private rx.Subscription refreshSubscription;

    /**
     * One handler serves all twenty listed ids; the binding class attaches it to each of them.
     */
    @OnClick({R.id.small_order_container, R.id.small_stay_container, R.id.small_complete_container,
            R.id.header_container, R.id.settle_container, R.id.auto_order_container, R.id.farmer_edit_container,
            R.id.mater_cen_container, R.id.system_setting_container, R.id.small_order, R.id.big_order_container,
            R.id.big_stay_container, R.id.big_complete_container, R.id.big_project, R.id.update_money, R.id.recharge,
            R.id.withdraw, R.id.crowd_container, R.id.message, R.id.withdraw2})
    public void click(View view) {
        // Read fresh on every tap, so a cleared login takes effect at once. With no cached user
        // the login screen opens and no other destination is reached.
        user = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (user == null) {
            ActivityLogin.start(getActivity());
            return;
        }
        switch (view.getId()) {
            // Both the balance update link and the certification row open the same certification
            // screen.
            case R.id.update_money:
            case R.id.mater_cen_container:
                SingleFragmentActivity.start(mActivity, FragmentCertification.class.getName(), null);
                break;
            // Each small-order row passes its own status filter; the small_order header passes
            // "ALL" instead.
            case R.id.small_order_container:
                StrictOrderListActivity.start(getActivity(), "HAVE_GRAB");
                break;
            case R.id.small_stay_container:
                StrictOrderListActivity.start(getActivity(), "WAIT_EXPRESS");
                break;
            case R.id.small_complete_container:
                StrictOrderListActivity.start(getActivity(), "SUCCESS");
                break;
            // Project rows work the same way through StrictProjectListActivity, with big_project
            // asking for "ALL".
            case R.id.big_order_container:
                StrictProjectListActivity.launch(getActivity(), "GRAB_WAIT_AUDIT");
                break;
            case R.id.big_stay_container:
                StrictProjectListActivity.launch(getActivity(), "GRAB_PAY_OFF_SUCCESS");
                break;
            case R.id.big_complete_container:
                StrictProjectListActivity.launch(getActivity(), "PAY_BACK_SUCCESS");
                break;
            case R.id.big_project:
                StrictProjectListActivity.launch(getActivity(), "ALL");
                break;
            case R.id.settle_container:
                SingleFragmentActivity.start(mActivity, FragmentSummarize.class.getName(), null);
                break;
            case R.id.auto_order_container:
                // Opens only after a successful load. isOpen is true only when autoStatus equals
                // "1"; for example "0" or null both give false.
                if (meMain != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isOpen", "1".equals(meMain.autoStatus));
                    SingleFragmentActivity.start(mActivity, FragmentAutoOrder.class.getName(), bundle);
                }
                break;
            case R.id.farmer_edit_container:
                showActivity(FarmManagerActivity.class);
                break;
            case R.id.system_setting_container:
                showActivity(SysSettingActivity.class);
                break;
            case R.id.small_order:
                StrictOrderListActivity.start(getActivity(), "ALL");
                break;
            case R.id.header_container:
                SingleFragmentActivity.start(mActivity, FragmentInformation.class.getName(), null);
                break;
            // Recharge only shows a not-yet-available toast and leads nowhere.
            case R.id.recharge:
                toast("暂未开放,敬请期待!");
                break;
            // Both withdraw views lead to the same withdraw screen.
            case R.id.withdraw:
            case R.id.withdraw2:
                WithdrawActivity.start(getActivity());
                break;
            case R.id.crowd_container:
                CrowdEntranceManager.getInstance().openCrowd(getActivity());
                break;
            case R.id.iv_pot:
            case R.id.message:
                showActivity(MsgCenterActivity.class);
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_me;
    }


    /**
     * Creates the repositories, then draws the logged-out defaults so the views are not blank
     * before the first response arrives.
     */
    @Override
    protected void initView() {
        super.initView();
        meInfoApi = new UserRepository();
        meHelperApi = new AppApi();
        bindData(null);
    }

    /**
     * Starts the profile load, the unread-dot check and the bus subscription.
     */
    @Override
    protected void initData() {
        super.initData();
        loadData(true);
        loadUnreadMessages();
        observeRefreshEvent();
    }

    /**
     * Refreshes each time the fragment is shown again. This passes false while onResume passes
     * true, and what that flag changes is decided by RxHelper.toSubscribe.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData(false);
        }
    }

    /**
     * A hidden fragment skips this refresh and is refreshed through onHiddenChanged when it is
     * shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            loadData(true);
        }
    }

    /**
     * A success casts the result to MeMain and binds it. The error overload that carries a code
     * resets the screen through bindData(null), while the message-only overload just defers to the
     * subscriber.
     */
    public void loadData(boolean being) {
        RxHelper.toSubscribe(meInfoApi.getMineHome(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object data) {
                bindData((MeMain) data);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }

            // Resets the display to the logged-out look; meMain keeps its earlier value.
            @Override
            protected void _onError(String code, String msg, boolean nologin) {
                super._onError(code, msg, nologin);
                bindData(null);
            }
        }, being);
    }

    /**
     * Null means "draw placeholders", and any non-null result is stored in meMain before the views
     * are filled.
     */
    public void bindData(MeMain data) {
        if (data != null) {
            meMain = data;
        }
        if (data != null) {
            // TextUtils.equals also handles null. For example, loading the same URL twice fetches
            // the image only the first time.
            if (!TextUtils.equals(headImgUrl, data.headImg)) {
                ImageLoader.getInstance().loadCropPlaceholderActivity(getActivity(), data.headImg, mHeaderIcon, R.drawable.bg_default_header);
            }
            headImgUrl = data.headImg;
            mName.setText(data.nickName);
            mMoney.setText(SysUtils.getTwoPoint(data.amount));
            mSmallOrderCount.setText(data.littleOrderCount);
            mSmallStayCount.setText(data.littleSendCount);
            mSmallCompleteCount.setText(data.littleFinish);
            mBigOrderCount.setText(data.bigApply);
            mBigStayCount.setText(data.bigDoing);
            mBigCompleteCount.setText(data.bigFinish);
            // The certification value is inserted into the cen_schedule format string; the null
            // branch below inserts "0%".
            mMaterStatus.setText(String.format(getString(R.string.cen_schedule), data.certification));
            // Only the exact string "1" counts as switched on; any other value, including null,
            // shows the off label.
            if ("1".equals(data.autoStatus)) {
                mAutoStatus.setText("已开启");
            } else {
                mAutoStatus.setText("未开启");
            }
            // A value of 0 shows the no-farm text. A value of 3 instead formats farmer_num with 3.
            if (data.massifNum == 0) {
                mFarmerStatus.setText("暂无农场");
            } else {
                mFarmerStatus.setText(String.format(getString(R.string.farmer_num), data.massifNum));
            }
            // Writes nickname, avatar and balance into the cached user, so that other readers of
            // the Hawk entry see the latest values.
            user = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
            if (user != null) {
                user.nickName = data.nickName;
                user.userInfoDTO.headImg = data.headImg;
                user.userInfoDTO.accountSum = data.amount;
                Hawk.put("com.calnelia.dcpro.utils.Constants_USerInfo_Key", user);
            }
        } else {
            // Sets headImgUrl to "" so that the next successful load compares against that value
            // rather than against the old avatar.
            ImageLoader.getInstance().loadResourceActivity(getActivity(), R.drawable.bg_default_header, mHeaderIcon);
            headImgUrl = "";
            mName.setText("未登录");
            mMoney.setText("------");
            mSmallOrderCount.setText("0");
            mSmallStayCount.setText("0");
            mSmallCompleteCount.setText("0");
            mBigOrderCount.setText("0");
            mBigStayCount.setText("0");
            mBigCompleteCount.setText("0");
            mMaterStatus.setText(String.format(getString(R.string.cen_schedule), "0%"));
            mAutoStatus.setText("未开启");
            mFarmerStatus.setText("暂无农场");
        }
    }

    /**
     * Builds a new MessageApi on each call. The dot becomes visible whenever the result is an
     * UnReadMsgBean and is hidden for any other result.
     */
    private void loadUnreadMessages() {
        RxHelper.toSubscribe(new MessageApi().getUnreadMessages(), new LoadingSubscriber(getActivity()) {

            @Override
            protected void _onNext(Object data) {
                if (data instanceof UnReadMsgBean) {
                    ivPoint.setVisibility(View.VISIBLE);
                } else {
                    ivPoint.setVisibility(View.GONE);
                }
            }
        }, false);
    }

    /**
     * 订阅事件，收到后重新加载未读消息
     */
    private void observeRefreshEvent() {
        // Cancels any earlier subscription, so that a repeated initData does not leave two
        // subscribers that each reload on one event.
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
        // Results are delivered on the main thread because the handler ends up changing ivPoint's
        // visibility.
        refreshSubscription = RxBus.getDefault()
                .toObservable()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new rx.functions.Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        // Only TaskBase events trigger a reload; every other bus event is ignored.
                        if (obj instanceof TaskBase) {
                            loadUnreadMessages();
                        }
                    }
                });
    }

    /**
     * Cancels the bus subscription before the view goes away, so no event reaches
     * loadUnreadMessages once unbind may have nulled ivPoint. Nulling the field lets
     * observeRefreshEvent start fresh next time.
     */
    @Override
    public void onDestroyView() {
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
        refreshSubscription = null;
        super.onDestroyView();
    }

    /**
     * Uses the top_view view as the status bar spacer and requests dark status bar icons.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mStatusBar).statusBarDarkFont(true, 0.2f).init();
    }
}
