/*
 * Chooses which of two child fragments fills the content container, depending on whether a
 * user-info entry is stored in Hawk. initView first creates both children, then switchFragments
 * reads the stored entry and swapFragments shows one child and hides the other in a single
 * transaction on the child fragment manager. The manager field is only set in initFragments, so
 * that call must come before switchFragments.
 */
package com.calnelia.dcpro.view.impl.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.orhanobut.hawk.Hawk;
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

    /**
     * A key that exists but maps to null counts as logged out, so both checks must pass before the
     * logged-in fragment is shown.
     */
    private void switchFragments() {
        if(Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") &&
                Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null){
            swapFragments(thingFragment, loginFragment);
        }else{
            swapFragments(loginFragment, thingFragment);
        }
    }

    private void swapFragments(Fragment show, Fragment hide) {
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A child is added to fl_content only the first time it is shown; later swaps just
            // toggle visibility, so the same two instances are reused.
            if (show.isAdded()) {
                transaction.hide(hide).show(show).commit();
            } else {
                transaction.hide(hide).add(R.id.fl_content,show).show(show).commit();
            }
        }
    }
}
