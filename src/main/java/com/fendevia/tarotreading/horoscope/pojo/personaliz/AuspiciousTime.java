package com.fendevia.tarotreading.horoscope.pojo.personaliz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One auspicious period of a prediction category, its ends in .NET ticks (UTC).
 */
public class AuspiciousTime {
    @SerializedName("StartTime")
    @Expose
    private Long startTime;
    @SerializedName("EndTime")
    @Expose
    private Long endTime;

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }
}
