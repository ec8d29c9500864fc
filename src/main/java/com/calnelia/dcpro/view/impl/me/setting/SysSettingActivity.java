/*
 * Settings screen with rows for clearing caches, checking for an update, opening two web pages,
 * and opening the feedback form. initData fills the cache size label, and each clear refreshes it.
 * The update check sends AppApi the device model, a platform string and the current version name.
 * A forced update starts the download service at once, an optional one asks first through a
 * MessageDialog built once and reused, and no update gives a toast.
 */
package com.calnelia.dcpro.view.impl.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.setting.CheckUpdate;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.service.UpdateService;
import com.calnelia.dcpro.view.impl.home.H5Launcher;
import com.calnelia.dcpro.widget.MessageDialog;
import com.hyphenate.easeui.utils.ImageLoaderUtils;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.logging.Logger;
import dc.framework.utils.DataCleanManager;
import dc.framework.utils.SysUtils;

/**
 * 设置：清理缓存，检测更新
 */
public class SysSettingActivity extends BaseActivity {

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.cache_size)
    TextView mCacheSize;

    @BindView(R.id.menu)
    TextView menu;

    /**
     * Created in initView; the update check relies on it being set before any click.
     */
    private AppApi appModel;
    /**
     * Built on the first optional update and reused afterwards.
     */
    private MessageDialog updateDialog;

    @Override
    protected void initView() {
        super.initView();
        appModel = new AppApi();
    }

    @Override
    protected void initData() {
        super.initData();
        updateCacheSize();
    }

    public void updateCacheSize() {
        // Any failure while measuring the cache is logged, and the label keeps its previous text.
        try {
            mCacheSize.setText(DataCleanManager.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e.toString());
        }
    }

    @OnClick({R.id.ll_clear_cache, R.id.ll_check_update, R.id.ll_help, R.id.ll_app_recommend, R.id.ll_func_feedback})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_clear_cache:
                // Clears the app caches and the image loader's disk and memory caches, then
                // measures again so the label shows the new total.
                DataCleanManager.clearAllCache(getActivity());
                ImageLoaderUtils.clearDisc();
                ImageLoaderUtils.clearMemory();
                updateCacheSize();
                break;
            case R.id.ll_check_update:
                RxHelper.toSubscribe(appModel.checkUpdate(Build.MODEL, "android", SysUtils.getVersionName(getActivity())), new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object result) {
                        final CheckUpdate update = (CheckUpdate) result;
                        // The result is cast to CheckUpdate; e.g. updatable true with forceUpdate
                        // false leads to the dialog, and forceUpdate is checked only when
                        // updatable is true.
                        if (update.updatable) {
                            if (update.forceUpdate) {
                                startDownload(update);
                            } else {
                                showUpdateDialog(update);
                            }
                        } else {
                            SysSettingActivity.this.toast("已经是最新版本，无需更新");
                        }
                    }
                }, true);
                break;
            case R.id.ll_help:
                H5Launcher.getInstance().open(this, "farmHelpCenter");
                break;
            case R.id.ll_app_recommend:
                H5Launcher.getInstance().open(this, "appDownload");
                break;
            case R.id.ll_func_feedback:
                // Hosts FragmentFeedback by class name in a single-fragment activity, with no
                // arguments.
                SingleFragmentActivity.start(this, FragmentFeedback.class.getName(), null);
                break;
        }
    }

    public void showUpdateDialog(final CheckUpdate update) {
        // An existing dialog is shown again through showIfHidden rather than rebuilt.
        if (updateDialog == null) {
            updateDialog = new MessageDialog.Builder(this)
                    .setCancelable(true)
                    .setSecondButton(R.id.cancel, getResources().getString(R.string.cancel))
                    .setFirstButton(R.id.confirm, "下载")
                    .setMessage(R.id.content, "")
                    .setTitle(R.id.title, "检测到新版本，是否下载更新")
                    .setLayoutId(R.layout.view_dialog)
                    .create();
        } else {
            updateDialog.showIfHidden();
        }

        // The listener is replaced on each call, so the download button uses the latest
        // CheckUpdate and not the one from when the dialog was built.
        updateDialog.setListener(new MessageDialog.OnDialogButtonListener() {
            @Override
            public void onSecondButtonClick() {
                updateDialog.hide();
            }

            @Override
            public void onFirstButtonClick() {
                updateDialog.hide();
                startDownload(update);
            }
        });
    }

    public void startDownload(CheckUpdate update) {
        // Passes the app name and the download URL to UpdateService as the "title" and "url"
        // extras.
        Intent service = new Intent(this, UpdateService.class);
        service.putExtra("title", getString(R.string.app_name));
        service.putExtra("url", update.updateUrl);
        startService(service);
        toast("开始下载");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar(Toolbar toolbar) {
        super.initToolBar(toolbar);
        mToolbarTitle.setText(R.string.setting);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Returns the activity itself, which the cache size lookup, the cache clear and the version
     * lookup use as their context.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sys_setting;
    }

    @Override
    protected int setToolBarLayoutId() {
        return R.id.toolbar_container;
    }

}
