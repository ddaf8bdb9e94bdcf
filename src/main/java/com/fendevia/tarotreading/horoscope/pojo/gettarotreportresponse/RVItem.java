/*
 * One entry of the GetTarotReportsResult RV array: a name, two date strings, a sent flag, a report
 * URL and two int codes, each bound by its @SerializedName key.
 */
package com.fendevia.tarotreading.horoscope.pojo.gettarotreportresponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * All fields are primitives or Strings, so any instance can go through Java serialization.
 */
public class RVItem implements Serializable {

    @SerializedName("IsReportSent")
    private boolean isReportSent;

    @SerializedName("Name")
    private String name;

    /**
     * OrderDate and ReportSentOn are kept as the raw strings sent in the JSON; nothing here parses
     * or checks their format.
     */
    @SerializedName("OrderDate")
    private String orderDate;

    @SerializedName("ReportSentOn")
    private String reportSentOn;

    /**
     * ReportType and Timeline are plain ints with no range check. An unknown code passes through
     * unchanged, and a missing key reads as 0.
     */
    @SerializedName("ReportType")
    private int reportType;

    @SerializedName("ReportUrl")
    private String reportUrl;

    @SerializedName("Timeline")
    private int timeline;

    public String getName() {
        return name;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getReportSentOn() {
        return reportSentOn;
    }

    public int getReportType() {
        return reportType;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public int getTimeline() {
        return timeline;
    }

    /**
     * The getter name isIsReportSent has no effect on parsing, since Gson writes the isReportSent
     * field directly from the IsReportSent key.
     */
    public boolean isIsReportSent() {
        return isReportSent;
    }

    public void setIsReportSent(boolean isReportSent) {
        this.isReportSent = isReportSent;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setReportSentOn(String reportSentOn) {
        this.reportSentOn = reportSentOn;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setTimeline(int timeline) {
        this.timeline = timeline;
    }
}
