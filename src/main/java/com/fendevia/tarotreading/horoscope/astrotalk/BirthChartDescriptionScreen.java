/*
 * Shows a birth-chart description screen whose sample-report row opens a sample PDF in an external
 * viewer. When starting that viewer throws, it falls back to an in-app web screen. Views are found
 * in initViews, which must run before bindListeners attaches the one click handler shared by the
 * close icon and the sample row.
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

public class BirthChartDescriptionScreen extends SubscriptionActivity implements View.OnClickListener {
    private Context context8;
    private LinearLayout sampleReportLayout;
    private AppCompatImageView closeButton;
    private void initViews() {
        context8 = this;
        closeButton = findViewById(R.id.ivCross);
        sampleReportLayout = findViewById(R.id.ll_sample_report);
    }

    /**
     * Without a connection only a toast is shown. NO_HISTORY keeps the viewer out of the back
     * stack once the user leaves it. When no app can handle the PDF intent, the exception path
     * passes the same address to WebSampleReportActivity.
     */
    private void openSampleReport() {
        if (AppUtil.isNetworkAvailable(context8)) {
            try {
                String pdfUrl = "https://cdn.astro-reports.example/hor/sample/insights/BirthChart_N.pdf";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(pdfUrl), "application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(context8, WebSampleReportActivity.class);
                intent.putExtra("sample_report_url", "https://cdn.astro-reports.example/hor/sample/insights/BirthChart_N.pdf");
                startActivity(intent);
            }
        } else {
            showToast(getString(R.string.noConnectionError));
        }
    }

    private void bindListeners() {
        sampleReportLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        navigateBack(context8);
    }

    /**
     * The close icon acts like back, and any other view id is ignored.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ivCross) {
            onBackPressed();
        } else if (viewId == R.id.ll_sample_report) {
            openSampleReport();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_birth_chart_desc);

        // init views
        initViews();
        bindListeners();
    }
}
