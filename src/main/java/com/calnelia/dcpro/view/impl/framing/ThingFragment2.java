/*
 * A home tab that shows a weather header above a single list, which switches between farmland,
 * activity and farmer records. initView sets up the loading overlay, three empty views and three
 * adapters. initData shows the loading state, reads a cached city name from Hawk, requests the
 * weather and loads the farmland list. A weather success reveals the content, and a weather error
 * shows the loading view's error state, whose retry requests the weather again. Tapping a tab
 * stores its id in selectedTab, attaches that tab's adapter, empties its data and fetches new
 * records from FarmRepository. Each response re-attaches its adapter only while its tab is still
 * the selected one, so a late reply for another tab does not replace the visible list.
 */
package com.calnelia.dcpro.view.impl.framing;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.thing.ActivityItemAdapter;
import com.calnelia.dcpro.adapter.thing.FarmerItemAdapter;
import com.calnelia.dcpro.adapter.thing.FarmlandItemAdapter;
import com.calnelia.dcpro.api.FarmRepository;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.farm.ActDetailDto;
import com.calnelia.dcpro.bean.me.PlotManageBean;
import com.calnelia.dcpro.bean.thing.FarmHomeInfo;
import com.calnelia.dcpro.bean.thing.FarmerInfo;
import com.calnelia.dcpro.bean.user.WeatherDto;
import com.calnelia.dcpro.widget.loading.Loading;
import com.calnelia.dcpro.widget.loading.LoadingListener;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.logging.Logger;

import java.util.ArrayList;

/**
 * Field bindings are filled in by ThingFragment2_ViewBinding, so every view field must be bound
 * before initView and the request callbacks use it.
 */
public class ThingFragment2 extends BaseNoLazyFragment {
    @BindView(R.id.thing_person)
    ImageView thingPerson;
    @BindView(R.id.date_and_week)
    TextView dateAndWeek;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.city_and_rain)
    TextView tvCityRain;
    @BindView(R.id.weather_top)
    RelativeLayout weatherTop;
    @BindView(R.id.weather_icon)
    ImageView weatherIcon;
    @BindView(R.id.lunar_calendar)
    TextView lunarCalendar;
    @BindView(R.id.wind)
    TextView wind;
    @BindView(R.id.farm_land)
    RelativeLayout farmLand;
    @BindView(R.id.activity)
    RelativeLayout activity;
    @BindView(R.id.farmer_activity)
    RelativeLayout farmerActivity;
    @BindView(R.id.thing_recycle_view)
    RecyclerView mRecyclerView;


    @Override
    protected int setLayoutId() {
        return R.layout.fm_thing;
    }

    @Override
    protected void initView() {
        super.initView();
        setupLoading();
        inflateEmptyViews();
        setupAdapters();
    }

    @OnClick({R.id.activity, R.id.farm_land, R.id.farmer_activity})
    public void onViewClicked(View view) {
        // selectedTab is set before the request starts, so the response handlers can tell whether
        // their tab is still the one showing.
        selectedTab = view.getId();
        switch (view.getId()) {
            case R.id.activity:
                // bindToRecyclerView both attaches the adapter and records the RecyclerView inside
                // it; once the adapter exists, the else branch only re-attaches it.
                if (activityAdapter == null) {
                    activityAdapter = new ActivityItemAdapter(getActivity(), R.layout.layout_activity_item);
                    activityAdapter.bindToRecyclerView(mRecyclerView);
                } else {
                    mRecyclerView.setAdapter(activityAdapter);
                }
                // The adapter's list is emptied in place before the reload, so rows from an
                // earlier visit to this tab are not kept alongside the new ones.
                activityAdapter.getData().clear();
                loadActivities();
                break;
            case R.id.farm_land:
                if (farmlandAdapter == null) {
                    farmlandAdapter = new FarmlandItemAdapter(getActivity(), R.layout.layout_farmland_item);
                    farmlandAdapter.bindToRecyclerView(mRecyclerView);
                } else {
                    mRecyclerView.setAdapter(farmlandAdapter);
                }
                farmlandAdapter.getData().clear();
                loadFarmlands();
                break;
            case R.id.farmer_activity:
                if (farmerAdapter == null) {
                    farmerAdapter = new FarmerItemAdapter(getActivity(), R.layout.layout_farmer_item);
                    farmerAdapter.bindToRecyclerView(mRecyclerView);
                } else {
                    mRecyclerView.setAdapter(farmerAdapter);
                }
                farmerAdapter.getData().clear();
                loadFarmers();
                break;
            default:
                break;
        }
    }

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.loading_view)
    Loading loading;

    private void setupLoading() {
        // The content stays hidden and the loading view stays on top until the listener's
        // onSuccess swaps them.
        llContent.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRetry() {
                // A retry only requests the weather again; the lists are left as they are.
                refreshWeather();
            }

            @Override
            public void onSuccess() {
                llContent.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onEmpty() {

            }
        });
    }

    private FarmerItemAdapter farmerAdapter;
    private ActivityItemAdapter activityAdapter;
    private FarmlandItemAdapter farmlandAdapter;
    /**
     * The default is farm_land, which matches initData loading the farmland list first. This lets
     * that first response attach farmlandAdapter.
     */
    private int selectedTab = R.id.farm_land;

    /**
     * All three adapters are created here without being attached; the first one appears when the
     * farmland response or a tab click sets it on the RecyclerView.
     */
    private void setupAdapters() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (farmerAdapter == null) {
            farmerAdapter = new FarmerItemAdapter(getActivity(), R.layout.layout_farmer_item);
            farmerAdapter.openLoadAnimation(2);
        }
        farmerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        if (activityAdapter == null) {
            activityAdapter = new ActivityItemAdapter(getActivity(), R.layout.layout_activity_item);
            activityAdapter.openLoadAnimation(2);
        }
        activityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        if (farmlandAdapter == null) {
            farmlandAdapter = new FarmlandItemAdapter(getActivity(), R.layout.layout_farmland_item);
            farmlandAdapter.openLoadAnimation(2);
        }
        farmlandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes farmlandAdapter's own data, and the chosen record's massif
                // id is what PlotDetailActivity receives.
                PlotManageBean.RecordListBean bean = farmlandAdapter.getData().get(position);
                if (bean != null) {
                    showActivity(PlotDetailActivity.class, bean.getMassifId());
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading state is shown before any request starts, so the content stays covered until
        // the weather response arrives.
        loading.showLoading();
        // The repositories must exist before refreshWeather and loadFarmlands, which use them
        // without checking.
        initRepositories();
        loadCityName();
        refreshWeather();
        loadFarmlands();
    }

    private FarmHomeInfo farmHomeInfo;

    private FarmRepository farmRepository;
    private UserRepository weatherRepository;

    private void initRepositories() {
        if (farmRepository == null) {
            farmRepository = new FarmRepository();
        }
        if (weatherRepository == null) {
            weatherRepository = new UserRepository();
        }
    }

    String cityName;

    private void loadCityName() {
        // The city name is read only when Hawk already holds it; otherwise cityName stays null and
        // that null goes to getWeather.
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_Current_CityName_Key")) {
            cityName = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Current_CityName_Key");
        }
    }

    private void refreshWeather() {
        requestWeather();
    }

    private void requestWeather() {
        Logger.e2("place:" + cityName);
        RxHelper.toSubscribe(weatherRepository.getWeather(cityName), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // showSuccess runs before the type check, so any response, even one that is not a
                // WeatherDto, reveals the content.
                loading.showSuccess(); //请求成功
                if (o instanceof WeatherDto) {
                    WeatherDto bean = (WeatherDto) o;
                    showWeather(bean);
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // A failed weather request puts the loading view in its error state, and that is
                // where the retry above comes from.
                loading.showError();
            }
        }, false);
    }

    private void showWeather(WeatherDto bean) {
        if (bean != null) {
            // Date and weekday are joined with no separator, and so are city and weather text on
            // the third line.
            dateAndWeek.setText(bean.getDate() + bean.getWeek());
            // The temperature symbol comes from a string resource and is appended to the raw
            // temperature value.
            tvTemp.setText(bean.getTemp() + getString(R.string.temperature_symbol_text));
            tvCityRain.setText(bean.getCity() + bean.getWeather());
        }
    }

    private void loadFarmlands() {
        RxHelper.toSubscribe(farmRepository.fetchPlotManage(),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        // Reattaches the farmland list on every response, including the first load
                        // started from initData, while the farmland tab is the selected one.
                        if (selectedTab == R.id.farm_land) {
                            mRecyclerView.setAdapter(farmlandAdapter);
                        }
                        if (o instanceof PlotManageBean) {
                            PlotManageBean farmLandBean = (PlotManageBean) o;
                            ArrayList<PlotManageBean.RecordListBean> list = farmLandBean.getRecordList();
                            // A null or empty record list shows emptyFarmlandView instead of
                            // calling setNewData with no rows.
                            if (list == null || list.size() == 0) {
                                farmlandAdapter.setEmptyView(emptyFarmlandView);
                            } else {
                                farmlandAdapter.setNewData(list);
                            }
                        } else {
                            // A response of any other type is treated the same as an empty list.
                            farmlandAdapter.setEmptyView(emptyFarmlandView);
                        }
                    }
                }, false);
    }

    private View emptyFarmlandView;
    private View emptyFarmerView;
    private View emptyActivityView;

    private void inflateEmptyViews() {
        // Three separate copies of the same layout are inflated because one View can have only one
        // parent, and each adapter needs its own empty view.
        emptyFarmlandView = getActivity().getLayoutInflater().inflate(R.layout.empty_plot_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyFarmerView = getActivity().getLayoutInflater().inflate(R.layout.empty_plot_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyActivityView = getActivity().getLayoutInflater().inflate(R.layout.empty_plot_layout, (ViewGroup) mRecyclerView.getParent(), false);
    }

    private void loadActivities() {
        RxHelper.toSubscribe(farmRepository.fetchActivityDetail(),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        // As with farmlands, the activity adapter is put back on the list only if
                        // the activity tab is still selected when the reply arrives.
                        if (selectedTab == R.id.activity) {
                            mRecyclerView.setAdapter(activityAdapter);
                        }
                        if (o instanceof ActDetailDto) {
                            ActDetailDto dto = (ActDetailDto) o;
                            ArrayList<ActDetailDto.RecordListBean> list = dto.getRecordList();
                            if (list == null || list.size() == 0) {
                                activityAdapter.setEmptyView(emptyActivityView);
                            } else {
                                activityAdapter.setNewData(list);
                            }
                        } else {
                            // A response that is not an ActDetailDto falls back to the activity
                            // empty view.
                            activityAdapter.setEmptyView(emptyActivityView);
                        }
                    }
                }, false);
    }

    private void loadFarmers() {
        RxHelper.toSubscribe(farmRepository.fetchPeopleDetail(),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        // The farmer adapter is re-attached only while the farmer tab is selected;
                        // its data is still updated in either case.
                        if (selectedTab == R.id.farmer_activity) {
                            mRecyclerView.setAdapter(farmerAdapter);
                        }
                        if (o instanceof FarmerInfo) {
                            FarmerInfo dto = (FarmerInfo) o;
                            ArrayList<FarmerInfo.RecordListBean> list = dto.getRecordList();
                            if (list == null || list.size() == 0) {
                                farmerAdapter.setEmptyView(emptyFarmerView);
                            } else {
                                farmerAdapter.setNewData(list);
                            }
                        } else {
                            // A response that is not a FarmerInfo shows the farmer empty view.
                            farmerAdapter.setEmptyView(emptyFarmerView);
                        }
                    }
                }, false);
    }

}
