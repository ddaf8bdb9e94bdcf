package com.fendevia.tarotreading.horoscope.newscreen;

import android.os.Bundle;

/**
 * Uses no layout or views of its own; onCreate only runs the base setup.
 */
public class AskQuestionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
