/*
 * Shows a bottom-anchored picker over a list of strings passed in the "data" extra and hands the
 * chosen string back to the caller. Callers launch it through start, which puts the list into the
 * intent, and initView reads it back under the same key and feeds it to the wheel. Confirm returns
 * the item at the wheel's current position under "data" with RESULT_CHOOSE_WAY. Cancel, or a touch
 * outside the window, finishes without setting a result.
 */
package com.calnelia.dcpro.view.impl.circle.crowd;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.base.BaseActivity;

import java.util.ArrayList;

/**
 * 众筹-从列表中选择一项并返回
 */

public class ChooseWayActivity extends BaseActivity {
    /**
     * Callers may pass any request code to start; the reply always carries RESULT_CHOOSE_WAY as
     * its result code.
     */
    public static final int REQUEST_CHOOSE_WAY = 0x1012;
    public static final int RESULT_CHOOSE_WAY = 0x1112;
    @BindView(R.id.wheel_picker)
    WheelPicker mDataPicker;
    @BindView(R.id.confirm)
    TextView mConfirm;
    @BindView(R.id.cancel)
    TextView mCancel;
    private UserRepository api;
    private ArrayList<String> mData = new ArrayList<>();


    @Override
    protected void initView() {
        super.initView();
        // Full width with wrapped height, plus bottom gravity, makes the window sit at the bottom
        // of the screen like a sheet.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setFinishOnTouchOutside(true);
        api = new UserRepository();
        // The key must match the one start writes, or no list arrives.
        mData = getIntent().getStringArrayListExtra("data");

        mDataPicker.setIndicator(true);
        mDataPicker.setCurved(true);
        mDataPicker.setIndicatorColor(getResources().getColor(R.color.app_theme_text_color));
        mDataPicker.setItemTextColor(getResources().getColor(R.color.text_abs_light));
        mDataPicker.setSelectedItemTextColor(getResources().getColor(R.color.text_black));
        mDataPicker.setData(mData);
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
                returnSelection();
                break;
        }
    }

    public void returnSelection() {
        Intent intent = new Intent();
        // The wheel was given this same list, so its current position indexes straight into mData.
        intent.putExtra("data", mData.get(mDataPicker.getCurrentItemPosition()));
        setResult(RESULT_CHOOSE_WAY, intent);
        finish();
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
        // Together with isToolBarEnabled returning false, this means no toolbar layout is used.
        return -1;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    public static void start(Activity context, ArrayList<String> data, int requestCode) {
        Intent intent = new Intent(context, ChooseWayActivity.class);
        intent.putExtra("data", data);
        context.startActivityForResult(intent, requestCode);
    }
}
