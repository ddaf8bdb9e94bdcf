/*
 * Shows two love entries in a single-column list on the fragment_love layout, passed to
 * FeatureAdapter. The Context saved in onAttach loads the icons and builds the layout manager and
 * adapter. onCreateView inflates the layout, finds rvDefault, builds the list and binds it. The
 * codes 4 and 11 are the same numbers as ReadingType LOVE and LOVE_SPREAD, which share the label
 * "Love".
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

public class LoveFragment extends BaseFragment {

    RecyclerView recyclerView;
    View rootView;
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The return value is dropped. requireContext throws IllegalStateException when the
        // fragment has no host, and super.onAttach has just attached it.
        requireContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_love, container, false);
        setupViews(rootView);
        return rootView;
    }

    private void setupViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvDefault);
        bindRecycler(buildFeatures());

    }

    private void bindRecycler(ArrayList<FeatureModel> featuresList) {
        // Span count 1 lays the two entries out one per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        FeatureAdapter adapter = new FeatureAdapter(context, featuresList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The single love reading (code 4) comes before the soulmate spread (code 11) because of the
     * order they are added.
     */
    private ArrayList<FeatureModel> buildFeatures() {
        ArrayList<FeatureModel> featuresList = new ArrayList<>();

        FeatureModel loveTarot = new FeatureModel(4, getString(R.string.tarot_love), getString(R.string.tr_love_tarot_msg), context.getDrawable(R.drawable.ic_love_tarot));
        featuresList.add(loveTarot);

        FeatureModel loveTarotSpread = new FeatureModel(11, getString(R.string.soulmate_spread), getString(R.string.tr_soulmate_spread_msg), context.getDrawable(R.drawable.ic_relationship_spread));
        featuresList.add(loveTarotSpread);

        return featuresList;

    }
}
