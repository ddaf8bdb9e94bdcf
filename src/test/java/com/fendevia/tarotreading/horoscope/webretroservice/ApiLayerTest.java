package com.fendevia.tarotreading.horoscope.webretroservice;

import static com.fendevia.tarotreading.horoscope.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fendevia.tarotreading.horoscope.JobTestSupport;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.host.BackendStandIn;
import com.fendevia.tarotreading.horoscope.models.LoginRequest;
import com.fendevia.tarotreading.horoscope.models.SignUpRequest;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.pojo.gettarotreportresponse.GetTarotReportResponse;
import com.fendevia.tarotreading.horoscope.pojo.loginpojo.RV;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The API layer against the backend stand-in: the token refresh on a 401, and the app's own token. */
@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private BackendStandIn backend;
    private AppPreferences prefs;

    @Before
    public void startBackend() throws Exception {
        backend = JobTestSupport.startBackend();
        prefs = AppPreferences.getInstance(context);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty(ApiClientFactory.BACKEND_PROPERTY);
    }

    private static String appToken() {
        return "Bearer " + new HoroscopeJwtGenerator().buildSignedToken();
    }

    /** A signed-up account's session, as the log-in screen stores it. */
    private RV logIn() throws Exception {
        ApiService api = ApiClientFactory.createService(appToken());
        // The sign-up answer is not checked. If no account is made, the log-in below carries no
        // RV, and the token lines then fail with a NullPointerException.
        api.signUp(new SignUpRequest("03-14-1990", "ann@example.com", "s", "Ann", "c", "", "pw", "pw", null, 0, 0)).execute();
        RV session = api.login(new LoginRequest("ann@example.com", "s", "c", "pw", null, 0, 0)).execute()
                .body().getLoginWithEmailResult().getRV();
        // ProfileKeyY holds the access token and ProfileKeyZ holds the refresh token. The tests
        // below depend on this mapping when they spoil one of the two.
        prefs.setProfileKeyY(context, session.getAccessToken());
        prefs.setProfileKeyZ(context, session.getRefreshToken());
        return session;
    }

    @Test
    public void unauthorizedCallRefreshesTheTokenOnceAndIsSentAgain() throws Exception {
        RV session = logIn();
        // Only the stored access token is spoiled. The refresh token from logIn stays valid, so
        // the refresh can succeed.
        prefs.setProfileKeyY(context, "expired-token");
        RetroCallManager manager = new RetroCallManager();
        AtomicReference<GetTarotReportResponse> reports = new AtomicReference<>();
        AtomicReference<NetworkErrorType> error = new AtomicReference<>();

        manager.enqueueWithRefresh(context, "", ApiClientFactory.createService("Bearer expired-token").getSavedReportList(),
                reports::set, error::set, new PaymentListener() {
                    @Override
                    public void onPaymentSuccess() {
                        // As the screens do: the call again, with the token the refresh stored.
                        manager.enqueueWithRefresh(context, "", ApiClientFactory.createService("Bearer "
                                + prefs.getProfileKeyY(context)).getSavedReportList(), reports::set, error::set, null);
                    }

                    @Override
                    public void onPaymentFailed() {
                    }
                });
        // The condition becomes true once either callback has fired, so an error ends the wait as
        // well and is then caught by the assertNull below.
        waitFor(() -> reports.get() != null || error.get() != null);

        assertNull(error.get());
        assertEquals(200, reports.get().getGetTarotReportsResult().getEC());
        assertNotEquals(session.getRefreshToken(), prefs.getProfileKeyZ(context));
        assertNotEquals("expired-token", prefs.getProfileKeyY(context));
    }

    @Test
    public void unknownRefreshTokenReportsTheFailureAndNotTheCallsError() throws Exception {
        logIn();
        prefs.setProfileKeyZ(context, "unknown-refresh-token");
        AtomicBoolean failed = new AtomicBoolean();
        AtomicReference<NetworkErrorType> error = new AtomicReference<>();

        new RetroCallManager().enqueueWithRefresh(context, "", ApiClientFactory.createService("Bearer stale").getSavedReportList(),
                response -> { }, error::set, new PaymentListener() {
                    @Override
                    public void onPaymentFailed() {
                        failed.set(true);
                    }

                    @Override
                    public void onPaymentSuccess() {
                    }
                });
        waitFor(failed::get);

        // The refresh failure is reported only through onPaymentFailed. The original call's error
        // callback must stay silent, and the stored refresh token is left unchanged.
        assertNull(error.get());
        assertEquals("unknown-refresh-token", prefs.getProfileKeyZ(context));
    }

    @Test
    public void appTokenIsUrlSafeAndSignedOverHeaderAndPayload() throws Exception {
        String token = new HoroscopeJwtGenerator().buildSignedToken();
        String[] parts = token.split("\\.");

        assertEquals(3, parts.length);
        // The token must be base64url without padding, so none of the standard alphabet's plus,
        // slash or padding characters may appear in any of its three parts.
        assertFalse(token, token.contains("+") || token.contains("/") || token.contains("="));
        JSONObject header = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[0]), StandardCharsets.UTF_8));
        assertEquals("HS256", header.getString("Alg"));
        JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
        // Exp counts seconds since the epoch, so it is multiplied by 1000 before being compared
        // with the current time in milliseconds. A token that is already expired fails this check.
        assertTrue(claims.getDouble("Exp") * 1000 > System.currentTimeMillis());
        Mac mac = Mac.getInstance("HmacSHA256");
        // The test recomputes HMAC-SHA256 over the header and payload parts joined by a dot. It
        // uses the same secret that BackendStandIn holds as APP_SECRET and compares the result
        // with the third part, encoded as unpadded base64url.
        mac.init(new SecretKeySpec("JWT_SECRET_PLACEHOLDER".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String signature = Base64.getUrlEncoder().withoutPadding()
                .encodeToString(mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8)));
        assertEquals(signature, parts[2]);
    }
}
