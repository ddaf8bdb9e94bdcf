/*
 * Shows 22 card images in a three-column grid, each with a name under it, and opens
 * TarotCardDescResult for the card that is tapped. onCreateView runs bindViews, then
 * loadScreenHeight, then setupRecyclerView. That order matters because loadScreenHeight needs the
 * context set by bindViews, and the adapter's view holders size their images from screenHeightPx.
 * All adapter rows share the fragment's lastClickTime, so one two-second throttle covers every
 * card.
 */
package com.fendevia.tarotreading.horoscope.tarot_single;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.fragments.BaseFragment;

public class TarotMajorCardFragment extends BaseFragment {

    private Context context;

    private long lastClickTime;
    private DisplayMetrics displayMetrics;
    private int screenHeightPx;
    private RecyclerView cardRecyclerView;
    private String[] cardNames;

    /**
     * The image order is not numeric, and position i pairs cardImageIds[i] with cardNames[i]. The
     * string array must therefore follow this same order and hold at least 22 entries, or
     * onBindViewHolder throws. For example, position 0 shows card_5 beside cardNames[0].
     */
    private Integer[] cardImageIds = {
            R.drawable.card_5, R.drawable.card_10,
            R.drawable.card_8, R.drawable.card_4,
            R.drawable.card_3, R.drawable.card_7,
            R.drawable.card_9, R.drawable.card_2,
            R.drawable.card_1, R.drawable.card_6,
            R.drawable.card_20, R.drawable.card_0,
            R.drawable.card_14, R.drawable.card_11,
            R.drawable.card_19, R.drawable.card_13,
            R.drawable.card_18, R.drawable.card_16,
            R.drawable.card_15, R.drawable.card_17,
            R.drawable.card_12, R.drawable.card_21};

    private void setupRecyclerView() {
        cardRecyclerView.setHasFixedSize(true);
        // With three columns, the 22 items fill seven full rows plus an eighth row holding a
        // single card.
        cardRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        MajorCardAdapter adapter = new MajorCardAdapter(context);
        cardRecyclerView.setAdapter(adapter);
    }

    private void bindViews(View rootView) {
        // requireContext throws if the fragment is not attached; the result overwrites the context
        // stored in onAttach.
        context = requireContext();
        Resources res = context.getResources();
        cardNames = res.getStringArray(R.array.cardnamearrayspecial);

        LinearLayout adView = (LinearLayout) rootView.findViewById(R.id.ad_view);
        cardRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_tarot_card_desc);
    }

    private void setImageHeight(ImageView image) {
        // The cast assumes the image sits directly inside a LinearLayout in linearlayout_card; any
        // other parent makes it throw ClassCastException.
        LinearLayout.LayoutParams linearParamsImage = (LinearLayout.LayoutParams) image.getLayoutParams();
        // Integer arithmetic gives 24 percent of the screen height; for example, 2400 px gives
        // 2400 * 24 / 100 = 576 px.
        linearParamsImage.height = screenHeightPx * 24 / 100;
        image.setLayoutParams(linearParamsImage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.content_tarot_major_card, container, false);
        bindViews(rootView);
        // This must run before any view holder is created, since setImageHeight reads
        // screenHeightPx; otherwise every image would get height 0.
        loadScreenHeight();
        setupRecyclerView();
        return rootView;
    }

    public void loadScreenHeight() {
        displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // If no WindowManager is returned, the fresh DisplayMetrics keeps heightPixels at 0, so
        // the card images collapse to zero height.
        if (windowManager != null) windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenHeightPx = displayMetrics.heightPixels;
        int screenWidthPx = displayMetrics.widthPixels;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // bindViews later replaces this with requireContext().
        this.context = context;
    }

    /**
     * This inner class reads the fragment's cardImageIds, cardNames, lastClickTime and
     * setImageHeight, so it can only exist alongside an outer fragment instance.
     */
    private class MajorCardAdapter extends RecyclerView.Adapter<MajorCardAdapter.CardViewHolder> {
        private Context context;

        MajorCardAdapter(Context context) {
            this.context = context;
        }


        private void onCardClick(int position, View v) {
            // Ignore repeated taps within two seconds
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            // POSITION indexes the reordered list above, not the card number. TAROT_TYPE_DESC 0
            // marks the major set, while TarotMinorCardFragment sends 1 to 4.
            startActivity(new Intent(context, TarotCardDescResult.class)
                    .putExtra("POSITION", position)
                    .putExtra("TAROT_TYPE_DESC", 0)
                    .putExtra("screen_name", "TarotCardDesc"));

            ((Activity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }

        @Override
        public int getItemCount() {
            return cardImageIds.length;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes every item its own view type, so holders are never
            // recycled across positions; each of the 22 rows gets its own holder.
            return position;
        }

        @Override
        public void onBindViewHolder(CardViewHolder holder, int position) {
            // Glide loads the resource ID into the ImageView asynchronously, bound to this
            // adapter's context.
            com.bumptech.glide.Glide.with(context).load(cardImageIds[position]).into(holder.cardImage);
            holder.cardText.setText(cardNames[position]);
            // The lambda captures position at bind time; this stays correct because holders never
            // move between positions.
            holder.itemView.setOnClickListener(v -> onCardClick(position, v));

        }

        @Override
        public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.linearlayout_card, parent, false);
            return new CardViewHolder(view);
        }

        class CardViewHolder extends RecyclerView.ViewHolder {
            ImageView cardImage;
            TextView cardText;

            CardViewHolder(View view) {
                super(view);

                cardImage = (ImageView) view.findViewById(R.id.imagesv);
                cardText = (TextView) view.findViewById(R.id.grid_text);
                // The height is set once, when the holder is created, not on every bind.
                setImageHeight(cardImage);
            }
        }
    }
}
