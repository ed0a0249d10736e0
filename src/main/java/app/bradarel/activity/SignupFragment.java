/*
 * Runs mobile-number sign-up in three stages on one screen: a server check of the number, a
 * one-time code sent by SMS, and a registration post of name, number and password. A ten-digit
 * entry enables the verify button, and tapping it runs verify_mobilenumber, which either shows an
 * already-registered dialog or calls checkValidation_for_OTP; that method creates the code with
 * createOtp and sends it via sendSms. A matching code reveals the name and password fields, and
 * submit runs checkValidation then userSignUp, which passes the returned profile to AppSession.
 * The otp field and the shared pDialog carry state across these asynchronous steps, and stages
 * switch by toggling view visibility.
 */
package app.bradarel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import app.bradarel.constants.CustomToast;
import app.bradarel.constants.PreferenceConnector;
import app.bradarel.constants.Utilities;
import app.bradarel.constants.Utils;

import com.android.volley.Request.Method;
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

/**
 * Serves as its own click listener: onClick tells apart the four controls registered in onCreate
 * by their view id.
 */
public class SignupFragment extends BaseActivity implements View.OnClickListener {
    private static View view;
    private static FragmentManager fragmentManager;

    private Context ctx;
    private AQuery aQuery;
    private ProgressDialog pd;
    private String error;

    EditText etMobile_Number;
    EditText etuserwith_mobile_password,
            etuserconfirmwith_mobile_password, etusername_ent;
    private EditText checkOTP;

    Button submit_server,get_verify_mobile;
    private String hashPassword = "";
    /**
     * These three hold the raw field text last read by checkValidation_for_OTP or checkValidation;
     * they are overwritten on every validation pass.
     */
    private String getMobileNumber = "";
    private String getPassword = "";
    private String getUsername = "";
    int range = 9;
    int length = 5;


    int randomNumber;
    private String levelId = "0";
    private String serviceType = "0";
    private String orgType = "0";
    /**
     * The stages are shown and hidden through these layouts: the OTP entry area and resend row
     * during verification, then the name, password and confirm-password rows once the code
     * matches.
     */
    LinearLayout otp_view_layout,resend_otp_ll,ll_register_with_mobile,linear_user_name,
            linear_user_confirm_password,linear_user_password,ll_register_without_mobile;
    /**
     * Loading dialog shared by every network call. Each openDialog call replaces the reference, so
     * a callback's dismiss acts on whichever dialog was opened last.
     */
    Dialog pDialog;
    TextView tx_otp_timer,login_txt;
String time = null;
Button confirm_OTP_btn;

    AppSession appSession;
    String getConfirmPassword;

    private CountDownTimer countDownTimer;
    /**
     * 1 * 60000 = 60000 ms, one minute; passed through hmsTimeFormatter this would read
     * "00:01:00".
     */
    private long timeCountInMilliSeconds = 1 * 60000;
     /**
      * Ten is the same length that the mobile-number watcher in onCreate waits for before enabling
      * verification.
      */
     final int maxTextLength = 10;
    private enum TimerStatus {
        STARTED,
        STOPPED
    }

    private SignupFragment.TimerStatus timerStatus = TimerStatus.STOPPED;

    static OtpView mOtpView;
    /**
     * Starts empty and is set by checkValidation_for_OTP from createOtp. Both the checkOTP watcher
     * and the confirm button compare the OtpView entry against it, so it must be set before either
     * check can pass.
     */
    String otp = "";
/**
 * Builds the full-screen, untitled layout, looks up every view, attaches the click handler to the
 * four buttons, and installs two text watchers: one on checkOTP that reports an empty or wrong
 * code, and one on the mobile field that unlocks verification.
 */
@SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_signup);
        ctx = SignupFragment.this;
        aQuery = new AQuery(ctx);
        appSession = new AppSession(this);


        fragmentManager = getSupportFragmentManager();

        ll_register_with_mobile = (LinearLayout)findViewById(R.id.ll_register_with_mobile);

        otp_view_layout = (LinearLayout)findViewById(R.id.otp_view_layout);

        resend_otp_ll = (LinearLayout)findViewById(R.id.resend_otp_ll);

        linear_user_password = (LinearLayout)findViewById(R.id.linear_user_password);
        linear_user_confirm_password = (LinearLayout)findViewById(R.id.linear_user_confirm_password);
        linear_user_name = (LinearLayout) findViewById(R.id.linear_user_name);

        /////////EDITTEXT/////////
        etMobile_Number = (EditText)findViewById(R.id.etMobile_Number);
        etuserwith_mobile_password = (EditText)findViewById(R.id.etPassword);
        etuserconfirmwith_mobile_password = (EditText)findViewById(R.id.etuserconfirmpassword);
        etusername_ent = (EditText)findViewById(R.id.etusername_ent);
        tx_otp_timer = (TextView) findViewById(R.id.tx_otp_timer);
        confirm_OTP_btn = (Button) findViewById(R.id.confirm_OTP_btn);
        submit_server = (Button)findViewById(R.id.submit_server);
        get_verify_mobile = (Button)findViewById(R.id.get_verify_mobile);
        mOtpView = (OtpView) findViewById(R.id.otp_view);
        checkOTP = (EditText) findViewById(R.id.checkOTP);
        login_txt = (TextView)findViewById(R.id.login_txt);

        confirm_OTP_btn.setOnClickListener(this);
        submit_server.setOnClickListener(this);
        login_txt.setOnClickListener(this);
        get_verify_mobile.setOnClickListener(this);

        // At this point otp is still empty, so the widget starts from an empty value.
        mOtpView.updateOtp(otp);

        // Passes the timer text, countDownTimer, resend row and checkOTP field to the OtpView
        // widget; sendSms makes the same call again once the SMS is accepted.
        mOtpView.customTextChangeListener(tx_otp_timer,countDownTimer,resend_otp_ll,checkOTP);
        checkOTP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("ShowToast")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @SuppressLint("ShowToast")
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each change to checkOTP but reads the OtpView value. An empty entry
                // gives one toast, an entry that differs from otp (ignoring case and surrounding
                // spaces) gives another, and a matching entry shows nothing.
                if (mOtpView.getOTP().trim().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "वन टाइम पासवर्ड दर्ज करें",Toast.LENGTH_SHORT).show();
                }
                else if (!mOtpView.getOTP().trim().equalsIgnoreCase(otp)) {

                    Toast.makeText(getApplicationContext(), "गलत ओटीपी, पुनः प्रयास करें...", Toast.LENGTH_SHORT).show();
                }
            }

        });

        TextWatcher tw = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Enable verification and hide the keyboard once a full mobile number is entered
                if(s.length() == 10) {

                    // The watcher fires on every edit, and only an exact length of 10 changes the
                    // button. Any other length leaves the button as it was.
                    get_verify_mobile.setFocusable(true);
                    get_verify_mobile.setClickable(true);
                    get_verify_mobile.setEnabled(true);
                    get_verify_mobile.setBackground(getResources().getDrawable(R.drawable.bg_gradient_round));
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // Uses the mobile field's window token so the keyboard closes as soon as the
                    // tenth digit goes in.
                    inputMethodManager.hideSoftInputFromWindow(etMobile_Number.getWindowToken(), 0);



                }


            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        };


        etMobile_Number.addTextChangedListener(tw);



    }

    /**
     * Login leaves for Login_Activity and finishes this screen. Verify starts the server check,
     * and submit starts field validation. Confirm checks the entered code against otp.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_verify_mobile:

                verify_mobilenumber();
                break;
            case R.id.submit_server:
                checkValidation();
                break;
            case R.id.login_txt:
                Intent intent=new Intent(SignupFragment.this,  Login_Activity.class);startActivity(intent);finish();
                break;

            case R.id.confirm_OTP_btn:

                // Passes when the widget's entry contains the generated code, for example an entry
                // of 48213 against otp 48213. On a pass it reveals the registration fields, hides
                // confirm and opens showOTPConfirm. On a failure it shows a toast and hides those
                // fields again, so submit is reachable only after a passing check.
                if (mOtpView.getOTP().contains(otp)) {
                    submit_server.setVisibility(View.VISIBLE);
                    linear_user_password.setVisibility(View.VISIBLE);
                    linear_user_name.setVisibility(View.VISIBLE);
                    linear_user_confirm_password.setVisibility(View.VISIBLE);
                    confirm_OTP_btn.setVisibility(View.GONE);
                    showOTPConfirm();

                }
                else {
                    Toast.makeText(getApplicationContext(), "गलत ओटीपी, पुनः प्रयास करें...", Toast.LENGTH_SHORT).show();
                    submit_server.setVisibility(View.GONE);
                    linear_user_password.setVisibility(View.GONE);
                    linear_user_name.setVisibility(View.GONE);
                    linear_user_confirm_password.setVisibility(View.GONE);
                    confirm_OTP_btn.setVisibility(View.VISIBLE);

                }
                break;


        }
    }
    /**
     * Reached only from verify_mobilenumber's response when the number is not already registered.
     * It re-reads the field, so it validates the current text rather than the text that was sent
     * to the server.
     */
    private void checkValidation_for_OTP() {

        getMobileNumber = etMobile_Number.getText().toString();

        // Anchored pattern for exactly ten digits starting with 6, 7, 8 or 9. "9876543210"
        // matches, while "5876543210" (wrong first digit) and "987654321" (nine digits) do not.
        Pattern p = Pattern.compile("^[6789]\\d{9}$");

        Matcher m = p.matcher(getMobileNumber);
        // Check if mobile number is empty
        if (getMobileNumber.equals("") || getMobileNumber.length() == 0) {
            new CustomToast().Show_Toast(SignupFragment.this, view,
                    getResources().getString(R.string.fillAllDetails));
            otp_view_layout.setVisibility(View.GONE);

        } else if (!m.find()) {
            new CustomToast().Show_Toast(SignupFragment.this, view,
                    getResources().getString(R.string.enterCorrectMob));
            otp_view_layout.setVisibility(View.GONE);
        } else {
            hashPassword = Utils.encryptPassword(getPassword);

            // The code is created and kept in otp before the SMS is sent. The OTP layout is then
            // shown immediately, without waiting for sendSms's callback, which later swaps the
            // verify button for the confirm button.
            otp = createOtp();

            // The generated code is embedded directly in the message text that sendSms places in
            // its request URL.
            String sms = "Your otp for the registration is "+otp+" This code will expire in 1 hour.";
            sendSms(sms,getMobileNumber);
            otp_view_layout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The checks run in order: username, then both password fields, then equality of the two
     * passwords. Only when all of them pass and Utilities reports a network does it call
     * userSignUp; otherwise it shows the first failing message or an OK dialog.
     */
    private void checkValidation() {

        getUsername = etusername_ent.getText().toString();
        getPassword = etuserwith_mobile_password.getText().toString();
        getConfirmPassword = etuserconfirmwith_mobile_password.getText().toString();


        if (getUsername.equals("") || getUsername.length() == 0
                || getUsername.equals("") || getUsername.length() == 0) {
            new CustomToast().Show_Toast(SignupFragment.this, view,
                    getResources().getString(R.string.fillAllDetails));

        } else if (getPassword.equals("") || getPassword.length() == 0
                || getConfirmPassword.equals("")
                || getConfirmPassword.length() == 0) {
            new CustomToast().Show_Toast(SignupFragment.this, view,
                    getResources().getString(R.string.fillAllDetails));
        } else if (!getConfirmPassword.equals(getPassword)) {
            new CustomToast().Show_Toast(SignupFragment.this, view,
                    getResources().getString(R.string.bothPwdNotSame));

        } else {
            if (Utilities.getInstance(ctx).isNetworkAvailable()) {
                userSignUp();

            } else {
                Utilities.getInstance(ctx).dialogOK(ctx, "", "कोई इंटरनेट कनेक्शन उपलब्ध नहीं है", "ठीक", false);
            }
        }

    }

    /**
     * The value is also written through PreferenceConnector under the key "otp" and returned for
     * the caller to keep. For example, a draw of 0 gives "10000" and a draw of 89999 gives
     * "99999", so the result always has five digits.
     */
    public String createOtp() {
        // Five-digit code in the range 10000..99999
        String otp = String.valueOf(new SecureRandom().nextInt(90000) + 10000);
        PreferenceConnector.writeString(ctx, "otp", otp);
        return otp;
    }

    /**
     * Issues a Volley GET to Cons.serverUrl_new + "CheckUserMobileNo/" followed by the field text,
     * with the loading dialog open. The success listener chooses between the already-registered
     * dialog and the OTP step, and the error listener shows a network toast.
     */
    private  void verify_mobilenumber(){

        final String verify_mobilenumber = Cons.serverUrl_new + "CheckUserMobileNo/"+etMobile_Number.getText().toString();
        Log.e("SAVED Url >>>>>> ", verify_mobilenumber);
        write("SAVED_DATA:::: " + verify_mobilenumber);
        openDialog();
        try {
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Method.GET,
                    verify_mobilenumber,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(final JSONObject response) {


                            // Dismissing first closes the loading dialog even if the branch below
                            // throws.
                            pDialog.dismiss();
                            System.out.println("response>>> " + response);
                            try {
// The whole JSON text is searched, so "Success" appearing anywhere in the body counts as an
// already-registered number and leads to the login offer. Any other body starts the OTP step.
if (response.toString().contains("Success")){
    get_verify_mobile.setVisibility(View.VISIBLE);
    showAlreadyExistsMobileDialog();
}
else {
    checkValidation_for_OTP();
    get_verify_mobile.setVisibility(View.VISIBLE);
}

                                pDialog.dismiss();

                            } catch (Error e) {
                                e.printStackTrace();
                                System.out.println("SHOOWWWEEERRROOORRR:::: " + e);

                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Receives connection failures and timeouts. Because the retry policy
                    // rethrows, the first failure arrives here without any retry.
                    error.printStackTrace();
                    pDialog.dismiss();
                    showToastS("कृपया अपना नेटवर्क कनेक्शन देखें !! ");
                }
            }) {

                // Declares the content type as plain "application/json" without a charset
                // parameter.
                public String getBodyContentType() {
                    return "application/json";
                }
            };

            // Volley uses getCurrentTimeout as the socket timeout, so each attempt waits up to
            // 50000 ms (50 seconds). Because retry rethrows the error it is given, Volley makes no
            // second attempt and delivers the error to the ErrorListener.
            jsObjRequest.setRetryPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 50000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return 50000;
                }

                @Override
                public void retry(VolleyError error)
                        throws VolleyError {
                    throw error;
                }
            });
            RequestQueue queue = getRequestQueue();
            queue.add(jsObjRequest);
            System.out.println("SHOOOWWWQUEEUEEEE:::: " + queue);
        } catch (Error e) {
            pDialog.dismiss();

            e.printStackTrace();
        }
        catch (Exception e) {
            pDialog.dismiss();

            e.printStackTrace();
        }
    }

    /**
     * Sends the SMS with an AQuery GET whose query string carries the message and number exactly
     * as passed. The callback reads responseCode from the reply. "3001" moves the screen to code
     * entry, and any other value resets it to the verify stage.
     */
    public void sendSms(String sms, String number) {
        String url = "http://" + Cons.HOST + "/rest/services/sendSMS/sendGroupSms?AUTH_KEY=YOUR_AUTH_KEY&message=" + sms + "&senderId=upfdhq&routeId=1&mobileNos=" + number + "&smsContentType=Unicode";
        openDialog();
        aQuery.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                Log.e("Response:", "--->" + object);
                JSONObject jsonOBJ = null;
                String responseCode = null;
                try {
                    // When AQuery delivers a null object, this toString call throws, and the catch
                    // block below closes the dialog and shows the network toast.
                    jsonOBJ = new JSONObject(object.toString());
                    responseCode = jsonOBJ.getString("responseCode");
                    // Only this exact string advances the flow: verify is hidden, confirm is
                    // shown, and the OtpView listener is attached again.
                    if(responseCode.equals("3001")){
                        pDialog.dismiss();
                        get_verify_mobile.setVisibility(View.GONE);
                        confirm_OTP_btn.setVisibility(View.VISIBLE);
                        mOtpView.customTextChangeListener(tx_otp_timer,countDownTimer,resend_otp_ll,checkOTP);
                    }
                    else  {
                        // This resets the screen to the verify stage by hiding the password
                        // EditTexts themselves, not their wrapper rows.
                        submit_server.setVisibility(View.GONE);
                        get_verify_mobile.setVisibility(View.VISIBLE);
                        confirm_OTP_btn.setVisibility(View.GONE);
                        etuserwith_mobile_password.setVisibility(View.GONE);
                        etuserconfirmwith_mobile_password.setVisibility(View.GONE);
                        pDialog.dismiss();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    pDialog.dismiss();
                    showToastS("कृपया अपना नेटवर्क कनेक्शन देखें !! ");
                }

            }
        });
    }
    /**
     * Creates a new dialog on every call from the dialog_loading layout. Its window background is
     * black with alpha 0, which makes it fully transparent, so only the layout's own content
     * shows.
     */
    public void openDialog() {
        pDialog = new Dialog(this, R.style.AppCompatAlertDialogStyle);
        pDialog.setTitle("");
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.dialog_loading, null);
        pDialog.setContentView(convertView);
        ColorDrawable d = new ColorDrawable(Color.BLACK);
        d.setAlpha(0);
        pDialog.getWindow().setBackgroundDrawable(d);
        pDialog.show();
    }
    /**
     * The OK button closes the popup, hides the OTP entry and resend rows, and locks the mobile
     * field. Locking the field keeps the verified number unchanged until userSignUp reads it.
     */
    private void showOTPConfirm() {
        final Dialog dialog = new Dialog(this);

        dialog.setContentView(R.layout.show_otp_confirm);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

            @Override
            public void onDismiss(DialogInterface dialog) {

                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * method to stop count down timer
     */
    private void stopCountDownTimer() {
        countDownTimer.cancel();
    }

    /**
     * method to convert millisecond to time format
     *
     * @param milliSeconds
     * @return HH:mm:ss time formatted string
     */
    private String hmsTimeFormatter(long milliSeconds) {

        // Each unit subtracts the whole larger units already counted. For example, 3723000 ms
        // gives 1 hour, 62 − 60 = 2 minutes and 3723 − 3720 = 3 seconds, which formats as
        // "01:02:03".
        String hms = String.format("%02d:%02d:%02d",
                (TimeUnit.MILLISECONDS.toHours(milliSeconds)),
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliSeconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds)));

        return hms;
    }
    private void setProgressBarValues() {
    }

    /**
     * Posts a JSON body to Cons.serverUrl_new + "UserRegistration" with the same timeout and
     * no-retry policy as verify_mobilenumber. The response must contain a UserRegistrationResult
     * object.
     */
    private void userSignUp() {

        final String sendText = Cons.serverUrl_new + "UserRegistration";
        System.out.println("SHOWsendText::::: " + sendText);
        JSONObject jsonObject = new JSONObject();
        try {
            // The keys Name, Mobile and Password carry the trimmed field text. The mobile field
            // was locked by showOTPConfirm, so it still holds the verified number.
            jsonObject.put("Name",etusername_ent.getText().toString().trim());
            jsonObject.put("Mobile",etMobile_Number.getText().toString().trim());
            jsonObject.put("Password", etuserwith_mobile_password.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        openDialog();
        try {
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Method.POST,
                    sendText, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(final JSONObject response) {


                            pDialog.dismiss();
                            System.out.println("response>>> " + response);
                            try {
                                JSONObject obj = new JSONObject(response.toString());
                                // Every listed key is read with getString before resultStatus is
                                // tested. A single missing key throws a JSONException, which the
                                // catch below turns into the failure toast, so nothing reaches
                                // appSession even when the status was "Registered".
                                JSONObject object = obj.getJSONObject("UserRegistrationResult");

                                String Name = object.getString("Name");
                                String MobileNo = object.getString("MobileNo");
                                String resultStatus = object.getString("resultStatus");
                                String UserId = object.getString("UserId");
                                String DepartmentId = object.getString("DepartmentId");
                                String DistrictId = object.getString("DistrictId");
                                String FatherName = object.getString("FatherName");
                                String EmailId = object.getString("EmailId");
                                String Address = object.getString("Address");
                                String Designation = object.getString("Designation");
                                String UserType = object.getString("UserType");

                                // The status comparison ignores case. Only "Registered" fills
                                // appSession and sets login to true; any other status shows the
                                // failure toast and leaves the session untouched.
                                if (resultStatus.equalsIgnoreCase("Registered")){

                                    appSession.setUserName(Name);
                                    appSession.setMobileNo(MobileNo);
                                    appSession.setUser(UserId);
                                    appSession.setFatherName(FatherName);
                                    appSession.setEmailId(EmailId);
                                    appSession.setAddress(Address);
                                    appSession.setDesignation(Designation);
                                    appSession.setDepartmentId(DepartmentId);
                                    appSession.setDistrictId(DistrictId);
                                    appSession.setUserType(UserType);
                                    appSession.setLogin(true);
                                    showSuccessDialog();
                                } else {
                                    showToastS("किसी त्रुटि के कारण आपका पंजीकरण अभी नहीं हो सका है, कृप्या फिर से कोशिश करें");
                                }

                                // The dialog was already dismissed at the top of the listener, so
                                // this second call only closes a dialog that was opened in
                                // between.
                                pDialog.dismiss();

                            } catch (Error e) {
                                e.printStackTrace();
                                System.out.println("SHOOWWWEEERRROOORRR:::: " + e);

                            }
                            catch (Exception e) {
                                e.printStackTrace();
                                showToastS("किसी त्रुटि के कारण आपका पंजीकरण अभी नहीं हो सका है, कृप्या फिर से कोशिश करें");
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pDialog.dismiss();
                    showToastS("कृपया अपना नेटवर्क कनेक्शन देखें !! ");
                }
            }) {

                public String getBodyContentType() {
                    return "application/json";
                }
            };

            // This policy works the same way as in verify_mobilenumber: a 50-second timeout, and
            // the first error goes straight to the ErrorListener.
            jsObjRequest.setRetryPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 50000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return 50000;
                }

                @Override
                public void retry(VolleyError error)
                        throws VolleyError {
                    throw error;
                }
            });
            RequestQueue queue = getRequestQueue();
            queue.add(jsObjRequest);
            System.out.println("SHOOOWWWQUEEUEEEE:::: " + queue);
        } catch (Error e) {
            pDialog.dismiss();

            e.printStackTrace();
        }
        catch (Exception e) {
            pDialog.dismiss();

            e.printStackTrace();
        }

    }
    /**
     * The OK button opens After_Registration_Drawer_Activity. CLEAR_TASK together with NEW_TASK
     * removes this screen and the rest of the task, so Back does not return to sign-up.
     */
    private void showSuccessDialog() {
        final Dialog dialog = new Dialog(this);

        dialog.setContentView(R.layout.show_success_regi_popup);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                hideSoftKeyboard(context);
                Intent intent = new Intent(getApplicationContext(), After_Registration_Drawer_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

                dialog.dismiss();

            }
        });
        dialog.show();
    }
    /**
     * Shown when the server check finds the number. OK opens Login_Activity and finishes this
     * screen, ending the sign-up flow.
     */
    private void showAlreadyExistsMobileDialog() {
        final Dialog dialog = new Dialog(this);

        dialog.setContentView(R.layout.show_already_exists_popup);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                startActivity(intent);
                finish();
                dialog.dismiss();

            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

                dialog.dismiss();

            }
        });
        dialog.show();
    }
/**
 * Maps message codes 1 to 6 to toasts and log lines after closing pd when it is showing. Only code
 * 1 also opens Login_Activity, and any other code just closes pd.
 */
@SuppressLint("HandlerLeak")
private Handler handler = new Handler(new Handler.Callback() {

    @Override
    public boolean handleMessage(Message msg) {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }

        if (msg.what == 1) {
            Toast.makeText(SignupFragment.this.ctx,"successfully register please login.",Toast.LENGTH_LONG).show();
            Intent intent=new Intent(getApplicationContext(),  Login_Activity.class);startActivity(intent);
        } else if(msg.what ==2) {
            Toast.makeText(SignupFragment.this.ctx,"User already registered",Toast.LENGTH_LONG).show();
            Log.e("Login", "User already registered");
        }
        else if(msg.what ==3) {
            Toast.makeText(SignupFragment.this.ctx,"user not registered",Toast.LENGTH_LONG).show();
            Log.e("Login", "user not registered");
        }
        else if(msg.what ==4) {
            Log.e("Login", "Json Excavation");
        }
        else if(msg.what ==5) {
            Toast.makeText(SignupFragment.this.ctx,"Null Pointer Exception",Toast.LENGTH_LONG).show();
            Log.e("Login", "Null Pointer Exception");
        }
        else if(msg.what ==6) {
            Toast.makeText(SignupFragment.this.ctx,"Something went wrong please try after some time",Toast.LENGTH_LONG).show();
            Log.e("Login", "Something went wrong please try after some time");
        }

        // Returning false lets the Handler's own handleMessage run after this callback as well.
        return false;
    }
});

}
