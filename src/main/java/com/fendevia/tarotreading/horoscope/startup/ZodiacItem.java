/*
 * Built from a title and an index, and declares no fields.
 */
package com.fendevia.tarotreading.horoscope.startup;

public class ZodiacItem {

    public ZodiacItem(String title, int index) {
    }
}
