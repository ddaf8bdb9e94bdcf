/*
 * Shows four career and money entries in a single-column list on the fragment_career layout, each
 * built from a title, a message and an icon resource and passed to FeatureAdapter. The Context
 * saved in onAttach is used for the drawables, the layout manager and the adapter. onCreateView
 * inflates the layout, finds rvDefault, builds the list and binds it. The codes 5, 12, 6 and 13
 * are the same numbers as ReadingType CAREER, CAREER_SPREAD, FINANCE and SUCCESS_SPREAD.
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

public class CareerFragment extends BaseFragment {

    RecyclerView recyclerView;
    View rootView;
    /**
     * Assigned in onAttach, which runs before onCreateView, so buildFeatures can load drawables
     * through it.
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
        rootView = inflater.inflate(R.layout.fragment_career, container, false);
        setupViews(rootView);
        return rootView;
    }

    private void setupViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvDefault);
        bindRecycler(buildFeatures());

    }

    private void bindRecycler(ArrayList<FeatureModel> featuresList) {
        // One span gives a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        FeatureAdapter adapter = new FeatureAdapter(context, featuresList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Single readings and spreads alternate by list position, giving the codes in the order 5, 12,
     * 6, 13. The list index, not the code, sets where an entry appears.
     */
    private ArrayList<FeatureModel> buildFeatures() {
        ArrayList<FeatureModel> featuresList = new ArrayList<>();

        FeatureModel careerTarot = new FeatureModel(5, getString(R.string.tarot_carrier), getString(R.string.tr_career_tarot_msg), context.getDrawable(R.drawable.ic_career_tarot));
        featuresList.add(careerTarot);

        FeatureModel careerTarotSpread = new FeatureModel(12, getString(R.string.business_careers_spread), getString(R.string.tr_career_spread_msg), context.getDrawable(R.drawable.ic_career_spread));
        featuresList.add(careerTarotSpread);

        FeatureModel financeTarot = new FeatureModel(6, getString(R.string.money_tarot), getString(R.string.tr_money_tarot_msg), context.getDrawable(R.drawable.ic_money_tarot));
        featuresList.add(financeTarot);

        FeatureModel financeSpread = new FeatureModel(13, getString(R.string.attract_abundance), getString(R.string.tr_attract_abundance_msg), context.getDrawable(R.drawable.ic_prosperity_spread));
        featuresList.add(financeSpread);

        return featuresList;

    }
}
