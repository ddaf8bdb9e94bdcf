package com.fendevia.tarotreading.horoscope.host;

import com.fendevia.tarotreading.horoscope.models.ExternalLoginRequest;
import com.fendevia.tarotreading.horoscope.models.SetUserFeedbackRequest;
import com.fendevia.tarotreading.horoscope.models.UpdateMobileSubscriptionRequest;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's memory: accounts and their profiles, issued tokens, report orders,
 * birthday tarot orders, feedback, subscriptions, declined payments and tracker beacons. The server
 * works on it under its lock; the public methods let a test see what arrived.
 */
public final class BackendStore {

    static final class Account {
        int id;
        String email, password, name, provider, externalUserId;
        JsonObject profile;
    }

    static final class Token {
        final int userId;
        final long expiresAt;

        Token(int userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    /** A report order placed through one of the transaction endpoints. */
    public static final class Order {
        public int id, reportType, timeline;
        public String orderId, email, name, orderDate, reportSentOn, reportUrl;
        public boolean sent;
    }

    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, Token> refreshTokens = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final Map<Integer, JsonObject> birthTarots = new LinkedHashMap<>();
    final List<SetUserFeedbackRequest> feedback = new ArrayList<>();
    final List<ExternalLoginRequest> externalLogins = new ArrayList<>();
    final Map<String, UpdateMobileSubscriptionRequest> subscriptions = new LinkedHashMap<>();
    final List<JsonObject> declinedPayments = new ArrayList<>();
    final List<String> beacons = new ArrayList<>();
    private int lastId = 1000;

    int nextId() {
        return ++lastId;
    }

    Account accountByEmail(String email) {
        for (Account account : accounts.values()) {
            if (account.email != null && account.email.equalsIgnoreCase(email)) {
                return account;
            }
        }
        return null;
    }

    List<Order> orders(String email) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders) {
            if (order.email != null && order.email.equalsIgnoreCase(email)) {
                list.add(order);
            }
        }
        return list;
    }

    public synchronized SetUserFeedbackRequest lastFeedback() {
        return feedback.isEmpty() ? null : feedback.get(feedback.size() - 1);
    }

    public synchronized ExternalLoginRequest lastExternalLogin() {
        return externalLogins.isEmpty() ? null : externalLogins.get(externalLogins.size() - 1);
    }

    public synchronized List<Order> ordersFor(String email) {
        return orders(email);
    }

    public synchronized boolean hasAccount(String email) {
        return accountByEmail(email) != null;
    }

    public synchronized UpdateMobileSubscriptionRequest subscription(String orderId) {
        return subscriptions.get(orderId);
    }

    public synchronized List<JsonObject> declinedPayments() {
        return new ArrayList<>(declinedPayments);
    }

    public synchronized List<String> beacons() {
        return new ArrayList<>(beacons);
    }
}
