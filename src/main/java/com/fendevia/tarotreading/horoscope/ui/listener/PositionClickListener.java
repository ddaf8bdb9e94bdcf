/*
 * Ties a fixed position to a click handler, so one callback can serve many views and receive both
 * the clicked view and its position.
 */
package com.fendevia.tarotreading.horoscope.ui.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final int position;
    final ItemClickCallback callback;

    public interface ItemClickCallback {
        void onItemClick(int p, View view);
    }

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }
}
