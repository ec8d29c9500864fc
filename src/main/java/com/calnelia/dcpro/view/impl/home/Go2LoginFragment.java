/*
 * Lazy fragment with a single login button that opens ActivityLogin.
 */
package com.calnelia.dcpro.view.impl.home;

import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseLazyFragment;
import com.calnelia.dcpro.view.impl.login.ActivityLogin;

public class Go2LoginFragment extends BaseLazyFragment {

    Unbinder unbinder;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_go2_login;
    }

    /**
     * Bound to btn_login; it takes no view argument because only one view calls it.
     */
    @OnClick(R.id.btn_login)
    public void onViewClicked(){
        showActivity(ActivityLogin.class);
    }
}
