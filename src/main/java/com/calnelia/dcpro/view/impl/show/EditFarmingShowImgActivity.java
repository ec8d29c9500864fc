/*
 * Lets the user build or edit one farming-show entry, made of images plus a description, and
 * returns the whole FarmingShowPublicBean to the caller. At start-up it reads the intent to choose
 * between adding a new entry and editing the entry at a given position. It then asks for storage
 * permission and sets up the uploader and a four-column photo grid. Picked images come back
 * through onActivityResult and are uploaded one at a time, and each returned URL is appended to
 * imgUrls and redrawn in the grid. Save checks that at least one image exists, writes the images
 * and text into industryBean, puts it into the bean's list and finishes with RESULT_OK under the
 * "value" key.
 */
package com.calnelia.dcpro.view.impl.show;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.show.PhotoGridAdapter;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.page.FarmingIndustryBean;
import com.calnelia.dcpro.bean.page.FarmingIndustryBean.FarmingImgUrl;
import com.calnelia.dcpro.bean.show.FarmingShowPublicBean;
import com.calnelia.dcpro.view.impl.circle.friend.ShowImageActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.photo.PhotoView;
import dc.framework.utils.KeyboardUtils;
import dc.framework.utils.StringUtils;
import dc.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class EditFarmingShowImgActivity extends BaseActivity implements PhotoGridAdapter.ItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.top_view)
    View mStatusBar;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.menu)
    TextView mMenu;
    @BindView(R.id.et_input)
    EditText etInput;

    /**
     * Created once in initUploader and reused for every image upload.
     */
    private AppApi uploader;
    private PhotoGridAdapter adapter;
    /**
     * Result of the latest gallery pick; uploadMedia reads it by index after each finished upload.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * URLs shown in the grid and saved with the entry; in edit mode it starts as the entry's
     * existing image list, and each successful upload appends to it.
     */
    private ArrayList<FarmingImgUrl> imgUrls = new ArrayList<>();
    /**
     * Caps both the number of images one gallery pick can return and the count passed to the
     * adapter through setMaxCount.
     */
    private int maxSelectNum = 5;
    /**
     * Index into selectedMedia of the image being uploaded; it is advanced in the upload success
     * callback.
     */
    int currentIndex;
    /**
     * Description captured by checkInput only when the check passes, then written to the entry by
     * saveResult.
     */
    private String inputDesc;
    private String originalDesc;

    private FarmingShowPublicBean publicBean;

    /**
     * -1 means a new entry is appended on save; any other value is the index of the entry being
     * replaced in the bean's detail list.
     */
    private int position = -1;

    /**
     * Starts empty for the add case; in edit mode loadExtras swaps in the existing entry from the
     * list.
     */
    private FarmingIndustryBean industryBean = new FarmingIndustryBean();

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_edit_farming_show_img;
    }

    @Override
    protected int setToolBarLayoutId() {
        return 0;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarView(mStatusBar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initToolBar(Toolbar mToolBar) {
        super.initToolBar(mToolBar);
        mToolbarTitle.setText(R.string.edit_farming_show_content_text);
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black_one_color));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white_color));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        // Going back leaves without setting a result and then hides the soft keyboard.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
                KeyboardUtils.closeInputMethod(getActivity());
            }
        });
        mMenu.setVisibility(View.VISIBLE);
        mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkInput())
                    saveResult();
            }
        });
        mMenu.setText(R.string.save);
        mMenu.setTextColor(getResources().getColor(R.color.black_one_color));
    }

    @Override
    protected void initView() {
        super.initView();
        // Extras are read first so imgUrls and the text field hold the edited entry before the
        // grid is built; initData later hands imgUrls to the adapter created here.
        loadExtras();
        requestStoragePermission();
        initUploader();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        adapter.setImages(imgUrls);
    }

    /**
     * Chooses the mode from the extras: a "value" bean alone means add a new entry, while
     * "publicBean" plus "position" means edit the entry at that index, so position 2 loads the
     * third detail item with its images and description. With no extras every field keeps its
     * default.
     */
    private void loadExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("value")) {
                publicBean = (FarmingShowPublicBean) bundle.getSerializable("value");
            } else if (bundle.containsKey("publicBean") && bundle.containsKey("position")) {
                position = bundle.getInt("position");
                publicBean = (FarmingShowPublicBean) bundle.getSerializable("publicBean");
                if (publicBean != null && publicBean.getPublishFarmShowDetailVoList() != null) {
                    // Edit mode expects position to be a valid index into the detail list.
                    industryBean = publicBean.getPublishFarmShowDetailVoList().get(position);
                    if (industryBean != null && industryBean.getImgList() != null) {
                        imgUrls = industryBean.getImgList();
                        originalDesc = industryBean.getDesc();
                        if (!StringUtils.isEmpty(originalDesc)) {
                            etInput.setText(originalDesc);
                            // Places the cursor after the existing text.
                            etInput.setSelection(originalDesc.length());
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the gallery picker for up to maxSelectNum images, with camera, compression and GIF
     * support; the chosen files arrive in onActivityResult under request code 188.
     */
    private PhotoGridAdapter.AddClickListener addImageListener = new PhotoGridAdapter.AddClickListener() {
        @Override
        public void onAddClick() {
            PictureSelector.create(getActivity())
                    .openGallery(PictureMimeType.ofImage())// 图片
                    .theme(R.style.picture_default_style)// 主题样式
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .glideOverride(160, 160)// glide 加载宽高
                    .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                    .withAspectRatio(1, 1)// 裁剪比例
                    .hideBottomControls(false)// 是否隐藏uCrop工具栏
                    .isGif(true)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框
                    .showCropGrid(false)// 是否显示裁剪矩形网格
                    .openClickSound(false)// 是否开启点击声音
                    .cropCompressQuality(60)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(188);//结果回调onActivityResult code
        }
    };

    /**
     * Requests write access to external storage; when it is granted the picker's cache directory
     * is cleared, and when it is denied a toast explains that the permission is needed.
     */
    private void requestStoragePermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The library emits the grant result as a Boolean, which handleResult
                        // unboxes.
                        handleResult((Boolean) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(Boolean b) {
                        if (b) {
                            PictureFileUtils.deleteCacheDirFile(EditFarmingShowImgActivity.this);
                        } else {
                            ToastUtils.showNormalShort(EditFarmingShowImgActivity.this, R.string.picture_jurisdiction);
                        }
                    }
                });
    }

    private void initUploader() {
        if (uploader == null) {
            uploader = new AppApi();
        }
    }

    /**
     * Creates the adapter only once, with addImageListener as the handler for its add tile, and
     * lays the grid out in four columns.
     */
    private void initRecyclerView() {
        if (adapter == null) {
            adapter = new PhotoGridAdapter(this, addImageListener);
        }
        adapter.setItemClickListener(this);
        GridLayoutManager gridLayoutManager
                = new GridLayoutManager(this, 4);
        adapter.setMaxCount(maxSelectNum);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; only request code 188, the code used by addImageListener,
        // is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case 188:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    handleSelectedMedia(selectedMedia);
                    break;
            }
        }
    }

    /**
     * Starts the upload chain at the first selected item and clears the picker cache; an empty or
     * null selection does nothing.
     */
    public void handleSelectedMedia(List<LocalMedia> selectList) {
        if (selectList != null && selectList.size() != 0) {
            uploadMedia(0);
            // 清除缓存资源
            PictureFileUtils.deleteCacheDirFile(this);
        }
    }

    // 逐张上传所选图片，上一张成功后再上传下一张
    private void uploadMedia(int i) {
        // Each call uploads one item, and the success callback calls this again with the next
        // index, so with three picked images the calls run for 0, 1 and 2 and stop when the index
        // reaches 3.
        currentIndex = i;
        LocalMedia media = selectedMedia.get(currentIndex);
        // An item that is null or has no path starts no upload, which also ends the chain, so
        // later items in the selection are not uploaded.
        if (media != null && !StringUtils.isEmpty(media.getPath())) {
            String path = media.getPath();
            RxHelper.toSubscribe(uploader.uploadImage(path), new LoadingSubscriber(getActivity()) {
                @Override
                protected void _onNext(Object o) {
                    // Only a String result is treated as the uploaded image URL; any other result
                    // type adds nothing and stops the chain.
                    if (o instanceof String) {
                        String url = (String) o;
                        FarmingImgUrl imgUrl = new FarmingImgUrl();
                        imgUrl.setImgUrl(url);
                        imgUrls.add(imgUrl);
                        // The whole grid is redrawn after every single upload, so images appear
                        // one by one.
                        adapter.setImages(imgUrls);
                        adapter.notifyDataSetChanged();
                        currentIndex++;
                        if (currentIndex < selectedMedia.size())
                            uploadMedia(currentIndex);
                    }
                }
            }, true);
        }
    }

    @Override
    public void onItemClick(int position, View v) {
        // Collects the URL strings in grid order, so the tapped position indexes the same image in
        // the preview.
        ArrayList<String> imgs = new ArrayList<>();
        for (FarmingImgUrl url : imgUrls) {
            imgs.add(url.getImgUrl());
        }
        //打开图片预览
        PhotoView photoView = (PhotoView) v.findViewById(R.id.iv_img);
        // The PhotoView's info is passed with the list and the tapped index to open the
        // full-screen preview at that image.
        ShowImageActivity.startImagePreview(getActivity(), imgs, photoView.getInfo(), position);
    }

    private boolean checkInput() {
        boolean enableSubmit = true;
        // Requires at least one uploaded image; the description may be empty, and it is captured
        // only when this check passes.
        if (imgUrls == null || imgUrls.size() == 0) {
            enableSubmit = false;
            ToastUtils.showNormalShort(this, R.string.upload_img_hint_text);
        } else {
            inputDesc = etInput.getText().toString();
        }
        return enableSubmit;
    }

    private void saveResult() {
        industryBean.setImgList(imgUrls);
        industryBean.setDesc(inputDesc);
        // New entries are appended, and a list is created if the bean has none yet.
        if (position == -1) {
            ArrayList<FarmingIndustryBean> list = publicBean.getPublishFarmShowDetailVoList();
            if (list == null)
                list = new ArrayList<>();
            list.add(industryBean);
            publicBean.setPublishFarmShowDetailVoList(list);
        } else {
            ArrayList<FarmingIndustryBean> list = publicBean.getPublishFarmShowDetailVoList();
            if (list != null) {
                // Removing and re-inserting at the same index keeps the order: with entries A, B,
                // C and position 1 the list becomes A, the edited entry, C. If the bean has no
                // list in edit mode, nothing is stored.
                list.remove(position);
                list.add(position, industryBean);
                publicBean.setPublishFarmShowDetailVoList(list);
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller gets the whole bean back under "value", the same key that brings it in on the
        // add path.
        bundle.putSerializable("value", publicBean);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        KeyboardUtils.closeInputMethod(getActivity());
        finish();
    }
}
