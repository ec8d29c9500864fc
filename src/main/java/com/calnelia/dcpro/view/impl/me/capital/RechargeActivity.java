/*
 * Recharge screen that loads the user's safety info and the list of pay methods, lets the user
 * pick one method and type an amount, and starts the recharge for that method. The adapter's check
 * callback keeps one pay type selected and records its payCode and min/max limits in fields that
 * submit later reads. submit checks the amount against those limits and then branches on payCode.
 * For "baofu" it calls recharge and hands the returned msgContent to PayLauncher. For "sft" it
 * fetches safety info again with sftRecharge true, so handleSafeCenter rechecks real-name status
 * before sending the "sftApp" recharge.
 */
package com.calnelia.dcpro.view.impl.me.capital;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.capital.RechargePayTypeAdapter;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.capital.Recharge;
import com.calnelia.dcpro.bean.capital.RechargePayType;
import com.calnelia.dcpro.bean.capital.SafeCenterBean;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.view.impl.me.certification.FragmentChooseWay;
import com.calnelia.dcpro.widget.MessageDialog;
import com.calnelia.dcpro.widget.recycler.ListDividerDecoration;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.pay.PayLauncher;
import dc.framework.utils.SysUtils;
import dc.framework.utils.ToastUtils;

import java.util.List;

public class RechargeActivity extends BaseActivity {

    /**
     * Pay codes compared with the selected payCode in submit; each one routes to a different
     * recharge flow.
     */
    private static final String SFT_PAY_CODE = "sft";
    private static final String BAOFU_PAY_CODE = "baofu";

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.menu)
    TextView mToolbarMenu;
    @BindView(R.id.top_view)
    View mStatusBar;
    @BindView(R.id.money)
    EditText mMoney;
    @BindView(R.id.confirm)
    Button mConfirm;
    @BindView(R.id.bank)
    TextView mBank;
    @BindView(R.id.change)
    TextView mChange;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Limits of the currently checked pay type, parsed from its maxAmout/minAmout strings. They
     * are written in the same step that sets a non-empty payCode, and submit returns before
     * comparing while payCode is empty, so the comparisons always use a checked type's limits.
     */
    private float maxAmount;
    private float minAmount;

    private RechargePayTypeAdapter payTypeAdapter;

    private UserRepository fundApi;
    private AppApi safeCenterApi;
    private SafeCenterBean safeCenter;

    /**
     * Null before any selection and "" after the selected type is unchecked; submit treats both as
     * "no pay method" through TextUtils.isEmpty.
     */
    private String payCode;
    /**
     * Set to true by handleSafeCenter when safety info lists at least one bank card; submit reads
     * it for the baofu flow.
     */
    private boolean hasBankCard = false;

    /**
     * Built on the first safety-info response that has no idNo and reused on later ones.
     */
    private MessageDialog realNameDialog;

    @Override
    protected void initView() {
        super.initView();
        mConfirm.setText(R.string.next);
        payTypeAdapter = new RechargePayTypeAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(payTypeAdapter);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL));
        // Keeps the list behaving like a radio group. On a check, every item's isChecked is
        // rewritten and only the item at position keeps true and supplies the limits. For example,
        // checking position 1 of three items clears items 0 and 2, and takes payCode, maxAmount
        // and minAmount from item 1.
        payTypeAdapter.setListener(new RechargePayTypeAdapter.OnPayTypeCheckedListener() {
            @Override
            public void onPayTypeChecked(int position, CompoundButton buttonView, boolean checked) {
                if (checked) {
                    for (int i = 0; i < payTypeAdapter.getData().size(); i++) {
                        if (position == i) {
                            maxAmount=Float.valueOf(payTypeAdapter.getData().get(i).maxAmout);
                            minAmount= Float.valueOf(payTypeAdapter.getData().get(i).minAmout);
                            payTypeAdapter.getData().get(i).isChecked = true;

                        } else {
                            payTypeAdapter.getData().get(i).isChecked = false;
                        }
                    }
                    payCode=payTypeAdapter.getData().get(position).payCode;
                } else {
                    // An uncheck clears the selection only when it comes from the item whose
                    // payCode is currently selected; unchecking any other row leaves payCode and
                    // the limits as they were.
                    if(payCode==payTypeAdapter.getData().get(position).payCode){
                        payCode="";
                        payTypeAdapter.getData().get(position).isChecked = false;
                    }
                }
                // The refresh is posted instead of called directly, so it runs after the current
                // callback and not while the RecyclerView may still be binding or laying out the
                // row that fired it.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        payTypeAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // Both API objects must exist before the two requests start, because the loaders read
        // these fields.
        super.initData();
        fundApi = new UserRepository();
        safeCenterApi = new AppApi();
        // Passing false only records the card and real-name state; no recharge is sent on open.
        loadSafeCenter(false);
        loadPayTypes();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_recharge;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mStatusBar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int setToolBarLayoutId() {
        return 0;
    }

    @Override
    protected void initToolBar(Toolbar toolbar) {
        super.initToolBar(toolbar);
        mToolbarTitle.setText(R.string.recharge);
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setText(R.string.recharge_history);
        mToolbarMenu.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.background_white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Opens the same history fragment that the withdraw screen uses, with "type" set to
        // "recharge" to pick the list.
        mToolbarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "recharge");
                SingleFragmentActivity.start(RechargeActivity.this, WithdrawHistoryFragment.class.getName(), bundle);
            }
        });
    }

    @OnClick({R.id.confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                submit();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Adds the server's pay types to the adapter's data; the response object is cast to
     * List<RechargePayType>.
     */
    public void loadPayTypes() {
        RxHelper.toSubscribe(fundApi.getPayWays(), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                payTypeAdapter.addData((List<RechargePayType>) o);
            }
        }, true);
    }

    /**
     * sftRecharge is passed through to handleSafeCenter: initData passes false and the sft branch
     * of submit passes true.
     */
    public void loadSafeCenter(final boolean sftRecharge) {
        RxHelper.toSubscribe(safeCenterApi.getSafetyInfo(), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                handleSafeCenter((SafeCenterBean) o, sftRecharge);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, true);
    }

    /**
     * Stores the bean so that submit's safeCenter != null check can tell whether safety info has
     * arrived. The real-name check comes first: when idNo is empty, the dialog is shown and no sft
     * recharge is sent even if one was asked for. The dialog listener is set again on every call:
     * cancel closes the screen and confirm opens FragmentChooseWay.
     */
    public void handleSafeCenter(SafeCenterBean safeCenter, boolean sftRecharge) {
        this.safeCenter = safeCenter;
        if (safeCenter.bankCardList != null && safeCenter.bankCardList.size() > 0) {
            hasBankCard = true;
        }
        if (TextUtils.isEmpty(safeCenter.idNo)) {
            if (realNameDialog == null) {
                realNameDialog = new MessageDialog.Builder(this)
                        .setCancelable(true)
                        .setSecondButton(R.id.cancel, getResources().getString(R.string.cancel))
                        .setFirstButton(R.id.confirm, "去实名")
                        .setMessage(R.id.content, "")
                        .setTitle(R.id.title, "检测到您未实名认证")
                        .setLayoutId(R.layout.view_dialog)
                        .create();
            } else {
                realNameDialog.showIfHidden();
            }
            realNameDialog.setListener(new MessageDialog.OnDialogButtonListener() {
                @Override
                public void onSecondButtonClick() {
                    realNameDialog.hide();
                    finish();
                }

                @Override
                public void onFirstButtonClick() {
                    realNameDialog.hide();
                    SingleFragmentActivity.start(RechargeActivity.this, FragmentChooseWay.class.getName(), null);
                }
            });
        } else if (sftRecharge) {
            // Sends the trimmed amount text with the "sftApp" channel; the response is not used.
            RxHelper.toSubscribe(fundApi.recharge(mMoney.getText().toString().trim(), "sftApp"), new LoadingSubscriber(this) {
                @Override
                protected void _onNext(Object o) {

                }
            }, true);
        }
    }

    /**
     * Checks run in a fixed order, and each failure shows a toast and returns: empty text, the
     * exact text "0", no pay method, unparsable text, above max, below min. Only input that passes
     * all of them reaches the pay-code branch. For example, with limits 10 to 50000, "5" fails the
     * minimum check and "10" passes.
     */
    public void submit() {
        if (!TextUtils.isEmpty(mMoney.getText().toString())) {
            if (mMoney.getText().toString().equals("0")) {
                toast("充值金额不能为0");
                return;
            }
            if (TextUtils.isEmpty(payCode)) {
                toast("请选择支付方式");
                return;
            }
            // Limits are inclusive: with max 50000, "50000" passes and "50001" is rejected. Text
            // that Float.valueOf cannot parse is rejected here.
            float amount;
            try {
                amount = Float.valueOf(mMoney.getText().toString().trim());
            } catch (NumberFormatException e) {
                toast("请输入正确的金额");
                return;
            }
            if(amount>maxAmount){
                toast("该方式充值金额不能高于"+ SysUtils.goToString(maxAmount)+"元");
                return;
            }
            if(amount<minAmount){
                toast("该方式充值金额不能低于"+ SysUtils.goToString(minAmount)+"元");
                return;
            }
            // With a bound card, the recharge runs, and a non-empty msgContent from the response
            // is passed to PayLauncher. Without a card, the bind-card dialog is built only once
            // safety info has loaded; before that, the tap does nothing.
            if (BAOFU_PAY_CODE.equals(payCode)) {
                if (hasBankCard) {
                    RxHelper.toSubscribe(fundApi.recharge(mMoney.getText().toString().trim(),BAOFU_PAY_CODE),
                            new LoadingSubscriber(this) {
                        @Override
                        protected void _onNext(Object o) {
                            if (!TextUtils.isEmpty(((Recharge) o).msgContent)) {
                                PayLauncher.paySkipResult(RechargeActivity.this, ((Recharge)o).msgContent);
                            }
                        }
                    }, true);
                } else if(safeCenter!=null){
                    final MessageDialog dialog = new MessageDialog.Builder(this)
                            .setCancelable(true)
                            .setSecondButton(R.id.cancel, getResources().getString(R.string.cancel))
                            .setFirstButton(R.id.confirm, "去绑定")
                            .setMessage(R.id.content, "")
                            .setTitle(R.id.title, "检测到您未绑定银行卡")
                            .setLayoutId(R.layout.view_dialog)
                            .create();
                    dialog.setListener(new MessageDialog.OnDialogButtonListener() {
                        @Override
                        public void onSecondButtonClick() {
                            dialog.hide();
                            finish();
                        }

                        @Override
                        public void onFirstButtonClick() {
                            dialog.hide();
                        }
                    });
                }
            } else if(SFT_PAY_CODE.equals(payCode)){
                loadSafeCenter(true);
            }
        } else {
            ToastUtils.showToast(this, "金额不能为空", 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001 && resultCode == 1002 && data != null) {
            if("1".equals(data.getStringExtra("code"))) {
                String message = data.getStringExtra("message");
            }
        }
    }

    /**
     * Launches this screen from any Context with a plain Intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }
}
