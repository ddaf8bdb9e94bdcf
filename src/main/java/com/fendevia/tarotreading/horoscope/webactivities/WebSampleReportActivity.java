/*
 * Shows a sample report inside a WebView once the device has a network connection. onCreate binds
 * the views, reads the report address from the launching intent, wires the back and retry buttons,
 * and then either loads the report or shows the offline layout. The retry button runs the same
 * connectivity check again. A nested WebViewClient shows and hides the progress overlay around
 * each load.
 */
package com.fendevia.tarotreading.horoscope.webactivities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.util.AppUtil;

public class WebSampleReportActivity extends AppCompatActivity implements View.OnClickListener {

    private WebView webView;
    private RelativeLayout progressLayout,backButton,netLayout;
    private String reportUrl;
    private TextView titleView;
    private Button retryButton;
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_sample_report);

        // Runs first because initListeners and checkNetworkAndLoad use the views and the context
        // that it assigns.
        initUI();

        // Must come before checkNetworkAndLoad, because the load URL is built from reportUrl.
        readIntentExtras();

        initListeners();

        checkNetworkAndLoad();
    }

    private void readIntentExtras() {

        if (getIntent() == null)
            return;

        // If this extra is missing, reportUrl stays null.
        if (getIntent().hasExtra("sample_report_url"))
            reportUrl = getIntent().getStringExtra("sample_report_url");
    }

    private void initUI() {
        // Kept so that AppUtil.isNetworkAvailable can use it on the first check and on every
        // retry.
        context = this;
        webView = (WebView) findViewById(R.id.webView);
        backButton = findViewById(R.id.back_button);
        titleView = (TextView) findViewById(R.id.title_center_tv);
        titleView.setText(getString(R.string.str_sample_report_without_underline));

        progressLayout = findViewById(R.id.progress_lay);
        netLayout =  findViewById(R.id.net_layout);
        retryButton = findViewById(R.id.retry_net);
    }

    private void initListeners() {
        backButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }


    private void checkNetworkAndLoad() {

        if(AppUtil.isNetworkAvailable(context)) {

            // Hides the offline layout that an earlier failed check left visible, so a successful
            // retry shows the page.
            if(netLayout.getVisibility() == View.VISIBLE)
                netLayout.setVisibility(View.GONE);

            loadReportWebView();

        } else {

            // Stays visible until a retry finds a connection.
            netLayout.setVisibility(View.VISIBLE);
        }
    }


    private void loadReportWebView() {
        WebSettings webSettings=webView.getSettings();

        // A wide viewport with overview mode fits the page width to the screen, and the built-in
        // zoom controls let the user enlarge it.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true) ;
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR) ;
        webSettings.setBuiltInZoomControls(true);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LoadProgressClient(progressLayout));
        // The report document is rendered through the Google Docs viewer
        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + reportUrl);
    }


    @Override
    public void onClick(View v) {


        if(v.getId() == R.id.back_button)
            onBackPressed();

        if(v.getId() == R.id.retry_net) {

            checkNetworkAndLoad();
        }

    }

    private class LoadProgressClient extends WebViewClient {

        private RelativeLayout progressLayout;

        /**
         * Sets GONE to VISIBLE, and any other state, INVISIBLE included, to GONE.
         */
        LoadProgressClient(RelativeLayout layout) {

            this.progressLayout = layout;

            // Toggles the progress overlay when a load starts
            if (progressLayout.getVisibility() == View.GONE) {

                progressLayout.setVisibility(View.VISIBLE);


            } else {

                // Reached when the overlay is already showing, so it is hidden even before the
                // load begins.
                progressLayout.setVisibility(View.GONE);


            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Hides the overlay for every finished page, whatever state the constructor left it
            // in.
            progressLayout.setVisibility(View.GONE);
        }
    }

}
