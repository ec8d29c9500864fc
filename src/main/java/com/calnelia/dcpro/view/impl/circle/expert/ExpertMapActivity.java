/*
 * Shows a Baidu map with the device's own location and one count marker per region that has
 * experts, and opens a popup of that region's experts when a marker is tapped. initView sets up
 * the map and a location client whose fixes feed ExpertLocationListener. initData loads expert
 * locations through AppApi and adds the markers. markers, markerIcons and markerLocations are
 * appended together in addMarkers and addCountMarker, so equal indexes refer to the same region.
 * Lifecycle callbacks are forwarded to the MapView, and onDestroy releases the icons, the location
 * client and the map.
 */
package com.calnelia.dcpro.view.impl.circle.expert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.circle.ExpertLocation;
import com.calnelia.dcpro.widget.badge.CountBadgeView;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图页面
 */
public class ExpertMapActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolBarTitle;
    @BindView(R.id.toolbar_container)
    Toolbar mToolBar;
    @BindView(R.id.bmapView)
    MapView mMapView;
    /**
     * Stores markers in the order they were added. The click listener looks up a marker's index
     * here to find its region.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Keeps the bitmap built for each marker only so onDestroy can recycle it.
     */
    private List<BitmapDescriptor> markerIcons = new ArrayList<>();
    // 与 markers 一一对应的专家位置
    private List<ExpertLocation> markerLocations = new ArrayList<>();
    CountBadgeView mapOverlayView;
    private View overlayView;
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    private MyLocationConfiguration.LocationMode locationMode;
    private MyLocationData myLocationData;
    private float radius;
    private int direction = 0;
    private double latitude = 0; // 获取Latitude
    private double longitude = 0; // 获取Longitude
    public ExpertLocationListener locationListener = new ExpertLocationListener();
    private List<ExpertLocation> expertLocations = new ArrayList<>();
    private AppApi repository;
    private TextView countText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs ahead of super.onCreate so the map SDK is ready before any MapView is created.
        SDKInitializer.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees every marker bitmap, so the markers built in addCountMarker must not be drawn
        // after this point.
        for (BitmapDescriptor descriptor : markerIcons) {
            descriptor.recycle();
        }
        // Location updates are unregistered and stopped before the map is destroyed. mMapView is
        // then nulled, and onReceiveLocation checks it to drop any late callback.
        locationClient.unRegisterLocationListener(locationListener);
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_expert_map;
    }

    @Override
    protected int setToolBarLayoutId() {
        return R.layout.toolbar_text_center;
    }

    @Override
    protected void initView() {
        super.initView();
        mapOverlayView = new CountBadgeView(this);
        mapOverlayView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        repository = new AppApi();
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap = mMapView.getMap();
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(this);
        //注册位置监听函数
        locationClient.registerLocationListener(locationListener);
        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();

        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // Requests a fix every 1000 ms, and each fix moves the own-location dot.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        //开始定位
        locationClient.start();
        // One shared overlay view is the template for every marker. addCountMarker rewrites its
        // count text and snapshots it each time.
        overlayView = LayoutInflater.from(this).inflate(R.layout.map_overlay, null);
        countText = (TextView) overlayView.findViewById(R.id.count);
    }

    @Override
    protected void initData() {
        super.initData();
        loadExperts();
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Relies on the parallel lists. For locations A (with coordinates), B (empty lat)
                // and C, both lists hold [A, C], so tapping the second marker gives index 1 and
                // opens C's experts. Returning true marks the click as handled.
                ExpertLocation location = markerLocations.get(markers.indexOf(marker));
                showProvinceExperts(location.expertList, location.provinceName);
                return true;
            }
        });
    }

    //加载专家信息
    public void loadExperts() {
        RxHelper.toSubscribe(repository.getExpertLocations(),
                new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        // The response is cast to a list of ExpertLocation and then turned into
                        // markers.
                        expertLocations = (List<ExpertLocation>) o;
                        addMarkers();
                    }
                }, true);
    }

    public void addMarkers() {
        for (ExpertLocation expertLocation : expertLocations) {
            // A region missing either coordinate gets no marker and no markerLocations entry,
            // which keeps both lists aligned.
            if (!TextUtils.isEmpty(expertLocation.lng) && !TextUtils.isEmpty(expertLocation.lat)) {
                addCountMarker(moveMapTo(expertLocation.lat, expertLocation.lng), expertLocation.count);
                markerLocations.add(expertLocation);
            }
        }
    }

    /**
     * Both strings are parsed with Double.valueOf, so a non-numeric value throws
     * NumberFormatException. Each call animates the map to that point at zoom 8, so after
     * addMarkers the view ends on the last region with coordinates.
     */
    public LatLng moveMapTo(String lat, String lng) {
        //设定中心点坐标
        LatLng cenpt = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
        //定义地图状态
        MapStatus.Builder mapStatus = new MapStatus.Builder();
        mapStatus.target(cenpt).zoom(8f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus.build()));
        return cenpt;
    }

    public void addCountMarker(LatLng latLng, int count) {
        countText.setText("" + count);
        overlayView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // fromView renders the overlay's current state into a new bitmap. Each marker therefore
        // keeps the count it was built with (for example "12") even though the same view is
        // reused.
        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromView(overlayView);
        MarkerOptions option = new MarkerOptions().position(latLng).icon(markerIcon).zIndex(9).draggable(false);
        option.animateType(MarkerOptions.MarkerAnimateType.jump);
        Marker m = (Marker) baiduMap.addOverlay(option);
        markers.add(m);
        markerIcons.add(markerIcon);
    }

    //展示弹窗信息
    public void showProvinceExperts(List<ExpertLocation.ExpertList> expertList, String provinceName) {
        MapPopActivity.start(this, expertList, provinceName);
    }

    @Override
    protected void initToolBar(Toolbar toolBar) {
        super.initToolBar(toolBar);
        // 设置标题
        mToolBarTitle.setText("专家指导");
        mToolBar.setNavigationIcon(R.drawable.ic_back_white);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpertMapActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolBar).init();
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    /**
     * MapView pause and resume follow the activity, as the Baidu map lifecycle expects.
     */
    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, ExpertMapActivity.class));
    }


    /**
     * 定位SDK监听函数
     */
    public class ExpertLocationListener implements BDLocationListener {

        /**
         * Stores the fix and pushes it to the own-location layer. Accuracy comes from the reported
         * radius, and direction comes from the direction field.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Skips null fixes and any callback that arrives after onDestroy has cleared the map
            // view.
            if (location == null || mMapView == null) {
                return;
            }
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            radius = location.getRadius();
            myLocationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(direction).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(myLocationData);
        }

        public void handleLocation(BDLocation location) {
        }
    }

}
