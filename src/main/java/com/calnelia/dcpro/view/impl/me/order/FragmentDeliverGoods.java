/*
 * Drives a ship-order screen. It reads the order id from the fragment arguments and fetches the
 * goods, buyer and courier-company list from OrderApi, then fills the header views and a wheel
 * picker. The user opens the picker from the pop row, and confirming copies the chosen company's
 * code into logisticsCode. The send button then posts that code, the trimmed tracking number and
 * the order id; on success it returns RESULT_OK to the host activity and finishes it. A layout
 * listener on the root view hides the send button while the soft keyboard has shrunk the window,
 * and shows it again once the window grows back.
 */
package com.calnelia.dcpro.view.impl.me.order;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api2.OrderApi;
import com.calnelia.dcpro.base.BaseNoLazyFragment;
import com.calnelia.dcpro.bean.strict.SendGood;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.widget.PopupWindowHelper;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 发货
 */

public class FragmentDeliverGoods extends BaseNoLazyFragment implements View.OnClickListener ,View.OnLayoutChangeListener{

    public static final String IMAGE_KEY ="image";
    public static final String GOOD_KEY = "good";

    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.good_container)
    LinearLayout mGoodContainer;
    @BindView(R.id.good_name)
    TextView mGoodName;
    @BindView(R.id.good_image)
    ImageView mImage;

    @BindView(R.id.input_code)
    EditText mInputCode;
    @BindView(R.id.logistics_name)
    TextView mLogisticsName;
    @BindView(R.id.people_name)
    TextView mPeopleName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.send)
    Button mSend;
    @BindView(R.id.spec)
    TextView mSpec;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    /**
     * Built on the first tap of the pop row and then reused, so the picker keeps its content view
     * and listeners between openings.
     */
    private PopupWindowHelper pickerDialog;
    /**
     * Content of the popup, inflated once in initView; its cancel and confirm labels route to this
     * fragment's onClick.
     */
    private View pickerView;

    private TextView cancelView;
    private TextView confirmView;
    private WheelPicker wheelPicker;
    /**
     * Gates the picker: stays false until the goods request succeeds, so tapping the pop row
     * before that only shows a toast.
     */
    private boolean hasLogistics = false;
    /**
     * companyNames and companyValues are parallel lists filled together in showGood, so one wheel
     * position picks the same company in both.
     */
    private List<String> companyNames = new ArrayList<>();
    private List<String> companyValues = new ArrayList<>();
    /**
     * Null until the user confirms a choice in the picker; the send check treats null or empty as
     * no company chosen.
     */
    private String logisticsCode;//物流公司，值
    private OrderApi orderApi;

    private String orderId;

    private int screenHeight = 0;//屏幕高度
    private int keyboardThreshold = 0;//键盘弹起前后的差值

    @Override
    protected int setLayoutId() {
        return R.layout.fm_deliver_good;
    }

    @Override
    protected void initView() {
        super.initView();
        // onLayoutChange watches the root view's resizes, which the adjust-resize mode set in
        // initImmersionBar causes when the keyboard opens or closes.
        mRootView.addOnLayoutChangeListener(this);
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        // A third of the screen height: on a 1920-pixel display the root view's bottom must move
        // by more than 640 pixels to count as the keyboard opening or closing.
        keyboardThreshold = screenHeight/3;
        /**清除焦点*/
        mInputCode.clearFocus();
        pickerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_wheelpicker,null);
        cancelView = (TextView) pickerView.findViewById(R.id.cancel);
        confirmView = (TextView) pickerView.findViewById(R.id.confirm);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        wheelPicker = (WheelPicker) pickerView.findViewById(R.id.wheel);
        wheelPicker.setIndicatorColor(getResources().getColor(R.color.app_theme_text_color));
        wheelPicker.setIndicator(true);
        wheelPicker.setCurved(true);
        wheelPicker.setItemTextColor(getResources().getColor(R.color.text_accent));
        wheelPicker.setSelectedItemTextColor(getResources().getColor(R.color.text_black));
        // getArguments() must not be null here, or this throws. With an empty id, loadGood does
        // nothing and the send button only shows its toast.
        orderId = getArguments().getString("id");
        orderApi = new OrderApi();
    }

    @Override
    protected void initData() {
        super.initData();
        loadGood();

    }

    /**
     * Does nothing when orderId is empty. Otherwise it subscribes to the send-goods info request,
     * casts the result to SendGood and fills the views, and only then lets the picker open.
     */
    public void loadGood(){
        if (!TextUtils.isEmpty(orderId)){
            RxHelper.toSubscribe(orderApi.getSendGoodInfo(orderId), new LoadingSubscriber(getActivity()) {
                @Override
                protected void _onNext(Object o) {
                    SendGood info = (SendGood) o;
                    showGood(info);
                    hasLogistics = true;//有物流公司
                }
            },true);
        }
    }

    public void showGood(SendGood info){
        // Each company adds its display name and its code at the same index; the whole name list
        // then becomes the wheel's data.
        for (SendGood.LogCompany c : info.logCompanyList){
            companyNames.add(c.name);
            companyValues.add(c.value);
        }
        wheelPicker.setData(companyNames);
        ImageLoader.getInstance().loadFragmentWithPlaceholder(this,info.goodsImg,mImage,R.drawable.bg_default_home_order);
        mGoodName.setText(info.goodsName);
        mSpec.setText(info.goodsSpec);
        // The count is put into the R.string.count format string rather than shown bare.
        mCount.setText(String.format(getResources().getString(R.string.count),info.count));
        mPeopleName.setText(info.buyManName);
        mPhone.setText(info.receivePhone);
        mAddress.setText(info.address);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.order_deliver_good);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation goes through the activity, so it takes the same path as the
                // system back key.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Adjust-resize makes the window shrink above the keyboard, which is what lets
        // onLayoutChange see the root view's bottom move.
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true,WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @OnClick({R.id.pop, R.id.send})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.pop:
                if (hasLogistics){
                    // The builder chain ends by showing the popup at the bottom of mContainer, and
                    // its result is kept so later taps only call showAtLocation.
                    if (pickerDialog == null){
                        pickerDialog = new PopupWindowHelper.Builder(getActivity())
                                .setOutsideTouchable(true)
                                .setContentView(pickerView)
                                .setSize(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                                .setAnimationStyle(R.style.wheel_picker)
                                .build()
                                .showAtLocation(mContainer,Gravity.BOTTOM,0,0);
                    }else {
                        pickerDialog.showAtLocation(mContainer,Gravity.BOTTOM,0,0);
                    }
                }else {
                    toast("未获取到物流公司，请重试！");
                }
                break;
            case R.id.send:
                //做发货行为
                if (!TextUtils.isEmpty(logisticsCode)&&!TextUtils.isEmpty(mInputCode.getText().toString().trim())&&!TextUtils.isEmpty(orderId)){
                    RxHelper.toSubscribe(orderApi.sendGoods(logisticsCode, mInputCode.getText().toString().trim(), orderId),
                            new LoadingSubscriber(getActivity()) {
                                @Override
                                protected void _onNext(Object o) {
                                    // Only a successful response reaches here; it reports
                                    // RESULT_OK to the activity's caller and closes the activity.
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }
                            },true);
                }else{
                    toast("请将快递公司及单号填写完整");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                if (pickerDialog != null) {
                    pickerDialog.dismiss();
                }
                break;
            case R.id.confirm:
                // The wheel's current position indexes both parallel lists: the company code is
                // stored for the request and the company name is shown in the row.
                logisticsCode = companyValues.get(wheelPicker.getCurrentItemPosition());
                mLogisticsName.setText(companyNames.get(wheelPicker.getCurrentItemPosition()));
                if (pickerDialog != null) {
                    pickerDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped so that a layout whose old bounds are all 0 is not read as a
        // resize. For example, with a threshold of 640, a bottom moving from 1920 to 1100 drops
        // 820 pixels and hides the button. Moving back from 1100 to 1920 shows it again, and
        // smaller changes leave it as it is.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold){
            mSend.setVisibility(View.GONE);
        }else if(oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold){
            mSend.setVisibility(View.VISIBLE);
        }
    }
}
