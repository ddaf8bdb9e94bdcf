/*
 * Shows four general reading entries in a single-column list on the fragment_making layout, passed
 * to FeatureAdapter. The Context saved in onAttach supplies the icons, the layout manager and the
 * adapter. onCreateView inflates the layout, finds rvDefault, builds the list and binds it. The
 * codes 1, 3, 2 and 9 are the same numbers as ReadingType DAILY, COD, YES_NO and SAO.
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

public class ReadingMenuFragment extends BaseFragment {

    RecyclerView recyclerView;
    View rootView;
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The result is discarded. This throws IllegalStateException only if no host is attached,
        // which super.onAttach has just set up.
        requireContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_making, container, false);
        setupViews(rootView);
        return rootView;
    }

    private void setupViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvDefault);
        bindRecycler(buildFeatures());

    }

    private void bindRecycler(ArrayList<FeatureModel> featuresList) {
        // A single span lists the entries vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        FeatureAdapter adapter = new FeatureAdapter(context, featuresList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The display order is daily, card of the day, yes/no, then issue-action, so the codes run 1,
     * 3, 2, 9 rather than ascending. Reordering the add calls reorders the screen.
     */
    private ArrayList<FeatureModel> buildFeatures() {
        ArrayList<FeatureModel> featuresList = new ArrayList<>();

        FeatureModel dailyTarot = new FeatureModel(1, getString(R.string.tarot_daily), getString(R.string.tr_daily_tarot_msg), context.getDrawable(R.drawable.ic_daily_tarot));
        featuresList.add(dailyTarot);

        FeatureModel cod = new FeatureModel(3, getString(R.string.cardoftheday), getString(R.string.tr_cod_msg), context.getDrawable(R.drawable.ic_cod));
        featuresList.add(cod);

        FeatureModel yesNoTarot = new FeatureModel(2, getString(R.string.Ids_tarot_yes_no), getString(R.string.tr_yes_no_msg), context.getDrawable(R.drawable.ic_yes_no_tarot));
        featuresList.add(yesNoTarot);

        FeatureModel issueActionOutcome = new FeatureModel(9, getString(R.string.issue_action_event), getString(R.string.tr_issue_action_msg), context.getDrawable(R.drawable.ic_issue_action_outcome));
        featuresList.add(issueActionOutcome);

        return featuresList;

    }
}
