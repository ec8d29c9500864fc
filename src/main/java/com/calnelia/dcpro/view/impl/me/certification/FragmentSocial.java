/*
 * Collects an account, a password, a region picked on a separate address screen and a consent
 * checkbox, then posts them as one JSON payload and backs out of the screen on success. Tapping
 * the location row opens the address picker with request code 1014. onActivityResult then refills
 * the shared regions map and shows the joined region names. The agree button reads that same map,
 * so a region must have come back from the picker before agree can send anything.
 */
package com.calnelia.dcpro.view.impl.me.certification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.me.address.Region;
import com.calnelia.dcpro.bean.me.certifcation.SocialBean;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.view.impl.me.address.FragmentChooseAddress;
import com.google.gson.Gson;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

import java.util.HashMap;

public class FragmentSocial extends BaseNoLazyFragment {
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.city)
    TextView mLocation;
    @BindView(R.id.card)
    EditText mCard;
    @BindView(R.id.password)
    EditText mPassWord;
    @BindView(R.id.check_box)
    CheckBox checkBox;

    /**
     * Region picked on the address screen, keyed by "province", "city" and "area"; it stays empty
     * until the first picker result arrives and is replaced as a whole on each later one.
     */
    private HashMap<String, Region> regions;
    private UserRepository certificationApi;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_social;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both fields are created here, so click and onActivityResult depend on initView having
        // run first.
        regions = new HashMap<>();
        certificationApi = new UserRepository();
    }


    @Override
    protected void initData() {
        super.initData();

    }

    @OnClick({R.id.location, R.id.agree})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.location:
                Bundle bundle = new Bundle();
                // The bundle is empty; 1014 is the request code that onActivityResult matches
                // before reading the picked region.
                SingleFragmentActivity.startForResult(getActivity(), FragmentChooseAddress.class.getName(),
                        bundle, 1014);
                break;
            case R.id.agree:
                // Both values are trimmed, so input made only of spaces counts as empty and stops
                // the submission with a toast.
                if (TextUtils.isEmpty(mCard.getText().toString().trim()) ||
                        TextUtils.isEmpty(mPassWord.getText().toString().trim())) {
                    toast("请将账户密码填写完整");
                    return;
                }
                if (!checkBox.isChecked()){
                    toast("请先同意社保授权协议");
                    return;
                }
                // If any of the three region levels is missing, the tap does nothing at all: no
                // toast and no request.
                if (regions.containsKey("province") && regions.containsKey("city") && regions.containsKey("area")) {
                    SocialBean bean = new SocialBean();
                    // The bean's type and the first argument of addSecurity are both "1".
                    bean.type = "1";
                    bean.province = regions.get("province").regionId;
                    bean.provinceName = regions.get("province").regionName;
                    bean.city = regions.get("city").regionId;
                    bean.cityName = regions.get("city").regionName;
                    bean.area = regions.get("area").regionId;
                    bean.areaName = regions.get("area").regionName;
                    bean.account = mCard.getText().toString().trim();
                    bean.password = mPassWord.getText().toString().trim();
                    // Gson serialises the bean's fields, including the plain-text account and
                    // password, into the single JSON string sent to addSecurity.
                    String json = new Gson().toJson(bean);
                    RxHelper.toSubscribe(certificationApi.addSecurity("1", json), new LoadingSubscriber(getActivity()) {
                        @Override
                        protected void _onNext(Object response) {
                            // The response body is ignored; any successful response just backs out
                            // of the screen.
                            getActivity().onBackPressed();
                        }
                    }, true);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent leaves the previously chosen region and its displayed text
        // unchanged.
        if (data != null) {
            if(requestCode == 1014&&resultCode == 1001){
                // The map is cleared before putAll so that a level missing from the new result
                // does not keep an older value.
                regions.clear();
                HashMap<String, Region> maps = (HashMap<String, Region>) data.getSerializableExtra("region");
                regions.putAll(maps);
                // Names are joined with no separator and missing levels are skipped; province "A",
                // city "B" and area "C" show as "ABC", and a result with only province and city
                // shows "AB".
                StringBuilder builder = new StringBuilder();
                if (regions.containsKey("province")) {
                    builder.append(regions.get("province").regionName);
                }
                if (regions.containsKey("city")) {
                    builder.append(regions.get("city").regionName);
                }
                if (regions.containsKey("area")) {
                    builder.append(regions.get("area").regionName);
                }
                mLocation.setText(builder.toString());
            }
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // The back arrow behaves like the system back button.
        mToolbarTitle.setText(R.string.cer_social);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        mImmersionBar.titleBar(mToolbar)
                .init();
    }
}
