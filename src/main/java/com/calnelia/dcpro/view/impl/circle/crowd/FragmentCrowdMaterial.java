/*
 * Runs the three-step image upload stage of a crowd application: personal credit (PEOPLE), then
 * bank flow (WATER), then farmer material (FARMER), with currentType holding the step. Images come
 * back through onActivityResult, are uploaded by uploadImage, shown in the grid and added to the
 * current step's URL list. "next" advances and keeps the step's images, "jump" advances and drops
 * them, and on the last step both submit. submitMaterials copies the three lists into the
 * StartCrowdBean received from FragmentStartCrowd, posts it as JSON and opens FragmentCrowdAudit.
 * When that screen returns result 1120, this one returns 1121 to its caller and finishes.
 */
package com.calnelia.dcpro.view.impl.circle.crowd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.crowd.CrowdMaterialAdapter;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.crowd.StartCrowdBean;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.widget.recycler.FullyGridLayoutManager;
import com.google.gson.Gson;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

import java.util.ArrayList;
import java.util.List;

public class FragmentCrowdMaterial extends BaseNoLazyFragment {

    /**
     * Step markers compared with equals against currentType; click treats any value other than
     * PEOPLE or WATER as the final step.
     */
    private static final String TYPE_PEOPLE = "PEOPLE";

    private static final String TYPE_WATER = "WATER";

    private static final String TYPE_FARMER = "FARMER";

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.jump)
    TextView mJump;

    /**
     * Set to PEOPLE in initView. It decides which list uploadImage appends to and what next or
     * jump does.
     */
    private String currentType;

    /**
     * Holds server-returned image URLs, not local paths. The three lists outlive step changes,
     * because resetAdapterData only clears the grid.
     */
    private List<StartCrowdBean.ImageUrls> personalCreditImages = new ArrayList<>();

    private List<StartCrowdBean.ImageUrls> bankFlowImages = new ArrayList<>();

    private List<StartCrowdBean.ImageUrls> farmMaterialImages = new ArrayList<>();

    private UserRepository crowdPresenter;

    private AppApi uploadPresenter;

    private CrowdMaterialAdapter materialAdapter;

    private StartCrowdBean crowdBean;

    /**
     * True after a long press marks every grid item editable; onBackPressed uses it to leave that
     * mode before leaving the screen.
     */
    private boolean inSelectionMode = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_crowd_material;
    }

    @Override
    protected void initView() {
        super.initView();
        uploadPresenter = new AppApi();
        crowdPresenter = new UserRepository();

        // Requires arguments; the "crowd" bean is the one FragmentStartCrowd puts in its bundle
        // before starting this screen.
        crowdBean = getArguments().getParcelable("crowd");
        currentType = TYPE_PEOPLE;

        materialAdapter = new CrowdMaterialAdapter(this);
        mRecyclerView.setLayoutManager(new FullyGridLayoutManager(getActivity(), 3));
        materialAdapter.bindToRecyclerView(mRecyclerView);
        // A long press on any item, the add entry included, flags all items editable and returns
        // true to consume the event.
        materialAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                for (CrowdMaterialAdapter.MaterialItem item : (List<CrowdMaterialAdapter.MaterialItem>) materialAdapter.getData()) {
                    item.editable = true;
                }
                materialAdapter.notifyDataSetChanged();
                inSelectionMode = true;
                return true;
            }
        });

        // 第一次进入
        resetAdapterData();

    }

    /**
     * Leaves the grid with a single type-1 item, the add entry. Example: after two uploads the
     * grid is [img2, img1, add]; a reset gives [add] while the step's URL list still holds two
     * entries.
     */
    public void resetAdapterData() {
        materialAdapter.getData().clear();
        // 1 为添加按钮条目
        CrowdMaterialAdapter.MaterialItem firstItem = new CrowdMaterialAdapter.MaterialItem(1, "");
        materialAdapter.addData(0, firstItem);
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @OnClick({R.id.jump, R.id.next})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.next:
                // "next" on the first two steps advances without touching the collected lists; on
                // the last step it submits.
                if (TYPE_PEOPLE.equals(currentType)) {
                    resetAdapterData();
                    currentType = TYPE_WATER;
                    mToolbarTitle.setText(R.string.bank_water);

                } else if (TYPE_WATER.equals(currentType)) {
                    resetAdapterData();
                    currentType = TYPE_FARMER;
                    mToolbarTitle.setText(R.string.farmer_material);

                } else {
                    submitMaterials();
                }
                break;
            // "jump" empties the current step's list before advancing, so a skipped step is
            // submitted with an empty list; on the last step it also clears before submitting.
            case R.id.jump:
                if (TYPE_PEOPLE.equals(currentType)) {
                    resetAdapterData();
                    personalCreditImages.clear();
                    currentType = TYPE_WATER;
                    mToolbarTitle.setText(R.string.bank_water);

                } else if (TYPE_WATER.equals(currentType)) {
                    resetAdapterData();
                    bankFlowImages.clear();
                    currentType = TYPE_FARMER;
                    mToolbarTitle.setText(R.string.farmer_material);

                } else {
                    resetAdapterData();
                    farmMaterialImages.clear();
                    submitMaterials();
                }
                break;
        }
    }


    public void submitMaterials() {
        // The lists are assigned, not copied, right before serialization, so all three steps'
        // uploads go out together.
        crowdBean.personalCreditList = personalCreditImages;
        crowdBean.bankFlowList = bankFlowImages;
        crowdBean.farmMaterialList = farmMaterialImages;
        String json = new Gson().toJson(crowdBean);
        // Only on a successful response does the audit screen open, with status WAIT_APPOINT and
        // request code 1020, which onActivityResult checks.
        RxHelper.toSubscribe(crowdPresenter.startCrowd(json), new LoadingSubscriber<String>(getActivity()) {
            @Override
            protected void _onNext(String data) {
                // 进入下一个步骤
                Bundle bundle = new Bundle();
                bundle.putString("status", "WAIT_APPOINT");
                SingleFragmentActivity.startForResult(getActivity(), FragmentCrowdAudit.class.getName(), bundle, 1020);
            }

        }, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 2002 with RESULT_OK carries the chosen file path in the "filePath" extra; a null
        // intent is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 2002) {

            if (data == null) {
                return;
            }

            String filePath = data.getStringExtra("filePath");
            uploadImage(filePath);
        }

        // The audit screen's 1120 is turned into 1121 for this screen's caller. FragmentStartCrowd
        // finishes on 1121, so the whole flow closes.
        if (resultCode == 1120 && requestCode == 1020){
            getActivity().setResult(1121);
            getActivity().finish();
        }
    }

    /**
     * Only when the upload succeeds does the grid get a type-2 item with the local path and the
     * list get the returned URL.
     */
    public void uploadImage(final String imagePath) {
        RxHelper.toSubscribe(uploadPresenter.uploadImage(imagePath), new LoadingSubscriber<String>(getActivity()) {
            @Override
            protected void _onNext(String imageUrl) {
                // 添加一个新的条目
                CrowdMaterialAdapter.MaterialItem item = new CrowdMaterialAdapter.MaterialItem(2, imagePath);
                // Inserting at position 0 keeps the add entry last, so the grid shows the newest
                // first while the list keeps upload order.
                materialAdapter.addData(0, item);

                StartCrowdBean.ImageUrls imageUrls = new StartCrowdBean.ImageUrls();
                imageUrls.imgUrl = imageUrl;

                // Routed by currentType at the time the response arrives.
                if (TYPE_PEOPLE.equals(currentType)) {
                    personalCreditImages.add(imageUrls);
                } else if (TYPE_WATER.equals(currentType)) {
                    bankFlowImages.add(imageUrls);
                } else {
                    farmMaterialImages.add(imageUrls);
                }
            }
        }, true);
    }


    @Override
    protected void initToolBar() {
        super.initToolBar();
        // Starts with the PEOPLE step's title; click switches it as currentType moves on.
        mToolbarTitle.setText(R.string.people_bank);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    /**
     * The first back press in edit mode only clears the editable flags and stays on screen; a
     * later press goes to the default handling.
     */
    @Override
    public void onBackPressed() {
        if (inSelectionMode) {
            for (CrowdMaterialAdapter.MaterialItem item : (List<CrowdMaterialAdapter.MaterialItem>) materialAdapter.getData()) {
                item.editable = false;
            }
            materialAdapter.notifyDataSetChanged();
            inSelectionMode = false;
        } else
            super.onBackPressed();
    }
}
