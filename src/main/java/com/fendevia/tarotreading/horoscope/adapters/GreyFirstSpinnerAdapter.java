/*
 * Renders spinner rows from a list and greys the text of the first entry. getView and
 * getDropDownView both delegate to createItemView, so the closed spinner and its drop-down share
 * one row layout and colouring.
 */
package com.fendevia.tarotreading.horoscope.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fendevia.tarotreading.horoscope.R;

import java.util.ArrayList;

/**
 * Spinner adapter that greys out the first item in a spinner
 *
 * @param <T> Item type
 */
public class GreyFirstSpinnerAdapter<T> extends ArrayAdapter<T> {

    private Context context;
    private ArrayList<T> items;

    public GreyFirstSpinnerAdapter(Context context, ArrayList<T> objects) {
        super(context, R.layout.layout_spinner_for_year, objects);
        this.context = context;
        this.items = objects;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Inflates a new row on every call instead of reusing convertView, so a row never carries the
     * grey colour over from an earlier position. Rows after position 0 keep the layout's own text
     * colour. A position outside the list throws from items.get.
     */
    public View createItemView(int position, View convertView, ViewGroup parent) {
        View itemView = View.inflate(context, R.layout.layout_spinner_for_year, null);

        final TextView txtName = (TextView) itemView.findViewById(R.id.txtName);
        final View viewLine = (View) itemView.findViewById(R.id.viewLine);

        txtName.setText(items.get(position).toString());

        if(position==0)
            txtName.setTextColor(context.getResources().getColor(R.color.grey_color));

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
