/*
 * Feedback form: four category labels act as a single-choice selector, and a text box holds the
 * message. The chosen category is tracked as the label's displayed text in selectedType, the
 * labels are recolored on each change, and the choice becomes a numeric code only when the confirm
 * button submits. Submission goes through UserRepository.feedback with a loading subscriber; on
 * success the fragment shows a toast and finishes its host activity.
 */
package com.calnelia.dcpro.view.impl.me.setting;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.api.certification.UserRepository;
import com.calnelia.dcpro.base.BaseNoLazyFragment;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;

public class FragmentFeedback extends BaseNoLazyFragment {

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.confirm)
    Button mConfirm;
    @BindView(R.id.function)
    TextView mFunction;
    @BindView(R.id.new_function)
    TextView mNewFunction;
    @BindView(R.id.experience)
    TextView mExperience;
    @BindView(R.id.other)
    TextView mOther;
    @BindView(R.id.editText)
    EditText mEditText;

    /**
     * Created in initView, so submitFeedback must not run before the view is initialised.
     */
    private UserRepository feedbackModel;

    /**
     * Holds the text of the selected label rather than an id; initView seeds it with mFunction's
     * text, so the first category is chosen by default.
     */
    private String selectedType="";

    @Override
    protected int setLayoutId() {
        return R.layout.fm_feedback;
    }

    @Override
    protected void initView() {
        super.initView();
        feedbackModel=new UserRepository();
        selectedType=mFunction.getText().toString();
        mConfirm.setText("提交");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.confirm, R.id.function, R.id.new_function, R.id.experience, R.id.other})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                submitFeedback(mEditText.getText().toString());
                break;
            case R.id.function:
                // Nothing changes when the tapped label is already selected; otherwise it takes
                // the theme color and the other three the light color, and each case below repeats
                // this pattern.
                if (!selectedType.equals(mFunction.getText().toString())){
                    mFunction.setTextColor(getResources().getColor(R.color.app_theme_text_color));
                    mExperience.setTextColor(getResources().getColor(R.color.text_abs_light));
                    mNewFunction.setTextColor(getResources().getColor(R.color.text_abs_light));
                    mOther.setTextColor(getResources().getColor(R.color.text_abs_light));
                    selectedType=mFunction.getText().toString();
                }
                break;
            case R.id.new_function:
                if (!selectedType.equals(mNewFunction.getText().toString())){
                    mNewFunction.setTextColor(getResources().getColor(R.color.app_theme_text_color));
                    mFunction.setTextColor(getResources().getColor(R.color.text_abs_light));
                    mExperience.setTextColor(getResources().getColor(R.color.text_abs_light));
                    mOther.setTextColor(getResources().getColor(R.color.text_abs_light));
                    selectedType=mNewFunction.getText().toString();
                }
                break;
            case R.id.experience:
                if (!selectedType.equals(mExperience.getText().toString())){
                    mExperience.setTextColor(getResources().getColor(R.color.app_theme_text_color));
                    mFunction.setTextColor(getResources().getColor(R.color.text_abs_light));
                    mNewFunction.setTextColor(getResources().getColor(R.color.text_abs_light));
                    mOther.setTextColor(getResources().getColor(R.color.text_abs_light));
                    selectedType=mExperience.getText().toString();
                }
                break;
            case R.id.other:
                if (!selectedType.equals(mOther.getText().toString())){
                    mOther.setTextColor(getResources().getColor(R.color.app_theme_text_color));
                    mFunction.setTextColor(getResources().getColor(R.color.text_abs_light));
                    mNewFunction.setTextColor(getResources().getColor(R.color.text_abs_light));
                    mExperience.setTextColor(getResources().getColor(R.color.text_abs_light));
                    selectedType=mOther.getText().toString();
                }
                break;
        }
    }

    /**
     * 意见反馈
     */
    public void submitFeedback(String content) {
        // Empty or null text stops here with a prompt, and no request is sent.
        if (TextUtils.isEmpty(content)){
            toast("请填写内容");
            return;
        }else {
            // Maps the selected label to the server code: function 1, experience 2, new function
            // 3, other 4, which is not the order of the click cases; e.g. tapping the experience
            // label and then confirming sends "2". If no label text matches, the code stays empty.
            String feedbacktype="";
            if (selectedType.equals(mFunction.getText().toString())){
                feedbacktype="1";
            }else if (selectedType.equals(mExperience.getText().toString())){
                feedbacktype="2";
            }else if (selectedType.equals(mNewFunction.getText().toString())) {
                feedbacktype="3";
            }else if (selectedType.equals(mOther.getText().toString())) {
                feedbacktype="4";
            }
            // Only the success path is overridden here; failures are not handled in this class.
            RxHelper.toSubscribe(feedbackModel.feedback(content,feedbacktype), new LoadingSubscriber(getActivity()) {
                @Override
                protected void _onNext(Object result) {
                    FragmentFeedback.this.toast("反馈成功");
                    // Closes the whole host activity, not just this fragment, after a successful
                    // send.
                    FragmentFeedback.this.getActivity().finish();
                }
            }, true);
        }

    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.feed_back);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow uses the host activity's back handling.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Registers the toolbar as the immersion bar's title bar before init applies it.
        mImmersionBar.titleBar(mToolbar).init();
    }

}
