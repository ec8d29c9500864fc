/*
 * Lets the user type a custom crop name and submit it. initData creates the repository. The
 * confirm button, wired by the generated binding, calls onViewClicked. That method rejects an
 * empty name with a toast; otherwise it wraps the name in a ProFarmDto, sends it as JSON through
 * addCrop, and on success returns RESULT_OK to the caller and closes.
 */
package com.calnelia.dcpro.view.impl.me.farmer;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.FarmRepository;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.farm.ProFarmDto;
import com.google.gson.Gson;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.StringUtils;
import dc.framework.utils.ToastUtils;

/**
 * 添加自定义蔬菜种类页面
 */
public class CorpCustomActivity extends BaseActivity {
    //toolbar
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.menu)
    TextView menu;
    //输入栏
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private FarmRepository planService;
    private String cropName;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_crop_custom;                   // activity布局
    }

    @Override
    protected int setToolBarLayoutId() {
        return 0;
    }                 // uitoolbar布局

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar(Toolbar toolBar) {
        super.initToolBar(toolBar);
        mToolbarTitle.setText(R.string.crop_list_text);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        ensureService();
    }

    private void ensureService() {
        if (planService == null) {
            planService = new FarmRepository();
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // The name is read at tap time, so whatever the field holds then is what gets sent.
        cropName = etInput.getText().toString();
        // An empty name shows the hint toast and sends nothing.
        if (StringUtils.isEmpty(cropName)) {
            ToastUtils.showNormalShort(this, R.string.crop_hint_text);
            return;
        }
        ProFarmDto farmDto = new ProFarmDto();
        // Only the crop name is set; every other DTO field keeps its default.
        farmDto.setCropName(cropName);

        LoadingSubscriber subscriber = new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // The result is set before finish so the caller receives RESULT_OK. An error
                // leaves the screen open, because finish is called only here.
                setResult(RESULT_OK);
                finish();
            }
        };


        // Gson turns the DTO into a JSON string, which is passed to addCrop as the request body.
        RxHelper.toSubscribe(planService.addCrop(new Gson().toJson(farmDto)), subscriber, true);
    }
}
