/*
 * Stand-in for Firebase Auth's com.google.firebase.auth.AuthResult (firebase-auth is not served):
 * the result of signInWithCredential; the code reads none of its members.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
