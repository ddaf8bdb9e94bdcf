/*
 * Reports that a dialog has loaded or has failed.
 */
package com.fendevia.tarotreading.horoscope.callback;

public interface DialogListener {
    void onLoad();
    void onError();
}
