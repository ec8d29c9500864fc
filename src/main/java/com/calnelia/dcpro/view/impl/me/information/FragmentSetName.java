/*
 * Lets the user edit a nickname and save it. initView pre-fills the text from the nickName
 * argument and wires a clear button. initToolBar turns the menu item into a save button that
 * checks the trimmed length before calling updateNickName. On server success, the cached user
 * record in Hawk gets the new name, and the hosting activity finishes with result 1100 carrying
 * the name.
 */
package com.calnelia.dcpro.view.impl.me.information;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.user.UserBean;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

public class FragmentSetName extends BaseNoLazyFragment {

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.menu)
    TextView mToolbarMenu;
    @BindView(R.id.edit)
    TextView mName;
    @BindView(R.id.close)
    ImageView mClose;

    /**
     * Created in initData, and updateNickName depends on it being set by then.
     */
    private UserRepository userInfoApi;
    private UserBean userBean;

    /**
     * Argument key that a caller must supply in the fragment's arguments bundle.
     */
    public static final String nickNameKey= "nickName";

    @Override
    protected void initView() {
        super.initView();
        // Arguments must be present, or this call throws. A missing or empty string simply leaves
        // the field blank.
        String nickName = getArguments().getString(nickNameKey);
        // "设置" is treated as a placeholder rather than a real name, so it is not copied into the
        // editor.
        if (!TextUtils.isEmpty(nickName) && !nickName.equals("设置")) {
            mName.setText(nickName);
        }

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the text only. Nothing is saved until the menu item is tapped.
                mName.setText("");
            }
        });

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_set_name;
    }

    @Override
    protected void initData() {
        super.initData();
        userInfoApi = new UserRepository();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        //设置Toolbar
        mToolbarTitle.setText(R.string.person_center);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mToolbarMenu.setText("保存");
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mName.getText().toString().trim();
                // Length is counted in UTF-16 chars after trimming. For example, "  ab " gives 2
                // and is rejected, "abc" is accepted, and 17 chars are rejected.
                if (name.length() < 3 || name.length() > 16) {
                    toast("昵称为3-16位字符");
                } else {
                    updateNickName(name);
                }

            }
        });
    }

    //修改个人信息
    public void updateNickName(final String nickName) {
        RxHelper.toSubscribe(userInfoApi.setNickName(nickName), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object result) {
                // If no user is cached under this key, the cache update is skipped, but success is
                // still reported and the screen still closes.
                userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                if (userBean != null) {
                    userBean.nickName = nickName;
                    Hawk.put("com.calnelia.dcpro.utils.Constants_USerInfo_Key", userBean);
                }
                toast("修改昵称成功");
                Intent intent = new Intent();
                // The new name travels under the extra key "goodsName" with result code 1100,
                // which the caller must match.
                intent.putExtra("goodsName", nickName);
                getActivity().setResult(1100, intent);
                getActivity().finish();
            }
        }, true);
    }
}
