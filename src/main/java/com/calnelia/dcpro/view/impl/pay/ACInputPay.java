/*
 * Shows a bottom-anchored keypad for a six-digit password that slides in and out with animations.
 * Each key tap goes through click, which appends the key's label or deletes the last digit and
 * then redraws the six dot images. Reaching six digits, tapping close, or pressing back all start
 * the exit animation, and only the end of that animation calls finishWithResult. That method
 * returns the value SysUtils.getMD5 gives for the password under the extra "password" when all six
 * digits were entered; otherwise it finishes without setting a result. The password string and the
 * dot list are the state these methods share.
 */
package com.calnelia.dcpro.view.impl.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseActivity;

import dc.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class ACInputPay extends BaseActivity {
    /**
     * Used below as the result code passed to setResult.
     */
    public static int requestCode = 0x1001;

    @BindView(R.id.password)
    LinearLayout mContainer;
    @BindView(R.id.num_one)
    TextView mNumOne;
    @BindView(R.id.num_two)
    TextView mNumTwo;
    @BindView(R.id.num_three)
    TextView mNumThree;
    @BindView(R.id.num_four)
    TextView mNumFour;
    @BindView(R.id.num_five)
    TextView mNumFive;
    @BindView(R.id.num_six)
    TextView mNumSix;
    @BindView(R.id.num_seven)
    TextView mNumSeven;
    @BindView(R.id.num_eight)
    TextView mNumEight;
    @BindView(R.id.num_nine)
    TextView mNumNine;
    @BindView(R.id.num_zero)
    TextView mNumZero;
    @BindView(R.id.num_delete)
    ImageView mNumDelete;
    @BindView(R.id.one)
    ImageView mOne;
    @BindView(R.id.two)
    ImageView mTwo;
    @BindView(R.id.three)
    ImageView mThree;
    @BindView(R.id.four)
    ImageView mFour;
    @BindView(R.id.five)
    ImageView mFive;
    @BindView(R.id.six)
    ImageView mSix;

    /**
     * Digits entered so far, 0 to 6 characters; its length decides how many dots are filled.
     */
    private String password = "";

    /**
     * Filled in initView in the order mOne to mSix, so index i shows whether digit i+1 has been
     * typed.
     */
    private List<ImageView> dotViews = new ArrayList<>();

    private Animation enterAnimation;
    private Animation exitAnimation;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_input_pay;
    }

    @Override
    protected int setToolBarLayoutId() {
        return -1;
    }

    @Override
    protected void initView() {
        super.initView();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and content height, pinned to
        // the bottom of the screen.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.BOTTOM);
        // Touching outside does not close the screen, so every exit goes through the exit
        // animation and finishWithResult.
        setFinishOnTouchOutside(false);
        enterAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_enter);
        exitAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_exit);
        mContainer.startAnimation(enterAnimation);
        // The activity finishes only when the exit animation ends, so the slide-out plays before
        // the result is delivered.
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finishWithResult();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        dotViews.add(mOne);
        dotViews.add(mTwo);
        dotViews.add(mThree);
        dotViews.add(mFour);
        dotViews.add(mFive);
        dotViews.add(mSix);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @OnClick({R.id.num_one, R.id.num_two, R.id.num_three, R.id.num_four, R.id.num_five, R.id.num_six, R.id.num_seven, R.id.num_eight, R.id.num_nine, R.id.num_zero, R.id.num_delete, R.id.pwd_close})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.num_one:
                // The digit comes from the key's own label, trimmed, so changing a key's text
                // changes what gets typed.
                appendDigit(mNumOne.getText().toString().trim());
                break;
            case R.id.num_two:
                appendDigit(mNumTwo.getText().toString().trim());
                break;
            case R.id.num_three:
                appendDigit(mNumThree.getText().toString().trim());
                break;
            case R.id.num_four:
                appendDigit(mNumFour.getText().toString().trim());
                break;
            case R.id.num_five:
                appendDigit(mNumFive.getText().toString().trim());
                break;
            case R.id.num_six:
                appendDigit(mNumSix.getText().toString().trim());
                break;
            case R.id.num_seven:
                appendDigit(mNumSeven.getText().toString().trim());
                break;
            case R.id.num_eight:
                appendDigit(mNumEight.getText().toString().trim());
                break;
            case R.id.num_nine:
                appendDigit(mNumNine.getText().toString().trim());
                break;
            case R.id.num_zero:
                appendDigit(mNumZero.getText().toString().trim());
                break;
            case R.id.num_delete:
                // Delete on an empty password does nothing; otherwise, for example, "123" becomes
                // "12" and the third dot is cleared.
                if (password.length() > 0) {
                    password = password.substring(0, password.length() - 1);
                    refreshDots();
                }
                break;
            case R.id.pwd_close:
                mContainer.startAnimation(exitAnimation);
                break;
        }
    }

    public void appendDigit(String digit) {
        // Once six digits are stored, further taps leave the string unchanged, but the dots are
        // still redrawn and the exit animation is started again.
        if (password.length() < 6) {
            password += digit;
        }
        refreshDots();
        if (password.length() == 6) {
            startExitAnimation();
        }
    }

    public void refreshDots() {
        for (int i = 0; i < dotViews.size(); i++) {
            // With password "12", dots 0 and 1 get the selected drawable and dots 2 to 5 have
            // their image cleared.
            if (i < password.length()) {
                dotViews.get(i).setImageResource(R.drawable.bg_deal_pwd_select);
            } else {
                dotViews.get(i).setImageBitmap(null);
            }
        }
    }

    public void startExitAnimation() {
        mContainer.startAnimation(exitAnimation);
    }

    public void finishWithResult() {
        Intent intent = new Intent();
        // A shorter password, as after close or back, sets no result, so the caller receives the
        // default canceled result with no data.
        if (password.length() == 6) {
            intent.putExtra("password", SysUtils.getMD5(password));
            setResult(requestCode, intent);
        }
        getActivity().finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so it plays the exit animation like the close key instead of
        // finishing at once.
        mContainer.startAnimation(exitAnimation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where initView never ran and the animations were never
        // loaded.
        if (enterAnimation != null) {
            enterAnimation.cancel();
        }
        if (exitAnimation != null) {
            exitAnimation.cancel();
        }
    }
}
