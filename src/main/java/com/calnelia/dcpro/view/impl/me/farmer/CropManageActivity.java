/*
 * Lists the user's crops with pull-to-refresh and a delete button per row, and offers an add menu
 * in a bottom popup. initView wires refresh, the empty view and the menu's three buttons; initData
 * builds the adapter over records, creates the repository and loads the list. The add menu opens
 * either the crop selection screen or a custom crop screen for a result, and RESULT_OK from either
 * reloads the list. Deletions go to the repository and, on success, remove the row locally without
 * a reload.
 */
package com.calnelia.dcpro.view.impl.me.farmer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DividerItemDecoration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.me.farmer.CropManageAdapter;
import com.calnelia.dcpro.api.FarmRepository;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.me.CropBean;
import com.calnelia.dcpro.widget.PopupWindowHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

import java.util.ArrayList;

/**
 * Serves as click listener for the popup's buttons and as child click listener for the rows'
 * delete buttons.
 */
public class CropManageActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.menu)
    TextView menu;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Created once in initList over records; null until initData runs.
     */
    private CropManageAdapter cropAdapter;
    private FarmRepository service;
    private View emptyView;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar(Toolbar toolbarContainer) {
        super.initToolBar(toolbarContainer);

        mToolbarTitle.setText(R.string.crop_manage_text);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        menu.setVisibility(View.VISIBLE);
        menu.setText(R.string.add_text);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddPopup();
            }
        });
    }

    /**
     * Builds the popup on first use with addMenuView as content, full width and wrapped height,
     * and keeps it; later calls only show it again at the bottom of the window. addMenuView must
     * already be inflated by initAddMenu.
     */
    private void showAddPopup() {
        if (popupWindow == null) {
            popupWindow = new PopupWindowHelper.Builder(getActivity())
                    .setOutsideTouchable(true).setContentView(addMenuView)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create().showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.title_recycler_layout;
    }

    @Override
    protected int setToolBarLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();

        initRefresh();
        initEmptyView();
        initAddMenu();
    }

    private void initRefresh() {
        // Only pull-down refresh is used; loading more is disabled.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // loadCrops runs asynchronously; the spinner is closed after a fixed 1000 ms
                // whether or not the response has arrived.
                CropManageActivity.this.loadCrops();
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
    }

    private void initAddMenu() {
        // The three popup buttons all route to this activity's onClick, which switches on their
        // ids.
        addMenuView = View.inflate(this, R.layout.add_crou_pop_layout, null);
        TextView tvCropAdd = (TextView) addMenuView.findViewById(R.id.tv_crop_add);
        TextView tvOtherAdd = (TextView) addMenuView.findViewById(R.id.tv_custom_add);
        TextView tvCancel = (TextView) addMenuView.findViewById(R.id.tv_cancel);
        tvCropAdd.setOnClickListener(this);
        tvOtherAdd.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    /**
     * Content of the add popup, inflated in initAddMenu.
     */
    private View addMenuView;
    /**
     * Created lazily by showAddPopup; onClick dismisses it, which only happens after it has been
     * shown.
     */
    private PopupWindowHelper popupWindow;


    private void initList() {
        // Guarded so the adapter is created once, over the initial records list.
        if (cropAdapter == null) {
            cropAdapter = new CropManageAdapter(records);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Orientation 1 is the library's vertical value, drawing a divider between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerView.setAdapter(cropAdapter);

        cropAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        cropAdapter.setEnableLoadMore(false);
        // Child clicks inside rows, such as on tv_delete, reach onItemChildClick.
        cropAdapter.setOnItemChildClickListener(this);
    }

    private void initEmptyView() {
        emptyView = getLayoutInflater().inflate(R.layout.item_crop_empty, (ViewGroup) recyclerView.getParent(), false);

        // Attaches only if the adapter already exists; loadCrops also attaches the empty view on
        // an empty response.
        if (cropAdapter != null) {
            cropAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // Order matters: the adapter and the service must exist before loadCrops, whose callback
        // writes into cropAdapter.
        initList();
        initService();
        loadCrops();
    }

    private void initService() {
        if (service == null) {
            service = new FarmRepository();
        }
    }

    private void loadCrops() {
        // A null or empty record list resets records to a new empty list and shows the empty view;
        // otherwise the response list becomes records and the adapter data.
        RxHelper.toSubscribe(service.fetchCropsList(keyword, cropType), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                if (o instanceof CropBean) {
                    CropBean model = (CropBean) o;
                    if (model.getRecordList() == null || model.getRecordList().size() == 0) {
                        records = new ArrayList<>();
                        cropAdapter.setNewData(records);
                        cropAdapter.setEmptyView(emptyView);
                    } else {
                        records = model.getRecordList();
                        cropAdapter.setNewData(records);
                    }
                }
            }
        }, true);
    }

    /**
     * Not assigned anywhere in this class, so each load here asks for the unfiltered list with
     * cropType.
     */
    String keyword;
    String cropType = "2";

    /**
     * Backing list for the adapter; deleteCrop indexes into it by the clicked row's position.
     */
    private ArrayList<CropBean.RecordListBean> records = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            case R.id.tv_crop_add:
                popupWindow.dismiss();
                // Request codes 1024 and 520 are matched in onActivityResult to reload after a
                // crop is added.
                showActivity(CorpSelectActivity.class, null, 1024);
                break;
            case R.id.tv_custom_add:
                showActivity(CorpCustomActivity.class, null, 520);
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancel, leaves the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 520:
                    loadCrops();
                    break;
                case 1024:
                    loadCrops();
                    break;
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_delete) {
            deleteCrop(position);
        }
    }

    private void deleteCrop(final int position) {
        // position comes from the clicked row and indexes records, so records must match the rows
        // on screen; the id is sent as a string.
        CropBean.RecordListBean bean = records.get(position);
        RxHelper.toSubscribe(service.deleteCrop(String.valueOf(bean.getId())), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // Runs only on a successful response: removes the same index from records and
                // animates that row out instead of reloading.
                records.remove(position);
                cropAdapter.notifyItemRemoved(position);
            }
        }, true);
    }
}
