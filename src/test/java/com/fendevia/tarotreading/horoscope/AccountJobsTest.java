/*
 * These Robolectric tests drive the real account screens by clicking their views, then check three
 * places: the AppPreferences session, the backend's record store, and the next screen, dialog or
 * toast. Each test starts the backend fresh and clears the static snackbar manager. register
 * creates an account straight through ApiService and keeps its session, and logInAs writes that
 * session into preferences. waitFor polls until an asynchronous call has landed. Each snackbar is
 * awaited until it both appears and disappears, so one test's message cannot hold back the next.
 */
package com.fendevia.tarotreading.horoscope;

import static com.fendevia.tarotreading.horoscope.JobTestSupport.idle;
import static com.fendevia.tarotreading.horoscope.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.fendevia.tarotreading.horoscope.astrotalk.model.FreeBirthChart;
import com.fendevia.tarotreading.horoscope.astrotalk.model.Request;
import com.fendevia.tarotreading.horoscope.binding.ActivityUserProfileBinding;
import com.fendevia.tarotreading.horoscope.host.BackendStandIn;
import com.fendevia.tarotreading.horoscope.host.FacebookStandIn;
import com.fendevia.tarotreading.horoscope.models.AstroTalkRequest;
import com.fendevia.tarotreading.horoscope.models.ExternalLoginRequest;
import com.fendevia.tarotreading.horoscope.models.SignUpRequest;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.newscreen.NewHomeActivity;
import com.fendevia.tarotreading.horoscope.pojo.RV;
import com.fendevia.tarotreading.horoscope.pojo.UserProfileModel;
import com.fendevia.tarotreading.horoscope.screen.FillUserProfileActivity;
import com.fendevia.tarotreading.horoscope.screen.MonthReportSavedList;
import com.fendevia.tarotreading.horoscope.screen.SettingsActivity;
import com.fendevia.tarotreading.horoscope.screen.UserProfileActivity;
import com.fendevia.tarotreading.horoscope.userauthentication.EmailNotFound;
import com.fendevia.tarotreading.horoscope.userauthentication.ForgotPasswordActivity;
import com.fendevia.tarotreading.horoscope.userauthentication.LoginActivity;
import com.fendevia.tarotreading.horoscope.userauthentication.SignUpActivity;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiService;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The account jobs against the backend stand-in: sign up, log in, forgot password, log out,
 * delete account, the profile and the saved reports list.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * These credentials are shared by every test. The nine-character password passes the form's
     * length check, unlike the five-character "short" used in the validation test.
     */
    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "secret123";
    /**
     * The backend is recreated per test in startBackend and stopped in stopBackend, so accounts
     * and orders never carry over between tests.
     */
    private BackendStandIn backend;
    private Context context;
    private AppPreferences prefs;

    @Before
    public void startBackend() throws Exception {
        // It is started before anything else, so every request made during the test reaches this
        // run's store.
        backend = JobTestSupport.startBackend();
        context = ApplicationProvider.getApplicationContext();
        // a snackbar left showing by another test class would hold back this test's snackbars
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        // The preferences are fetched once per test and queried after each action to see what the
        // screens saved.
        prefs = AppPreferences.getInstance(context);
        // Queued work gets 5000 ms to finish before the test acts.
        idle(5000);
    }

    @After
    public void stopBackend() {
        // a snackbar still showing would hold back the next test's snackbars
        idle(3000);
        // Stopping the backend here lets the next test's startBackend begin with an empty store.
        backend.stop();
    }

    /**
     * The test fills the real form, submits it, and waits until preferences report a login. The
     * stored birth date shows the picker's zero-based month: pickDate(1990, 2, 15) means March 15,
     * stored month first as "03-15-1990".
     */
    @Test
    public void signUpLogsTheNewUserInAndOpensTheProfileForm() throws Exception {
        SignUpActivity form = open(SignUpActivity.class);
        fillSignUp(form, "Ann", EMAIL, PASSWORD, PASSWORD);
        form.findViewById(R.id.btn_continue).performClick();

        waitFor(() -> prefs.isLoggedIn(context));
        assertTrue(backend.store().hasAccount(EMAIL));
        assertEquals(EMAIL, prefs.getUserEmail(context));
        assertEquals("03-15-1990", prefs.getUserDob(context));
        assertNotNull(prefs.getProfileKeyY(context));
        // After sign-up the form starts the profile form, not home.
        assertEquals(FillUserProfileActivity.class.getName(), nextScreen(form));

        // the same email a second time is refused with the code's message
        SignUpActivity again = open(SignUpActivity.class);
        fillSignUp(again, "Ann", EMAIL, PASSWORD, PASSWORD);
        again.findViewById(R.id.btn_continue).performClick();
        // The second sign-up uses a new form instance; the backend refuses the duplicate email,
        // and the form shows the matching string resource.
        showsSnackbar(again, R.string.str_email_exist);
    }

    /**
     * Each invalid field is caught in turn on the same form, refilled between attempts: an email
     * with no suffix after the domain, a five-character password, then a confirmation with an
     * extra character. The login screen with no password fails the same way.
     */
    @Test
    public void signUpAndLogInRefuseBadFieldsBeforeAnyRequest() throws Exception {
        SignUpActivity form = open(SignUpActivity.class);
        fillSignUp(form, "Ann", "ann@example", PASSWORD, PASSWORD);
        form.findViewById(R.id.btn_continue).performClick();
        showsSnackbar(form, R.string.str_enter_valid_email);
        fillSignUp(form, "Ann", EMAIL, "short", "short");
        form.findViewById(R.id.btn_continue).performClick();
        showsSnackbar(form, R.string.str_password_length);
        fillSignUp(form, "Ann", EMAIL, PASSWORD, PASSWORD + "x");
        form.findViewById(R.id.btn_continue).performClick();
        showsSnackbar(form, R.string.confirm_password_not_match);

        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_email, EMAIL);
        login.findViewById(R.id.btn_continue).performClick();
        showsSnackbar(login, R.string.str_enter_password);
        // A short idle gives any stray request time to arrive, so the absent account and the false
        // login flag show that no request went out.
        idle(1000);
        assertFalse(backend.store().hasAccount(EMAIL));
        assertFalse(prefs.isLoggedIn(context));
    }

    /**
     * Facebook returns a name but no email, so the backend's account has none, and the login
     * screen hands off to EmailNotFound to collect one.
     */
    @Test
    public void continueWithFacebookAsksForTheMissingEmailAndLogsIn() throws Exception {
        FacebookStandIn.setAccount("Omar Haddad", null);
        LoginActivity login = continueWithFacebook();

        // Facebook gave no email, so the backend's account has none and the email screen opens
        EmailNotFound emailScreen = (EmailNotFound) JobTestSupport.openForResult(login);
        // The external login carries the provider, the name, and Facebook's own token and user id.
        // They are compared with AccessToken's current values.
        ExternalLoginRequest sent = backend.store().lastExternalLogin();
        AccessToken token = AccessToken.getCurrentAccessToken();
        assertEquals("facebook", sent.getProvider());
        assertEquals("Omar Haddad", sent.getFirstName());
        assertEquals(token.getToken(), sent.getExternalAccessToken());
        assertEquals(token.getUserId(), sent.getExternalUserId());
        // The session is not stored yet; the login completes only after an email is supplied.
        assertFalse(prefs.isLoggedIn(context));

        EditText email = emailScreen.findViewById(R.id.et_email);
        // An empty field and then a malformed address each set an error on the field itself rather
        // than showing a snackbar.
        emailScreen.findViewById(R.id.btn_continue).performClick();
        assertEquals(context.getString(R.string.str_enter_email), String.valueOf(email.getError()));
        type(emailScreen, R.id.et_email, "bob@example");
        emailScreen.findViewById(R.id.btn_continue).performClick();
        assertEquals(context.getString(R.string.str_enter_valid_email), String.valueOf(email.getError()));
        type(emailScreen, R.id.et_email, "omar.haddad@example.com");
        emailScreen.findViewById(R.id.btn_continue).performClick();

        waitFor(() -> prefs.isLoggedIn(context));
        assertTrue(backend.store().hasAccount("omar.haddad@example.com"));
        assertEquals("Omar Haddad", prefs.getUserName(context));
        assertEquals("omar.haddad@example.com", prefs.getUserEmail(context));
        // handBack returns the email screen's result to the login screen. The login screen then
        // starts the profile form, prefilled with the stored name and email.
        JobTestSupport.handBack(login, emailScreen);
        Activity form = JobTestSupport.open(FillUserProfileActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals("Omar Haddad", JobTestSupport.text(form, R.id.txtUserName));
        assertEquals("omar.haddad@example.com", JobTestSupport.text(form, R.id.txtUserEmail));
        assertTrue(login.isFinishing());
    }

    /**
     * When Facebook supplies an email, no extra screen appears. The session is stored with the
     * Facebook flag, and home shows the same name and email.
     */
    @Test
    public void continueWithFacebookLogsInAnAccountWithAnEmail() throws Exception {
        FacebookStandIn.setAccount("Lena Park", "lena.park@example.com");
        LoginActivity login = continueWithFacebook();

        waitFor(() -> prefs.isLoggedIn(context));
        ExternalLoginRequest sent = backend.store().lastExternalLogin();
        assertEquals("Lena Park", sent.getFirstName());
        assertEquals("lena.park@example.com", sent.getEmail());
        assertTrue(prefs.isLoggedInWithFacebook(context));
        assertEquals("Lena Park", prefs.getUserName(context));
        assertEquals("lena.park@example.com", prefs.getUserEmail(context));
        assertEquals(FillUserProfileActivity.class.getName(), nextScreen(login));
        NewHomeActivity home = open(NewHomeActivity.class);
        assertEquals("Lena Park", JobTestSupport.text(home, R.id.txtUserName));
        assertEquals("lena.park@example.com", JobTestSupport.text(home, R.id.txtUserEmail));
    }

    /**
     * register creates the account through the API, and the UI login must then store the same user
     * id and both tokens. The profile flag stays unset, which is why the next screen is the
     * profile form.
     */
    @Test
    public void logInStoresTheSessionAndAsksForTheProfile() throws Exception {
        int userId = register();
        LoginActivity login = logIn(PASSWORD);

        waitFor(() -> prefs.isLoggedIn(context));
        assertEquals(userId, prefs.getUserId(context));
        assertEquals(EMAIL, prefs.getUserEmail(context));
        assertNotNull(prefs.getProfileKeyY(context));
        assertNotNull(prefs.getProfileKeyZ(context));
        assertFalse(prefs.isProfileIn(context));
        assertEquals(FillUserProfileActivity.class.getName(), nextScreen(login));
        assertTrue(login.isFinishing());
    }

    /**
     * A bad password shows the invalid-credentials string, stores nothing, and leaves the login
     * screen open for another try.
     */
    @Test
    public void wrongPasswordIsRefusedWithTheBackendsMessage() throws Exception {
        register();
        LoginActivity login = logIn("wrong-password");

        showsSnackbar(login, R.string.str_invalid_email_password);
        assertFalse(prefs.isLoggedIn(context));
        assertFalse(login.isFinishing());
    }

    /**
     * An unknown email gets the not-found snackbar first; the known one then shows the link-sent
     * dialog, and its OK button finishes the screen.
     */
    @Test
    public void forgotPasswordSendsTheResetLink() throws Exception {
        register();
        ForgotPasswordActivity screen = open(ForgotPasswordActivity.class);
        type(screen, R.id.et_email, "nobody@example.com");
        screen.findViewById(R.id.btn_continue).performClick();
        showsSnackbar(screen, R.string.account_not_found);

        type(screen, R.id.et_email, EMAIL);
        screen.findViewById(R.id.btn_continue).performClick();
        // The wait holds until the latest dialog contains a message view, so the dialog read below
        // is the link-sent one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg) != null);
        Dialog sent = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.str_reset_password_link_sent), ((TextView) sent.findViewById(R.id.dialog_msg)).getText().toString());
        sent.findViewById(R.id.btn_ok).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * logInAs writes a session for settings to clear. Confirming the dialog clears the login flag,
     * resets the user id to 0 and the access token to null, and finishes settings.
     */
    @Test
    public void logOutFromSettingsClearsTheUsersPreferences() throws Exception {
        logInAs(register());
        SettingsActivity settings = open(SettingsActivity.class);
        // The handler is called directly on the activity; the dialog it shows is then confirmed
        // through its button.
        settings.onLogoutClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_login).performClick();

        assertFalse(prefs.isLoggedIn(context));
        assertEquals(0, prefs.getUserId(context));
        assertEquals(null, prefs.getProfileKeyY(context));
        assertTrue(settings.isFinishing());
    }

    /**
     * Deletion completes asynchronously, so the test waits for the logout before checking that the
     * account left the store and the success toast appeared.
     */
    @Test
    public void deleteAccountRemovesItOnTheBackendAndLogsOut() throws Exception {
        logInAs(register());
        SettingsActivity settings = open(SettingsActivity.class);
        settings.onDeleteAccountClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();

        waitFor(() -> !prefs.isLoggedIn(context));
        assertFalse(backend.store().hasAccount(EMAIL));
        assertEquals(settings.getString(R.string.account_deleted_successfully), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The test walks the whole form: date, time, gender, marital status and city, then submit.
     * pickDate(1990, 2, 15) is stored here as "15-3-1990", day first with an unpadded month,
     * unlike the sign-up format.
     */
    @Test
    public void filledProfileShowsOnTheProfileScreen() throws Exception {
        logInAs(register());
        FillUserProfileActivity form = open(FillUserProfileActivity.class);
        View root = form.findViewById(android.R.id.content);
        form.onBirthDateClick();
        pickDate(1990, 2, 15);
        // reopened and dismissed, the picker keeps the picked month
        form.onBirthDateClick();
        ShadowDialog.getLatestDialog().dismiss();
        form.onBirthTimeClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picked time 7:05 later shows on the profile as "7:5", also unpadded.
        time.updateTime(7, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        ((android.widget.Spinner) form.findViewById(R.id.spGender)).setSelection(2);
        ((android.widget.Spinner) form.findViewById(R.id.spMarital)).setSelection(1);
        layout(root);
        form.openCitySelection();
        // The city screen is not run. Its started intent receives RESULT_OK with the city text and
        // geo id extras that the form reads.
        Intent city = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(city, Activity.RESULT_OK, new Intent()
                .putExtra("selected_city", "London, United Kingdom").putExtra("selected_city_geo_id", 2643743));
        form.submitProfile();

        waitFor(() -> prefs.isProfileIn(context));
        // Spinner position 2 is stored as gender 2, so the stored value equals the spinner index.
        assertEquals(2, prefs.getUserGender(context));
        assertEquals("15-3-1990", prefs.getUserProfileDob(context));

        UserProfileActivity profile = open(UserProfileActivity.class);
        ActivityUserProfileBinding shown = profileBinding(profile);
        assertEquals("Ann", shown.nameText.getText().toString());
        assertEquals(EMAIL, shown.emailText.getText().toString());
        assertEquals("15-3-1990", shown.dobEdit.getText().toString());
        assertEquals("7:5", shown.timeEdit.getText().toString());
        assertEquals("London, United Kingdom", shown.placeEdit.getText().toString());

        // edited and saved through UpdateUserProfie
        profile.enableEditing();
        layout(profile.findViewById(android.R.id.content));
        profile.openCitySelection();
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("selected_city", "Paris, France").putExtra("selected_city_geo_id", 2988507));
        // After saving, preferences hold the new city, and the place field is disabled again,
        // which shows that edit mode has ended.
        profile.saveProfile();
        waitFor(() -> profile.getString(R.string.update_profile_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Paris, France", prefs.getUserPlace(context));
        assertFalse(shown.placeEdit.isEnabled());
    }

    /**
     * The profile is written to the backend first with the session's token, so the screen has to
     * fetch it. The test waits for the city text, then expects the date as "1-2-1985" (day, month,
     * year) and gender 1 saved to preferences.
     */
    @Test
    public void profileScreenLoadsTheProfileStoredOnTheBackend() throws Exception {
        logInAs(register());
        UserProfileModel saved = new UserProfileModel();
        saved.setName("Ann");
        saved.setCountryId("Rome, Italy");
        saved.setBirthGeoId(3169070L);
        saved.setGender(1);
        saved.setMaritalStatus(2);
        saved.setDay(1);
        saved.setMonth(2);
        saved.setYear(1985);
        // execute runs synchronously, so the record exists before the screen opens.
        ApiClientFactory.createService("Bearer " + prefs.getProfileKeyY(context)).setUserProfile(saved).execute();

        UserProfileActivity profile = open(UserProfileActivity.class);
        waitFor(() -> "Rome, Italy".equals(profileBinding(profile).placeEdit.getText().toString()));
        assertEquals("1-2-1985", profileBinding(profile).dobEdit.getText().toString());
        assertEquals(1, prefs.getUserGender(context));
    }

    /**
     * Two orders are placed straight through the API, one per report kind. The list shows both on
     * its first tab, one pending order on tab 2, and one on tab 1 whose row opens the report
     * address.
     */
    @Test
    public void savedReportsListTheUsersOrdersByTab() throws Exception {
        logInAs(register());
        ApiService api = ApiClientFactory.createService("Bearer " + new HoroscopeJwtGenerator().buildSignedToken());
        api.getAstroTalkReport(new AstroTalkRequest(EMAIL, 7, false, 51.5, -0.1, "Ann", 3, 1990, 5, 0, 1, false, false, false, 15)).execute();
        // The birth chart request nests a Request with the same birth details in a different
        // argument order.
        api.getBirthChartReport(new FreeBirthChart(new Request(1990, EMAIL, 1, 7, false, 51.5, -0.1, false, 5, 3, "Ann", 0, false, false, 15),
                null, false, "", "", false)).execute();

        MonthReportSavedList list = open(MonthReportSavedList.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getItemCount());
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        assertEquals(1, rows.getAdapter().getItemCount());
        layout(list.findViewById(android.R.id.content));
        // The status text is the pending string with one leading space.
        assertEquals(" " + list.getString(R.string.str_pending), text(rows.getChildAt(0), R.id.tv_report_status));

        // an available report opens its URL
        tabs.getTabAt(1).select();
        assertEquals(1, rows.getAdapter().getItemCount());
        layout(list.findViewById(android.R.id.content));
        rows.getChildAt(0).findViewById(R.id.llMainView).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The expected address is the one the backend stored for the second order under this
        // email.
        assertEquals(backend.store().ordersFor(EMAIL).get(1).reportUrl, opened.getDataString());

        // offline, the list kept from the last load
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RecyclerView cached = open(MonthReportSavedList.class).findViewById(R.id.recyclerView);
        // With no active network, the reopened list still shows both orders, kept from the earlier
        // load.
        assertEquals(2, cached.getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------------------------------------

    private int register() throws Exception {
        // The request has empty client credentials, no order id and zero transaction values. The
        // birth date is month-day-year, the same form the sign-up test expects back.
        SignUpRequest request = new SignUpRequest("03-15-1990", EMAIL, "", "Ann", "", "", PASSWORD, PASSWORD, null, 0, 0);
        RV session = ApiClientFactory.createService("Bearer " + new HoroscopeJwtGenerator().buildSignedToken())
                .signUp(request).execute().body().getRegisterWithEmailResult().getRV();
        // The whole session is kept for logInAs; only the user id is returned.
        lastSession = session;
        return session.getUserId();
    }

    /**
     * register sets this and logInAs reads it, so in each test logInAs must come after a register
     * call.
     */
    private RV lastSession;

    /** Stores the session of the last registration the way the log-in screen does. */
    private void logInAs(int userId) {
        // The user id comes from the argument rather than lastSession; callers pass register's
        // return value, which is the same id.
        prefs.setLoggedIn(context, true);
        prefs.setProfileKeyY(context, lastSession.getAccessToken());
        prefs.setProfileKeyZ(context, lastSession.getRefreshToken());
        prefs.setUserId(context, userId);
        prefs.setUserName(context, lastSession.getUserName());
        prefs.setUserEmail(context, lastSession.getEmail());
    }

    /**
     * The helper only fills the fields and clicks; each caller waits for and checks the outcome
     * itself.
     */
    private LoginActivity logIn(String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_email, EMAIL);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_continue).performClick();
        return login;
    }

    private void fillSignUp(SignUpActivity form, String name, String email, String password, String confirm) {
        type(form, R.id.et_name, name);
        // Tapping the date field opens the picker, which pickDate then takes as the latest dialog.
        form.findViewById(R.id.et_dob).performClick();
        pickDate(1990, 2, 15);
        type(form, R.id.et_email, email);
        type(form, R.id.et_password, password);
        type(form, R.id.et_confirm_password, confirm);
    }

    /**
     * The month is zero-based, as DatePicker expects, so 2 means March.
     */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // The positive button commits the date to the screen's listener, and a short idle lets the
        // field update.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    private static ActivityUserProfileBinding profileBinding(UserProfileActivity profile) {
        // The inflated layout is the first child of the content frame, and DataBindingUtil returns
        // the binding attached to that view.
        return DataBindingUtil.getBinding(((ViewGroup) profile.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Log in → "Continue with Facebook" → Facebook's page accepts → back to the login screen. */
    private static LoginActivity continueWithFacebook() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // The Facebook button starts FacebookActivity for a result. handBack delivers that result
        // to the login screen, which then calls the backend.
        login.findViewById(R.id.fb_btn).performClick();
        Activity facebook = JobTestSupport.openForResult(login);
        assertEquals(FacebookActivity.class, facebook.getClass());
        JobTestSupport.handBack(login, facebook);
        return login;
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup drives create, start, postCreate, resume and visible, so the screen is fully shown
        // before the test touches it.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String nextScreen(Activity activity) {
        // This reads the next intent the activity started; if there is none, getComponent throws
        // and the test fails.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the screen's snackbar to show the message, then for it to go: the snackbar manager
     * holds a queued snackbar only weakly, so the next one is best shown on a free screen.
     */
    private static void showsSnackbar(Activity activity, int message) {
        View decor = activity.getWindow().getDecorView();
        // The snackbar text is looked up in the decor view each poll, because the snackbar is
        // attached only while it is showing.
        waitFor(() -> {
            TextView text = decor.findViewById(com.google.android.material.R.id.snackbar_text);
            return text != null && text.getText().toString().equals(activity.getString(message));
        });
        waitFor(() -> decor.findViewById(com.google.android.material.R.id.snackbar_text) == null);
    }

    private static void layout(View root) {
        // A fixed 1080x1920 pass makes RecyclerView create its rows before getChildAt reads them,
        // and gives the views a size before they are clicked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle(100);
    }
}
