/*
 * Root object of a JSON reply whose "dasha" array Gson turns into a list of DashaContentModel. The
 * list stays null when the key is absent.
 */
package com.fendevia.tarotreading.horoscope.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DashaMainModel {
    @Expose
    @SerializedName("dasha")
    private ArrayList<DashaContentModel> dasha = null;

    public ArrayList<DashaContentModel> getDasha() {
        return dasha;
    }

    public void setDasha(ArrayList<DashaContentModel> dasha) {
        this.dasha = dasha;
    }
}
