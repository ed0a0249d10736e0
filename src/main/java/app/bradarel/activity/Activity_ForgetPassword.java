/*
 * Runs a forgot-password screen in which a mobile number is checked with the server, confirmed
 * through a one-time code sent by SMS, and then given a new password. The user types a 10-digit
 * number and taps get_verify_mobile, so verify_mobilenumber asks the server about it. On a
 * "Success" reply, checkValidation_for_OTP checks the number's format, createOtp makes a 5-digit
 * code, and sendSms texts it. The code typed into the OtpView is compared with the OTP field, and
 * a match reveals the password fields. checkValidation then sends the number and new password
 * through passwordChangeAPI, which opens Login_Activity. The OTP field and the pDialog loading
 * dialog are shared across these steps; every network call opens pDialog before starting and its
 * callbacks dismiss it.
 */
package app.bradarel.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.bradarel.R;
import app.bradarel.constants.AppSession;
import app.bradarel.constants.BaseActivity;
import app.bradarel.constants.Cons;
import app.bradarel.constants.PreferenceConnector;
import app.bradarel.constants.Utilities;
import app.bradarel.constants.Utils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.mukesh.OtpView;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Activity_ForgetPassword extends BaseActivity implements OnClickListener {

    private static View view;
    /**
     * Static, and reassigned from getSupportFragmentManager() on every onCreate.
     */
    @SuppressLint("StaticFieldLeak")
    private static FragmentManager fragmentManager;
    @SuppressLint("StaticFieldLeak")
    private AQuery aQuery;
    LinearLayout resend_otp_ll, ll_register_with_mobile, linear_user_password, linear_user_confirm_password, ll_register_without_mobile, otp_view_layout;
    @SuppressLint("StaticFieldLeak")
    static OtpView mOtpView;
    @SuppressLint("StaticFieldLeak")
    EditText etMobile_Number;
    @SuppressLint("StaticFieldLeak")
    EditText etuserwith_mobile_password;
    EditText etuserconfirmwith_mobile_password;
    Button submit_server, get_verify_mobile;
    @SuppressLint("StaticFieldLeak")
    AppSession appSession;
    final int maxTextLength = 10;
    /**
     * Filled in checkValidation_for_OTP from Utils.encryptPassword applied to getPassword.
     */
    private String hashPassword = "";
    private String getMobileNumber = "";
    String getConfirmPassword;
    private String getPassword = "";
    private String getUsername = "";
    String time = null;
    private String levelId = "0";
    private String serviceType = "0";
    private String orgType = "0";
    // Variable to store OTP randomNumber
    private String OTP = "";
    @SuppressLint("StaticFieldLeak")
    private Context ctx;
    @SuppressLint("StaticFieldLeak")
    Button confirm_OTP_btn;
    @SuppressLint("StaticFieldLeak")
    private EditText checkOTP;
    /**
     * Stays null until startCountDownTimer creates it; stopCountDownTimer cancels whatever
     * instance it holds.
     */
    private CountDownTimer countDownTimer;
    TextView tx_otp_timer;
    /**
     * Starts at one minute (60000 ms), but setTimerValues sets it to 120000 ms before startStop
     * starts a countdown.
     */
    private long timeCountInMilliSeconds = 1 * 60000;
    /**
     * Toggled by startStop and set back to STOPPED by the countdown's onFinish, so the next
     * startStop call starts a fresh timer.
     */
    private TimerStatus timerStatus = TimerStatus.STOPPED;
    /**
     * Only read by the handler, which dismisses it when it is non-null and showing.
     */
    private ProgressDialog pd;
    @SuppressLint("StaticFieldLeak")

    Dialog pDialog;
    int randomNumber;
    int range = 9;
    int length = 5;
    private String error;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android rejects the feature
        // request; the fullscreen flag hides the status bar as well.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_forgot_password);
        ctx = this;
        aQuery = new AQuery(ctx);
        appSession = new AppSession(this);
        fragmentManager = getSupportFragmentManager();
        ll_register_with_mobile = findViewById(R.id.ll_register_with_mobile);
        otp_view_layout = findViewById(R.id.otp_view_layout);
        resend_otp_ll = findViewById(R.id.resend_otp_ll);
        linear_user_password = findViewById(R.id.linear_user_password);
        linear_user_confirm_password = findViewById(R.id.linear_user_confirm_password);
        etMobile_Number = findViewById(R.id.etMobile_Number);
        etuserwith_mobile_password = findViewById(R.id.etPassword);
        etuserconfirmwith_mobile_password = findViewById(R.id.etuserconfirmpassword);
        tx_otp_timer = findViewById(R.id.tx_otp_timer);
        confirm_OTP_btn = findViewById(R.id.confirm_OTP_btn);
        submit_server = findViewById(R.id.submit_server);
        get_verify_mobile = findViewById(R.id.get_verify_mobile);
        mOtpView = findViewById(R.id.otp_view);
        checkOTP = findViewById(R.id.checkOTP);

        confirm_OTP_btn.setOnClickListener(this);
        submit_server.setOnClickListener(this);
        get_verify_mobile.setOnClickListener(this);

        // OTP is still empty here, so the view starts with no preset code.
        mOtpView.updateOtp(OTP);
        // Hands the timer label, the still-null countDownTimer, the resend layout and checkOTP to
        // the OtpView. sendSms repeats this same call after a successful send.
        mOtpView.customTextChangeListener(tx_otp_timer, countDownTimer, resend_otp_ll, checkOTP);

        // Reads the OtpView entry rather than the edited text s. An empty entry gets an "enter the
        // code" toast, a mismatch with OTP (trimmed, case-insensitive) gets a "wrong code" toast,
        // and a match shows nothing.
        checkOTP.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (mOtpView.getOTP().trim().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "वन टाइम पासवर्ड दर्ज करें", Toast.LENGTH_SHORT).show();
                } else if (!mOtpView.getOTP().trim().equalsIgnoreCase(OTP)) {
                    Toast.makeText(getApplicationContext(), "गलत ओटीपी, पुनः प्रयास करें...", Toast.LENGTH_SHORT).show();
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        TextWatcher inputTextWatcher_name = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            // Acts only when the length is exactly 10: it enables the verify button, restyles it
            // and hides the keyboard. Shorter or longer text leaves the button as it was.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 10) {
                    get_verify_mobile.setFocusable(true);
                    get_verify_mobile.setClickable(true);
                    get_verify_mobile.setEnabled(true);
                    get_verify_mobile.setBackground(getResources().getDrawable(R.drawable.bg_gradient_round));
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etMobile_Number.getWindowToken(), 0);
                }
            }
            public void afterTextChanged(Editable s) {
            }
        };
        etMobile_Number.addTextChangedListener(inputTextWatcher_name);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids other than the three registered buttons fall
        // through without effect.
        switch (v.getId()) {
            case R.id.confirm_OTP_btn:
                // This is an exact, case-sensitive comparison without trimming, unlike the
                // checkOTP watcher. A match reveals the password fields and submit button and
                // hides the confirm button; a mismatch reverses all four.
                if (mOtpView.getOTP().equals(OTP)) {
                    submit_server.setVisibility(View.VISIBLE);
                    linear_user_password.setVisibility(View.VISIBLE);
                    linear_user_confirm_password.setVisibility(View.VISIBLE);
                    confirm_OTP_btn.setVisibility(View.GONE);
                    showOTPConfirm();
                } else {
                    Toast.makeText(getApplicationContext(), "गलत ओटीपी, पुनः प्रयास करें...", Toast.LENGTH_SHORT).show();
                    submit_server.setVisibility(View.GONE);
                    linear_user_password.setVisibility(View.GONE);
                    linear_user_confirm_password.setVisibility(View.GONE);
                    confirm_OTP_btn.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.get_verify_mobile:
                verify_mobilenumber();
                break;
            case R.id.submit_server:
                checkValidation();
                break;
        }
    }

    /**
     * Asks the server whether the typed number is registered, and only a positive reply moves on
     * to sending an OTP. The number is appended to the URL path as typed.
     */
    private void verify_mobilenumber() {
        JsonObjectRequest jobReq;
        String url = Cons.serverUrl_new + "CheckUserMobileNo/" + etMobile_Number.getText().toString();
        Log.e("SAVED Url >>>>>> ", url);
        write("SAVED_DATA:::: " + url);
        // Opened before the request is queued so both response listeners have a showing dialog to
        // dismiss.
        openDialog();
        try {
            jobReq = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    pDialog.dismiss();
                    System.out.println("response>>> " + response);
                    try {
                        // The test is a substring search over the whole JSON text, so any reply
                        // containing "Success" anywhere moves on to checkValidation_for_OTP. Any
                        // other reply shows a "number not registered" message and leaves the
                        // verify button visible.
                        if (response.toString().contains("Success")) {
                            get_verify_mobile.setVisibility(View.VISIBLE);
                            checkValidation_for_OTP();
                        } else {
                            Toast.makeText(getApplicationContext(), "आपके द्वारा दिया गया मोबाइल नंबर पहले से दर्ज नहीं है कृप्या पंजीकरण करें", Toast.LENGTH_LONG).show();
                            get_verify_mobile.setVisibility(View.VISIBLE);
                        }
                        pDialog.dismiss();
                    } catch (Error ex) {
                        ex.printStackTrace();
                        System.out.println("SHOOWWWEEERRROOORRR:::: " + ex);

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pDialog.dismiss();
                    showToastS("कृपया अपना नेटवर्क कनेक्शन देखें !! ");
                }
            })
            {
                // Sets the Content-Type reported for the request to plain "application/json"
                // without a charset suffix.
                @Override
                public String getBodyContentType() {
                    return "application/json";
                }
            };
            // Adding request to request queue
            jobReq.setRetryPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 50000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return 50000;
                }

                @Override
                public void retry(VolleyError error) throws VolleyError {
                    throw error;
                }
            });
            // Requests run on the queue from getRequestQueue; the listeners above are called back
            // later, after this method has returned.
            RequestQueue queue = getRequestQueue();
            queue.add(jobReq);
            System.out.println("SHOOOWWWQUEEUEEEE:::: " + queue);

        } catch (Error e) {
            pDialog.dismiss();
            e.printStackTrace();
        } catch (Exception e) {
            pDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Validates the number a second time and, when it passes, creates a new OTP, sends it by SMS
     * and shows the OTP entry area.
     */
    private void checkValidation_for_OTP() {
        getMobileNumber = etMobile_Number.getText().toString();
        // Accepts exactly ten digits starting with 6, 7, 8 or 9: "9876543210" passes, while
        // "5876543210" and "98765" fail and hide the OTP layout.
        Pattern p = Pattern.compile("^[6789]\\d{9}$");
        Matcher m = p.matcher(getMobileNumber);
        // Check if mobile number is filled or not
        if (getMobileNumber.equals("") || getMobileNumber.length() == 0) {
            Toast.makeText(getApplicationContext(), R.string.fillAllDetails, Toast.LENGTH_LONG).show();
            otp_view_layout.setVisibility(View.GONE);
        } else if (!m.find()) {
            Toast.makeText(getApplicationContext(), R.string.enterCorrectMob, Toast.LENGTH_LONG).show();
            otp_view_layout.setVisibility(View.GONE);
        } else {
            hashPassword = Utils.encryptPassword(getPassword);
            // Overwrites any earlier code, so a code from a previous SMS no longer matches.
            OTP = createOtp();
            sendSms("Your otp for setting new password is " + OTP + " This code will expire in 1 hour.", getMobileNumber);
            // Shown right away, before sendSms's callback reports whether the SMS went out.
            otp_view_layout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Runs on the submit button. It requires both password fields to be non-empty and identical,
     * then calls passwordChangeAPI only if Utilities reports a network connection.
     */
    private void checkValidation() {
        getPassword = etuserwith_mobile_password.getText().toString();
        getConfirmPassword = etuserconfirmwith_mobile_password.getText().toString();
        // Check if password and confirm password are filled or not
        if (getPassword.equals("") || getPassword.length() == 0 || getConfirmPassword.equals("") || getConfirmPassword.length() == 0) {
            Toast.makeText(getApplicationContext(), R.string.fillAllDetails, Toast.LENGTH_LONG).show();
        } else if (!getConfirmPassword.equals(getPassword)) {
            Toast.makeText(getApplicationContext(), R.string.bothPwdNotSame, Toast.LENGTH_LONG).show();
        } else {
            boolean isNetwork = Utilities.getInstance(ctx).isNetworkAvailable();
            if (isNetwork) {
                passwordChangeAPI();
            } else {
                Utilities.getInstance(ctx).dialogOK(ctx, "", "कोई इंटरनेट कनेक्शन उपलब्ध नहीं है", "ठीक", false);
            }
        }
    }

    /************************
     * This method will create, store and return a 5-digit OTP
     *************************/

    public String createOtp() {

        // nextInt(90000) yields 0 to 89999, and adding 10000 gives 10000 to 99999, so the code
        // always has five digits: 0 becomes "10000" and 89999 becomes "99999". The value is also
        // saved in preferences under the key "otp".
        String otpString = Long.toString(new SecureRandom().nextInt(90000) + 10000L);
        PreferenceConnector.writeString(ctx, "otp", otpString);
        return otpString;
    }

    //Send sms api call
    public void sendSms(String text, String mobile) {
        // The message and the number are concatenated into the query string exactly as given.
        String sendText = "http://" + Cons.HOST + "/rest/services/sendSMS/sendGroupSms?AUTH_KEY=YOUR_AUTH_KEY&message=" + text + "&senderId=upfdhq&routeId=1&mobileNos=" + mobile + "&smsContentType=Unicode";
        openDialog();
        // AQuery performs the GET asynchronously and calls callback with the parsed JSON, or with
        // a null object when the request or parsing fails.
        aQuery.ajax(sendText, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                Log.e("Response:", "--->" + object);
                try {
                    // A null object makes toString() throw, and a missing "responseCode" makes
                    // getString throw. Both land in the catch below, which closes the dialog and
                    // shows the network-error toast.
                    JSONObject jsonObject = new JSONObject(object.toString());
                    String responseCode = jsonObject.getString("responseCode");
                    // Only the code "3001" switches the screen to OTP confirmation: the verify
                    // button is hidden, the confirm button is shown, and the OtpView listener is
                    // attached again. Every other code resets the screen to the verify step.
                    if (responseCode.equals("3001")) {
                        pDialog.dismiss();
                        get_verify_mobile.setVisibility(View.GONE);
                        confirm_OTP_btn.setVisibility(View.VISIBLE);
                        mOtpView.customTextChangeListener(tx_otp_timer, countDownTimer, resend_otp_ll, checkOTP);
                    } else {
                        submit_server.setVisibility(View.GONE);
                        get_verify_mobile.setVisibility(View.VISIBLE);
                        confirm_OTP_btn.setVisibility(View.GONE);
                        etuserwith_mobile_password.setVisibility(View.GONE);
                        etuserconfirmwith_mobile_password.setVisibility(View.GONE);
                        pDialog.dismiss();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    pDialog.dismiss();
                    showToastS("कृपया अपना नेटवर्क कनेक्शन देखें !! ");
                }
            }
        });
    }

    /**
     * Creates a new loading dialog on each call and stores it in pDialog, replacing the previous
     * reference. It uses the dialog_loading layout over a transparent window background, so only
     * that layout's content is visible.
     */
    public void openDialog() {
        pDialog = new Dialog(this, R.style.AppCompatAlertDialogStyle);
        pDialog.setTitle("");
        pDialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_loading, null));
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
    }


    /**
     * Tells the user the code matched. Its OK button hides the OTP and resend areas and locks the
     * mobile number field, which keeps the number that passwordChangeAPI reads equal to the one
     * the code was sent to.
     */
    private void showOTPConfirm() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.show_otp_confirm);
        TextView tv_ok = dialog.findViewById(R.id.ok);

        tv_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View b) {

                dialog.dismiss();
                otp_view_layout.setVisibility(View.GONE);
                resend_otp_ll.setVisibility(View.GONE);
                etMobile_Number.setFocusable(false);
                etMobile_Number.setCursorVisible(false);
                etMobile_Number.setClickable(false);
                etMobile_Number.setEnabled(false);
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Toggles the countdown. From STOPPED it sets a two-minute duration, shows the label and
     * starts the timer; from STARTED it marks the timer stopped and cancels it.
     */
    private void startStop() {
        if (timerStatus == TimerStatus.STOPPED) {

            // call to initialize the timer values
            setTimerValues();
            // call to initialize the progress bar values
            setProgressBarValues();
            tx_otp_timer.setVisibility(View.VISIBLE);
            // changing the timer status to started
            timerStatus = TimerStatus.STARTED;
            // call to start the count down timer
            startCountDownTimer();

        } else {
            tx_otp_timer.setVisibility(View.VISIBLE);
            // changing the timer status to stopped
            timerStatus = TimerStatus.STOPPED;
            stopCountDownTimer();
        }
    }

    /**
     * When the OtpView entry differs from OTP, it keeps the trimmed entry in time; otherwise it
     * shows the no_otp message. Either way the duration becomes 2 × 60 × 1000 = 120000 ms.
     */
    private void setTimerValues() {
        if (!mOtpView.getOTP().equalsIgnoreCase(OTP)) {
            time = mOtpView.getOTP().trim();
            System.out.println("TIMERRR::: " + time);
        } else {
            Toast.makeText(this,
                    getResources().getString(R.string.no_otp),
                    Toast.LENGTH_LONG).show();
        }
        // assigning values after converting to milliseconds
        timeCountInMilliSeconds = 2 * 60 * 1000;
    }

    private void startCountDownTimer() {

        // Ticks once per second; each tick writes the remaining time to the label, for example
        // 95000 ms remaining shows "00:01:35".
        countDownTimer = new CountDownTimer(timeCountInMilliSeconds, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                tx_otp_timer.setText(hmsTimeFormatter(millisUntilFinished));

            }

            @Override
            public void onFinish() {

                // The label is reset to the full duration, "00:02:00" for 120000 ms, instead of
                // zero. The resend option appears only if the entered code still differs from OTP,
                // and the OtpView entry is then cleared.
                tx_otp_timer.setText(hmsTimeFormatter(timeCountInMilliSeconds));
                // call to initialize the progress bar values
                setProgressBarValues();
                tx_otp_timer.setVisibility(View.VISIBLE);
                tx_otp_timer.setTextColor(getResources().getColor(R.color.ligt_line));
                if (!mOtpView.getOTP().equalsIgnoreCase(OTP)) {
                    resend_otp_ll.setVisibility(View.VISIBLE);
                }
                // changing the timer status to stopped
                timerStatus = TimerStatus.STOPPED;
                mOtpView.clearOTP();
            }

        }.start();
        countDownTimer.start();
    }


    /**
     * Requires countDownTimer to have been created by startCountDownTimer first, since cancel() is
     * called on it directly.
     */
    private void stopCountDownTimer() {

        countDownTimer.cancel();
    }

    private void setProgressBarValues() {

    }

    private String hmsTimeFormatter(long milliSeconds) {

        // Splits milliseconds into hours, minutes within the hour and seconds within the minute.
        // For 3723000 ms: 1 hour, 62 − 60 = 2 minutes and 3723 − 3720 = 3 seconds, giving
        // "01:02:03".
        String hms = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(milliSeconds),
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds)
                        - TimeUnit.HOURS
                        .toMinutes(TimeUnit.MILLISECONDS
                                .toHours(milliSeconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds)
                        - TimeUnit.MINUTES
                        .toSeconds(TimeUnit.MILLISECONDS
                                .toMinutes(milliSeconds)));

        return hms;
    }

    /*******************************************************
     * This method will extract the last 4-digit code from the message
     *******************************************************/
    private String parseCode(String message) {

        // \b\d{4}\b matches only runs of exactly four digits, so "12345" is not matched. The loop
        // keeps the last match: "code 1234 then 5678" returns "5678", and a message with no match
        // returns OTP unchanged.
        Pattern p = Pattern.compile("\\b\\d{4}\\b");
        Matcher m = p.matcher(message);
        String code = OTP;
        while (m.find()) {
            code = m.group(0);
        }

        return code;
    }


    private void passwordChangeAPI() {
        JsonObjectRequest jobReq;
        // Both path segments pass through Uri.encode, which percent-encodes spaces and slashes ("a
        // b/c" becomes "a%20b%2Fc") so they cannot split the path.
        String url = Cons.serverUrl_new + "ForgetPassword/" + Uri.encode(etMobile_Number.getText().toString()) + "/" + Uri.encode(etuserwith_mobile_password.getText().toString());
        openDialog();
        try {
            jobReq = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    pDialog.dismiss();
                    System.out.println("response>>> " + response);
                    try {
                        // The test is a substring search for "Updated" in the reply. Success and
                        // failure both show a toast, open Login_Activity and finish this screen;
                        // only the error listener keeps the user here.
                        if (response.toString().contains("Updated")) {
                            Toast.makeText(getApplicationContext(), "आपका दिया गया मोबाइल नंबर अपडेट कर दिए गया है", Toast.LENGTH_LONG).show();
                            Intent intentRegistration = new Intent(getApplicationContext(), Login_Activity.class);
                            startActivity(intentRegistration);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "किसी त्रुटि के करना आपका पासवर्ड अभी नहीं बदला जा सकता है ,कृप्या फिर से कोशिश करें", Toast.LENGTH_LONG).show();

                            Intent intentRegistration = new Intent(getApplicationContext(), Login_Activity.class);
                            startActivity(intentRegistration);
                            finish();
                        }
                    } catch (Error ex) {
                        ex.printStackTrace();
                        System.out.println("SHOOWWWEEERRROOORRR:::: " + ex);

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "कृपया अपना नेटवर्क कनेक्शन देखें !! ", Toast.LENGTH_LONG).show();
                }
            })
            {
                @Override
                public String getBodyContentType() {
                    return "application/json";
                }
            };
            // Adding request to request queue
            jobReq.setRetryPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 50000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return 50000;
                }

                @Override
                public void retry(VolleyError error) throws VolleyError {
                    throw error;
                }
            });
            RequestQueue queue = getRequestQueue();
            queue.add(jobReq);
            System.out.println("SHOOOWWWQUEEUEEEE:::: " + queue);

        } catch (Error e) {
            pDialog.dismiss();
            e.printStackTrace();
        } catch (Exception e) {
            pDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Its OK button marks the session as registered and logged in, then opens the drawer activity
     * with CLEAR_TOP, CLEAR_TASK and NEW_TASK so it becomes the only activity in a new task.
     */
    private void showSuccessDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.show_success_regi_popup);
        TextView tv_ok = dialog.findViewById(R.id.ok);

        tv_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View b) {
                dialog.dismiss();
                hideSoftKeyboard(context);
                appSession.setRegistered(true);
                appSession.setLogin(true);
                Intent intentRegistration = new Intent(getApplicationContext(), After_Registration_Drawer_Activity.class);
                intentRegistration.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentRegistration.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intentRegistration.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentRegistration);
                startActivity(intentRegistration);
                finish();
            }
        });

        // Android calls this listener on every dismissal, including the one made by the OK button,
        // so a fresh Activity_ForgetPassword is started on that path as well.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                Intent intentRegistration = new Intent(getApplicationContext(), Activity_ForgetPassword.class);
                startActivity(intentRegistration);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Its OK button opens Login_Activity without finishing this activity, so the back button
     * returns here.
     */
    private void showAlreadyExistsMobileDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.show_already_exists_popup);
        TextView tv_ok = dialog.findViewById(R.id.ok);

        tv_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View b) {

                Intent intentRegistration = new Intent(getApplicationContext(), Login_Activity.class);
                startActivity(intentRegistration);
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * The two states startStop switches between; onFinish always resets the status to STOPPED.
     */
    private enum TimerStatus {
        STARTED,
        STOPPED
    }

    /**
     * Maps msg.what values 1 to 6 to toasts and log lines, after first dismissing pd if it is
     * showing. Only value 1 navigates, to Login_Activity, and any other value does nothing beyond
     * that dismissal.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (pd != null && pd.isShowing())
                pd.dismiss();

            if (msg.what == 1) {
                Toast.makeText(ctx, "successfully register please login.",
                        Toast.LENGTH_LONG).show();
                Intent loginPage = new Intent(getApplicationContext(), Login_Activity.class);
                startActivity(loginPage);

            } else if (msg.what == 2) {
                Toast.makeText(ctx, "User already registered",
                        Toast.LENGTH_LONG).show();
                Log.e("Login", "User already registered");
            } else if (msg.what == 3) {
                Toast.makeText(ctx, "user not registered", Toast.LENGTH_LONG).show();
                Log.e("Login", "user not registered");
            } else if (msg.what == 4) {
                // Value 4 only logs and shows no toast.
                Log.e("Login", "Json Excavation");
            } else if (msg.what == 5) {
                Toast.makeText(ctx, "Null Pointer Exception", Toast.LENGTH_LONG).show();
                Log.e("Login", "Null Pointer Exception");
            } else if (msg.what == 6) {
                Toast.makeText(ctx, "Something went wrong please try after some time",
                        Toast.LENGTH_LONG).show();
                Log.e("Login", "Something went wrong please try after some time");
            }
            // Returning false lets Handler's own handleMessage run after this callback.
            return false;
        }
    });

}
