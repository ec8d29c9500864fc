/*
 * Collects a new farm's name, region, type and area from a form and submits it as JSON through
 * FarmRepository. Tapping the address views opens a region chooser for a result, and
 * onActivityResult writes the chosen names into tvAddress. Tapping the type views shows a bottom
 * popup wheel whose confirm button writes the chosen label into tvFarmType. The confirm button
 * runs validateInput, which copies each field's text into the string fields, and only on success
 * calls submitFarm, which reads those fields, so the two must run in that order. A successful
 * response opens the farm manager screen and closes this one.
 */
package com.calnelia.dcpro.view.impl.me.certification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.FarmRepository;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.farm.ProFarmDto;
import com.calnelia.dcpro.bean.me.address.Region;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.view.impl.home.FarmManagerActivity;
import com.calnelia.dcpro.view.impl.me.address.FragmentChooseAddress;
import com.calnelia.dcpro.widget.PopupWindowHelper;
import com.google.gson.Gson;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.StringUtils;
import dc.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AddFarmActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.menu)
    TextView menu;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAdress;
    @BindView(R.id.iv_province)
    ImageView ivProvince;
    @BindView(R.id.tv_farmName)
    EditText tvFarmName;
    @BindView(R.id.tv_farm_type)
    TextView tvFarmType;
    @BindView(R.id.iv_farm_type)
    ImageView ivFarmType;
    @BindView(R.id.ll_farmType)
    LinearLayout llFarmType;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Filled only from the chooser result; the keys province, city and area each map to a Region
     * whose regionName is shown.
     */
    private HashMap<String, Region> regionMap;

    /**
     * Labels from the farmType string array. A label's list index, as text, is what submitFarm
     * sends as the farm type, and the wheel displays this same list.
     */
    ArrayList<String> farmTypes = new ArrayList<>();

    private WheelPicker wheelPicker;
    private PopupWindowHelper farmTypePopup;
    private View pickerView;

    /**
     * Snapshots of the form taken by validateInput and read by submitFarm.
     */
    private String farmName;
    private String address;
    private String farmType;
    private String measureArea;

    private FarmRepository farmApi;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_farm;
    }

    @Override
    protected int setToolBarLayoutId() {
        return 0;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Hands the toolbar to the immersion helper set up by the superclass call, before init
        // applies its settings.
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void initToolBar(Toolbar toolbar) {
        super.initToolBar(toolbar);
        mToolbarTitle.setText(R.string.added_farm_text);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @OnClick({R.id.ll_address, R.id.tv_address, R.id.iv_province, R.id.tv_farm_type, R.id.iv_farm_type, R.id.ll_farmType, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
            case R.id.tv_address:
            case R.id.iv_province:
                Bundle bundle=new Bundle();
                // Request code 1024 must match the check in onActivityResult; an empty bundle is
                // passed to the chooser.
                SingleFragmentActivity.startForResult(this, FragmentChooseAddress.class.getName(),bundle,1024);
                break;
            case R.id.ll_farmType:
            case R.id.tv_farm_type:
            case R.id.iv_farm_type:
                showFarmTypePicker();
                break;
            case R.id.btn_confirm:
                // Submission happens only once every field is non-empty.
                if (validateInput()) {
                    submitFarm();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The region map must exist before a chooser result arrives, since onActivityResult clears
        // and fills it directly.
        initRegionMap();
        initWheelPicker();
    }

    @Override
    protected void initData() {
        super.initData();
        initApi();
        // Copies the resource array into farmTypes in order, so index i in the list matches index
        // i in the array.
        String[] strings = getResources().getStringArray(R.array.farmType);
        for (int i = 0; i < strings.length; i++) {
            farmTypes.add(strings[i]);
        }
    }
    private void initApi(){
        // Created once and reused on later calls.
        if (farmApi==null){
            farmApi=new FarmRepository();
        }
    }

    /**
     * 初始化地址
     */
    private void initRegionMap() {
        regionMap = new HashMap<>();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 1001 for request 1024 updates the address; any other result
        // leaves the map and the label unchanged.
        if(resultCode==1001&&requestCode==1024){
            regionMap.clear();
            // Replaces the previous selection entirely rather than merging with it.
            regionMap.putAll((HashMap) data.getSerializableExtra("region"));
            StringBuilder stringBuffer=new StringBuilder();
            // Names are joined with no separator in province, city, area order, and any missing
            // level is skipped; for example province A and city B with no area gives AB.
            if (regionMap.containsKey("province"))
                stringBuffer.append(regionMap.get("province").regionName);
            if (regionMap.containsKey("city"))
                stringBuffer.append(regionMap.get("city").regionName);
            if (regionMap.containsKey("area"))
                stringBuffer.append(regionMap.get("area").regionName);
            tvAddress.setText(stringBuffer.toString());
        }
    }

    /**
     * 显示农场类型选择器
     */
    private void showFarmTypePicker() {
        // The popup is built on first use and shown at the bottom of the window; later calls reuse
        // it with the same pickerView.
        if (farmTypePopup==null){
            farmTypePopup= new PopupWindowHelper.Builder(getActivity())
                    .setOutsideTouchable(true)
                    .setView(pickerView)
                    .setSize(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    .build()
                    .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }else {
            farmTypePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void initWheelPicker() {
        // Inflated with a null parent because the view is hosted by the popup, not attached to
        // this layout.
        pickerView = LayoutInflater.from(this).inflate(R.layout.view_wheelpicker, null);
        TextView cancel = (TextView) pickerView.findViewById(R.id.cancel);
        TextView confirm = (TextView) pickerView.findViewById(R.id.confirm);
        wheelPicker = (WheelPicker) pickerView.findViewById(R.id.wheel);

        wheelPicker.setIndicatorColor(getResources().getColor(R.color.app_theme_text_color));
        wheelPicker.setIndicator(true);
        wheelPicker.setCurved(true);
        wheelPicker.setItemTextColor(getResources().getColor(R.color.text_abs_light));
        wheelPicker.setSelectedItemTextColor(getResources().getColor(R.color.text_black));

        // Wheel positions line up with farmTypes indexes, which the confirm handler relies on.
        wheelPicker.setData(farmTypes);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the label at the wheel's current position and closes the popup;
                // farmTypePopup is already set here because this button lives inside the popup's
                // own view.
                tvFarmType.setText(farmTypes.get(wheelPicker.getCurrentItemPosition()));
                farmTypePopup.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                farmTypePopup.dismiss();//关闭显示层
            }
        });
    }

    /**
     * 表单提交验证
     * */
    private boolean validateInput() {
        // Checks run in form order and stop at the first empty field, showing that field's hint;
        // the fields after it are then not copied.
        farmName=tvFarmName.getText().toString();
        if(StringUtils.isEmpty(farmName)){
            ToastUtils.showNormalShort(this,R.string.farm_name_hint_text);
            return false;
        }
        address=tvAddress.getText().toString();
        if (StringUtils.isEmpty(address)){
            ToastUtils.showNormalShort(this,R.string.province_hint_text);
            return false;
        }
        farmType=tvFarmType.getText().toString();
        if (StringUtils.isEmpty(farmType)){
            ToastUtils.showNormalShort(this,R.string.farm_type_text);
            return false;
        }
        measureArea=etArea.getText().toString();
        if (StringUtils.isEmpty(measureArea)){
            ToastUtils.showNormalShort(this,R.string.farm_area_hint_text);
            return false;
        }
        return true;
    }

    /**
     * 提交农场信息
     * */
    private void submitFarm(){
        ProFarmDto proFarmDto=new ProFarmDto();
        proFarmDto.setAddress(address);
        proFarmDto.setFarmName(farmName);
        proFarmDto.setMeasureArea(measureArea);
        // Stores the index of the matching label as text, so the third label gives 2. If the label
        // matches no entry the type is never set, and with duplicate labels the last match wins.
        for (int i = 0; i < farmTypes.size(); i++) {
            if (farmTypes.get(i).equals(farmType)){
                proFarmDto.setType(""+i);
            }
        }
        Gson gson = new Gson();
        String jsonString=gson.toJson(proFarmDto);
        // The DTO is sent as a JSON string; only a successful emission navigates to the farm
        // manager and finishes this activity.
        RxHelper.toSubscribe(farmApi.addFarm(jsonString), new LoadingSubscriber<Object>(AddFarmActivity.this) {
            @Override
            protected void _onNext(Object data) {
                showActivity(FarmManagerActivity.class);
                finish();
            }
        },true);
    }
}
