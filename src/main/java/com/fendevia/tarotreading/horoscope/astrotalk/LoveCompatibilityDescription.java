/*
 * Shows the love compatibility description screen, with a close icon and a link to a sample
 * report. onCreate sets the layout, then initViews finds the views and setListeners makes this
 * activity their click handler; the listeners need the fields found first. Tapping the close icon
 * goes through onBackPressed to the inherited navigateBack. Tapping the sample link opens the
 * report PDF when a network is available, and otherwise shows a no-connection toast.
 */
package com.fendevia.tarotreading.horoscope.astrotalk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.webactivities.WebSampleReportActivity;

public class LoveCompatibilityDescription extends SubscriptionActivity implements View.OnClickListener {

    private Context context;
    private AppCompatImageView closeButton;
    private LinearLayout sampleReportLayout;

    private void initViews() {
        context = LoveCompatibilityDescription.this;
        closeButton = (AppCompatImageView) findViewById(R.id.ivCross);
        sampleReportLayout = (LinearLayout) findViewById(R.id.ll_sample_report);
    }

    private void openSampleReport() {
        if (AppUtil.isNetworkAvailable(context)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The view intent carries the PDF MIME type, so it is matched against apps that
                // handle application/pdf.
                intent.setDataAndType(Uri.parse("https://cdn.reports.example/hor/sample/insights/LoveCompatibility_N.pdf"), "application/pdf");
                // setFlags replaces any other flags, and NO_HISTORY keeps the viewer out of the
                // back stack once the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
            } catch (Exception e) {
                // no PDF viewer available, fall back to the in-app web view
                Intent intent = new Intent(context, WebSampleReportActivity.class);
                // The in-app web screen gets the same report address through the sample_report_url
                // extra.
                intent.putExtra("sample_report_url", "https://cdn.reports.example/hor/sample/insights/LoveCompatibility_N.pdf");
                startActivity(intent);
            }
        } else {
            showToast(getString(R.string.noConnectionError));
        }
    }

    private void setListeners() {
        sampleReportLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        navigateBack(context);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.ivCross) {

            onBackPressed();

        } else if (id == R.id.ll_sample_report) {

            openSampleReport();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_compatibility_desc);
        initViews();
        setListeners();
    }

}
