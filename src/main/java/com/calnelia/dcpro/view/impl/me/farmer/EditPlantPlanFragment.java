/*
 * Lets the user fill in a plant plan (plot, crop, planting day, harvest day and estimated yield)
 * and saves it. Launch extras pick the mode: "action" sets a title for a new plan, while "value"
 * carries an existing plan whose fields prefill the form. Plot and crop come from repository lists
 * shown in a bottom wheel picker, and days come back from ActivityChooseDay. Save checks each
 * field in turn, copies them into a ProPlantManageDTO sent as JSON to addPlan, and on success
 * finishes the host activity with RESULT_OK.
 */
package com.calnelia.dcpro.view.impl.me.farmer;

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
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.farm.CropPlanBean;
import com.calnelia.dcpro.bean.farm.ProPlantManageDTO;
import com.calnelia.dcpro.bean.me.CropBean;
import com.calnelia.dcpro.bean.me.PlotManageBean;
import com.calnelia.dcpro.view.impl.me.order.ActivityChooseDay;
import com.calnelia.dcpro.widget.PopupWindowHelper;
import com.google.gson.Gson;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.DateHelper;
import dc.framework.utils.StringUtils;
import dc.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 新增，编辑种植计划
 */

public class EditPlantPlanFragment extends BaseNoLazyFragment {

    @BindView(R.id.menu)
    TextView mMenu;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_crop)
    TextView tvCrop;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_harvest)
    TextView tvHarvest;
    @BindView(R.id.tv_land)
    TextView tvLand;
    /**
     * The plan being edited, read from the "value" extra; null for a new plan.
     */
    private CropPlanBean.ProPlantManageDTOsBean plan;
    /**
     * Created in initData and used by the pickers and by submitPlan.
     */
    private FarmRepository service;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_edit_plant_plan;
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
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        mMenu.setVisibility(View.VISIBLE);
        mMenu.setText(R.string.save);
        mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // submitPlan reads the fields that validateInput has just filled, so it must run
                // only after a true result.
                if (validateInput()) {
                    submitPlan();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // loadArguments touches only the views; service is needed later, when a picker is tapped
        // or the plan is saved.
        loadArguments();
        initService();
    }

    private void loadArguments() {
        Intent intent = getActivity().getIntent();
        // Without extras the form stays empty and keeps the layout's own title.
        if (intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            // If both keys are present, "action" wins and no plan is loaded.
            if (extras.containsKey("action")) {
                String title = (String) extras.getSerializable("action");
                if (!StringUtils.isEmpty(title)) {
                    mToolbarTitle.setText(title);
                }
            } else if (extras.containsKey("value")) {
                // The extra is cast to ProPlantManageDTOsBean, and fillViews then copies it into
                // the form.
                plan = (CropPlanBean.ProPlantManageDTOsBean) extras.getSerializable("value");
                mToolbarTitle.setText(getString(R.string.edit_plant_plan_text));
                fillViews();
            }
        }
    }

    private void fillViews() {
        if (plan != null) {
            tvCrop.setText(plan.getPlantPro());
            tvLand.setText(plan.getName());
            etInput.setText(plan.getEstimateYield());
            if (!StringUtils.isEmpty(plan.getEstimateYield())) {
                // Places the cursor after the prefilled yield.
                etInput.setSelection(plan.getEstimateYield().length());
            }
            long startTime = plan.getStartTime();
            // A time of 0 is treated as unset and leaves the field blank; the same holds for the
            // harvest time below.
            if (startTime != 0) {
                tvTime.setText(DateHelper.formatDataToYMD(startTime));
            }
            long estimateTime = plan.getEstimateTime();
            if (estimateTime != 0) {
                tvHarvest.setText(DateHelper.formatDataToYMD(estimateTime));
            }
        }
    }

    private void initService() {
        if (service == null) {
            service = new FarmRepository();
        }
    }

    @OnClick({R.id.tv_land, R.id.tv_crop, R.id.tv_harvest, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_land:
                // Fetches plots each time the field is tapped and opens the picker only when a
                // record list came back.
                RxHelper.toSubscribe(service.fetchPlotManage(), new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        if (o instanceof PlotManageBean && ((PlotManageBean) o).getRecordList() != null) {
                            showPicker(((PlotManageBean) o).getRecordList(), tvLand);
                        }
                    }
                }, true);
                break;
            case R.id.tv_crop:
                // Same flow for crops, with no keyword and the same crop type "2" that the crop
                // screens pass.
                RxHelper.toSubscribe(service.fetchCropsList(null, "2"), new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        if (o instanceof CropBean && ((CropBean) o).getRecordList() != null) {
                            showPicker(((CropBean) o).getRecordList(), tvCrop);
                        }
                    }
                }, true);
                break;
            case R.id.tv_time:
                // Codes 1014 and 1015 tell onActivityResult whether the day goes to the planting
                // field or the harvest field.
                ActivityChooseDay.startForResult(getActivity(), 1014);
                break;
            case R.id.tv_harvest:
                ActivityChooseDay.startForResult(getActivity(), 1015);
                break;
        }
    }

    /**
     * A wheel of the plots' or crops' names at the bottom; confirm writes the name into target and,
     * for a plot, its id into the request.
     */
    private void showPicker(final List<?> items, final TextView target) {
        // An empty list opens nothing, so the field keeps its old text.
        if (items.isEmpty()) {
            return;
        }
        final ArrayList<String> names = new ArrayList<>();
        for (Object item : items) {
            // Any element that is not a crop record is cast to a plot record, so items must hold
            // only these two types.
            names.add(item instanceof CropBean.RecordListBean ? ((CropBean.RecordListBean) item).getCropName()
                    : ((PlotManageBean.RecordListBean) item).getName());
        }
        View pickerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_wheelpicker, null);
        final WheelPicker picker = (WheelPicker) pickerView.findViewById(R.id.wheel);
        picker.setData(names);
        final PopupWindowHelper popup = new PopupWindowHelper.Builder(getActivity())
                .setFocusable(true)
                .setContentView(pickerView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        pickerView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // names was built in the order of items, so the same position picks both the
                // object and its label.
                Object item = items.get(picker.getCurrentItemPosition());
                target.setText(names.get(picker.getCurrentItemPosition()));
                if (item instanceof PlotManageBean.RecordListBean) {
                    // request is created here if needed so the chosen massifId is kept until
                    // submitPlan fills in the rest.
                    if (request == null) {
                        request = new ProPlantManageDTO();
                    }
                    request.massifId = ((PlotManageBean.RecordListBean) item).getMassifId();
                }
                popup.dismiss();
            }
        });
        pickerView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ActivityChooseDay answers 1114 with the day (yyyy-MM-dd) under "data".
        if (resultCode == 1114 && data != null) {
            // Any other request code arriving with 1114 is ignored.
            if (requestCode == 1014) {
                tvTime.setText(data.getStringExtra("data"));
            } else if (requestCode == 1015) {
                tvHarvest.setText(data.getStringExtra("data"));
            }
        }
    }

    /**
     * Filled by validateInput from the form and read by submitPlan.
     */
    private String land;
    private String crop;
    private String plantTime;
    private String harvestTime;
    private String estimateYield;

    /**
     * Checks plot, crop, planting day, harvest day and yield in that order; the first empty one
     * shows its prompt and returns false, leaving later fields unread. Example: with plot and crop
     * chosen but no planting day, it stops at the third check.
     */
    private boolean validateInput() {

        land = tvLand.getText().toString();
        if (StringUtils.isEmpty(land)) {
            ToastUtils.showNormalShort(getActivity(), "点击选择地块");
            return false;
        }
        crop = tvCrop.getText().toString();
        if (StringUtils.isEmpty(crop)) {
            ToastUtils.showNormalShort(getActivity(), "点击选择产品");
            return false;
        }
        plantTime = tvTime.getText().toString();
        if (StringUtils.isEmpty(plantTime)) {
            ToastUtils.showNormalShort(getActivity(), "点击选择种植时间");
            return false;
        }
        harvestTime = tvHarvest.getText().toString();
        if (StringUtils.isEmpty(harvestTime)) {
            ToastUtils.showNormalShort(getActivity(), "点击选择收成时间");
            return false;
        }
        estimateYield = etInput.getText().toString();
        if (StringUtils.isEmpty(estimateYield)) {
            ToastUtils.showNormalShort(getActivity(), "请输入预计产量");
            return false;
        }
        return true;
    }

    /**
     * Shared by showPicker and submitPlan; one instance is reused for every save from this
     * fragment.
     */
    private ProPlantManageDTO request;

    private void submitPlan() {
        if (request == null) {
            request = new ProPlantManageDTO();
        }
        // Days are sent as the text shown in the fields, either the string ActivityChooseDay
        // returned or the one formatDataToYMD produced.
        request.estimateTime = harvestTime;
        request.startTime = plantTime;
        // id and massifId are only copied when editing an existing plan; a new plan's massifId
        // comes from the plot picker.
        if (plan != null) {
            request.id = plan.getId();
            request.massifId = plan.getMassifId();
        }
        request.plantPro = crop;
        request.estimateYield = estimateYield;
        // The DTO is serialised with Gson and sent as a JSON string.
        RxHelper.toSubscribe(service.addPlan(new Gson().toJson(request)), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // Only the success callback is overridden here: it marks RESULT_OK for the caller
                // and closes the screen.
                EditPlantPlanFragment.this.getActivity().setResult(Activity.RESULT_OK);
                EditPlantPlanFragment.this.getActivity().finish();
            }
        }, true);
    }
}
