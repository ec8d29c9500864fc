/*
 * Shows a full-screen camera preview with a card-shaped mask and returns the path of a captured
 * picture to the caller. initView opens the shared CameraController on a background thread with
 * this activity as callback. onCameraReady then starts the preview and draws the crop rectangle,
 * and onPictureTaken sends the path back with result code 1100. The crop size is derived from the
 * screen width, and the picture size from the ratio of camera to screen resolution; the controller
 * is released in onDestroy.
 */
package com.calnelia.dcpro.view.impl.me.certification;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.widget.camera.CameraController;
import com.calnelia.dcpro.widget.camera.CameraSurfaceView;
import com.calnelia.dcpro.widget.camera.MaskView;

import dc.framework.display.DisplayUtils;
import dc.framework.utils.SysUtils;

/**
 * Desc： 相机
 */
public class CameraCardActivity extends BaseActivity implements CameraController.CameraCallback {

    @BindView(R.id.camera_surfaceView)
    CameraSurfaceView mCameraView;
    @BindView(R.id.maskView)
    MaskView mMaskView;
    @BindView(R.id.take)
    ImageButton mTake;

    /**
     * Stays at -1 until adjustPreviewLayout reads the real height, which startPreview then
     * receives.
     */
    private float statusBarHeight = -1;
    private int cardWidth = 300;    //裁剪宽
    private int cardHeight = 200;   //裁剪高

    /**
     * Computed on the first shutter press and reused for every later one.
     */
    Point pictureSize = null;    //照片大小

    @Override
    protected int setLayoutId() {
        return R.layout.ac_camera_card;
    }

    @Override
    protected int setToolBarLayoutId() {
        return -1;
    }

    @Override
    public Activity getActivity() { return this; };

    @Override
    protected void initView() {
        super.initView();
        new Thread() {
            @Override
            public void run() {
                //稍作延迟后打开相机
                try {
                    // A 50 ms pause before open runs on the background thread; an interrupt is
                    // only logged and the camera still opens.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                CameraController.getInstance().open(CameraCardActivity.this);
            }
        }.start();

        adjustPreviewLayout();

        // Card width is the screen width minus 24dp, and height is 11/16 of that; for a 1080px
        // screen where 24dp is 72px this gives 1008 by 693.
        cardWidth = SysUtils.getScreenSize(this)[0] -SysUtils.dip2px(this, 24);
        cardHeight = cardWidth * 11 / 16;
    }

    @OnClick({R.id.take})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.take:
                //拍照
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.camera_click);
                mTake.startAnimation(animation);

                if (pictureSize == null) {
                    //计算出生成图片大小
                    pictureSize = calculatePictureSize(cardWidth, cardHeight);
                }
                CameraController.getInstance().takePicture(pictureSize.x, pictureSize.y); //开始拍摄
                break;
        }
    }

    /**
     * 调整预览图层
     */
    public void adjustPreviewLayout() {
        ViewGroup.LayoutParams layoutParams = mCameraView.getLayoutParams();
        Point point = DisplayUtils.getScreenResolution(this);
        // The preview is stretched to the full screen resolution.
        layoutParams.width = point.x;
        layoutParams.height = point.y;
        statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        mCameraView.setLayoutParams(layoutParams);
    }

    @Override
    public void onCameraReady() {
        //打开相机
        try {
            SurfaceHolder surfaceHolder = mCameraView.getSurfaceHolder();
            // Any failure starting the preview or placing the mask is logged and swallowed,
            // leaving the screen without a preview.
            CameraController.getInstance().startPreview(surfaceHolder, statusBarHeight);
            if (mMaskView != null) {
                // The mask rectangle uses the same card size as the picture crop.
                Rect rect = createCropRect(cardWidth, cardHeight);
                mMaskView.setCenterRect(rect);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPictureTaken(String path) {
        Intent intent=new Intent();
        intent.putExtra("path",path);
        // The caller must check for result code 1100 and the extra named path.
        setResult(1100,intent);
        finish();
    }

    /**
     * 生成图片的分辨率
     *
     * @param width
     * @param height

     * @return
     */
    private Point calculatePictureSize(int width, int height) {
        int w = DisplayUtils.getScreenResolution(this).x;
        int h = DisplayUtils.getScreenResolution(this).y;

        // Camera resolution axes are swapped against the screen's: its y is paired with screen
        // width and its x with screen height.
        int sw = CameraController.getInstance().getCameraResolution().y;
        int sh = CameraController.getInstance().getCameraResolution().x;

        float xscale = (float) sw / w;
        float yscale = (float) sh / h;

        // Scales the card size by the camera-to-screen ratio, truncating to int; with a 1080x1920
        // screen and a 3840x2160 camera both scales are 2, so 1008x693 becomes 2016x1386.
        return new Point((int) (width * xscale), (int) (height * yscale));
    }

    private Rect createCropRect(int w, int h) {

        // Centred horizontally, with its vertical centre at two fifths of the screen height; for
        // 1080x1920 and 1008x693 this gives left 36, top 422, right 1044, bottom 1115.
        int left = DisplayUtils.getScreenResolution(this).x / 2 - w / 2;
        int top = DisplayUtils.getScreenResolution(this).y * 2 / 5 - h / 2;
        int right = left + w;
        int bottom = top + h;
        return new Rect(left, top, right, bottom);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CameraController.getInstance().release();
    }
}
