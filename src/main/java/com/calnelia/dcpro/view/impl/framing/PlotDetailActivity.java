/*
 * Shows one farm plot's details. It reads the plot id from the launching intent and fetches the
 * plot through FarmRepository. The returned FarmLandBean fills the header, weather, plant-plan and
 * crop-progress views. While the request runs, the scroll view stays hidden behind the Loading
 * view, whose reload callback repeats the same fetch. The loaded plot is kept in farmLand, which
 * the record icon and the add-record entry check before they act, so taps before it arrives do
 * nothing. When the plot carries a farming-time list, a CropActionIntervalFragment is attached
 * into fl_crop_interval.
 */
package com.calnelia.dcpro.view.impl.framing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.FarmRepository;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.farm.FarmLandBean;
import com.calnelia.dcpro.banner.BannerImageLoader;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.view.impl.me.farmer.ActivityPlantPlan;
import com.calnelia.dcpro.widget.loading.Loading;
import com.calnelia.dcpro.widget.loading.LoadingListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.BannerConfig;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.DateHelper;
import dc.framework.utils.StringUtils;

import java.util.List;

/**
 * 描述：地块页面
 */
public class PlotDetailActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.menu)
    TextView mMenu;
    @BindView(R.id.image)
    ImageView mScene;
    @BindView(R.id.image2)
    ImageView mRecord;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_landName)
    TextView tvLandName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_land_type)
    TextView tvLandType;
    @BindView(R.id.tv_farmer_name)
    TextView tvFarmerName;
    @BindView(R.id.ll_land)
    LinearLayout llLand;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_humidity)
    TextView tvHumidity;
    @BindView(R.id.tv_total_temp)
    TextView tvTotalTemp;
    @BindView(R.id.tv_rainfall)
    TextView tvRainfall;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_crop_period)
    TextView tvCropPeriod;
    @BindView(R.id.pb_period)
    ProgressBar pbPeriod;
    @BindView(R.id.tv_yield)
    TextView tvYield;
    @BindView(R.id.tv_predict_time)
    TextView tvPredictTime;
    @BindView(R.id.fl_crop_interval)
    //田间进度管理Fragment
            FrameLayout flCropInterval;
    @BindView(R.id.tv_addEdit)
    TextView tvAddEdit;
    @BindView(R.id.ll_addEdit)
    LinearLayout llAddEdit;
    @BindView(R.id.fl_crop_action)
    //日填写记录Fragment
            FrameLayout flCropAction;
    @BindView(R.id.ll_crop)
    LinearLayout llCrop;
    @BindView(R.id.tv_plant_numOfDays)
    TextView tvPlantNumDays;
    @BindView(R.id.ll_plant_plan)
    LinearLayout llPantplan;
    @BindView(R.id.ll_no_plant_plan)
    LinearLayout llNoPlantplan;
    @BindView(R.id.btn_plant_plan)
    Button btnPlanplan;
    @BindView(R.id.sv_container)
    ScrollView svContainer;
    @BindView(R.id.loading_view)
    Loading mLoadingView;


    /**
     * Assigned in initView and used by showIntervalFragment when the fetch callback fills the
     * page.
     */
    private FragmentManager fragmentManager;
    /**
     * A single instance is reused across reloads, which is why showIntervalFragment checks isAdded
     * before adding it.
     */
    private CropActionIntervalFragment intervalFragment;
    private FarmRepository farmLandApi;

    /**
     * Null until a fetch returns a FarmLandBean; click handlers test it and ignore taps until
     * then.
     */
    private FarmLandBean farmLand;//地块
    List<FarmLandBean.FarmingTimeDTOsBean> farmingTimes;
    /**
     * Sent to the API as its decimal string, so an id of 42 is requested as "42".
     */
    private int plotId;//地块Id

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_plot_detail;
    }

    @Override
    protected int setToolBarLayoutId() {
        return 0;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar(Toolbar toolbar) {
        super.initToolBar(toolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The record icon opens RegularIntervalFarmingActivity with the loaded plot, and only once
        // farmLand is set.
        mRecord.setVisibility(View.VISIBLE);
        mRecord.setImageResource(R.drawable.icon_record);
        mRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (farmLand != null) showActivity(RegularIntervalFarmingActivity.class, farmLand);
            }
        });
        mScene.setVisibility(View.VISIBLE);
        mScene.setImageResource(R.drawable.icon_scene);
        mScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        initFragmentManager();
        initIntervalFragment();
    }

    @Override
    protected void initData() {
        // readPlotId must run before loadFarmLand because the request uses plotId. initLoading
        // must also come first so the content is hidden and the reload listener is attached before
        // the request can finish.
        super.initData();
        initBanner();
        readPlotId();//读取地块Id
        initLoading();
        loadFarmLand();//加载地块信息
    }

    private void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * Lazy creation keeps one fragment instance for the life of the activity.
     */
    private void initIntervalFragment() {
        if (intervalFragment == null) {
            intervalFragment = new CropActionIntervalFragment();
        }
    }


    //初始化Banner
    private void initBanner() {
        if (banner == null) return;
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        // Slides advance every 3000 ms.
        banner.setDelayTime(3000);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    /**
     * Reads the "value" extra as an Integer and unboxes it into plotId.
     */
    private void readPlotId() {
        //读取地块Id
        plotId = (Integer) getIntent().getSerializableExtra("value");
    }


    /**
     * The page starts with its content hidden. onLoadSuccess swaps the scroll view back in, and
     * onReload repeats the fetch with the same plotId.
     */
    private void initLoading() {
        svContainer.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onReload() {
                loadFarmLand();
            }

            @Override
            public void onLoadSuccess() {
                svContainer.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed() {

            }


        });
    }

    private void initFarmLandApi() {
        if (farmLandApi == null) farmLandApi = new FarmRepository();
    }

    //加载地块信息
    private void loadFarmLand() {
        // The repository is created on the first call only, so reloads reuse it.
        initFarmLandApi();
        RxHelper.toSubscribe(farmLandApi.fetchMassifDetail(String.valueOf(plotId)), new LoadingSubscriber<Object>(this) {
            @Override
            protected void _onNext(Object object) {
                // Success is reported to the loading view before the type check. A result that is
                // not a FarmLandBean is still reported as success but leaves farmLand and the
                // views unchanged.
                mLoadingView.loadSuccess();
                if (object instanceof FarmLandBean) {
                    farmLand = (FarmLandBean) object;
                    showFarmLand(farmLand);//显示地块信息
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // Tells the loading view the fetch failed; retries come back through onReload.
                mLoadingView.loadFailed();
            }
        }, false);
    }


    //显示地块信息
    private void showFarmLand(FarmLandBean farmLand) {
        if (farmLand == null) return;
        //农场主头像
        if (!StringUtils.isEmpty(farmLand.getMassifImg()))
            ImageLoader.getInstance().load(this, farmLand.getMassifImg(), ivAvatar);
        //农场主名字
        tvFarmerName.setText(farmLand.getFarmerName());
        //标题
        mToolbarTitle.setText(farmLand.getName());
        //地块名字
        tvLandName.setText(farmLand.getName());
        //面积文本
        tvArea.setText(farmLand.getMeasureArea() + getString(R.string.area_unit_text));
        //地块类型
        String[] farmType = getResources().getStringArray(R.array.farmType);
        // The type arrives as a numeric string used as an index into the farmType array, so "2"
        // selects farmType[2]. A null or empty type leaves tvLandType as it was.
        String type = farmLand.getType();
        if (!StringUtils.isEmpty(type)) {
            int type1 = Integer.valueOf(type);
            // Only indexes 0 to 3 pass; any other value leaves this method at this point.
            if (type1 < 0 || type1 > 3) return;
            tvLandType.setText(farmType[type1]);
        }
        //湿度
        tvHumidity.setText(String.valueOf(farmLand.getHumidity()));
        //总积温
        tvTotalTemp.setText(String.valueOf(farmLand.getTotalTemperature()));
        //温度
        tvTemp.setText(String.valueOf(farmLand.getNowTemperature()));
        //降水量
        tvRainfall.setText(String.valueOf(farmLand.getYearRain()));
        //种植方案
        FarmLandBean.ProPlantManageDTOBean proPlantManage = farmLand.getProPlantManageDTO();
        // Without a plant plan, the empty-state block is shown and both the plan and crop sections
        // are hidden. With one, the no-plan block is hidden, the plan block is shown, and llCrop
        // keeps its current visibility.
        if (proPlantManage == null) {
            llNoPlantplan.setVisibility(View.VISIBLE);
            llPantplan.setVisibility(View.GONE);
            llCrop.setVisibility(View.GONE);
        } else {
            llNoPlantplan.setVisibility(View.GONE);
            llPantplan.setVisibility(View.VISIBLE);
            //作物和品种
            tvGoodsName.setText(proPlantManage.getPlantPro());
            //预测产量
            tvYield.setText(proPlantManage.getEstimateYield() + getString(R.string.kg_unit_text) + "(预)");
            //生长周期
            if (proPlantManage.getStartTime() != 0 && proPlantManage.getEstimateTime() != 0) {
                // The period is shown only when both timestamps are nonzero. With a start of 0,
                // this text stays as it was, while the predicted-harvest field below is still
                // formatted.
                tvCropPeriod.setText(DateHelper.formatDataToYMD(proPlantManage.getStartTime()) + "-" + DateHelper.formatDataToYMD(proPlantManage.getEstimateTime()));
            }
            //预测采收日
            tvPredictTime.setText(DateHelper.formatDataToYMD(proPlantManage.getEstimateTime()));
        }

        // A null list skips the fragment, but an empty list still shows it; the list is also kept
        // in farmingTimes.
        List<FarmLandBean.FarmingTimeDTOsBean> farmingTimeDTOs = farmLand.getFarmingTimeDTOs();
        if (farmingTimeDTOs != null) {
            this.farmingTimes = farmingTimeDTOs;
            showIntervalFragment();//田间管理作业进度Fragment
        }
    }

    //显示田间进度Fragment
    private void showIntervalFragment() {
        // commitAllowingStateLoss lets this commit run from the network callback even after the
        // activity state has been saved. The isAdded branch matters on reload, since adding the
        // same fragment instance twice makes the FragmentManager throw.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (intervalFragment.isAdded()) {
            fragmentTransaction.show(intervalFragment).commitAllowingStateLoss();
        } else {
            fragmentTransaction
                    .add(R.id.fl_crop_interval, intervalFragment)
                    .show(intervalFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Both the add-record row and its text open AddFarmingNotepadFragment inside
     * SingleFragmentActivity, passing the loaded plot under "value" with request code 1024. The
     * plan button opens ActivityPlantPlan without extras.
     */
    @OnClick({ R.id.ll_addEdit, R.id.tv_addEdit,R.id.btn_plant_plan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_addEdit:
            case R.id.ll_addEdit:
                if (farmLand != null) {//日填写记录页面
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("value", farmLand);
                    SingleFragmentActivity.startForResult(this, AddFarmingNotepadFragment.class.getName(), bundle, 1024);
                }
                break;
            case R.id.btn_plant_plan:
                startActivity(new Intent(getActivity(), ActivityPlantPlan.class));
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


}
