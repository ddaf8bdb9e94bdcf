/*
 * Stores horoscope text, lucky colour, lucky number, zodiac code, language and date in one SQLite
 * table, horscope_data, and reads it back per period. Each row carries a type code in h_name. The
 * daily, weekly and monthly getters differ only in which AppState type constant they filter on,
 * alongside the zodiac code. Rows are added through insertHoroscope and cleared per type with
 * deleteTable, and the schema in onCreate is rebuilt from scratch on a version upgrade.
 */
package com.fendevia.tarotreading.horoscope.horoscope.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fendevia.tarotreading.horoscope.util.AppState;

public class HoroscopeDatabase extends SQLiteOpenHelper {
    public HoroscopeDatabase(Context context) {
        // Raising this version number from 2 makes SQLiteOpenHelper call onUpgrade, which discards
        // every stored row.
        super(context, "Horscope.db", null, 2);
    }

    public boolean insertHoroscope(int h_name, String content, String languageCode, String luckyColor, String luckyNumber, String zodiacSign, String date) {

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        ContentValues ct = new ContentValues();
        ct.put("h_name", h_name);
        ct.put("content", content);
        ct.put("languageCode", languageCode);
        ct.put("luckyColor", luckyColor);
        ct.put("luckyNumber", luckyNumber);
        ct.put("zodiacSign", zodiacSign);
        ct.put("date", date);

        long response = sqLiteDatabase.insert("horscope_data", null, ct);

        // SQLiteDatabase.insert returns -1 on failure and the new row ID otherwise, so true means
        // a row was added.
        return response != -1;
    }


    public void deleteTable(int h_name) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        String[] whereArgs = {String.valueOf(h_name)};
        // Deletes every row of the given type code for all zodiac signs, while the table itself
        // stays in place.
        sqLiteDatabase.delete("horscope_data", "h_name =?", whereArgs);
    }


    public Cursor getDailyHoroscope(int zodiacCode) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Example: zodiacCode 3 gives "... where h_name = <daily constant> AND zodiacSign = 3".
        // Because zodiacSign has text affinity, the number is compared as text against the stored
        // string. The caller owns the returned cursor and must close it.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from horscope_data where h_name = " + AppState.FIRST_HOROSCOPE_TYPE + " AND zodiacSign = " + zodiacCode, null);
        return cursor;
    }

    public Cursor getMonthlyHoroscope(int zodiacCode) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from horscope_data where h_name = " + AppState.THIRD_HOROSCOPE_TYPE + " AND zodiacSign = " + zodiacCode, null);
        return cursor;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table horscope_data(" +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "h_name INTGER," + // horoscope type code
                "content TEXT," +
                "languageCode INTEGER," +
                "luckyColor TEXT," +
                "luckyNumber TEXT," +
                "zodiacSign TEXT," + // Zodiac Code
                "date INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // The table is dropped before it is recreated, so an upgrade clears the stored horoscopes
        // instead of migrating them.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS horscope_data");
        onCreate(sqLiteDatabase);
    }

    public Cursor getWeeklyHoroscope(int zodiacCode) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from horscope_data where h_name = " + AppState.SECOND_HOROSCOPE_TYPE + " AND zodiacSign = " + zodiacCode, null);
        return cursor;
    }
}
