/*
 * Shows a farm-work home screen with a weather header and one RecyclerView that switches among
 * farmland, activity and farmer lists. initView wires the three tab views to onClick and sets a
 * vertical layout manager. It then runs loadData, which parses the embedded mockJson into a
 * FarmHomeInfo, before the header texts read its weather fields, so loadData must run first. Each
 * tab click creates its adapter on first use, binds or reattaches it to the shared list and
 * empties its data. initView ends by clicking the farmland tab so that tab starts selected.
 */
package com.calnelia.dcpro.view.impl.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.thing.ActivityItemAdapter;
import com.calnelia.dcpro.adapter.thing.FarmerItemAdapter;
import com.calnelia.dcpro.adapter.thing.FarmlandItemAdapter;
import com.calnelia.dcpro.base.BaseLazyFragment;
import com.calnelia.dcpro.bean.thing.ActivityInfo;
import com.calnelia.dcpro.bean.thing.FarmHomeInfo;
import com.calnelia.dcpro.bean.thing.FarmLandInfo;
import com.calnelia.dcpro.bean.thing.FarmerInfo;
import com.calnelia.dcpro.bean.thing.WeatherInfo;

//农事
public class ThingFragment extends BaseLazyFragment implements View.OnClickListener {



    /**
     * The one list view shared by all three tabs; only the adapter attached to it changes when the
     * tab changes.
     */
    @BindView(R.id.thing_recycle_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.date_and_week)//时间 星期
            TextView mTxtDateAndWeek;

    @BindView(R.id.city_and_rain)//城市 雨
            TextView mTxtCityAndRain;

    @BindView(R.id.lunar_calendar)//农历
            TextView mTxtLunarCalendar;

    @BindView(R.id.wind)//风向
            TextView mTxtWind;


    /**
     * The three tab views; their ids are the cases dispatched in onClick.
     */
    @BindView(R.id.farm_land)
    View mLayoutFarmLand;

    @BindView(R.id.activity)
    View mLayoutActivity;

    @BindView(R.id.farmer_activity)
    View mLayoutFarmerActivity;



    /**
     * Created and filled by loadData; initView reads its mWeather right afterwards, so it has no
     * value until loadData has run.
     */
    private FarmHomeInfo farmHome;

    /**
     * Each adapter is built on the first click of its tab and then kept, so returning to a tab
     * reuses the same adapter object.
     */
    private FarmlandItemAdapter farmlandAdapter;

    private ActivityItemAdapter activityAdapter;

    private FarmerItemAdapter farmerAdapter;

    /**
     * The layout inflated by the base class; it must contain every id bound in this fragment.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.fm_thing;
    }

    @Override
    protected void initView() {
        super.initView();




        // All three tabs share this fragment as their listener, and onClick tells them apart by
        // view id.
        mLayoutFarmLand.setOnClickListener(this);
        mLayoutActivity.setOnClickListener(this);
        mLayoutFarmerActivity.setOnClickListener(this);



        // A vertical, non-reversed layout that stays in place for whichever adapter is attached
        // later.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));

        // Must run before the header lines below, because they dereference farmHome.mWeather.
        loadData();
        //加载天气数据
        mTxtDateAndWeek.setText(farmHome.mWeather.nowDate + "  " +farmHome.mWeather.week);
        mTxtCityAndRain.setText(farmHome.mWeather.city + "  " + farmHome.mWeather.rain);
        // Unlike the other header fields, the lunar value gets a constant string prefix before the
        // parsed text.
        mTxtLunarCalendar.setText("\u0169\ufffd\ufffd" + farmHome.mWeather.lunarCalendar);
        mTxtWind.setText(farmHome.mWeather.wind);
        //默认选中农田活动
        mLayoutFarmLand.performClick();
    }

    @Override
    protected void initData() {
       // Data is loaded in initView instead, so this adds nothing beyond the base class.
       super.initData();

    }
    /**
     * Builds farmHome from mockJson. The outer object is parsed once, and its detail value is
     * parsed again for each section: weatherVo into a WeatherInfo, and farmVoList, activityVoList
     * and farmerVoList into lists of FarmLandInfo, ActivityInfo and FarmerInfo.
     */
    private void loadData(){
        // A new FarmHomeInfo is made on every call, so calling again replaces the earlier data
        // rather than merging with it.
        farmHome = new FarmHomeInfo();
        try {
            // getString on detail returns that nested object as JSON text, which is why each
            // section below parses it again before reading its own key.
            JSONObject object = JSON.parseObject(mockJson);
            // The weatherVo object becomes farmHome.mWeather, the source of every header text set
            // in initView.
            farmHome.mWeather = JSON.parseObject(JSON.parseObject(object.getString("detail"))
                    .getString("weatherVo"), WeatherInfo.class);
            // parseArray turns each array element into one FarmLandInfo in JSON order, giving two
            // items with the embedded data.
            farmHome.mFarmLandInfos = JSON.parseArray(JSON.parseObject(object.getString("detail"))
                    .getString("farmVoList"),FarmLandInfo.class);
            farmHome.mActivityInfos = JSON.parseArray(JSON.parseObject(object.getString("detail"))
                    .getString("activityVoList"),ActivityInfo.class);
            farmHome.mFarmerInfos = JSON.parseArray(JSON.parseObject(object.getString("detail"))
                    .getString("farmerVoList"),FarmerInfo.class);
            JSON.parseArray(JSON.parseObject(object.getString("detail"))
                   .getString("farmerVoList"));
        }catch (Exception e){

        }

    }

    /**
     * Every tab case follows the same steps. It creates the adapter once and attaches it with
     * bindToRecyclerView; otherwise it reattaches the cached adapter with setAdapter. It then
     * empties that adapter's data list so entries from an earlier selection do not build up.
     */
    @Override
    public void onClick(View view) {
            switch (view.getId()){
                case R.id.farm_land://农田活动
                    // First visit: the adapter is built with its own item layout and attached
                    // through bindToRecyclerView.
                    if (farmlandAdapter == null){
                        farmlandAdapter = new FarmlandItemAdapter(getActivity(),R.layout.layout_farmland_item);
                        farmlandAdapter.bindToRecyclerView(mRecyclerView);
                    }else {
                        // Later visits reattach the cached adapter, replacing whichever tab's
                        // adapter was showing.
                        mRecyclerView.setAdapter(farmlandAdapter);
                    }

                    //防止叠加加数据
                    farmlandAdapter.getData().clear();
                    break;
                case R.id.activity://活动
                    if (activityAdapter == null){
                        activityAdapter = new ActivityItemAdapter(getActivity(),R.layout.layout_activity_item);
                        activityAdapter.bindToRecyclerView(mRecyclerView);
                    }else {
                        mRecyclerView.setAdapter(activityAdapter);
                    }

                    // Cleared the same way as the other tabs, so a reselected activity list starts
                    // empty.
                    activityAdapter.getData().clear();
                    break;
                case R.id.farmer_activity://农夫活动
                    // Each tab has its own item layout; the farmer list uses layout_farmer_item.
                    if (farmerAdapter == null){
                        farmerAdapter = new FarmerItemAdapter(getActivity(),R.layout.layout_farmer_item);
                        farmerAdapter.bindToRecyclerView(mRecyclerView);
                    }else {
                        mRecyclerView.setAdapter(farmerAdapter);
                    }

                    //防止叠加加数据
                    farmerAdapter.getData().clear();
                    break;
                // Any other view id is ignored.
                default:
                    break;
            }
    }

    /**
     * Embedded sample response that loadData parses. Status fields sit at the top level. Under
     * detail there is one weatherVo object, farmVoList and activityVoList with two entries each,
     * and farmerVoList with three entries. Each farmer entry has an activityCounts of 2 and a
     * farmActivityVoList whose items carry their own activityVoList of type, status and time
     * records.
     */
    private String mockJson = "{\n" +
            "    \"status\":true,\n" +
            "    \"errorCode\":\"200\",\n" +
            "    \"errorMessage\":\"\",\n" +
            "    \"detail\":{\n" +
            "        \"weatherVo\":{\n" +
            "            \"nowDate\":\"2017.6.3\",\n" +
            "            \"week\":\"\ufffd\ufffd\ufffd\u06b6\ufffd\",\n" +
            "            \"city\":\"\ufffd\ufffd\ufffd\ufffd\",\n" +
            "            \"lunarCalendar\":\"\ufffd\ufffd\ufffd\u00b3\ufffd\u04bb\",\n" +
            "            \"wind\":\"\ufffd\u07b3\ufffd\ufffd\ufffd\u03a2\ufffd\ufffd\",\n" +
            "            \"rain\":\"\u0421\ufffd\ufffd\",\n" +
            "            \"minTemperature\":\"27\",\n" +
            "            \"maxTemperature\":\"32\",\n" +
            "            \"pmValue\":\"32\"\n" +
            "        },\n" +
            "        \"farmVoList\":[\n" +
            "            {\n" +
            "                \"farmImg\":\"www.farmimages.example\",\n" +
            "                \"farmName\":\"\ufffd\u05b7\ufffd\",\n" +
            "                \"area\":\"4.3\",\n" +
            "                \"goods\":\"\u01bb\ufffd\ufffd\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"farmImg\":\"www.farmimages.example\",\n" +
            "                \"farmName\":\"\ufffd\ufffd\ufffd\ufffd\u0169\ufffd\ufffd\",\n" +
            "                \"area\":\"4.3\",\n" +
            "                \"goods\":\"\u01bb\ufffd\ufffd\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"activityVoList\":[\n" +
            "            {\n" +
            "                \"activityType\":\"watering\",\n" +
            "                \"farmName\":\"\ufffd\u05b7\ufffd\u0169\ufffd\ufffd\",\n" +
            "                \"farmerName\":\"\u0421\ufffd\ufffd\",\n" +
            "                \"status\":\"done\",\n" +
            "                \"goods\":\"\u01bb\ufffd\ufffd\",\n" +
            "                \"missionTime\":\"2017.6.3\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"activityType\":\"chucao\",\n" +
            "                \"farmName\":\"\ufffd\u05b7\ufffd\u0169\ufffd\ufffd\",\n" +
            "                \"farmerName\":\"\ufffd\ufffd\ufffd\ufffd\",\n" +
            "                \"status\":\"undo\",\n" +
            "                \"goods\":\"\u01bb\ufffd\ufffd\",\n" +
            "                \"missionTime\":\"2017.6.3\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"farmerVoList\":[\n" +
            "            {\n" +
            "                \"farmerName\":\"\ufffd\ufffd\ufffd\ufffd\",\n" +
            "                \"activityCounts\":2,\n" +
            "                \"farmActivityVoList\":[\n" +
            "                    {\n" +
            "                        \"farmName\":\"\ufffd\u05b7\ufffd\u027d\ufffd\ufffd\",\n" +
            "                        \"goods\":\"\u01bb\ufffd\ufffd\",\n" +
            "                        \"activityVoList\":[\n" +
            "                            {\n" +
            "                                \"activityType\":\"watering\",\n" +
            "                                \"status\":\"done\",\n" +
            "                                \"missionTime\":\"2017.6.3\"\n" +
            "                            },\n" +
            "                            {\n" +
            "                                \"activityType\":\"chucao\",\n" +
            "                                \"status\":\"undo\",\n" +
            "                                \"missionTime\":\"2017.6.3\"\n" +
            "                            }\n" +
            "                        ]\n" +
            "                    },\n" +
            "                    {\n" +
            "                                            \"farmName\":\"\ufffd\ufffd\ufffd\ufffd\u0169\ufffd\ufffd\",\n" +
            "                                            \"goods\":\"\u01bb\ufffd\ufffd\",\n" +
            "                                            \"activityVoList\":[\n" +
            "                                                {\n" +
            "                                                    \"activityType\":\"watering\",\n" +
            "                                                    \"status\":\"done\",\n" +
            "                                                    \"missionTime\":\"2017.6.3\"\n" +
            "                                                },\n" +
            "                                                {\n" +
            "                                                    \"activityType\":\"chucao\",\n" +
            "                                                    \"status\":\"undo\",\n" +
            "                                                    \"missionTime\":\"2017.6.3\"\n" +
            "                                                }\n" +
            "                                            ]\n" +
            "                                        }\n" +
            "                ]\n" +
            "            },\n" +
            "            {\n" +
            "                \"farmerName\":\"\ufffd\ufffd\ufffd\ufffd\",\n" +
            "                \"activityCounts\":2,\n" +
            "                \"farmActivityVoList\":[\n" +
            "                    {\n" +
            "                        \"farmName\":\"\ufffd\u05b7\ufffd\u027d\ufffd\ufffd\",\n" +
            "                        \"goods\":\"\u01bb\ufffd\ufffd\",\n" +
            "                        \"activityVoList\":[\n" +
            "                            {\n" +
            "                                \"activityType\":\"watering\",\n" +
            "                                \"status\":\"done\",\n" +
            "                                \"missionTime\":\"2017.6.3\"\n" +
            "                            },\n" +
            "                            {\n" +
            "                                \"activityType\":\"chucao\",\n" +
            "                                \"status\":\"undo\",\n" +
            "                                \"missionTime\":\"2017.6.3\"\n" +
            "                            }\n" +
            "                        ]\n" +
            "                    }\n" +
            "                ]\n" +
            "            },\n" +
            "            {\n" +
            "                \"farmerName\":\"\ufffd\ufffd\ufffd\ufffd\",\n" +
            "                \"activityCounts\":2,\n" +
            "                \"farmActivityVoList\":[\n" +
            "                    {\n" +
            "                        \"farmName\":\"\ufffd\ufffd\ufffd\ufffd\u0169\ufffd\ufffd\",\n" +
            "                        \"goods\":\"\u01bb\ufffd\ufffd\",\n" +
            "                        \"activityVoList\":[\n" +
            "                            {\n" +
            "                                \"activityType\":\"watering\",\n" +
            "                                \"status\":\"done\",\n" +
            "                                \"missionTime\":\"2017.6.3\"\n" +
            "                            },\n" +
            "                            {\n" +
            "                                \"activityType\":\"chucao\",\n" +
            "                                \"status\":\"undo\",\n" +
            "                                \"missionTime\":\"2017.6.3\"\n" +
            "                            }\n" +
            "                        ]\n" +
            "                    }\n" +
            "                ]\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "}";

    }
