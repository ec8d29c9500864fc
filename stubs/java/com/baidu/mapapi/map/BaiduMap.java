// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry; a service stand-in): the map
// shown by a MapView: its status (centre and zoom), its overlays and the my-location layer. Marker clicks on the
// MapView go to the OnMarkerClickListener.
package com.baidu.mapapi.map;

import android.animation.ValueAnimator;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {

    private final MapView mMapView;
    private final List<Overlay> mOverlays = new ArrayList<>();
    private MapStatus mMapStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private boolean mMyLocationEnabled;
    private MyLocationData mMyLocationData;
    private OnMarkerClickListener mOnMarkerClickListener;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        mMapView.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        mMyLocationData = data;
        mMapView.invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    /**
     * Moves the map to the new status; a status without a target keeps the current centre.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        MapStatus status = update.status;
        mMapStatus = new MapStatus(status.target != null ? status.target : mMapStatus.target, status.zoom);
        mMapView.invalidate();
    }

    /**
     * Puts the overlay on the map (higher zIndex drawn on top) and returns it; a MarkerOptions
     * gives a Marker.
     */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        mOverlays.add(overlay);
        Collections.sort(mOverlays, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return a.zIndex < b.zIndex ? -1 : (a.zIndex == b.zIndex ? 0 : 1);
            }
        });
        if (overlay instanceof Marker && options instanceof MarkerOptions
                && ((MarkerOptions) options).getAnimateType() == MarkerOptions.MarkerAnimateType.jump) {
            jump((Marker) overlay);
        }
        mMapView.invalidate();
        return overlay;
    }

    private void jump(final Marker marker) {
        float height = mMapView.getResources().getDisplayMetrics().density * 20;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, height, 0f);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                marker.lift = (Float) animation.getAnimatedValue();
                mMapView.invalidate();
            }
        });
        animator.start();
    }

    MapStatus getMapStatus() {
        return mMapStatus;
    }

    void moveTo(LatLng target) {
        mMapStatus = new MapStatus(target, mMapStatus.zoom);
        mMapView.invalidate();
    }

    List<Overlay> getOverlays() {
        return mOverlays;
    }

    boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    MyLocationData getMyLocationData() {
        return mMyLocationData;
    }

    boolean dispatchMarkerClick(Marker marker) {
        return mOnMarkerClickListener != null && mOnMarkerClickListener.onMarkerClick(marker);
    }

    void clear() {
        mOverlays.clear();
        mOnMarkerClickListener = null;
        mMyLocationData = null;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
