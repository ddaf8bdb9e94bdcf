/*
 * Builds compact HS256-style tokens. encodeToken serializes a fixed header object,
 * Base64url-encodes it and the given JSON payload, and joins the two with a dot. It then appends
 * an HMAC-SHA256 signature of that joined string in the same URL-safe, unpadded alphabet.
 * createToken is the public entry and delegates to a fresh instance, and the helpers print their
 * inputs and outputs to standard output as they run.
 */
package com.fendevia.tarotreading.horoscope.network;

import com.google.gson.Gson;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

import org.json.JSONObject;

public class JwtEncoder {

    public JwtEncoder() {
        new Gson();
    }

    public static String base64UrlEncode(String data) {
        // Encodes the string's bytes in the platform default charset using the URL-safe alphabet
        // without padding; for example, "{}" becomes "e30".
        byte[] encoded = Base64.encodeBase64URLSafe(data.getBytes());
        String encodedString = new String(encoded);
        encodedString = encodedString.replace('+', '-');
        encodedString = encodedString.replace('/', '_');
        encodedString = encodedString.replace("=", "");

        System.out.println("encoded   bytes    Encoded  "+new String(encoded));
        System.out.println("encoded base64Encoded replace "+encodedString);
        return encodedString;
    }

    public String createToken(String jsonData,String secretKeyJWT) {
        JwtEncoder jwtEncoder = new JwtEncoder();
        return jwtEncoder.encodeToken(jsonData,secretKeyJWT);
    }

    private String encodeToken(String jsonData,String secretKeyJWT) {

        JSONObject jsonObjectHeader = new JSONObject();
        try {
            jsonObjectHeader.put("Typ", "JWT");
            jsonObjectHeader.put("Alg","" + "HS256");

        } catch (Exception e) {
            e.printStackTrace();
        }

        String headerOBjSerialized = logSerialized("" + jsonObjectHeader);
        String base64UrlEncodedheader = base64UrlEncode(headerOBjSerialized);

        String base64UrlEncodedPayload = base64UrlEncode(logSerialized(jsonData));

        String strjwt = base64UrlEncodedheader +
                "." + base64UrlEncodedPayload;
        System.out.println("EncodeToken strjwt:---  " + strjwt);
        try {
            // The signature covers exactly the "header.payload" text, so neither part may change
            // after this step.
            strjwt = strjwt + "." + hmacSha256(strjwt, secretKeyJWT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strjwt;
    }

    public String logSerialized(String ser) {
        System.out.println("Seriallized Data without ----  " + ser);
        return ser;
    }

    public String hmacSha256(String value, String key) throws Exception {
        String hashFinalValue = null;
        try {
            String type = "HmacSHA256";
            Mac mac = Mac.getInstance(type);
            // The secret's UTF-8 bytes become the HMAC key; HmacSHA256 accepts a key of any
            // length.
            SecretKeySpec secret = new SecretKeySpec(key.getBytes("UTF-8"), mac.getAlgorithm());
            mac.init(secret);
            byte[] digest = mac.doFinal(value.getBytes("UTF-8"));
            byte[] hash = new Base64().encode(digest);
            hashFinalValue = new String(hash);
            // Converts standard Base64 to the URL-safe alphabet and strips the padding: a 32-byte
            // digest encodes to 44 characters, then to 43 once the single '=' is removed.
            hashFinalValue = hashFinalValue.replace('+', '-');
            hashFinalValue = hashFinalValue.replace('/', '_');
            hashFinalValue = hashFinalValue.replace("=", "");
        } catch (Exception e) {
            // Any failure inside this block yields null instead of propagating an exception.
            hashFinalValue = null;
            e.printStackTrace();
        }
        return hashFinalValue;
    }


}
