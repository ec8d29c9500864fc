/*
 * Shows one project application, fetched by the "id" argument, and offers actions that depend on
 * its status. initView reads the id, creates the OrderApi and shows the loading view. initData
 * then calls loadDetail only when the id is non-empty, so initView must run first. loadDetail
 * hands the result to showDetail, which fills the text views, stores contractId and applyStatus,
 * and sets button labels and visibility for each status. click reads those two stored fields, so
 * every button only shows a toast until a detail has arrived.
 */
package com.calnelia.dcpro.view.impl.me.project;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api2.OrderApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.strict.ProjectDetail;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.view.impl.strict.project.FragmentStrictProjectDetail;
import com.calnelia.dcpro.widget.loading.Loading;
import com.calnelia.dcpro.widget.loading.LoadingListener;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.OkHttpUtil;
import dc.framework.http.RxHelper;
import dc.framework.utils.DateHelper;
import dc.framework.utils.SysUtils;

import java.io.IOException;

public class FragmentProjectDetail extends BaseNoLazyFragment {
    @BindView(R.id.load_view)
    Loading mLoadingView;
    @BindView(R.id.good_image)
    ImageView mImage;
    @BindView(R.id.good_name)
    TextView mGoodName;
    @BindView(R.id.good_return)
    TextView mGoodReturn;
    @BindView(R.id.money_return)
    TextView mMoneyReturn;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.month)
    TextView mMonth;
    @BindView(R.id.trade)
    TextView mTrade;
    @BindView(R.id.project_sur_price)
    TextView mSurPrice;
    @BindView(R.id.apply_count)
    TextView mApplyCount;
    @BindView(R.id.apply_price)
    TextView mApplyPrice;
    @BindView(R.id.apply_time)
    TextView mApplyTime;
    @BindView(R.id.apply_status)
    TextView mApplyStatus;
    @BindView(R.id.contract_price)
    TextView mContractPrice;
    @BindView(R.id.return_way)
    TextView mReturnWay;
    @BindView(R.id.look_contract)
    TextView mLookContract;
    @BindView(R.id.light)
    TextView mLight;
    @BindView(R.id.grey)
    TextView mGrey;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.content_container)
    LinearLayout mContentContainer;
    @BindView(R.id.bottom_container)
    RelativeLayout mBottomContainer;
    @BindView(R.id.contract_price_container)
    LinearLayout mContractPriceContainer;
    @BindView(R.id.contract_price_line)
    View mContractPriceLine;
    @BindView(R.id.contract_way_container)
    LinearLayout mContractWayContainer;
    /**
     * Copied from the loaded detail so click can branch the same way showDetail did; it is null
     * until a detail arrives.
     */
    private String applyStatus;
    /**
     * Read from the "id" argument in initView, and passed on under the same "id" key when the
     * strict project detail screen is opened.
     */
    private String projectId;
    private OrderApi repository;
    /**
     * Set only by showDetail; click refuses every action while it is empty.
     */
    private String contractId;

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("项目申请");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        // The back arrow goes through the activity's own back handling, so the host activity
        // decides what back does.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar makes the immersion bar pad the toolbar so its content sits below the status
        // bar.
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        // An empty id skips the request, so the loading view stays as initView left it.
        if (!TextUtils.isEmpty(projectId)) {
            loadDetail();
        }
    }

    @OnClick({R.id.look_contract, R.id.light, R.id.grey})
    public void click(View view) {
        // contractId comes only from showDetail, so none of the three buttons acts before the
        // detail loads or when it carries no contract id. This includes the light button, whose
        // branches never use the contract.
        if (TextUtils.isEmpty(contractId)) {
            toast("未获取到合同信息");
            return;
        }
        switch (view.getId()) {
            case R.id.look_contract:
                downloadContract("");
                break;
            case R.id.light:
                // Uses the status saved by showDetail. A status with no case here, such as
                // GRAB_AUDIT_FAIL, matches nothing and the click does nothing.
                if (!TextUtils.isEmpty(applyStatus)) {
                    switch (applyStatus) {
                        case "GRAB_WAIT_AUDIT"://等待审批
                            Bundle bundle = new Bundle();
                            bundle.putString("id", projectId);
                            // Opens the strict project detail with the same project id under the
                            // "id" key.
                            SingleFragmentActivity.start(mActivity, FragmentStrictProjectDetail.class.getName(), bundle);
                            break;
                        case "PAY_BACK_SUCCESS"://已还款
                            mBottomContainer.setVisibility(View.GONE);
                            break;
                        case "GRAB_PAY_OFF_SUCCESS"://审核通过放款成功
                        case "PAY_BACK_ING"://待还款
                            break;
                    }
                }
                break;
            case R.id.grey:
                // Invalidates the order by its contract id; on success the host activity finishes
                // with RESULT_OK for its caller.
                RxHelper.toSubscribe(repository.invalidateBigOrder(contractId), new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object object) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }, true);
                break;
        }
    }

    /**
     * 业务处理：下载合同文件
     */
    public void downloadContract(String imgUrl) {
        // Nothing happens for an empty URL. Otherwise SysUtils.isExistDir supplies the contract
        // directory path and OkHttpUtil downloads the file into it. An IOException is only
        // printed, so the user sees nothing beyond the earlier toast.
        if (!TextUtils.isEmpty(imgUrl)) {
            try {
                toast("正在加载中，请稍后");
                String contract = SysUtils.isExistDir("/dcpro/" + "/contract/");
                OkHttpUtil.getInstance(getActivity()).download(getActivity(), imgUrl, contract);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_project_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // Assumes an arguments Bundle is set: a missing Bundle makes this call throw
        // NullPointerException, while a missing "id" just leaves projectId null.
        projectId = getArguments().getString("id");
        repository = new OrderApi();
        // Only onSuccess does anything, revealing the content. Retry and failure leave the view as
        // it is, so an error state offers no reload from this screen.
        mLoadingView.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRetry() {

            }

            @Override
            public void onSuccess() {
                mLoadingView.setVisibility(View.GONE);
                mContentContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure() {

            }
        });
        mLoadingView.showLoading();
    }

    public void loadDetail() {
        // On error the loading view switches to its error state, and since onRetry is empty the
        // screen cannot reload itself.
        RxHelper.toSubscribe(repository.getBigOrderProjectDetail(projectId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object object) {
                // getBigOrderProjectDetail reads the answer as a ProjectDetail.
                ProjectDetail detail = (ProjectDetail) object;
                mLoadingView.showSuccess();
                showDetail(detail);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                mLoadingView.showError();
            }
        }, false);
    }

    public void showDetail(ProjectDetail detail) {
        // Stored first so click can act on the contract as soon as this method returns.
        contractId = detail.contractId;
        ImageLoader.getInstance()
                .loadFragmentWithPlaceholder(this, detail.orderImg, mImage, R.drawable.bg_default_home_order);
        mGoodName.setText(detail.orderName);
        // Amounts go through SysUtils.getTwoPoint, while counts and the deadline go through
        // SysUtils.goToString before display.
        mPrice.setText(SysUtils.getTwoPoint(detail.orderAmount));
        mMonth.setText(SysUtils.goToString(detail.deadline));
        mTrade.setText("水果");
        mSurPrice.setText(SysUtils.getTwoPoint(detail.proBalance));
        mApplyCount.setText(SysUtils.goToString(detail.applyCount));
        mApplyPrice.setText(SysUtils.goToString(detail.applyAmount));
        // R.string.apply_time is a format string whose placeholder receives the formatted apply
        // time.
        mApplyTime.setText(String.format(getString(R.string.apply_time),
                DateHelper.formatDetailTimeData(detail.applyTime)));
        mContractPrice.setText(SysUtils.getTwoPoint(detail.contractAmount));
        mReturnWay.setText(detail.contractReturnWay);
        applyStatus = detail.applyStatus;
        // applyStatus must not be null, because switching on a null String throws
        // NullPointerException. A status with no case leaves the buttons, contract link and status
        // text unchanged.
        switch (detail.applyStatus) {
            // Waiting for audit: the light button becomes "look project", grey is hidden but keeps
            // its space (INVISIBLE), and the contract link is removed.
            case "GRAB_WAIT_AUDIT"://等待审批
                mLight.setText(R.string.look_project);
                mGrey.setVisibility(View.INVISIBLE);
                mLookContract.setVisibility(View.GONE);
                mApplyStatus.setText("待审核");
                break;
            // Repaid: the whole bottom bar is hidden and only the contract link remains as an
            // action.
            case "PAY_BACK_SUCCESS"://已还款
                mBottomContainer.setVisibility(View.GONE);
                mLookContract.setVisibility(View.VISIBLE);
                mApplyStatus.setText("审核通过");
                break;
            // Paid out and repaying share one layout: the light button offers early repayment and
            // the contract link shows, though click gives the light button no action for these two
            // statuses.
            case "GRAB_PAY_OFF_SUCCESS"://审核通过放款成功
            case "PAY_BACK_ING"://待还款
                mLight.setText(R.string.pay_money_early);
                mGrey.setVisibility(View.INVISIBLE);
                mLookContract.setVisibility(View.VISIBLE);
                mApplyStatus.setText("审核通过");
                break;
            // Audit failed: the buttons match the waiting state, and in addition the contract
            // price row, its divider and the return-way row are hidden.
            case "GRAB_AUDIT_FAIL":
                mLight.setText(R.string.look_project);
                mGrey.setVisibility(View.INVISIBLE);
                mLookContract.setVisibility(View.GONE);
                mApplyStatus.setText("审核失败");
                mContractPriceContainer.setVisibility(View.GONE);
                mContractPriceLine.setVisibility(View.GONE);
                mContractWayContainer.setVisibility(View.GONE);
                break;
        }
    }
}
