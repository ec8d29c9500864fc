// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by any registry): the options of one picking,
// set in a chain and ended by forResult(requestCode), which opens the device's gallery or camera. The options that
// shape the library's own picker and crop screens (theme, minimum count, previews, thumbnail size, sounds, the crop
// screen's controls) are accepted and have nothing to shape: the device's gallery and camera bring their own screens.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;

public class PictureSelectionModel {

    private final Activity activity;
    private final Context context;
    private final int mimeType;
    private final boolean camera;

    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean isCamera = true;
    private boolean enableCrop;
    private boolean compress;
    private int aspectRatioX;
    private int aspectRatioY;
    private boolean isGif;
    private int cropCompressQuality = 90;
    private int minimumCompressSize = 100;

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    /**
     * Lets the gallery offer the camera as well.
     */
    public PictureSelectionModel isCamera(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        this.isGif = isGif;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean open) {
        return this;
    }

    /**
     * JPEG quality of the cropped copy.
     */
    public PictureSelectionModel cropCompressQuality(int quality) {
        this.cropCompressQuality = quality;
        return this;
    }

    /**
     * Images of at most this many KB are not compressed.
     */
    public PictureSelectionModel minimumCompressSize(int size) {
        this.minimumCompressSize = size;
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enabled) {
        return this;
    }

    /**
     * Opens the camera, or the gallery (offering the camera too when isCamera), for a result
     * under requestCode.
     */
    public void forResult(int requestCode) {
        Intent intent;
        // The camera always takes a still image, whatever mimeType was given. The library's camera
        // records a video when it is asked for the video type.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (camera) {
            intent = capture;
        } else {
            Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
            // Any type but images opens the device's picker on every kind of file. The library
            // keeps to the type asked for, such as videos only or audio only.
            gallery.setType(mimeType == PictureConfig.TYPE_IMAGE ? "image/*" : "*/*");
            gallery.addCategory(Intent.CATEGORY_OPENABLE);
            // This only allows several picks. The device's picker does not stop at maxSelectNum as
            // the library's picker does, so the extra items are dropped later, when the result is
            // read.
            if (selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1) {
                gallery.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            if (isCamera) {
                intent = Intent.createChooser(gallery, null);
                intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
            } else {
                intent = gallery;
            }
        }
        PictureSelector.setLastSelection(this);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, camera ? "没有可用的相机" : "没有可用的相册", Toast.LENGTH_SHORT).show();
        }
    }

    Context getContext() {
        return context;
    }

    int getMaxSelectNum() {
        return maxSelectNum;
    }

    int getSelectionMode() {
        return selectionMode;
    }

    boolean isEnableCrop() {
        return enableCrop;
    }

    boolean isCompress() {
        return compress;
    }

    boolean isGif() {
        return isGif;
    }

    int getAspectRatioX() {
        return aspectRatioX;
    }

    int getAspectRatioY() {
        return aspectRatioY;
    }

    int getCropCompressQuality() {
        return cropCompressQuality;
    }

    int getMinimumCompressSize() {
        return minimumCompressSize;
    }
}
