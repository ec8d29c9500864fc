/*
 * Asks the server for the user's crowdfunding entry state and opens the matching screen, or shows
 * a guidance dialog when the request fails with certain codes. One shared instance drives the
 * flow. openCrowd or loadCrowdEntrance sends the request through UserRepository, and a successful
 * result goes to routeByStatus, which picks a fragment hosted in SingleFragmentActivity by the
 * status string. Failure codes for missing real-name verification, a missing bank card or missing
 * company certification build a two-button MessageDialog that leads to the relevant setup screen.
 * The dialog reference is the instance's only mutable state, and it is cleared when either button
 * is pressed.
 */
package com.calnelia.dcpro.view.impl.circle.crowd;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.bean.crowd.CrowdEntranceBean;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.view.impl.me.bank.BankCartFragment;
import com.calnelia.dcpro.view.impl.me.certification.FragmentChooseWay;
import com.calnelia.dcpro.view.impl.me.certification.FragmentFirm;
import com.calnelia.dcpro.widget.MessageDialog;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

/**
 * These are the status strings that routeByStatus switches on. Several other statuses it handles
 * appear there as inline literals instead.
 */
public class CrowdEntranceManager {
    public static final String WAIT_COMPLETE = "WAIT_COMPLETE";// 等待填写相关信息
    public static final String WAIT_AUDIT = "WAIT_AUDIT";// 等待审核
    public static final String AUDIT_FAIL = "AUDIT_FAIL";// 审核失败
    public static final String AUDIT_SUCCESS = "AUDIT_SUCCESS";// 审核成功
    public static final String WAIT_PAY_BACK = "WAIT_PAY_BACK";// 等待打款
    public static final String PAY_BACK_ING = "PAY_BACK_ING";// 金额处理中
    public static final String PAY_BACK_SUCCESS = "PAY_BACK_SUCCESS";// 打款成功,等待返款
    public static final String LATE = "LATE";// 超过返款期限
    public static final String CANCEL = "CANCEL";// 订单取消
    public static final String ALREADY_PAY = "ALREADY_PAY";// 已提交收款账户信息
    public static final String ALREADY_CONFIRM = "ALREADY_CONFIRM";// 已确认收款
    public static final String AUDIT_WAIT_CONFIRM = "AUDIT_WAIT_CONFIRM";// 审核通过,未确认打款账户
    public static final String NO_APPLY = "NO_APPLY";// 未申请
    public static final String ORDER_APPLY_COMPLETE = "ORDER_APPLY_COMPLETE";// 订单申请填写完成,或重新申请失败,进入到订单申请中
    public static final String WAIT_DEAL = "WAIT_DEAL";// 等待处理
    public static final String WAIT_GET = "WAIT_GET";// 等待领取
    public static final String WAIT_APPOINT = "WAIT_APPOINT";// 等待预约
    /**
     * Holds the last dialog built by showBindDialog or showCertifyDialog. The button listeners
     * read this field at click time and set it back to null.
     */
    private MessageDialog dialog;

    /**
     * The JVM creates the instance only when getInstance first touches this holder class, and
     * class initialization makes that happen once even across threads.
     */
    private static class InstanceHolder {
        private static final CrowdEntranceManager instance = new CrowdEntranceManager();
    }

    private UserRepository crowdApi = new UserRepository();

    public static CrowdEntranceManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Always requests with loading on, so the server receives "0".
     */
    public void openCrowd(Context context) {
        loadCrowdEntrance(context, true);
    }

    /**
     * withLoading true becomes "0" and false becomes "1" for getCrowdEntrance. The last
     * toSubscribe argument is true only for an Activity context. A success result is cast to
     * CrowdEntranceBean and routed.
     */
    public void loadCrowdEntrance(final Context context, boolean withLoading) {
        RxHelper.toSubscribe(crowdApi.getCrowdEntrance(withLoading ? "0" : "1"),
                new LoadingSubscriber(context) {
                    @Override
                    protected void _onNext(Object o) {
                        CrowdEntranceBean crowd = (CrowdEntranceBean) o;
                        routeByStatus(context, crowd);
                    }

                    @Override
                    protected void _onError(String ecode, String message) {
                        super._onError(ecode);
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                    }

                    // Branches on the message string: "1028" asks for real-name verification,
                    // "1031" for a bank card and "1032" for company certification. Any other value
                    // falls back to the two-argument handler. These branches cast context to
                    // Activity, so a non-Activity context throws ClassCastException here.
                    @Override
                    protected void _onError(String ecode, String message, boolean b) {
                        if ("1028".equals(message)) {
                            showBindDialog((Activity) context, false);
                        } else if ("1031".equals(message)) {// 至少绑定一张有效银行卡
                            showBindDialog((Activity) context, true);
                        } else if ("1032".equals(message)) {// 没有做企业认证
                            showCertifyDialog((Activity) context);
                        } else {
                            super._onError(ecode, message);
                        }
                    }
                }, context instanceof Activity);
    }

    // 根据状态打开对应栏目
    public void routeByStatus(Context context, CrowdEntranceBean crowd) {
        Bundle bundle;
        // A null status throws NullPointerException in a string switch. Statuses matched by no
        // case, such as CANCEL or WAIT_PAY_BACK, open nothing. For example, "REPEAT_AUDIT" opens
        // FragmentCrowdAudit with both "status" and "crowd", "WAIT_AUDIT" opens the same fragment
        // with "status" only, and "PAY_LATE" opens FragmentCrowdConfirm with "crowd" only.
        switch (crowd.status) {
            case NO_APPLY:
                bundle = new Bundle();
                bundle.putParcelable("crowd", crowd);
                SingleFragmentActivity.start(context, FragmentStartCrowd.class.getName(), bundle);
                break;
            case ORDER_APPLY_COMPLETE:
            case "REPEAT_AUDIT":
            case "GRAB_WAIT_AUDIT":
            case "GRAB_AUDIT_FAIL":
            case "REPEAT_AUDIT_FAIL":
                bundle = new Bundle();
                bundle.putString("status", crowd.status);
                bundle.putParcelable("crowd", crowd);
                SingleFragmentActivity.start(context, FragmentCrowdAudit.class.getName(), bundle);
                break;
            case WAIT_APPOINT:
            case WAIT_DEAL:
            case WAIT_GET:
            case WAIT_COMPLETE:
            case WAIT_AUDIT:
            case AUDIT_SUCCESS:
            case AUDIT_FAIL:
                bundle = new Bundle();
                bundle.putString("status", crowd.status);
                SingleFragmentActivity.start(context, FragmentCrowdAudit.class.getName(), bundle);
                break;
            case "WAIT_CONFIRM":
            case "PAY_LATE":
            case "REPEAT_TRANSFER":
            case AUDIT_WAIT_CONFIRM:
            case PAY_BACK_ING:
            case ALREADY_CONFIRM:
            case ALREADY_PAY:
            case LATE:
            case PAY_BACK_SUCCESS:
                bundle = new Bundle();
                bundle.putParcelable("crowd", crowd);
                SingleFragmentActivity.start(context, FragmentCrowdConfirm.class.getName(), bundle);
                break;
        }
    }

    // 未绑定银行卡或未实名认证,引导去绑定银行卡或实名认证
    public void showBindDialog(final Activity activity, final boolean isBand) {
        // isBand picks both wording and target: true leads to bank card binding and false to
        // real-name verification. The dialog is not cancelable, so the user must choose a button.
        // The message body is empty, and only the title carries text.
        dialog = new MessageDialog
                .Builder(activity)
                .setCancelable(false)
                .setSecondButton(R.id.cancel, activity.getResources().getString(R.string.cancel))
                .setFirstButton(R.id.confirm, isBand ? "去绑定" : "去实名")
                .setMessage(R.id.content, "")
                .setTitle(R.id.title, isBand ? "您未绑定银行卡，需绑定银行卡" : "您未实名认证，需实名认证")
                .setLayoutId(R.layout.view_dialog)
                .create();
        // Both handlers hide and drop the dialog before any navigation, so the field is null once
        // a choice is made.
        dialog.setListener(new MessageDialog.OnDialogButtonListener() {
            @Override
            public void onSecondButtonClick() {
                dialog.hide();
                dialog = null;
            }

            @Override
            public void onFirstButtonClick() {
                dialog.hide();
                dialog = null;
                if (isBand) {
                    Bundle bundle = new Bundle();
                    SingleFragmentActivity.start(activity, BankCartFragment.class.getName(), bundle);
                } else {// 未实名认证
                    SingleFragmentActivity.start(activity, FragmentChooseWay.class.getName(), null);
                }
            }
        });
    }

    // 未做企业认证,引导去企业认证
    public void showCertifyDialog(final Activity activity) {
        // Follows the same two-button pattern as showBindDialog, with one target: the company
        // certification screen.
        dialog = new MessageDialog
                .Builder(activity)
                .setCancelable(false)
                .setSecondButton(R.id.cancel, activity.getResources().getString(R.string.cancel))
                .setFirstButton(R.id.confirm, "去认证")
                .setMessage(R.id.content, "")
                .setTitle(R.id.title, "您未企业认证，需先企业认证")
                .setLayoutId(R.layout.view_dialog)
                .create();
        dialog.setListener(new MessageDialog.OnDialogButtonListener() {
            @Override
            public void onSecondButtonClick() {
                dialog.hide();
                dialog = null;
            }

            @Override
            public void onFirstButtonClick() {
                dialog.hide();
                dialog = null;
                SingleFragmentActivity.start(activity, FragmentFirm.class.getName(), null);
            }
        });
    }
}
