/*
 * Runs the personal information screen. initData fetches the user center and fills each row, click
 * sends each row to a picker, editor or password flow, and onActivityResult folds returned values
 * back into the rows. An avatar change runs as a chain: pick a file, upload it, then save its URL
 * and update the user cached in Hawk. A city pick becomes one concatenated name sent through
 * updateCity. The toolbar menu opens a confirmation dialog whose confirm button logs out by
 * clearing the account, the cached user and the token.
 */
package com.calnelia.dcpro.view.impl.me.information;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.api3.AppApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.capital.SafeCenterBean;
import com.calnelia.dcpro.bean.me.address.Region;
import com.calnelia.dcpro.bean.me.information.UserCenter;
import com.calnelia.dcpro.bean.user.UserBean;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.banner.AccountHelper;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.view.impl.circle.friend.CommonAddPicActivity;
import com.calnelia.dcpro.view.impl.circle.friend.ShowImageActivity;
import com.calnelia.dcpro.view.impl.login.ActivityLogin;
import com.calnelia.dcpro.view.impl.me.address.FragmentChooseAddress;
import com.calnelia.dcpro.view.impl.me.address.FragmentEditAddress;
import com.calnelia.dcpro.view.impl.me.password.DealPwdFragment;
import com.calnelia.dcpro.view.impl.me.password.LoginPwdFragment;
import com.calnelia.dcpro.view.impl.me.password.SMSVerifyFragment;
import com.calnelia.dcpro.widget.MessageDialog;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.photo.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 个人信息
 */

public class FragmentInformation extends BaseNoLazyFragment {
    /**
     * Request codes for the image picker and the name editor; onActivityResult handles both
     * without checking the result code.
     */
    private static final int REQUEST_PICK_HEADER = 1;
    private static final int REQUEST_SET_NAME = 2;
    @BindView(R.id.header)
    PhotoView mHeaderIcon;
    @BindView(R.id.phone_num)
    TextView mSetPhone;
    @BindView(R.id.set_name)
    TextView mSetName;
    @BindView(R.id.set_sex)
    TextView mSetSex;
    @BindView(R.id.set_city)
    TextView mSetCity;
    @BindView(R.id.set_birth)
    TextView mSetBirth;
    @BindView(R.id.address_num)
    TextView mSetAddress;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.menu)
    TextView mToolbarMenu;
    private UserRepository userInfoApi;
    private AppApi safeCenterApi;
    /**
     * Holds the levels from the last city pick, keyed "province", "city" and "area", and is
     * replaced wholesale on each pick.
     */
    private HashMap<String, Region> regions;
    /**
     * The current avatar URL. When it is empty, a header tap opens the picker instead of the
     * preview.
     */
    private String headImg;
    private UserBean userBean;
    /**
     * A one-item list reused for the avatar preview and cleared before each use.
     */
    private ArrayList<String> imageList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fm_information;
    }

    @Override
    protected void initView() {
        super.initView();
        regions = new HashMap<>(16);
    }

    @Override
    protected void initData() {
        super.initData();
        userInfoApi = new UserRepository();
        safeCenterApi = new AppApi();
        // Both repositories must exist before loadUserCenter runs, since its subscription uses
        // userInfoApi.
        loadUserCenter();
    }

    public void loadUserCenter() {
        RxHelper.toSubscribe(userInfoApi.getUserCenter(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                UserCenter c = (UserCenter) o;
                showUserCenter(c);
            }
        }, true);
    }

    public void showUserCenter(UserCenter center) {
        // Kept so a later header tap can preview the current image.
        headImg = center.headImg;
        ImageLoader.getInstance().loadWithPlaceholder(getActivity(), center.headImg, mHeaderIcon, R.drawable.bg_default_header);
        mSetPhone.setText(center.phoneNo);
        mSetName.setText(center.nickName);
        mSetSex.setText(center.sex);
        mSetCity.setText(center.address);
        mSetBirth.setText(center.birthDay);
        mSetAddress.setText(center.addressCount);
    }

    @OnClick({2131296851, 2131296850, 2131296982, 2131296422, 2131296360, 2131296300, 2131296599, 2131297239,
        2131297237, 2131296592})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.header:
                // With no avatar yet, tapping the header goes straight to the picker. Otherwise it
                // previews the single URL at index 0, passing the header view's info to the
                // preview.
                if (TextUtils.isEmpty(headImg)) {
                    openPicPicker();
                } else {
                    imageList.clear();
                    imageList.add(headImg);
                    ShowImageActivity.startImagePreview(getActivity(), imageList, mHeaderIcon.getInfo(), 0);
                }
                break;
            case R.id.icon:
                openPicPicker();
                break;
            case R.id.sex:
                // The sex and birthday screens answer with 1016 and 1015. onActivityResult updates
                // the row only when the request and result codes pair up this way.
                startActivityForResult(new Intent(getActivity(), ActivityChooseSex.class), 1116);
                break;
            case R.id.birth:
                startActivityForResult(new Intent(getActivity(), ActivityChooseBirth.class), 1115);
                break;
            case R.id.city: {
                Bundle bundle = new Bundle();
                // The address chooser answers with result 1001 and a "region" map; the empty
                // bundle passes no starting selection.
                SingleFragmentActivity.startForResult(getActivity(), FragmentChooseAddress.class.getName(), bundle, 1002);
            }
            break;
            case R.id.address: {
                // Started without a result, so the address count row is not refreshed from here.
                SingleFragmentActivity.start(getActivity(), FragmentEditAddress.class.getName(), null);
            }
            break;
            case R.id.personal_name: {
                Bundle bundle = new Bundle();
                // The trimmed current name is passed as the editor's starting value.
                bundle.putString("nickName", mSetName.getText().toString().trim());
                SingleFragmentActivity.startForResult(getActivity(), FragmentSetName.class.getName(), bundle, REQUEST_SET_NAME);
            }
            break;
            case R.id.update_login_pwd_container:
                SingleFragmentActivity.start(getActivity(), LoginPwdFragment.class.getName(), null);
                break;
            case R.id.update_deal_pwd_container:
                // The safety info decides the flow. With a trade password, DealPwdFragment opens
                // with hasPwd true; without one, SMS verification opens in DEAL_FORGET_PWD mode.
                RxHelper.toSubscribe(safeCenterApi.getSafetyInfo(), new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        SafeCenterBean c = (SafeCenterBean) o;
                        Bundle bundle = new Bundle();
                        if (c.hasTradePwd) {
                            bundle.putBoolean("hasPwd", true);
                            SingleFragmentActivity.start(getActivity(), DealPwdFragment.class.getName(), bundle);
                        } else {
                            bundle.putString("type", "DEAL_FORGET_PWD");
                            SingleFragmentActivity.start(getActivity(), SMSVerifyFragment.class.getName(), bundle);
                        }
                    }
                }, true);
                break;
        }
    }

    public void openPicPicker() {
        Intent intent = new Intent(getActivity(), CommonAddPicActivity.class);
        intent.putExtra("mytype", 2);
        // The picker's chosen path comes back under "filePath" and is handled in onActivityResult.
        startActivityForResult(intent, REQUEST_PICK_HEADER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch reads extras, so a result with no data is ignored entirely.
        if (data != null) {
            switch (requestCode) {
                case REQUEST_PICK_HEADER:
                    String filePath = data.getStringExtra("filePath");
                    // Starts the upload chain: uploadAvatar, then updateHeadImg with the returned
                    // URL.
                    uploadAvatar(filePath);
                    break;
                case REQUEST_SET_NAME:
                    // The name editor's value comes back under "goodsName"; here only the row text
                    // changes.
                    String goodsName = data.getStringExtra("goodsName");
                    mSetName.setText(goodsName);
                    break;
            }
            if (requestCode == 1002 && resultCode == 1001) {
                regions.clear();
                // The extra must be a HashMap<String, Region>, or the cast throws
                // ClassCastException.
                regions.putAll((HashMap<String, Region>) data.getSerializableExtra("region"));
                StringBuilder sb = new StringBuilder();
                // Missing levels are skipped and the names are joined with no separator, so
                // province "A", city "B" and no area give "AB".
                if (regions.containsKey("province")) {
                    sb.append(regions.get("province").regionName);
                }
                if (regions.containsKey("city")) {
                    sb.append(regions.get("city").regionName);
                }
                if (regions.containsKey("area")) {
                    sb.append(regions.get("area").regionName);
                }
                updateCity(sb.toString());
            }
            if (requestCode == 1116 && resultCode == 1016) {
                String sex = data.getStringExtra("sex");
                mSetSex.setText(sex);
            }
            if (requestCode == 1115 && resultCode == 1015) {
                String birth = data.getStringExtra("birth");
                mSetBirth.setText(birth);
            }
        }
    }

    public void updateCity(String city) {
        // The city goes in the second slot of updatePersonInfo, with the other two left empty. The
        // row changes only inside _onNext, after the call delivers its value.
        RxHelper.toSubscribe(userInfoApi.updatePersonInfo("", city, ""), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                toast("修改所在地成功");
                mSetCity.setText(city);
            }
        }, true);
    }

    public void uploadAvatar(String filePath) {
        RxHelper.toSubscribe(safeCenterApi.uploadImage(filePath),
            new LoadingSubscriber(getActivity()) {
                @Override
                protected void _onNext(Object o) {
                    // The upload's value is used as the image URL string passed to updateHeadImg.
                    updateHeadImg((String) o);
                }
            }, true);
    }

    public void updateHeadImg(final String url) {
        RxHelper.toSubscribe(userInfoApi.updateHeadImg(url), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // The cached user gets the new URL so readers of that key see the new avatar; if
                // nothing is cached, this step is skipped.
                userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                if (userBean != null) {
                    userBean.userInfoDTO.headImg = url;
                    Hawk.put("com.calnelia.dcpro.utils.Constants_USerInfo_Key", userBean);
                }
                // Updating headImg makes the next header tap preview the new image instead of
                // opening the picker.
                headImg = url;
                ImageLoader.getInstance().loadFragment(FragmentInformation.this, url, mHeaderIcon);
            }
        }, true);
    }


    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.person_center);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        // The back arrow forwards to the host activity's back handling.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mToolbarMenu.setText("退出账号");
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    private MessageDialog logoutDialog;
    public void showLogoutDialog() {
        // The dialog is built once and reused; later calls only show it again if it is hidden.
        if (logoutDialog == null) {
            logoutDialog = new MessageDialog.Builder(mActivity)
                    .setCancelable(false)
                    .setSecondButton(R.id.cancel, mActivity.getResources().getString(R.string.cancel))
                    .setFirstButton(R.id.confirm, "确定")
                    .setMessage(R.id.content, "您确定要退出登录吗？")
                    .setTitle(R.id.title, "退出登录")
                    .setLayoutId(R.layout.view_dialog)
                    .create();
        } else {
            logoutDialog.showIfHidden();
        }
        // The listener is replaced on every call. Both buttons hide the dialog, and only the first
        // button logs out.
        logoutDialog.setListener(new MessageDialog.OnDialogButtonListener() {
            @Override
            public void onSecondButtonClick() {
                logoutDialog.hide();
            }

            @Override
            public void onFirstButtonClick() {
                logoutDialog.hide();
                logout();
            }
        });
    }

    private void logout() {
        // The login screen is started before the host activity finishes, and the cached user and
        // token keys are set to null in between.
        AccountHelper.clearAccount(getActivity());
        showActivity(ActivityLogin.class);
        Hawk.put("com.calnelia.dcpro.utils.Constants_USerInfo_Key", null);
        Hawk.put("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key", null);
        getActivity().finish();
    }
}
