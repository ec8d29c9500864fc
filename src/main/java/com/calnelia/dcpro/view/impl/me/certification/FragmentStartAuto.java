/*
 * Runs automatic ID-card verification. The user photographs the front and back of the card. Each
 * photo goes through onActivityResult, then uploadImage, then recognizeCard, which merges the
 * recognised fields into the shared identityInfo record and sets that side's recognised flag and
 * image URL. Confirm submits that record only when both sides, both image URLs, the displayed name
 * and number and the "url" argument are all present. Upload or recognition failures add to
 * failCount, and from the fifth failure a dialog offers a switch to manual entry. A successful
 * audit opens a result screen with request code 1019; its 1119 result finishes this activity with
 * result 1020.
 */
package com.calnelia.dcpro.view.impl.me.certification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.me.certifcation.IdentityCardInformation;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.widget.MessageDialog;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.storage.StorageConfig;
import dc.framework.utils.DataCleanManager;
import dc.framework.utils.SysUtils;

import java.util.HashMap;

public class FragmentStartAuto extends BaseNoLazyFragment {
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.front)
    FrameLayout mFront;
    @BindView(R.id.reverse)
    FrameLayout mReverse;
    @BindView(R.id.iv_front)
    ImageView mIvFront;
    @BindView(R.id.iv_reverse)
    ImageView mIvReverse;
    @BindView(R.id.confirm)
    Button mConfirm;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.card)
    TextView mCard;

    private AppApi uploadApi;
    private UserRepository certificationApi;

    private IdentityCardInformation identityInfo;

    /**
     * These defaults are overwritten in initView once the screen size is known.
     */
    private int imageWidth = 300;
    private int imageHeight = 200;
    private boolean frontRecognized = false;
    private boolean reverseRecognized = false;
    /**
     * Failures are counted across both sides and every attempt and are never reset, so every
     * failure from the fifth on reaches the dialog logic.
     */
    private int failCount = 0;
    private int pendingCount = 0;
    private MessageDialog authDialog;

    private int tempCount = 0;
    private String url;

    private int extraCount = 0;
    private HashMap<String, String> imageUrls;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_start_auto;
    }

    @Override
    protected void initView() {
        super.initView();
        uploadApi = new AppApi();
        certificationApi = new UserRepository();
        // The fragment must be started with arguments, because getArguments() is dereferenced
        // here. An empty "url" value blocks confirm, and this value is sent with the audit.
        url = getArguments().getString("url");
        mConfirm.setText(R.string.submit_audit);
        // The width is the screen width minus 24dp and the height is 11/16 of it with integer
        // division. For example, a 1080px screen at density 3 gives 1080 - 72 = 1008 wide and 1008
        // * 11 / 16 = 693 high.
        imageWidth = SysUtils.getScreenSize(getActivity())[0] - SysUtils.dip2px(getActivity(), 24);
        imageHeight = imageWidth * 11 / 16;
        // One LayoutParams object is shared by both image views, so both previews get the same
        // size.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageWidth, imageHeight);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mIvFront.setLayoutParams(params);
        mIvReverse.setLayoutParams(params);
    }


    @OnClick({R.id.front, R.id.reverse, R.id.confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.front:
                // Request codes 103 (front) and 104 (back) tell onActivityResult which side a
                // photo belongs to.
                Intent frontIntent = new Intent(getActivity(), CameraCardActivity.class);
                startActivityForResult(frontIntent, 103);
                break;
            case R.id.reverse:
                Intent reverseIntent = new Intent(getActivity(), CameraCardActivity.class);
                startActivityForResult(reverseIntent, 104);
                break;
            case R.id.confirm:
                // The name and number fields are only filled by the front recognition, and the two
                // URL fields only by successful recognitions, so confirm cannot pass until both
                // sides have been recognised.
                if (TextUtils.isEmpty(mName.getText().toString().trim()) ||
                        TextUtils.isEmpty(mCard.getText().toString().trim()) || !frontRecognized
                        || !reverseRecognized || identityInfo == null || TextUtils.isEmpty(frontImageUrl)
                        || TextUtils.isEmpty(reverseImageUrl) || TextUtils.isEmpty(url)) {
                    toast("身份证信息不完整,请填写完整后重试");
                } else {
                    submitAudit();
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // 1100 is the result code the camera screen uses to return a photo, with the photo's
            // file path in "path".
            if (resultCode == 1100) {
                String path = data.getStringExtra("path");
                // The try only catches errors thrown while starting the upload; failures during
                // the request arrive in the subscriber's _onError instead.
                try {
                    if (!TextUtils.isEmpty(path)) {
                        if (requestCode == 103) {
                            uploadImage(path, "front");
                        } else if (requestCode == 104) {
                            uploadImage(path, "reverse");
                        }

                    } else {
                        toast("图片路径错误");
                    }
                } catch (Exception e) {
                    toast("上传失败，请重试");
                }
            }
        }
        // This check runs even when data is null; 1019 is the request code submitAudit uses for
        // the result screen.
        if (resultCode == 1119 && requestCode == 1019){
            getActivity().setResult(1020);
            getActivity().finish();
        }
    }

    /**
     * These are set only after recognition succeeds, not after the upload alone, and confirm
     * requires both of them.
     */
    private String frontImageUrl;
    private String reverseImageUrl;

    /**
     * The upload's response object is cast to String and passed on as the image URL for
     * recognition; the local file is shown centre-cropped as a first preview.
     */
    public void uploadImage(final String path, final String side) {
        RxHelper.toSubscribe(uploadApi.uploadImage(path), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if ("front".equals(side)) {
                    ImageLoader.getInstance().loadCenterCropFragment(FragmentStartAuto.this, path, mIvFront);
                    recognizeCard((String) o, path, side);
                } else if ("reverse".equals(side)) {
                    ImageLoader.getInstance().loadCenterCropFragment(FragmentStartAuto.this, path, mIvReverse);
                    recognizeCard((String) o, path, side);
                }

            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                failCount++;
                showRetryDialog();

            }
        }, true);
    }

    /**
     * The url parameter hides the field of the same name: here it is the uploaded image's URL,
     * stored into frontImageUrl or reverseImageUrl, while the audit "url" field is left untouched.
     */
    public void recognizeCard(final String url, final String filePath, final String side) {
        RxHelper.toSubscribe(certificationApi.getIdInformation(url), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                IdentityCardInformation information = (IdentityCardInformation) o;
                if ("front".equals(side)) {
                    // The front side merges only the personal fields, so data from a reverse
                    // recognized earlier is kept. address is taken from the latest front result.
                    if (identityInfo != null) {
                        identityInfo.name = information.name;
                        identityInfo.idNo = information.idNo;
                        identityInfo.address = information.address;
                        identityInfo.birthday = information.birthday;
                        identityInfo.nation = information.nation;
                        identityInfo.sex = information.sex;
                    } else {
                        // Whichever side is recognised first supplies the record object itself;
                        // the other side then only overwrites its own fields.
                        identityInfo = information;
                    }
                    // The preview is loaded again without centre-cropping, replacing the cropped
                    // preview set during upload.
                    ImageLoader.getInstance().loadFragment(FragmentStartAuto.this, filePath, mIvFront);
                    // The displayed name and number come from this front result, which is also
                    // what the merge just wrote.
                    showCardInfo(information.name, information.idNo);
                    frontRecognized = true;
                    frontImageUrl = url;
                } else if ("reverse".equals(side)) {
                    if (identityInfo != null) {
                        // A back-side result only replaces the issuing authority and the validity
                        // period, so the personal fields from the front are kept.
                        identityInfo.issueAauthority = information.issueAauthority;
                        identityInfo.validPeriod = information.validPeriod;
                    } else {
                        identityInfo = information;
                    }
                    ImageLoader.getInstance().loadFragment(FragmentStartAuto.this, filePath, mIvReverse);
                    reverseRecognized = true;
                    reverseImageUrl = url;
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                failCount++;
                showRetryDialog();
            }
        }, true);
    }


    /**
     * identityInfo must be non-null here, which the confirm checks guarantee. All eight fields are
     * sent together with the "url" argument and both image URLs.
     */
    public void submitAudit() {
        RxHelper.toSubscribe(certificationApi.certify(identityInfo.name,
                identityInfo.idNo, identityInfo.address, identityInfo.birthday, identityInfo.nation,
                identityInfo.sex, identityInfo.issueAauthority, identityInfo.validPeriod,
                url, frontImageUrl, reverseImageUrl), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // The result screen gets the name, the number and type "success"; its result comes
                // back with request code 1019.
                Bundle bundle = new Bundle();
                bundle.putString("name",identityInfo.name);
                bundle.putString("idNo",identityInfo.idNo);
                bundle.putString("type","success");
                SingleFragmentActivity.startForResult(getActivity(), FragmentIdSuccess.class.getName(),
                        bundle, 1019);

            }
        }, true);
    }

    /**
     * Below five failures this does nothing. The dialog is built only once; on later calls an
     * existing dialog is shown again if it is hidden.
     */
    public void showRetryDialog() {
        if (failCount >= 5) {
            if (authDialog == null) {
                authDialog = new MessageDialog.Builder(mActivity)
                        .setCancelable(false)
                        .setSecondButton(R.id.cancel, "继续认证")
                        .setFirstButton(R.id.confirm, "更换至手动认证")
                        .setMessage(R.id.content, "若失败次数过多,建议您更换认证方式")
                        .setTitle(R.id.title, "认证失败")
                        .setLayoutId(R.layout.view_dialog)
                        .create();
            } else {
                authDialog.showIfHidden();
            }

            // The listener is set again on every call, replacing the previous one with an equal
            // handler.
            authDialog.setListener(new MessageDialog.OnDialogButtonListener() {
                @Override
                public void onSecondButtonClick() {
                    // "Continue" only hides the dialog, so the next failure shows it again.
                    authDialog.hide();
                }

                @Override
                public void onFirstButtonClick() {
                    // Switching to manual entry opens FragmentIdentityCard and finishes this
                    // activity, so back does not return to automatic verification.
                    authDialog.hide();
                    SingleFragmentActivity.start(getActivity(), FragmentIdentityCard.class.getName(), null);
                    getActivity().finish();
                }
            });
        }
    }

    public void showCardInfo(String name, String idNumber) {
        mName.setText(name);
        mCard.setText(idNumber);
    }


    @Override
    public void onDestroy() {
        // The cache is cleared on every destroy, whether or not the audit was submitted.
        super.onDestroy();
        //清理拍摄证件产生的缓存
        DataCleanManager.cleanCustomCache(StorageConfig.getCachePath());
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // The back arrow behaves like the system back button.
        mToolbarTitle.setText(R.string.cer_name);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        mImmersionBar.titleBar(mToolbar)
                .init();
    }
}
