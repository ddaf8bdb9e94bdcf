/*
 * Holds one feature entry, made of an id, name, message and image, that can travel between Android
 * components as a Parcelable. writeToParcel writes id, name and message in that order, and the
 * Parcel constructor reads them back in the same order, so the two must change together. The
 * Drawable is never written, so an instance rebuilt from a Parcel has a null featureImg.
 */
package com.fendevia.tarotreading.horoscope.models;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.fendevia.tarotreading.horoscope.newscreen.adapters.FeatureBindingBase;

public class FeatureModel extends FeatureBindingBase implements Parcelable {

    int id;
    String featureMsg;
    String featureName;
    Drawable featureImg;

    public FeatureModel() {
    }

    public FeatureModel(int id, String featureName, String featureMsg, Drawable featureImg) {
        this.id = id;
        this.featureName = featureName;
        this.featureMsg = featureMsg;
        this.featureImg = featureImg;
    }

    protected FeatureModel(Parcel in) {
        id = in.readInt();
        featureName = in.readString();
        featureMsg = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays of them from a Parcel; newArray returns
     * an array of nulls of the given size.
     */
    public static final Creator<FeatureModel> CREATOR = new Creator<FeatureModel>() {
        @Override
        public FeatureModel createFromParcel(Parcel in) {
            return new FeatureModel(in);
        }

        @Override
        public FeatureModel[] newArray(int size) {
            return new FeatureModel[size];
        }
    };

    public Drawable getFeatureImg() {
        return featureImg;
    }

    public String getFeatureMsg() {
        return featureMsg;
    }

    public String getFeatureName() {
        return featureName;
    }

    public int getId() {
        return id;
    }

    public void setFeatureImg(Drawable featureImg) {
        this.featureImg = featureImg;
    }

    public void setFeatureMsg(String featureMsg) {
        this.featureMsg = featureMsg;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(featureName);
        dest.writeString(featureMsg);
    }
}
