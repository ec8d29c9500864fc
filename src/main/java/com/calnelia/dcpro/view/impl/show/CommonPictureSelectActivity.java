/*
 * Bottom-sheet screen offering take photo, choose from gallery or cancel. Camera and gallery both
 * open PictureSelector with a 1:1 crop and compression, under request codes 1 and 2.
 * onActivityResult takes the first returned item, requires it to be cropped, stores its compressed
 * path (or crop path) in picturePath, and posts message -1. The handler then finishes with
 * RESULT_OK and a "filePath" extra. Cancel plays the exit animation, and the animation's end
 * listener finishes the activity.
 */
package com.calnelia.dcpro.view.impl.show;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import dc.framework.utils.FileUtils;
import dc.framework.utils.ToastUtils;

import java.io.File;
import java.util.List;

public class CommonPictureSelectActivity extends BaseActivity implements
        View.OnClickListener {
    TextView takePhotoView;
    TextView photoView;
    TextView cancelView;
    private Bitmap bitmap;
    private View container;
    private Animation exitAnimation;
    private String imageDir;
    /**
     * Written in onActivityResult and read by the handler when it finishes the activity.
     */
    private String picturePath;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_choose_image;
    }

    @Override
    protected int setToolBarLayoutId() {
        return -1;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }


    @Override
    protected void initView() {
        super.initView();
        // Full width, content height and bottom gravity make the window sit at the bottom of the
        // screen like a sheet.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // A touch outside does not close the screen; only cancel or a successful pick does.
        setFinishOnTouchOutside(false);
        container = findViewById(R.id.container);
        exitAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_exit);
        // Fill-after holds the container at the end state of the exit animation until finish runs
        // from the listener.
        exitAnimation.setFillAfter(true);
        container.startAnimation(AnimationUtils.loadAnimation(this,
                R.anim.dialog_enter));
        // Path under the SD directory; it is created below if it does not already exist.
        imageDir = FileUtils.getSDDir() + "/dcpro/image/";
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
            }
        });
        // The permission result arrives asynchronously; the directory creation below runs without
        // waiting for it.
        requestStoragePermission();
        File file = new File(imageDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        takePhotoView = (TextView) findViewById(R.id.take_photo);
        photoView = (TextView) findViewById(R.id.photo);
        cancelView = (TextView) findViewById(R.id.cancel);
    }

    private void requestStoragePermission() {
        RxPermissions rxPermission = new RxPermissions(CommonPictureSelectActivity.this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean granted) {
                // When granted, the picture library's cache directory is cleared; when denied,
                // only a toast is shown, and errors reach an empty onError.
                if (granted) {
                    // 已经获取权限
                    PictureFileUtils.deleteCacheDirFile(CommonPictureSelectActivity.this);
                } else {
                    // 未获取权限
                    ToastUtils.showNormalShort(CommonPictureSelectActivity.this, R.string.picture_jurisdiction);

                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

    }


    @Override
    protected void setListener() {
        super.setListener();
        takePhotoView.setOnClickListener(this);
        photoView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * Only message -1 is handled; it finishes the activity with the path stored in picturePath.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -1) {
                finishWithPath(picturePath);
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photo:
                openCamera2();
                break;
            case R.id.photo:
                openGallery3();
                break;
            case R.id.cancel:
                dismissWithAnimation();
                break;

            default:
                break;
        }
    }

    private void openCamera2() {
        // Request code 1 must match the case in onActivityResult; crop, 1:1 ratio and compression
        // quality 60 are the same as for the gallery.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .compress(true)
                .cropCompressQuality(60)
                .minimumCompressSize(100)
                .withAspectRatio(1, 1)
                .forResult(1);
    }




    private void openGallery3() {
        // Request code 2 is matched in onActivityResult; on top of the camera's crop settings it
        // allows free-style crop, rotation and scaling.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropGrid(false)
                .openClickSound(false)
                .cropCompressQuality(60)
                .minimumCompressSize(100)
                .rotateEnabled(true)//裁剪是否可旋转图片
                .scaleEnabled(true)//裁剪是否可放大缩小图片
                .forResult(2);
    }

    private void finishWithPath(String picturePath) {
        Intent result = new Intent();
        // Callers read the chosen file from the "filePath" extra.
        result.putExtra("filePath",picturePath);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result leaves the sheet open, and super.onActivityResult is called only for
        // RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case 1:
                    List<LocalMedia> selectListFromCamera = PictureSelector.obtainMultipleResult(data);
                    // 图片选择结果回调
                    if (selectListFromCamera != null && selectListFromCamera.size() != 0) {
                        LocalMedia media = selectListFromCamera.get(0);
                        // Uncropped media is ignored; cropping is enabled in both pickers, so a
                        // cropped result is expected.
                        if (media == null || !media.isCut()) {
                            break;
                        }
                        // The compressed file is preferred, and the crop output is used when no
                        // compression happened.
                        if (media.isCompressed()) {
                            picturePath = media.getCompressPath();
                        } else {
                            picturePath = media.getCutPath();
                        }
                        // Finishing goes through the handler's message queue, so it runs after
                        // onActivityResult has returned.
                        handler.sendEmptyMessage(-1);
                    }
                    break;
                case 2:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() != 0) {
                        LocalMedia media = selectList.get(0);
                        if (media == null || !media.isCut()) {
                            break;
                        }
                        if (media.isCompressed()) {
                            picturePath = media.getCompressPath();
                        } else {
                            picturePath = media.getCutPath();
                        }
                        handler.sendEmptyMessage(-1);
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The bitmap is recycled only if it is set and not yet recycled, then the field is
        // cleared.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
            System.gc();
        }

        super.onDestroy();
    }

    public void dismissWithAnimation() {
        // The listener set in initView finishes the activity when this animation ends.
        container.startAnimation(exitAnimation);
    }


}
