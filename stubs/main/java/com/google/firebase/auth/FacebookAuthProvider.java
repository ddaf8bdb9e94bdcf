/*
 * Stand-in for Firebase Auth's com.google.firebase.auth.FacebookAuthProvider (firebase-auth is not
 * served). Where Firebase's server asks Facebook whose token it is, this stand-in keeps the
 * account's name and e-mail for each token that the host's Facebook stand-in issues
 * ({@link #putAccount}); the credential keeps the token.
 */
package com.google.firebase.auth;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FacebookAuthProvider {
    static final Map<String, FirebaseUser> ACCOUNTS = new ConcurrentHashMap<>();

    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(accessToken);
    }

    /** The Facebook account a token was issued to: its name, and its e-mail or null for an account without one. */
    public static void putAccount(String accessToken, String name, String email) {
        ACCOUNTS.put(accessToken, new FirebaseUser(email, name));
    }
}
