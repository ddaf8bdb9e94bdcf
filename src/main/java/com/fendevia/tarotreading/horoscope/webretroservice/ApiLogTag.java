package com.fendevia.tarotreading.horoscope.webretroservice;

/**
 * Names the API layer in log lines: its simple name is the tag.
 */
final class ApiLogTag {
    private ApiLogTag() {
    }
}
