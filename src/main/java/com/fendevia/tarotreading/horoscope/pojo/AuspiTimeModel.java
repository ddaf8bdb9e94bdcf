/*
 * Carries a name, a time string and a list of AuspiciousTime entries, which Gson reads from the
 * "AuspiciousTimes" key. The class can also pass between Android components as a Parcelable. Only
 * fName and fTime are written to a Parcel and read back from it, in that order. An instance
 * rebuilt through CREATOR therefore has a null list.
 */
package com.fendevia.tarotreading.horoscope.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fendevia.tarotreading.horoscope.pojo.personaliz.AuspiciousTime;

import java.util.ArrayList;

public class AuspiTimeModel implements Parcelable {
    public static final Parcelable.Creator<AuspiTimeModel> CREATOR = new Parcelable.Creator<AuspiTimeModel>() {
        @Override
        public AuspiTimeModel createFromParcel(Parcel in) {
            return new AuspiTimeModel(in);
        }

        @Override
        public AuspiTimeModel[] newArray(int size) {
            return new AuspiTimeModel[size];
        }
    };
    @Expose
    @SerializedName("AuspiciousTimes")
    private ArrayList<AuspiciousTime> auspiciousTimes = null;
    String fName;
    String fTime;

    public AuspiTimeModel() {
    }

    /**
     * Reads in the same order that writeToParcel writes; swapping either side would put the time
     * string into fName.
     */
    protected AuspiTimeModel(Parcel in) {
        fName = in.readString();
        fTime = in.readString();
    }

    public AuspiTimeModel(String fName, String fTime) {
        this.fName = fName;
        this.fTime = fTime;
    }

    /**
     * Leaves fTime null, because this form pairs a name with a list instead of with a time string.
     */
    public AuspiTimeModel(String fName, ArrayList<AuspiciousTime> auspiciousTimes) {
        this.fName = fName;
        this.auspiciousTimes = auspiciousTimes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<AuspiciousTime> getAuspiciousTimes() {
        return auspiciousTimes;
    }

    public String getfName() {
        return fName;
    }

    public String getfTime() {
        return fTime;
    }

    public void setAuspiciousTimes(ArrayList<AuspiciousTime> auspiciousTimes) {
        this.auspiciousTimes = auspiciousTimes;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public void setfTime(String fTime) {
        this.fTime = fTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fName);
        dest.writeString(fTime);
    }
}
