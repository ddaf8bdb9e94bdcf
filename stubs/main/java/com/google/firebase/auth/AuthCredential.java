/*
 * Stand-in for Firebase Auth's com.google.firebase.auth.AuthCredential (firebase-auth is not
 * served). Sign-in is not rebuilt, so the credential is never checked and holds nothing.
 */
package com.google.firebase.auth;

public class AuthCredential {
    AuthCredential() {
    }
}
