/*
 * Renders spinner rows from a list, dims some entries and hides the divider under the last one.
 * Both view callbacks delegate to createItemView. The colour also depends on the static
 * UserProfileActivity.profileLocked flag, which is read each time a row is built, so a change to
 * it shows on the next row that is created.
 */
package com.fendevia.tarotreading.horoscope.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.screen.UserProfileActivity;

import java.util.ArrayList;

/**
 * Spinner adapter to highlight a first selected Item in a spinner with custom color
 *
 * @param <T> Item type
 */
public class HighlightSpinnerAdapter<T> extends ArrayAdapter<T> {

    private Context context;
    private ArrayList<T> items;

    public HighlightSpinnerAdapter(Context context, ArrayList<T> objects) {
        super(context, R.layout.layout_spinner_for_year, objects);
        this.context = context;
        this.items = objects;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View createItemView(int position, View convertView, ViewGroup parent) {
        View itemView = View.inflate(context, R.layout.layout_spinner_for_year, null);

        final TextView txtName = (TextView) itemView.findViewById(R.id.txtName);
        final View viewLine = (View) itemView.findViewById(R.id.viewLine);

        txtName.setText(items.get(position).toString());

        // Position 0 is always dimmed. While profileLocked is true every row is dimmed; otherwise
        // rows from position 1 on are white.
        txtName.setTextColor(((position==0) || (UserProfileActivity.profileLocked)) ? context.getResources().getColor(R.color.light_text_color):
                context.getResources().getColor(R.color.color_white)
        );

        // With three items, only the row at position 2 loses its divider. Each call inflates a
        // fresh view, so the other rows keep the layout's default visibility with no reset needed.
        if (position == items.size() - 1) {
            viewLine.setVisibility(View.GONE);
        }
        return itemView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }
}
