/*
 * Maps reading codes 1 to 13 to the names of JSON files. File names repeat: love.json for codes 4
 * and 11, career.json for 5 and 12, and finance.json for 6 and 13. A file name therefore cannot
 * tell these constants apart, and lookup goes by code.
 */
package com.fendevia.tarotreading.horoscope.types;

public enum ReadingFile {

    TAG_DAILY("daily.json", 1),
    YES_NO("YesNoTarotReading1.json", 2),
    COD("cod.json", 3),
    TAG_LOVE("love.json",4),
    TAG_CAREER("career.json",5),
    TAG_FINANCE("finance.json",6),
    TAG_BIRTH("birth.json",7),
    TAG_ABC("abc.json",8),
    TAG_SAO("sao.json",9),
    TAG_YYY("yyy.json",10),
    LOVE("love.json",11),
    CAREER("career.json",12),
    SUCCESS("finance.json",13);


    String fileName;
    int code;

    ReadingFile(String fileName, int code) {
        this.fileName = fileName;
        this.code = code;
    }

    // Returns null when no constant has the given code.
    public static ReadingFile fromCode(int code) {
        // Scans the 13 constants in order. For example, fromCode(13) returns SUCCESS, whose file
        // is "finance.json", and an unknown code such as 14 yields null.
        for (ReadingFile card : ReadingFile.values()) {
            if (card.code == code)
                return card;
        }
        return null;
    }

    public String getFileName(){
        return fileName;
    }
}
