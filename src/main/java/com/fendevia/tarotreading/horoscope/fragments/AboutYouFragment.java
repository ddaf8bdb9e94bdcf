/*
 * Shows a one-column list of three feature entries, built from string and drawable resources and
 * handed to FeatureAdapter. The Context saved in onAttach is used to load the drawables, create
 * the layout manager and create the adapter. Android calls onAttach before onCreateView, so the
 * field is set when onCreateView inflates the layout, finds rvDefault, builds the list and binds
 * it. The entry codes 8, 10 and 7 are the same numbers as ReadingType ABC, YYY and BIRTH.
 */
package com.fendevia.tarotreading.horoscope.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.models.FeatureModel;
import com.fendevia.tarotreading.horoscope.newscreen.adapters.FeatureAdapter;

import java.util.ArrayList;

public class AboutYouFragment extends BaseFragment {

    RecyclerView recyclerView;
    View rootView;
    /**
     * Set in onAttach and read by bindRecycler and buildFeatures; it stays null until the fragment
     * is attached.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_about_you, container, false);
        setupViews(rootView);
        return rootView;
    }

    private void setupViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvDefault);
        bindRecycler(buildFeatures());

    }

    private void bindRecycler(ArrayList<FeatureModel> featuresList) {
        // A span count of 1 makes the grid a single column, one entry per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        FeatureAdapter adapter = new FeatureAdapter(context, featuresList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Entries appear in the order they are added here, not in the order of their numeric codes, so
     * this list shows 8, then 10, then 7.
     */
    private ArrayList<FeatureModel> buildFeatures() {
        ArrayList<FeatureModel> featuresList = new ArrayList<>();

         FeatureModel numerology = new FeatureModel(8, getString(R.string.mind_body_spirit), getString(R.string.tr_mind_body_msg),
                context.getDrawable(R.drawable.ic_mind_body_spirit));
        featuresList.add(numerology);

        FeatureModel tellFuture = new FeatureModel(10, getString(R.string.know_your_self), getString(R.string.tr_know_your_self_msg), context.getDrawable(R.drawable.ic_know_yourself));
        featuresList.add(tellFuture);

        FeatureModel coming = new FeatureModel(7, getString(R.string.str_birth_calculator), getString(R.string.tr_birth_tarot_msg), context.getDrawable(R.drawable.ic_birth_tarot));
        featuresList.add(coming);

        return featuresList;

    }
}
