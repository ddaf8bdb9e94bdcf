/*
 * Carries one prediction entry as Gson maps it from JSON: a list of AuspiciousTime items, a
 * category number, a color, an image path, two scores, and the prediction text with its resource
 * key. Each field has a plain getter and setter, and no value is checked or derived here.
 */
package com.fendevia.tarotreading.horoscope.pojo.personaliz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Value {

    @SerializedName("AuspiciousTimes")
    @Expose
    private ArrayList<AuspiciousTime> auspiciousTimes = null;

    @SerializedName("Category")
    @Expose
    private Long category;

    @SerializedName("Color")
    @Expose
    private String color;

    @SerializedName("ImagePath")
    @Expose
    private String ImagePath;

    @SerializedName("NormalizedScore")
    @Expose
    private Long normalizedScore;

    @SerializedName("PredictionText")
    @Expose
    private String predictionText;

    @SerializedName("PredictionTextResourceKey")
    @Expose
    private String predictionTextResourceKey;

    @SerializedName("Score")
    @Expose
    private Long score;

    public ArrayList<AuspiciousTime> getAuspiciousTimes() {
        return auspiciousTimes;
    }

    public Long getCategory() {
        return category;
    }

    public String getColor() {
        return color;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public Long getNormalizedScore() {
        return normalizedScore;
    }

    public String getPredictionText() {
        return predictionText;
    }

    public String getPredictionTextResourceKey() {
        return predictionTextResourceKey;
    }

    public Long getScore() {
        return score;
    }

    public void setAuspiciousTimes(ArrayList<AuspiciousTime> auspiciousTimes) {
        this.auspiciousTimes = auspiciousTimes;
    }

    public void setCategory(Long category) {
        this.category = category;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public void setNormalizedScore(Long normalizedScore) {
        this.normalizedScore = normalizedScore;
    }

    public void setPredictionText(String predictionText) {
        this.predictionText = predictionText;
    }

    public void setPredictionTextResourceKey(String predictionTextResourceKey) {
        this.predictionTextResourceKey = predictionTextResourceKey;
    }

    public void setScore(Long score) {
        this.score = score;
    }


}
