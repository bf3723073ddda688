/*
 * Android CountDownTimer bound to a TextView. Each tick disables the view and shows the whole
 * seconds left. When time runs out, the view is enabled again with a label chosen by type.
 */
package com.example.link.yuejiajia.e;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the send-code button, which stays disabled until the time is up.
 */
public class CodeCountDownTimer extends CountDownTimer {

    private final TextView view;
    /**
     * 2: the button then reads "重新获取"; otherwise "获取验证码".
     */
    private final int type;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView view, int type) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.type = type;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        // Integer division drops the fraction, so 59400 ms left shows as 59s.
        view.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setText(type == 2 ? "重新获取" : "获取验证码");
    }
}
