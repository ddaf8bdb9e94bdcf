/*
 * Two callbacks reporting whether a report was sent or failed.
 */
package com.fendevia.tarotreading.horoscope.callback;

public interface ReportListener {
    void onReportSent();
    void onReportFailed();
}
