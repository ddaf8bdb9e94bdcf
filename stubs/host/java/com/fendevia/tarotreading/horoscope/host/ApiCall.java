package com.fendevia.tarotreading.horoscope.host;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call to the stand-in's API: the request body read as the app's request model, the account
 * of an issued bearer token, and the reply written through the app's response model.
 */
final class ApiCall {

    final BackendStandIn standIn;
    final BackendStore store;
    final String arg;
    final String body;
    final Integer user;
    private final HttpExchange ex;

    ApiCall(BackendStandIn standIn, HttpExchange ex, String arg, String body, Integer user) {
        this.standIn = standIn;
        this.store = standIn.store;
        this.ex = ex;
        this.arg = arg;
        this.body = body;
        this.user = user;
    }

    <T> T body(Class<T> model) {
        return standIn.gson.fromJson(body, model);
    }

    BackendStore.Account account() {
        return user == null ? null : store.accounts.get(user);
    }

    /**
     * Writes {key: result} as the response model reads it: the JSON goes through the model class,
     * so the answer carries exactly the keys and types the app parses.
     */
    void reply(Class<?> model, String key, Map<String, Object> result) throws IOException {
        Map<String, Object> outer = new LinkedHashMap<>();
        outer.put(key, result);
        Gson gson = standIn.gson;
        standIn.send(ex, 200, gson.toJson(gson.fromJson(gson.toJsonTree(outer), model)), "application/json");
    }

    void unauthorized() throws IOException {
        standIn.send(ex, 401, "", "text/plain");
    }

    /** The result envelope: EC, AEC (left out when null, so boxed AEC reads null) and RV. */
    static Map<String, Object> result(int ec, Integer aec, Object rv) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("EC", ec);
        if (aec != null) {
            result.put("AEC", aec);
        }
        result.put("ISEX", false);
        if (rv != null) {
            result.put("RV", rv);
        }
        return result;
    }

    static Map<String, Object> ok(Object rv) {
        return result(200, null, rv);
    }

    /** Accepted, but refused for the reason ApiResultCode gives the code. */
    static Map<String, Object> refused(int aec) {
        return result(200, aec, null);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** .NET ticks (100 ns since 0001-01-01) of a Unix time in milliseconds. */
    static long ticks(long millis) {
        return millis * 10000 + 621355968000000000L;
    }

    static String iso(long millis) {
        return Instant.ofEpochMilli(millis).toString();
    }
}
