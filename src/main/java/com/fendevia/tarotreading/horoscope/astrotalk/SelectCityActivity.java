/*
 * Lets the user search for a place by name and returns the chosen place to the calling activity.
 * Places picked before are loaded from the selected_places file and listed when the screen opens.
 * Each edit of the input stores the trimmed text in query and calls onQueryChanged, which searches
 * from three characters on. loadCities picks a bearer token and queues the location call, and
 * replies that still match the current query go through handleLocationResponse into showCities and
 * a fresh CityAdapter. A tapped row comes back through onCitySelected, and selectCity saves the
 * place, sets the result extras and finishes.
 */
package com.fendevia.tarotreading.horoscope.astrotalk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.pojo.location.LocationResponse;
import com.fendevia.tarotreading.horoscope.pojo.location.RVItem;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiResultCode;
import com.fendevia.tarotreading.horoscope.webretroservice.NetworkErrorType;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SelectCityActivity extends androidx.appcompat.app.AppCompatActivity implements CityAdapter.CityClickListener, View.OnClickListener {

    private static final String TAG = SelectCityActivity.class.getSimpleName();
    private Context context;
    private RecyclerView cityList;
    private List<RVItem> cities;
    private ProgressBar progressBar;
    private TextView noResultText;
    private RelativeLayout networkLayout;
    private Button retryButton;
    private String query;
    AutoCompleteTextView locationInput;
    /**
     * Places picked before, persisted to the selected_places file and shown as the list until a
     * search replaces it.
     */
    private List<RVItem> selectedPlaces = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_content);
        initViews();
        setupRetryButton();
        try {
            // Saved places are loaded only when the file exists; any read or cast failure is
            // printed, and the screen then starts with an empty list.
            if (AppUtil.fileExists(context, "selected_places")) {
                selectedPlaces = (List<RVItem>) AppUtil.loadObject(context, "selected_places");
                if (selectedPlaces != null && !selectedPlaces.isEmpty()) {
                    setupAdapter(selectedPlaces);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        addTextWatcher();
    }

    private void setupRetryButton() {
        retryButton.setOnClickListener(this);
    }

    private void initViews() {

        context = SelectCityActivity.this;

        cityList = (RecyclerView) findViewById(R.id.rv);

        cityList.setLayoutManager(new LinearLayoutManager(context));

        cityList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        androidx.recyclerview.widget.DividerItemDecoration itemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(cityList.getContext(), new LinearLayoutManager(context).getOrientation());
        cityList.addItemDecoration(itemDecoration);

        cities = new ArrayList<>();

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        noResultText = (TextView) findViewById(R.id.tv_no_result_found);

        networkLayout = findViewById(R.id.net_layout);

        retryButton = (Button) findViewById(R.id.retry_net);

        locationInput = (AutoCompleteTextView) findViewById(R.id.fetch_loc);
        locationInput.requestFocus();

        // The soft keyboard is forced open only when the input actually takes focus.
        if (locationInput.requestFocus()) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }

    }

    @Override
    public void onCitySelected(String fullString, double lat, double lon, int geoId, String country, String city, String state) {
        selectCity(fullString, lat, lon, geoId, country, city, state);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    private void selectCity(String fullCityName, double latitude, double longitude, int geoId, String country, String cityOnly, String state) {

        // The field is null when the saved file held null, so a fresh list is made before adding.
        if (selectedPlaces == null)
            selectedPlaces = new ArrayList<>();

        RVItem itemObj = new RVItem();
        itemObj.setLO(cityOnly);
        itemObj.setST(state);
        itemObj.setCO(country);
        itemObj.setLAT(latitude);
        itemObj.setLON(longitude);
        itemObj.setGID(geoId);

        // Duplicates are matched on city name alone, so a place with the same city name but a
        // different state or country is not added.
        boolean isExist = false;
        for (RVItem item : selectedPlaces) {
            if (item.getLO().equals(cityOnly)) {
                isExist = true;
                break;
            }
        }

        if (!isExist)
            selectedPlaces.add(itemObj);

        try {
            // The whole list is rewritten on each selection, and if the write fails the error is
            // printed and the result is still returned.
            AppUtil.writeObjectToFile(context, "selected_places", selectedPlaces);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // return the selected city to the caller
        Intent intent = new Intent();

        // The caller receives the formatted full name, coordinates, geo id and country; the state
        // and the bare city name are saved but not returned.
        intent.putExtra("selected_city", fullCityName);

        intent.putExtra("selected_city_latitude", latitude);

        intent.putExtra("selected_city_longitude", longitude);

        intent.putExtra("selected_city_geo_id", (int) geoId);

        intent.putExtra("selected_country", country);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Retry runs the search again with the last text seen by the text watcher.
        if (view.getId() == R.id.retry_net)
            onQueryChanged(query);
    }

    private void loadCities(String query) {
        progressBar.setVisibility(View.VISIBLE);
        // For a logged-in user the bearer token is the stored profile key; when the user is not
        // logged in, or that key is null, a signed token is built locally.
        String token = null;

        if (AppPreferences.getInstance(context).isLoggedIn(context)) {
            token = AppPreferences.getInstance(context).getProfileKeyY(context);
            if (token==null){
                HoroscopeJwtGenerator horoscopeJwtGenerator = new HoroscopeJwtGenerator();
                token = horoscopeJwtGenerator.buildSignedToken();
            }
        }
        else {
            HoroscopeJwtGenerator horoscopeJwtGenerator = new HoroscopeJwtGenerator();
            token = horoscopeJwtGenerator.buildSignedToken();
        }
        Log.e(TAG, "Api Token >" + (token != null ? "<set>" : "null"));

         Call<LocationResponse> call = ApiClientFactory.createService( "Bearer " +token ).getLocation(query);

         new RetroCallManager()
                .enqueueWithRefresh(
                        context,
                        getString(R.string.str_processing),
                        call,
                        response -> {
                            // Replies to an outdated query are dropped: if the user types "Pun"
                            // and then "Pune", a late reply for "Pun" no longer equals the query
                            // field and is ignored.
                            if (query.equals(SelectCityActivity.this.query)) {
                                onLocationsFetched(response);
                            }
                        },
                        this::onLocationsError,
                        new PaymentListener() {
                            // When the call manager reports success through this listener, the
                            // same query is searched again; on failure only the spinner is hidden.
                            @Override
                            public void onPaymentSuccess() {

                                progressBar.setVisibility(View.GONE);
                                loadCities(query);
                            }

                            @Override
                            public void onPaymentFailed() {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                );
    }
    private void onLocationsFetched(LocationResponse response) {

        progressBar.setVisibility(View.GONE);

        if (response != null) {
            handleLocationResponse(response);
        }
    }
    /**
     * An error only hides the spinner, and the list keeps whatever it showed before.
     */
    private void onLocationsError(NetworkErrorType error) {

        progressBar.setVisibility(View.GONE);
    }

    private void handleLocationResponse(LocationResponse response) {

        // The result is read only when EC is 200; any other value shows a generic error snackbar.
        // Within that case, a nonzero AEC is mapped to ApiResultCode, shown when the code is
        // known, and the current list is left unchanged.
        if (response.getGetGeoLocationsResult().getEC() == 200) {

            int apiCode = response.getGetGeoLocationsResult().getAEC();

            if (apiCode != 0) {
                ApiResultCode errorType = ApiResultCode.fromCode(apiCode);

                if (errorType != null) {
                    AppUtil.showSnackbar(findViewById(android.R.id.content), errorType.getMessage());
                }
                return;
            }

            List<RVItem> f = response.getGetGeoLocationsResult().getRV();
            // A null RV list is ignored and the previous results stay on screen, while an empty
            // list is passed on and shows the no-result text.
            if (f != null) {

                showCities(f);
            }
        } else {

            AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.error));
        }
    }

    private void showCities(List<RVItem> cityItems) {

        if (cities == null)
            cities = new ArrayList<>();

        // The same list object is cleared and refilled, so an adapter built from it earlier also
        // sees the new entries; a new adapter is still set below.
        if (!cities.isEmpty())
            cities.clear();

        cities.addAll(cityItems);

        if (cities.size() == 0) {
            cityList.setVisibility(View.GONE);
            noResultText.setVisibility(View.VISIBLE);
        } else {
            noResultText.setVisibility(View.GONE);
            setupAdapter(cities);
        }

    }

    /**
     * Builds a new adapter on every call, for saved places and search results alike, with this
     * activity as the click listener.
     */
    private void setupAdapter(List<RVItem> citiesB) {
        cityList.setVisibility(View.VISIBLE);
        CityAdapter adapter = new CityAdapter(context, citiesB, this);
        cityList.setAdapter(adapter);
    }

    private void addTextWatcher() {

        locationInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The trimmed text is stored in the query field before the search runs, and the
                // stale-reply check in loadCities compares against this field.
                query = locationInput.getText().toString().trim();

                onQueryChanged(query);
            }
        });
    }

    private void onQueryChanged(String query) {
        // Searching starts at three characters after trimming: "Pu" hides the list, spinner and
        // no-result text, while "Pun" searches when a network is available and shows the retry
        // layout otherwise.
        if (query.length() >= 3) {

            if (AppUtil.isNetworkAvailable(context)) {

                cityList.setVisibility(View.VISIBLE);

                networkLayout.setVisibility(View.GONE);

                loadCities(query);
            } else {

                cityList.setVisibility(View.GONE);

                networkLayout.setVisibility(View.VISIBLE);
            }

        } else {

            noResultText.setVisibility(View.GONE);

            progressBar.setVisibility(View.GONE);

            cityList.setVisibility(View.GONE);
        }
    }
}
