/*
 * Shows one crowd project's contract and repayment details and offers the actions that fit its
 * current state. initView reads the CrowdEntranceBean passed under the argument key "crowd" and
 * copies its status string. Unless that string is empty, initView lets updateStatusView set
 * titles, labels and section visibility, then fills the amount, term and rate fields. The same
 * status drives every later choice: click sends the grey and light buttons to
 * handleSecondaryAction and confirmContract, which switch on it again, and it picks which contract
 * URL to download. Server calls go through UserRepository with a loading subscriber, and a
 * successful confirm or reject call closes the hosting activity.
 */
package com.calnelia.dcpro.view.impl.circle.crowd;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.crowd.CrowdEntranceBean;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.view.impl.pay.FragmentRepay;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.OkHttpUtil;
import dc.framework.http.RxHelper;
import dc.framework.utils.DateHelper;
import dc.framework.utils.SysUtils;

import java.io.IOException;

public class FragmentCrowdConfirm extends BaseNoLazyFragment {
    @BindView(R.id.toolbar_container)Toolbar mToolbar;
    @BindView(R.id.toolbar_title)TextView mToolbarTitle;
    @BindView(R.id.repay_container)LinearLayout mRepayContainer;
    @BindView(R.id.overdue_container)LinearLayout mOverdueContainer;
    @BindView(R.id.grey)TextView mGrey;
    @BindView(R.id.light)TextView mLight;
    @BindView(R.id.return_way)TextView mReturnWay;
    @BindView(R.id.money)TextView mMoney;
    @BindView(R.id.deadline)TextView mDeadLine;
    @BindView(R.id.rate)TextView mRate;
    @BindView(R.id.charge)TextView mCharge;
    @BindView(R.id.contract)TextView mContract;
    @BindView(R.id.contract_desc)TextView mContractDesc;
    @BindView(R.id.status)TextView mStatus;
    /**
     * Created in initView and used only for the confirm and reject requests.
     */
    private UserRepository crowdApi;
    private CrowdEntranceBean crowdEntrance;
    /**
     * Copy of crowdEntrance.status taken once in initView. The switches compare it by exact
     * string, so a value outside the listed states matches no case and leaves both the views and
     * the buttons unchanged.
     */
    private String status;
    private String contractDir ="";
    @Override
    protected int setLayoutId() {
        return R.layout.fm_crowd_confirm;
    }

    @Override
    protected void initView() {
        super.initView();
        crowdApi = new UserRepository();
        // The fragment must be started with arguments holding a parcelable under "crowd"; its
        // status is read without a null check.
        crowdEntrance = getArguments().getParcelable("crowd");
        status = crowdEntrance.status;
        // An empty or null status skips both updateStatusView and the detail fields, so the layout
        // keeps its default text and visibility.
        if(TextUtils.isEmpty(status))return;
        updateStatusView();
        // Each flag counts only when it equals exactly "1", and the first three labels carry a
        // trailing space as separator. For example, isEntity="1" and isBarter="1" give the entity
        // label, one space, then the combination label; with no flag set the text is empty.
        String returnWay = "";
        if(TextUtils.equals("1",crowdEntrance.isCash))
            returnWay+= "权益回报 ";
        if(TextUtils.equals("1",crowdEntrance.isEntity))
            returnWay+= "实物回报 ";
        if(TextUtils.equals("1",crowdEntrance.isSmallFarmer))
            returnWay+= "小地主回报 ";
        if(TextUtils.equals("1",crowdEntrance.isBarter))
            returnWay+= "组合回报";
        mReturnWay.setText(returnWay);
        // realAmount is passed through SysUtils.getTwoPoint before it goes into the money format
        // string; term, annual rate and charge rate are shown as received, with a unit suffix
        // appended.
        mMoney.setText(String.format(getString(R.string.money), SysUtils.getTwoPoint(crowdEntrance.realAmount)));
        mDeadLine.setText(crowdEntrance.realTerm + "月");
        mRate.setText(crowdEntrance.annualRate + "%");
        mCharge.setText(crowdEntrance.chargeRate + "%");
    }

    @Override
    protected void initData() {
        super.initData();
        if(TextUtils.isEmpty(status))return;
    }

    /**
     * One handler serves five views and dispatches by id.
     */
    @OnClick({R.id.repay_container,R.id.overdue_container,R.id.light,R.id.grey,R.id.contract})
    public void click(View v){
        switch (v.getId()){
            case R.id.contract:
                // Before payment (AUDIT_WAIT_CONFIRM or ALREADY_CONFIRM) the contract link uses
                // qiniuContractUrl; any other status, such as LATE, uses qiniuContractEndUrl. An
                // empty URL makes the tap do nothing.
                if(status.equals("AUDIT_WAIT_CONFIRM")||status.equals("ALREADY_CONFIRM")){
                    if(!TextUtils.isEmpty(crowdEntrance.qiniuContractUrl))
                        downloadContract(crowdEntrance.qiniuContractUrl);
                }else {
                    if(!TextUtils.isEmpty(crowdEntrance.qiniuContractEndUrl))
                        downloadContract(crowdEntrance.qiniuContractEndUrl);
                }
                break;
            case R.id.grey:
                handleSecondaryAction();
                break;
            case R.id.light:
                confirmContract();
                break;
            // The two history entries differ only in the type string passed with applyId to
            // CrowdHistoryFragment: "LATE_FESS" here and "REPAY" for the repay container.
            // updateStatusView shows both containers in LATE and PAY_BACK_SUCCESS and hides them
            // in the earlier states.
            case R.id.overdue_container:
                Bundle bundle = new Bundle();
                bundle.putString("id",crowdEntrance.applyId);
                bundle.putString("type","LATE_FESS");
                SingleFragmentActivity.start(getActivity(),CrowdHistoryFragment.class.getName(),bundle);
                break;
            case R.id.repay_container:
                Bundle bundle1 = new Bundle();
                bundle1.putString("id",crowdEntrance.applyId);
                bundle1.putString("type","REPAY");
                SingleFragmentActivity.start(getActivity(),CrowdHistoryFragment.class.getName(),bundle1);
                break;
        }
    }

    /**
     * 签订合同
     */
    public void confirmContract(){
        switch (status) {
            // Only the waiting-to-confirm state calls the server. On success a toast is shown and
            // the hosting activity is finished, so the user leaves this screen.
            case "AUDIT_WAIT_CONFIRM":
                RxHelper.toSubscribe(crowdApi.projectPositive(crowdEntrance.applyId), new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        toast("合同转正成功！");
                        getActivity().finish();
                    }
                }, true);
                break;
            // ALREADY_CONFIRM through PAY_BACK_SUCCESS all fall through to the single call
            // statement, matching the contact-customer label that updateStatusView gives the light
            // button in each of these states. Any other status does nothing.
            case "ALREADY_CONFIRM":

            case "WAIT_PAY_BACK":

            case "ALREADY_PAY":

            case "PAY_BACK_ING":

            case "LATE":

            case "PAY_BACK_SUCCESS":
                SysUtils.call(getActivity(),getString(R.string.customer_service_phone));
                break;
        }
    }

    /**
     * 拒绝合同
     */
    public void handleSecondaryAction(){
        switch (status) {
            // Rejecting calls projectInvalid and, on success, finishes the activity without a
            // toast, unlike confirming.
            case "AUDIT_WAIT_CONFIRM":
                RxHelper.toSubscribe(crowdApi.projectInvalid(crowdEntrance.applyId), new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        getActivity().finish();
                    }
                }, true);
                break;
            // PAY_BACK_ING falls through to ALREADY_PAY. Both of these, and LATE, open
            // FragmentRepay with the whole bean under "crowd", the same key this fragment reads
            // from its own arguments.
            case "PAY_BACK_ING":

            case "ALREADY_PAY":
                Bundle bundle = new Bundle();
                bundle.putParcelable("crowd",crowdEntrance);
                SingleFragmentActivity.start(getActivity(), FragmentRepay.class.getName(),bundle);
                break;
            case "LATE":
                Bundle b = new Bundle();
                b.putParcelable("crowd",crowdEntrance);
                SingleFragmentActivity.start(getActivity(), FragmentRepay.class.getName(),b);
                break;
            case "PAY_BACK_SUCCESS":
                // After a completed repayment the grey button carries the reApply label, and a tap
                // hands the activity to CrowdEntranceManager with false as the second argument.
                CrowdEntranceManager.getInstance().loadCrowdEntrance(getActivity(),false);
                break;
            // No action in these states; in ALREADY_CONFIRM updateStatusView hides the grey
            // button.
            case "WAIT_PAY_BACK":
            case "ALREADY_CONFIRM":
                break;
        }
    }

    /**
     * 根据状态修改页面显示
     */
    public void  updateStatusView(){
        // Each state sets its own subset of views and leaves the rest as the layout defines them.
        // For example, mContractDesc is made visible only for AUDIT_WAIT_CONFIRM and mGrey is
        // hidden only for ALREADY_CONFIRM. A status outside these cases changes nothing.
        switch (status) {
            case "AUDIT_WAIT_CONFIRM":                                     //待确认合同
                mToolbarTitle.setText(getString(R.string.crowd_to_be_confirm));
                mRepayContainer.setVisibility(View.GONE);
                mOverdueContainer.setVisibility(View.GONE);
                mGrey.setText(getString(R.string.contract_fail));
                mLight.setText(getString(R.string.contract_success));
                mStatus.setText(getString(R.string.crowd_status_wait_confirm));
                mContract.setText(getString(R.string.contract_first));
                mContractDesc.setVisibility(View.VISIBLE);
                break;                                                     //已确认合同
            case "ALREADY_CONFIRM":
                mToolbarTitle.setText(getString(R.string.crowd_wait_pay));
                mRepayContainer.setVisibility(View.GONE);
                mOverdueContainer.setVisibility(View.GONE);
                mStatus.setText(getString(R.string.crowd_status_already_confirm));
                // INVISIBLE rather than GONE keeps the grey button's space in the layout.
                mGrey.setVisibility(View.INVISIBLE);
                mLight.setText(getString(R.string.contact_customer));
                mContract.setText(getString(R.string.contract_first));
                break;
            case "WAIT_PAY_BACK":                                      //进行中
            case "ALREADY_PAY":
            case "PAY_BACK_ING":
                mToolbarTitle.setText(getString(R.string.crowd_underway));
                mRepayContainer.setVisibility(View.GONE);
                mOverdueContainer.setVisibility(View.GONE);
                // These three states and LATE put returnDate, formatted by
                // DateHelper.formatDataToYMD, into the status text.
                mStatus.setText(String.format(getString(R.string.crowd_status_already_pay),
                        DateHelper.formatDataToYMD(crowdEntrance.returnDate)));
                mGrey.setText(getString(R.string.pay_money_early));
                mLight.setText(getString(R.string.contact_customer));
                mContract.setText(getString(R.string.contract_last));
                break;
            case "LATE":                             //逾期
                mToolbarTitle.setText(getString(R.string.crowd_overdue));
                mRepayContainer.setVisibility(View.VISIBLE);
                mOverdueContainer.setVisibility(View.VISIBLE);
                mGrey.setText(getString(R.string.pay_money));
                mLight.setText(getString(R.string.contact_customer));
                mStatus.setText(String.format(getString(R.string.crowd_status_late),
                        DateHelper.formatDataToYMD(crowdEntrance.returnDate)));
                mContract.setText(getString(R.string.contract_last));
                break;
            case "PAY_BACK_SUCCESS":                          //还款成功
                mToolbarTitle.setText(getString(R.string.crowd_success));
                mRepayContainer.setVisibility(View.VISIBLE);
                mOverdueContainer.setVisibility(View.VISIBLE);
                mGrey.setText(getString(R.string.reApply));
                mLight.setText(getString(R.string.contact_customer));
                mStatus.setText(getString(R.string.crowd_status_success));
                mContract.setText(getString(R.string.contract_last));
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mImmersionBar is provided by the base fragment; the toolbar is registered as its title
        // bar before init applies the settings.
        mImmersionBar
                .titleBar(mToolbar)
                .init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        // The back arrow delegates to the activity's back handling rather than finishing the
        // activity directly, so any back behaviour the activity defines still applies.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * 下载合同
     */
    public void downloadContract(String url){
        try {
            toast("正在加载中，请稍后");
           // The toast is shown before the directory is prepared. An IOException is printed and
           // reported to the user with a second toast. contractDir keeps the last directory
           // used.
           contractDir =  SysUtils.isExistDir("/dcpro//contract/");
            // The URL chosen in click by status is handed to OkHttpUtil together with the
            // directory just obtained.
            OkHttpUtil.getInstance(getActivity()).download(getActivity(),url,contractDir);
        }catch (IOException e) {
            e.printStackTrace();
            toast("合同下载失败，请稍后重试");
        }
    }

}
