package com.sellaza.app.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Splash countdown: shows the seconds left ("3s", "2s", "1s") and tells the listener once when
 * the time is up or the countdown is stopped early (skip).
 */
public class CountDownView extends AppCompatTextView {

    public interface OnCountDownFinishListener {
        void countDownFinished();
    }

    private static final int SECONDS = 3;

    private CountDownTimer timer;
    private OnCountDownFinishListener listener;

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAddCountDownListener(OnCountDownFinishListener listener) {
        this.listener = listener;
    }

    public void startCountDown() {
        cancel();
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                timer = null;
                setText("0s");
                finished();
            }
        };
        timer.start();
    }

    /** Ends a running countdown at once; the listener hears of it as finished. */
    public void stopCountDown() {
        if (timer != null) {
            cancel();
            finished();
        }
    }

    private void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void finished() {
        if (listener != null) {
            listener.countDownFinished();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }
}
