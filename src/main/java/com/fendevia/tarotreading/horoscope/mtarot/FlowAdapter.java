/*
 * Supplies a list or gallery widget with 77 rows whose item and id are simply the row position,
 * inflating item_flow_view for each new row with the activity's inflater. getView creates a row
 * only when the widget hands in no recycled view, stores a ViewHolder as its tag, and otherwise
 * reads the tag back from the recycled row.
 */
package com.fendevia.tarotreading.horoscope.mtarot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fendevia.tarotreading.horoscope.R;

public class FlowAdapter extends BaseAdapter {

    private AppCompatActivity activity;

    public FlowAdapter(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 77;
    }

    @Override
    public Object getItem(int i) {
        // The position itself is the item, so getItem(5) returns the Integer 5 and getItemId(5)
        // returns 5; callers get positions rather than card data.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                view = inflater.inflate(R.layout.item_flow_view, viewGroup, false);
            }
            if (view != null) {
                holder = new ViewHolder(view);
                view.setTag(holder);
            }
        } else {
            holder = (ViewHolder) view.getTag();
        }

        return view;
    }

    private static class ViewHolder {
        ViewHolder(View view) {
            ImageView image = view.findViewById(R.id.image);
            TextView name = view.findViewById(R.id.name);
        }
    }
}
