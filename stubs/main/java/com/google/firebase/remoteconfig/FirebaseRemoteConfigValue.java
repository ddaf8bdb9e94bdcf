/*
 * Stand-in for Firebase Remote Config's com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
 * (firebase-config is not served): one value of FirebaseRemoteConfig.getAll(), which the code only
 * logs as text.
 */
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
}
