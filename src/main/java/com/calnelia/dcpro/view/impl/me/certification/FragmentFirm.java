/*
 * Collects enterprise certification details: five text fields and three images (a license and the
 * front and back of an identity card), each picked from the gallery, uploaded at once, and kept as
 * the returned string for the final submit. initView reads an optional FirmData argument; when it
 * is present, fillFields shows that record read-only and hides the submit button, and the editable
 * flag then blocks new picks and submits. Picking runs openGallery2, then onActivityResult,
 * handleResult and uploadImage, with the request code carried through each step to decide which of
 * the three slots gets the image. Each slot's path list is read by both the preview taps and the
 * submit.
 */
package com.calnelia.dcpro.view.impl.me.certification;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.me.certifcation.FirmData;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.view.impl.circle.friend.ShowImageActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.photo.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class FragmentFirm extends BaseNoLazyFragment {
    @BindView(R.id.license)PhotoView mLicense;
    @BindView(R.id.iv_front)PhotoView mFront;
    @BindView(R.id.iv_reverse)PhotoView mReverse;
    @BindView(R.id.firm_name)EditText mFirmName;
    @BindView(R.id.people_name)EditText mPeopleName;
    @BindView(R.id.code)EditText mCode;
    @BindView(R.id.phone)EditText mPhone;
    @BindView(R.id.address)EditText mAddress;
    @BindView(R.id.toolbar_title)TextView mToolbarTitle;
    @BindView(R.id.toolbar_container)Toolbar mToolbar;
    @BindView(R.id.sub)Button mSub;
    /**
     * Created in initView and used both for the per-image uploads and for the final submit.
     */
    private AppApi firmApi;
    /**
     * Each of these three lists holds the string for one image slot: the FirmData URL when filled
     * from an existing record, or the value the upload returned. Submit reads index 0, and the
     * preview taps pass the whole list.
     */
    private ArrayList<String> licensePaths = new ArrayList<>();
    private ArrayList<String> frontPaths = new ArrayList<>();
    private ArrayList<String> reversePaths = new ArrayList<>();
    /**
     * Starts true for a new form; fillFields sets it false, after which the add buttons and submit
     * do nothing.
     */
    private boolean editable = true;
    /**
     * Overwritten by each handleResult call; only its first item is ever read.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Passed to the picker as its request code and returned to onActivityResult and uploadImage to
     * choose which slot receives the image, so the three values must stay distinct.
     */
    private static final int REQUEST_LICENSE = 4098;
    private static final int REQUEST_FRONT = 4099;
    private static final int REQUEST_REVERSE = 4100;
    private FirmData firmData;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_firm;
    }

    @Override
    protected void initView() {
        super.initView();
        firmApi = new AppApi();
        // All three previews start hidden and appear only once their slot has an image, either
        // from fillFields or after an upload succeeds.
        mLicense.setVisibility(View.GONE);
        mFront.setVisibility(View.GONE);
        mReverse.setVisibility(View.GONE);
        // The argument bundle must exist because getArguments() is dereferenced; a bundle without
        // a "firm" entry leaves the form blank and editable.
        firmData = getArguments().getParcelable("firm");
        if (firmData != null){
            fillFields();
        }
    }

    /**
     * Fills every field and image slot from firmData and locks the form: the text fields lose
     * focus and become non-focusable so they can't be typed into, and the submit button is hidden.
     * Requires firmData to be non-null.
     */
    public void fillFields(){
        editable = false;
        mFirmName.setText(firmData.enterpriseName);
        mPeopleName.setText(firmData.legalName);
        mCode.setText(firmData.socialCreditCode);
        mPhone.setText(firmData.phone);
        mAddress.setText(firmData.address);
        mLicense.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().load(getActivity(),firmData.manageDetailUrl,mLicense);
        // Seeding the path lists lets the preview taps open the stored images even though nothing
        // was uploaded on this screen.
        licensePaths.add(firmData.manageDetailUrl);
        mFront.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().load(getActivity(),firmData.idNoPositiveUrl,mFront);
        frontPaths.add(firmData.idNoPositiveUrl);
        mReverse.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().load(getActivity(),firmData.idNoOppositeUrl,mReverse);
        reversePaths.add(firmData.idNoOppositeUrl);
        // Focus is cleared before setFocusable(false) so no field keeps a cursor from before the
        // lock.
        mFirmName.clearFocus();
        mPeopleName.clearFocus();
        mCode.clearFocus();
        mPhone.clearFocus();
        mAddress.clearFocus();
        mFirmName.setFocusable(false);
        mPeopleName.setFocusable(false);
        mCode.setFocusable(false);
        mPhone.setFocusable(false);
        mAddress.setFocusable(false);
        mSub.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Handles every tap bound in the view binding. The three add buttons open the picker only
     * while editable; the three previews open whether or not the form is editable, but only once
     * their slot has a path.
     */
    @OnClick({R.id.add, R.id.license,R.id.add_front,R.id.iv_front,R.id.add_reverse,R.id.iv_reverse,R.id.sub})public void click(View v){
        switch (v.getId()){
            case R.id.add:
                if (editable)openGallery2(getActivity(), REQUEST_LICENSE);
                break;
            case R.id.add_front:
                if (editable)openGallery2(getActivity(), REQUEST_FRONT);
                break;
            case R.id.add_reverse:
                if (editable)openGallery2(getActivity(),REQUEST_REVERSE);
                break;
            case R.id.iv_front:
                // Preview starts at index 0, the single image the list holds.
                if (frontPaths.size() > 0)ShowImageActivity.startImagePreview(getActivity(),frontPaths,mFront.getInfo(),0);
                break;
            case R.id.iv_reverse:
                if (reversePaths.size() > 0)ShowImageActivity.startImagePreview(getActivity(),reversePaths,mReverse.getInfo(),0);
                break;
            case R.id.license:
                if (licensePaths.size() > 0)ShowImageActivity.startImagePreview(getActivity(),licensePaths,mLicense.getInfo(),0);
                break;
            case R.id.sub:
                //提交
                if (editable){
                    // Submission needs all three images uploaded and all five trimmed texts
                    // non-empty; for example a phone made only of spaces trims to an empty string
                    // and fails, showing the incomplete-information toast.
                    if (licensePaths.size() > 0 && frontPaths.size() > 0 && reversePaths.size() > 0 && !TextUtils.isEmpty(mFirmName.getText().toString().trim()) && !TextUtils.isEmpty(mPeopleName.getText().toString().trim()) && !TextUtils.isEmpty(mCode.getText().toString().trim()) && !TextUtils.isEmpty(mPhone.getText().toString().trim()) && !TextUtils.isEmpty(mAddress.getText().toString().trim())){
                        // Argument order is firm name, legal name, address, code, phone, then the
                        // three image strings; address comes before code here, unlike the order of
                        // the fields. On success the hosting activity is closed.
                        RxHelper.toSubscribe(firmApi.submitCertification(mFirmName.getText().toString().trim(),mPeopleName.getText().toString().trim(),mAddress.getText().toString().trim(),mCode.getText().toString().trim(),mPhone.getText().toString().trim(),licensePaths.get(0),frontPaths.get(0),reversePaths.get(0)), new LoadingSubscriber(getActivity()) {
                            @Override
                            protected void _onNext(Object o) {
                                toast("上传成功");
                                getActivity().finish();
                            }
                        },true);
                    }else {
                        toast("请将信息填写完整");
                    }
                }
                break;
        }
    }

    /**
     * Only results with RESULT_OK (-1) and non-null data for one of the three request codes are
     * processed; a cancelled pick or an unrelated request leaves the slots unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null){
            if (REQUEST_LICENSE == requestCode && resultCode == -1){
                handleResult(data,requestCode);
            }else if (REQUEST_FRONT == requestCode && resultCode == -1){
                handleResult(data,requestCode);
            }else if (REQUEST_REVERSE == requestCode && resultCode == -1){
                handleResult(data,requestCode);
            }
        }
    }

    /**
     * Reads the picker's result list and uploads its first item. The local file chosen depends on
     * what the picker did: cropped and compressed gives the compressed file, cropped only gives
     * the cropped file, anything else gives the original path.
     */
    public void handleResult(Intent data, final int requestCode){
        selectedMedia = PictureSelector.obtainMultipleResult(data);
        final LocalMedia media = selectedMedia.get(0);
        String path = "";
        // 图片、视频、音频选择结果回调
        if (media.isCut()){//是否裁剪
            if (media.isCompressed()){//是否压缩
                path = media.getCompressPath();
            }else {
                path = media.getCutPath();
            }
        }else {
            path = media.getPath();
        }
        uploadImage(path,requestCode);
    }

    /**
     * 打开图库
     */
    public void openGallery2(final Activity activity, final int called){
        // Opens the image picker for exactly one image (minimum and maximum both 1), with a camera
        // button, a 1:1 crop ratio with free-style dragging, and compression on; called becomes
        // the request code, so the result comes back to onActivityResult carrying it.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .selectionMode(2)// 单选 or 多选 int
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)// 是否显示拍照按钮 ，默认为true
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .withAspectRatio(1, 1)// 裁剪比例
                .isGif(true)// 是否显示gif图片
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .forResult(called);

   }

    /**
     * Uploads the local file, then on success stores the returned value (cast to String) in the
     * slot chosen by requestCode, while the preview image is loaded from the local path rather
     * than from the returned value. A requestCode other than the three constants changes nothing.
     */
    public void uploadImage(String path, final int requestCode){
        RxHelper.toSubscribe(firmApi.uploadImage(path), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if (requestCode == REQUEST_LICENSE){
                    mLicense.setVisibility(View.VISIBLE);
                    // Clearing first keeps the list to one entry, so picking again replaces the
                    // image instead of adding a second.
                    licensePaths.clear();
                    licensePaths.add((String) o);
                    ImageLoader.getInstance().load(getActivity(),path,mLicense);
                }else if (requestCode == REQUEST_FRONT){
                    mFront.setVisibility(View.VISIBLE);
                    frontPaths.clear();
                    frontPaths.add((String) o);
                    ImageLoader.getInstance().load(getActivity(),path,mFront);
                }else if (requestCode == REQUEST_REVERSE){
                    mReverse.setVisibility(View.VISIBLE);
                    reversePaths.clear();
                    reversePaths.add((String) o);
                    ImageLoader.getInstance().load(getActivity(),path,mReverse);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        },true);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Registers the toolbar as the title bar for the immersion bar that the base class
        // prepares in super.
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.cer_firm);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the activity's back key.
                getActivity().onBackPressed();
            }
        });
    }
}
