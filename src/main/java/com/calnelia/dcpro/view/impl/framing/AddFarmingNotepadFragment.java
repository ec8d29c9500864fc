/*
 * Records one farming operation for the plot passed into the activity. initData reads the plot
 * from the activity's intent and shows its picture in the banner. It then creates the repository
 * and asks for the farming types. When the types arrive, buildTypePicker fills a wheel whose
 * positions match a list of type codes. Tapping the type field opens that wheel in a bottom popup,
 * and confirming stores the chosen code in farmingType. Save checks the plot's plan, the type and
 * the text in that order, then posts them as JSON and finishes with RESULT_OK.
 */
package com.calnelia.dcpro.view.impl.framing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.FarmRepository;
import com.calnelia.dcpro.banner.BannerImageLoader;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.farm.AddCropBean;
import com.calnelia.dcpro.bean.farm.FarmLandBean;
import com.calnelia.dcpro.widget.PopupWindowHelper;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.StringUtils;
import dc.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 添加农事记录: a day's farming record for the plot handed in as "value" (a FarmLandBean): the kind
 * of work, picked from the farming types, and what was done. The record belongs to the plot's
 * current planting plan. Saving answers RESULT_OK.
 */
public class AddFarmingNotepadFragment extends BaseNoLazyFragment {

    /**
     * Filled by AddFarmingNotepadFragment_ViewBinding.
     */
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_choose_farmingType)
    TextView tvType;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.menu)
    TextView mMenu;

    /**
     * Stays null when the "value" extra is missing or is not a FarmLandBean; submitRecord then
     * refuses to save.
     */
    private FarmLandBean farmLand;
    private FarmRepository farmingApi;
    /**
     * The server's list, as given; buildTypePicker skips its null entries.
     */
    private ArrayList<AddCropBean.ProdFarmingTypeDTOsBean> farmingTypes;
    /**
     * Wheel labels. Each index matches the same index in the code list built beside it in
     * buildTypePicker.
     */
    private ArrayList<String> typeNames;
    /**
     * Null until a non-empty type list has arrived. onViewClicked reads a null here as a sign to
     * ask for the types again.
     */
    private View typePickerView;
    private WheelPicker typePicker;
    /**
     * Created on the first open and reused for later opens; the confirm and cancel buttons dismiss
     * it.
     */
    private PopupWindowHelper typePopup;
    /**
     * The type code of the chosen farming type; empty until one is chosen.
     */
    private String farmingType;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_add_farming_notepad;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves through the activity's back handling, so no RESULT_OK is set.
                getActivity().onBackPressed();
            }
        });
        mToolbarTitle.setText(R.string.add_farming_record_text);
        mMenu.setVisibility(View.VISIBLE);
        mMenu.setText(R.string.save);
        mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save action shown in the toolbar menu.
                submitRecord();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        readIntentExtras();
        showPlotImage();
        // The null check keeps the existing repository if initData runs more than once.
        if (farmingApi == null) {
            farmingApi = new FarmRepository();
        }
        // Must come after the repository exists, because loadFarmingTypes calls farmingApi.
        loadFarmingTypes();
    }

    /**
     * 获取传入的地块
     */
    private void readIntentExtras() {
        Intent data = getActivity().getIntent();
        if (data != null && data.getExtras() != null) {
            // The instanceof check turns away both a missing extra and a value of any other type.
            Object value = data.getExtras().getSerializable("value");
            if (value instanceof FarmLandBean) {
                farmLand = (FarmLandBean) value;
            }
        }
    }

    /**
     * The banner shows the plot's picture, when it has one.
     */
    private void showPlotImage() {
        ArrayList<String> images = new ArrayList<>();
        if (farmLand != null && !StringUtils.isEmpty(farmLand.getMassifImg())) {
            images.add(farmLand.getMassifImg());
        }
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new BannerImageLoader());
        // With no plot picture the list is empty, and the banner still starts, with nothing to
        // show.
        banner.setImages(images);
        // Three seconds between banner pages.
        banner.setDelayTime(3000);
        banner.start();
    }

    /**
     * 获取农事类型
     */
    private void loadFarmingTypes() {
        RxHelper.toSubscribe(farmingApi.prepareAddCrop(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object obj) {
                if (obj instanceof AddCropBean) {
                    farmingTypes = ((AddCropBean) obj).getProdFarmingTypeDTOs();
                    // A null or empty list builds no picker, so typePickerView stays null and the
                    // type field keeps retrying.
                    if (farmingTypes != null && farmingTypes.size() != 0) {
                        buildTypePicker();
                    }
                }
            }
        }, false);
    }

    /**
     * Builds the wheel of farming type names; showTypePopup shows it.
     */
    private void buildTypePicker() {
        // Inflated with no parent, because it becomes the content of a popup and not of this
        // layout.
        typePickerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_wheelpicker, null);
        TextView cancelText = (TextView) typePickerView.findViewById(R.id.cancel);
        TextView confirm = (TextView) typePickerView.findViewById(R.id.confirm);
        typePicker = (WheelPicker) typePickerView.findViewById(R.id.wheel);
        typePicker.setIndicatorColor(getResources().getColor(R.color.app_theme_text_color));
        typePicker.setIndicator(true);
        typePicker.setCurved(true);
        typePicker.setItemTextColor(getResources().getColor(R.color.text_abs_light));
        typePicker.setSelectedItemTextColor(getResources().getColor(R.color.text_black));
        // Names and codes are filled in the same loop, which skips null items in both lists, so
        // they stay aligned. For example, [Till, null, Water] gives names [Till, Water] and codes
        // at positions 0 and 1.
        typeNames = new ArrayList<>();
        final ArrayList<String> typeCodes = new ArrayList<>();
        for (AddCropBean.ProdFarmingTypeDTOsBean item : farmingTypes) {
            if (item != null) {
                typeNames.add(item.getTypeName());
                typeCodes.add(item.getType());
            }
        }
        typePicker.setData(typeNames);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the wheel's current row. A position outside the names keeps the earlier
                // choice, and the popup closes either way.
                int position = typePicker.getCurrentItemPosition();
                if (position >= 0 && position < typeNames.size()) {
                    tvType.setText(typeNames.get(position));
                    farmingType = typeCodes.get(position);
                }
                // Not null here, because the confirm button can only be pressed inside the popup
                // that onViewClicked opened.
                typePopup.dismiss();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typePopup.dismiss();
            }
        });
    }

    @OnClick(R.id.tv_choose_farmingType)
    public void onViewClicked() {
        if (typePickerView == null) {
            // The types have not arrived (or the request failed): ask again.
            ToastUtils.showNormalShort(getActivity(), "未获取到农事类型，请稍后重试");
            loadFarmingTypes();
            return;
        }
        if (typePopup == null) {
            // The builder's showAtLocation returns the helper, so the popup is shown and kept in
            // one step: full width, its own height, at the bottom of the window, focusable.
            typePopup = new PopupWindowHelper.Builder(getActivity())
                    .setFocusable(true)
                    .setContentView(typePickerView)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create()
                    .showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else {
            typePopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 提交农事记录 (app/prod/farmer/clockIn, farmingLogDTO as JSON).
     */
    private void submitRecord() {
        // A plot without a planting plan cannot take a record, because the record needs the plan's
        // id and the plan's plot id.
        FarmLandBean.ProPlantManageDTOBean plan = farmLand == null ? null : farmLand.getProPlantManageDTO();
        if (plan == null) {
            ToastUtils.showNormalShort(getActivity(), R.string.plant_plan_hint_text);
            return;
        }
        // The checks run plan, then type, then text; the first one that fails shows its hint and
        // stops the save.
        if (StringUtils.isEmpty(farmingType)) {
            ToastUtils.showNormalShort(getActivity(), "点击选择类型");
            return;
        }
        // The text is trimmed, so input made only of spaces counts as empty.
        String content = etInput.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showNormalShort(getActivity(), R.string.et_hint_text);
            return;
        }
        // LinkedHashMap keeps the JSON keys in insertion order: massifId, planId, farmingType,
        // content.
        Map<String, Object> farmingLog = new LinkedHashMap<>();
        farmingLog.put("massifId", plan.getMassifId());
        farmingLog.put("planId", plan.getId());
        farmingLog.put("farmingType", farmingType);
        farmingLog.put("content", content);
        RxHelper.toSubscribe(farmingApi.clockIn(new Gson().toJson(farmingLog)), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object obj) {
                ToastUtils.showNormalShort(getActivity(), R.string.add_successful_text);
                // The result is set before finish so that the screen that opened this one receives
                // RESULT_OK.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }, true);
    }
}
