// Stand-in for the Baidu Location SDK (com.baidu.location, not served by any registry; a device stand-in). There is
// no GPS or network locating here, so the fixes come from the device's location setting, read again for each fix:
// system properties dcpro.location.city (default 北京市), dcpro.location.latitude and dcpro.location.longitude
// (default 39.915, 116.404, the centre of Beijing) and dcpro.location.radius (accuracy in metres, default 40).
// start() delivers a fix on the main looper, and another every scanSpan ms (at least 1000) until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final String TAG = "LocationClient";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mLocate = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = readLocation();
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            if (mStarted && mOption.getScanSpan() >= 1000) {
                mHandler.postDelayed(this, mOption.getScanSpan());
            } else {
                mStarted = false;
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option != null ? option : new LocationClientOption();
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(mLocate);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mLocate);
    }

    private static BDLocation readLocation() {
        String city = System.getProperty("dcpro.location.city", "北京市");
        double latitude = readNumber("dcpro.location.latitude", 39.915);
        double longitude = readNumber("dcpro.location.longitude", 116.404);
        float radius = (float) readNumber("dcpro.location.radius", 40);
        return new BDLocation(latitude, longitude, radius, city);
    }

    private static double readNumber(String key, double defaultValue) {
        String value = System.getProperty(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            Log.w(TAG, key + " is not a number: " + value);
            return defaultValue;
        }
    }
}
