/*
 * Screen for adding a person by phone number: a tap on the confirm button reads the phone field
 * and checks that it is non-empty and in mobile format. It then posts a JSON body carrying that
 * number through the farm repository and, on success, returns RESULT_OK and closes. A bottom popup
 * holding a wheel picker copies the chosen entry into the permission view; the popup is built on
 * first use and reused. initView inflates the picker view that showPicker later wraps in the
 * popup, and initData creates the repository that submitPerson calls.
 */
package com.calnelia.dcpro.view.impl.circle;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.FarmRepository;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.farm.ProFarmDto;
import com.calnelia.dcpro.widget.PopupWindowHelper;
import com.google.gson.Gson;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.StringUtils;
import dc.framework.utils.SysUtils;
import dc.framework.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Description: 添加人员
 */
public class AddPersonActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView image;

    /**
     * Set by validatePhone and read by submitPerson, so submitPerson relies on validatePhone
     * having run first in the same click.
     */
    private String phone;
    private String draftText;
    private String tempText;
    private String pendingText;
    private String extraText;

    /**
     * Backing list for the wheel; the picker's confirm handler indexes it with the wheel's current
     * position, so it must hold the same entries that were passed to setData.
     */
    ArrayList<String> items = new ArrayList<>();

    /**
     * Created on the first showPicker call and reused afterwards; both picker buttons dismiss it.
     */
    private PopupWindowHelper popup;
    private WheelPicker wheelPicker;
    private View pickerView;
    /**
     * Stays null until initService runs from initData.
     */
    private FarmRepository apiService;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.menu)
    TextView menu;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_post)
    EditText etPost;
    @BindView(R.id.tv_permission)
    TextView tvPermission;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;


    @Override
    public Activity getActivity() {
        return AddPersonActivity.this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_person;
    }

    @Override
    protected int setToolBarLayoutId() {
        return 0;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Registers the bound toolbar as the immersion bar's title bar, so the status bar area is
        // accounted for above it.
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar(Toolbar mToolBar) {
        super.initToolBar(mToolBar);

        mToolbarTitle.setText(R.string.add_person_text);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the navigation icon through onBackPressed, so it behaves like the system
                // back key.
                getActivity().onBackPressed();
            }
        });
    }

    @OnClick({R.id.tv_permission, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_permission:
                showPicker();
                break;
            case R.id.btn_confirm:
                // Submits only when validatePhone returns true; that call also stores the text in
                // phone, which submitPerson sends.
                if (validatePhone()) {
                    submitPerson();
                }
                break;
        }
    }

    /**
     * Reads the phone field into phone and returns true only when it is non-empty and passes
     * SysUtils.isMobileNO; otherwise shows one short toast and returns false. For example, an
     * empty field shows the phone hint and never reaches the format check.
     */
    private boolean validatePhone() {
        boolean isValidate = false;
        phone = etPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showNormalShort(AddPersonActivity.this, R.string.phone_hint_text);
        } else if (!SysUtils.isMobileNO(phone)) {
            ToastUtils.showNormalShort(AddPersonActivity.this, R.string.phone_format_hint_text);
        } else {
            isValidate = true;
        }
        return isValidate;
    }

    private void submitPerson() {
        ProFarmDto dto = new ProFarmDto();
        dto.setPhoneNo(phone);
        String requestStr = new Gson().toJson(dto);
        // The request body carries only the phone number, serialised with Gson. On a successful
        // response the result is set to RESULT_OK, which PersonManageActivity checks before
        // reloading its list.
        RxHelper.toSubscribe(apiService.addPeople(requestStr), new LoadingSubscriber(AddPersonActivity.this) {
            @Override
            protected void _onNext(Object o) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        },true);
    }


    @Override
    protected void initView() {
        super.initView();
        // Builds the picker content now, so showPicker can hand pickerView to the popup builder.
        initPicker();
    }

    @Override
    protected void initData() {
        super.initData();
        initService();
    }

    private void initService() {
        // Keeps a single repository instance if initData runs again.
        if (apiService == null) {
            apiService = new FarmRepository();
        }
    }

    private void showPicker() {
        // The first call builds the popup around pickerView at full width and wrap height,
        // anchored to the bottom of the window's decor view; later calls reopen the same instance.
        if (null == popup) {
            popup = new PopupWindowHelper.Builder(getActivity())
                    .setOutsideTouchable(true)
                    .setContentView(pickerView)
                    .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    .create()
                    .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else {
            popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void initPicker() {
        // Inflated with a null parent because the popup, not this activity's layout, attaches the
        // view.
        pickerView = LayoutInflater.from(AddPersonActivity.this).inflate(R.layout.view_wheelpicker, null);
        TextView tv_cancel = (TextView) pickerView.findViewById(R.id.cancel);
        TextView tv_confirm = (TextView) pickerView.findViewById(R.id.confirm);
        wheelPicker = (WheelPicker) pickerView.findViewById(R.id.wheel);
        // Colours come from resources: the theme colour for the indicator, a light colour for
        // unselected items and black for the selected item.
        wheelPicker.setIndicatorColor(getResources().getColor(R.color.app_theme_text_color));
        wheelPicker.setIndicator(true);
        wheelPicker.setCurved(true);
        wheelPicker.setItemTextColor(getResources().getColor(R.color.text_abs_light));
        wheelPicker.setSelectedItemTextColor(getResources().getColor(R.color.text_black));
        // Adds four identical entries each time initPicker runs; a second call would append four
        // more.
        items.add("程序猿");
        items.add("程序猿");
        items.add("程序猿");
        items.add("程序猿");
        wheelPicker.setData(items);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text at the wheel's current position into tvPermission and closes the
                // popup. popup is set here because these buttons live inside pickerView, which is
                // shown only through the popup.
                tvPermission.setText(items.get(wheelPicker.getCurrentItemPosition()));
                popup.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }
}
