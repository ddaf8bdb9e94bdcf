/*
 * Delivers a chosen result's position, name and id in one call.
 */
package com.fendevia.tarotreading.horoscope.callback;

public interface ResultListener {
    void onResultSelected(int position, String name, String id);
}
