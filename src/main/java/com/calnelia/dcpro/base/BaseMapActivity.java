package com.calnelia.dcpro.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.calnelia.dcpro.R;
import com.orhanobut.hawk.Hawk;

import dc.framework.utils.StringUtils;

/**
 * BaseActivity that locates the device once it is created and keeps the city of the fix under
 * the Hawk key Constants_Current_CityName_Key, where screens read the current city (the farm show
 * is published with it). When the layout holds a Baidu MapView with the id bmapView, it gets the
 * activity's lifecycle and shows the device's position.
 */
public abstract class BaseMapActivity extends BaseActivity {

    private static final String KEY_CITY_NAME = "com.calnelia.dcpro.utils.Constants_Current_CityName_Key";

    /**
     * Null when the layout has no map.
     */
    protected MapView mMapView;
    private LocationClient locationClient;

    private final BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            if (!StringUtils.isEmpty(location.getCity())) {
                Hawk.put(KEY_CITY_NAME, location.getCity());
            }
            if (mMapView != null) {
                mMapView.getMap().setMyLocationData(new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build());
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The map SDK has to be initialised before a MapView is inflated by super.onCreate.
        SDKInitializer.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
        View map = findViewById(R.id.bmapView);
        if (map instanceof MapView) {
            mMapView = (MapView) map;
            mMapView.getMap().setMyLocationEnabled(true);
        }
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // A scan span below 1000 ms asks for a single fix.
        option.setScanSpan(0);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        if (mMapView != null) {
            mMapView.getMap().setMyLocationEnabled(false);
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }
}
