/*
 * Lets the user choose between face verification and manual ID card entry. initView checks whether
 * the camera can be used and prepares a permission dialog that cannot be cancelled; its buttons
 * either close the activity or open the app settings. The face path starts the liveness activity
 * for a result, and on success uploads the image through AppApi. The returned URL is passed to
 * FragmentStartAuto, which is started with request code 1120; a result of 1020 from it closes this
 * activity.
 */
package com.calnelia.dcpro.view.impl.me.certification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.widget.MessageDialog;
import com.dormenix.livebodylibrary.DormeNixLivebodyActivity;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.CameraUtil;

/**
 * 选择方式
 */
public class FragmentChooseWay extends BaseNoLazyFragment {

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.face)
    LinearLayout mFace;
    @BindView(R.id.hand)
    LinearLayout mHand;

    /**
     * Created in initView before any upload can happen.
     */
    private AppApi presenter;
    /**
     * Built on the first failed camera check; later checks on the same fragment instance call
     * showIfHidden on it.
     */
    private MessageDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_choose_way;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new AppApi();
        if (!CameraUtil.isCameraCanUse()) {
            if (dialog == null) {
                dialog = new MessageDialog.Builder(mActivity)
                        .setCancelable(false)
                        .setSecondButton(R.id.cancel, mActivity.getResources().getString(R.string.cancel))
                        .setFirstButton(R.id.confirm, "去开启")
                        .setMessage(R.id.content, "")
                        .setTitle(R.id.title, "检测到您未开启相机权限")
                        .setLayoutId(R.layout.view_dialog)
                        .create();
            } else {
                dialog.showIfHidden();
            }
            // The listener is set in both branches, so the buttons behave the same whether the
            // dialog was just built or reused. Cancel closes the host activity; confirm opens the
            // settings page.
            dialog.setListener(new MessageDialog.OnDialogButtonListener() {
                @Override
                public void onSecondButtonClick() {
                    dialog.hide();
                    getActivity().finish();
                }

                @Override
                public void onFirstButtonClick() {
                    dialog.hide();
                    //跳转权限设置界面
                    CameraUtil.getAppDetailSettingIntent(getActivity());
                }
            });
        }
    }

    @OnClick({R.id.face, R.id.hand})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.face:
                Intent intent = new Intent(getActivity(), DormeNixLivebodyActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an instance of that activity already in the task,
                // closing the activities above it, instead of adding another on top.
                intent.setFlags(Intent
                        .FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("username", "YOUR_USERNAME");//授权用的账号
                intent.putExtra("password", "YOUR_PASSWORD");//授权用的密码
                // The result comes back in onActivityResult under FACE_REQUEST_CODE, which is 99.
                startActivityForResult(intent, FACE_REQUEST_CODE);
                break;
            case R.id.hand:
                // The manual path starts FragmentIdentityCard without a bundle or a request code,
                // so no result comes back here.
                SingleFragmentActivity.start(getActivity(), FragmentIdentityCard.class.getName(), null);
                break;
            default:
                break;
        }
    }

    /**
     * Kept apart from the 1120 used for FragmentStartAuto, so the two results can be told apart.
     */
    private static final int FACE_REQUEST_CODE = 99;
    private static final String TAG = "FragmentChooseWay";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FACE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // detectResultCode defaults to 0 when the extra is missing, which is treated as a
            // failed check. Values other than 0 and 1 do nothing.
            int DetectCode = data.getIntExtra("detectResultCode", 0);
            String imagepath = data.getStringExtra("imagePath");

            //DetectCode==1时可以进行相关操作

            if (DetectCode == 1) {
                uploadImage(imagepath);
            } else if (DetectCode == 0) {
                Toast.makeText(getActivity(), "识别为假脸.", Toast.LENGTH_SHORT).show();
            }
        }
        // This is checked separately from the face branch, so it applies to every result; 1120
        // matches the request code used in uploadImage.
        if (requestCode == 1120 && resultCode == 1020) {
            getActivity().finish();
        }
    }


    /**
     * Uploads the image at the given path. On success it casts the result to a String URL and
     * starts FragmentStartAuto for a result under request code 1120, with the URL under the key
     * "url". onError only passes the error on to LoadingSubscriber.
     */
    public void uploadImage(String imagepath) {
        RxHelper.toSubscribe(
                presenter.uploadImage(imagepath),
                new LoadingSubscriber(getActivity()) {

                    @Override
                    protected void _onNext(Object o) {
                        String url = (String) o;
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        SingleFragmentActivity.startForResult(getActivity(), FragmentStartAuto.class.getName(), bundle, 1120);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }, true
        );
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.choose_id_card);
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
        // Here the toolbar itself serves as the immersion title bar, not a separate spacer view.
        mImmersionBar.titleBar(mToolbar).init();
    }
}
