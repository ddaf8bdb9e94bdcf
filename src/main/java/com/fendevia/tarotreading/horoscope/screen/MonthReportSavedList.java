/*
 * Shows the user's saved reports in a list with three tabs: all, available (report sent) and
 * pending. On create it builds the views and tabs, then requests the reports from the server with
 * a bearer token. A good response is split into the three tab lists, shown, and written to a
 * per-user cache file. Without network it reads that cache, or a login-history cache, instead.
 * Selecting a tab swaps the RecyclerView adapter to the matching list, and the reset and retry
 * buttons re-run the whole load.
 */
package com.fendevia.tarotreading.horoscope.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.astrotalk.AstrologyActivity;
import com.fendevia.tarotreading.horoscope.adapters.ReportListAdapter;
import com.fendevia.tarotreading.horoscope.adapters.ReportHistoryAdapter;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.pojo.gettarotreportresponse.GetTarotReportResponse;
import com.fendevia.tarotreading.horoscope.pojo.gettarotreportresponse.RVItem;
import com.fendevia.tarotreading.horoscope.pojo.loginpojo.ReportHistoryItem;
import com.fendevia.tarotreading.horoscope.util.CustomTabLayout;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiResultCode;
import com.fendevia.tarotreading.horoscope.webretroservice.NetworkErrorType;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.tabs.TabLayout;
import retrofit2.Call;

public class MonthReportSavedList extends BaseActivity
        implements View.OnClickListener {
    private static final String TAG = MonthReportSavedList.class.getSimpleName();
    private Context context;
    /**
     * Filled only by the offline path, from the login-history cache file.
     */
    private List<ReportHistoryItem> listlogin = new ArrayList<>();
    /**
     * Filled only by the offline path, from the report cache file written by saveAndShowReports.
     */
    private List<RVItem> listhistory = new ArrayList<>();
    private RelativeLayout backButtonLayout, emptyLayout, mainLayout, noNetLayout;
    private TextView titleTextView, hoursTextView;
    private RecyclerView recyclerView;
    private ReportListAdapter adapter;
    private AppPreferences prefs;
    private ImageView resetButton;
    private Button addReportButton, retryButton;

    /**
     * Static, so the last chosen tab position (0 all, 1 available, 2 pending) is kept across
     * instances of this activity in the same process.
     */
    public static int selectedTab = 0;
    private CustomTabLayout tabLayout;

    /**
     * Must run after setContentView, because every lookup here reads the inflated layout; it also
     * adds the tabs that loadSavedReports selects.
     */
    private void initViews() {
        context = this;
        mainLayout = findViewById(R.id.main_layout);
        noNetLayout = findViewById(R.id.net_layout);
        retryButton = findViewById(R.id.retry_net);
        hoursTextView = findViewById(R.id.tv_report_hours);
        resetButton = findViewById(R.id.card_reset);
        resetButton.setVisibility(View.VISIBLE);
        prefs = new AppPreferences(context);
        ListView mDrawerList = findViewById(R.id.list_data);
        backButtonLayout = findViewById(R.id.back_button);
        titleTextView = findViewById(R.id.title_center_tv);
        addReportButton = findViewById(R.id.btn_addreport);
        emptyLayout = findViewById(R.id.showlays);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        tabLayout = findViewById(R.id.tabLayout);
        TextView noReportFoundText = findViewById(R.id.noReportFound);
        setupTabs();
    }

    /**
     * Always resets the tab bar to "all" first, because a successful load shows the full list
     * whatever tab was active before.
     */
    private void loadSavedReports() {
        TabLayout.Tab firstTab = tabLayout.getTabAt(0);
        if (firstTab != null) {
            firstTab.select();
        }
        if (AppUtil.isNetworkAvailable(context)) {
            mainLayout.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);
            AppUtil.showProgressDialog(context, getString(R.string.please_wait));
            // The stored token is used when present; if it is empty, a newly signed token is built
            // instead, and either one is sent with the "Bearer " prefix.
            String jwtToken = prefs.getProfileKeyY(context);
            String bearerToken = "Bearer " + (TextUtils.isEmpty(jwtToken) ?
                    new HoroscopeJwtGenerator().buildSignedToken() : jwtToken);
            Call<GetTarotReportResponse> apiCall = ApiClientFactory.createService(bearerToken)
                    .getSavedReportList();
            // Success goes to onReportsLoaded and failure to onReportsError; both dismiss the
            // progress dialog opened above.
            new RetroCallManager()
                    .enqueueWithRefresh(context, getString(R.string.str_processing), apiCall,
                            response ->  onReportsLoaded(response),
                            error -> onReportsError(error),
                            new PaymentListener() {
                                @Override
                                public void onPaymentSuccess() {
                                    AppUtil.dismissLoadingDialog();
                                    loadSavedReports();
                                }

                                @Override
                                public void onPaymentFailed() {
                                    AppUtil.dismissLoadingDialog();
                                }
                            });
        } else {
            Toast.makeText(context, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            // Offline: fall back to the cached report history
            try {
                // Cache files are keyed by user id, so one user's cached reports are never read
                // for another. The report cache is tried before the login-history cache.
                if (AppUtil.fileExists(context, "REPORT_HISTORY_" + AppPreferences.getInstance(context).getUserId(context))) {
                    // The generic cast is not checked at run time; a file holding some other type
                    // fails later, when items are read.
                    listhistory = (List<RVItem>) AppUtil.loadObject(context, "REPORT_HISTORY_" + AppPreferences.getInstance(context).getUserId(context));
                    saveAndShowReports(listhistory);
                    if (listhistory == null) showReportList(listhistory);
                } else if (AppUtil.fileExists(context, "REPORT_HISTORY_LOGIN_" + AppPreferences.getInstance(context).getUserId(context))) {
                    listlogin = (List<ReportHistoryItem>) AppUtil.loadObject(context, "REPORT_HISTORY_LOGIN_" + AppPreferences.getInstance(context).getUserId(context));
                    showLoginHistoryList(listlogin);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }


    /**
     * mainList holds every report from the last load; availableList and pendingList are subsets of
     * it, rebuilt together on each load so the three stay in step.
     */
    private List<RVItem> mainList = new ArrayList<>();
    private List<RVItem> availableList = new ArrayList<>();
    private List<RVItem> pendingList = new ArrayList<>();

    /**
     * Also hides the reset button and hours text, which showListView makes visible again.
     */
    private void showEmptyState() {
        resetButton.setVisibility(View.GONE);
        hoursTextView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
    /**
     * A null list is ignored, so the screen and cache keep their previous contents. Example: three
     * reports, two with isIsReportSent true, give available 2 and pending 1, and all three are
     * shown and cached.
     */
    private void saveAndShowReports(List<RVItem> reports) {
        if (reports != null) {
            if (mainList == null) {
                mainList = new ArrayList<>();
                availableList = new ArrayList<>();
                pendingList = new ArrayList<>();
            }
            // The three lists are cleared together; otherwise a reload would append duplicates of
            // earlier reports.
            if(mainList.size()>0){
                mainList.clear();
                availableList.clear();
                pendingList.clear();
            }
            mainList.addAll(reports);
            for (int i = 0; i < mainList.size(); i++) {
                if (mainList.get(i).isIsReportSent()) {
                    availableList.add(mainList.get(i));
                } else {
                    pendingList.add(mainList.get(i));
                }
            }
            logDebugMessage(TAG,"Save Report > ", mainList.size() + " < Available list > " + availableList.size() + " < Pending list > "+pendingList.size());
            // Shows the full list, matching the "all" tab that loadSavedReports selected before
            // the request.
            showReportList(mainList);
            try {
                // A write failure is only printed; the list stays on screen, but the offline cache
                // keeps its older contents.
                AppUtil.writeObjectToFile(context, "REPORT_HISTORY_" + prefs.getUserId(context), mainList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * A null response only closes the dialog, so the screen keeps whatever it showed before.
     */
    private void onReportsLoaded(GetTarotReportResponse response) {
        AppUtil.dismissLoadingDialog();
        if (response != null) {
            handleReportResponse(response);
        }
    }

    private void onReportsError(NetworkErrorType error) {
        AppUtil.dismissLoadingDialog();
        AppUtil.showSnackbar(mainLayout, error.getMessage());
    }
    private void handleReportResponse(GetTarotReportResponse response) {
        // Reports are read only when EC is 200 and AEC is 0. A nonzero AEC shows the message
        // mapped from that code, or nothing if the code is unknown. Any EC other than 200 shows
        // the generic error.
        if (response.getGetTarotReportsResult().getEC() == 200) {
            int apiErrorCode = response.getGetTarotReportsResult().getAEC();

            if (apiErrorCode != 0) {
                ApiResultCode resultCode = ApiResultCode.fromCode(apiErrorCode);
                if (resultCode != null) {
                    AppUtil.showSnackbar(findViewById(android.R.id.content), resultCode.getMessage());
                }
            } else {
                saveAndShowReports(response.getGetTarotReportsResult().getRV());
            }
        } else {
            AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.error));
        }
    }

    private void setClickListeners() {
        backButtonLayout.setOnClickListener(this);
        addReportButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    /**
     * Builds a new adapter for each list it is given, and stores it in the field that the tab-0
     * guard checks. Unlike showListView, it leaves the reset button and hours text as they were.
     */
    private void showReportList(List<RVItem> reports) {
        if (reports != null && !reports.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            adapter = new ReportListAdapter(context, reports);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
         showEmptyState();
        }
    }

    /**
     * The adapter here is a local, so the adapter field keeps its previous value and the tab-0
     * guard still sees whatever adapter was stored last.
     */
    private void showLoginHistoryList(List<ReportHistoryItem> reports) {
        if (reports != null && !reports.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            ReportHistoryAdapter adapter = new ReportHistoryAdapter(context, reports);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            showEmptyState();
        }
    }

    /**
     * The listener is registered before the tabs are added, so it is already in place for any
     * selection event the tab bar fires while the tabs are being added.
     */
    private void setupTabs() {
        // Tab selection listener
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    selectedTab = 0;
                    // Until some report list has been shown, selecting "all" does nothing, so the
                    // empty state is not shown before data arrives.
                    if (adapter == null) return;
                    if (mainList != null && mainList.size() > 0) {
                        showListView();
                        adapter = new ReportListAdapter(context, mainList);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        showEmptyState();
                    }
                } else if (tab.getPosition() == 1) {
                    selectedTab = 1;
                    if (availableList != null && availableList.size() > 0) {
                        showListView();
                        adapter = new ReportListAdapter(context, availableList);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        showEmptyState();
                    }
                } else if (tab.getPosition() == 2) {
                    selectedTab = 2;
                    if (pendingList != null && pendingList.size() > 0) {
                        showListView();
                        adapter = new ReportListAdapter(context, pendingList);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        showEmptyState();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        // Add tabs programmatically
        TabLayout.Tab tabAll = tabLayout.newTab();
        // Tab order must match the positions 0, 1 and 2 checked in onTabSelected.
        tabAll.setText(getString(R.string.all));
        tabLayout.addTab(tabAll);

        TabLayout.Tab tabAvailable = tabLayout.newTab();
        tabAvailable.setText(getString(R.string.available));
        tabLayout.addTab(tabAvailable);

        TabLayout.Tab tabPending = tabLayout.newTab();
        tabPending.setText(getString(R.string.str_pending));
        tabLayout.addTab(tabPending);
    }

    /**
     * Reverses showEmptyState, showing the reset button and hours text together with the list.
     */
    private void showListView() {
        resetButton.setVisibility(View.VISIBLE);
        hoursTextView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        navigateBack(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout first, then views, then listeners (which need the fields set), and only then the
        // load, which needs the tabs and layouts.
        setContentView(R.layout.activity_yearly_report_data);
        initViews();
        setClickListeners();
        titleTextView.setText(getResources().getString(R.string.yearly_report_data));
        loadSavedReports();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            // Opens the astrology screen with a flag saying it came from this list, and finishes
            // this screen so back does not return here.
            case R.id.btn_addreport:
                Intent intent = new Intent(context, AstrologyActivity.class);
                intent.putExtra("isComingFromMyReport", true);
                startActivity(intent);
                finish();
                break;
            // Reset and retry share one path: both reload from the server or, when offline, from
            // the cache.
            case R.id.card_reset:
            case R.id.retry_net:
                loadSavedReports();
                break;

        }
    }


}
