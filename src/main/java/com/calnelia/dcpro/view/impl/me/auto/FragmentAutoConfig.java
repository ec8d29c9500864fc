/*
 * Lets the user build an automatic order-grab setup: a number of hours plus a list of goods rows,
 * each of which needs a grab count and a price. initData creates the OrderApi and fetches the
 * goods the user can pick from. When they arrive, their names and objects go to the adapter, and
 * goodsLoaded unlocks adding rows and submitting. Submitting checks the hour field and every row,
 * serialises an AutoComm with Gson and posts it. On success the activity finishes with result code
 * 1012, which the calling screen checks before it reloads.
 */
package com.calnelia.dcpro.view.impl.me.auto;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.animation.BaseAnimation;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.me.auto.AutoConfigAdapter;
import com.calnelia.dcpro.api2.OrderApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.me.auto.AutoComm;
import com.calnelia.dcpro.bean.me.auto.AutoGood;
import com.google.gson.Gson;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

import java.util.ArrayList;
import java.util.List;

public class FragmentAutoConfig extends BaseNoLazyFragment {


    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.input_hour)
    EditText mInput;
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.light)
    TextView mLight;
    @BindView(R.id.grey)
    TextView mGrey;
    private AutoConfigAdapter adapter;
    private OrderApi dataService;

    /**
     * Backing list given to the adapter at construction; at submit it is reassigned to
     * adapter.getData() so it holds the rows the user added.
     */
    private List<AutoComm.AutoGoodList> goodList = new ArrayList<>();
    /**
     * Names collected from the goods response in response order, so entry i names the i-th
     * AutoGood passed alongside it to the adapter.
     */
    private List<String> goodNames = new ArrayList<>();
    /**
     * Set only after the goods response arrives; until then both add and submit stop with a toast.
     */
    private boolean goodsLoaded = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_auto_config;
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AutoConfigAdapter(getActivity(), R.layout.item_auto_config, goodList, mContainer);
        adapter.bindToRecyclerView(mRecyclerView);
        // Each row scales 0.9 → 1.1 → 1 on both axes as it appears; isFirstOnly(true) limits this
        // to a row's first appearance.
        adapter.openLoadAnimation(new BaseAnimation() {
            @Override
            public Animator[] getAnimators(View view) {
                return new Animator[]{
                        ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1.1f, 1f),
                        ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1.1f, 1f)};
            }
        });
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.isFirstOnly(true);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mLight.setText(R.string.imm_auto_order);
        mGrey.setText(R.string.cancel);
    }

    @OnClick({R.id.add_comm, R.id.light, R.id.grey})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.add_comm:
                // Appends an empty AutoGoodList row for the user to fill in.
                if (goodsLoaded) {
                    AutoComm.AutoGoodList comm = new AutoComm.AutoGoodList();
                    adapter.addData(comm);
                } else {
                    toast("未获取到商品列表");
                }
                break;
            case R.id.light:
                if (!goodsLoaded) {
                    toast("未获取到商品列表");
                    return;
                }
                if (TextUtils.isEmpty(mInput.getText().toString().trim())) {
                    toast("抢单时间不能为空");
                    return;
                }
                // Accepts whole hours from 1 to 24: "0" and "25" are rejected, "24" passes.
                if (Integer.valueOf(mInput.getText().toString().trim()) <= 0 || Integer.valueOf(mInput.getText().toString().trim()) > 24) {
                    toast("抢单时间请设置在0-24小时之间");
                    return;
                }
                // A single row with an empty grabNum or price aborts the whole submit before
                // anything is sent.
                goodList = adapter.getData();
                for (AutoComm.AutoGoodList l : goodList) {
                    if (TextUtils.isEmpty(l.grabNum) || TextUtils.isEmpty(l.price)) {
                        toast("请填写完整");
                        return;
                    }
                }
                // autoGrabTime keeps the trimmed text, not the parsed number, so " 05 " is sent as
                // "05".
                AutoComm comm = new AutoComm();
                comm.autoGrabTime = mInput.getText().toString().trim();
                comm.autoGrabGoodsVoList = goodList;

                String params = new Gson().toJson(comm);
                submitConfig(params);
                break;
            case R.id.grey:
                // Cancel finishes without setting a result, so the caller's 1012 check fails and
                // it does not reload.
                getActivity().finish();
                break;
        }
    }

    /**
     * Only on success does this set result 1012 and close; FragmentAutoOrder matches that code,
     * together with its request code 1103, to reload its data.
     */
    public void submitConfig(String params) {
        RxHelper.toSubscribe(dataService.saveAutoGrabConfig(params), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                getActivity().setResult(1012);
                getActivity().finish();
            }
        }, true);
    }

    @Override
    protected void initData() {
        super.initData();
        // The service is created here, so loadGoods and submitConfig depend on initData having
        // run.
        dataService = new OrderApi();
        loadGoods();
    }

    public void loadGoods() {
        RxHelper.toSubscribe(dataService.getAutoGoodConfig(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // The names are collected and both lists are handed to the adapter before
                // goodsLoaded is set, so the buttons unlock only once the adapter already holds
                // the goods.
                List<AutoGood> goods = (List<AutoGood>) o;
                for (AutoGood g : goods) {
                    goodNames.add(g.commodityName);
                }
                adapter.updateGoods(goodNames, goods);
                goodsLoaded = true;
            }
        }, true);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.auto_order);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Keyboard handling with ADJUST_RESIZE makes the window shrink when the soft keyboard
        // opens, so the hour field and the row inputs stay reachable.
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
    }
}
