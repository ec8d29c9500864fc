/*
 * Shows a bottom panel with a two-entry wheel (男, 女), sends the selected entry to the server
 * through updatePersonInfo, and returns it to the caller once that call delivers its value.
 * initView fills the wheel from sexList, and click either closes the screen or calls submitSex.
 * The result carries code 1016 with the value under "sex", which the information fragment checks
 * against its request code 1116.
 */
package com.calnelia.dcpro.view.impl.me.information;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.base.BaseActivity;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择性别
 */

public class ActivityChooseSex extends BaseActivity {
    @BindView(R.id.confirm)
    TextView mConfirm;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.wheel_picker)
    WheelPicker mSex;
    /**
     * Backs the wheel: the wheel's current position indexes this list, so the order here decides
     * which label each position sends.
     */
    private List<String> sexList = new ArrayList<>();
    private UserRepository userInfoApi;

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // MATCH_PARENT width and WRAP_CONTENT height at the bottom make the activity a sheet, and
        // touching outside it finishes it.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.BOTTOM);
        setFinishOnTouchOutside(true);
        userInfoApi = new UserRepository();
        sexList.add("男");
        sexList.add("女");
        mSex.setIndicator(true);
        mSex.setCurved(true);
        mSex.setIndicatorColor(getResources().getColor(R.color.app_theme_text_color));
        mSex.setItemTextColor(getResources().getColor(R.color.text_abs_light));
        mSex.setSelectedItemTextColor(getResources().getColor(R.color.text_black));
        mSex.setData(sexList);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.confirm:
                submitSex();
                break;
        }
    }

    public void submitSex() {
        // The chosen label goes in the first slot of updatePersonInfo, with the other two left
        // empty. Position 0 sends 男 and position 1 sends 女.
        RxHelper.toSubscribe(userInfoApi.updatePersonInfo(sexList.get(mSex.getCurrentItemPosition()), "", ""), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                Intent intent = new Intent();
                // The position is read again here, so the returned label is whatever the wheel
                // shows when the call completes.
                intent.putExtra("sex", sexList.get(mSex.getCurrentItemPosition()));
                setResult(1016, intent);
                finish();
            }
        }, true);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_choose_sex;
    }

    @Override
    protected int setToolBarLayoutId() {
        return -1;
    }
}
