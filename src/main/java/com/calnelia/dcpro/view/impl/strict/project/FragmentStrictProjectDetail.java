/*
 * Detail screen for one project, loaded by the id passed in arguments under "id". It shows a
 * banner, a countdown, terms, the publisher, notices and a list of applications. The list is built
 * in a fixed order: a success header row (type 0), success rows (type 2), an applying header row
 * (type 1), then applying rows (type 2). Only the first three applying rows are shown until
 * show_more expands them. Apply opens FragmentProjectApply with request code 1001, and result 1002
 * closes this screen. The menu action fetches share info and opens the share sheet.
 */
package com.calnelia.dcpro.view.impl.strict.project;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.strict.StrictProjectDetailAdapter;
import com.calnelia.dcpro.api2.OrderApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.show.ShowingShareBean;
import com.calnelia.dcpro.bean.strict.StrictProjectDetail;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.banner.BannerImageLoader;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.share.ShareUtil;
import com.calnelia.dcpro.widget.recycler.FullyLinearLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.DateHelper;
import dc.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentStrictProjectDetail extends BaseNoLazyFragment {
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.menu)
    TextView mMenu;
    @BindView(R.id.time_out)
    TextView mTimeOut;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.month)
    TextView mMonth;
    @BindView(R.id.trade)
    TextView mTrade;
    @BindView(R.id.money_return)
    TextView mMoneyReturn;
    @BindView(R.id.good_return)
    TextView mGoodReturn;
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.people_name)
    TextView mPeopleName;
    @BindView(R.id.apply_container)
    LinearLayout mApplyContainer;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.show_more)
    TextView mShowMore;
    @BindView(R.id.apply)
    Button mApply;
    /**
     * When empty, initView sets up no adapter and initData creates no API or load, so the screen
     * stays blank.
     */
    private String projectId;
    private OrderApi projectApi;
    private StrictProjectDetailAdapter detailAdapter;
    private StrictProjectDetail projectDetail;
    /**
     * Set by showDetail, and used to block apply until projectDetail is non-null.
     */
    private boolean dataLoaded = false;
    /**
     * Applying rows, kept in full so show_more can add or remove those past the third.
     */
    private List<StrictProjectDetail.ApplyVoSuccessList> applyingList = new ArrayList<>();
    /**
     * Its size gives the adapter offset of the applying rows in the show_more handler.
     */
    private List<StrictProjectDetail.ApplyVoSuccessList> successList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fm_strict_project_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // Requires an arguments bundle, since getArguments() is used directly.
        projectId = getArguments().getString("id");
        if (!TextUtils.isEmpty(projectId)) {
            detailAdapter = new StrictProjectDetailAdapter(getActivity());
            mRecyclerView.setLayoutManager(
                    new FullyLinearLayoutManager(getActivity(), FullyLinearLayoutManager.VERTICAL, false));
            detailAdapter.bindToRecyclerView(mRecyclerView);
            // Nested scrolling is turned off so the list does not run its own nested scroll.
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setFocusableInTouchMode(false);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (!TextUtils.isEmpty(projectId)) {
            projectApi = new OrderApi();
            loadDetail();
        }
    }

    /**
     * Fetches the detail and casts the result to StrictProjectDetail for showDetail. showDetail
     * appends to the adapter and lists, so every call adds another full set of rows.
     */
    public void loadDetail() {
        RxHelper.toSubscribe(projectApi.getProjectDetail(projectId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                showDetail((StrictProjectDetail) o);
            }
        }, true);
    }

    /**
     * Circle indicator, auto-advance every 3000 ms, and a click listener that does nothing.
     */
    private void setupBanner(List<String> list) {
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setImages(list);
        mBanner.setDelayTime(3000);
        mBanner.start();
        mBanner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    public void showDetail(StrictProjectDetail projectDetail) {
        // Set before the views are filled, so apply is enabled as soon as this method starts.
        dataLoaded = true;
        this.projectDetail = projectDetail;
        setupBanner(projectDetail.projectImgList);
        // Converts countdownTime to a day count with DateHelper, appends the "days later" suffix
        // and places it in the strict_count_time format.
        mTimeOut.setText(String.format(getResources().getString(R.string.strict_count_time),
                DateHelper.getDayNum(projectDetail.countdownTime) + "天后"));
        mName.setText(projectDetail.projectName);
        // projectPrice must be numeric, because Float.valueOf throws on null or non-numeric text.
        mPrice.setText(SysUtils.goToString(Float.valueOf(projectDetail.projectPrice)));
        mMonth.setText(projectDetail.deadline + "个月");
        mTrade.setText(projectDetail.targetIndustry);
        if ("1".equals(projectDetail.isCash)) {
            mMoneyReturn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_true, 0, 0, 0);
        } else {
            mMoneyReturn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_false, 0, 0, 0);
        }
        // Only "1" shows the checked drawable, and any other value shows unchecked. isCash above
        // follows the same rule.
        if ("1".equals(projectDetail.isEntity)) {
            mGoodReturn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_true, 0, 0, 0);
        } else {
            mGoodReturn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_false, 0, 0, 0);
        }
        // Publisher avatar, loaded with the fragment passed to the loader.
        ImageLoader.getInstance().loadCropPlaceholderFragment(this, projectDetail.publishImg, mIcon, R.drawable.bg_default_header);
        mPeopleName.setText(projectDetail.publishName);
        addApplyNotices(projectDetail.applyNoticeList);
        // Header row for the success group: type 0, holding the total count and money.
        StrictProjectDetail.ApplyVoSuccessList item = new StrictProjectDetail.ApplyVoSuccessList();
        item.count = projectDetail.successCounts;
        item.money = projectDetail.successMoney;
        item.type = 0;
        detailAdapter.addData(item);
        // Each success row is marked type 2 and copied into successList. applyVoSuccessList must
        // be non-null.
        for (int i = 0; i < projectDetail.applyVoSuccessList.size(); i++) {
            projectDetail.applyVoSuccessList.get(i).type = 2;
            successList.add(projectDetail.applyVoSuccessList.get(i));
        }
        detailAdapter.addData(successList);
        // Header row for the applying group: type 1, holding only the count.
        StrictProjectDetail.ApplyVoSuccessList item1 = new StrictProjectDetail.ApplyVoSuccessList();
        item1.count = projectDetail.applyCounts;
        item1.type = 1;
        detailAdapter.addData(item1);
        // applyVoingList must be non-null. Its rows become type 2 before they are collected.
        for (int i = 0; i < projectDetail.applyVoingList.size(); i++) {
            projectDetail.applyVoingList.get(i).type = 2;
            applyingList.add(projectDetail.applyVoingList.get(i));
        }
        // Only the first three pending rows go in. show_more shows only when there are more than
        // three (it is hidden until then), so its handler can assume index 3 exists.
        if (applyingList.size() > 3) {
            mShowMore.setVisibility(View.VISIBLE);
            detailAdapter.addData(applyingList.subList(0, 3));
        } else {
            mShowMore.setVisibility(View.GONE);
            detailAdapter.addData(applyingList);
        }
    }

    /**
     * Inflates one row per notice string and appends it to mApplyContainer. With a null parent,
     * the row's XML layout params are not applied.
     */
    public void addApplyNotices(List<String> list) {
        for (String str : list) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_strict_project_apply, null);
            ((TextView) view.findViewById(R.id.apply)).setText(str);
            mApplyContainer.addView(view);
        }
    }

    /**
     * False while only the first three applying rows are shown, which matches how showDetail
     * leaves the list.
     */
    private boolean showingAll = false;

    @OnClick({R.id.show_more, R.id.apply})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.apply:
                // Taps before the detail has loaded are ignored.
                if (dataLoaded) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("project", projectDetail);
                    // Request code 1001 is matched in onActivityResult.
                    SingleFragmentActivity.startForResult(mActivity, FragmentProjectApply.class.getName(),
                            bundle, 1001);
                }
                break;
            case R.id.show_more:
                if (!showingAll) {
                    // Adds the applying rows from index 3 to the end, after the three already
                    // shown.
                    detailAdapter.addData(applyingList.subList(3, applyingList.size()));
                    showingAll = true;
                    mShowMore.setText("显示部分");
                } else {
                    // Adapter position: success header, success items, applying header, then applying items.
                    for (int i = applyingList.size() - 1; i >= 0; i--) {
                        // Runs from the last index down so each removal leaves earlier positions
                        // unchanged. For example, with 2 success rows and 5 applying rows, i=4
                        // removes position 8 and then i=3 removes position 7, leaving positions
                        // 0–6.
                        if (i >= 3) {
                            detailAdapter.remove(successList.size() + 2 + i);
                        }
                    }
                    mShowMore.setText("显示全部");
                    showingAll = false;
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 comes back from FragmentProjectApply after an offer succeeds, and this screen then
        // closes too.
        if (requestCode == 1001 && resultCode == 1002) {
            getActivity().finish();
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("严选项目");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The menu text doubles as the share action.
        mMenu.setVisibility(View.VISIBLE);
        mMenu.setText(R.string.share_text);
        mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    private void share() {
        // The push registration ID is sent as the user id, together with the project id under key
        // "share_bigDetail". The sheet opens only if the result is a ShowingShareBean, and other
        // results are ignored.
        String uId = JPushInterface.getRegistrationID(getActivity());
        String params = projectId;
        ShareUtil.getInstance()
                .fetchShareInfo("share_bigDetail", params, uId, new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        if (o instanceof ShowingShareBean) {
                            ShowingShareBean bean = (ShowingShareBean) o;
                            ShareUtil.getInstance()
                                    .share(FragmentStrictProjectDetail.this.getActivity(), bean.getTitle(), bean.getContent(),
                                            bean.getUrl(), bean.getPic(), null);

                        }
                    }
                });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the same toolbar and keyboard-resize setup as the apply screen.
        mImmersionBar
                .titleBar(mToolbar)
                .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
    }
}
