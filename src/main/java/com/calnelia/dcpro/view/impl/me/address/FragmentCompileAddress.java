/*
 * Form for creating or editing an address: name, phone, region and street detail. An Address
 * parcel in the arguments switches it to edit mode, prefills the fields and seeds regionMap from
 * that address. Otherwise regionMap stays empty until the region chooser returns. Tapping the
 * region field or the pop view starts FragmentChooseAddress for request 1002, and onActivityResult
 * replaces regionMap with its answer. Saving checks the fields, calls editAddress or addAddress on
 * UserRepository, and on success sets result 1100 or 1101 and finishes.
 */
package com.calnelia.dcpro.view.impl.me.address;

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
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.me.address.Address;
import com.calnelia.dcpro.bean.me.address.Region;
import com.calnelia.dcpro.core.SingleFragmentActivity;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.SysUtils;

import java.util.HashMap;

public class FragmentCompileAddress extends BaseNoLazyFragment {

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.edit_name)
    EditText mName;
    @BindView(R.id.edit_phone_num)
    EditText mPhone;
    @BindView(R.id.edit_address)
    EditText mAddress;
    @BindView(R.id.edit_city)
    TextView mCity;
    @BindView(R.id.save)
    TextView mSave;

    /**
     * Address passed in for editing, null in add mode. Its id and flag are sent back unchanged on
     * save.
     */
    private Address address;

    /**
     * True only when an Address argument was supplied. It selects editAddress over addAddress and
     * sets the result code used on success.
     */
    private boolean isEditing = false;

    private UserRepository addressRepository;

    /**
     * Chosen regions keyed by "province", "city" and "area", the same keys FragmentChooseAddress
     * writes. saveAddress needs all three.
     */
    private HashMap<String, Region> regionMap;

    @Override
    protected void initView() {
        super.initView();

        regionMap = new HashMap<>();

        // An argument Bundle without an "address" entry, such as the empty one FragmentEditAddress
        // builds, yields null here, and the form opens in add mode.
        address = getArguments().getParcelable("address");
        if (address != null) {
            isEditing = true;

            // Rebuilds the three regions from the address, so saving without a new region choice
            // sends the same ids and names.
            Region province = new Region();
            province.regionName = address.provinceName;
            province.regionId = address.province;
            regionMap.put("province", province);

            Region city = new Region();
            city.regionName = address.cityName;
            city.regionId = address.city;
            regionMap.put("city", city);

            Region area = new Region();
            area.regionName = address.areaName;
            area.regionId = address.area;
            regionMap.put("area", area);
        } else {
            isEditing = false;
        }

        if (isEditing) {
            mName.setText(address.userName);
            mPhone.setText(address.phone);
            // The region text is the three names joined with no separator, the same form
            // onActivityResult builds.
            mCity.setText(address.provinceName + address.cityName + address.areaName);
            mAddress.setText(address.address);
        }

        addressRepository = new UserRepository();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Both the region field and the pop view open the chooser. Request code 1002 is the one
     * onActivityResult matches.
     */
    @OnClick({R.id.save, R.id.edit_city, R.id.pop})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.save:
                saveAddress();
                break;
            case R.id.edit_city:
            case R.id.pop:
                Bundle args = new Bundle();
                SingleFragmentActivity.startForResult(getActivity(), FragmentChooseAddress.class.getName(), args, 1002);
                break;
        }
    }

    /**
     * Checks name, phone, region text and detail in that order and stops at the first empty one
     * with a toast. A request is sent only when all four are filled.
     */
    public void saveAddress() {
        String name = mName.getText().toString().trim();
        String phone = mPhone.getText().toString().trim();
        String city = mCity.getText().toString().trim();
        String address = mAddress.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            toast("请填写收货人");
        } else if (TextUtils.isEmpty(phone)) {
            toast("请填写联系地");
        } else if (TextUtils.isEmpty(city)) {
            toast("请填写城市");
        } else if (TextUtils.isEmpty(address)) {
            toast("请填写详细地址");
        } else {
            // A missing region level makes regionMap.get return null, so the .regionId access
            // throws, and the catch turns that into a toast. Example: the chooser returned only
            // province and city, so get("area") is null and nothing is sent.
            try {
                if (isEditing) {
                    RxHelper.toSubscribe(addressRepository.editAddress(SysUtils.goToString(this.address.id),
                            name, phone, regionMap.get("province").regionId, regionMap.get("province").regionName,
                            regionMap.get("city").regionId, regionMap.get("city").regionName,
                            regionMap.get("area").regionId, regionMap.get("area").regionName, address, this.address.flag),
                            new LoadingSubscriber(getActivity()) {
                                @Override
                                protected void _onNext(Object o) {
                                    // Result 1100 makes FragmentEditAddress, which waits on
                                    // request 1010, reload its list.
                                    FragmentCompileAddress.this.getActivity().setResult(1100);
                                    FragmentCompileAddress.this.getActivity().finish();
                                }
                            }, true);
                } else {
                    RxHelper.toSubscribe(addressRepository.addAddress(name, phone,
                            regionMap.get("province").regionId, regionMap.get("province").regionName,
                            regionMap.get("city").regionId, regionMap.get("city").regionName,
                            regionMap.get("area").regionId, regionMap.get("area").regionName, address, "1"),
                            new LoadingSubscriber(getActivity()) {
                                @Override
                                protected void _onNext(Object o) {
                                    // Result 1101 marks a new address; FragmentEditAddress reloads
                                    // on it as well.
                                    FragmentCompileAddress.this.getActivity().setResult(1101);
                                    FragmentCompileAddress.this.getActivity().finish();
                                }
                            }, true);
                }
            } catch (NullPointerException e) {
                toast("信息未填写完整");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When data is null, as when no result intent was set, the old regions and region text
        // stay in place.
        if (data != null) {
            if (requestCode == 1002 && resultCode == 1001) {
                // Cleared first so that a shorter answer, such as province only, does not keep a
                // city or area left over from an earlier pick.
                regionMap.clear();
                regionMap.putAll((HashMap<String, Region>)data.getSerializableExtra("region"));

                // Joins the names that are present, in province, city, area order. A missing level
                // is skipped, so the text can hold fewer than three names.
                StringBuilder sb = new StringBuilder();
                if (regionMap.containsKey("province")) {
                    sb.append(regionMap.get("province").regionName);
                }
                if (regionMap.containsKey("city")) {
                    sb.append(regionMap.get("city").regionName);
                }
                if (regionMap.containsKey("area")) {
                    sb.append(regionMap.get("area").regionName);
                }
                mCity.setText(sb.toString());
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_compile_address;
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.compile_address);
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
}
