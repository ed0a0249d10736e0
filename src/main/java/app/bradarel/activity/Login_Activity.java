/*
 * Drives the login screen: the two radio buttons switch the user-id field between a department
 * user id and a public mobile number, and record the chosen mode in AppSession. Submitting checks
 * that both fields are non-empty and that the network is up, then sends the credentials as a GET
 * request through Volley. A successful reply copies the user profile into AppSession, marks the
 * session logged in and opens the drawer screen as a new task; other replies open one of two
 * dialogs. One progress dialog is shown when the request starts and is dismissed by the response
 * and error listeners and by either dialog closing.
 */
package app.bradarel.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import app.bradarel.R;
import app.bradarel.constants.AppSession;
import app.bradarel.constants.BaseActivity;
import app.bradarel.constants.Cons;
import app.bradarel.constants.Utils;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class Login_Activity extends BaseActivity implements View.OnClickListener {

    Button submit_btn;
    LinearLayout forgot_password, label_signup;
    RadioButton rb_state_wise, rb_user;
    EditText etUserId, etPassword;
    TextView signup_txt;
    AppSession appSession;
    /**
     * Message of the first check that failed in validations, read by onClick for the toast.
     */
    private String error;
    /**
     * Created once in onCreate and shared by the request callbacks and both result dialogs, which
     * all dismiss it.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or Android throws; the
        // fullscreen flags hide the status bar on this screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);

        appSession = new AppSession(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("कृपया प्रतीक्षा करें...");

        rb_state_wise = (RadioButton)findViewById(R.id.rb_state_wise);
        rb_user = (RadioButton)findViewById(R.id.rb_user);
        etUserId = (EditText)findViewById(R.id.etUserId);
        etPassword = (EditText)findViewById(R.id.etPassword);
        forgot_password = (LinearLayout)findViewById(R.id.forgot_password);
        submit_btn = (Button)findViewById(R.id.submit_btn);
        signup_txt = (TextView) findViewById(R.id.signup_txt);
        label_signup = (LinearLayout) findViewById(R.id.label_signup);

        submit_btn.setOnClickListener(this);
        signup_txt.setOnClickListener(this);
        forgot_password.setOnClickListener(this);
        rb_state_wise.setOnClickListener(this);
        rb_user.setOnClickListener(this);

        // Department mode is the default until the public radio button is clicked.
        appSession.setDepartment(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Department login takes a free-text id of up to 50 characters and hides sign-up and
            // forgot-password, which are shown only in public mode.
            case R.id.rb_state_wise:
                appSession.setDepartment(true);
                appSession.setPublic(false);
                label_signup.setVisibility(View.GONE);
                forgot_password.setVisibility(View.GONE);
                etUserId.setHint("यूजर आईडी");
                etUserId.setInputType(InputType.TYPE_CLASS_TEXT);
                etUserId.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
                // Clearing the field on each switch keeps a value typed for one mode from being
                // submitted under the other.
                etUserId.setText("");
                break;
            // Public login takes a mobile number with the phone keypad, limited to 10 characters.
            case R.id.rb_user:
                appSession.setDepartment(false);
                appSession.setPublic(true);
                label_signup.setVisibility(View.VISIBLE);
                forgot_password.setVisibility(View.VISIBLE);
                etUserId.setHint("मोबाइल नंबर");
                etUserId.setInputType(InputType.TYPE_CLASS_PHONE);
                etUserId.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
                etUserId.setText("");
                break;
            case R.id.forgot_password:
                Intent forgetPassIntent = new Intent(getApplicationContext(), Activity_ForgetPassword.class);
                startActivity(forgetPassIntent);
                break;

            case R.id.signup_txt:
                Intent signInt = new Intent(getApplicationContext(), SignupFragment.class);
                startActivity(signInt);
                break;

            case R.id.submit_btn:
                // Validation runs before the network check, so an empty field is reported even
                // while offline.
                if (!validations()) {
                    Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                }else {
                    if(Utils.checkNetworkConnection(context)){
                        getAccessLogin(); // Call Login Credential API
                    }else {
                        showToastS(getString(R.string.no_network));
                    }
                }
                break;
        }
    }

    /**
     * The user id is checked before the password, and only the first missing field's message is
     * kept; trimming makes a whitespace-only entry count as empty.
     */
    private boolean validations() {
        error = "";
        if (etUserId.getText().toString().trim().equalsIgnoreCase("")) {
            error = "कृपया मोबाइल /यूजर आईडी दर्ज करें";
            return false;
        }else if (etPassword.getText().toString().trim().equalsIgnoreCase(
                "")) {
            error = "पासवर्ड दर्ज करे";
            return false;
        }

        return true;
    }

    private void getAccessLogin() {
        // Both credentials travel as path segments of a GET URL; Uri.encode escapes characters
        // such as / or spaces, so a password like a/b stays one segment instead of splitting the
        // path.
        String url = Cons.serverUrl_new + "GetUserLogin/" + Uri.encode(etUserId.getText().toString()) + "/"+ Uri.encode(etPassword.getText().toString()) ;
        // The password is masked in anything that gets logged
        String logUrl = Cons.serverUrl_new + "GetUserLogin/" + Uri.encode(etUserId.getText().toString()) + "/****";
        Log.e("SAVED Url >>>>>> ", logUrl);
        write("SAVED_DATA:::: "+logUrl);
        // Every outcome dismisses this: onResponse does so first, the error listener does too, and
        // so do both catch blocks if building or queuing the request throws.
        progressDialog.show();
        try {
            JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.GET,url, (JSONObject) null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    System.out.println("response>>> "+response);
                    try {
                        JSONObject jobj = new JSONObject(response.toString());
                        // getString throws JSONException if LoginResult or any of the eleven keys
                        // below is absent, which lands in the Exception catch and shows the
                        // network toast; so the login dialogs appear only when the reply carries
                        // all of them.
                        JSONObject loginResult = jobj.getJSONObject("LoginResult");
                        String resultStatus = loginResult.getString("resultStatus");
                        String UserId = loginResult.getString("UserId");
                        String Name = loginResult.getString("Name");
                        String MobileNo = loginResult.getString("MobileNo");
                        String Address = loginResult.getString("Address");
                        String EmailId = loginResult.getString("EmailId");
                        String Designation = loginResult.getString("Designation");
                        String FatherName = loginResult.getString("FatherName");
                        String DepartmentId = loginResult.getString("DepartmentId");
                        String DistrictId = loginResult.getString("DistrictId");
                        String UserType = loginResult.getString("UserType");

                        // The comparison ignores case, so ok and OK both count as success; the
                        // profile is written to the session before the logged-in flag is set.
                        if (resultStatus.equalsIgnoreCase("ok")){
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

                            Intent intent = new Intent(getApplicationContext(),After_Registration_Drawer_Activity.class);
                            // NEW_TASK together with CLEAR_TASK removes this login screen from the
                            // back stack, so Back from the drawer screen does not return here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // The marker is searched for anywhere in the raw reply text, not only
                            // in resultStatus; any other non-ok reply shows the wrong
                            // mobile/password dialog.
                            if (response.toString().contains("AlreadyRegis")){
                                showMobileNotRegDialog();
                            }else {
                                showFailedDialog();
                            }
                        }
                        pd.dismiss();
                    } catch (Error e) {
                        e.printStackTrace();
                        System.out.println("SHOOWWWEEERRROOORRR:::: "+e);
                    }catch (Exception e){
                        e.printStackTrace();
                        showToastS("कृपया अपना नेटवर्क कनेक्शन देखें !! ");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    progressDialog.dismiss();
                    showToastS("कृपया अपना नेटवर्क कनेक्शन देखें !! ");
                }
            }) {
                @Override
                public String getBodyContentType() {
                    // This only labels the content type; the GET carries no body because the JSON
                    // argument is null.
                    return "application/json";
                }

            };

            // Each attempt waits up to 50000 ms, and retry rethrows the error, so Volley makes no
            // second attempt and the first timeout or failure goes straight to onErrorResponse.
            request.setRetryPolicy(new RetryPolicy() {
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
            RequestQueue requestQueue = getRequestQueue();
            requestQueue.add(request);
            System.out.println("SHOOOWWWQUEEUEEEE:::: "+requestQueue);
        }catch (Error e){
            progressDialog.dismiss();
            e.printStackTrace();
        }catch (Exception e){
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Shown for a non-ok reply that lacks the AlreadyRegis marker.
     */
    private void showFailedDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.show_mob_pass_wrng_msg);
        TextView okBtn = (TextView) dialog.findViewById(R.id.ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                progressDialog.dismiss();
            }
        });
        // The dismiss listener also covers Back and any other way the dialog closes, so the
        // progress dialog is closed even when OK is not tapped.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
                progressDialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Follows the same pattern as showFailedDialog with the not-registered layout, and is chosen
     * when the reply contains AlreadyRegis.
     */
    private void showMobileNotRegDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.show_mobile_not_registered);
        TextView okBtn = (TextView) dialog.findViewById(R.id.ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                progressDialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
                progressDialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Hides the soft keyboard for the window that holds editText; flags of 0 hide it whether it
     * was opened implicitly or explicitly.
     */
    public void hideTheKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
