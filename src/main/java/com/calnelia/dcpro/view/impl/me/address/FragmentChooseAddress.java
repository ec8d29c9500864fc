/*
 * Lets the user pick a province, then a city, then an area, from three stacked lists that are
 * filled one level at a time from AppApi.queryRegions. A click on an item stores that region in
 * selectedRegions under its level key, moves currentLevel on and requests the region's children.
 * onRegionsLoaded then routes the answer by currentLevel into the next list and leaves only that
 * list visible. Picking an area, or reaching a level whose child list is empty, hands the
 * collected map back with result code 1001 and finishes the host activity.
 */
package com.calnelia.dcpro.view.impl.me.address;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.me.address.ChooseRegionAdapter;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.me.address.Region;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

import java.util.HashMap;
import java.util.List;

public class FragmentChooseAddress extends BaseNoLazyFragment {

    /**
     * These keys serve both as values of currentLevel and as keys of selectedRegions.
     * FragmentCompileAddress reads the returned map with the same three strings.
     */
    private static final String PROVINCE_KEY = "province";
    private static final String CITY_KEY = "city";
    private static final String AREA_KEY = "area";
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.province)
    RecyclerView mProvince;
    @BindView(R.id.city)
    RecyclerView mCity;
    @BindView(R.id.area)
    RecyclerView mArea;

    private AppApi regionRepository;

    /**
     * Parent id of the most recent request, overwritten on each loadRegions call.
     */
    private String parentId;

    /**
     * Regions chosen so far, at most one per level key; a later choice at the same level replaces
     * the earlier one.
     */
    private HashMap<String, Region> selectedRegions;

    /**
     * Level that the next loaded list belongs to. onRegionsLoaded switches on it, so it must be
     * set before loadRegions is called.
     */
    private String currentLevel;

    private ChooseRegionAdapter provinceAdapter;
    private ChooseRegionAdapter cityAdapter;
    private ChooseRegionAdapter areaAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_choose_address;
    }

    @Override
    protected void initView() {
        super.initView();

        selectedRegions = new HashMap<>();
        // Starting at the province level makes the first load in initData fill the province list.
        currentLevel = PROVINCE_KEY;

        // At first only the province list is shown. onRegionsLoaded toggles the three lists as the
        // user moves down a level.
        mProvince.setVisibility(View.VISIBLE);

        provinceAdapter = new ChooseRegionAdapter(R.layout.item_choose_region);
        mProvince.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mProvince.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mProvince.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Set before the request so that its answer is routed to the city list.
                currentLevel = CITY_KEY;
                Region region = (Region)adapter.getItem(position);
                loadRegions(region.regionId);
                selectedRegions.put(PROVINCE_KEY, region);
            }
        });

        cityAdapter = new ChooseRegionAdapter(R.layout.item_choose_region);
        mCity.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mCity.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mCity.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Set before the request so that its answer is routed to the area list.
                currentLevel = AREA_KEY;
                Region region = (Region)adapter.getItem(position);
                loadRegions(region.regionId);
                selectedRegions.put(CITY_KEY, region);
            }
        });

        areaAdapter = new ChooseRegionAdapter(R.layout.item_choose_region);
        mArea.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mArea.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mArea.setAdapter(areaAdapter);
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Area is the last level, so no further request is made. The full map is returned
                // at once and the host activity closes.
                Region region = (Region)adapter.getItem(position);
                selectedRegions.put(AREA_KEY, region);
                returnSelectedRegions();
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        regionRepository = new AppApi();

        // The initial load uses parent id "1". Because currentLevel is PROVINCE_KEY, its result
        // fills the province list.
        loadRegions("1");
    }

    /**
     * Requests the children of parentId and passes the list to onRegionsLoaded. Which list
     * receives it is decided there by currentLevel, not here.
     */
    public void loadRegions(String parentId) {
        this.parentId = parentId;
        RxHelper.toSubscribe(regionRepository.queryRegions(parentId),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        // The payload is cast without a check, so queryRegions must emit a List of
                        // Region.
                        onRegionsLoaded((List<Region>)o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }, true);
    }

    /**
     * Appends the loaded list to the adapter for currentLevel and makes that list the only visible
     * one.
     */
    public void onRegionsLoaded(List<Region> regionList) {
        switch (currentLevel) {
            case PROVINCE_KEY:
                provinceAdapter.addData(regionList);
                currentLevel = PROVINCE_KEY;
                break;
            case CITY_KEY:
                mProvince.setVisibility(View.GONE);
                mCity.setVisibility(View.VISIBLE);
                mArea.setVisibility(View.GONE);

                // A province with no cities ends the choice early. For example, if the city list
                // for the picked province comes back empty, the returned map holds only the
                // "province" entry.
                if (regionList.size() <= 0) {
                    returnSelectedRegions();
                    getActivity().finish();
                }
                cityAdapter.addData(regionList);
                currentLevel = CITY_KEY;
                break;
            case AREA_KEY:
                mProvince.setVisibility(View.GONE);
                mCity.setVisibility(View.GONE);
                mArea.setVisibility(View.VISIBLE);
                // A city with no areas ends the choice in the same way, returning only the
                // "province" and "city" entries.
                if (regionList.size() <= 0) {
                    returnSelectedRegions();
                    getActivity().finish();
                }
                areaAdapter.addData(regionList);
                currentLevel = AREA_KEY;
                break;
            default: break;
        }
    }

    /**
     * Stores the selection map under the "region" extra with result code 1001, which
     * FragmentCompileAddress checks together with request 1002. It does not finish the activity,
     * so every caller does that itself.
     */
    public void returnSelectedRegions() {
        Intent addressIntent = new Intent();
        addressIntent.putExtra("region", selectedRegions);
        getActivity().setResult(1001, addressIntent);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.choose_address);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }
}
