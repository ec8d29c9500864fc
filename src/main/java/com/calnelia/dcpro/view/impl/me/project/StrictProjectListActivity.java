/*
 * Shows a four-tab screen of project lists. initView builds one FragmentProjectItem per status
 * filter, passes each its filter under a "type" argument, and hands them with matching titles to a
 * TabPagerAdapter on the ViewPager. Callers open the screen through launch, whose "type" extra
 * picks the tab selected first. The tab layout is linked to the pager in a posted runnable, which
 * then moves to the requested page. The toolbar title, back arrow and immersion bar setup come in
 * through the base class hooks.
 */
package com.calnelia.dcpro.view.impl.me.project;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.TabPagerAdapter;
import com.calnelia.dcpro.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class StrictProjectListActivity extends BaseActivity {

    /**
     * Filter values passed as the "type" argument to each tab fragment and also accepted as the
     * launch extra; only these four are mapped to tabs in initView.
     */
    public static final String TYPE_ALL = "ALL";
    public static final String TYPE_GRAB_WAIT_AUDIT = "GRAB_WAIT_AUDIT";
    public static final String TYPE_GRAB_PAY_OFF_SUCCESS = "GRAB_PAY_OFF_SUCCESS";
    public static final String TYPE_PAY_BACK_SUCCESS = "PAY_BACK_SUCCESS";

    /**
     * A second group of status strings; the _2 entries hold the same text as TYPE_GRAB_WAIT_AUDIT
     * and TYPE_PAY_BACK_SUCCESS, so equals comparisons treat them alike.
     */
    public static final String TYPE_GRAB_WAIT_AUDIT_2 = "GRAB_WAIT_AUDIT";
    public static final String TYPE_GRAB_AUDIT_FAIL = "GRAB_AUDIT_FAIL";
    public static final String TYPE_GRAB_AUDIT_SUCCESS = "GRAB_AUDIT_SUCCESS";
    public static final String TYPE_REPEAT_AUDIT = "REPEAT_AUDIT";
    public static final String TYPE_REPEAT_AUDIT_FAIL = "REPEAT_AUDIT_FAIL";
    public static final String TYPE_WAIT_CONFIRM = "WAIT_CONFIRM";
    public static final String TYPE_CONTRACT_INVALID = "CONTRACT_INVALID";
    public static final String TYPE_REPEAT_TRANSFER = "REPEAT_TRANSFER";
    public static final String TYPE_PAY_BACK_ING = "PAY_BACK_ING";
    public static final String TYPE_PAY_LATE = "PAY_LATE";
    public static final String TYPE_PAY_BACK_SUCCESS_2 = "PAY_BACK_SUCCESS";


    /**
     * Tab labels, index-aligned with the fragments list: positions 0 to 3 must follow the order in
     * which initView adds the fragments.
     */
    private String[] titles = {"全部","申请中", "进行中","已完成"};
    private List<Fragment> fragments=new ArrayList<>();

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.image)
    ImageView mToolbarMenu;

    @Override
    public Activity getActivity() {
        return null;
    }

    /**
     * Replaced from the intent in initView; it is null when the intent has no "type" extra or a
     * null one, and then no branch selects a page and the pager stays on its first item.
     */
    private String initialType="0";

    @Override
    protected void initView() {
        super.initView();
        // Each fragment gets its own Bundle, carrying its filter under the "type" key.
        FragmentProjectItem  stictaudit=new FragmentProjectItem();
        Bundle bundlea = new Bundle();
        bundlea.putString("type",TYPE_ALL);
        stictaudit.setArguments(bundlea);
        fragments.add(stictaudit);

        FragmentProjectItem  applying=new FragmentProjectItem();
        Bundle bundlea2 = new Bundle();
        bundlea2.putString("type",TYPE_GRAB_WAIT_AUDIT);
        applying.setArguments(bundlea2);
        fragments.add(applying);

        FragmentProjectItem  backing=new FragmentProjectItem();
        Bundle bundlea3 = new Bundle();
        bundlea3.putString("type",TYPE_GRAB_PAY_OFF_SUCCESS);
        backing.setArguments(bundlea3);
        fragments.add(backing);

        FragmentProjectItem  done=new FragmentProjectItem();
        Bundle bundlea4 = new Bundle();
        bundlea4.putString("type",TYPE_PAY_BACK_SUCCESS);
        done.setArguments(bundlea4);
        fragments.add(done);

        // Both lists must be filled before this line, since the adapter is built from them here.
        mViewPager.setAdapter(new TabPagerAdapter(fragments,titles,getSupportFragmentManager(),this));
        initialType=getIntent().getStringExtra("type");

        // Posted, so the linking and page selection run on a later pass of the UI thread, after
        // initView returns; e.g. a launch type of PAY_BACK_SUCCESS selects page 3, the fourth tab.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Linking first lets the tabs take their labels from the adapter, so the page
                // change below also highlights the matching tab.
                mTabLayout.setupWithViewPager(mViewPager);
                if (TYPE_ALL.equals(initialType)){
                    mViewPager.setCurrentItem(0);
                }else if (TYPE_GRAB_WAIT_AUDIT.equals(initialType)){
                    mViewPager.setCurrentItem(1);
                }else if (TYPE_GRAB_PAY_OFF_SUCCESS.equals(initialType)){
                    mViewPager.setCurrentItem(2);
                }else if (TYPE_PAY_BACK_SUCCESS.equals(initialType)){
                    mViewPager.setCurrentItem(3);
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
    }



    @Override
    protected int setLayoutId(){
        return R.layout.activity_strict_order_list;
    }

    @Override
    protected int setToolBarLayoutId() {
        return R.id.toolbar_container;
    }

    @Override
    protected void initToolBar(Toolbar toolbar) {
        super.initToolBar(toolbar);
        mToolbarTitle.setText(R.string.strict_project);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StrictProjectListActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Registers the toolbar as the title bar of the base class's immersion bar before init
        // applies the settings.
        mImmersionBar.titleBar(mToolbar).init();
    }

    public static void launch(Context context,String type) {
        Intent intent = new Intent(context, StrictProjectListActivity.class);
        intent.putExtra("type",type);
        // A context that is not an Activity, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK before it may start an activity; an Activity context opens the
        // screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
