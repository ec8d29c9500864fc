/*
 * Shows the state of an application given by the "status" argument as one of three messages:
 * waiting, more data needed, or failed. Each message comes with its own icon, toolbar title and
 * button text. The compile button then opens FragmentStartCrowd to continue with the "crowd"
 * parcel, opens it afresh, or just closes. Every path except continuing sets result 1120 before
 * finishing. The next button opens FragmentCertification.
 */
package com.calnelia.dcpro.view.impl.circle.crowd;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.crowd.CrowdEntranceBean;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.view.impl.me.certification.FragmentCertification;

/**
 * 众筹-审核
 */

public class FragmentCrowdAudit extends BaseNoLazyFragment {
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.desc)
    TextView mDesc;
    @BindView(R.id.compile)
    Button mCompile;

    private String mStatus;
    private CrowdEntranceBean mCrowd;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_crowd_audit;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both arguments are read here because initData, which runs afterwards, uses mStatus.
        mStatus = getArguments().getString("status");
        // The parcel may be absent; click checks for null before forwarding it.
        mCrowd = (CrowdEntranceBean) getArguments().getParcelable("crowd");


    }

    @Override
    protected void initData() {
        super.initData();
        // A missing or empty status, or one not listed in the switch, leaves the layout's default
        // icon and text in place.
        if (!TextUtils.isEmpty(mStatus))
            switch (mStatus) {
                // All of these statuses share the waiting message and keep the button's default
                // label.
                case "WAIT_APPOINT":
                case "WAIT_DEAL":
                case "WAIT_GET":
                case "WAIT_COMPLETE":
                case "WAIT_AUDIT":
                case "AUDIT_SUCCESS":
                case "GRAB_WAIT_AUDIT":
                    mIcon.setImageResource(R.drawable.ic_big_ok);
                    mTitle.setText(getString(R.string.crowd_audit_wait_title));
                    mDesc.setText(getString(R.string.crowd_audit_wait_desc));
                    mToolbarTitle.setText(R.string.crowd_wait);
                    break;
                // This status gets its own title, toolbar text and button label, while keeping the
                // waiting description.
                case "ORDER_APPLY_COMPLETE":
                    mIcon.setImageResource(R.drawable.ic_big_ok);
                    mTitle.setText(getString(R.string.crowd_audit_data_title));
                    mDesc.setText(getString(R.string.crowd_audit_wait_desc));
                    mToolbarTitle.setText(R.string.crowd_data);
                    mCompile.setText(R.string.crowd_data);
                    break;
                case "AUDIT_FAIL":
                    mIcon.setImageResource(R.drawable.ic_big_warn);
                    mTitle.setText(getString(R.string.crowd_audit_fail_title));
                    mDesc.setText(getString(R.string.crowd_audit_fail_desc));
                    mToolbarTitle.setText(R.string.crowd_fail);
                    mCompile.setText(R.string.crowd_apply);
                    break;

            }

    }


    @OnClick({R.id.compile, R.id.next})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.compile:
                // Continues the same application by handing the existing parcel to the start
                // screen. It finishes without setting result 1120.
                if (mStatus.equals("ORDER_APPLY_COMPLETE")) {//继续完善资料
                    Bundle bundle = new Bundle();
                    if (mCrowd != null)
                        bundle.putParcelable("crowd", mCrowd);
                    SingleFragmentActivity.start(getActivity(), FragmentStartCrowd.class.getName(), bundle);
                    getActivity().finish();
                } else if (mStatus.equals("AUDIT_FAIL")) {//重新发起申请
                    // Starts a new application with no bundle. Result 1120 is set before finish so
                    // the caller receives it.
                    SingleFragmentActivity.start(getActivity(), FragmentStartCrowd.class.getName(), null);
                    getActivity().setResult(1120);
                    getActivity().finish();
                } else {
                    // Every other status only reports 1120 and closes the screen.
                    getActivity().setResult(1120);
                    getActivity().finish();
                }
                break;
            case R.id.next:
                // This screen is not finished here, so back from certification returns to it.
                SingleFragmentActivity.start(mActivity, FragmentCertification.class.getName(), null);
                break;
        }
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }


    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back arrow also reports 1120 before normal back handling runs.
                        getActivity().setResult(1120);
                        getActivity().onBackPressed();
                    }
                });
    }

}
