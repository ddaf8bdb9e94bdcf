package com.fendevia.tarotreading.horoscope.astrotalk.model;

import com.fendevia.tarotreading.horoscope.models.AstroTalkRequest;

/**
 * The birth details of a free birth chart order: an AstroTalkRequest, its arguments in the order
 * AstroTalkReportActivity passes them, year first and day last.
 */
public class Request extends AstroTalkRequest {

    public Request(int year, String email, int geoId, int hour, boolean isMahaKundali, double latitude, double longitude, boolean loveLifeReportRequied, int minute, int month, String name, int second, boolean starPredictionReportRequied, boolean vedicChartsReportRequied, int day) {
        super(email, hour, vedicChartsReportRequied, latitude, longitude, name, month, year, minute, second, geoId,
                loveLifeReportRequied, starPredictionReportRequied, isMahaKundali, day);
    }
}
