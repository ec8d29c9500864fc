/*
 * Shows and submits the management certification form: location, responsible person, address,
 * business scope and a permit image. When the arguments carry a ManageQuery, fillFields shows it
 * read-only by clearing editable, which blocks every picker and the submit branch in click.
 * Otherwise the user fills the fields through child activities whose results arrive in
 * onActivityResult. Region choices go into regions, the scope text is chosen from names fetched by
 * loadScopes into scopeNames, and the permit image is uploaded at once with its returned value
 * kept in permitPath. Submitting checks all of these, builds a ManageUpdate, sends it as JSON and
 * closes the activity on success.
 */
package com.calnelia.dcpro.view.impl.me.certification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.me.address.Region;
import com.calnelia.dcpro.bean.me.certifcation.ManageBean;
import com.calnelia.dcpro.bean.me.certifcation.ManageQuery;
import com.calnelia.dcpro.bean.me.certifcation.ManageUpdate;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.view.impl.circle.crowd.ChooseWayActivity;
import com.calnelia.dcpro.view.impl.circle.friend.CommonAddPicActivity;
import com.calnelia.dcpro.view.impl.circle.friend.ShowImageActivity;
import com.calnelia.dcpro.view.impl.me.address.FragmentChooseAddress;
import com.google.gson.Gson;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.photo.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentManage extends BaseNoLazyFragment {
    /**
     * Maps the keys province, city and area to the Region picked for each; every address result
     * replaces the whole map.
     */
    private HashMap<String, Region> regions;
    private ManageQuery manageQuery;
    private UserRepository manageRepository;
    private AppApi uploadRepository;
    /**
     * Image list for the viewer; uploadPermit clears it before adding, so it keeps one entry.
     */
    private ArrayList<String> permitImages = new ArrayList<>();
    /**
     * Set only by a successful upload, so submit is refused until an upload has finished.
     */
    private String permitPath;
    private static final int REQUEST_ADD_PERMIT = 0x0002;
    /**
     * Becomes false once existing data is shown; each editing branch in click checks it, but the
     * image preview does not.
     */
    private boolean editable = true;
    /**
     * Filled asynchronously by loadScopes and empty until that request succeeds.
     */
    private ArrayList<String> scopeNames = new ArrayList<>();

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.people)
    EditText mPeople;
    @BindView(R.id.address)
    EditText mAddress;
    @BindView(R.id.scope)
    TextView mScope;
    @BindView(R.id.update)
    TextView mButton;
    @BindView(R.id.confirm)
    TextView mConfirm;
    @BindView(R.id.bg_manage_image)
    PhotoView mImage;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_manage;
    }

    @Override
    protected void initView() {
        super.initView();
        regions = new HashMap<>();
        manageRepository = new UserRepository();
        uploadRepository = new AppApi();
        // Needs arguments to be set; if the manage entry is missing, getParcelable returns null
        // and the form stays blank and editable.
        manageQuery = (ManageQuery) getArguments().getParcelable("manage");
        if (manageQuery != null)
            fillFields();
    }

    public void fillFields() {
        // The three names are joined without separators, the same way onActivityResult builds the
        // location text.
        mLocation.setText(manageQuery.provinceName + manageQuery.cityName + manageQuery.areaName);
        mAddress.setText(manageQuery.address);
        mPeople.setText(manageQuery.people);
        mScope.setText(manageQuery.scope);
        ImageLoader.getInstance().load(getActivity(), manageQuery.permit, mImage);
        // Only the viewer list gets the existing permit; permitPath stays unset, which the
        // read-only state never needs.
        permitImages.add(manageQuery.permit);
        mConfirm.setVisibility(View.GONE);
        editable = false;
        // Focus is cleared first so that neither field still holds focus after it becomes
        // unfocusable.
        mPeople.clearFocus();
        mAddress.clearFocus();
        mPeople.setFocusable(false);
        mAddress.setFocusable(false);
    }

    @Override
    protected void initData() {
        super.initData();
        loadScopes();
    }

    public void loadScopes() {
        RxHelper.toSubscribe(manageRepository.getRangeList(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // The result is cast without a check to a List of ManageBean, and only rangeName
                // is kept; names are appended without clearing, so a second load would list each
                // one twice.
                for (ManageBean manageBean : (List<ManageBean>) o) {
                    scopeNames.add(manageBean.rangeName);
                }
            }
        }, true);
    }

    @OnClick({R.id.location, R.id.location_pop, R.id.update, R.id.bg_manage_image, R.id.confirm, R.id.scope, R.id.scope_pop})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.location:
            case R.id.location_pop:
                if (editable) {
                    Bundle bundle = new Bundle();
                    // 0x3ea is the request code that onActivityResult checks, together with result
                    // code 0x3e9, before it reads the region map.
                    SingleFragmentActivity.startForResult(getActivity(),
                            FragmentChooseAddress.class.getName(), bundle, 0x3ea);
                }
                break;
            case R.id.scope:
            case R.id.scope_pop:
                if (editable) {
                    // With no names loaded, the picker stays closed and a toast is shown instead;
                    // a chosen name comes back under request code 0x1012 with result code 0x1112.
                    if (scopeNames.size() > 0)
                        ChooseWayActivity.start(getActivity(), scopeNames, 0x1012);
                    else toast("未获取到经营范围");
                }
                break;
            case R.id.update:
                if (editable) {
                    Intent intent = new Intent(getActivity(), CommonAddPicActivity.class);
                    intent.putExtra("mytype", 1);
                    startActivityForResult(intent, REQUEST_ADD_PERMIT);
                }
                break;
            case R.id.bg_manage_image:
                // The preview works in read-only mode too, since it ignores editable.
                if (permitImages.size() > 0)
                    ShowImageActivity.startImagePreview(getActivity(), permitImages, mImage.getInfo(), 0);
                break;
            case R.id.confirm:
                if (editable) {
                    // All four texts must be non-blank after trimming, a permit must have been
                    // uploaded and all three region levels must be picked; any miss shows the same
                    // single toast without saying which field is missing.
                    if (!TextUtils.isEmpty(mLocation.getText().toString().trim()) &&
                            !TextUtils.isEmpty(mScope.getText().toString().trim()) &&
                            !TextUtils.isEmpty(mPeople.getText().toString().trim()) &&
                            !TextUtils.isEmpty(mAddress.getText().toString().trim()) &&
                            !TextUtils.isEmpty(permitPath) &&
                            regions.containsKey("province") &&
                            regions.containsKey("city") &&
                            regions.containsKey("area")) {
                        // Ids and names come from the picked regions, not from the location text,
                        // so the text shown cannot change what is sent.
                        ManageUpdate query = new ManageUpdate();
                        query.province = regions.get("province").regionId;
                        query.provinceName = regions.get("province").regionName;
                        query.city = regions.get("city").regionId;
                        query.cityName = regions.get("city").regionName;
                        query.area = regions.get("area").regionId;
                        query.areaName = regions.get("area").regionName;
                        query.address = mAddress.getText().toString().trim();
                        query.people = mPeople.getText().toString().trim();
                        query.scope = mScope.getText().toString().trim();
                        query.permit = permitPath;
                        // The request body is a JSON string that Gson builds from the fields of
                        // ManageUpdate.
                        Gson gson = new Gson();
                        RxHelper.toSubscribe(manageRepository.addManage(gson.toJson(query)), new LoadingSubscriber(getActivity()) {
                            @Override
                            protected void _onNext(Object o) {
                                toast("上传成功");
                                getActivity().finish();
                            }
                        }, true);
                    } else toast("请将信息填写完整");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch tests a different request code, so at most one branch acts on a given
        // result.
        if (requestCode == 0x3ea && resultCode == 0x3e9) {
            regions.clear();
            // Example: a map with province and city but no area shows just those two names, yet
            // submit still refuses it because the area key is missing.
            regions.putAll((HashMap<String, Region>) data.getSerializableExtra("region"));
            StringBuilder stringBuilder = new StringBuilder();
            if (regions.containsKey("province"))
                stringBuilder.append(regions.get("province").regionName);
            if (regions.containsKey("city"))
                stringBuilder.append(regions.get("city").regionName);
            if (regions.containsKey("area"))
                stringBuilder.append(regions.get("area").regionName);
            mLocation.setText(stringBuilder.toString());
        }
        if (requestCode == REQUEST_ADD_PERMIT) {
            if (resultCode == Activity.RESULT_OK) {
                // The picked local path goes straight to uploadPermit; a cancelled pick leaves the
                // earlier permit in place.
                String path = data.getStringExtra("filePath");
                uploadPermit(path);
            }
        }
        if (resultCode == 0x1112 && requestCode == 0x1012) {
            if (data != null) {
                // The chosen scope text replaces mScope, and a null data intent changes nothing.
                String result = data.getStringExtra("data");
                mScope.setText(result);
            }
        }
    }

    /**
     * On success permitPath holds the returned value and the preview list gains the local path.
     * Repeated uploads replace the entry in permitImages, as permitPath keeps only the latest.
     */
    public void uploadPermit(String path) {
        RxHelper.toSubscribe(uploadRepository.uploadImage(path), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // The shown image is loaded from the returned value, not from the local file.
                permitPath = (String) o;
                permitImages.clear();
                permitImages.add(path);
                ImageLoader.getInstance().load(getActivity(), permitPath, mImage);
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
        mToolbarTitle.setText(R.string.cer_manage);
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
