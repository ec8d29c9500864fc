/*
 * Takes a name and an ID number, checks them locally, sends them for identity certification, and
 * on success opens FragmentIdSuccess for a result, passing the name, ID and success type. When
 * that page answers with 1119, this screen finishes too, so the user leaves both pages together.
 */
package com.calnelia.dcpro.view.impl.me.certification;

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
import com.calnelia.dcpro.core.SingleFragmentActivity;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.SysUtils;

public class FragmentIdentityCard extends BaseNoLazyFragment {
    @BindView(R.id.name)EditText mName;
    @BindView(R.id.card)EditText mCart;
    @BindView(R.id.toolbar_title)TextView mToolbarTitle;
    @BindView(R.id.toolbar_container)Toolbar mToolbar;
    /**
     * Created in initView and used by submit.
     */
    private UserRepository identityApi;
    @Override
    protected int setLayoutId() {
        return R.layout.fm_identity_card;
    }

    @Override
    protected void initView() {
        super.initView();
        identityApi = new UserRepository();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * The raw text is passed untrimmed, so leading or trailing spaces count toward the length
     * check and the format checks.
     */
    @OnClick(R.id.next)public void click(){
        submit(mName.getText().toString(),mCart.getText().toString());
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: either value
     * empty, a name longer than eight characters, then the two SysUtils format checks.
     */
    public void submit(final String name, final String idNo){
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNo)){
            toast("信息输入不完整！");
            return;
        }else {
            if (name.length() < 1 || name.length() > 8){
                toast("姓名为1-8位中文");
                return;
            }
            if (!SysUtils.isCN(name) || !SysUtils.checkAccountMark(idNo)){
                toast("姓名或身份证号格式不正确！");
                return;
            }
        }
        // Only name and ID are sent; the remaining nine arguments are empty strings.
        RxHelper.toSubscribe(identityApi.certify(name,idNo,"","","","","","","","",""), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // These keys must match the ones FragmentIdSuccess.initView reads.
                Bundle bundle = new Bundle();
                bundle.putString("name",name);
                bundle.putString("idNo",idNo);
                bundle.putString("type",FragmentIdSuccess.TYPE_SUCCESS);
                // The request code 1021 is the one matched in onActivityResult below.
                SingleFragmentActivity.startForResult(getActivity(),FragmentIdSuccess.class.getName(),bundle,1021);
            }
        },true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the success page answers with 1119 once certification is finished
        if (requestCode == 1021 && resultCode == 1119){
            getActivity().finish();
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.cer_name);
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
        mImmersionBar.titleBar(mToolbar).init();
    }
}
