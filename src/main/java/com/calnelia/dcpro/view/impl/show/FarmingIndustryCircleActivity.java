/*
 * Builds and publishes a farm show post: a cover image, a title and an ordered list of detail
 * entries, all kept in the shared draft showBean. The cover is uploaded through AppApi and its
 * returned URL is stored on showBean. Title and entries come back from editor screens through
 * onActivityResult, which either updates showBean's fields or replaces showBean entirely. The
 * Publish menu item validates showBean, adds a city, serializes it with Gson and posts it through
 * FarmShowApi. The returned id drives the share dialog, and every way out of sharing returns to
 * HomeActivity.
 */
package com.calnelia.dcpro.view.impl.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.orhanobut.hawk.Hawk;
import com.calnelia.dcpro.GlideHelper;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.show.FarmingIndustryAdapter;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.farmshow.FarmShowApi;
import com.calnelia.dcpro.base.BaseMapActivity;
import com.calnelia.dcpro.bean.page.FarmingIndustryBean;
import com.calnelia.dcpro.bean.show.FarmingShowPublicBean;
import com.calnelia.dcpro.bean.show.ShowingShareBean;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.share.ShareUtil;
import com.calnelia.dcpro.view.impl.home.H5Launcher;
import com.calnelia.dcpro.view.impl.home.HomeActivity;
import com.calnelia.dcpro.view.impl.login.ActivityLogin;
import com.calnelia.dcpro.widget.MessageDialog;
import com.calnelia.dcpro.widget.recycler.decoration.DividerDecoration;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.logging.Logger;
import dc.framework.utils.StringUtils;
import dc.framework.utils.SysUtils;
import dc.framework.utils.ToastUtils;

import java.util.ArrayList;

public class FarmingIndustryCircleActivity extends BaseMapActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.top_view)
    View mStatusBar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.menu)
    TextView mMenu;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvSetTitle;
    @BindView(R.id.tv_real_title)
    TextView tvRealTitle;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;

    /**
     * Starts out backed by farmingList; each editor result swaps in showBean's detail list through
     * setNewData.
     */
    private FarmingIndustryAdapter adapter;
    private AppApi uploadService;
    private FarmShowApi publishService;
    private View footerView;
    private String cityName;
    private ArrayList<FarmingIndustryBean> farmingList = new ArrayList<>();
    @BindView(R.id.iv_head_img2)
    ImageView ivHeadImg;
    /**
     * The one draft that every step reads and writes. Editor results under 12 and 1314 replace it
     * with the returned object, so fields set earlier survive only if that copy still holds them.
     */
    FarmingShowPublicBean showBean = new FarmingShowPublicBean();
    /**
     * Cap on detail entries; the add footer opens the editor only while the list is shorter than
     * this.
     */
    private int maxPictureCount = 9;

    /**
     * Set only by a successful publish response; share() sends it, so sharing can only follow
     * publishing.
     */
    private String publishId;
    /**
     * Built lazily on the first showShareDialog call and reused after that.
     */
    MessageDialog dialog;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_farming_industry_circle;
    }

    @Override
    protected int setToolBarLayoutId() {
        return 0;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mStatusBar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initToolBar(Toolbar toolbar) {
        super.initToolBar(toolbar);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white_color));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mMenu.setVisibility(View.VISIBLE);
        mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A form that fails validation shows a toast and is never sent.
                if (validateForm()) {
                    publish();
                }
            }
        });
        mMenu.setText(R.string.public_text);
        mMenu.setTextColor(getResources().getColor(R.color.black_one_color));
    }

    @Override
    protected void initView() {
        super.initView();
        loadCameraIcon();
        initRecyclerView();
        initFooter();
    }

    private void initFooter() {
        // The RecyclerView's parent is passed only for layout params; attachToRoot is false
        // because the adapter attaches the footer itself.
        footerView = getLayoutInflater().inflate(R.layout.item_farming_industry_footer, (ViewGroup) mRecyclerView.getParent(), false);
        LinearLayout llAdd = footerView.findViewById(R.id.ll_add);
        ImageView ivAdd = footerView.findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(this);
        llAdd.setOnClickListener(this);
        // Needs a non-null adapter, which is why initView runs initRecyclerView before initFooter.
        adapter.setFooterView(footerView);
    }

    private void loadCameraIcon() {
        ImageLoader.getInstance().loadCropPlaceholderActivity(this, "", ivCamera, R.drawable.icon_camera_append_bg);
    }

    private void initRecyclerView() {
        // Keeps an existing adapter if this method runs again instead of building a second one.
        if (adapter == null) {
            adapter = new FarmingIndustryAdapter(farmingList);
        }
        // Entries can be swiped off in either horizontal direction and dragged to reorder; both
        // act on the adapter's current data list.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        adapter.enableSwipeItem();
        adapter.setOnItemClickListener(this);
        adapter.enableDragItem(itemTouchHelper);
        // 5dp is converted to pixels once and used for both spacing arguments of the divider.
        int dividerHeight = SysUtils.dip2px(this, 5.0f);
        mRecyclerView.addItemDecoration(new DividerDecoration(dividerHeight, dividerHeight));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The services are created here, before any upload or publish click can need them.
        initServices();
    }

    private void initServices() {
        if (uploadService == null) {
            uploadService = new AppApi();
        }
        if (publishService == null) {
            publishService = new FarmShowApi();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An editor that returns no intent leaves the draft unchanged. resultCode is not checked,
        // so only the presence of data matters.
        if (data == null) {
            return;
        }
        // Request codes match the launches in this class: 520 from the title editor, 1024 from the
        // picture picker, 12 from tapping an entry, 1314 from the add footer.
        switch (requestCode) {
            case 520:
                String showTitle = data.getStringExtra("showTitle");
                updateTitle(showTitle);
                break;
            case 1024:
                String filePath = data.getStringExtra("filePath");
                uploadCover(filePath);
                break;
            case 12:
                if (data.getExtras() != null && data.getExtras().containsKey("value")) {
                    showBean = (FarmingShowPublicBean) data.getExtras().getSerializable("value");
                    if (showBean != null) {
                        adapter.setNewData(showBean.getPublishFarmShowDetailVoList());
                    }
                }
                break;
            // Handled exactly like 12: the returned draft replaces showBean and the list is
            // redrawn.
            case 1314:
                if (data.getExtras() != null && data.getExtras().containsKey("value")) {
                    showBean = (FarmingShowPublicBean) data.getExtras().getSerializable("value");
                    if (showBean != null) {
                        adapter.setNewData(showBean.getPublishFarmShowDetailVoList());
                    }
                }
                break;

        }
    }

    private void updateTitle(String showTitle) {
        tvRealTitle.setText(showTitle);
        // The label and the bean are kept in step because validateForm and publish read only the
        // bean.
        showBean.setShowTitle(showTitle);
    }

    public void uploadCover(String filePath) {
        // On success only a String result is used, as the image URL; any other result type is
        // ignored.
        RxHelper.toSubscribe(uploadService.uploadImage(filePath), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object obj) {
                if (obj instanceof String) {
                    String imageUrl = (String) obj;
                    loadHeadImage(imageUrl);
                }
            }
        }, true);
    }

    public void loadHeadImage(String imageUrl) {
        // The URL is saved before Glide loads it, so the draft counts as having a cover even if
        // the image fails to display.
        showBean.setShowImg(imageUrl);
        GlideHelper.with(this)
                .load(imageUrl)
                .placeholderId(R.drawable.bg_public_show)
                .errorId(R.drawable.bg_public_show)
                .into(ivHeadImg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With no entry under the user-info key in Hawk, the user is sent to login and the editor
        // does not open.
        if (!Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
            showActivity(ActivityLogin.class);
            return;
        }
        Intent intent = new Intent(FarmingIndustryCircleActivity.this, EditFarmingShowImgActivity.class);
        Bundle bundle = new Bundle();
        // Sends the whole draft plus the tapped index; the edited draft returns under request 12.
        bundle.putSerializable("publicBean", showBean);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        startActivityForResult(intent, 12);
    }

    @OnClick({R.id.tv_title, R.id.iv_camera, R.id.iv_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_help:
                H5Launcher.getInstance().open(this, "farmShowHelp");
                break;
            case R.id.iv_camera:
                Intent intent = new Intent(getActivity(), CommonPictureSelectActivity.class);
                startActivityForResult(intent, 1024);
                break;
            case R.id.tv_title:
                Bundle args = new Bundle();
                String pref = tvRealTitle.getText().toString();
                // Only pass the current title on when it is not the placeholder hint
                if (!StringUtils.isEmpty(pref) && !pref.equals(getString(R.string.welcome_2_dc_farming_hint))) {
                    args.putSerializable("value", pref);
                }
                // The title editor reports back under 520, where updateTitle stores the new text.
                SingleFragmentActivity.startForResult(this, EditFarmingShowTxtFragment.class.getName(), args, 520);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
            case R.id.ll_add:
                if (showBean != null) {
                    if (!Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
                        showActivity(ActivityLogin.class);
                        return;
                    }
                    // The editor opens when there is no list yet or the list holds fewer than
                    // maxPictureCount entries; otherwise the tap does nothing.
                    if (showBean.getPublishFarmShowDetailVoList() == null) {
                        showActivity(EditFarmingShowImgActivity.class, showBean, 1314);
                    } else if (showBean.getPublishFarmShowDetailVoList().size() < maxPictureCount) {
                        showActivity(EditFarmingShowImgActivity.class, showBean, 1314);
                    }
                }
                break;
        }
    }

    private boolean validateForm() {
        boolean result = false;
        // Checks run in order and only the first failure is toasted. For example, a cover set with
        // an empty title shows the cover hint without looking at the entries.
        if (StringUtils.isEmpty(showBean.getShowImg()) || StringUtils.isEmpty(showBean.getShowTitle())) {
            ToastUtils.showNormalShort(this, R.string.cover_hint_text);
        } else if (showBean.getPublishFarmShowDetailVoList() == null ||
                showBean.getPublishFarmShowDetailVoList().size() == 0) {
            ToastUtils.showNormalShort(this, R.string.public_hint_text);
        } else {
            result = true;
        }
        return result;
    }

    public void showShareDialog() {
        // The first call only builds the dialog; later calls re-show the same instance. The
        // listener is set again on every call.
        if (dialog == null) {
            dialog = new MessageDialog.Builder(this)
                    .setCancelable(false)
                    .setSecondButton(R.id.cancel, getResources().getString(R.string.cancel))
                    .setFirstButton(R.id.confirm, "确定")
                    .setMessage(R.id.content, "")
                    .setTitle(R.id.title, "是否确认分享到朋友圈？")
                    .setLayoutId(R.layout.view_dialog)
                    .create();
        } else {
            dialog.showIfHidden();
        }
        dialog.setListener(new MessageDialog.OnDialogButtonListener() {
            @Override
            public void onSecondButtonClick() {
                dialog.hide();
                // Declining the share still leaves this screen by going home.
                goHome();
            }

            @Override
            public void onFirstButtonClick() {
                dialog.hide();
                share();
            }
        });
    }

    private void goHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // Opens HomeActivity with position extra 1, and finish() removes this screen so Back does
        // not return to the published draft.
        intent.putExtra("position", 1);
        startActivity(intent);
        finish();
    }

    private void publish() {
        // The city must be set before serialization so that the JSON carries it.
        fillCity();
        String json = new Gson().toJson(showBean);
        Logger.e2("json: " + json);
        RxHelper.toSubscribe(publishService.publishFarmShow(json), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object obj) {
                // The publish response is taken as the new post's id, which the share dialog
                // needs.
                publishId = (String) obj;
                showShareDialog();
            }
        }, true);
    }

    /**
     * Success, error and cancel all end in goHome; onStart2 does nothing.
     */
    ShareUtil.ShareListener shareCallback = new ShareUtil.ShareListener() {
        @Override
        public void onStart2(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult2(SHARE_MEDIA share_media) {
            goHome();
        }

        @Override
        public void onError2(SHARE_MEDIA share_media, Throwable throwable) {
            goHome();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            goHome();
        }
    };

    private void share() {
        // The JPush registration id is sent with publishId to fetch the share title, content, URL
        // and picture.
        String id = JPushInterface.getRegistrationID(getActivity());
        ShareUtil.getInstance()
                .fetchShareInfo("share_farmShowDetail", publishId, id,
                        new LoadingSubscriber(getActivity()) {
                            @Override
                            protected void _onNext(Object obj) {
                                // A result of any other type opens no share sheet, so no callback
                                // fires and the screen stays open.
                                if (obj instanceof ShowingShareBean) {
                                    ShowingShareBean bean = (ShowingShareBean) obj;
                                    ShareUtil.getInstance().openShare(FarmingIndustryCircleActivity.this.getActivity(), bean.getTitle(),
                                            bean.getContent(), bean.getUrl(), bean.getPic(), shareCallback);
                                }
                            }
                        });
    }

    private void fillCity() {
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_Current_CityName_Key")) {
            // cityName is only updated in this branch; the fallback below writes a literal
            // straight onto the bean.
            cityName = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Current_CityName_Key");
            showBean.setCity(cityName);
        } else {
            // Default city when no current city is stored
            showBean.setCity("深圳");
        }
    }
}
