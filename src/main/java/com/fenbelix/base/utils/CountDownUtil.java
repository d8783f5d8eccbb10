package com.fenbelix.base.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down an SMS resend label: while running the label shows the seconds left and is disabled;
 * at the end it gets its text back and is enabled again.
 */
public class CountDownUtil {
    private final Context mContext;
    private int mSeconds;
    private TextView mTarget;
    private CharSequence mOriginalText;
    private CountDownTimer mTimer;

    public CountDownUtil(Context context) {
        mContext = context;
    }

    public void setCountDownParameter(int seconds, TextView target) {
        stop();
        mSeconds = seconds;
        mTarget = target;
        mOriginalText = target == null ? null : target.getText();
    }

    public void start() {
        if (mTarget == null || mSeconds <= 0) {
            return;
        }
        mTarget.setEnabled(false);
        mTimer = new CountDownTimer(mSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTarget.setText((millisUntilFinished / 1000) + "秒后重发");
            }

            @Override
            public void onFinish() {
                restore();
            }
        };
        mTimer.start();
    }

    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            restore();
        }
    }

    private void restore() {
        if (mTarget != null) {
            mTarget.setText(mOriginalText);
            mTarget.setEnabled(true);
        }
    }
}
