/*
 * Shows a searchable list of crops fetched from FarmRepository in a RecyclerView. initView builds
 * the empty view, the list and the search listener, and initData creates the repository and loads
 * with no keyword. A search from the keyboard sets keyword, loads, then clears keyword and the
 * input, so later loads are unfiltered. Every load passes cropType and replaces records and the
 * adapter data with the response.
 */
package com.calnelia.dcpro.view.impl.me.farmer;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.me.farmer.CropSelectAdapter;
import com.calnelia.dcpro.api.FarmRepository;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.me.CropBean;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.StringUtils;
import dc.framework.utils.ToastUtils;

import java.util.ArrayList;

public class CorpSelectActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.menu)
    TextView menu;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created in initRecyclerView over records; loadCrops later hands it each new list.
     */
    private CropSelectAdapter cropAdapter;
    private FarmRepository service;
    /**
     * Inflated once in initEmptyView and attached to the adapter when a load returns no rows.
     */
    private View emptyView;
    /**
     * Last text taken from the search box when the search action fires.
     */
    private String searchText;

    /**
     * Rows shown by the adapter; loadCrops replaces this reference rather than filling the old
     * list.
     */
    private ArrayList<CropBean.RecordListBean> records = new ArrayList<>();

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_crop_select;
    }

    @Override
    protected int setToolBarLayoutId() {
        return 0;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses mToolbar as the title bar for the immersion bar prepared by the base class.
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar(Toolbar toolbarContainer) {
        super.initToolBar(toolbarContainer);

        mToolbarTitle.setText(R.string.crop_list_text);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        menu.setVisibility(View.VISIBLE);
        menu.setText(R.string.save);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        ensureService();

        // keyword is read when loadCrops builds the request, so null here asks for the unfiltered
        // list.
        keyword = null;
        loadCrops();
    }

    /**
     * Creates the repository on first use only; loadCrops dereferences service, so this must run
     * before it.
     */
    private void ensureService() {
        if (service == null) {
            service = new FarmRepository();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Called before initRecyclerView, so cropAdapter is still null here and the empty view is
        // attached later by loadCrops.
        initEmptyView();
        initRecyclerView();
        initSearch();
    }

    private void initRecyclerView() {
        cropAdapter = new CropSelectAdapter(records);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(cropAdapter);
    }

    private void initSearch() {
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled; other editor actions fall through to return
                // false, so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchText = etInput.getText().toString();
                    // Empty input shows a hint toast and consumes the action without loading.
                    if (StringUtils.isEmpty(searchText)) {
                        ToastUtils.showNormalShort(CorpSelectActivity.this, R.string.crop_hint_text);
                        return true;
                    }

                    InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard before reloading.
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // fetchCropsList receives keyword as an argument when loadCrops runs, so
                    // resetting it to null right afterwards does not change this request; it only
                    // keeps later loads unfiltered.
                    keyword = searchText;
                    loadCrops();
                    keyword = null;
                    etInput.setText(null);
                }
                return false;
            }
        });
    }

    /**
     * A null or empty record list clears the current rows and shows the empty view. Otherwise the
     * response list replaces records and the adapter data.
     */
    private void loadCrops() {
        RxHelper.toSubscribe(service.fetchCropsList(keyword, cropType), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // Results of any other type leave the list unchanged.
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

    private void initEmptyView() {
        // Inflated against the RecyclerView's parent for its layout params but not attached, since
        // the adapter places it.
        emptyView = getLayoutInflater().inflate(R.layout.item_crop_empty, (ViewGroup) mRecyclerView.getParent(), false);

        // The null check covers calls made before initRecyclerView has created the adapter.
        if (cropAdapter != null) {
            cropAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Search term for the next load; null means no filter.
     */
    String keyword;
    /**
     * Passed unchanged to every fetchCropsList call in this class.
     */
    String cropType = "2";
}
