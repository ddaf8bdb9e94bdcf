package com.fendevia.tarotreading.horoscope.newscreen;

import android.content.Intent;
import android.os.Bundle;

import com.fendevia.tarotreading.horoscope.spread_tarot.TrueLoveSuccessCareer;
import com.fendevia.tarotreading.horoscope.types.ReadingFile;
import com.fendevia.tarotreading.horoscope.types.ReadingType;
import com.fendevia.tarotreading.horoscope.util.AppState;

/**
 * Uses no layout or views of its own: it opens the reading that AppState.readingType names, as the
 * reading hub's list does (spread codes 11 to 13 on the spread screen, the others through the
 * tutorial), and closes.
 */
public class AskQuestionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int code = AppState.readingType;
        startActivity(new Intent(this, code >= 11 ? TrueLoveSuccessCareer.class : NewTarotTutorialActivity.class)
                .putExtra("DATA_KEY", ReadingFile.fromCode(code).getFileName())
                .putExtra("ARRAY_KEY", ReadingType.fromCode(code).getLabel()));
        finish();
    }
}
