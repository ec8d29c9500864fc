/*
 * Shows the result page of a personal identity check, with a status line plus a masked name and ID
 * number read from the arguments. The "type" argument picks the status text, and only TYPE_SUCCESS
 * makes the complete button and the toolbar back arrow report result code 1119, which
 * FragmentIdentityCard waits for to close itself as well; the onBackPressed override sets 1119 for
 * any type.
 */
package com.calnelia.dcpro.view.impl.me.certification;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseNoLazyFragment;

public class FragmentIdSuccess extends BaseNoLazyFragment {
    /**
     * Read once in initView and checked again by the complete button and the back arrow.
     */
    private String type;
    public static final String TYPE_SUCCESS = "success";
    public static final String TYPE_STOCKS = "stocks";
    @BindView(R.id.confirm_name)TextView mName;
    @BindView(R.id.confirm_card)TextView midNo;
    @BindView(R.id.status)TextView mStatus;
    @BindView(R.id.toolbar_title)TextView mToolbarTitle;
    @BindView(R.id.toolbar_container)Toolbar mToolbar;
    @Override
    protected int setLayoutId() {
        return R.layout.fm_id_success;
    }

    @Override
    protected void initView() {
        super.initView();
        type = getArguments().getString("type");
        if (!TextUtils.isEmpty(type)){
            if (TYPE_SUCCESS.equals(type)){
                mStatus.setText("认证成功");
            }else if (TYPE_STOCKS.equals(type)){
                mStatus.setText("已认证");
            }else {
                // An unknown type leaves the status, name and ID lines without text.
                return;
            }
            String name = getArguments().getString("name");
            String idNo = getArguments().getString("idNo");
            if (!TextUtils.isEmpty(name)){
                try {
                    String s = name;
                    // Keeps the first and last character: "ABCD" becomes "A*D", "AB" becomes "A*",
                    // and a single character is shown unchanged.
                    if (name.length() > 2) s = name.substring(0,1).intern() + "*" + name.substring(name.length() - 1,name.length()).intern();
                    else if (name.length() == 2) {
                        s = name.substring(0,1).intern() + "*";
                    }
                    mName.setText(String.format(getResources().getString(R.string.identity_name),s));
                }catch (StringIndexOutOfBoundsException e){
                    toast("姓名有误");
                }
            }
            if (!TextUtils.isEmpty(idNo)){
                try {
                    // Keeps two characters at each end: an 18-character number shows its first
                    // two, fourteen asterisks and its last two. A one-character value throws here
                    // and shows the error toast instead.
                    String s = idNo.substring(0,2).intern() + "**************" + idNo.substring(idNo.length() - 2,idNo.length()).intern();
                    midNo.setText(String.format(getResources().getString(R.string.identity_id),s));
                }catch (StringIndexOutOfBoundsException e){
                    toast("身份证号码有误");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 1119 tells the caller that certification is finished
        getActivity().setResult(1119);
        super.onBackPressed();
    }

    /**
     * Only the success type reports 1119 before finishing; the stocks type just closes.
     */
    @OnClick(R.id.complete)public void click(){
        if (TYPE_SUCCESS.equals(type)){
            getActivity().setResult(1119);
        }
        getActivity().finish();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.cer_name);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TYPE_SUCCESS.equals(type)){
                    getActivity().setResult(1119);
                }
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
