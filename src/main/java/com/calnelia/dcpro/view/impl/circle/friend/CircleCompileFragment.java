package com.calnelia.dcpro.view.impl.circle.friend;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.circle.friend.SelectImageAdapter;
import com.calnelia.dcpro.api.circle.CircleRepository;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.circle.CompileImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Composes a circle post, hosted by SingleFragmentActivity. Opened with the argument "filepath"
 * (a picked picture) it is a picture post: up to nine pictures in a grid ending with the camera
 * tile; a long press on a picture turns on delete mode, which back leaves again. Opened without it
 * it is a text post. 发布 uploads the pictures one after the other, publishes the post and
 * closes with RESULT_PUBLISHED, on which the feed refreshes.
 */
public class CircleCompileFragment extends BaseNoLazyFragment {

    public static final int RESULT_PUBLISHED = 1117;
    /**
     * publishType of a post: PUBLISH_TEXT has no pictures, PUBLISH_IMAGE has at least one.
     */
    public static final String PUBLISH_TEXT = "0";
    public static final String PUBLISH_IMAGE = "1";

    private Toolbar mToolbar;
    private TextView mToolBarTitle;
    private TextView mMenu;
    private EditText mInput;
    private RecyclerView mRecyclerView;

    private SelectImageAdapter imageAdapter;
    private CircleRepository circleApi;
    private AppApi uploader;
    private boolean imageMode;
    private boolean inSelectionMode;

    /**
     * Local paths of the pictures being uploaded for the current publish, and their URLs so far.
     */
    private List<String> uploadPaths = new ArrayList<>();
    private List<String> uploadedUrls = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fm_circle_compile;
    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar = mRootView.findViewById(R.id.toolbar_container);
        mToolBarTitle = mRootView.findViewById(R.id.toolbar_title);
        mMenu = mRootView.findViewById(R.id.menu);
        mInput = mRootView.findViewById(R.id.input);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);

        circleApi = new CircleRepository();
        uploader = new AppApi();

        String filePath = getArguments() != null ? getArguments().getString("filepath") : null;
        imageMode = !TextUtils.isEmpty(filePath);
        if (!imageMode) {
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        imageAdapter = new SelectImageAdapter(getActivity());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        imageAdapter.bindToRecyclerView(mRecyclerView);
        // Pictures come before the camera tile, which the adapter's preview index relies on.
        imageAdapter.addData(new SelectImageAdapter.ImageItem(SelectImageAdapter.ImageItem.TYPE_IMAGE, filePath));
        imageAdapter.addData(new SelectImageAdapter.ImageItem(SelectImageAdapter.ImageItem.TYPE_CAMERA, null));
        imageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                setSelectionMode(true);
                return true;
            }
        });
    }

    private void setSelectionMode(boolean selection) {
        for (SelectImageAdapter.ImageItem item : images()) {
            item.editable = selection;
        }
        imageAdapter.notifyDataSetChanged();
        inSelectionMode = selection;
    }

    private List<SelectImageAdapter.ImageItem> images() {
        return (List<SelectImageAdapter.ImageItem>) imageAdapter.getData();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolBarTitle.setText(imageMode ? "发布图文" : "发布文字");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mMenu.setVisibility(View.VISIBLE);
        mMenu.setText(R.string.public_text);
        mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    /**
     * A text post needs text; a picture post needs at least one picture and may have no text.
     */
    public void publish() {
        String content = mInput.getText().toString().trim();
        uploadPaths.clear();
        uploadedUrls.clear();
        if (imageMode) {
            uploadPaths.addAll(imageAdapter.collectSelectedPaths(images()));
            if (uploadPaths.isEmpty()) {
                toast("请至少选择一张图片");
                return;
            }
        } else if (TextUtils.isEmpty(content)) {
            toast("请输入要发布的内容");
            return;
        }
        KeyboardUtils.closeInputMethod(getActivity());
        uploadNext(content);
    }

    /**
     * Uploads the picture after the last uploaded one; when all are up, sends the post.
     */
    private void uploadNext(final String content) {
        if (uploadedUrls.size() == uploadPaths.size()) {
            sendPost(content);
            return;
        }
        RxHelper.toSubscribe(uploader.uploadImage(uploadPaths.get(uploadedUrls.size())), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if (o instanceof String) {
                    uploadedUrls.add((String) o);
                    uploadNext(content);
                }
            }
        }, true);
    }

    private void sendPost(String content) {
        CompileImage post = new CompileImage();
        post.content = content;
        post.publishType = uploadedUrls.isEmpty() ? PUBLISH_TEXT : PUBLISH_IMAGE;
        post.imgList = new ArrayList<>();
        for (String url : uploadedUrls) {
            CompileImage.Image image = new CompileImage.Image();
            image.imgUrl = url;
            post.imgList.add(image);
        }
        RxHelper.toSubscribe(circleApi.publishFriendCircle(content, new Gson().toJson(post)), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                toast("发布成功");
                getActivity().setResult(RESULT_PUBLISHED);
                getActivity().finish();
            }
        }, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera tile's picker answers to the host activity, which hands the result on here.
        if (imageMode && requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : picked) {
                String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
                if (!TextUtils.isEmpty(path)) {
                    // Inserted before the camera tile, which stays last.
                    imageAdapter.addData(imageAdapter.getData().size() - 1,
                            new SelectImageAdapter.ImageItem(SelectImageAdapter.ImageItem.TYPE_IMAGE, path));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves delete mode; otherwise it closes without publishing.
        if (inSelectionMode) {
            setSelectionMode(false);
        } else {
            KeyboardUtils.closeInputMethod(getActivity());
            super.onBackPressed();
        }
    }
}
