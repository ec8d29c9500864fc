/*
 * Lists the farming tasks that can be planned for one plant-management entry and lets the user
 * remove them. initView reads the entry from the host activity's intent, attaches a
 * FixedPeriodFarmingAdapter over farmingItems, and adds a header. initData creates the repository
 * and fetches the tasks with prepareAddPlan, using the entry's plant id and massif id. Tapping a
 * row's tv_review child deletes that task by id through deletePlan and then fetches the list
 * again.
 */
package com.calnelia.dcpro.view.impl.me.farmer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.me.farmer.FixedPeriodFarmingAdapter;
import com.calnelia.dcpro.api.FarmRepository;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.farm.CropPlanBean;
import com.calnelia.dcpro.bean.farm.PlantPlanDto;
import com.calnelia.dcpro.widget.recycler.decoration.DividerDecoration;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.logging.Logger;
import dc.framework.utils.StringUtils;
import dc.framework.utils.SysUtils;

import java.util.ArrayList;

//添加种植计划
public class AddPlantPlanFragment extends BaseNoLazyFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Created once and kept, so a later setupRecyclerView reuses the same adapter.
     */
    FixedPeriodFarmingAdapter adapter;
    private FarmRepository planService;
    /**
     * Replaced by each successful fetch and handed to the adapter, so row positions index this
     * list.
     */
    private ArrayList<PlantPlanDto.FarmingDTOListBean> farmingItems = new ArrayList<>();
    /**
     * Stays null when no "value" extra is found, which makes loadFarmingItems return without a
     * request.
     */
    private String massifId;
    private String plantId;
    private CropPlanBean.ProPlantManageDTOsBean plantManage;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private View headerView;

    @Override
    protected int setLayoutId() {
        return R.layout.title_recycler_layout;
    }

    @Override protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        mToolbarTitle.setText(R.string.add_plant_plan_act_text);
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter must exist before addHeader, because addHeader attaches the header only when
        // it does.
        loadArguments();
        setupRecyclerView();
        addHeader();
    }

    /**初始化数据*/
    @Override
    protected void initData() {
        super.initData();
        ensureService();
        loadFarmingItems();

    }

    private void ensureService() {
        if (planService == null) {
            planService = new FarmRepository();
        }
    }
    //加载承载的数据

    private void loadArguments() {
        // Reads the host activity's intent rather than this fragment's arguments, so the entry
        // must be under "value" in the extras that started the activity.
        Intent intent = getActivity().getIntent();
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            if (bundle.containsKey("value")) {
                plantManage = (CropPlanBean.ProPlantManageDTOsBean) bundle.getSerializable("value");
                if (plantManage != null) {
                    // The ids are turned into strings here because the repository calls take
                    // string arguments.
                    plantId = String.valueOf(plantManage.getId());
                    massifId = String.valueOf(plantManage.getMassifId());
                }
            }
        }

    }
//设置RecyclerView
    private void setupRecyclerView() {
        // A 5dp gap, converted to pixels, is used for both divider parameters.
        int padding = SysUtils.dip2px(getActivity(),5);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerDecoration(padding, padding));

        if (adapter == null) {
            adapter = new FixedPeriodFarmingAdapter(farmingItems);
        }
        mRecyclerView.setAdapter(adapter);
        // Child-view taps in the rows are routed to onItemChildClick.
        adapter.setOnItemChildClickListener(this);
    }
//给RecyclerView设置头部
    private void addHeader() {
        headerView=View.inflate(getActivity(), R.layout.fm_add_plant_plan_header,null);
        if(adapter!=null){
            adapter.setHeaderView(headerView);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only tv_review taps act; other child ids are ignored.
        switch (view.getId()) {
            case R.id.tv_review:
                reviewItem(position);
                break;
        }
    }

    private void reviewItem(int position) {
        PlantPlanDto.FarmingDTOListBean farmingDto = farmingItems.get(position);

        LoadingSubscriber subscriber = new LoadingSubscriber(getActivity()) {
            @Override protected void _onNext(Object o) {
                //刷新列表
                loadFarmingItems();
            }
        };

        // On success the list is fetched again, so the deleted task disappears. Failures are
        // handled by LoadingSubscriber's default error path, and the list stays as it was.
        RxHelper.toSubscribe(planService.deletePlan(String.valueOf(farmingDto.getId())), subscriber, true);

    }

    private void loadFarmingItems() {
        // Without both ids no request is sent and the list stays empty.
        if (StringUtils.isEmpty(plantId) || StringUtils.isEmpty(massifId)) {
            return;
        }
        LoadingSubscriber subscriber = new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object cls) {
                // Results of any other type are ignored.
                if (cls instanceof PlantPlanDto) {
                    PlantPlanDto planDto = (PlantPlanDto) cls;
                    farmingItems = planDto.getFarmingDTOList();
                    if (farmingItems != null) {
                        Logger.log("size() :" + farmingItems.size());
                        //更新列表
                        adapter.setNewData(farmingItems);
                    }
                }

            }
        };

        RxHelper.toSubscribe(planService.prepareAddPlan(plantId, massifId), subscriber, false);
    }

}
