/*
 * Screen for making an offer on one project, which it receives as a parcelable argument under
 * "project". It fills a summary of that project and posts the entered amount through OrderApi. On
 * success it opens the success screen with request code 1003. When that screen returns 1004, this
 * screen sets result 1002 on its activity and finishes, which lets the detail screen close as
 * well. It also listens for layout changes on the root view and hides the apply button while the
 * soft keyboard is shrinking the window.
 */
package com.calnelia.dcpro.view.impl.strict.project;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api2.OrderApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.strict.StrictProjectDetail;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.view.impl.strict.FragmentStrictSuccess;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.SysUtils;

/**
 * Registers itself as the root view's layout listener in initView to detect the keyboard opening
 * and closing.
 */
public class FragmentProjectApply extends BaseNoLazyFragment implements View.OnLayoutChangeListener {
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.apply)
    Button mApply;
    @BindView(R.id.good_image)
    ImageView mImage;
    @BindView(R.id.good_name)
    TextView mGoodName;
    @BindView(R.id.good_return)
    TextView mGoodReturn;
    @BindView(R.id.money_return)
    TextView mMoneyReturn;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.month)
    TextView mMonth;
    @BindView(R.id.trade)
    TextView mTrade;
    @BindView(R.id.project_price)
    TextView mProjectPrice;
    @BindView(R.id.input_price)
    EditText mInputPrice;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    /**
     * Created in initData and used by click to submit the offer.
     */
    private OrderApi projectApi;
    /**
     * Read from the arguments in initView. It is null when no "project" argument was passed, and
     * then initData leaves the summary views empty.
     */
    private StrictProjectDetail project;
    /**
     * Display height in pixels, read once in initView.
     */
    private int screenHeight = 0;
    /**
     * A third of screenHeight. For example, a 1920 px display gives 640, and only a bottom-edge
     * change of more than 640 px counts as the keyboard appearing or disappearing.
     */
    private int keyboardThreshold = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_project_apply;
    }

    @Override
    protected void initView() {
        super.initView();
        // Requires the fragment to have been created with an arguments bundle, since
        // getArguments() is dereferenced directly.
        project = getArguments().getParcelable("project");
        mRootView.addOnLayoutChangeListener(this);
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        // Integer division, so a 2000 px height gives a threshold of 666.
        keyboardThreshold = screenHeight / 3;
        mInputPrice.clearFocus();
    }

    @Override
    protected void initData() {
        super.initData();
        projectApi = new OrderApi();
        if (project != null) {
            ImageLoader.getInstance().loadWithPlaceholder(getActivity(), project.goodsImg, mImage, R.drawable.bg_default_home_order);
            mGoodName.setText(project.projectName);
            // The checked drawable appears only when isCash is exactly "1". Any other value,
            // including null, shows it unchecked. isEntity below follows the same rule.
            if ("1".equals(project.isCash)) {
                mMoneyReturn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_true, 0, 0, 0);
            } else {
                mMoneyReturn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_false, 0, 0, 0);
            }
            if ("1".equals(project.isEntity)) {
                mGoodReturn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_true, 0, 0, 0);
            } else {
                mGoodReturn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_false, 0, 0, 0);
            }
            // projectPrice must be a numeric string, because Float.valueOf throws on null or
            // non-numeric text.
            mPrice.setText(SysUtils.goToString(Float.valueOf(project.projectPrice)));
            mMonth.setText(String.format(getString(R.string.month), project.deadline));
            mTrade.setText(project.targetIndustry);
            mProjectPrice.setText(String.format(getString(R.string.price), SysUtils.getTwoPoint(project.leftMoney)));
        }
    }

    @OnClick({R.id.apply})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.apply:
                // Input is trimmed, so an empty or whitespace-only amount only shows a toast and
                // sends nothing. No other check is made on the amount here.
                if (TextUtils.isEmpty(mInputPrice.getText().toString().trim())) {
                    toast("金额不能为空");
                } else {
                    // Sends the project id, the fixed type "big" and the trimmed amount. Only
                    // success is handled here, and failures are left to LoadingSubscriber.
                    RxHelper.toSubscribe(projectApi.submitOffer(project.projectId, "big", mInputPrice.getText().toString().trim()), new LoadingSubscriber(getActivity()) {
                        @Override
                        protected void _onNext(Object o) {
                            // Tells the success screen which flow it was opened from.
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "project");
                            // Request code 1003 is the one onActivityResult checks for.
                            SingleFragmentActivity.startForResult(FragmentProjectApply.this.mActivity, FragmentStrictSuccess.class.getName(),
                                    bundle, 1003);
                        }
                    }, true);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 1003/1004 ends this screen. Result 1002 is what
        // FragmentStrictProjectDetail waits for on its request 1001, so both screens close
        // together.
        if (requestCode == 1003 && resultCode == 1004) {
            getActivity().setResult(1002);
            getActivity().finish();
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("项目申请");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back key.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // With ADJUST_RESIZE the window shrinks when the keyboard opens. That change in the root
        // view's bottom edge is what onLayoutChange measures.
        mImmersionBar
                .titleBar(mToolbar)
                .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
    }

    // Hides the apply button while the soft keyboard shrinks the layout and shows it again afterwards.
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The zero checks skip the first layout, when old bounds are all zero. For example, with a
        // threshold of 640, bottom going 1800→1000 (a drop of 800) hides the button and 1000→1800
        // shows it. A change of 640 or less leaves it as it is.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
            mApply.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            mApply.setVisibility(View.VISIBLE);
        }
    }
}
