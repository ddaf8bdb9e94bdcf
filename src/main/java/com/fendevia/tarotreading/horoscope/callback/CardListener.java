/*
 * Two callbacks: a card shows its front, or it opens.
 */
package com.fendevia.tarotreading.horoscope.callback;

public interface CardListener {
    void onCardFront();
    void onCardOpen();
}
