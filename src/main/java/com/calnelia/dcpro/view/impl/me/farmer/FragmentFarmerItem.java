/*
 * Shows one crop plan as a card with the land image, name, area, expected yield and planting
 * period. A popup on the card offers edit, plan and delete actions. The plan arrives as the
 * serializable "value" argument, and initData reads it and fills the views, so the views must
 * already be bound by then. Edit and plan open other fragments in SingleFragmentActivity with the
 * same plan. Delete calls FarmRepository and, on a result, asks the host ActivityPlantPlan to
 * reload. The popup content is inflated once in initView and reused for every tap on the edit
 * icon.
 */
package com.calnelia.dcpro.view.impl.me.farmer;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseLazyFragment;
import com.calnelia.dcpro.bean.farm.CropPlanBean;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.api.FarmRepository;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.widget.PopupWindowHelper;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.DateHelper;
import dc.framework.utils.StringUtils;
import dc.framework.utils.ToastUtils;

public class FragmentFarmerItem extends BaseLazyFragment {
    @BindView(R.id.iv_land)
    ImageView ivLand;
    @BindView(R.id.tv_land_name)
    TextView tvLandName;
    @BindView(R.id.iv_crop)
    ImageView ivCrop;
    @BindView(R.id.tv_crop_name)
    TextView tvCropName;
    @BindView(R.id.tv_crop_area)
    TextView tvCropArea;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_predict_yield)
    TextView tvPredictYield;
    @BindView(R.id.tv_plant_period)
    TextView tvPlantPeriod;

    /**
     * The plan shown by this card, taken from the arguments; it stays null when no "value"
     * argument was given.
     */
    private CropPlanBean.ProPlantManageDTOsBean plan;
    private String startFlag;

    private FarmRepository service;

    /**
     * Inflated once without a parent and handed to the popup on its first show, so the listeners
     * set in initPopupView stay attached across shows.
     */
    private View popupView;
    private PopupWindowHelper popup;
    private ActivityPlantPlan activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is anything other than ActivityPlantPlan.
        // The stored reference is used after a delete to reload the list.
        this.activity = (ActivityPlantPlan) activity;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_farmer_item;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        readArguments();
        initService();
    }

    @Override
    protected void initView() {
        super.initView();
        initPopupView();
    }

    private void initPopupView() {
        popupView = LayoutInflater.from(getActivity())
                .inflate(R.layout.item_edit_crop_plan, null);
        LinearLayout editRoot = popupView.findViewById(R.id.ll_edit);
        LinearLayout planRoot = popupView.findViewById(R.id.ll_plant_plan);
        LinearLayout deleteRoot = popupView.findViewById(R.id.ll_delete);
        deleteRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete starts only when a plan is present; the popup closes in both
                // branches.
                if (plan != null && !StringUtils.isEmpty(String.valueOf(plan.getId()))) {
                    deletePlan();
                    popup.dismiss();
                }else {
                    popup.dismiss();
                }

            }
        });
        editRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole plan is passed under the key "value", the same key this fragment reads
                // its own plan from.
                bundle.putSerializable("value", plan);
                SingleFragmentActivity.start(getActivity(), EditPlantPlanFragment.class.getName(),bundle);
                popup.dismiss();
            }
        });
        planRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isStart is "1", a toast is shown and the popup stays open. Any other value
                // opens AddPlantPlanFragment with the plan and closes the popup.
                if (plan.getIsStart().equals("1")) {
                    ToastUtils.showNormalShort(getActivity(), R.string.plant_plan_hint_text);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("value", plan);
                    SingleFragmentActivity.start(getActivity(), AddPlantPlanFragment.class.getName(),bundle);
                    popup.dismiss();
                }
            }
        });
    }

    /**
     * 删除种植计划
     */
    private void deletePlan() {
        // The plan id is sent as a string. When a result arrives, _onNext makes the host activity
        // run initData again, so the list is rebuilt there instead of this card being removed
        // locally.
        RxHelper.toSubscribe(service.deletePlan(String.valueOf(plan.getId())),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        activity.initData();
                    }
                }, true);
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        // With no "value" argument, plan stays null and the views keep what the layout gives them.
        if (arguments != null && arguments.containsKey("value")) {
            plan = (CropPlanBean.ProPlantManageDTOsBean)
                    arguments.getSerializable("value");
            if (plan != null) {
                bindPlanData();
            }
        }
    }

    private void initService() {
        // Creates the repository only once; deletePlan depends on it being set here.
        if (service == null) {
            service = new FarmRepository();
        }
    }

    private void bindPlanData() {
        tvLandName.setText(plan.getName());
        // An empty area gives a blank label. Otherwise the unit string is appended, so an area of
        // "12.5" shows as "12.5" followed by the area_unit_text string.
        tvCropArea.setText(StringUtils.isEmpty(plan.getMeasureArea())?"":plan.getMeasureArea()+getString(R.string.area_unit_text));
        String massifImg = plan.getMassifImg();
        // Both branches use the same rounding and placeholder; an empty image value is passed on
        // as an empty string.
        if (StringUtils.isEmpty(massifImg)) {
            ImageLoader.getInstance().loadRoundedPlaceholderFragment(this,"", ivLand, 6,R.drawable.bg_default_banner);
        }else {
            ImageLoader.getInstance().loadRoundedPlaceholderFragment(this,massifImg, ivLand, 6,R.drawable.bg_default_banner);
        }
        tvPredictYield.setText(plan.getEstimateYield());

        // The period shows as two year-month-day dates joined by "--". If the string form of
        // either time is empty, the text is cleared.
        if (StringUtils.isEmpty(String.valueOf(plan.getStartTime()))
                ||StringUtils.isEmpty(String.valueOf(plan.getEstimateTime()))) {
            tvPlantPeriod.setText(null);
        }else {
            String start = DateHelper.formatDataToYMD(plan.getStartTime());
            String end = DateHelper.formatDataToYMD(plan.getEstimateTime());
            tvPlantPeriod.setText(start + "--" + end);
        }
        startFlag = plan.getIsStart();
    }

    @OnClick(R.id.iv_edit)
    public void onViewClicked() {
        showPopup();
    }

    private void showPopup() {
        // The popup is built on the first tap, anchored as a drop-down under the edit icon and
        // closable by a touch outside it. Later taps reuse the same popup.
        if (popup == null) {
            popup = new PopupWindowHelper.Builder(getActivity())
                    .setOutsideTouchable(true)
                    .setContentView(popupView)
                    .setSize(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT).create()
                    .showAsDropDown(ivEdit);
        }else {
            popup.showAsDropDown(ivEdit);
        }
    }
}
