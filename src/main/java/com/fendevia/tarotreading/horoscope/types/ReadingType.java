/*
 * Pairs reading codes 1 to 13 with display labels, using the same numbering as ReadingFile. Labels
 * repeat: "Love" for codes 4 and 11, "Career" for 5 and 12, and "Finance" for 6 and 13.
 */
package com.fendevia.tarotreading.horoscope.types;

public enum ReadingType {
    DAILY("Daily", 1),
    YES_NO("YESNO", 2),
    COD("COD", 3),
    LOVE("Love", 4),
    CAREER("Career", 5),
    FINANCE("Finance", 6),
    BIRTH("Birth", 7),
    ABC("ABC", 8),
    SAO("SAO", 9),
    YYY("YYY", 10),
    LOVE_SPREAD("Love", 11),
    CAREER_SPREAD("Career",12),
    SUCCESS_SPREAD("Finance",13);


    String label;
    int code;

    ReadingType(String label, int code) {
        this.label = label;
        this.code = code;
    }

    // Returns null when no constant has the given code.
    public static ReadingType fromCode(int code) {
        // A linear scan by code. For example, fromCode(11) returns LOVE_SPREAD, whose label is
        // "Love", and an unknown code yields null.
        for (ReadingType card : ReadingType.values()) {
            if (card.code == code)
                return card;
        }
        return null;
    }

    public String getLabel(){
        return label;
    }
}
