/*
 * Two callbacks: select every item, or clear the selection.
 */
package com.fendevia.tarotreading.horoscope.callback;

public interface SelectionListener {
    void onSelectAll();
    void onClear();
}
