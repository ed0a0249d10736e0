/*
 * Drives the log-in, sign-up and forgot-password screens through Robolectric against the server
 * inherited from WithStandIn. It then checks what the AppSession, toasts, popups and the server's
 * recorded SMS messages show. openLogin reaches Login_Activity through the before-login drawer's
 * menu, and logIn fills and submits it. submitPassword runs verifyMobile first, which uses
 * typeSentOtp to read the code from the latest message the server recorded, so the mobile is
 * verified before any password is typed. Endpoints named to refuse drive the network-failure
 * paths.
 */
package app.bradarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import app.bradarel.activity.Activity_ForgetPassword;
import app.bradarel.activity.After_Registration_Drawer_Activity;
import app.bradarel.activity.Before_Registration_Drawer_Activity;
import app.bradarel.activity.Login_Activity;
import app.bradarel.activity.SignupFragment;
import app.bradarel.constants.AppSession;

import android.support.design.widget.NavigationView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in, sign up and forgot password, against the stand-in server. */
public class AccountTest extends WithStandIn {
    /**
     * Built on the same Robolectric application as the screens, so its getters see what login and
     * sign-up stored; only the sign-up test writes through it, to end the session between two
     * logins.
     */
    private final AppSession session = new AppSession(RuntimeEnvironment.getApplication());

    /**
     * Sets up the before-login drawer and fires its login item straight on the menu, without
     * opening the drawer, then hands back the Login_Activity that follow resolves from the drawer.
     */
    private Login_Activity openLogin() {
        Before_Registration_Drawer_Activity drawer = Robolectric.buildActivity(Before_Registration_Drawer_Activity.class).setup().get();
        ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_login, 0);
        return follow(drawer, Login_Activity.class);
    }

    /**
     * publicUser picks rb_user, otherwise rb_state_wise, which the department login uses. The
     * radio is set first, then both fields, and submit last; an empty password stops at a toast
     * without a popup, as the failure test shows.
     */
    private void logIn(Login_Activity login, boolean publicUser, String id, String password) {
        click(login, publicUser ? R.id.rb_user : R.id.rb_state_wise);
        type(login, R.id.etUserId, id);
        type(login, R.id.etPassword, password);
        click(login, R.id.submit_btn);
    }

    /** Verifies the mobile with the one-time password sent to it, and closes the confirmation. */
    private void verifyMobile(android.app.Activity screen, String mobile) {
        type(screen, R.id.etMobile_Number, mobile);
        // Asking for verification is what makes the server record an SMS, which typeSentOtp then
        // waits for.
        click(screen, R.id.get_verify_mobile);
        typeSentOtp(screen);
        click(screen, R.id.confirm_OTP_btn);
        // The confirmation popup is closed with its ok button before the name and password fields
        // are typed.
        awaitPopup().findViewById(R.id.ok).performClick();
    }

    /** Verifies the mobile, types the name (sign-up only) and the password twice, and submits. */
    private void submitPassword(android.app.Activity screen, String mobile, String name, String password) {
        verifyMobile(screen, mobile);
        // A null name marks the forgot-password screen, which has no name field; sign-up passes
        // one.
        if (name != null) {
            type(screen, R.id.etusername_ent, name);
        }
        // The same text goes into both password fields, so the confirmation always matches.
        type(screen, R.id.etPassword, password);
        type(screen, R.id.etuserconfirmpassword, password);
        click(screen, R.id.submit_server);
    }

    /** Types the one-time password that the SMS gateway last received. */
    private void typeSentOtp(android.app.Activity screen) {
        // Waits for two things: at least one recorded message, and a visible confirm button, so
        // the screen has reached its OTP step before the code is typed.
        await(() -> !server.messages().isEmpty() && screen.findViewById(R.id.confirm_OTP_btn).getVisibility() == View.VISIBLE);
        // Reads the last recorded message, so earlier sends in the same test don't matter, and
        // takes its first run of five digits: a message holding 48213 yields 48213. Without five
        // digits in a row the assertion below fails.
        Matcher otp = Pattern.compile("\\d{5}").matcher((String) server.messages().get(server.messages().size() - 1).get("message"));
        assertTrue(otp.find());
        type(screen, R.id.otp_view, otp.group());
    }

    /**
     * Logs in twice on one session, first as department user forest101 and then as a public user
     * by mobile; the second login overwrites the user id and type, so each block of checks reads
     * only the most recent login.
     */
    @Test
    public void departmentAndPublicUsersLogIn() {
        Login_Activity login = openLogin();
        logIn(login, false, "forest101", "van@101");
        follow(login, After_Registration_Drawer_Activity.class);
        // A department login stores user type D together with district and department ids.
        assertTrue(session.isLogin());
        assertEquals("101", session.getUser());
        assertEquals("D", session.getUserType());
        assertEquals("5", session.getDistrictId());
        assertEquals("3", session.getDepartmentId());

        login = openLogin();
        // A public user logs in with the mobile number as the id.
        logIn(login, true, "9876543210", "ped@2024");
        follow(login, After_Registration_Drawer_Activity.class);
        assertEquals("201", session.getUser());
        assertEquals("P", session.getUserType());
        assertEquals("सीता देवी", session.getUserName());
    }

    /**
     * Three failures on one Login_Activity: an empty password gives a toast, while a wrong
     * password and an unregistered mobile each come back as a popup.
     */
    @Test
    public void failedLoginsShowTheirDialogsAndAnEmptyFieldItsToast() {
        Login_Activity login = openLogin();
        logIn(login, true, "9876543210", "");
        assertEquals("पासवर्ड दर्ज करे", ShadowToast.getTextOfLatestToast());

        logIn(login, true, "9876543210", "wrong");
        Dialog popup = awaitPopup();
        assertEquals("मोबाइल नंबर / यूजर आईडी या पासवर्ड गलत है", message(popup));
        popup.findViewById(R.id.ok).performClick();

        logIn(login, true, "9000000001", "ped@2024");
        assertEquals("यह मोबाइल नंबर पंजीकृत नहीं है, कृपया पंजीकरण करें", message(awaitPopup()));
        // None of the failed attempts may set the login flag.
        assertTrue(!session.isLogin());
    }

    /**
     * Signs up a new mobile through the OTP flow and lands in the after-login drawer as a public
     * user, then clears the flag and logs in again with the new credentials to show the server
     * kept them.
     */
    @Test
    public void newMobileSignsUpWithTheSentOtpAndThenLogsIn() {
        Login_Activity login = openLogin();
        click(login, R.id.rb_user);
        click(login, R.id.signup_txt);
        SignupFragment signup = follow(login, SignupFragment.class);
        submitPassword(signup, "9123456780", "गीता", "geeta@1");
        Dialog success = awaitPopup();
        assertEquals("आपका पंजीकरण सफलतापूर्वक हो गया है", message(success));
        // Closing the success popup is what moves the sign-up screen on to the after-login drawer.
        success.findViewById(R.id.ok).performClick();
        follow(signup, After_Registration_Drawer_Activity.class);
        assertEquals("P", session.getUserType());

        // Only the login flag is cleared before the second login.
        session.setLogin(false);
        login = openLogin();
        logIn(login, true, "9123456780", "geeta@1");
        follow(login, After_Registration_Drawer_Activity.class);
        assertEquals("गीता", session.getUserName());
    }

    /**
     * Two refusals: a wrong code gives a toast and keeps the password section hidden, and an
     * already registered mobile gets a popup that leads back to login without any SMS.
     */
    @Test
    public void signUpRefusesAWrongOtpAndARegisteredMobile() {
        SignupFragment signup = Robolectric.buildActivity(SignupFragment.class).setup().get();
        type(signup, R.id.etMobile_Number, "9123456781");
        click(signup, R.id.get_verify_mobile);
        typeSentOtp(signup);
        // The sent code was typed first, which proves a message went out; it is then replaced
        // before confirming.
        type(signup, R.id.otp_view, "00000");
        click(signup, R.id.confirm_OTP_btn);
        assertEquals("गलत ओटीपी, पुनः प्रयास करें...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, signup.findViewById(R.id.linear_user_password).getVisibility());

        signup = Robolectric.buildActivity(SignupFragment.class).setup().get();
        type(signup, R.id.etMobile_Number, "9876543210");
        click(signup, R.id.get_verify_mobile);
        Dialog popup = awaitPopup();
        assertEquals("यह मोबाइल नंबर पहले से पंजीकृत है, कृपया लॉग इन करें", message(popup));
        popup.findViewById(R.id.ok).performClick();
        follow(signup, Login_Activity.class);
        // The one message is the first part's; checking the registered mobile sent none.
        assertEquals(1, server.messages().size());
    }

    /**
     * Resets the password of the seeded public mobile through the OTP flow, then logs in with the
     * new password and gets the same user id, 201.
     */
    @Test
    public void forgottenPasswordIsChangedAndTheNewOneLogsIn() {
        Login_Activity login = openLogin();
        click(login, R.id.rb_user);
        click(login, R.id.forgot_password);
        Activity_ForgetPassword forgot = follow(login, Activity_ForgetPassword.class);
        submitPassword(forgot, "9876543210", null, "naya#123");
        // After the change the screen returns to Login_Activity, where the new password is tried.
        login = follow(forgot, Login_Activity.class);
        logIn(login, true, "9876543210", "naya#123");
        follow(login, After_Registration_Drawer_Activity.class);
        assertEquals("201", session.getUser());
    }

    /**
     * Makes each network step of the three flows fail and expects the same connection toast each
     * time: first the login and mobile-check calls, then the SMS send, and last the final
     * registration and password-change calls.
     */
    @Test
    public void refusedRequestsAndAFailedSmsEndWithAToast() throws Exception {
        // The toast text ends with a space and is matched exactly.
        String network = "कृपया अपना नेटवर्क कनेक्शन देखें !! ";
        refuse("GetUserLogin", "CheckUserMobileNo");
        logIn(openLogin(), true, "9876543210", "ped@2024");
        awaitToast(network);
        SignupFragment signup = Robolectric.buildActivity(SignupFragment.class).setup().get();
        type(signup, R.id.etMobile_Number, "9123456782");
        click(signup, R.id.get_verify_mobile);
        awaitToast(network);
        Activity_ForgetPassword forgot = Robolectric.buildActivity(Activity_ForgetPassword.class).setup().get();
        type(forgot, R.id.etMobile_Number, "9876543210");
        click(forgot, R.id.get_verify_mobile);
        awaitToast(network);

        refuse("sendGroupSms");
        // The sign-up and forgot screens from the first round are reused, with their mobiles still
        // typed.
        click(signup, R.id.get_verify_mobile);
        awaitToast(network);
        click(forgot, R.id.get_verify_mobile);
        awaitToast(network);

        refuse("UserRegistration", "ForgetPassword");
        // Fresh screens run the OTP step through to the final submit, which the refused endpoint
        // then fails.
        signup = Robolectric.buildActivity(SignupFragment.class).setup().get();
        submitPassword(signup, "9123456782", "गीता", "geeta@1");
        awaitToast(network);
        forgot = Robolectric.buildActivity(Activity_ForgetPassword.class).setup().get();
        submitPassword(forgot, "9876543210", null, "naya#123");
        awaitToast(network);
    }

    /**
     * An unregistered mobile on the forgot screen gets a toast rather than a popup, and no SMS is
     * recorded.
     */
    @Test
    public void forgotPasswordRefusesAnUnknownMobile() {
        Activity_ForgetPassword forgot = Robolectric.buildActivity(Activity_ForgetPassword.class).setup().get();
        type(forgot, R.id.etMobile_Number, "9000000002");
        click(forgot, R.id.get_verify_mobile);
        // Waits for any toast first, since the answer arrives asynchronously, then compares its
        // text.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("आपके द्वारा दिया गया मोबाइल नंबर पहले से दर्ज नहीं है कृप्या पंजीकरण करें", ShadowToast.getTextOfLatestToast());
        assertTrue(server.messages().isEmpty());
    }
}
