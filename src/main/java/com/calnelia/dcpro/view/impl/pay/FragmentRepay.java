/*
 * Shows how much is still owed on the repayment identified by the "crowd" argument and lets the
 * user confirm an amount, which is then handed to ACRepayPay. initView reads the argument and
 * creates the API client, and initData then calls loadRepayInfo, which needs both, so initView has
 * to run first. The load callback fills repayBean, owedMoney and loaded. Until that happens a
 * confirm tap does nothing. After it, confirm checks the input before starting the payment screen.
 */
package com.calnelia.dcpro.view.impl.pay;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.crowd.CrowdEntranceBean;
import com.calnelia.dcpro.bean.crowd.RepayBean;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.KeyboardUtils;
import dc.framework.utils.SysUtils;

public class FragmentRepay extends BaseNoLazyFragment  {
    /**
     * Parcelable read from the "crowd" argument; its applyId is used both for the info request and
     * when starting the payment screen.
     */
    private CrowdEntranceBean crowd;
    /**
     * Becomes true only inside the load callback; until then confirm taps are ignored.
     */
    private boolean loaded = false;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.input)
    EditText mInput;
    @BindView(R.id.revise)
    TextView mRevise;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.confirm)
    Button mConfirm;
    /**
     * Last server response; its paymentMethod and balance are forwarded when payment starts.
     */
    private RepayBean repayBean;
    /**
     * Copied from repayBean.totalMoney; it is the upper bound for the amount the user may enter.
     */
    private double owedMoney;
    private AppApi repayApi;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_repay;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.repay);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        crowd = getArguments().getParcelable("crowd");
        if(crowd!=null){
            repayApi = new AppApi();
            mConfirm.setText("确认还款");
            // The cursor stays hidden until the user taps the field, so the prefilled amount does
            // not open in edit mode.
            mInput.clearFocus();
            mInput.setCursorVisible(false);
            mInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mInput.setCursorVisible(true);
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on repayApi and crowd having been set in initView.
        loadRepayInfo();
    }
    @OnClick({R.id.confirm, R.id.revise})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // Taps made before the response arrives fall through without any message.
                if(loaded&&repayBean!=null){
                    if(owedMoney<=0)
                    {
                        toast("您无须还款！");
                        return ;
                    }
                    // Whitespace is trimmed before the empty check, so an input of only spaces
                    // counts as empty.
                    if(TextUtils.isEmpty(mInput.getText().toString().trim())){
                        toast("金额不能为空");
                        return ;
                    }
                    double amount;
                    try {
                        // "12.50" parses to 12.5, while "abc" throws NumberFormatException and
                        // only shows a toast.
                        amount = Double.valueOf(mInput.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        toast("请输入正确的金额");
                        return ;
                    }
                    // With 100.00 owed, 100 passes and 100.01 is rejected. The trimmed text, not
                    // the parsed double, is what gets passed on.
                    if(amount<=owedMoney){
                        ACRepayPay.start(getActivity(),repayBean.paymentMethod,mInput.getText().toString().trim(),crowd.applyId,repayBean.balance);
                    }else {
                        toast("您输入金额大于需要还款的金额");
                    }
                }
                break;
            case R.id.revise:
                // Tapping the revise link makes the cursor visible, opens the soft keyboard on the
                // amount field and re-applies the current caret position.
                mInput.setCursorVisible(true);
                KeyboardUtils.openInputMethod(getActivity(), mInput);
                int index = mInput.getSelectionStart();
                mInput.setSelection(index);
                break;
        }
    }


    public void loadRepayInfo() {
        // The response arrives as Object and is cast to RepayBean.
        RxHelper.toSubscribe(repayApi.getRepayInfo(crowd.applyId),new LoadingSubscriber(getActivity()){
            @Override
            protected void _onNext(Object o) {
                loaded = true;
                repayBean = (RepayBean) o;
                owedMoney = repayBean.totalMoney;
                // The input is prefilled with the same two-decimal text as the label, so
                // confirming without editing pays the full amount owed.
                mMoney.setText(String.format(getString(R.string.user_money), SysUtils.getTwoPoint(owedMoney)));
                mInput.setText(SysUtils.getTwoPoint(owedMoney));
            }
        },true);
    }

    /**
     * 关闭页面：1、关闭软键盘
     */
    @Override
    public void onDestroy() {
        // The keyboard is closed before super.onDestroy, while getActivity is still available.
        KeyboardUtils.closeInputMethod(getActivity());
        super.onDestroy();
    }
}
