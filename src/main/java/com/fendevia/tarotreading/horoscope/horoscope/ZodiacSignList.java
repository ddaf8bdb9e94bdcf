/*
 * Builds a fresh list of the twelve signs on each call, pairing each sign's name from a string
 * resource with drawable zodiac_N. The position of each item equals the "_zodiac" index used by
 * AllHorscopeActivity, from 0 for the first sign through 11 for the last, so reordering these
 * lines would shift every stored and passed index.
 */
package com.fendevia.tarotreading.horoscope.horoscope;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.TarotApp;
import com.fendevia.tarotreading.horoscope.startup.ZodiacItem;

import java.util.ArrayList;

public class ZodiacSignList {

    public static ArrayList<ZodiacItem> createSigns() {
        ArrayList<ZodiacItem> items = new ArrayList();

        // Every name lookup goes through TarotApp.getInstance(), so that instance must be
        // available before this method runs.
        items.add(new ZodiacItem(TarotApp.getInstance().getString(R.string.aries), R.drawable.zodiac_0));
        items.add(new ZodiacItem(TarotApp.getInstance().getString(R.string.taurus), R.drawable.zodiac_1));
        items.add(new ZodiacItem(TarotApp.getInstance().getString(R.string.gemini), R.drawable.zodiac_2));
        items.add(new ZodiacItem(TarotApp.getInstance().getString(R.string.cancer), R.drawable.zodiac_3));
        items.add(new ZodiacItem(TarotApp.getInstance().getString(R.string.leo), R.drawable.zodiac_4));
        items.add(new ZodiacItem(TarotApp.getInstance().getString(R.string.virgo), R.drawable.zodiac_5));

        items.add(new ZodiacItem(TarotApp.getInstance().getString(R.string.libra), R.drawable.zodiac_6));
        items.add(new ZodiacItem(TarotApp.getInstance().getString(R.string.scorpio), R.drawable.zodiac_7));
        items.add(new ZodiacItem(TarotApp.getInstance().getString(R.string.sagittarius), R.drawable.zodiac_8));
        items.add(new ZodiacItem(TarotApp.getInstance().getString(R.string.capricorn), R.drawable.zodiac_9));
        items.add(new ZodiacItem(TarotApp.getInstance().getString(R.string.aquarius), R.drawable.zodiac_10));
        items.add(new ZodiacItem(TarotApp.getInstance().getString(R.string.pisces), R.drawable.zodiac_11));

        return items;
    }
}
