/*
 * Shows a summary of the user's farm and links to four management screens. Setup runs through the
 * base class hooks: initView hides the content behind a loading view, and initData creates the
 * repository, reads the farm type names and calls loadFarmHome. That request fills the labels
 * through showFarmHome and marks the loading view as successful. On failure it either shows an
 * error state whose reload callback repeats the request, or, for one specific server message,
 * opens UnApproveFarmActivity and closes this screen. Clicks on the four rows all go through
 * onViewClicked.
 */
package com.calnelia.dcpro.view.impl.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.FarmRepository;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.farm.FarmHomeDto;
import com.calnelia.dcpro.view.impl.circle.PersonManageActivity;
import com.calnelia.dcpro.view.impl.me.certification.UnApproveFarmActivity;
import com.calnelia.dcpro.view.impl.me.farmer.ActivityPlantPlan;
import com.calnelia.dcpro.view.impl.me.farmer.CropManageActivity;
import com.calnelia.dcpro.view.impl.me.farmer.PlotManageActivity;
import com.calnelia.dcpro.widget.loading.Loading;
import com.calnelia.dcpro.widget.loading.OnLoadingListener;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

public class FarmManagerActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_farmer_name)
    TextView mTvFarmerName;
    @BindView(R.id.tv_farm_name)
    TextView mTvFarmName;
    @BindView(R.id.tv_person_num)
    TextView mTvPersonNum;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_farm_type)
    TextView mTvFarmType;
    @BindView(R.id.tv_plot_num)
    TextView mTvPlotNum;
    @BindView(R.id.ll_plot)
    LinearLayout mLlPlot;
    @BindView(R.id.tv_plant_plan)
    TextView mTvPlantPlan;
    @BindView(R.id.ll_plant_plan)
    LinearLayout mLlPlantPlan;
    @BindView(R.id.tv_person_manager)
    TextView mTvPersonManager;
    @BindView(R.id.ll_person_manager)
    LinearLayout mLlPersonManager;
    @BindView(R.id.tv_crop_manager)
    TextView mTvCropManager;
    @BindView(R.id.ll_crop_manager)
    LinearLayout mLlCropManager;
    @BindView(R.id.loading_view)
    Loading mLoading;
    @BindView(R.id.ll_container)
    LinearLayout mContainer;

    /**
     * Created once in initRepository and reused by every reload.
     */
    private FarmRepository farmHomeRepository;
    /**
     * Holds the last farm summary received; it is written only when the response is a FarmHomeDto.
     */
    private FarmHomeDto farmHome;
    /**
     * Farm type names from the farmType array resource, indexed by the numeric farm type in the
     * response; they must be loaded before any response is shown.
     */
    private String[] farmTypes;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_farm_manager;
    }

    @Override
    protected int setToolBarLayoutId() {
        // Returns zero, while the toolbar itself is bound from this activity's own layout as
        // toolbar_container.
        return 0;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Passes the bound toolbar to the immersion bar prepared by the base class, then applies
        // the settings with init().
        mImmersionBar.titleBar(mToolbar)
                .init();
    }

    @Override
    protected void initToolBar(Toolbar toolbar) {
        super.initToolBar(toolbar);
        mToolbarTitle.setText(R.string.farm_manager_text);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        // The back arrow behaves like the system back button.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * All four rows share this handler, and the clicked row's id picks the screen to open. Each
     * case breaks, so one click starts exactly one screen.
     */
    @OnClick({R.id.ll_plot, R.id.ll_plant_plan, R.id.ll_person_manager, R.id.ll_crop_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_plot:
                showActivity(PlotManageActivity.class);
                break;
            case R.id.ll_plant_plan:
                startActivity(new Intent(getActivity(),ActivityPlantPlan.class));
                break;
            case R.id.ll_person_manager:
                showActivity(PersonManageActivity.class);
                break;
            case R.id.ll_crop_manager:
                showActivity(CropManageActivity.class);
                break;
        }
    }


    @Override
    protected void initView() {
        super.initView();
        initLoadingView();
    }

    private void initLoadingView() {
        // Content starts hidden so empty labels never show before the first response arrives.
        mContainer.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
        mLoading.setOnLoadingListener(new OnLoadingListener() {
            @Override
            public void onReload() {
                // Retrying repeats the same request with the existing repository.
                loadFarmHome();
            }

            @Override
            public void onSuccess() {
                // Swaps the loading view for the filled content.
                mContainer.setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.GONE);
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Order matters: the repository must exist before loadFarmHome uses it, and farmTypes must
        // be loaded before the response reaches showFarmHome.
        initRepository();
        initFarmTypes();
        loadFarmHome();
    }

    private void initFarmTypes() {
        farmTypes = getResources().getStringArray(R.array.farmType);
    }

    private void initRepository() {
        if (farmHomeRepository == null) {
            farmHomeRepository = new FarmRepository();
        }
    }

    private void loadFarmHome() {
        RxHelper.toSubscribe(farmHomeRepository.fetchFarmHome(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // Success is signalled before the type check, so a response of another type still
                // ends loading but leaves the labels unfilled.
                mLoading.showSuccess();
                if (o instanceof FarmHomeDto) {
                    farmHome = (FarmHomeDto) o;
                    showFarmHome(farmHome);
                }
            }

            @Override
            protected void _onError(String message) {
                // A response carrying this exact message sends the user to UnApproveFarmActivity.
                // finish() then removes this screen, so pressing back does not return to it
                // unloaded.
                if (message.equals("没有农场信息")) {
                    showActivity(UnApproveFarmActivity.class);
                    finish();
                } else {
                    // Any other error gets the base subscriber's handling and then the loading
                    // view's error state; the listener's onReload re-runs the request.
                    super._onError(message);
                    mLoading.showError();
                }
            }
        }, false);
    }

    private void showFarmHome(FarmHomeDto farmHomeDto) {
        // A null DTO leaves every label as it was.
        if (farmHomeDto != null) {
            mTvFarmerName.setText(farmHomeDto.getFarmerName());
            mTvFarmName.setText(farmHomeDto.getFarmName());
            mTvPersonNum.setText(String.valueOf(farmHomeDto.getFarmPeopleCount()));
            mTvAddress.setText(farmHomeDto.getFarmAddress());
            // The farm type is converted with Integer.valueOf and used as an array index, so type
            // 2 shows farmTypes[2]. A value outside the array's range throws.
            mTvFarmType.setText(farmTypes[Integer.valueOf(farmHomeDto.getFarmType())]);

            // Each row label is its title string followed by the count between the bracket
            // strings, joined with no spaces. For example, a massif count of 5 yields title + left
            // bracket + "5" + right bracket.
            mTvPlotNum.setText(getString(R.string.plot_manage_text) + getString(R.string.left_bracket_text)
                    + farmHomeDto.getMassifCount() + getString(R.string.right_bracket_text));

            mTvPlantPlan.setText(getString(R.string.plant_plan) + getString(R.string.left_bracket_text)
                    + farmHomeDto.getPlanCount() + getString(R.string.right_bracket_text));

            // The person count appears both here and in mTvPersonNum above.
            mTvPersonManager.setText(getString(R.string.person_manage_text) + getString(R.string.left_bracket_text)
                    + farmHomeDto.getFarmPeopleCount() + getString(R.string.right_bracket_text));

            mTvCropManager.setText(getString(R.string.crop_manage_text) + getString(R.string.left_bracket_text)
                    + farmHomeDto.getCropsCount() + getString(R.string.right_bracket_text));
        }
    }
}
