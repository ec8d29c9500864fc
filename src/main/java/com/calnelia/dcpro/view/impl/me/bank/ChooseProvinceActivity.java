/*
 * Shows a bottom-anchored picker window for choosing a province or city. initView reads the "id"
 * and "type" extras and requests the regions under that id, using "1" when no id was passed. The
 * response is stored in regions and its names are shown in the wheel, with matching order. On
 * confirm, type decides the reply: the selected Region goes back under "province" with result code
 * 101 or under "city" with code 103. With no regions loaded, or any other type, the window
 * finishes without setting a result here.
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
import com.calnelia.dcpro.bean.me.address.Region;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseProvinceActivity extends BaseActivity {

    @BindView(R.id.province)
    WheelPicker mProvince;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.confirm)
    TextView mConfirm;

    private AppApi bankApiClient;

    /**
     * Kept parallel to the wheel's data, so a wheel position is an index into this list.
     */
    private List<Region> regions = new ArrayList<>();

    /**
     * Taken from the "type" extra; selects the extra key and result code used on confirm.
     */
    String type;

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

    /**
     * Unlike ChooseBankActivity, this window turns off both the immersion bar and the toolbar from
     * the base class.
     */
    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.BOTTOM);
        setFinishOnTouchOutside(true);
        bankApiClient = new AppApi();
        // -1 stands for "no id passed"; for example, starting without an "id" extra loads regions
        // for "1", while id 12 loads regions for the string form of 12.
        int mId = getIntent().getIntExtra("id", -1);
        type = getIntent().getStringExtra("type");
        mProvince.setAtmospheric(true);
        mProvince.setCurtain(true);
        mProvince.setIndicator(true);
        mProvince.setCurved(true);
        mProvince.setIndicatorColor(getResources().getColor(R.color.app_theme_text_color));
        if (mId == -1) {
            loadRegions("1");
        } else {
            loadRegions(SysUtils.goToString(mId));
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    public void loadRegions(String id) {
        RxHelper.toSubscribe(bankApiClient.queryRegions(id), new LoadingSubscriber<List<Region>>(getActivity()) {
            @Override
            protected void _onNext(List<Region> mRegions) {
                // A null response leaves the previous list and wheel contents unchanged.
                if (mRegions != null) {
                    regions = mRegions;
                    showRegions(mRegions);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, true);
    }

    public void showRegions(List<Region> mRegions) {
        // Names are added in list order, so wheel item i names regions.get(i).
        final List<String> pros = new ArrayList<>();
        for (Region mRegion : mRegions) {
            pros.add(mRegion.regionName);
        }
        mProvince.setData(pros);
    }


    @OnClick({R.id.cancel, R.id.confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.confirm:
                Intent mIntent = new Intent();
                // An empty list skips both branches, so confirm then just closes the window.
                if (!regions.isEmpty() && type.equals("province")) {
                    // The whole Region object is returned, not only its name, keyed by the chosen
                    // type.
                    mIntent.putExtra("province", regions.get(mProvince.getCurrentItemPosition()));
                    setResult(101, mIntent);
                } else if (!regions.isEmpty() && type.equals("city")) {
                    mIntent.putExtra("city", regions.get(mProvince.getCurrentItemPosition()));
                    setResult(103, mIntent);
                }
                finish();
                break;
        }
    }
}
