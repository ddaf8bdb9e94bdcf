/*
 * Builds a token whose payload is a JSON object holding an issuer and three time claims, then
 * passes it to the inherited createToken for the header, encoding and HMAC signing.
 */
package com.fendevia.tarotreading.horoscope.network;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class HoroscopeJwtGenerator extends JwtEncoder {

    public String buildSignedToken() {

        JSONObject jsonObject = new JSONObject();
        try {
            // Each claim reads the clock separately. Iat therefore lands about 5 seconds before
            // Nbf, and Exp about 86400 seconds after it; for example, Nbf 1000.0 gives Iat 995.0
            // and Exp 87400.0.
            double Iat = (System.currentTimeMillis() - 19805000L) / 1000.0D;
            double Nbf = (System.currentTimeMillis() - 19800000L) / 1000.0D;
            double Exp = (System.currentTimeMillis() + 86400000L - 19800000L) / 1000.0D;
            jsonObject.put("Iss", "FendeVia");
            // As double seconds, these keep millisecond precision.
            jsonObject.put("Iat", Iat);
            jsonObject.put("Nbf", Nbf);
            jsonObject.put("Exp", Exp);
            System.out.println("getHash jsonObject " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return createToken("" + jsonObject, "JWT_SECRET_PLACEHOLDER");
    }
}
