/*
 * A button that, once started, disables itself and shows a countdown in its hint, then restores
 * its text and re-enables itself when time runs out. On first use, start saves the hint as a
 * format string and the label as the text to restore. It then creates a ButtonCountdownTimer and
 * clears the text so the hint shows. onTick rewrites the hint each interval and onFinish undoes
 * the changes.
 */
package ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 计时按钮
 */

public class CountdownTimerCompatButton extends AppCompatButton {

    private CountDownTimer mCountDownTimer = null;
    private String formatHintText;
    private CharSequence mText;

    public CountdownTimerCompatButton(Context context) {
        super(context);
    }

    public CountdownTimerCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTimerCompatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start(int secondsCountDownTimer, int secondsInterval) {
        if (formatHintText == null) {
            // The hint must be set and hold a format for one long, e.g. "%d s"; it is captured
            // once, so hints written by onTick do not replace it.
            formatHintText = getHint().toString();
        }
        if (mText == null) {
            mText = getText();
        }
        initCountDownTimer(secondsCountDownTimer * 1000, secondsInterval * 1000);
        mCountDownTimer.start();
        setEnabled(false);
        setText("");
    }

    public void cancel() {
        if (mCountDownTimer != null) {
            // Cancelling stops the ticks but leaves the button disabled and blank, since onFinish
            // does not run.
            mCountDownTimer.cancel();
        }
    }

    private void initCountDownTimer(long millisInFuture, long countDownInterval) {
        mCountDownTimer = new ButtonCountdownTimer(millisInFuture, countDownInterval);
    }

    private class ButtonCountdownTimer extends CountDownTimer {

        ButtonCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated: 59500 ms shows 59.
            setHint(String.format(formatHintText, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            setText(mText);
            setEnabled(true);
        }
    }

}
