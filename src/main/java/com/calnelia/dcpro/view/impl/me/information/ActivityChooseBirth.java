/*
 * Shows a bottom-panel date wheel for picking a birthday, sends the chosen date to the server
 * through updatePersonInfo, and returns it to the caller once that call delivers its value.
 * initView seeds the wheel from the "birth" extra, and click either closes the screen or submits.
 * On success the result carries code 1015 and the date under "birth", which the information
 * fragment pairs with its request code 1115.
 */
package com.calnelia.dcpro.view.impl.me.information;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.base.BaseActivity;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.DateHelper;

/**
 * 选择生日
 */

public class ActivityChooseBirth extends BaseActivity {
    @BindView(R.id.wheel)
    WheelDatePicker mBirth;
    @BindView(R.id.confirm)
    TextView mConfirm;
    @BindView(R.id.cancel)
    TextView mCancel;
    private String birth;
    private UserRepository userInfoApi;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_choose_birch;
    }

    @Override
    protected int setToolBarLayoutId() {
        return -1;
    }

    @Override
    protected void initView() {
        super.initView();
        // Full width (MATCH_PARENT) and content height (WRAP_CONTENT), pinned to the bottom, so
        // the activity sits as a panel that finishes when the area outside it is touched.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.BOTTOM);
        setFinishOnTouchOutside(true);
        userInfoApi = new UserRepository();
        birth = getIntent().getStringExtra("birth");
        // A missing or empty extra falls back to 2000-1-1. The information fragment launches this
        // screen without the extra, so from there the wheel always opens on that date.
        if (TextUtils.isEmpty(birth)) {
            birth = "2000-1-1";
        }
        // The string must be year-month-day joined by "-". For example, "1990-05-12" gives 1990, 5
        // (Integer.valueOf drops the leading zero) and 12.
        String[] _birth = birth.split("-");
        mBirth.setYearAndMonth(Integer.valueOf(_birth[0]), Integer.valueOf(_birth[1]));
        mBirth.setSelectedDay(Integer.valueOf(_birth[2]));
        mBirth.setIndicatorColor(getResources().getColor(R.color.app_theme_text_color));
        mBirth.setIndicator(true);
        mBirth.setCurved(true);
        mBirth.setItemTextColor(getResources().getColor(R.color.text_accent));
        mBirth.setSelectedItemTextColor(getResources().getColor(R.color.text_black));
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.confirm:
                // The two empty strings fill the first two slots of updatePersonInfo, the slots
                // the sex screen and updateCity use. The date is formatted again in _onNext, so
                // the result reports what the wheel shows at that moment.
                RxHelper.toSubscribe(userInfoApi.updatePersonInfo("", "", DateHelper.formatDataToYMD(mBirth.getCurrentDate())),
                        new LoadingSubscriber(getActivity()) {
                            @Override
                            protected void _onNext(Object o) {
                                Intent intent = new Intent();
                                intent.putExtra("birth", DateHelper.formatDataToYMD(mBirth.getCurrentDate()));
                                // The result is set and the screen closed only from _onNext, after
                                // the update call has delivered its value.
                                setResult(1015, intent);
                                finish();
                            }
                        }, true);
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
