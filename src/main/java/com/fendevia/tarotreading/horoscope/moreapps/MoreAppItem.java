/*
 * Holds one entry of the more-apps list, filled by setters while the JSON is parsed and read by
 * the list adapter.
 */
package com.fendevia.tarotreading.horoscope.moreapps;

class MoreAppItem {
    String packageName;
    String title;
    /**
     * Kept as text: the adapter parses it to a float for the rating bar and shows it as a fraction
     * of 5.
     */
    String rating;
    String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Accepts the value but stores nothing, as do setSize, setCategory and setPoweredBy, so only
     * four values are kept per entry.
     */
    public void setDescription(String app_desc) {
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSize(String app_size) {
    }

    public void setCategory(String category) {
    }

    public void setPackageName(String packagename) {
        this.packageName = packagename;

    }

    public void setPoweredBy(String poweredby) {
    }
}
