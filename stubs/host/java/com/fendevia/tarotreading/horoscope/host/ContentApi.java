package com.fendevia.tarotreading.horoscope.host;

import static com.fendevia.tarotreading.horoscope.host.ApiCall.map;
import static com.fendevia.tarotreading.horoscope.host.ApiCall.ok;
import static com.fendevia.tarotreading.horoscope.host.ApiCall.ticks;

import com.fendevia.tarotreading.horoscope.astrotalk.horo.GetPredictionScoreResultMain;
import com.fendevia.tarotreading.horoscope.astrotalk.horo.TodayHoroscopeModel;
import com.fendevia.tarotreading.horoscope.horoscope.model.DailyHoroscopeRequest;
import com.fendevia.tarotreading.horoscope.horoscope.model.GetDailyHoroscopeForMonthMain;
import com.fendevia.tarotreading.horoscope.horoscope.model.monthlymodel.GetMonthlyZodiacDataMain;
import com.fendevia.tarotreading.horoscope.horoscope.model.weeklymodel.GetWeeklyZodiacDataResultMain;
import com.fendevia.tarotreading.horoscope.horoscope.model.weeklymodel.WeeklyHoroscopeRequest;
import com.fendevia.tarotreading.horoscope.models.VerifyUserByEmailMain;
import com.fendevia.tarotreading.horoscope.pojo.GetLocalTimeMainModel;
import com.fendevia.tarotreading.horoscope.pojo.location.LocationResponse;
import com.fendevia.tarotreading.horoscope.pojo.personaliz.GetPredictionResultMain;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.SplittableRandom;

/**
 * The backend stand-in's server time, horoscopes, today's prediction, place search, the email
 * check and the personalised prediction. Texts name the sign and the period asked about; colours,
 * numbers and scores are derived from the request.
 */
final class ContentApi {

    static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio",
            "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    /** Day of March..February on which each sign, from Aries, begins. */
    private static final int[][] SIGN_STARTS = {{3, 21}, {4, 20}, {5, 21}, {6, 21}, {7, 23}, {8, 23}, {9, 23},
            {10, 23}, {11, 22}, {12, 22}, {1, 20}, {2, 19}};
    private static final String[] COLOURS = {"Red", "Orange", "Yellow", "Green", "Blue", "Indigo", "Violet",
            "White", "Silver", "Gold", "Pink", "Brown"};
    private static final String[] THEMES = {"steady work pays off", "a talk clears the air",
            "small risks bring rewards", "rest restores your strength", "old friends get in touch",
            "money matters need care"};
    private static final String[] CATEGORIES = {"career", "finances", "relationships", "family", "health", "luck"};
    /** id, city, state, country, country code, latitude, longitude, time zone hours. */
    private static final Object[][] PLACES = {
            {1001, "London", "England", "United Kingdom", "GB", 51.5074, -0.1278, 0.0},
            {1002, "Paris", "Ile-de-France", "France", "FR", 48.8566, 2.3522, 1.0},
            {1003, "Berlin", "Berlin", "Germany", "DE", 52.52, 13.405, 1.0},
            {1004, "Madrid", "Madrid", "Spain", "ES", 40.4168, -3.7038, 1.0},
            {1005, "Moscow", "Moscow", "Russia", "RU", 55.7558, 37.6173, 3.0},
            {1006, "Mumbai", "Maharashtra", "India", "IN", 19.076, 72.8777, 5.5},
            {1007, "New Delhi", "Delhi", "India", "IN", 28.6139, 77.209, 5.5},
            {1008, "New York", "New York", "United States", "US", 40.7128, -74.006, -5.0},
            {1009, "Los Angeles", "California", "United States", "US", 34.0522, -118.2437, -8.0},
            {1010, "Toronto", "Ontario", "Canada", "CA", 43.6532, -79.3832, -5.0},
            {1011, "Sydney", "New South Wales", "Australia", "AU", -33.8688, 151.2093, 10.0},
            {1012, "Tokyo", "Tokyo", "Japan", "JP", 35.6762, 139.6503, 9.0}};

    private ContentApi() {
    }

    static void localTime(ApiCall c) throws IOException {
        c.reply(GetLocalTimeMainModel.class, "GetLocalTimeStampResult", ok(ticks(System.currentTimeMillis())));
    }

    static void daily(ApiCall c) throws IOException {
        DailyHoroscopeRequest request = c.body(DailyHoroscopeRequest.class);
        LocalDate day = LocalDate.of(request.getYear(), request.getMonth(), request.getDay());
        List<Map<String, Object>> signs = new ArrayList<>();
        for (int sign = 0; sign < 12; sign++) {
            String colour = COLOURS[(sign + day.getDayOfYear()) % COLOURS.length];
            String number = String.valueOf((sign + 1) * day.getDayOfMonth() % 9 + 1);
            signs.add(map("Description", text(sign, "daily horoscope for " + day, day.toEpochDay())
                            + " Lucky colour " + colour + ", lucky number " + number + ".",
                    "LanguageCode", request.getLanguageCode(), "LuckyColor", colour, "LuckyNumber", number,
                    "Zodiac", sign));
        }
        c.reply(GetDailyHoroscopeForMonthMain.class, "GetDailyHoroscopeForMonthResult",
                ok(map("DailyHoroscopeZodiac", signs)));
    }

    static void weekly(ApiCall c) throws IOException {
        LocalDate monday = LocalDate.parse(c.body(WeeklyHoroscopeRequest.class).getZodiacDate()).with(DayOfWeek.MONDAY);
        c.reply(GetWeeklyZodiacDataResultMain.class, "GetWeeklyZodiacDataResult",
                ok(periodTexts("weekly horoscope for " + monday + " to " + monday.plusDays(6), monday.toEpochDay())));
    }

    static void monthly(ApiCall c) throws IOException {
        LocalDate first = LocalDate.parse(c.body(WeeklyHoroscopeRequest.class).getZodiacDate()).withDayOfMonth(1);
        String month = first.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + first.getYear();
        c.reply(GetMonthlyZodiacDataMain.class, "GetMonthlyZodiacDataResult",
                ok(periodTexts("monthly horoscope for " + month, first.toEpochDay())));
    }

    /** The sun sign of the birth date and five scores out of 7 for the day the ticks name. */
    static void predictionScore(ApiCall c) throws IOException {
        TodayHoroscopeModel birth = c.body(TodayHoroscopeModel.class);
        LocalDate today = Instant.ofEpochMilli((birth.getTicks() - ticks(0)) / 10000).atZone(ZoneOffset.UTC).toLocalDate();
        int sign = sunSign(birth.getDay(), birth.getMonth());
        List<Map<String, Object>> scores = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            scores.add(map("Value", score(birth.getDay(), birth.getMonth(), birth.getYear(), birth.getHour(),
                    birth.getMinute(), birth.getGeoId(), today.toEpochDay(), i)));
        }
        c.reply(GetPredictionScoreResultMain.class, "GetPredictionScoreResult", ok(map("SunSign", SIGNS[sign],
                "Horoscope", "<b>Sun in " + SIGNS[sign] + "</b><br>" + text(sign, "today, " + today, today.toEpochDay()),
                "Scores", scores)));
    }

    /** The places whose city starts with the typed text, ignoring case. */
    static void geoLocations(ApiCall c) throws IOException {
        String typed = c.arg == null ? "" : c.arg.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object[] place : PLACES) {
            if (!typed.isEmpty() && ((String) place[1]).toLowerCase(Locale.ROOT).startsWith(typed)) {
                found.add(map("GID", place[0], "LO", place[1], "ST", place[2], "CO", place[3], "CCD", place[4],
                        "LAT", place[5], "LON", place[6], "TZH", place[7]));
            }
        }
        c.reply(LocationResponse.class, "GetGeoLocationsResult", ok(found));
    }

    /**
     * A well-formed address is accepted with AEC 0 (Success); any other fails the syntax check
     * (EC 35, AEC 502).
     */
    static void verifyEmail(ApiCall c) throws IOException {
        boolean valid = c.arg != null && AccountApi.EMAIL.matcher(c.arg).matches();
        c.reply(VerifyUserByEmailMain.class, "VerifyUserByEmailResult", valid ? ApiCall.result(200, 0, true) : ApiCall.result(35, 502, null));
    }

    /**
     * Today's six category predictions for the stored profile of the account with that email, with
     * the auspicious hours (UTC ticks) of the categories scoring 4 or more. No profile: no RV.
     */
    static void prediction(ApiCall c) throws IOException {
        BackendStore.Account account = c.store.accountByEmail(c.arg);
        JsonObject profile = account == null ? null : account.profile;
        List<Map<String, Object>> categories = null;
        if (profile != null) {
            LocalDate today = LocalDate.now(ZoneOffset.UTC);
            int sign = sunSign(profile.get("Day").getAsInt(), profile.get("Month").getAsInt());
            categories = new ArrayList<>();
            for (int key = 0; key < CATEGORIES.length; key++) {
                int score = score(profile.get("Day").getAsInt(), profile.get("Month").getAsInt(),
                        profile.get("Year").getAsInt(), profile.get("Hour").getAsInt(),
                        profile.get("Minute").getAsInt(), account.id, today.toEpochDay(), key);
                Map<String, Object> value = map("Category", key, "Score", score, "NormalizedScore", score * 100 / 7,
                        "Color", score >= 5 ? "#2E7D32" : score >= 3 ? "#F9A825" : "#C62828",
                        "PredictionText", "Your " + CATEGORIES[key] + " as a " + SIGNS[sign] + " on " + today + ": "
                                + THEMES[Math.floorMod(Objects.hash(key, sign, today.toEpochDay()), THEMES.length)] + ".");
                if (score >= 4) {
                    long start = today.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
                            + (6 + Math.floorMod(Objects.hash(account.id, key, today.toEpochDay()), 14)) * 3600_000L;
                    List<Map<String, Object>> times = new ArrayList<>();
                    times.add(map("StartTime", ticks(start), "EndTime", ticks(start + (1 + score % 2) * 3600_000L)));
                    value.put("AuspiciousTimes", times);
                }
                categories.add(map("Key", key, "Value", value));
            }
        }
        c.reply(GetPredictionResultMain.class, "GetPredictionResult", ok(categories));
    }

    static int sunSign(int day, int month) {
        int sign = 11;
        for (int i = 0; i < 12; i++) {
            int[] start = SIGN_STARTS[i];
            int[] next = SIGN_STARTS[(i + 1) % 12];
            if ((month == start[0] && day >= start[1]) || (month == next[0] && day < next[1])) {
                sign = i;
            }
        }
        return sign;
    }

    private static int score(Object... birthAndDay) {
        return new SplittableRandom(Objects.hash(birthAndDay)).nextInt(7) + 1;
    }

    private static String text(int sign, String period, long seed) {
        return SIGNS[sign] + ", " + period + ": " + THEMES[Math.floorMod(Objects.hash(sign, seed), THEMES.length)] + ".";
    }

    private static List<Map<String, Object>> periodTexts(String period, long seed) {
        List<Map<String, Object>> signs = new ArrayList<>();
        for (int sign = 0; sign < 12; sign++) {
            signs.add(map("Description", text(sign, period, seed), "Zodiac", sign));
        }
        return signs;
    }
}
