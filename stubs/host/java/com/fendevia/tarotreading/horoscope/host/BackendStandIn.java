package com.fendevia.tarotreading.horoscope.host;

import com.fendevia.tarotreading.horoscope.network.JwtEncoder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.codec.binary.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Stands in for the app's servers, on 127.0.0.1: the Horoscope.svc API that ApiService names
 * (accounts, profiles, horoscopes, astrology, report orders, feedback, subscriptions) and the small
 * services the app fetches by URL (the IP and country look-ups, the more-apps list, the install
 * tracker's beacon). Each answer is computed from the requests it got, kept in one in-memory
 * BackendStore, and written through the app's own response model classes. Point the app at it with
 * the system property ApiClientFactory.BACKEND_PROPERTY set to the origin start() returns.
 */
public final class BackendStandIn {

    static final String API = "/v1/Horoscope.svc/";
    /** The secret HoroscopeJwtGenerator signs the app's own tokens with. */
    static final String APP_SECRET = "JWT_SECRET_PLACEHOLDER";
    static final long ACCESS_LIFETIME = 3600_000L;
    static final long REFRESH_LIFETIME = 30L * 24 * 3600_000L;
    static final String MORE_APPS = "/hor/appads/andr/moreapps_v_3.json";

    /** Endpoints that act on the caller's account, so only a token this server issued opens them. */
    private static final Set<String> USER_ENDPOINTS = new HashSet<>(Arrays.asList("UpdateMyEmailWithUserId",
            "CreateMyProfile", "GetProfileByUserId", "UpdateUserProfie", "DeleteAccount", "GetTarotReports",
            "GetPrediction"));

    final BackendStore store = new BackendStore();
    final Gson gson = new Gson();
    String origin;
    private HttpServer server;

    /** Starts on a free port and returns the origin, e.g. http://127.0.0.1:40123. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        origin = "http://127.0.0.1:" + server.getAddress().getPort();
        return origin;
    }

    public void stop() {
        server.stop(0);
    }

    public BackendStore store() {
        return store;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            synchronized (store) {
                route(ex);
            }
        } catch (Exception e) {
            send(ex, 500, String.valueOf(e), "text/plain");
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        if (path.startsWith(API)) {
            api(ex, path.substring(API.length()));
        } else if (path.equals("/getip") || path.equals("/getip/")) {
            send(ex, 200, ex.getRemoteAddress().getAddress().getHostAddress(), "text/plain");
        } else if (path.equals("/ProductPrice.svc/getcountrycode")) {
            send(ex, 200, gson.toJson(countryOf(ex)), "application/json");
        } else if (path.equals("/install/app/")) {
            store.beacons.add(queryParameter(ex, "t"));
            send(ex, 200, "OK", "text/plain");
        } else if (path.equals(MORE_APPS)) {
            send(ex, 200, moreApps(), "application/json");
        } else {
            send(ex, 404, "", "text/plain");
        }
    }

    private void api(HttpExchange ex, String rest) throws IOException {
        int slash = rest.indexOf('/');
        String endpoint = slash < 0 ? rest : rest.substring(0, slash);
        String arg = slash < 0 ? null : URLDecoder.decode(rest.substring(slash + 1), "UTF-8");
        String token = bearerToken(ex);
        Integer user = issuedUser(token);
        if (user == null && (USER_ENDPOINTS.contains(endpoint) || !signedByApp(token))) {
            send(ex, 401, "", "text/plain");
            return;
        }
        ApiCall c = new ApiCall(this, ex, arg, readBody(ex), user);
        switch (endpoint) {
            case "GetLocalTimeStamp": ContentApi.localTime(c); break;
            case "GetDailyHoroscopeForMonth": ContentApi.daily(c); break;
            case "GetWeeklyZodiacData": ContentApi.weekly(c); break;
            case "GetMonthlyZodiacData": ContentApi.monthly(c); break;
            case "GetPredictionScore": ContentApi.predictionScore(c); break;
            case "GetGeoLocations": ContentApi.geoLocations(c); break;
            case "VerifyUserByEmail": ContentApi.verifyEmail(c); break;
            case "GetPrediction": ContentApi.prediction(c); break;
            case "RegisterWithEmail": AccountApi.register(c); break;
            case "LoginWithEmail": AccountApi.login(c); break;
            case "LoginWithRefreshToken": AccountApi.refresh(c); break;
            case "ForgotPassword": AccountApi.forgotPassword(c); break;
            case "ChangePassword": AccountApi.changePassword(c); break;
            case "ContinueWithExternal": AccountApi.external(c); break;
            case "UpdateMyEmailWithUserId": AccountApi.updateEmail(c); break;
            case "CreateMyProfile": AccountApi.createProfile(c); break;
            case "GetProfileByUserId": AccountApi.profile(c); break;
            case "UpdateUserProfie": AccountApi.updateProfile(c); break;
            case "DeleteAccount": AccountApi.deleteAccount(c); break;
            case "GetTarotReports": AccountApi.reports(c); break;
            case "CreateBirthChartTransaction": OrderApi.birthChart(c); break;
            case "CreateTimelineTransaction": OrderApi.timeline(c); break;
            case "CreateFriendLoverTransaction": OrderApi.loveCompatibility(c); break;
            case "CreateBirthChartTransactionFree": OrderApi.freeBirthChart(c); break;
            case "CreateTimelineTransactionFree": OrderApi.freeTimeline(c); break;
            case "CreateFriendLoverTransactionFree": OrderApi.freeLoveCompatibility(c); break;
            case "UpdateTransactionOrderId": OrderApi.updateOrderId(c); break;
            case "InsertBirthTarot": OrderApi.insertBirthTarot(c); break;
            case "UpdateBirthTarot": OrderApi.updateBirthTarot(c); break;
            case "SetUserFeedback": OrderApi.feedback(c); break;
            case "UpdateMobileSubscription": OrderApi.updateSubscription(c); break;
            case "GetMobileSubscription": OrderApi.subscription(c); break;
            case "InsertTransactionDeclined": OrderApi.declined(c); break;
            default: send(ex, 404, "", "text/plain");
        }
    }

    private static String bearerToken(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
    }

    /** The user of an unexpired access token this server issued, else null. */
    private Integer issuedUser(String token) {
        BackendStore.Token issued = token == null ? null : store.accessTokens.get(token);
        return issued != null && issued.expiresAt > System.currentTimeMillis()
                && store.accounts.containsKey(issued.userId) ? issued.userId : null;
    }

    /** A token the app signed itself (HoroscopeJwtGenerator) whose Exp has not passed. */
    private static boolean signedByApp(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3) {
            return false;
        }
        try {
            if (!parts[2].equals(new JwtEncoder().hmacSha256(parts[0] + "." + parts[1], APP_SECRET))) {
                return false;
            }
            JsonObject claims = new JsonParser().parse(
                    new String(Base64.decodeBase64(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return claims.get("Exp").getAsDouble() * 1000 > System.currentTimeMillis();
        } catch (Exception e) {
            return false;
        }
    }

    /** The country of the request's Accept-Language (e.g. "en-GB" gives GB), else of this locale. */
    private static String countryOf(HttpExchange ex) {
        String language = ex.getRequestHeaders().getFirst("Accept-Language");
        if (language != null) {
            String country = Locale.forLanguageTag(language.split("[,;]")[0].trim()).getCountry();
            if (!country.isEmpty()) {
                return country;
            }
        }
        return Locale.getDefault().getCountry();
    }

    private static String queryParameter(HttpExchange ex, String name) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return null;
    }

    /** The more-apps list in the shape MoreApps reads. */
    private String moreApps() {
        String[][] apps = {
                {"com.example.moonphases", "Moon Phases", "The moon's phase for every night of the year.", "4.1 MB", "4.5"},
                {"com.example.dreamjournal", "Dream Journal", "Write down dreams and find their symbols.", "6.3 MB", "4.2"},
                {"com.example.runecast", "Rune Cast", "Cast three runes and read their meaning.", "3.8 MB", "4.0"}};
        JsonArray list = new JsonArray();
        for (String[] app : apps) {
            JsonObject item = new JsonObject();
            item.addProperty("packagename", app[0]);
            item.addProperty("app_title", app[1]);
            item.addProperty("app_desc", app[2]);
            item.addProperty("app_size", app[3]);
            item.addProperty("app_rating", app[4]);
            item.addProperty("poweredby", "Example Apps");
            item.addProperty("icon_url", "");
            item.addProperty("category", "Lifestyle");
            list.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("MoreApp", list);
        return body.toString();
    }

    private static String readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    void send(HttpExchange ex, int status, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
