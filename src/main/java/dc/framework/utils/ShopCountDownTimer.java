/*
 * Wraps a platform CountDownTimer and forwards its ticks and its finish to one listener that can
 * be replaced.
 */
package dc.framework.utils;

import android.os.CountDownTimer;

/**
 * 倒计时：每隔 countDownInterval 毫秒回调剩余毫秒数，结束时回调 onFinish
 */
public class ShopCountDownTimer {

    private final CountDownTimer timer;
    private OnTimeChangeListener listener;

    public ShopCountDownTimer(long millisInFuture, int countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The listener is read on every callback, so it may be set after start. While it
                // is null, ticks are dropped.
                if (listener != null) {
                    listener.onTimeChange(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
    }

    public void setOnTimeChangeListener(OnTimeChangeListener listener) {
        this.listener = listener;
    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }

    public interface OnTimeChangeListener {

        void onTimeChange(long millisUntilFinished);

        void onFinish();
    }
}
