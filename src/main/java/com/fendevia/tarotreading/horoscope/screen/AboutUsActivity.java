package com.fendevia.tarotreading.horoscope.screen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;

public class AboutUsActivity extends SubscriptionActivity implements View.OnClickListener {

    Context context26;
    RelativeLayout backButton;
    TextView titleView, versionView;
    WebView webView;
    /**
     * Puts one space on each side of the page HTML before it is loaded.
     */
    String format = " %s ";

    /**
     * CSS prepended to the about-us HTML shown in the web view
     */
    String cssStyle = "<style>h3{font-size:18px;text-align:center;color:#000}p{margin-top:-7px;font-size:15px;text-align:justify;line-height:1.4;}</style>";
    private TextView copyrightView;
    private TextView contentView;


    /**
     * Reads the display metrics of the device
     */
    public void initDisplayMetrics() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context26.getSystemService(Context.WINDOW_SERVICE);

        // getSystemService may return null, so the metrics are read only when a window manager
        // exists.
        if (null != windowManager) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }

    }


    /**
     * Finishes this activity and goes back to the previous screen
     */
    @Override
    public void onBackPressed() {
        finish();
        slideOutToRight();
    }


    /**
     * Handles the click on the back button
     *
     * @param v the clicked view
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackPressed();
            finish();
        }
    }


    /**
     * Called when the activity is first created; initializes variables and layout components
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        // Must be set before initDisplayMetrics and the resource lookups below, since they read
        // it.
        context26 = this;
        contentView = (TextView) findViewById(R.id.tv_webView);
        copyrightView = (TextView) findViewById(R.id.tv_copyrights);

        initDisplayMetrics();
        titleView = (TextView) findViewById(R.id.title_center_tv);
        TextView titleAppName = (TextView) findViewById(R.id.txt_appname);
        webView = (WebView) findViewById(R.id.webview1);
        backButton = (RelativeLayout) findViewById(R.id.back_button);
        versionView = (TextView) findViewById(R.id.txt_apiVersion);

        backButton.setOnClickListener(this);

        // IDS_COMPANY_NAME is replaced first. String.format then gives the argument 1 to any
        // format specifier left in the resource.
        copyrightView.setText(String.format((context26.getResources().getString(R.string.copyright_text)).replace("IDS_COMPANY_NAME",getString(R.string.company_name)), 1));

        titleView.setText(getResources().getString(R.string.Ids_about_us));

        // The text view parses the substituted HTML with Html.fromHtml and gets none of the CSS.
        contentView.setText(Html.fromHtml(String.format((context26.getResources().getString(R.string.about_us_content)).replace("IDS_COMPANY_NAME",getString(R.string.company_name)).replace("IDS_APP_NAME",getString(R.string.app_name)), 1)));
        webView.getSettings().setJavaScriptEnabled(true);
        // The CSS is prepended here only, so the h3 and p styling applies in the web view alone.
        String htmlCode = cssStyle + String.format((context26.getResources().getString(R.string.about_us_content)).replace("IDS_COMPANY_NAME",getString(R.string.company_name)).replace("IDS_APP_NAME",getString(R.string.app_name)), 1);
        // The HTML is loaded as is with a UTF-8 encoding and no base URL.
        webView.loadDataWithBaseURL(null, String.format(format, htmlCode), "text/html", "UTF-8", null);
        versionView.setText(String.format(getResources().getString(R.string.IDS_app_version_txt), "1.7"));
    }


    /**
     * Opens the site URL in a browser
     *
     * @param view the clicked view
     */
    public void openurl(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.site_url))));
    }

}
