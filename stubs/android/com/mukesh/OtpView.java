/*
 * Stand-in for the outside OTP entry widget com.mukesh.OtpView, which no registry here serves:
 * a plain one-line EditText with just the members the app calls.
 */
package com.mukesh;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class OtpView extends EditText {
    private static final int OTP_LENGTH = 5;
    private static final long WAIT_MILLIS = 60000;
    private CountDownTimer timer;
    private TextWatcher mirror;

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateOtp(String otp) {
        setText(otp);
    }

    public String getOTP() {
        return getText().toString();
    }

    public void clearOTP() {
        setText("");
    }

    /**
     * Starts the wait for the code: timerView counts down a minute, after which resendLayout shows.
     * A code typed to full length is copied into checkOtp, whose own listeners then judge it.
     */
    public void customTextChangeListener(final TextView timerView, CountDownTimer previous,
                                         final LinearLayout resendLayout, final EditText checkOtp) {
        if (previous != null) {
            previous.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        resendLayout.setVisibility(View.GONE);
        timer = new CountDownTimer(WAIT_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                timerView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                timerView.setText("00:00");
                resendLayout.setVisibility(View.VISIBLE);
            }
        }.start();
        if (mirror != null) {
            removeTextChangedListener(mirror);
        }
        mirror = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == OTP_LENGTH) {
                    checkOtp.setText(s.toString());
                }
            }
        };
        addTextChangedListener(mirror);
    }
}
