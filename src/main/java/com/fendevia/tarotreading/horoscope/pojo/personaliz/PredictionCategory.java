/*
 * Declares an empty class with no fields or methods.
 */
package com.fendevia.tarotreading.horoscope.pojo.personaliz;

public class PredictionCategory {
}
