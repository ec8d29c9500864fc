package com.calnelia.dcpro.view.impl.circle.friend;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import io.reactivex.functions.Consumer;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseActivity;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;

import dc.framework.utils.ToastUtils;

import java.util.List;

/**
 * Bottom panel for taking or picking one picture: 拍照, 相册, 取消. The int extra "mytype" says
 * what the picture is for: TYPE_HEADER (2) is a head portrait and is cropped square; TYPE_DOCUMENT
 * (1, also without the extra) is a licence, permit or other material and keeps its own shape. On
 * success the picture's local path comes back in the "filePath" extra with RESULT_OK.
 */
public class CommonAddPicActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_TYPE = "mytype";
    public static final String RESULT_FILE_PATH = "filePath";
    public static final int TYPE_DOCUMENT = 1;
    public static final int TYPE_HEADER = 2;

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    private View container;
    private Animation exitAnimation;
    private int type;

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
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_DOCUMENT);
        // A panel docked at the bottom of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setFinishOnTouchOutside(false);
        container = findViewById(R.id.container);
        container.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_enter));
        exitAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_exit);
        exitAnimation.setFillAfter(true);
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        requestStoragePermission();
    }

    private void requestStoragePermission() {
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (!granted) {
                    ToastUtils.showNormalShort(CommonAddPicActivity.this, R.string.picture_jurisdiction);
                }
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        findViewById(R.id.take_photo).setOnClickListener(this);
        findViewById(R.id.photo).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photo:
                configure(PictureSelector.create(this).openCamera(PictureMimeType.ofImage()))
                        .forResult(REQUEST_CAMERA);
                break;
            case R.id.photo:
                configure(PictureSelector.create(this).openGallery(PictureMimeType.ofImage()))
                        .theme(R.style.picture_default_style)
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(false)
                        .isGif(false)
                        .forResult(REQUEST_GALLERY);
                break;
            case R.id.cancel:
                container.startAnimation(exitAnimation);
                break;
            default:
                break;
        }
    }

    /**
     * Compressed in both cases; only a head portrait is cropped, to a square.
     */
    private PictureSelectionModel configure(PictureSelectionModel model) {
        boolean header = type == TYPE_HEADER;
        return model.enableCrop(header)
                .withAspectRatio(1, 1)
                .compress(true)
                .cropCompressQuality(60)
                .minimumCompressSize(100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery leaves the panel open for another choice.
        if (resultCode != RESULT_OK || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY)) {
            return;
        }
        List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
        if (selected == null || selected.isEmpty()) {
            return;
        }
        LocalMedia media = selected.get(0);
        String path;
        if (media.isCompressed()) {
            path = media.getCompressPath();
        } else if (media.isCut()) {
            path = media.getCutPath();
        } else {
            path = media.getPath();
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Intent result = new Intent();
        result.putExtra(RESULT_FILE_PATH, path);
        setResult(RESULT_OK, result);
        finish();
    }
}
