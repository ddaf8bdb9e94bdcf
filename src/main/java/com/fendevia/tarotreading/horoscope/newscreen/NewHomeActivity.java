/*
 * Runs the home screen: it binds the navigation drawer and a five-card feature list, sends taps to
 * the reading, astrology, horoscope, numerology and info screens, and puts an interstitial ad
 * before some of them unless the user is ad-free or offline. onCreate wires views, the Play in-app
 * update manager and first-run prompts; onResume re-checks updates, music, login-dependent views
 * and the rate-us prompt; onStop and onDestroy cancel timers, dialogs and the update listener.
 * Update info goes from getAppUpdateInfo to onSuccess, then startUpdateFlowForResult, whose result
 * comes back to onActivityResult under request code 1234. Many handlers share the inherited
 * lastTimestamp as a tap debounce.
 */
package com.fendevia.tarotreading.horoscope.newscreen;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.TarotApp;
import com.fendevia.tarotreading.horoscope.adfree.AdfreeActivity;
import com.fendevia.tarotreading.horoscope.adfree.SubManageActivity;
import com.fendevia.tarotreading.horoscope.astrotalk.AstrologyActivity;
import com.fendevia.tarotreading.horoscope.binding.NewHomeBinding;
import com.fendevia.tarotreading.horoscope.callback.DialogListener;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.callback.RefreshListener;
import com.fendevia.tarotreading.horoscope.callback.ResultListener;
import com.fendevia.tarotreading.horoscope.horoscope.AllHorscopeActivity;
import com.fendevia.tarotreading.horoscope.mnumerology.DateFormatter;
import com.fendevia.tarotreading.horoscope.mnumerology.NumerologyActivity;
import com.fendevia.tarotreading.horoscope.models.FeatureModel;
import com.fendevia.tarotreading.horoscope.models.SetUserFeedbackRequest;
import com.fendevia.tarotreading.horoscope.moreapps.MoreApps;
import com.fendevia.tarotreading.horoscope.mtarot.BirthCalculatorActivity;
import com.fendevia.tarotreading.horoscope.newscreen.adapters.HomeFeatureAdapter;
import com.fendevia.tarotreading.horoscope.openad.AppOpenManager;
import com.fendevia.tarotreading.horoscope.pojo.GetUserModelMain;
import com.fendevia.tarotreading.horoscope.pojo.userfeedback.SetUserFeedbackResponse;
import com.fendevia.tarotreading.horoscope.screen.AboutUsActivity;
import com.fendevia.tarotreading.horoscope.screen.CardoftheDayActivity;
import com.fendevia.tarotreading.horoscope.screen.FillUserProfileActivity;
import com.fendevia.tarotreading.horoscope.screen.MonthReportSavedList;
import com.fendevia.tarotreading.horoscope.screen.SettingsActivity;
import com.fendevia.tarotreading.horoscope.screen.UserProfileActivity;
import com.fendevia.tarotreading.horoscope.tarot_single.TarotCardDescMainPage;
import com.fendevia.tarotreading.horoscope.userauthentication.LoginActivity;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.util.FontSizeUtils;
import com.fendevia.tarotreading.horoscope.util.RateUsDialog;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiResultCode;
import com.fendevia.tarotreading.horoscope.webretroservice.NetworkErrorType;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;

/**
 * Implements several callback interfaces so the activity itself can be handed out as the listener
 * for view clicks, drawer navigation, the popup menu, refresh, result, Play update info, install
 * state and dialog events. Several members it relies on are not declared here and so are inherited
 * from SubscriptionActivity. These include handler, lastTimestamp, token, userToken, screenWidth
 * and screenHeight, plus the music and slide-animation helpers.
 */
public class NewHomeActivity extends SubscriptionActivity implements View.OnClickListener,
        NavigationView.OnNavigationItemSelectedListener, PopupMenu.OnMenuItemClickListener, RefreshListener,
        ResultListener, OnSuccessListener<AppUpdateInfo>, InstallStateUpdatedListener, DialogListener {
    /**
     * Anchored to the profile image in bindViews; item clicks on it come back to onMenuItemClick.
     */
    private PopupMenu popup;
    /**
     * prefs9 serves most reads and writes and is reassigned to the shared instance in submitLogin.
     * sessionPrefs is a second wrapper created later in onCreate and used only to clear the
     * QUESTION entry.
     */
    private AppPreferences prefs9, sessionPrefs;
    private RateUsDialog shareHelper;
    private LinearLayout tarotDescLayout, tarotDetailLayout,
            numerologyDetailLayout;
    private TextView dailyTarotText;
    private AppUtil rateHelper;
    /**
     * Set to this in onCreate and again in onResume. Most helper, preference and intent calls go
     * through it, so it must be assigned before bindViews runs.
     */
    private Context context21;
    private RelativeLayout mainLayout, progressLayout;
    private Button loginButton;
    private DrawerLayout drawerLayout;
    private ScrollView navScrollView;
    private LinearLayout shareLayout, rateUsLayout, cardOfDayLayout, moreAppsLayout, privacyLayout, faqLayout,
            aboutAppLayout, astrologyDetailLayout, horoscopeNavLayout, contactUsLayout, saveReportLayout, userProfileLayout, adFreeBuyLayout, settingLayout;

    /**
     * fromBackstack comes from the backstack extra and suppresses the exit-ad preload.
     * updateDeclined blocks further update flows for this instance after a non-flexible flow is
     * cancelled. isFlexibleUpdate is true when the stored update mode equals 1. rateUsRequested
     * mirrors the rate_us extra.
     */
    private boolean fromBackstack, updateDeclined, isFlexibleUpdate, rateUsRequested;
    private LinearLayout hideOptionLayout;
    private FrameLayout menuIconLayout;
    private RelativeLayout simpleProgressLayout;
    private TextView financeTarotText, yesNoTarotText, trueLoveTarotText,
            successSpreadText, careerPathText, dashboardText, headlineText, birthTarotText, whatIThinkTarotText, potentialTarotText, situationTarotText, careerTarotText, loveTarotText, userNameText, userEmailText, manageSubText, userGreetingText;

    NewHomeBinding binding;
    /**
     * Shared by the close, thank-you and profile-setup dialogs; each show method overwrites it, so
     * only the most recent of them can be dismissed through this field, as onDestroy does.
     */
    private Dialog currentDialog;
    /**
     * Banner made visible while an update downloads and hidden again by showUpdateSnackbar once
     * the download has finished.
     */
    private LinearLayout updateDownloadingLayout;

    private ImageView userProfileImage;
    private View userProfileShadowView,savedReportShadowView;
    private RecyclerView featureRecyclerView;

    /**
     * Created in initAppUpdateManager, which also registers this activity as its install-state
     * listener; onDestroy unregisters it.
     */
    public AppUpdateManager appUpdateManager;

    private String logTag3 = NewHomeActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout through data binding; the drawer slide listener later reads
        // binding.homeContent, so this must come before bindViews.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_home);
        binding.setLifecycleOwner(this);

        context21 = this;

        rateHelper = new AppUtil(context21);
        // Static AppState flags let other screens see that the home screen has been created, shown
        // and loaded.
        AppState.homeCreated = true;
        prefs9 = new AppPreferences(context21);

        bindViews();

        AppState.homeShown = true;
        AppState.homeLoaded = true;

        // A stored mode of 1 selects the flexible branch in onSuccess and onActivityResult; any
        // other value leaves the field false.
        if (prefs9.getAppUpdateG(context21) == 1) {
            isFlexibleUpdate = true;
        }

        // The manager must exist before onResume asks for update info; onResume also skips the
        // check if it is still null.
        initAppUpdateManager();

        // set in app rate callback
        rateHelper.setCallback(this);

        // Must follow bindViews, because it attaches listeners to the views and popup that
        // bindViews looks up; readScreenMetrics then fills the inherited screen sizes that the
        // text-size step reads.
        registerClickListeners();
        readScreenMetrics();

        // text size set
        adjustTextSizes();

        // Shows the name and birth date dialog only to a logged-out user who has neither accepted
        // nor skipped it before.
        maybeShowProfileSetup();
        // Product lists load once per process, guarded by AppState.subscriptionsLoaded, and only
        // when online; any exception is printed and the screen carries on without them.
        try {
            // google play subscription
            if(!AppState.subscriptionsLoaded && AppUtil.isNetworkAvailable(context21)){
                loadSubscriptionSkus(this);
                loadInAppProducts(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        sessionPrefs = new AppPreferences(context21);

        // The toggle is given no toolbar; the menu icon opens the drawer through toggleDrawer
        // instead, and syncState aligns the toggle with the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView sideNavigationView = findViewById(R.id.nav_view);
        // onNavigationItemSelected only returns true, so drawer rows are handled through their own
        // click listeners in onClick.
        sideNavigationView.setNavigationItemSelectedListener(this);
        // close by default
        drawerLayout.closeDrawer(8388611);

        // Must come after rateHelper is created, since a rate_us extra opens the rating dialog at
        // once.
        handleIntentExtras(getIntent());

        try {
            logInstallEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A stored value of 1 enables the exit ad; when the activity was opened with the backstack
        // extra, the preload is skipped.
        int homeBackAds = AppPreferences.getInstance(context21).getFullPageHomeBackAdsOnOff(context21);

        // preload the exit ad unless opened with back stack
        if (!fromBackstack && homeBackAds == 1) {
            // Preloads an interstitial into TarotApp.appOpenAd so that onBackPressed can show it
            // before the close dialog.
            showExitInterstitial();
        }
    }

    /**
     * Called from onCreate and onNewIntent. rateUsRequested resets to false whenever the extra is
     * absent. fromBackstack keeps its previous value unless the extra is present, so a later
     * intent without it does not clear the flag.
     */
    private void handleIntentExtras(Intent handleIntent) {
        if (handleIntent != null && handleIntent.hasExtra("rate_us")) {
            rateUsRequested = handleIntent.getBooleanExtra("rate_us", false);
        } else {
            rateUsRequested = false;
        }

        if (handleIntent != null && handleIntent.hasExtra("backstack")) {
            fromBackstack = handleIntent.getBooleanExtra("backstack", false);
        }

        // show rate us when requested
        if (rateUsRequested) {
            // The argument 8 matches the one the drawer's rate-us row passes; maybeShowRateUs
            // passes the stored rateus_type instead.
            rateHelper.showRateUsDialog(AppPreferences.getInstance(context21), context21, 8);
        }
    }

    private void showExitInterstitial() {
        // Loads only when online, not ad-free and no ad is already held, so a second onCreate does
        // not replace an ad that is still waiting. The static TarotApp.appOpenAd is set on load
        // and cleared on failure.
        if (AppUtil.isNetworkAvailable(context21) && !AppPreferences.getInstance(context21).getDefaultSpBoolean("is_ad_free")
                && TarotApp.appOpenAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, getString(R.string.Interstitial_Exit), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError e) {
                    TarotApp.appOpenAd = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    TarotApp.appOpenAd = interstitialAd;
                }
            });
        }
    }

    /**
     * Full-screen, non-cancellable exit prompt. Yes quits the app, the cancel icon only closes the
     * dialog, and No closes it and then opens MoreApps. The dialog is shown only while the
     * activity is not finishing, so no window is attached to an activity that is going away.
     */
    public void showAppCloseDialog() {
        currentDialog = new Dialog(context21);
        // The window feature is requested before setContentView, which the platform requires for
        // window features.
        currentDialog.requestWindowFeature(1);
        if (currentDialog.getWindow() != null)
            currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        currentDialog.setContentView(R.layout.app_close_dialog);
        currentDialog.setCancelable(false);
        currentDialog.setCanceledOnTouchOutside(false);
        // A match-parent window with centre gravity lets the dialog layout cover the whole screen.
        currentDialog.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
        currentDialog.getWindow().setGravity(Gravity.CENTER);

        currentDialog.findViewById(R.id.btn_yes).setOnClickListener(this::exitApp);
        currentDialog.findViewById(R.id.dialog_iv_cancel).setOnClickListener(this::dismissAppCloseDialog);
        currentDialog.findViewById(R.id.btn_no).setOnClickListener(this::openMoreAppsFromDialog);
        if (!isFinishing()) {
            if (!currentDialog.isShowing())
                currentDialog.show();
        }
    }

    /**
     * Marks the app as not running before finishing every activity in the task and killing the
     * process; the preference write must come first because nothing here runs after killProcess.
     */
    private void exitApp(View view) {
        currentDialog.dismiss();
        AppPreferences.getInstance(context21).setDefaultSpBoolean(AppPreferences.IS_APP_RUNNING, false);
        finishAffinity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void dismissAppCloseDialog(View view) {
        currentDialog.dismiss();
    }

    /**
     * The dialog is dismissed before the debounce check, so a tap within 2 seconds of another
     * debounced action closes the dialog without opening MoreApps. Example: with lastTimestamp at
     * 10,000 ms, a tap at 11,200 ms gives 1,200 < 2,000 and returns.
     */
    private void openMoreAppsFromDialog(View view) {
        currentDialog.dismiss();
        if (SystemClock.elapsedRealtime() - lastTimestamp < 2000) {
            return;
        }
        lastTimestamp = SystemClock.elapsedRealtime();

        // Offline, only a toast appears; unlike the drawer's more-apps row, no cached App_Response
        // is consulted here.
        if (AppUtil.isNetworkAvailable(context21)) {
            Intent moreAppIntent = new Intent(this, MoreApps.class);
            startActivity(moreAppIntent);
            slideInFromRight();
        } else {
            Toast.makeText(context21, context21.getString(R.string.noConnectionError), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shown by handleFeedbackResult after the server accepts a feedback request; its only button
     * goes through dismissFeedbackThanks.
     */
    public void showFeedbackThankYou() {
        currentDialog = new Dialog(context21);
        currentDialog.requestWindowFeature(1);
        if (currentDialog.getWindow() != null) {
            currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        currentDialog.setContentView(R.layout.feedback_thankyou);
        currentDialog.setCancelable(false);
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
        currentDialog.getWindow().setGravity(Gravity.CENTER);

        currentDialog.findViewById(R.id.btn_oks).setOnClickListener(this::dismissFeedbackThanks);
        if (!currentDialog.isShowing()) currentDialog.show();
    }

    private void dismissFeedbackThanks(View view) {
        // Uses a 3-second window on the shared lastTimestamp. If another debounced tap happened
        // less than 3 seconds ago, this OK tap is ignored and must be repeated; a tap that passes
        // restarts the window.
        if (SystemClock.elapsedRealtime() - lastTimestamp < 3000) {
            return;
        }
        lastTimestamp = SystemClock.elapsedRealtime();

        currentDialog.dismiss();
    }

    /**
     * Asks a new user for a name and a birth date. Start validates and saves both, tapping the
     * date field opens showDatePicker, and Skip records that choice so the dialog is not offered
     * again.
     */
    public void showProfileSetupDialog() {
        currentDialog = new Dialog(context21);
        currentDialog.requestWindowFeature(1);
        if (currentDialog.getWindow() != null)
            currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        currentDialog.setContentView(R.layout.new_dialog_you_self);
        currentDialog.setCancelable(false);
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
        currentDialog.getWindow().setGravity(Gravity.CENTER);
        // Both fields are captured by the listeners below, which read their text at click time,
        // not at setup.
        AppCompatEditText nameEt = currentDialog.findViewById(R.id.edName);
        AppCompatEditText dobEt = currentDialog.findViewById(R.id.etDob);

        currentDialog.findViewById(R.id.txtStart).setOnClickListener(view -> onSaveProfileClick(nameEt, dobEt, view));

        dobEt.setOnClickListener(v -> onDobFieldClick(dobEt, v));

        currentDialog.findViewById(R.id.txtSkip).setOnClickListener(this::onSkipProfileClick);

        if (!isFinishing()) {
            if (!currentDialog.isShowing()) currentDialog.show();
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty name, whitespace-only name, then
     * empty date. Example: a name of three spaces passes TextUtils.isEmpty but trims to length 0,
     * so the valid-name toast appears. The saved name is the untrimmed text.
     */
    private void onSaveProfileClick(AppCompatEditText nameEt, AppCompatEditText dobEt, View v) {
        if (TextUtils.isEmpty(nameEt.getText().toString())) {
            showToast(context21.getString(R.string.str_please_enter_name));
        } else if (nameEt.getText().toString().trim().length() <= 0) {
            showToast(context21.getString(R.string.str_please_enter_valid_name));
        } else if (TextUtils.isEmpty(dobEt.getText().toString())) {
            showToast(context21.getString(R.string.str_please_choose_dob));
        } else {
            AppPreferences.getInstance(context21).setUserName(context21, nameEt.getText().toString());
            // The same date string goes to both the user dob and profile dob entries, in the
            // format that showDatePicker writes into the field.
            AppPreferences.getInstance(context21).setUserDob(context21, dobEt.getText().toString());
            AppPreferences.getInstance(context21).setUserProfileDob(context21, dobEt.getText().toString());
            // Setting isUserInfoAccept keeps maybeShowProfileSetup from showing this dialog on
            // later launches.
            AppPreferences.getInstance(context21).setDefaultSpBoolean(AppPreferences.isUserInfoAccept, true);

            // Updates the greeting straight away, before refreshUserHeader next runs in onResume.
            userGreetingText.setText(nameEt.getText().toString());
            currentDialog.dismiss();
        }
    }

    private void onDobFieldClick(AppCompatEditText dobEt, View v) {
        showDatePicker(dobEt);
    }

    /**
     * Opens a spinner-style picker that starts on today and is limited to the range from 1 January
     * 1900 to the current moment. The chosen day is written back into the field as text formatted
     * with AppUtil.dateFormat.
     */
    private void showDatePicker(AppCompatEditText dobEt) {
        Calendar today = Calendar.getInstance();
        int day = today.get(Calendar.DAY_OF_MONTH);
        int month = today.get(Calendar.MONTH);
        int year = today.get(Calendar.YEAR);

        // Only the date fields change, so the minimum keeps the current time of day on 1 January
        // 1900.
        Calendar minDate = Calendar.getInstance();
        minDate.set(Calendar.YEAR, 1900);
        minDate.set(Calendar.MONTH, 0);
        minDate.set(Calendar.DAY_OF_MONTH, 1);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context21, 3,
                (DatePicker picker, int selectedYear, int selectedMonth, int selectedDay) -> {
                    // A fresh Calendar keeps the current time of day; only year, zero-based month
                    // and day come from the picker before the value is formatted.
                    Calendar selected = Calendar.getInstance();
                    selected.set(Calendar.YEAR, selectedYear);
                    selected.set(Calendar.MONTH, selectedMonth);
                    selected.set(Calendar.DAY_OF_MONTH, selectedDay);
                    dobEt.setText(DateFormatter.formatDate(selected.getTimeInMillis(), AppUtil.dateFormat));
                }, year, month, day);
        datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());

        // Each set call writes back the field's own current value, so the maximum equals the
        // current instant and future dates cannot be chosen.
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(Calendar.YEAR, maxDate.get(Calendar.YEAR));
        maxDate.set(Calendar.MONTH, maxDate.get(Calendar.MONTH));
        maxDate.set(Calendar.DAY_OF_MONTH, maxDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        datePickerDialog.getDatePicker().setSpinnersShown(true);
        datePickerDialog.show();
    }

    /**
     * Stores isUserInfoSkip, the second flag maybeShowProfileSetup checks, then closes the dialog.
     */
    private void onSkipProfileClick(View v) {
        AppPreferences.getInstance(context21).setDefaultSpBoolean(AppPreferences.isUserInfoSkip, true);
        currentDialog.dismiss();
    }

    /**
     * Forwards status, email and phone number into submitLogin, which sends them as a user
     * feedback request; any exception while building the call is printed and dropped.
     */
    @Override
    public void onResultSelected(int status, String email, String phonenumber) {
        try {
            submitLogin(status, email, phonenumber, userToken, "YOUR_APP_ID", "YOUR_APP_SECRET");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStateUpdate(InstallState installState) {
        if (installState.installStatus() == 11) {
            // update downloaded, prompt to install
            showUpdateSnackbar();
        } else if (installState.installStatus() == 2) {
            // update downloading

            if (updateDownloadingLayout.getVisibility() == View.VISIBLE) {
                // Once the banner is already visible, repeated downloading events only log.
                Log.e(logTag3, "in-app-update onStateUpdate DOWNLOADING > ");
            } else {
                updateDownloadingLayout.setVisibility(View.VISIBLE);
            }
        } else if (installState.installStatus() == 3) {
            // update installing
            Log.e(logTag3, "in-app-update onStateUpdate > ");

            // isAppUpdate is already stored when installing starts, which stops later resume
            // checks.
            AppPreferences.getInstance(context21).setDefaultSpBoolean(AppPreferences.isAppUpdate, true);
        }
    }

    /**
     * Hides the download banner and shows a snackbar on mainLayout whose action calls
     * installUpdate. It is reached from both onStateUpdate and onSuccess, so an update already
     * downloaded in an earlier session is offered again on resume.
     */
    private void showUpdateSnackbar() {
        updateDownloadingLayout.setVisibility(View.GONE);
        Snackbar snackbar = Snackbar.make(mainLayout, getString(R.string.update_msg), -2);
        snackbar.setAction(getString(R.string.install_now), this::installUpdate);
        snackbar.setActionTextColor(getResources().getColor(R.color.yellow_color));
        snackbar.show();
    }

    private void installUpdate(View view) {
        // completeUpdate asks Play to install the update that has already been downloaded.
        appUpdateManager.completeUpdate();
    }

    @Override
    public void onSuccess(AppUpdateInfo update) {
        if (update.installStatus() == 11) {
            // flexible update downloaded, ask the user to install it
            showUpdateSnackbar();
        } else if (update.updateAvailability() == 2) {// update is available for download

            if (isFlexibleUpdate) {
                if (update.isUpdateTypeAllowed(1) && !updateDeclined) {
                    startUpdateInBackground(update, 1);
                }

            } else {
                if (update.isUpdateTypeAllowed(0) && !updateDeclined) {
                    startUpdateInBackground(update, 0);
                }
            }
        }
    }

    /**
     * Starts the flow on a new Thread rather than the calling thread; each call creates its own
     * thread.
     */
    private void startUpdateInBackground(AppUpdateInfo update, int updateType) {
        Thread updateThread = new Thread(() -> startAppUpdate(update, updateType, NewHomeActivity.this));
        updateThread.start();
    }

    /**
     * Request code 1234 must match the check in onActivityResult; a SendIntentException is printed
     * and no flow starts.
     */
    private void startAppUpdate(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity frontActivity) {
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateType, frontActivity, 1234);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1234) {
            if (resultCode != RESULT_OK) {
                if (isFlexibleUpdate) {
                    updateDeclined = false;
                    appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::onSuccess);
                } else {
                    updateDeclined = true;
                }

            } else
            {
                // A successful flow sets isAppUpdate. From then on onResume skips every
                // update check, because nothing here resets that flag.
                AppPreferences.getInstance(context21).setDefaultSpBoolean(AppPreferences.isAppUpdate, true);
            }

        }
    }

    /**
     * Required by an implemented callback interface; nothing happens here.
     */
    @Override
    public void onError() {

    }


    /**
     * Required by an implemented callback interface; nothing happens here.
     */
    @Override
    public void onLoad() {

    }

    /**
     * Central click handler for the home cards and drawer rows, dispatched by view id. Several
     * branches debounce on the inherited lastTimestamp with a 2-second window, so a tap on any of
     * them blocks the others for that time; the reading-type rows get the same debounce through
     * openReadingType.
     */
    @Override
    public void onClick(View view) {
        // Tarot and astrology cards open at once, with no debounce and no network check.
        if (view.getId() == R.id.detail_tarot) {
            Intent tarotIntent = new Intent(context21, ReadingMainActivity.class);
            startActivity(tarotIntent);

            slideInFromRight();
        } else if (view.getId() == R.id.ll_detail_astrology) {
            Intent astrologyIntent = new Intent(context21, AstrologyActivity.class);
            startActivity(astrologyIntent);

            slideInFromRight();
        } else if (view.getId() == R.id.save_report_tarot) {
            // Saved reports need a connection; offline only a toast is shown.
            if (!AppUtil.isNetworkAvailable(context21)) {
                Toast.makeText(context21, context21.getString(R.string.noConnectionError), Toast.LENGTH_SHORT).show();
            } else {
                Intent saveTarotIntent = new Intent(context21, MonthReportSavedList.class);
                startActivity(saveTarotIntent);
                slideInFromRight();
            }
        } else if (view.getId() == R.id.detail_numerology) {
            if (SystemClock.elapsedRealtime() - lastTimestamp < 2000) {
                return;
            }
            lastTimestamp = SystemClock.elapsedRealtime();

            AppUtil.logEvent2(context21, "tla_navi_numerology");

            Intent mintent = new Intent(context21, NumerologyActivity.class);
            startActivity(mintent);
            slideInFromRight();
            closeDrawerAndHideOption();
        } else if (view.getId() == R.id.about_app) {
            if (SystemClock.elapsedRealtime() - lastTimestamp < 2000) {
                return;
            }
            lastTimestamp = SystemClock.elapsedRealtime();

            Intent aboutIntent = new Intent(this, AboutUsActivity.class);
            startActivity(aboutIntent);
            slideInFromRight();
            closeDrawerAndHideOption();
        } else if (view.getId() == R.id.nav_tarot_dayli) {
            AppUtil.logEvent2(context21, "TLA_Navi_Daily_Tarot_btn");
            // Daily tarot passes reading type 1. The other reading rows below pass 2, 4, 5, 6, 8,
            // 9, 10, 11, 12 and 13, and no row here passes 3 or 7.
            openReadingType(1);
        } else if (view.getId() == R.id.nav_tarot_yes_no) {
            AppUtil.logEvent2(context21, "TLA_Navi_YesNo_Tarot_btn");
            openReadingType(2);
        } else if (view.getId() == R.id.card_oftheday) {
            AppUtil.logEvent2(context21, "TLA_Navi_Card_Of_Day_btn");

            // showCardOfDayAd applies its own 3-second debounce, then chooses between the ad path
            // and opening the screen directly.
            showCardOfDayAd();
            closeDrawerAndHideOption();
        } else if (view.getId() == R.id.nav_tarot_love) {
            AppUtil.logEvent2(context21, "TLA_Navi_Love_tarot_btn");
            openReadingType(4);
        } else if (view.getId() == R.id.nav_tarot_carrier) {
            AppUtil.logEvent2(context21, "TLA_Navi_Career_Tarot_btn");
            openReadingType(5);

        } else if (view.getId() == R.id.nav_tarot_finance) {
            AppUtil.logEvent2(context21, "TLA_Navi_Finance_Tarot_btn");
            openReadingType(6);

        } else if (view.getId() == R.id.nav_birth_tarot) {
            if (SystemClock.elapsedRealtime() - lastTimestamp < 2000) {
                return;
            }
            lastTimestamp = SystemClock.elapsedRealtime();

            AppUtil.logEvent2(context21, "TLA_Navi_Birth_Tarot_btn");

            Intent birthIntent = new Intent(context21, BirthCalculatorActivity.class);
            startActivity(birthIntent);
            slideInFromRight();
        } else if (view.getId() == R.id.nav_abc_tarot) {
            AppUtil.logEvent2(context21, "TLA_Navi_WhatIThink_btn");

            openReadingType(8);

        } else if (view.getId() == R.id.nav_yyy_tarot) {
            AppUtil.logEvent2(context21, "TLA_Navi_YouYourPotential_btn");
            openReadingType(10);

        } else if (view.getId() == R.id.nav_sao_tarot) {
            AppUtil.logEvent2(context21, "TLA_Navi_SituationAction_btn");
            openReadingType(9);

        } else if (view.getId() == R.id.nav_tarot_true_love) {

            AppUtil.logEvent2(context21, "TLA_Navi_True_Love_Spread_btn");
            openReadingType(11);


        } else if (view.getId() == R.id.nav_career_path) {
            AppUtil.logEvent2(context21, "TLA_Navi_Career_Spread_btn");
            openReadingType(12);
        } else if (view.getId() == R.id.nav_success_spread) {
            AppUtil.logEvent2(context21, "TLA_Navi_Success_Spread_btn");
            openReadingType(13);
        } else if (view.getId() == R.id.tarot_app_desc) {
            if (SystemClock.elapsedRealtime() - lastTimestamp < 2000) {
                return;
            }

            lastTimestamp = SystemClock.elapsedRealtime();
            AppUtil.logEvent2(context21, "tla_navi_learn_tarot");

            // Shows a progress message, then showLearnAd opens the lesson screen once the ad is
            // closed or fails to load; ad-free or offline users go straight there.
            if (AppUtil.isNetworkAvailable(context21) && !AppPreferences.getInstance(context21).getDefaultSpBoolean("is_ad_free")) {
                AppUtil.showSimpleProgress(context21, getString(R.string.please_wait_ad_fetching));
                showLearnAd();
            } else {
                Intent mIntent = new Intent(NewHomeActivity.this, TarotCardDescMainPage.class);
                startActivity(mIntent);
                slideInFromRight();
            }
            closeDrawerAndHideOption();
        } else if (view.getId() == R.id.privacy_app) {
            if (SystemClock.elapsedRealtime() - lastTimestamp < 2000) {
                return;
            }
            lastTimestamp = SystemClock.elapsedRealtime();
            if (!AppUtil.isNetworkAvailable(context21)) {
                Toast.makeText(context21, "" + getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            } else {
                // The policy page opens in whichever app handles ACTION_VIEW for the link.
                Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
                privacyIntent.setData(Uri.parse("https://www.app-vendor.example/privacy-policy/"));
                startActivity(privacyIntent);
            }
            closeDrawerAndHideOption();
        } else if (view.getId() == R.id.more_app) {
            Intent intent;
            // More apps opens when online, or offline when a cached App_Response string exists;
            // the toast appears only when neither is true.
            if (AppUtil.isNetworkAvailable(context21)) {
                intent = new Intent(context21, MoreApps.class);
                startActivity(intent);
                slideInFromRight();
            } else if (prefs9.getDefaultSpString("App_Response") != null) {
                intent = new Intent(context21, MoreApps.class);
                startActivity(intent);
                slideInFromRight();
            } else {
                Toast.makeText(this.context21, getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            }
            closeDrawerAndHideOption();
        } else if (view.getId() == R.id.faq) {
            if (SystemClock.elapsedRealtime() - lastTimestamp < 2000) {
                return;
            }
            lastTimestamp = SystemClock.elapsedRealtime();
            if (!AppUtil.isNetworkAvailable(context21)) {
                Toast.makeText(context21, "" + getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            } else {
                Intent faqIntent = new Intent(Intent.ACTION_VIEW);
                faqIntent.setData(Uri.parse("https://www.app-vendor.example/faq/"));
                startActivity(faqIntent);
            }
            closeDrawerAndHideOption();
        } else if (view.getId() == R.id.share) {
            // shareHelper is the RateUsDialog built in bindViews.
            shareHelper.share();
        } else if (view.getId() == R.id.rateus) {
            rateHelper.showRateUsDialog(AppPreferences.getInstance(context21), context21, 8);
            toggleDrawer();
        } else if (view.getId() == R.id.ic_menu) {
            toggleDrawer();
        } else if (view.getId() == R.id.txtDashboard) {
            // nothing to do

        } else if (view.getId() == R.id.llNaviHoroscope) {
            if (SystemClock.elapsedRealtime() - lastTimestamp < 2000)
                return;

            lastTimestamp = SystemClock.elapsedRealtime();
            // Same ad gate as learn tarot; route 1 tells showHoroscopeAd to open the horoscope
            // list afterwards.
            if (AppUtil.isNetworkAvailable(context21) && !AppPreferences.getInstance(context21).getDefaultSpBoolean("is_ad_free")) {
                AppUtil.showSimpleProgress(context21, getString(R.string.please_wait_ad_fetching));

                // ads interstitial show
                showHoroscopeAd(1);
            } else {
                openHoroscope();
            }
            closeDrawerAndHideOption();
        } else if (view.getId() == R.id.llContactUs) {
            openContactUs();
        } else if (view.getId() == R.id.login_btn) {
            Intent loginIntent;
            // A logged-in user gets a logout confirmation; otherwise LoginActivity starts with
            // AppState.returnToReading set to false.
            if(AppPreferences.getInstance(context21).isLoggedIn(context21)) {
                showLogoutDialog();
            }
            else {
                loginIntent = new Intent(context21, LoginActivity.class);
                AppState.returnToReading = false;
                startActivity(loginIntent);
            }
            closeDrawerAndHideOption();
        } else if (view.getId() == R.id.txtUserName || view.getId() == R.id.txtUserEmail || view.getId() == R.id.nav_userProfile || view.getId() == R.id.iv_user_profile) {
            Intent userProfileIntent;
            if (!AppPreferences.getInstance(context21).isProfileIn(context21)) {
                AppState.returnToReading = false;
                AppState.profileFromHome = true;
                context21.startActivity(new Intent(context21, FillUserProfileActivity.class));
            } else {
                userProfileIntent = new Intent(context21, UserProfileActivity.class);
                startActivity(userProfileIntent);
            }
            closeDrawerAndHideOption();
        } else if (view.getId() == R.id.llADFreeBuy) {
            // Ad-free users open subscription management with click_sub 0; others open the
            // purchase screen with IS_ADFREE_COMING_FROM_NAV set.
            startActivity(AppPreferences.getInstance(context21).getDefaultSpBoolean("is_ad_free")
                    ? new Intent(getApplicationContext(), SubManageActivity.class).putExtra("click_sub", 0)
                    : new Intent(getApplicationContext(), AdfreeActivity.class).putExtra("IS_ADFREE_COMING_FROM_NAV", true));
            closeDrawerAndHideOption();
        }
        else if(view.getId() == R.id.llSetting){
            Intent mIntent = new Intent(context21, SettingsActivity.class);
            startActivity(mIntent);
            slideInFromRight();
            closeDrawerAndHideOption();
        }
    }

    /**
     * Sends a one-time install event through the Facebook SDK logger, carrying the inherited
     * userToken, the formatted current time and a fixed version string. FACEBOOK_CUSTOM_EVENT_SEND
     * is written only after logEvent returns, so an exception before then leaves it false and the
     * event is tried again on the next onCreate.
     */
    private void logInstallEvent() {
        try {
            if (!prefs9.getDefaultSpBoolean("FACEBOOK_CUSTOM_EVENT_SEND")) {
                AppEventsLogger logger = AppEventsLogger.newLogger(this);
                Bundle installBundle = new Bundle();
                installBundle.putString("AppInstall", "InstallEvent");
                installBundle.putString("DeviceId", userToken);
                installBundle.putString("InstallDate", "" + AppUtil.formatDate(System.currentTimeMillis()));
                installBundle.putString("AppVersion", "1.7");

                logger.logEvent("App Install Android", installBundle);
                prefs9.setDefaultSpBoolean("FACEBOOK_CUSTOM_EVENT_SEND", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the contact link from a string resource when online, then dismisses whatever
     * currentDialog holds; offline it shows a toast and leaves any dialog open.
     */
    private void openContactUs() {
        if (AppUtil.isNetworkAvailable(context21)) {
            Intent contact = new Intent(Intent.ACTION_VIEW);
            contact.setData(Uri.parse(context21.getString(R.string.contact_us_link)));

            startActivity(contact);

            try {
                if (currentDialog != null) currentDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(context21.getResources().getString(R.string.internet_con_toast_msg));

        }
    }

    /**
     * Debounces with a 3-second window, then either loads an interstitial with route 2 or, for
     * ad-free or offline users, opens the card of the day screen directly.
     */
    public void showCardOfDayAd() {
        if (SystemClock.elapsedRealtime() - lastTimestamp < 3000)
            return;
        lastTimestamp = SystemClock.elapsedRealtime();
        if (AppUtil.isNetworkAvailable(context21) && !AppPreferences.getInstance(context21).getDefaultSpBoolean("is_ad_free")) {
            AppUtil.showSimpleProgress(context21, getString(R.string.please_wait_ad_fetching));
            // ad show then open
            showHoroscopeAd(2);
        } else openCardOfDay();
    }

    /**
     * routePoint picks the destination after the ad: 1 opens the horoscope list and any other
     * value opens card of the day. If loading fails, the progress message is dismissed and the
     * destination opens at once, so the user is not left waiting on the progress.
     */
    private void showHoroscopeAd(int routePoint) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context21, getString(R.string.Interstitial_horo), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError e) {
                // Handle the error
                AppUtil.dismissProgress();
                // start activity
                if (routePoint == 1) {
                    openHoroscope();
                } else {
                    openCardOfDay();
                }
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The same route value is passed on, and showReadingInterstitial dismisses the
                // progress before showing the ad.
                showReadingInterstitial(interstitialAd, routePoint);
            }
        });
    }

    /**
     * Same pattern as showHoroscopeAd with a separate ad unit and a single destination, the tarot
     * card lesson screen, which opens directly if loading fails.
     */
    private void showLearnAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context21, getString(R.string.Interstitial_learn), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError e) {
                // Handle the error
                AppUtil.dismissProgress();
                // start activity
                startActivity(new Intent(NewHomeActivity.this, TarotCardDescMainPage.class));
                slideInFromRight();
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                showLearnInterstitial(interstitialAd);
            }
        });
    }

    /**
     * The content callback is set before show so that dismissal is caught. Music is paused just
     * before the ad and resumed on dismissal, and the lesson screen opens after it.
     */
    private void showLearnInterstitial(InterstitialAd interstitialAd) {
        AppUtil.dismissProgress();

        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                resumeAppMusic();

                // Called when fullscreen content is dismissed.
                startActivity(new Intent(NewHomeActivity.this, TarotCardDescMainPage.class));
                slideInFromRight();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
            }
        });

        if (interstitialAd != null) {
            pauseAppMusic();
            interstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Shows a loaded interstitial. On dismissal it resumes music and opens the destination chosen
     * by routeServe, using the same rule as showHoroscopeAd: 1 means horoscope, anything else
     * means card of the day.
     */
    private void showReadingInterstitial(InterstitialAd interstitialAd, int routeServe) {
        AppUtil.dismissProgress();

        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                resumeAppMusic();
                // Called when fullscreen content is dismissed.
                if (routeServe == 1) {
                    openHoroscope();
                } else {
                    openCardOfDay();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
            }
        });

        if (interstitialAd != null) {
            pauseAppMusic();
            interstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * The event is logged here, so both the ad path and the direct path report each opening once.
     */
    private void openHoroscope() {
        AppUtil.logEvent2(context21, "tla_navi_horoscope");
        Intent horoscopeIntent = new Intent(context21, AllHorscopeActivity.class);
        startActivity(horoscopeIntent);
        slideInFromRight();
    }

    /**
     * After starting the screen it also hides progressLayout.
     */
    private void openCardOfDay() {
        startActivity(new Intent(context21, CardoftheDayActivity.class));
        slideInFromRight();
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Only attaches callbacks to the exit ad held in TarotApp.appOpenAd; the caller must check
     * that it is non-null and call show afterwards, as onBackPressed does. Showing clears the
     * static field so the same ad is not reused, and dismissal resumes music and opens the close
     * dialog.
     */
    public void showAstroRewardedAdFromChat() {
        TarotApp.appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                resumeAppMusic();

                showAppCloseDialog();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                TarotApp.appOpenAd = null;
            }
        });
    }

    /**
     * RefreshListener callback: clears both progress indicators and opens card of the day,
     * printing any exception instead of passing it on.
     */
    @Override
    public void onRefresh() {
        try {
            hideProgressDialog();
            if (progressLayout.getVisibility() == View.VISIBLE) progressLayout.setVisibility(View.GONE);

            Intent cardIntent = new Intent(this, CardoftheDayActivity.class);
            startActivity(cardIntent);
            slideInFromRight();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true without acting on the item.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return true;
    }

    /**
     * Back works through layers in order. An open drawer closes. A visible progressLayout is
     * hidden and stops there. Otherwise offer_url_server is cleared and the exit flow starts,
     * showing the preloaded exit ad first when one exists; its dismissal then opens the close
     * dialog.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(8388611)) drawerLayout.closeDrawer(8388611);
        else {
            if (progressLayout.getVisibility() == View.VISIBLE) {
                progressLayout.setVisibility(View.GONE);
                return;
            }

            prefs9.setDefaultSpString("offer_url_server", "");

            if (TarotApp.appOpenAd != null) {
                // ad show app close dialog
                showAstroRewardedAdFromChat();
                // Music pauses before the ad; the dismissal callback attached just above resumes
                // it.
                pauseAppMusic();
                TarotApp.appOpenAd.show(this);
            } else {
                showAppCloseDialog();
            }
        }
    }

    /**
     * When an intent is delivered to this existing instance, its extras are parsed again, so a
     * rate_us extra can still open the rating dialog.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntentExtras(intent);
    }

    /**
     * Registers this activity as the InstallStateUpdatedListener; onDestroy removes it.
     */
    private void initAppUpdateManager() {
        appUpdateManager = AppUpdateManagerFactory.create(context21);
        appUpdateManager.registerListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        context21 = this;

        AppState.homeResumed = true;
        AppState.readingType = 0;
        MonthReportSavedList.selectedTab = 0;

        // Update info is requested on every resume until isAppUpdate is stored. The result
        // arrives in onSuccess.
        if(appUpdateManager != null && !AppPreferences.getInstance(this).getDefaultSpBoolean(AppPreferences.isAppUpdate)) {
            logInfoMessage(logTag3, "in_app_update > ", "checkDataInResume > ");
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::onSuccess);
        }

        // AppState.remoteConfigLoaded keeps remote config from being initialised on every resume.
        if(!AppState.remoteConfigLoaded)
            initRemoteConfig(context21);

        showWaitThenCheckMusic();

        // check if profile available then refresh
        refreshUserHeader();
        // ad free top bar update
        updateAdFreeLabel();

        // Saved reports appear only for logged-in users, and the shadow divider follows the same
        // rule.
        saveReportLayout.setVisibility(AppPreferences.getInstance(context21).isLoggedIn(context21) ? View.VISIBLE : View.GONE);
        savedReportShadowView.setVisibility(AppPreferences.getInstance(context21).isLoggedIn(context21) ? View.VISIBLE : View.GONE);

        if (navScrollView != null) navScrollView.fullScroll(View.FOCUS_UP);

        try {
            AppPreferences.getInstance(context21).setLangCode("en");
        } catch (Exception e) {
            e.printStackTrace();
        }

        sessionPrefs.setDefaultSpString("QUESTION", "");

        try {
            // check and show
            maybeShowRateUs();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The delayed hide is posted on the inherited handler, whose pending callbacks onStop
        // removes, so it does not fire after the screen has stopped.
        handler.postDelayed(this::hideProgress, 800);
    }

    /**
     * Shows a please-wait message and checks music 800 ms later on a new main-thread Handler. That
     * Handler is not the one onStop clears, so the check can still run after the screen stops.
     */
    private void showWaitThenCheckMusic() {
        AppUtil.showSimpleProgress(context21, getString(R.string.please_wait));
        new Handler(getMainLooper()).postDelayed(this::checkBackgroundMusic, 800);
    }

    /**
     * Music runs only when the background-sound setting is on and AppState.musicEnabled is true.
     * An existing player that is not playing is resumed, a missing one is started, and one already
     * playing is left alone. The progress message is dismissed whether or not music runs.
     */
    private void checkBackgroundMusic() {
        logDebugMessage(logTag3, "App Music calling", "");
        if (prefs9.getDefaultSpBoolean(AppPreferences.bgSoundSetting) && AppState.musicEnabled) {
            try {
            if(AppOpenManager.mediaPlayer != null) {
                if(!AppOpenManager.mediaPlayer.isPlaying())
                    resumeAppMusic();
                else
                    logDebugMessage(logTag3, "App Music calling check else", "");
            }
            else
                playAppMusic();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }

        AppUtil.dismissProgress();
    }

    /**
     * Rebuilds the header for the current login state. When logged in, the profile rows and image
     * show, name and email are filled, and the server profile is fetched once per process if
     * online and a profile exists. When logged out, profile views hide and the greeting uses the
     * guest string unless a locally saved name exists.
     */
    private void refreshUserHeader() {
        if (AppPreferences.getInstance(context21).isLoggedIn(context21)) {
            userProfileLayout.setVisibility(View.VISIBLE);
            userProfileShadowView.setVisibility(View.VISIBLE);
            userProfileImage.setVisibility(View.VISIBLE);
            if (AppPreferences.getInstance(context21).getUserName(context21) != null) {
                String uName = prefs9.getUserName(context21);
                // Capitalises only the first character, for example anna becomes Anna; the name
                // must be non-empty, because charAt(0) needs one character.
                String prepareName = uName.toUpperCase().charAt(0) + uName.substring(1, uName.length());
                userNameText.setText(prepareName);
                userGreetingText.setText(prepareName);
                userEmailText.setText(AppPreferences.getInstance(context21).getUserEmail(context21));
            }
            if (AppUtil.isNetworkAvailable(context21)) {
                if (AppPreferences.getInstance(context21).isProfileIn(context21)) {
                    // saveUserProfile sets AppState.profileFetched after a successful response, so
                    // later resumes skip this request.
                    if (!AppState.profileFetched) {
                        fetchUserProfile();
                    }
                }
            }
        } else {
            userGreetingText.setText(getString(R.string.guest_user));
            userProfileImage.setVisibility(View.GONE);
            userProfileLayout.setVisibility(View.GONE);
            userProfileShadowView.setVisibility(View.GONE);
            if (prefs9.getUserName(context21) != null) {
                String uName = prefs9.getUserName(context21);
                String prepareName = uName.toUpperCase().charAt(0) + uName.substring(1, uName.length());
                userGreetingText.setText(prepareName);
            }
        }

        updateProfileImageState();

        sessionPrefs.setDefaultSpString("QUESTION", "");
        // manage login button state
        updateLoginButton();
    }

    /**
     * Requests the profile for the stored user id with a bearer token and passes the body to
     * onUserProfileLoaded; errors are ignored. The PaymentListener's success callback calls this
     * method again, which repeats the request.
     */
    private void fetchUserProfile() {
        loadAuthToken();

        // loadAuthToken runs first so the bearer header carries the current token.
        Call<GetUserModelMain> setCall = ApiClientFactory.createService("Bearer " + token).getUserProfile(prefs9.getUserId(context21));

        RetroCallManager actionCall = new RetroCallManager();
        actionCall.enqueueWithRefresh(context21, getString(R.string.str_processing), setCall, getUserModelMain -> onUserProfileLoaded(getUserModelMain), error -> {
        }, new PaymentListener() {
            @Override
            public void onPaymentSuccess() {
                fetchUserProfile();
            }

            @Override
            public void onPaymentFailed() {

            }
        });
    }

    /**
     * A null body is ignored and leaves the stored profile unchanged.
     */
    private void onUserProfileLoaded(GetUserModelMain getUserModelMain) {
        if(getUserModelMain != null)
            saveUserProfile(getUserModelMain);
    }

    /**
     * Stores the profile only when the result code is 200, the secondary code is 0 and a value is
     * present. Birth data is stored three ways: full date and time, date only, and time only. For
     * day 5, month 3, year 1990, hour 7 and minute 30 these become 5-3-1990 7:30, 5-3-1990 and
     * 7:30.
     */
    private void saveUserProfile(GetUserModelMain getUserModelMain) {
        if (getUserModelMain.getGetProfileByUserIdResult().getEC() == 200L) {
            int addressErrorCode = getUserModelMain.getGetProfileByUserIdResult().getaEC();

            if (getUserModelMain.getGetProfileByUserIdResult().getaEC() == 0) {
                if (getUserModelMain.getGetProfileByUserIdResult().getRV() != null) {

                    AppPreferences.getInstance(context21).setProfileIn(context21, true);
                    AppPreferences.getInstance(context21).setUserName(context21, getUserModelMain.getGetProfileByUserIdResult().getRV().getName());
                    AppPreferences.getInstance(context21).setUserPlace(context21, getUserModelMain.getGetProfileByUserIdResult().getRV().getCountryId());
                    AppPreferences.getInstance(context21).setUserPlaceGeoId(context21, getUserModelMain.getGetProfileByUserIdResult().getRV().getBirthGeoId());
                    AppPreferences.getInstance(context21).setUserGender(context21, getUserModelMain.getGetProfileByUserIdResult().getRV().getGender());
                    AppPreferences.getInstance(context21).setUserMarital(context21, getUserModelMain.getGetProfileByUserIdResult().getRV().getMaritalStatus());
                    String dob = getUserModelMain.getGetProfileByUserIdResult().getRV().getDay() + "-" + getUserModelMain.getGetProfileByUserIdResult().getRV().getMonth() + "-" + getUserModelMain.getGetProfileByUserIdResult().getRV().getYear() + " " + getUserModelMain.getGetProfileByUserIdResult().getRV().getHour() + ":" + getUserModelMain.getGetProfileByUserIdResult().getRV().getMinute();
                    String getFullDob = dob;
                    String y = getUserModelMain.getGetProfileByUserIdResult().getRV().getDay() + "-" + getUserModelMain.getGetProfileByUserIdResult().getRV().getMonth() + "-" + getUserModelMain.getGetProfileByUserIdResult().getRV().getYear();
                    String get_Dob = y;
                    String y1 = getUserModelMain.getGetProfileByUserIdResult().getRV().getHour() + ":" + getUserModelMain.getGetProfileByUserIdResult().getRV().getMinute();
                    String get_Tob = y1;

                    AppState.profileFetched = true;
                    AppPreferences.getInstance(context21).setUserDobTime(context21, getFullDob);
                    AppPreferences.getInstance(context21).setUserProfileDob(context21, get_Dob);
                    AppPreferences.getInstance(context21).setUserProfileDobTime(context21, get_Tob);

                    // keep today's horoscope birth time in sync with the profile
                    String p = prefs9.getUserProfileDobTime(context21);
                    Log.e(logTag3, "Time save > " + p);
                    // Reads the time back from prefs and keeps the first two colon-separated
                    // parts. With 7:30 this gives hour 7 and minute 30, stored as
                    // TODAY_HORO_DOT_HOUR and TODAY_HORO_DOT_MIN. The stored time must contain a
                    // colon, or indexing [1] throws.
                    String time = p.split(":")[0] + ":" + p.split(":") [1];
                    Log.e(logTag3, "Time split > " + time);

                    int hour = Integer.parseInt(time.split(":")[0]);
                    int min = Integer.parseInt(time.split(":")[1]);

                    prefs9.setDefSprInt("TODAY_HORO_DOT_HOUR", hour);
                    prefs9.setDefSprInt("TODAY_HORO_DOT_MIN", min);
                }
            } else {
                // A nonzero secondary code goes to ApiResultCode.fromCode, and nothing is stored.
                ApiResultCode.fromCode(addressErrorCode);
            }
        }
    }

    /**
     * While isProfileEdit is set, the profile image is disabled and drawn at half opacity;
     * otherwise it is enabled at full opacity.
     */
    private void updateProfileImageState() {
        if (AppPreferences.getInstance(context21).getDefaultSpBoolean(AppPreferences.isProfileEdit)) {
            userProfileImage.setEnabled(false);
            userProfileImage.setAlpha(.5f);

        } else {
            userProfileImage.setEnabled(true);
            userProfileImage.setAlpha(1f);
        }
    }

    /**
     * Uses a local Dialog rather than currentDialog, so dismissCurrentDialog in onDestroy does not
     * close it. OK runs logout before dismissing; Cancel only dismisses.
     */
    private void showLogoutDialog() {
        Dialog logoutDialog = new Dialog(context21);
        logoutDialog.requestWindowFeature(1);
        if (logoutDialog.getWindow() != null)
            logoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        logoutDialog.setContentView(R.layout.logout_dialog);
        logoutDialog.setCancelable(false);
        logoutDialog.setCanceledOnTouchOutside(false);
        logoutDialog.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
        logoutDialog.getWindow().setGravity(Gravity.CENTER);
        ((TextView) logoutDialog.findViewById(R.id.dialog_msg)).setText(getString(R.string.str_log_out_desc));
        logoutDialog.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        logoutDialog.findViewById(R.id.btnCancel).setOnClickListener(v -> logoutDialog.dismiss());
        logoutDialog.findViewById(R.id.btnOk).setOnClickListener(v -> onLogoutConfirm(logoutDialog, v));
        if (!isFinishing()) {
            if (!logoutDialog.isShowing()) logoutDialog.show();
        }
    }

    private void onLogoutConfirm(Dialog logoutDialog, View v) {
        logout();
        logoutDialog.dismiss();
    }

    /**
     * Clears the cached horoscope birth date and the stored session, and signs out of the Facebook
     * login and Firebase Auth. It then hides the logged-in-only views and refreshes the login
     * button and image state. The greeting text stays as it is until refreshUserHeader next runs.
     */
    private void logout() {
        prefs9.setDefaultSpString("TODAY_HORO_DOB", null);
        AppPreferences.getInstance(context21).clearUserSession(context21);
        LoginManager.getInstance().logOut();
        FirebaseAuth.getInstance().signOut();
        AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.str_logged_out_successfully));
        userProfileImage.setVisibility(View.GONE);
        saveReportLayout.setVisibility(View.GONE);
        savedReportShadowView.setVisibility(View.GONE);
        updateLoginButton();
        updateProfileImageState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideOptionLayout.setVisibility(View.GONE);
    }

    private void hideProgress() {
        if (progressLayout.getVisibility() == View.VISIBLE) progressLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();

        progressLayout.setVisibility(View.GONE);
        hideProgressDialog();
        AppState.homeStopped = true;
        if (drawerLayout.isDrawerOpen(8388611)) drawerLayout.closeDrawer(8388611);

        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        dismissCurrentDialog();
        if (appUpdateManager != null) appUpdateManager.unregisterListener(this);
        super.onDestroy();
    }

    private void dismissCurrentDialog() {
        if(currentDialog != null && currentDialog.isShowing())
            currentDialog.dismiss();
    }

    /**
     * Routes the cards, drawer rows, login button, menu icon and profile views to onClick, and the
     * popup to onMenuItemClick. It depends on bindViews having assigned every field used here; a
     * null view would throw.
     */
    private void registerClickListeners() {
        dashboardText.setOnClickListener(this);
        numerologyDetailLayout.setOnClickListener(this);
        tarotDescLayout.setOnClickListener(this);
        aboutAppLayout.setOnClickListener(this);
        faqLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        moreAppsLayout.setOnClickListener(this);
        tarotDetailLayout.setOnClickListener(this);
        astrologyDetailLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        rateUsLayout.setOnClickListener(this);
        cardOfDayLayout.setOnClickListener(this);
        yesNoTarotText.setOnClickListener(this);

        // navigation items

        yesNoTarotText.setOnClickListener(this);
        careerTarotText.setOnClickListener(this);
        dailyTarotText.setOnClickListener(this);
        loveTarotText.setOnClickListener(this);
        trueLoveTarotText.setOnClickListener(this);
        successSpreadText.setOnClickListener(this);
        careerPathText.setOnClickListener(this);
        financeTarotText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        menuIconLayout.setOnClickListener(this);
        userProfileImage.setOnClickListener(this);
        popup.setOnMenuItemClickListener(this);
        birthTarotText.setOnClickListener(this);
        whatIThinkTarotText.setOnClickListener(this);
        potentialTarotText.setOnClickListener(this);
        situationTarotText.setOnClickListener(this);
        horoscopeNavLayout.setOnClickListener(this);
        contactUsLayout.setOnClickListener(this);
        headlineText.setOnClickListener(this);
        saveReportLayout.setOnClickListener(this);
        userProfileLayout.setOnClickListener(this);
        userNameText.setOnClickListener(this);
        userEmailText.setOnClickListener(this);
        adFreeBuyLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
    }

    /**
     * Looks up the views and builds the share helper, drawer listener, profile popup and feature
     * list. It depends on context21 and binding already being set in onCreate.
     */
    private void bindViews() {
        userGreetingText = findViewById(R.id.txtUser);
        updateDownloadingLayout = findViewById(R.id.llUpdateDownloading);
        featureRecyclerView = findViewById(R.id.rvDefault);
        manageSubText = findViewById(R.id.navManageSub);
        adFreeBuyLayout = findViewById(R.id.llADFreeBuy);

        userNameText = findViewById(R.id.txtUserName);
        userEmailText = findViewById(R.id.txtUserEmail);
        userProfileShadowView = findViewById(R.id.nav_userProfile_shadow);
        userProfileLayout = findViewById(R.id.nav_userProfile);
        saveReportLayout = findViewById(R.id.save_report_tarot);
        savedReportShadowView = findViewById(R.id.shadow_view_saved_report);

        // helper
        shareHelper = new RateUsDialog(context21);

        mainLayout = findViewById(R.id.rlMain);
        dashboardText = findViewById(R.id.txtDashboard);
        horoscopeNavLayout = findViewById(R.id.llNaviHoroscope);
        drawerLayout = findViewById(R.id.drawer_layout);
        navScrollView = findViewById(R.id.svNavi);
        contactUsLayout = findViewById(R.id.llContactUs);
        settingLayout = findViewById(R.id.llSetting);

        // Hides the drawer's profile rows for logged-out users when the drawer opens, closes and
        // at every slide step; closing also hides the option layout.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                if (!prefs9.isLoggedIn(context21)) {
                    userProfileLayout.setVisibility(View.GONE);
                    userProfileShadowView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                hideOptionLayout.setVisibility(View.GONE);
                if (!prefs9.isLoggedIn(context21)) {
                    userProfileLayout.setVisibility(View.GONE);
                    userProfileShadowView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                if (!prefs9.isLoggedIn(context21)) {
                    userProfileLayout.setVisibility(View.GONE);
                    userProfileShadowView.setVisibility(View.GONE);
                }
                // move and shrink the main content along with the drawer
                float moveFactor = drawerView.getWidth() * slideOffset;
                // Example: a 600 px drawer at slideOffset 0.5 shifts the content 300 px and scales
                // it to 1 - 0.5/6, about 0.917. Fully open, it shifts 600 px and scales to about
                // 0.833.
                binding.homeContent.mainContainer.setTranslationX(moveFactor);
                binding.homeContent.mainContainer.setScaleX(1 - slideOffset / 6);
                binding.homeContent.mainContainer.setScaleY(1 - slideOffset / 6);
            }
        });
        // A transparent scrim and zero elevation keep the shifted, shrunk content visible without
        // a dimming overlay or drawer shadow.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        drawerLayout.setDrawerElevation(0.0f);

        progressLayout = findViewById(R.id.progress_lay);
        simpleProgressLayout = findViewById(R.id.progress_lay_simple);

        numerologyDetailLayout = findViewById(R.id.detail_numerology);

        aboutAppLayout = findViewById(R.id.about_app);
        tarotDescLayout = findViewById(R.id.tarot_app_desc);
        privacyLayout = findViewById(R.id.privacy_app);
        moreAppsLayout = findViewById(R.id.more_app);
        faqLayout = findViewById(R.id.faq);
        tarotDetailLayout = findViewById(R.id.detail_tarot);
        astrologyDetailLayout = findViewById(R.id.ll_detail_astrology);
        rateUsLayout = findViewById(R.id.rateus);
        shareLayout = findViewById(R.id.share);
        cardOfDayLayout = findViewById(R.id.card_oftheday);
        hideOptionLayout = findViewById(R.id.hide_lay_option);
        dailyTarotText = findViewById(R.id.nav_tarot_dayli);
        careerTarotText = findViewById(R.id.nav_tarot_carrier);
        loveTarotText = findViewById(R.id.nav_tarot_love);
        financeTarotText = findViewById(R.id.nav_tarot_finance);
        yesNoTarotText = findViewById(R.id.nav_tarot_yes_no);
        trueLoveTarotText = findViewById(R.id.nav_tarot_true_love);
        successSpreadText = findViewById(R.id.nav_success_spread);
        careerPathText = findViewById(R.id.nav_career_path);
        headlineText = findViewById(R.id.text_1);
        loginButton = findViewById(R.id.login_btn);
        menuIconLayout = findViewById(R.id.ic_menu);
        userProfileImage = findViewById(R.id.iv_user_profile);
        ((TextView) findViewById(R.id.tv_tarot_life)).setText(
                Html.fromHtml(getString(R.string.str_tarot_life))
        );

        // Anchored to the profile image and filled from the user profile menu;
        // registerClickListeners attaches its item listener.
        popup = new PopupMenu(context21, userProfileImage);
        popup.getMenuInflater().inflate(R.menu.user_profile_pop_up, popup.getMenu());
        birthTarotText = findViewById(R.id.nav_birth_tarot);
        whatIThinkTarotText = findViewById(R.id.nav_abc_tarot);
        potentialTarotText = findViewById(R.id.nav_yyy_tarot);
        situationTarotText = findViewById(R.id.nav_sao_tarot);

        setupFeatureList(buildFeatureList());
    }

    /**
     * Each card is built from a title string, a message string and an icon drawable; the ids run
     * from 1 to 5 in the order added.
     */
    private ArrayList<FeatureModel> buildFeatureList() {
        ArrayList<FeatureModel> featureModels = new ArrayList<>();

        featureModels.add(new FeatureModel(1, getString(R.string.tarot_card_reading), getString(R.string.home_tarot_msg), context21.getDrawable(R.drawable.ic_tarot_home)));
        featureModels.add(new FeatureModel(2, getString(R.string.str_astrology), getString(R.string.home_astro_msg), context21.getDrawable(R.drawable.ic_astro_home)));
        featureModels.add(new FeatureModel(3, getString(R.string.myhoroscopes), getString(R.string.home_horo_msg), context21.getDrawable(R.drawable.ic_horo_home)));
        featureModels.add(new FeatureModel(4, getString(R.string.str_numerology), getString(R.string.home_numero_msg), context21.getDrawable(R.drawable.ic_numro_home)));
        featureModels.add(new FeatureModel(5, getString(R.string.learn_tarot), getString(R.string.home_learn_msg), context21.getDrawable(R.drawable.ic_learn_tarot_home)));

        return featureModels;
    }

    private void setupFeatureList(ArrayList<FeatureModel> featureModels) {
        // A GridLayoutManager with span count 1 lays the cards out in a single column.
        featureRecyclerView.setLayoutManager(new GridLayoutManager(context21, 1));
        HomeFeatureAdapter homeFeatureAdapter = new HomeFeatureAdapter(context21, featureModels);
        featureRecyclerView.setAdapter(homeFeatureAdapter);
    }

    /**
     * Posts a SetUserFeedbackRequest built from its arguments plus the platform string android,
     * with the token reloaded first, while simpleProgressLayout shows. The response and error
     * callbacks hide the progress. The PaymentListener's success hides it and calls this method
     * again with the same first four arguments and the two fixed strings onResultSelected passes;
     * its failure only hides it.
     */
    private void submitLogin(int addressIndex, String childAddress, String mobile_number, String deviceId, String addressCode, String addressName) {
        loadAuthToken();
        simpleProgressLayout.setVisibility(View.VISIBLE);

        // Reassigns prefs9 to the shared AppPreferences instance, replacing the wrapper built in
        // onCreate.
        prefs9 = AppPreferences.getInstance(context21);
        Call<SetUserFeedbackResponse> setCall = ApiClientFactory.createService("Bearer " + token).sendUserFeedBack(buildFeedbackRequest(addressIndex, childAddress, mobile_number, deviceId, addressCode, addressName, "android"));

        RetroCallManager actionCall = new RetroCallManager();
        actionCall.enqueueWithRefresh(context21, getString(R.string.str_logining), setCall, res -> onFeedbackResponse(res), error -> onFeedbackError(error), new PaymentListener() {
            @Override
            public void onPaymentSuccess() {
                simpleProgressLayout.setVisibility(View.GONE);
                submitLogin(addressIndex, childAddress, mobile_number, deviceId, "YOUR_APP_ID", "YOUR_APP_SECRET");
            }

            @Override
            public void onPaymentFailed() {
                simpleProgressLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A null response gives an error toast; otherwise handleFeedbackResult checks the codes.
     */
    private void onFeedbackResponse(SetUserFeedbackResponse addressResult) {
        simpleProgressLayout.setVisibility(View.GONE);
        if (addressResult != null) handleFeedbackResult(addressResult);
        else
            showToast(getString(R.string.error));

    }

    private SetUserFeedbackRequest buildFeedbackRequest(int addressType, String addressName, String addressTypes, String currencyCode, String addressVersion, String onlineAddressTypeId, String address) {
        return new SetUserFeedbackRequest(addressType, addressName, addressTypes, currencyCode, onlineAddressTypeId, addressVersion, address);
    }

    /**
     * Shows the network error's message in a snackbar on the content view.
     */
    private void onFeedbackError(NetworkErrorType addressError) {
        simpleProgressLayout.setVisibility(View.GONE);
        AppUtil.showSnackbar(findViewById(android.R.id.content), addressError.getMessage());
    }

    /**
     * Only result code 200 with secondary code 0 and a true value opens the thank-you dialog. A
     * nonzero secondary code goes to ApiResultCode.fromCode, and any other result code does
     * nothing.
     */
    private void handleFeedbackResult(SetUserFeedbackResponse response) {
        if (simpleProgressLayout.getVisibility() == View.VISIBLE)
            simpleProgressLayout.setVisibility(View.GONE);

        int addressErrorCode = response.getSetUserFeedbackResult().getEC();
        simpleProgressLayout.setVisibility(View.GONE);

        if (addressErrorCode == 200) {
            int addressErrorCodes = response.getSetUserFeedbackResult().getAEC();
            if (addressErrorCodes == 0) {
                if (response.getSetUserFeedbackResult().isRV()) {
                    showFeedbackThankYou();
                }
            } else {
                ApiResultCode.fromCode(addressErrorCodes);
            }
        }
    }

    /**
     * Visibility and label both follow isLoggedIn; onResume, through refreshUserHeader, and logout
     * call this to keep them current.
     */
    private void updateLoginButton() {
        loginButton.setVisibility(prefs9.isLoggedIn(context21) ? View.GONE : View.VISIBLE);
        loginButton.setText(
                getString(
                        AppPreferences.getInstance(context21).isLoggedIn(context21) ? R.string.str_logOut : R.string.str_login
                )
        );
    }

    /**
     * Shared by the drawer's reading rows. It is debounced by 2 seconds, stores the type in
     * AppState.readingType, starts AskQuestionActivity and closes the drawer. onResume resets the
     * type to 0 when the user comes back.
     */
    private void openReadingType(int activType) {
        if (SystemClock.elapsedRealtime() - lastTimestamp < 2000)
            return;
        lastTimestamp = SystemClock.elapsedRealtime();

        AppState.readingType = activType;
        Intent activityIntent = new Intent(context21, AskQuestionActivity.class);
        startActivity(activityIntent);
        slideInFromRight();

        closeDrawerAndHideOption();
    }

    /**
     * Used after most drawer actions, so that the drawer and the option layout are both gone when
     * the next screen returns.
     */
    private void closeDrawerAndHideOption() {
        drawerLayout.closeDrawer(8388611);
        hideOptionLayout.setVisibility(View.GONE);
    }

    /**
     * Used by the menu icon and the rate-us row; it closes an open drawer and opens a closed one.
     */
    private void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(8388611)) drawerLayout.closeDrawer(8388611);
        else

            drawerLayout.openDrawer(8388611);
    }

    /**
     * Sets headline, email and name sizes in pixels as percentages of the inherited screenHeight,
     * passed through FontSizeUtils.getTextSize with the headline's typeface for all three. Only a
     * width of exactly 1200 with height at least 1830 uses the smaller set. Example: at height
     * 2000 that set targets 100, 28 and 30 px, while any other screen of height 2000 targets 110,
     * 46 and 50 px.
     */
    private void adjustTextSizes() {
        if (screenWidth == 1200 && screenHeight >= 1830) {
            headlineText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeUtils.getTextSize(headlineText.getTypeface(), (float) (screenHeight * 5.0 / 100.0)));
            userEmailText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeUtils.getTextSize(headlineText.getTypeface(), (float) (screenHeight * 1.4 / 100.0)));
            userNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeUtils.getTextSize(headlineText.getTypeface(), (float) (screenHeight * 1.5 / 100.0)));
        } else {
            headlineText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeUtils.getTextSize(headlineText.getTypeface(), (float) (screenHeight * 5.5 / 100.0)));
            userEmailText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeUtils.getTextSize(headlineText.getTypeface(), (float) (screenHeight * 2.3 / 100.0)));
            userNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeUtils.getTextSize(headlineText.getTypeface(), (float) (screenHeight * 2.5 / 100.0)));
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Reports the change-password item as handled without acting on it; other items return
        // false.
        return item.getItemId() == R.id.menu_change_password;
    }

    /**
     * Called once from onCreate; the three flags must all be false for the dialog to appear.
     */
    private void maybeShowProfileSetup() {
        if ( !prefs9.isLoggedIn(context21) &&  !prefs9.getDefaultSpBoolean(AppPreferences.isUserInfoAccept)  &&  !prefs9.getDefaultSpBoolean(AppPreferences.isUserInfoSkip) )
            showProfileSetupDialog();
    }

    /**
     * Offers the rating dialog only when rateus_type is nonzero, the user has not rated and the
     * app is in the foreground. RATED_PAUSE must also be unset, or AppUtil.millisAfter must report
     * more than 86,400,000 ms (24 hours) between it and now. The stored rateus_type is passed on
     * as the dialog argument.
     */
    private void maybeShowRateUs() {
        String preDate = AppPreferences.getInstance(context21).getDefaultSpString("RATED_PAUSE");
        boolean isRatedDone = AppPreferences.getInstance(context21).getRateUsBoolean("rateus_data");
        int appUsage = AppPreferences.getInstance(context21).getDefSprInt("rateus_type");

        if (appUsage != 0) {
            // show at most once a day
            if ((preDate == null || AppUtil.millisAfter("" + System.currentTimeMillis(), preDate) > 86400000)
                    && !isRatedDone && !AppUtil.isAppInBackground(context21)) {
                rateHelper.showRateUsDialog(AppPreferences.getInstance(context21), context21, appUsage);
            }
        }
    }

    /**
     * Ad-free users see the manage-subscription HTML text, parsed in compact mode on Android N and
     * later and with the older call before that; other users see the ad-free purchase title. The
     * ACCOUNT_HOLD flag can make the label visible, but nothing here hides it again.
     */
    private void updateAdFreeLabel() {
        if (AppPreferences.getInstance(context21).getDefaultSpBoolean("is_ad_free")) {
            manageSubText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(context21.getString(R.string.manage_subs_ads), Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(context21.getString(R.string.manage_subs_ads)));
        } else manageSubText.setText(getString(R.string.title_activity_adfree));

        // if account hold show
        if(prefs9.getDefaultSpBoolean("ACCOUNT_HOLD")) manageSubText.setVisibility(View.VISIBLE);
    }
}
