/*
 * Shows a wheel date picker anchored at the bottom of the screen and returns the chosen day to the
 * caller. Callers start it through startForResult. Confirm puts the date, formatted by
 * DateHelper.formatDataToYMD, under the "data" extra with result code 1114 and finishes. Cancel
 * finishes without setting a result, so the caller receives Android's default RESULT_CANCELED.
 */
package com.calnelia.dcpro.view.impl.me.order;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseActivity;

import dc.framework.utils.DateHelper;

public class ActivityChooseDay extends BaseActivity {
    @BindView(R.id.wheel)
    WheelDatePicker mBirth;
    @BindView(R.id.confirm)
    TextView mConfirm;
    @BindView(R.id.cancel)
    TextView mCancel;

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_choose_day;
    }

    @Override
    protected int setToolBarLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        // Full width with wrapped height, pinned to the bottom, so the activity sits as a sheet
        // under the caller.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Taps outside the window do not close it. Only confirm or cancel end the activity.
        setFinishOnTouchOutside(false);
        mBirth.setIndicatorColor(getResources().getColor(R.color.app_theme_text_color));
        mBirth.setIndicator(true);
        mBirth.setCurved(true);
        mBirth.setItemTextColor(getResources().getColor(R.color.text_abs_light));
        // The picker's indicator, curve and text colours are all set here, after the view is
        // bound.
        mBirth.setSelectedItemTextColor(getResources().getColor(R.color.text_black));
    }

    @OnClick({R.id.confirm, R.id.cancel})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                Intent intent = new Intent();
                // Reads the picker's current date at the moment of the tap, not a stored value.
                intent.putExtra("data", DateHelper.formatDataToYMD(mBirth.getCurrentDate()));
                setResult(1114, intent);
                finish();
                break;
            case R.id.cancel:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The request code comes back to context's onActivityResult along with result 1114 on confirm.
     */
    public static void startForResult(Activity context, int request) {
        context.startActivityForResult(new Intent(context, ActivityChooseDay.class), request);
    }
}
