/*
 * Drives the first-run sign-up and login flow through Flow against the stub server, checking both
 * sides. On the app side it checks what the screens show and what SharedPreferencesDalvoVel keeps;
 * on the server side, what the store records. Each test reaches its starting screen with runTo,
 * which delivers a push token named after the test's own number and runs the first run until a
 * screen of the wanted class is current. login and otp only cast that result. Assertions read the
 * server's users and OTPs, the latest toast, and stored preferences once Flow.settle or
 * Flow.waitFor has let the requests finish.
 */
package com.dalvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.dalvovel.stubserver.Records;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Sign-up and login: language, registration, OTP, session, UI texts. */
public class SignUpTest extends AppTest {

    /**
     * Searches the server store's users for the first whose mobileNo equals the argument; returns
     * null when none matches, which emptyMobileNumberIsNotSent relies on for the empty number.
     */
    private static JsonObject serverUser(String mobileNo) {
        return Flow.server().store().users().stream()
                .filter(u -> Records.str(u, "mobileNo").equals(mobileNo)).findFirst().orElse(null);
    }

    /**
     * Waits until the most recent toast has exactly this text; an earlier toast with the text no
     * longer counts once a later toast replaces it.
     */
    private static void waitForToast(String text) {
        Flow.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), "the toast " + text);
    }

    /** A first run up to the screen; the push token is there already (StartTest waits for it). */
    private static Activity runTo(String mobileNo, Class<? extends Activity> screen) throws Exception {
        // The token is derived from the number, for example "token-9810000005", so each test's
        // token differs.
        Flow.deliverToken("token-" + mobileNo);
        // Stops the first run at the first screen that is an instance of the requested class.
        return Flow.firstRun(mobileNo, screen::isInstance);
    }

    private static LoginActivity login(String mobileNo) throws Exception {
        return (LoginActivity) runTo(mobileNo, LoginActivity.class);
    }

    private static OtpActivity otp(String mobileNo) throws Exception {
        return (OtpActivity) runTo(mobileNo, OtpActivity.class);
    }

    @Test
    public void chosenLanguageIsStoredAndSentWithTheRegistration() throws Exception {
        // The Gujarati choice must reach four places: the login title, the stored language
        // preferences, the language value on the server's user and the dashboard tile texts.
        SelectLanguageActivity language = (SelectLanguageActivity) runTo("9810000001", SelectLanguageActivity.class);
        Flow.tap(language, R.id.tv_gujtrati);
        LoginActivity login = Flow.follow(LoginActivity.class);
        // Waits for the progress bar to hide after the language is picked; only then is the title
        // checked.
        Flow.waitFor(() -> login.findViewById(R.id.ll_progressbar).getVisibility() != View.VISIBLE, "the UI texts");
        assertEquals("લૉગ ઇન", login.getSupportActionBar().getTitle().toString());
        Flow.type(login, R.id.et_mobile_no, "9810000001");
        Flow.tap(login, R.id.lr_submit);
        OtpActivity otp = Flow.follow(OtpActivity.class);

        // The app and the server record the language in different forms, so all three values are
        // asserted exactly as stored.
        assertEquals("gu", SharedPreferencesDalvoVel.getString("defaultLanguageID", ""));
        assertEquals(0, SharedPreferencesDalvoVel.getInt("defaultLanguageKey", -1));
        assertEquals("3", Records.str(serverUser("9810000001"), "selectedLanguage"));

        // the dashboard's tiles come in the language too
        Flow.deliverSms("919000000000", "Your OTP is " + Flow.server().lastOtp("9810000001"));
        Flow.type(otp, R.id.et_name, "Ramesh");
        Flow.type(otp, R.id.et_surname, "Patel");
        Flow.tapAllowing(otp, R.id.fl_verify);
        DashboardActivity dashboard = Flow.follow(DashboardActivity.class);
        // Tiles arrive asynchronously, so the test waits for at least one before reading the
        // visible texts.
        Flow.waitFor(() -> Flow.dashboardTiles(dashboard) > 0, "the dashboard tiles");
        assertTrue(Flow.visibleTexts(dashboard).contains("ખેતી સમાચાર\n"));
    }

    @Test
    public void countryPickedFromTheListRegistersByEmail() throws Exception {
        LoginActivity login = login("9810000002");
        Flow.tap(login, R.id.lr_country_code);
        // The country list opens as a dialog; the test waits until that dialog exists before
        // reading its views.
        Flow.waitFor(() -> ShadowDialog.getLatestDialog() != null, "the country list");
        Dialog picker = ShadowDialog.getLatestDialog();
        ((SearchView) picker.findViewById(R.id.sv_country_name)).setQuery("ken", false);
        ListView countries = picker.findViewById(R.id.rl_countryCode);
        assertEquals(1, countries.getAdapter().getCount());
        countries.performItemClick(null, 0, 0);

        // Picking the country fills its dialling code and shows the email field, so this
        // registration goes by email.
        assertEquals("254", ((EditText) login.findViewById(R.id.et_country_code)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_email).getVisibility());
        Flow.type(login, R.id.et_email, "farmer@mail.example");
        Flow.tap(login, R.id.lr_submit);
        OtpActivity otp = Flow.follow(OtpActivity.class);

        assertEquals("254", SharedPreferencesDalvoVel.getString("countryCode", ""));
        assertEquals("farmer@mail.example", SharedPreferencesDalvoVel.getString("userEmail", ""));
        assertTrue(Flow.visibleTexts(otp).contains("farmer@mail.example"));
        // With an email registration, the server's last OTP is looked up by the email address, not
        // by the number.
        assertNotNull(Flow.server().lastOtp("farmer@mail.example"));
    }

    @Test
    public void countryCodeTheServerDoesNotServeIsRefused() throws Exception {
        LoginActivity login = login("9810000003");
        // A code typed by hand that the server does not serve must be refused on the field, with
        // no OTP sent to the email.
        Flow.type(login, R.id.et_country_code, "999");
        Flow.type(login, R.id.et_email, "farmer3@mail.example");
        Flow.tap(login, R.id.lr_submit);
        Flow.settle();

        EditText code = login.findViewById(R.id.et_country_code);
        assertEquals("This country is not served", String.valueOf(code.getError()));
        assertNull(Flow.server().lastOtp("farmer3@mail.example"));
    }

    @Test
    public void emptyMobileNumberIsNotSent() throws Exception {
        LoginActivity login = login("9810000004");
        // Submitting an empty number must fail in three ways: the field shows an error, no screen
        // starts and no user is registered with an empty number.
        Flow.tap(login, R.id.lr_submit);
        Flow.settle();

        EditText mobile = login.findViewById(R.id.et_mobile_no);
        assertEquals("Enter a valid mobile number", String.valueOf(mobile.getError()));
        assertNull(Flow.nextStarted());
        assertNull(serverUser(""));
    }

    @Test
    public void otpFromTheSmsLogsInAndStoresTheSession() throws Exception {
        OtpActivity otp = otp("9810000005");
        // on a device the SMS reaches the receiver only once the user allows it
        assertTrue(Arrays.asList(shadowOf(otp).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.RECEIVE_SMS));
        // The OTP field already holds the server's last code for this number when the screen is
        // reached.
        assertEquals(Flow.server().lastOtp("9810000005"),
                ((EditText) otp.findViewById(R.id.edt_enter_otp)).getText().toString());
        // the form is checked once both storage permissions are allowed, one asked for a tap
        Flow.tap(otp, R.id.fl_verify);
        // The first tap asks for one storage permission under request code 166; once it is
        // allowed, the second tap asks under 196.
        assertEquals(166, shadowOf(otp).getLastRequestedPermission().requestCode);
        Flow.allowPermissions(otp);
        Flow.tap(otp, R.id.fl_verify);
        assertEquals(196, shadowOf(otp).getLastRequestedPermission().requestCode);
        Flow.allowPermissions(otp);
        // Allowing the permissions starts nothing by itself; only the third tap, with both
        // permissions granted, verifies and opens the dashboard.
        assertNull(Flow.nextStarted());
        Flow.tap(otp, R.id.fl_verify);
        DashboardActivity dashboard = Flow.follow(DashboardActivity.class);

        // The dashboard is told this is a first login, and the uId and userAuthenticationCode
        // stored locally must match a session the server holds for this number's user.
        assertTrue(dashboard.getIntent().getBooleanExtra("firstTime", false));
        assertTrue(SharedPreferencesDalvoVel.getBoolean("is_login", false));
        JsonObject user = Flow.server().store().sessionUser(SharedPreferencesDalvoVel.getString("uId", ""),
                SharedPreferencesDalvoVel.getString("userAuthenticationCode", ""));
        assertNotNull(user);
        assertEquals("9810000005", Records.str(user, "mobileNo"));
        assertEquals("Ramesh", Records.str(user, "firstName"));
        assertEquals("Patel", SharedPreferencesDalvoVel.getString("userLastName", ""));
    }

    @Test
    public void wrongOtpIsRefusedAndTheScreenSaysSo() throws Exception {
        OtpActivity otp = otp("9810000006");
        String right = Flow.server().lastOtp("9810000006");
        // Chooses a code that cannot match: if the server's OTP is "1234" the test types "4321",
        // otherwise it types "1234".
        Flow.type(otp, R.id.edt_enter_otp, right.equals("1234") ? "4321" : "1234");
        Flow.tapAllowing(otp, R.id.fl_verify);
        waitForToast("The OTP is not correct");

        // After the refusal, no session is stored and the OTP screen stays open for another try.
        Flow.settle();
        assertFalse(SharedPreferencesDalvoVel.getBoolean("is_login", false));
        assertEquals("", SharedPreferencesDalvoVel.getString("userAuthenticationCode", ""));
        assertFalse(otp.isFinishing());
    }

    @Test
    public void resentOtpArrivesAndLogsIn() throws Exception {
        OtpActivity otp = otp("9810000007");
        // Tapping the counter resends the code; the toast confirms the new send, and the SMS then
        // carries the newest code from lastOtp.
        Flow.tap(otp, R.id.tv_counter);
        waitForToast("The OTP was sent again to 9810000007");

        Flow.deliverSms("919000000000", "Your OTP is " + Flow.server().lastOtp("9810000007"));
        Flow.tapAllowing(otp, R.id.fl_verify);
        Flow.follow(DashboardActivity.class);
        assertTrue(SharedPreferencesDalvoVel.getBoolean("is_login", false));
    }

    @Test
    public void unknownSessionEndsInLoginScreen() throws Exception {
        Flow.signUp("9810000008");
        Flow.settle();
        // Replaces the stored auth code with one the server never issued, so the session is
        // unknown when the dashboard starts, and the flow must end on the login screen.
        SharedPreferencesDalvoVel.putString("userAuthenticationCode", "0123456789abcdef");
        Flow.launch(DashboardActivity.class, new android.content.Intent());

        Flow.follow(LoginActivity.class);
    }

    @Test
    public void uiTextsOfTheLanguageFillTheScreens() throws Exception {
        LoginActivity login = login("9810000009");

        // every page of texts is stored, the colours the lists parse among them
        assertEquals("Success stories", SharedPreferencesDalvoVel.getString("success_story", ""));
        // The colour is stored as six hex digits without a leading #, exactly as received.
        assertEquals("2E7D32", SharedPreferencesDalvoVel.getString("btn_all_bg_color", ""));
        // The English texts must fill the login title and body, and the OTP screen's title after
        // submitting.
        assertEquals("Log in", login.getSupportActionBar().getTitle().toString());
        assertTrue(Flow.visibleTexts(login).contains("We will send you a one-time password\n"));
        Flow.type(login, R.id.et_mobile_no, "9810000009");
        Flow.tap(login, R.id.lr_submit);
        OtpActivity otp = Flow.follow(OtpActivity.class);
        assertEquals("Verify OTP", otp.getSupportActionBar().getTitle().toString());
    }
}
