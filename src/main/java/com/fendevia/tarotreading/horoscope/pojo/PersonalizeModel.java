/*
 * A plain holder, without Gson annotations, for a name, a message, a long point value, an image
 * path and a score color string.
 */
package com.fendevia.tarotreading.horoscope.pojo;

public class PersonalizeModel {
    String fName, Fmsg, ImagePath, scoreColor;
    long FPoint;

    /**
     * Sets only the name, message and points; ImagePath and scoreColor stay null until their
     * setters run.
     */
    public PersonalizeModel(String fName, String fmsg, long fPoint) {
        this.fName = fName;
        Fmsg = fmsg;
        FPoint = fPoint;
    }

    /**
     * Leaves every String null and FPoint at 0.
     */
    public PersonalizeModel() {

    }

    public long getFPoint() {
        return FPoint;
    }

    public String getFmsg() {
        return Fmsg;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public String getScoreColor() {
        return scoreColor;
    }

    public String getfName() {
        return fName;
    }

    public void setFPoint(long FPoint) {
        this.FPoint = FPoint;
    }

    public void setFmsg(String fmsg) {
        Fmsg = fmsg;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public void setScoreColor(String scoreColor) {
        this.scoreColor = scoreColor;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }
}
