/*
 * Shows a form for adding a farming plan to a planting record. On data initialisation it reads the
 * planting id from the host activity's intent, fetches the available farming types and people, and
 * builds one wheel picker for each non-empty list. Tapping the type or person text opens the
 * matching picker in a bottom popup, and confirming a picker stores the chosen type code or farmer
 * id in fields that submitPlan later reads. Submission checks type, frequency and person in that
 * order, serialises them with Gson into a ProFarmDto JSON body and posts it. On success the
 * activity is marked RESULT_OK and finished.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.FarmRepository;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.farm.AddCropBean;
import com.calnelia.dcpro.bean.farm.ProFarmDto;
import com.calnelia.dcpro.widget.PopupWindowHelper;
import com.calnelia.dcpro.widget.loading.Loading;
import com.calnelia.dcpro.widget.loading.LoadingListener;
import com.google.gson.Gson;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.StringUtils;
import dc.framework.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 添加农事计划
 */
public class AddFarmingFragment extends BaseNoLazyFragment {


    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_chooseType)
    TextView tvChooseType;
    @BindView(R.id.tv_choosePerson)
    TextView tvChoosePerson;
    @BindView(R.id.et_frequency)
    EditText etFrequency;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Built by showTypePicker only after farming types arrive; showTypePopup passes whatever this
     * references on the first tap to the popup as its content.
     */
    private View typePickerView;
    private WheelPicker typePicker;
    private View personPickerView;
    private WheelPicker personPicker;
    private FarmRepository farmingApi;
    /**
     * Lists from the server response; a wheel position picked in a picker is used directly as an
     * index into these lists.
     */
    private ArrayList<AddCropBean.ProdFarmingTypeDTOsBean> farmingTypes;
    private ArrayList<AddCropBean.ProdMyPeopleDTOsBean> farmers;
    /**
     * Popups are created on the first tap of their chooser text and reused on later taps.
     */
    private PopupWindowHelper typePopup;
    private PopupWindowHelper personPopup;
    /**
     * Taken from the intent extra "value"; stays null when that extra is absent, and is sent that
     * way in the request body.
     */
    String plantId;
    /**
     * Holds the type code (getType) of the confirmed farming type, not its display name; while
     * empty, submitPlan refuses to send.
     */
    String plantType;
    private ArrayList<String> typeNames;
    /**
     * Farmer id of the confirmed person; while empty, submitPlan refuses to send.
     */
    String personId;
    String frequency;
    @BindView(R.id.ll_container)
    LinearLayout llContent;
    @BindView(R.id.loading_view)
    Loading loading;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_add_farming;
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
                // Delegates to the activity's own back handling instead of finishing directly, so
                // any back behaviour the activity defines still applies.
                getActivity().onBackPressed();
            }
        });
        mToolbarTitle.setText(R.string.add_farming_text);
    }

    /**
     * A single handler serves all three clickable views; the binding class forwards the clicked
     * view, and the switch on its id picks the action.
     */
    @OnClick({R.id.btn_confirm, R.id.tv_chooseType, R.id.tv_choosePerson})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                submitPlan();
                break;
            case R.id.tv_chooseType:
                showTypePopup();
                break;
            case R.id.tv_choosePerson:
                showPersonPopup();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setupLoading();
    }

    private void setupLoading() {
        // The form stays hidden and the loading view stays visible until onLoadSuccess swaps them;
        // loadFarmingData triggers that through loading.loadSuccess().
        llContent.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRetry() {
                // Retry re-issues the same request for types and people.
                loadFarmingData();
            }

            @Override
            public void onLoadSuccess() {
                llContent.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed() {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Order matters: farmingApi must be created before loadFarmingData calls prepareAddCrop on
        // it.
        readIntentExtras();
        initFarmingApi();
        loadFarmingData();
    }


    public void showTypePicker() {
        // Inflated with a null parent because it becomes popup content rather than part of the
        // fragment layout.
        typePickerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_wheelpicker, null);

        TextView cancelText = (TextView) typePickerView.findViewById(R.id.cancel);
        TextView confirm = (TextView) typePickerView.findViewById(R.id.confirm);
        typePicker = (WheelPicker) typePickerView.findViewById(R.id.wheel);
        typePicker.setIndicatorColor(getResources().getColor(R.color.app_theme_text_color));
        typePicker.setIndicator(true);//是否需要选中线
        typePicker.setCurved(true);
        typePicker.setItemTextColor(getResources().getColor(R.color.text_abs_light));//未选中的item
        typePicker.setSelectedItemTextColor(getResources().getColor(R.color.text_black));//选中的item
        // Rebuilt on each call, and null entries in farmingTypes are skipped.
        typeNames = new ArrayList<>();
        for (int i = 0; i < farmingTypes.size(); i++) {
            AddCropBean.ProdFarmingTypeDTOsBean item = farmingTypes.get(i);
            if (item != null) {
                typeNames.add(item.getTypeName());
            }
        }
        typePicker.setData(typeNames);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same wheel position indexes both lists; for example, position 2 shows the
                // third name and stores the third type's code.
                tvChooseType.setText(typeNames.get(typePicker.getCurrentItemPosition()));
                plantType = farmingTypes.get(typePicker.getCurrentItemPosition()).getType();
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


    /**
     * Mirrors showTypePicker for people; farmerNames is final because the confirm listener
     * captures it.
     */
    public void showPersonPicker() {
        personPickerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_wheelpicker, null);

        TextView cancelText = (TextView) personPickerView.findViewById(R.id.cancel);
        TextView confirm = (TextView) personPickerView.findViewById(R.id.confirm);
        personPicker = (WheelPicker) personPickerView.findViewById(R.id.wheel);
        personPicker.setIndicatorColor(getResources().getColor(R.color.app_theme_text_color));
        personPicker.setIndicator(true);//是否需要选中线
        personPicker.setCurved(true);
        personPicker.setItemTextColor(getResources().getColor(R.color.text_abs_light));//未选中的item
        personPicker.setSelectedItemTextColor(getResources().getColor(R.color.text_black));//选中的item
        final ArrayList<String> farmerNames = new ArrayList<>();
        for (int i = 0; i < farmers.size(); i++) {
            AddCropBean.ProdMyPeopleDTOsBean item = farmers.get(i);
            if (item != null) {
                farmerNames.add(item.getFarmerName());
            }
        }
        personPicker.setData(farmerNames);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvChoosePerson.setText(farmerNames.get(personPicker.getCurrentItemPosition()));
                // Stores the farmer's id rather than the displayed name, since the id is what
                // submitPlan sends as the user id.
                personId = farmers.get(personPicker.getCurrentItemPosition()).getFarmerId();
                personPopup.dismiss();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personPopup.dismiss();
            }
        });
    }

    /**
     * The first tap builds a focusable popup, full width with wrapped height, shown at the bottom
     * of the window's decor view; later taps re-show that same instance.
     */
    private void showTypePopup() {
        if (typePopup == null) {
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
     * Same lazy creation and reuse as showTypePopup, using personPickerView as the content.
     */
    private void showPersonPopup() {
        if (personPopup == null) {
            personPopup = new PopupWindowHelper.Builder(getActivity())
                    .setFocusable(true)
                    .setContentView(personPickerView)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create()
                    .showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else {
            personPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 获取传入的种植id
     */
    private void readIntentExtras() {
        // Reads the host activity's intent, not the fragment's arguments.
        Intent data = getActivity().getIntent();
        if (data != null) {
            Bundle datas = data.getExtras();
            // Without the "value" key, plantId keeps its previous value, which is null on first
            // use.
            if (datas != null && datas.containsKey("value")) {
                plantId = (String) datas.getSerializable("value");
            }
        }
    }

    private void initFarmingApi() {
        // Keeps an existing repository, so running initData again reuses it instead of replacing
        // it.
        farmingApi = (farmingApi == null) ? new FarmRepository() : farmingApi;
    }


    /**
     * 获取农事类型和人员
     */
    private void loadFarmingData() {
        RxHelper.toSubscribe(farmingApi.prepareAddCrop(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object obj) {
                // Success is signalled before the payload is inspected, so the form becomes
                // visible even when both lists are empty.
                loading.loadSuccess();
                if (obj instanceof AddCropBean) {
                    AddCropBean farmingDto = (AddCropBean) obj;
                    farmingTypes = farmingDto.getProdFarmingTypeDTOs();
                    // A picker is built only for a non-empty list; otherwise its picker view is
                    // never created.
                    if (farmingTypes != null && farmingTypes.size() != 0) {
                        showTypePicker();
                    }
                    farmers = farmingDto.getProdMyPeopleDTOs();
                    if (farmers != null && farmers.size() != 0) {
                        showPersonPicker();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // Leaves the form hidden behind the loading view, from which onRetry can run the
                // fetch again.
                loading.loadFailed();
            }
        }, false);
    }


    /**
     * 提交计划
     */
    private void submitPlan() {
        //选中的农事类型
        if (StringUtils.isEmpty(plantType)) {
            // Checks run in the order type, frequency, person; the first missing value shows a
            // toast and returns before any request is made.
            ToastUtils.showNormalShort(getActivity(), "点击选择类型");
            return;
        }

        // Taken as raw text and never parsed, so any non-empty input passes the check.
        frequency = etFrequency.getText().toString();
        if (StringUtils.isEmpty(frequency)) {
            ToastUtils.showNormalShort(getActivity(), "请填写频率");
            return;
        }

        if (StringUtils.isEmpty(personId)) {
            ToastUtils.showNormalShort(getActivity(), "点击选择人员");
            return;
        }

        ProFarmDto proFarmDto = new ProFarmDto();
        proFarmDto.setPlantType(plantType);
        proFarmDto.setFrequency(frequency);
        proFarmDto.setUserId(personId);
        proFarmDto.setPlantId(plantId);
        // The DTO is sent as a JSON string, with plantId included even when it is null.
        String farmingJson = new Gson().toJson(proFarmDto);
        RxHelper.toSubscribe(farmingApi.addFarming(farmingJson), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object obj) {
                ToastUtils.showNormalShort(AddFarmingFragment.this.getActivity(), R.string.add_successful_text);
                // Reports RESULT_OK to the activity that started this screen for a result, then
                // closes it.
                AddFarmingFragment.this.getActivity().setResult(Activity.RESULT_OK);
                AddFarmingFragment.this.getActivity().finish();
            }
        }, false);

    }
}
