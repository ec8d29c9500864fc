/*
 * Shows the farming plans of one planting record and lets the user add a plan or remove one.
 * initData reads a serialized FarmLandBean from the intent extra "value" and takes the plant id
 * and plot id from its planting-management part. It then asks FarmRepository.prepareAddPlan for
 * the plan list and puts that list in a FixedPeriodFarmingAdapter. The response handler uses the
 * adapter built in setupRecyclerView, so the views must be set up before a response arrives.
 * Tapping a row's tv_review view sends that plan's id to deletePlan and then reloads the list. The
 * add button opens AddFarmingFragment inside a SingleFragmentActivity and passes it the plant id.
 */
package com.calnelia.dcpro.view.impl.framing;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.me.farmer.FixedPeriodFarmingAdapter;
import com.calnelia.dcpro.api.FarmRepository;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.farm.FarmLandBean;
import com.calnelia.dcpro.bean.farm.PlantPlanDto;
import com.calnelia.dcpro.core.SingleFragmentActivity;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.logging.Logger;
import dc.framework.utils.StringUtils;

import java.util.ArrayList;

/**
 * Implements the adapter's child-click callback so that buttons inside each row report back to
 * this screen.
 */
public class RegularIntervalFarmingActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_regular_interval_farming;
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
        mToolbarTitle.setText(R.string.regular_interval_farming_text);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow goes through the normal back handling, so it acts the
                // same as the system back button.
                getActivity().onBackPressed();
            }
        });
    }

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    @Override
    protected void initView() {
        super.initView();
        setupRecyclerView();
        setupEmptyView();
    }

    /**
     * The adapter is built over farmingList, which is the empty list from its field initializer at
     * first; later responses replace its rows through setNewData.
     */
    private FixedPeriodFarmingAdapter adapter;

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // The field initializer of farmingList has already run when the object was constructed, so
        // the adapter never receives null here.
        if (adapter == null) {
            adapter = new FixedPeriodFarmingAdapter(farmingList);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    private View emptyView;

    private void setupEmptyView() {
        if (emptyView == null) {
            // The view is inflated against the list's parent to get layout params, but
            // attachToRoot is false, so only the adapter places it.
            emptyView = getLayoutInflater().inflate(R.layout.item_crop_empty, (ViewGroup) recyclerView.getParent(), false);
        }
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
        super.initData();
        // The order matters. loadFarmLand fills plantId and massifId, and initRepository creates
        // the repository, before loadFarmingPlans uses both; without the ids it returns early.
        loadFarmLand();
        initRepository();
        loadFarmingPlans();
    }

    private FarmLandBean farmLand;
    private String plantId, massifId;

    //序列化数据。
    private FarmLandBean.ProPlantManageDTOBean plantManage;

    private void loadFarmLand() {
        try {
            // If the extra is missing, farmLand is null and the next line throws. The catch only
            // logs, so plantId and massifId stay null, the add button does nothing and no plans
            // are loaded.
            farmLand = (FarmLandBean) getIntent().getSerializableExtra("value");
            plantManage = farmLand.getProPlantManageDTO();
            if (this.plantManage != null && !StringUtils.isEmpty(String.valueOf(plantManage.getId()))) {
                plantId = String.valueOf(plantManage.getId());
                massifId = String.valueOf(plantManage.getMassifId());
            }
        } catch (Exception e) {
            Logger.e2(RegularIntervalFarmingActivity.class.getSimpleName() + "bean 解析出错");
        }
    }

    @OnClick(R.id.ll_add)
    public void onViewClicked() {
        // Adding needs both the bean and a plant id; otherwise the tap is ignored.
        if (farmLand == null || StringUtils.isEmpty(plantId)) {
            return;
        }
        Bundle bundle = new Bundle();
        // The plant id goes to the next screen as a String under the same "value" key that this
        // screen reads its own bean from.
        bundle.putSerializable("value", this.plantId);
        SingleFragmentActivity.start(this, AddFarmingFragment.class.getName(), bundle);
    }

    private FarmRepository farmingRepository;

    private void initRepository() {
        if (farmingRepository == null) {
            farmingRepository = new FarmRepository();
        }
    }

    private void loadFarmingPlans() {
        // Both ids are required by prepareAddPlan; if either is missing, nothing is requested and
        // the empty view stays.
        if (StringUtils.isEmpty(plantId) || StringUtils.isEmpty(massifId)) {
            return;
        }
        RxHelper.toSubscribe(farmingRepository.prepareAddPlan(plantId, massifId), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                if (o instanceof PlantPlanDto) {
                    PlantPlanDto plantPlanBean = (PlantPlanDto) o;
                    // farmingList is replaced with the server list so that reviewItem's position
                    // lookups index the same rows the adapter shows.
                    farmingList = plantPlanBean.getFarmingDTOList();
                    Logger.e2("size() :" + (farmingList == null ? 0 : farmingList.size()));
                    if (farmingList != null) {
                        adapter.setNewData(farmingList);
                    } else {
                        // When the response carries no list, the adapter keeps whatever rows it
                        // already has; only the empty view is set again.
                        adapter.setEmptyView(emptyView);
                    }
                }
            }
        }, false);
    }

    private ArrayList<PlantPlanDto.FarmingDTOListBean> farmingList = new ArrayList<>();

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the tv_review view inside a row do anything.
        if (view.getId() == R.id.tv_review) {
            reviewItem(position);
        }
    }

    private void reviewItem(int position) {
        // The position refers to farmingList, which is the same list last passed to setNewData.
        PlantPlanDto.FarmingDTOListBean item = farmingList.get(position);
        RxHelper.toSubscribe(farmingRepository.deletePlan(String.valueOf(item.getId())),
                new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        // After the delete succeeds, the whole list is fetched again so the rows
                        // match the server.
                        loadFarmingPlans();
                    }
                }, true);
    }

}
