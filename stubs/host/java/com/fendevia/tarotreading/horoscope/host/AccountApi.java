package com.fendevia.tarotreading.horoscope.host;

import static com.fendevia.tarotreading.horoscope.host.ApiCall.iso;
import static com.fendevia.tarotreading.horoscope.host.ApiCall.map;
import static com.fendevia.tarotreading.horoscope.host.ApiCall.ok;
import static com.fendevia.tarotreading.horoscope.host.ApiCall.refused;

import com.fendevia.tarotreading.horoscope.models.ChangePasswordRequest;
import com.fendevia.tarotreading.horoscope.models.ExternalLoginRequest;
import com.fendevia.tarotreading.horoscope.models.ForgetPasswordRequest;
import com.fendevia.tarotreading.horoscope.models.LoginRequest;
import com.fendevia.tarotreading.horoscope.models.RefreshTokenRequest;
import com.fendevia.tarotreading.horoscope.models.SignUpRequest;
import com.fendevia.tarotreading.horoscope.models.UpdateEmailRequest;
import com.fendevia.tarotreading.horoscope.models.delete.DeleteAccountMainResponse;
import com.fendevia.tarotreading.horoscope.pojo.CreateMyProfileResultMain;
import com.fendevia.tarotreading.horoscope.pojo.GetUserModelMain;
import com.fendevia.tarotreading.horoscope.pojo.SignUpResponse;
import com.fendevia.tarotreading.horoscope.pojo.UpdateUserMainModel;
import com.fendevia.tarotreading.horoscope.pojo.UpdateUserModel;
import com.fendevia.tarotreading.horoscope.pojo.UserProfileModel;
import com.fendevia.tarotreading.horoscope.pojo.changepassword.ChangePasswordResponse;
import com.fendevia.tarotreading.horoscope.pojo.externallogin.ExternalLoginResponse;
import com.fendevia.tarotreading.horoscope.pojo.forgotpass.ForGotPassResponse;
import com.fendevia.tarotreading.horoscope.pojo.gettarotreportresponse.GetTarotReportResponse;
import com.fendevia.tarotreading.horoscope.pojo.loginpojo.LoginResponse;
import com.fendevia.tarotreading.horoscope.pojo.refreshtoken.RefreshTokenResponse;
import com.fendevia.tarotreading.horoscope.pojo.updateemail.UpdateEmailResponse;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * The backend stand-in's accounts, sessions and profiles. Refusals carry the ApiResultCode codes:
 * 3 email taken, 4 invalid or unknown email, 6 wrong password, 9 profile exists, 10 no profile,
 * 11 wrong old password, 12 no such user.
 */
final class AccountApi {

    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}");

    private AccountApi() {
    }

    static void register(ApiCall c) throws IOException {
        SignUpRequest request = c.body(SignUpRequest.class);
        Map<String, Object> result;
        if (request.getEmail() == null || !EMAIL.matcher(request.getEmail()).matches()) {
            result = refused(4);
        } else if (c.store.accountByEmail(request.getEmail()) != null) {
            result = refused(3);
        } else {
            BackendStore.Account account = newAccount(c, request.getEmail(), request.getName());
            account.password = request.getPassword();
            result = ok(session(c, account, true));
        }
        c.reply(SignUpResponse.class, "RegisterWithEmailResult", result);
    }

    static void login(ApiCall c) throws IOException {
        LoginRequest request = c.body(LoginRequest.class);
        BackendStore.Account account = c.store.accountByEmail(request.getEmail());
        Map<String, Object> result;
        if (account == null) {
            result = refused(12);
        } else if (account.password == null || !account.password.equals(request.getPassword())) {
            result = refused(6);
        } else {
            result = ok(session(c, account, false));
        }
        c.reply(LoginResponse.class, "LoginWithEmailResult", result);
    }

    /** A refresh token is used once: the answer carries a new pair. Unknown or expired: 401. */
    static void refresh(ApiCall c) throws IOException {
        BackendStore.Token token = c.store.refreshTokens.remove(c.body(RefreshTokenRequest.class).getRefreshToken());
        BackendStore.Account account = token == null ? null : c.store.accounts.get(token.userId);
        if (account == null || token.expiresAt <= System.currentTimeMillis()) {
            c.unauthorized();
            return;
        }
        c.reply(RefreshTokenResponse.class, "LoginWithRefreshTokenResult", ok(session(c, account, false)));
    }

    static void forgotPassword(ApiCall c) throws IOException {
        BackendStore.Account account = c.store.accountByEmail(c.body(ForgetPasswordRequest.class).getEmail());
        c.reply(ForGotPassResponse.class, "ForgotPasswordResult", account == null ? refused(4)
                : ok(map("UserId", account.id, "Code", String.format("%06d", new SecureRandom().nextInt(1000000)))));
    }

    static void changePassword(ApiCall c) throws IOException {
        ChangePasswordRequest request = c.body(ChangePasswordRequest.class);
        BackendStore.Account account = c.store.accounts.get(request.getUserId());
        Map<String, Object> result;
        if (account == null) {
            result = refused(12);
        } else if (account.password != null && !account.password.equals(request.getOldPassword())) {
            result = refused(11);
        } else {
            account.password = request.getNewPassword();
            result = ok(session(c, account, false));
        }
        c.reply(ChangePasswordResponse.class, "ChangePasswordResult", result);
    }

    /** Logs in through a provider's account, making one on the first visit. */
    static void external(ApiCall c) throws IOException {
        ExternalLoginRequest request = c.body(ExternalLoginRequest.class);
        c.store.externalLogins.add(request);
        BackendStore.Account account = null;
        for (BackendStore.Account known : c.store.accounts.values()) {
            if (request.getExternalUserId() != null && request.getExternalUserId().equals(known.externalUserId)
                    && String.valueOf(request.getProvider()).equals(known.provider)) {
                account = known;
            }
        }
        if (account == null && request.getEmail() != null && !request.getEmail().isEmpty()) {
            account = c.store.accountByEmail(request.getEmail());
        }
        boolean isNew = account == null;
        if (isNew) {
            String email = request.getEmail() == null || request.getEmail().isEmpty() ? null : request.getEmail();
            account = newAccount(c, email, ((request.getFirstName() == null ? "" : request.getFirstName()) + " "
                    + (request.getLastName() == null ? "" : request.getLastName())).trim());
            account.provider = request.getProvider();
            account.externalUserId = request.getExternalUserId();
        }
        c.reply(ExternalLoginResponse.class, "ContinueWithExternalResult", ok(session(c, account, isNew)));
    }

    static void updateEmail(ApiCall c) throws IOException {
        UpdateEmailRequest request = c.body(UpdateEmailRequest.class);
        BackendStore.Account owner = c.store.accountByEmail(request.getEmail());
        Map<String, Object> result;
        if (request.getUserId() != c.user) {
            result = refused(12);
        } else if (request.getEmail() == null || !EMAIL.matcher(request.getEmail()).matches()) {
            result = refused(4);
        } else if (owner != null && owner.id != c.user) {
            result = refused(3);
        } else {
            c.account().email = request.getEmail();
            result = ok(true);
        }
        c.reply(UpdateEmailResponse.class, "UpdateMyEmailWithUserIdResult", result);
    }

    static void createProfile(ApiCall c) throws IOException {
        BackendStore.Account account = c.account();
        Map<String, Object> result;
        if (account.profile != null) {
            result = refused(9);
        } else {
            result = ok(saveProfile(c, account, c.standIn.gson.toJsonTree(c.body(UserProfileModel.class)).getAsJsonObject()));
        }
        c.reply(CreateMyProfileResultMain.class, "CreateMyProfileResult", result);
    }

    /** The body is the bare user id; it has to be the token's own user. */
    static void profile(ApiCall c) throws IOException {
        BackendStore.Account account = c.account();
        Map<String, Object> result;
        int asked = c.body(int.class);
        if (asked != c.user) {
            result = refused(12);
        } else if (account.profile == null) {
            result = refused(10);
        } else {
            result = ok(account.profile);
        }
        c.reply(GetUserModelMain.class, "GetProfileByUserIdResult", result);
    }

    static void updateProfile(ApiCall c) throws IOException {
        BackendStore.Account account = c.account();
        Map<String, Object> result = account.profile == null ? refused(10)
                : ok(saveProfile(c, account, c.standIn.gson.toJsonTree(c.body(UpdateUserModel.class)).getAsJsonObject()));
        c.reply(UpdateUserMainModel.class, "UpdateUserProfieResult", result);
    }

    static void deleteAccount(ApiCall c) throws IOException {
        c.store.accounts.remove(c.user);
        c.store.accessTokens.values().removeIf(token -> token.userId == c.user);
        c.store.refreshTokens.values().removeIf(token -> token.userId == c.user);
        c.reply(DeleteAccountMainResponse.class, "DeleteAccountResult", ok(true));
    }

    /** The report orders placed under the account's email. */
    static void reports(ApiCall c) throws IOException {
        String email = c.account().email;
        c.reply(GetTarotReportResponse.class, "GetTarotReportsResult",
                ok(reportItems(c.store.orders(email))));
    }

    private static BackendStore.Account newAccount(ApiCall c, String email, String name) {
        BackendStore.Account account = new BackendStore.Account();
        account.id = c.store.nextId();
        account.email = email;
        account.name = name;
        c.store.accounts.put(account.id, account);
        return account;
    }

    private static JsonObject saveProfile(ApiCall c, BackendStore.Account account, JsonObject profile) {
        profile.addProperty("Id", account.id);
        account.profile = profile;
        if (profile.has("Name")) {
            account.name = profile.get("Name").getAsString();
        } else if (account.name != null) {
            profile.addProperty("Name", account.name);
        }
        return profile;
    }

    /** Issues a new access and refresh token pair for the account. */
    static Map<String, Object> session(ApiCall c, BackendStore.Account account, boolean isNew) {
        long now = System.currentTimeMillis();
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        c.store.accessTokens.put(access, new BackendStore.Token(account.id, now + BackendStandIn.ACCESS_LIFETIME));
        c.store.refreshTokens.put(refresh, new BackendStore.Token(account.id, now + BackendStandIn.REFRESH_LIFETIME));
        return map("AccessToken", access, "RefreshToken", refresh, "TokenType", "bearer",
                "ExpiresIn", BackendStandIn.ACCESS_LIFETIME / 1000, "IssuedAt", iso(now),
                "Expiry", iso(now + BackendStandIn.ACCESS_LIFETIME),
                "RefreshExpiry", iso(now + BackendStandIn.REFRESH_LIFETIME),
                "UserId", account.id, "UserName", account.name == null ? "" : account.name,
                "Email", account.email == null ? "" : account.email, "EmailVerified", false,
                "HasLocalAccount", account.password != null, "IsNewAccount", isNew,
                "IsProfileExist", account.profile != null,
                "ReportHistory", reportItems(c.store.orders(account.email)));
    }

    static List<Map<String, Object>> reportItems(List<BackendStore.Order> orders) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (BackendStore.Order order : orders) {
            Map<String, Object> item = map("Name", order.name, "OrderDate", order.orderDate,
                    "ReportType", order.reportType, "Timeline", order.timeline, "IsReportSent", order.sent);
            if (order.sent) {
                item.put("ReportSentOn", order.reportSentOn);
                item.put("ReportUrl", order.reportUrl);
            }
            items.add(item);
        }
        return items;
    }
}
