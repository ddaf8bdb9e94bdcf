/*
 * Single callback asking the implementer to refresh its content.
 */
package com.fendevia.tarotreading.horoscope.callback;

public interface RefreshListener {
    void onRefresh();
}
