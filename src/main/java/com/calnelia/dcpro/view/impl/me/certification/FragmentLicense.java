/*
 * Lets the user pick one license image, uploads it right away, previews it, and submits the upload
 * result when asked. Tapping add starts CommonAddPicActivity for a result, and onActivityResult
 * hands the returned file path to uploadLicense. On success, uploadLicense shows the preview and
 * stores the server's reply as the only entry of imagePaths. The submit button sends that stored
 * value through the API's uploadLicense and closes the activity on success, while tapping the
 * preview opens a full-screen viewer. imagePaths is the state these steps share, and it stays
 * empty until an image upload succeeds.
 */
package com.calnelia.dcpro.view.impl.me.certification;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.view.impl.circle.friend.CommonAddPicActivity;
import com.calnelia.dcpro.view.impl.circle.friend.ShowImageActivity;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.photo.PhotoView;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentLicense extends BaseNoLazyFragment {
    private AppApi licenseRepository;
    /**
     * Request code that onActivityResult matches to recognise results from the picker.
     */
    private static final int REQUEST_PICK_IMAGE = 0x1002;
    /**
     * Holds at most one entry, the value returned by the last successful image upload; submit and
     * preview do nothing while it is empty.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.license)
    PhotoView mLicense;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_license;
    }

    @Override
    protected void initView() {
        super.initView();
        licenseRepository = new AppApi();
        // The preview stays hidden until an upload succeeds.
        mLicense.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.sub, R.id.add, R.id.license})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.sub:
                // Before any image upload has succeeded, a submit tap sends nothing and shows no
                // message.
                if (imagePaths.size() > 0) {
                    RxHelper.toSubscribe(licenseRepository.uploadLicense(imagePaths.get(0)), new LoadingSubscriber(getActivity()) {
                        @Override
                        protected void _onNext(Object o) {
                            toast("上传成功");
                            getActivity().finish();
                        }
                    }, true);
                }
                break;
            case R.id.license:
                // Passing the preview's info and index 0 opens the viewer on the single stored
                // image.
                if (imagePaths.size() > 0)
                    ShowImageActivity.startImagePreview(getActivity(), imagePaths, mLicense.getInfo(), 0);
                break;
            case R.id.add:
                Intent intent = new Intent(getActivity(), CommonAddPicActivity.class);
                intent.putExtra("mytype", 1);
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick with no result intent or without RESULT_OK is ignored; only a successful pick
        // passes its filePath extra on to the upload.
        if (data != null && requestCode == REQUEST_PICK_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                String path = data.getStringExtra("filePath");
                uploadLicense(path);
            }
        }
    }

    /**
     * Uploads the file at path and, on success, replaces imagePaths' content with the returned
     * object cast to String; the preview loads from the local path, not from that returned value.
     * On error only the base subscriber's handling runs, so imagePaths keeps its earlier value.
     */
    public void uploadLicense(String path) {
        RxHelper.toSubscribe(licenseRepository.uploadImage(path), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                mLicense.setVisibility(View.VISIBLE);
                imagePaths.clear();
                imagePaths.add((String) o);
                ImageLoader.getInstance().load(getActivity(), path, mLicense);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, true);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Registers the toolbar as the title bar in the immersion bar setup before init applies
        // it.
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.cer_license);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through the activity's own back handling instead of
                // finishing it directly.
                getActivity().onBackPressed();
            }
        });
    }
}
