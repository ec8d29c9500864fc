/*
 * Shows a bottom-anchored picker window for choosing a bank name. initView sizes and styles the
 * window and wheel and creates the API client; initData then calls loadBanks, which fills
 * bankNames, hands it to the wheel and sets dataLoaded. Confirm returns the selected name under
 * the "bank" extra with result code 106. Cancel, an outside touch, or confirm before the data has
 * arrived simply finishes, without a result being set here.
 */
package com.calnelia.dcpro.view.impl.me.bank;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.me.Bank;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

import java.util.ArrayList;
import java.util.List;

public class ChooseBankActivity extends BaseActivity {

    @BindView(R.id.province)
    WheelPicker mBank;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.confirm)
    TextView mConfirm;

    private AppApi bankApiClient;

    /**
     * The wheel is given this list, so a wheel position is also an index into it.
     */
    private List<String> bankNames = new ArrayList<>();

    /**
     * Set by a successful load; until then confirm finishes without returning anything.
     */
    private boolean dataLoaded = false;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_choose_province;
    }

    @Override
    protected int setToolBarLayoutId() {
        return -1;
    }


    @Override
    protected void initView() {
        super.initView();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of the content, anchored
        // to the bottom by the next line.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.BOTTOM);
        setFinishOnTouchOutside(true);
        mBank.setAtmospheric(true);
        mBank.setCurtain(true);
        mBank.setIndicator(true);
        mBank.setCurved(true);
        mBank.setIndicatorColor(getResources().getColor(R.color.app_theme_text_color));
        bankApiClient = new AppApi();


    }

    @Override
    protected void initData() {
        super.initData();
        loadBanks();
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.confirm:
                if (dataLoaded) {
                    Intent mIntent = new Intent();
                    // The wheel's current position indexes bankNames; with the wheel on position 2
                    // the third bank's name is returned.
                    mIntent.putExtra("bank", bankNames.get(mBank.getCurrentItemPosition()));
                    setResult(106, mIntent);
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }


    public void loadBanks() {
        RxHelper.toSubscribe(bankApiClient.getBankList(), new LoadingSubscriber<List<Bank>>(this) {
            @Override
            protected void _onNext(List<Bank> banks) {
                dataLoaded = true;
                for (Bank bank : banks) {
                    // Names are appended in response order, keeping bankNames aligned with the
                    // wheel positions.
                    bankNames.add(bank.bankChineseName);
                }
                mBank.setData(bankNames);
            }
        }, true);
    }
}
