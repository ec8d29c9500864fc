// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry; a service stand-in). No map tiles
// can be fetched here, so the view draws a plain tile grid in Web Mercator projection around the map's centre, with
// the markers and the my-location layer at their projected places. Dragging pans the map; a tap on a marker goes to
// the map's OnMarkerClickListener. SDKInitializer.initialize must have run before a MapView is made.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Touch input here only pans the map with a one-finger drag and reports taps, so the zoom level
 * changes only through BaiduMap.animateMapStatus, whereas the Baidu SDK's MapView also zooms on
 * pinch and double-tap gestures by default.
 */
public class MapView extends View {

    private static final int TILE_SIZE = 256;

    private final BaiduMap mBaiduMap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private boolean mResumed = true;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private boolean mPanning;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!SDKInitializer.isInitialized()) {
            throw new IllegalStateException("you have not supplyed the global app context info from SDKInitializer.initialize(Context) function.");
        }
        mBaiduMap = new BaiduMap(this);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaiduMap getMap() {
        return mBaiduMap;
    }

    public void onResume() {
        mResumed = true;
    }

    public void onPause() {
        mResumed = false;
    }

    public void onDestroy() {
        mResumed = false;
        mBaiduMap.clear();
        invalidate();
    }

    private double worldSize() {
        return TILE_SIZE * getResources().getDisplayMetrics().density * Math.pow(2, mBaiduMap.getMapStatus().zoom);
    }

    private static double projectX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double projectY(double latitude) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /**
     * The point's place on the view, the map's centre being the view's centre.
     */
    private PointF toScreen(LatLng point) {
        LatLng center = mBaiduMap.getMapStatus().target;
        double size = worldSize();
        float x = (float) ((projectX(point.longitude) - projectX(center.longitude)) * size + getWidth() / 2.0);
        float y = (float) ((projectY(point.latitude) - projectY(center.latitude)) * size + getHeight() / 2.0);
        return new PointF(x, y);
    }

    private LatLng fromScreen(float x, float y) {
        LatLng center = mBaiduMap.getMapStatus().target;
        double size = worldSize();
        double worldX = projectX(center.longitude) + (x - getWidth() / 2.0) / size;
        double worldY = projectY(center.latitude) + (y - getHeight() / 2.0) / size;
        double longitude = worldX * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
        return new LatLng(latitude, longitude);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xF5, 0xF3, 0xF0));
        drawTileGrid(canvas);
        for (Overlay overlay : mBaiduMap.getOverlays()) {
            if (overlay instanceof Marker) {
                drawMarker(canvas, (Marker) overlay);
            }
        }
        MyLocationData location = mBaiduMap.getMyLocationData();
        if (mBaiduMap.isMyLocationEnabled() && location != null) {
            PointF point = toScreen(new LatLng(location.latitude, location.longitude));
            double metresPerPixel = 40075016.686 * Math.cos(Math.toRadians(location.latitude)) / worldSize();
            float radius = (float) (location.accuracy / metresPerPixel);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0x334A90E2);
            canvas.drawCircle(point.x, point.y, radius, mPaint);
            mPaint.setColor(0xFF4A90E2);
            canvas.drawCircle(point.x, point.y, 6 * getResources().getDisplayMetrics().density, mPaint);
        }
    }

    private void drawTileGrid(Canvas canvas) {
        double size = worldSize();
        double tile = TILE_SIZE * getResources().getDisplayMetrics().density;
        LatLng center = mBaiduMap.getMapStatus().target;
        double left = projectX(center.longitude) * size - getWidth() / 2.0;
        double top = projectY(center.latitude) * size - getHeight() / 2.0;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(Color.rgb(0xE0, 0xDC, 0xD6));
        for (double x = Math.ceil(left / tile) * tile - left; x < getWidth(); x += tile) {
            canvas.drawLine((float) x, 0, (float) x, getHeight(), mPaint);
        }
        for (double y = Math.ceil(top / tile) * tile - top; y < getHeight(); y += tile) {
            canvas.drawLine(0, (float) y, getWidth(), (float) y, mPaint);
        }
    }

    private void drawMarker(Canvas canvas, Marker marker) {
        Bitmap bitmap = marker.icon.getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        PointF point = toScreen(marker.position);
        canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() / 2f, point.y - bitmap.getHeight() - marker.lift, null);
    }

    /**
     * The topmost marker whose image covers the point, or null.
     */
    private Marker markerAt(float x, float y) {
        List<Overlay> overlays = mBaiduMap.getOverlays();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (!(overlays.get(i) instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) overlays.get(i);
            Bitmap bitmap = marker.icon.getBitmap();
            if (bitmap == null) {
                continue;
            }
            PointF point = toScreen(marker.position);
            if (x >= point.x - bitmap.getWidth() / 2f && x <= point.x + bitmap.getWidth() / 2f
                    && y >= point.y - bitmap.getHeight() && y <= point.y) {
                return marker;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mResumed || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                mPanning = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mPanning && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                    mPanning = true;
                }
                if (mPanning) {
                    // The centre moves opposite to the finger, so the map follows it.
                    mBaiduMap.moveTo(fromScreen(getWidth() / 2f - (event.getX() - mLastX), getHeight() / 2f - (event.getY() - mLastY)));
                    mLastX = event.getX();
                    mLastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mPanning) {
                    Marker marker = markerAt(event.getX(), event.getY());
                    if (marker != null) {
                        mBaiduMap.dispatchMarkerClick(marker);
                    } else {
                        performClick();
                    }
                }
                mPanning = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPanning = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
