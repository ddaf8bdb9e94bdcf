/*
 * Turns a list of location records into RecyclerView rows that each show city, state and country,
 * and passes a tapped row's values to a CityClickListener. The caller supplies the list, listener
 * and context through the constructor. Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder, where the click handler captures that row's values, so the listener receives
 * them directly rather than a position. The same context is used to hide the soft keyboard when a
 * row is tapped.
 */
package com.fendevia.tarotreading.horoscope.astrotalk;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.pojo.location.RVItem;
import com.fendevia.tarotreading.horoscope.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {

    private List<RVItem> items;
    /**
     * Holds the same list object as items; no separate filtered copy is built here.
     */
    private List<RVItem> displayedItems;
    private Context context;
    private CityClickListener listener;

    CityAdapter(Context context, List<RVItem> cities, CityClickListener listener) {
        this.context = context;
        this.items = cities;
        this.listener = listener;
        displayedItems = items;
    }

    @Override
    public int getItemCount() {

        // A null list is replaced with an empty one, so the count is 0 and later calls see a
        // non-null list.
        if (displayedItems == null)
            displayedItems = new ArrayList<>();

        return displayedItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {

        if (displayedItems != null && !displayedItems.isEmpty()) {
            RVItem item = displayedItems.get(position);

            // Example: city Pune, state Maharashtra, country India gives "Pune , Maharashtra
            // (India)", and this same string reaches the listener as the full name.
            String cityItem = item.getLO() + " , " + item.getST() + " (" + item.getCO() + ")";

            double latitude = item.getLAT();
            double longitude = item.getLON();
            int geoId = item.getGID();
            String country = item.getCO();
            String city = item.getLO();
            String state = item.getST();

            holder.cityNameText.setText(cityItem);

            // The lambda captures this binding's values, so when a recycled holder is rebound to
            // another position, its click listener is replaced with that item's values.
            holder.itemView.setOnClickListener(view -> onCityClicked(cityItem, latitude, longitude, geoId, country, city, state, view));
        }
    }

    private void onCityClicked(String fullString, double lat, double lon, int geoId, String country, String city, String state, View view) {

        // The context given to the constructor must be an Activity, or this cast throws.
        AppUtil.hideKeyboard((Activity) context);

        listener.onCitySelected(fullString, lat, lon, geoId, country, city, state);
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        private TextView cityNameText;

        CityViewHolder(@NonNull View itemView) {
            super(itemView);
            cityNameText = (TextView) itemView.findViewById(R.id.tv_cityName);
        }
    }

    public interface CityClickListener {
        void onCitySelected(String fullString, double lat, double lon, int geoId, String country, String city, String state);
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lay_city, parent, false);
        return new CityViewHolder(view);
    }
}
