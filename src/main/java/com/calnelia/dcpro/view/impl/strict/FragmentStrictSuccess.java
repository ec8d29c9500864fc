/*
 * Shows a success screen inside its host activity: the "type" argument picks the title, the
 * back_order button hands result code 1004 back and closes the host, and the toolbar arrow goes to
 * HomeActivity instead.
 */
package com.calnelia.dcpro.view.impl.strict;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.view.impl.home.HomeActivity;

public class FragmentStrictSuccess extends BaseNoLazyFragment {

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.auto_order)
    LinearLayout mAutoOrder;
    @BindView(R.id.title)
    TextView mTitle;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_strict_success;
    }

    @Override
    protected void initView() {
        super.initView();
        // Arguments must hold a "type" string; only "order" selects the first title, any other
        // value gets the second, and a missing one throws on equals.
        String type = getArguments().getString("type");
        if (type.equals("order")){
            mTitle.setText("恭喜您，抢购成功！");
        }
        else {
            mTitle.setText("恭喜您，申请成功！");
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.back_order, R.id.auto})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.auto:

                break;
            case R.id.back_order:
                // setResult passes 1004 to whichever activity started the host for a result, just
                // before finish closes it.
                getActivity().setResult(1004);
                getActivity().finish();
                break;
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("严选订单");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an existing
                // HomeActivity, and finishing this host afterwards keeps it out of the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }
}
