/*
 * Bundles four strings describing a spread so they can pass between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order
 * (data, planets, elements, keywords), or values land in the wrong fields.
 */
package com.fendevia.tarotreading.horoscope.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SpreadDataModel implements Parcelable {
    String data, planets, elements, keywords;


    /**
     * All four fields stay null until the setters run. Parcel.writeString accepts null, so such an
     * object still parcels and comes back with null fields.
     */
    public SpreadDataModel() {

    }


    protected SpreadDataModel(Parcel in) {
        this.data = in.readString();
        this.planets = in.readString();
        this.elements = in.readString();
        this.keywords = in.readString();

    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getElements() {
        return elements;
    }

    public void setElements(String elements) {
        this.elements = elements;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getPlanets() {
        return planets;
    }

    public void setPlanets(String planets) {
        this.planets = planets;
    }

    /**
     * Android uses this public static final field named CREATOR to rebuild instances from a
     * Parcel, so its name and modifiers must stay as they are.
     */
    public static final Creator<SpreadDataModel> CREATOR = new Creator<SpreadDataModel>() {
        @Override
        public SpreadDataModel createFromParcel(Parcel in) {
            return new SpreadDataModel(in);
        }

        @Override
        public SpreadDataModel[] newArray(int size) {
            return new SpreadDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data);
        dest.writeString(planets);
        dest.writeString(elements);
        dest.writeString(keywords);

    }
}
