package com.calnelia.dcpro.view.impl.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.d.a.h;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseLazyFragment;
import com.calnelia.dcpro.view.impl.framing.ThingFragment2;

public class FramingFragment extends BaseLazyFragment {

    private FragmentManager fragmentManager;

    //已经登陆
    private ThingFragment2 thingFragment;
    //未登录
    private Go2LoginFragment loginFragment;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_framing;
    }

    @Override
    protected void initView() {
        super.initView();
        initFragments();
        switchFragments();
    }

    private void initFragments() {
        fragmentManager = getChildFragmentManager();
        if(thingFragment == null){
            thingFragment = new ThingFragment2();
        }
        if(loginFragment == null){
            loginFragment = new Go2LoginFragment();
        }
    }

    private void switchFragments() {
        if(h.c("com.calnelia.dcpro.utils.Constants_USerInfo_Key") &&
                h.a("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null){
            swapFragments(thingFragment, loginFragment);
        }else{
            swapFragments(loginFragment, thingFragment);
        }
    }

    private void swapFragments(Fragment show, Fragment hide) {
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.a();
            if (show.isAdded()) {
                transaction.b(hide).c(show).i();
            } else {
                transaction.b(hide).a(R.id.fl_content,show).c(show).i();
            }
        }
    }
}
