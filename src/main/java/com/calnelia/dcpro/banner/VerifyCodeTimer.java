/*
 * Runs a countdown on a TextView. startTiming makes the view unclickable, recolours it and starts
 * the timer. Each tick rewrites the text with the seconds left, and onFinish restores the
 * get_vail_code text, the theme colour and clickability.
 */
package com.calnelia.dcpro.banner;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.calnelia.dcpro.R;

import dc.framework.logging.Logger;

public class VerifyCodeTimer extends CountDownTimer {
    private TextView textView;
    private Context context;

    public VerifyCodeTimer(long millisInFuture, long countDownInterval,
                           TextView textView, Context context) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.context = context;
    }

    @Override
    public void onFinish() {
        textView.setText(context.getString(R.string.get_vail_code));
        textView.setTextColor(context.getResources().getColor(R.color.app_theme_text_color));
        textView.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            // Integer division truncates, so 59500 ms left shows as 59.
            textView.setText(String.format(
                    context.getString(R.string.get_ver_code_again),
                    (millisUntilFinished / 1000)));
        } catch (Exception e) {
            Logger.i(this, e);
        }
    }

    public void startTiming() {
        if (null != textView) {
            textView.setClickable(false);
            textView.setTextColor(context.getResources().getColor(R.color.text_accent));
        }
        start();
    }

}
