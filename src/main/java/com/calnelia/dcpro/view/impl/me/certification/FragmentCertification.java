/*
 * Shows the user's certification status page. On every onResume it fetches a CertificationCenter
 * through UserRepository, sets the credit score and turns each status string into a label. Taps on
 * the status rows then open the matching screen. The last record is kept in certification, and
 * dataLoaded blocks click until the first record arrives, so taps before then do nothing. For the
 * manage and license rows, a status of "1" starts a second fetch, and that parcelable result goes
 * to the edit screen. Any other status opens the edit screen with no arguments.
 */
package com.calnelia.dcpro.view.impl.me.certification;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.me.certifcation.CertificationCenter;
import com.calnelia.dcpro.bean.me.certifcation.FirmData;
import com.calnelia.dcpro.bean.me.certifcation.ManageQuery;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.view.impl.me.bank.BankCartMySelfFragment;
import com.calnelia.dcpro.widget.RandomTextView;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

/**
 * 认证中心
 */
public class FragmentCertification extends BaseNoLazyFragment {

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.score)
    RandomTextView mScore;//信用评分
    @BindView(R.id.name_status)
    TextView mName;//实名认证
    @BindView(R.id.farmer_status)
    TextView mFarmer;//带动户认证
    @BindView(R.id.zhima_status)
    TextView mZhima;//芝麻信用认证
    @BindView(R.id.manage_status)
    TextView mManage;//经营情况
    @BindView(R.id.license_status)
    TextView mLicense;//营业执照信息
    @BindView(R.id.cer_social_status)
    TextView mCerSocial;//社保信息
    @BindView(R.id.cer_bank_status)
    TextView mCerBank;//人行征信
    @BindView(R.id.bank)
    TextView mBank;
    @BindView(R.id.top_view)
    View topView;

    /**
     * Created in initView; onResume and the click handlers expect it to be set already.
     */
    private UserRepository presenter;
    /**
     * Set only once a CertificationCenter arrives and never cleared, so after the first load
     * clicks stay enabled and use the previous record until a newer one replaces it.
     */
    private boolean dataLoaded = false;
    /**
     * The most recent record shown; click reads its status strings and identity fields, so it is
     * only read once dataLoaded is true.
     */
    private CertificationCenter certification;

    @Override
    protected void initView() {
        super.initView();
        presenter = new UserRepository();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the labels when the user comes back from a screen
        // that click started.
        loadCertification();
    }

    /**
     * Subscribes to getDateHome with a LoadingSubscriber. A result is shown only if it is a
     * CertificationCenter; anything else is ignored and leaves dataLoaded unchanged.
     */
    public void loadCertification() {
        RxHelper.toSubscribe(
                presenter.getDateHome(),
                new LoadingSubscriber(getActivity()) {

                    @Override
                    protected void _onNext(Object o) {
                        if (o instanceof CertificationCenter) {
                            CertificationCenter certification = (CertificationCenter) o;
                            // The record is stored by showCertification before the flag is set, so
                            // certification is non-null whenever click sees dataLoaded true.
                            showCertification(certification);
                            dataLoaded = true;
                        }
                    }

                }, true
        );
    }

    /**
     * Every status field follows one rule: only the exact string "1" counts as done. Null, empty
     * or any other value, such as "0" or "2", gets the not-done label. Certification rows use the
     * 认证 pair of labels, submission rows use the 提交 pair, and the bank row uses the 绑定 pair.
     */
    public void showCertification(CertificationCenter certification) {
        this.certification = certification;
        mScore.setText(certification.credit);
        // The setPianyilian values are set on the score view before start is called; onDestroy
        // later calls destroy on the same view.
        mScore.setPianyilian(new int[]{30, 24, 20, 18});
        mScore.start();
        if (TextUtils.isEmpty(certification.shiming)) {
            mName.setText("未认证");
        } else {
            if ("1".equals(certification.shiming)) {
                mName.setText("已认证");
            } else {
                mName.setText("未认证");
            }
        }
        if (TextUtils.isEmpty(certification.bankCard)) {
            mBank.setText("未绑定");
        } else {
            if ("1".equals(certification.bankCard)) {
                mBank.setText("已绑定");
            } else {
                mBank.setText("未绑定");
            }
        }

        if (TextUtils.isEmpty(certification.farm)) {
            mFarmer.setText("未认证");
        } else {
            if ("1".equals(certification.farm)) {
                mFarmer.setText("已认证");
            } else {
                mFarmer.setText("未认证");
            }
        }
        if (TextUtils.isEmpty(certification.zhima)) {
            mZhima.setText("未认证");
        } else {
            if ("1".equals(certification.zhima)) {
                mZhima.setText("已认证");
            } else {
                mZhima.setText("未认证");
            }
        }
        if (TextUtils.isEmpty(certification.jingying)) {
            mManage.setText("未提交");
        } else {
            if ("1".equals(certification.jingying)) {
                mManage.setText("已提交");
            } else {
                mManage.setText("未提交");
            }
        }
        if (TextUtils.isEmpty(certification.qiye)) {
            mLicense.setText("未提交");
        } else {
            if ("1".equals(certification.qiye)) {
                mLicense.setText("已提交");
            } else {
                mLicense.setText("未提交");
            }
        }
        if (TextUtils.isEmpty(certification.shebao)) {
            mCerSocial.setText("未提交");
        } else {
            if ("1".equals(certification.shebao)) {
                mCerSocial.setText("已提交");
            } else {
                mCerSocial.setText("未提交");
            }
        }
        if (TextUtils.isEmpty(certification.zhengxin)) {
            mCerBank.setText("未认证");
        } else {
            if ("1".equals(certification.zhengxin)) {
                mCerBank.setText("已认证");
            } else {
                mCerBank.setText("未认证");
            }
        }
    }

    /**
     * Returns at once until a record has loaded, because several branches read certification
     * fields. Each row is told apart by its view id; the zhima and cer_bank cases take no action.
     */
    @OnClick({R.id.name_container, R.id.farmer_container, R.id.zhima_container, R.id.manage_container,
            R.id.license_container, R.id.cer_social_container, R.id.cer_bank_container, R.id.bank_container})
    public void click(View view) {
        if (!dataLoaded) {
            return;
        }
        switch (view.getId()) {
            case R.id.name_container://实名认证
                // Empty and non-"1" values both open FragmentChooseWay. Only "1" opens
                // FragmentIdSuccess, with the stored realName, idNo and the type "stocks".
                if (TextUtils.isEmpty(certification.shiming)) {
                    SingleFragmentActivity.start(mActivity, FragmentChooseWay.class.getName(), null);
                } else if (TextUtils.equals("1", certification.shiming)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", certification.realName);
                    bundle.putString("idNo", certification.idNo);
                    bundle.putString("type", "stocks");
                    SingleFragmentActivity.start(getActivity(), FragmentIdSuccess.class.getName(), bundle);
                } else {
                    SingleFragmentActivity.start(mActivity, FragmentChooseWay.class.getName(), null);
                }
                break;
            case R.id.farmer_container://农户注册
                // Opens whatever the farm status is.
                showActivity(UnApproveFarmActivity.class);
                break;
            case R.id.zhima_container://芝麻信用
                break;
            case R.id.manage_container://提交经营情况
                if (TextUtils.isEmpty(certification.jingying)) {
                    SingleFragmentActivity.start(mActivity, FragmentManage.class.getName(), null);
                } else if ("1".equals(certification.jingying)) {
                    // With status "1" the saved record is fetched first. Empty or other values
                    // open FragmentManage with no bundle.
                    openManage();
                } else {
                    SingleFragmentActivity.start(mActivity, FragmentManage.class.getName(), null);
                }
                break;
            case R.id.license_container://营业执照
                if (TextUtils.isEmpty(certification.qiye)) {
                    SingleFragmentActivity.start(mActivity, FragmentFirm.class.getName(), null);
                } else if ("1".equals(certification.qiye)) {
                    // Same rule as the manage row: "1" fetches the saved company data, and
                    // anything else opens FragmentFirm with no bundle.
                    openFirm();
                } else {
                    SingleFragmentActivity.start(mActivity, FragmentFirm.class.getName(), null);
                }
                break;
            case R.id.cer_social_container://社保
                // Opens FragmentSocial with no bundle whatever the shebao status is.
                SingleFragmentActivity.start(mActivity, FragmentSocial.class.getName(), null);
                break;
            case R.id.cer_bank_container://人行征信
                break;
            case R.id.bank_container://银行卡
                // This tests for a non-empty shiming, not for "1". So a value of "0" still opens
                // the bank card screen, passing idNo as cardId; only a null or empty value shows
                // the toast.
                if (!TextUtils.isEmpty(certification.shiming)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("cardId", certification.idNo);
                    SingleFragmentActivity.start(getActivity(), BankCartMySelfFragment.class.getName(), bundle);
                } else {
                    toast("请先完成实名认证");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点击经营情况
     */
    public void openManage() {
        // Fetches the saved data through getFindManage, casts it straight to ManageQuery and opens
        // FragmentManage with it under the key "manage".
        RxHelper.toSubscribe(
                presenter.getFindManage(),
                new LoadingSubscriber(getActivity()) {

                    @Override
                    protected void _onNext(Object o) {
                        ManageQuery manageQuery = (ManageQuery) o;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("manage", manageQuery);
                        SingleFragmentActivity.start(mActivity, FragmentManage.class.getName(), bundle);
                    }

                }, true
        );
    }


    public void openFirm() {
        // Same pattern as openManage: the getFindCertifi result is cast to FirmData and passed to
        // FragmentFirm under the key "firm".
        RxHelper.toSubscribe(
                presenter.getFindCertifi(),
                new LoadingSubscriber(getActivity()) {

                    @Override
                    protected void _onNext(Object o) {
                        FirmData firmData = (FirmData) o;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("firm", firmData);
                        SingleFragmentActivity.start(mActivity, FragmentFirm.class.getName(), bundle);
                    }

                }, true
        );
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fm_certification;
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.mater_cen);
        // An ARGB value with zero alpha makes the toolbar fully transparent, so the page behind it
        // shows through.
        mToolbar.setBackgroundColor(Color.parseColor("#00000000"));
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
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
        // topView, not the toolbar, is given to the immersion bar as the title bar, and
        // full-screen mode is turned on; this fits the transparent toolbar set in initToolBar.
        mImmersionBar.titleBar(topView, false).fullScreen(true).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the start call in showCertification on the same score view.
        mScore.destroy();
    }
}
