/*
 * An Android input filter that passes every call unchanged to NumerologyActivity.filterNameInput,
 * so the filtering rule lives in that one static method. The private constructor means the shared
 * instance is the only object that exists.
 */
package com.fendevia.tarotreading.horoscope.mnumerology;

import android.text.InputFilter;
import android.text.Spanned;

public final class NumberInputFilter implements InputFilter {

    public static final NumberInputFilter instance = new NumberInputFilter();

    private NumberInputFilter() {
    }


    @Override
    public final CharSequence filter(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend) {
        return NumerologyActivity.filterNameInput(source, start, end, dest, dstart, dend);
    }

}
