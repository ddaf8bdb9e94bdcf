/*
 * Shows one minor-arcana suit as a three-column grid of card images with names, and opens
 * TarotCardDescResult for the tapped card. onCreate reads the TAROT_TYPE_DESC extra first, because
 * initViews calls loadCardNames, which picks the title and the cardNames array from tarotType (1
 * cups, 2 pentacles, 3 swords, 4 wands). initScreenMetrics must run before setupContent attaches
 * the adapter, since each view holder sizes its image from screenHeight8. The adapter indexes both
 * the suit's image-id array and cardNames with the same position, so the two must list cards in
 * the same order.
 */
package com.fendevia.tarotreading.horoscope.tarot_single;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fendevia.tarotreading.horoscope.R;

public class TarotCardDesc extends TarotCardImageIds implements View.OnClickListener {


    /*Context*/
    Context context38;
    DisplayMetrics displayMetrics;
    /**
     * Display height in pixels, zero until initScreenMetrics runs; adjustImageHeight reads it for
     * each new view holder.
     */
    private int screenHeight8;


    /**
     * Suit selector, passed on unchanged to TarotCardDescResult; it stays 0 when the intent has no
     * TAROT_TYPE_DESC extra.
     */
    private int tarotType;
    private RelativeLayout backButton;
    private TextView titleView;
    private RecyclerView recyclerView;
    private String[] cardNames; // Names of the cards for displaying
    /**
     * Time of the last accepted card tap on the elapsedRealtime clock; one value for all cards, so
     * the debounce covers the whole grid.
     */
    private long lastClickTime;

    /* onCreate*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tarot_card_desc);
        if (getIntent() != null && getIntent().hasExtra("TAROT_TYPE_DESC")) {
            // hasExtra has already confirmed the key, so the default 1 is only used if the extra
            // holds something other than an int.
            tarotType = getIntent().getIntExtra("TAROT_TYPE_DESC", 1);
        }


        initViews();

        initScreenMetrics();

        // Routes the on-screen back button through onBackPressed, so it and the system back key
        // share the same finish-and-slide exit.
        backButton.setOnClickListener(this::onBackClicked);

        setupContent();

    }

    /*Activity Method*/

    private void initViews() {
        context38 = this;

        //Button Layout
        backButton = findViewById(R.id.back_button);

        // Title Layout
        titleView = findViewById(R.id.title_center_tv);

        // Recycler
        recyclerView = findViewById(R.id.rv_tarot_card_desc);

        //Array
        loadCardNames();
    }

    /**
     * Sets the title and loads the name array in the same branch, so the heading and the grid
     * labels always belong to the same suit.
     */
    private void loadCardNames() {
        if (tarotType == 1) {
            titleView.setText(getResources().getString(R.string.suit_of_cups));
            cardNames = context38.getResources().getStringArray(R.array.cardnamearraycups);
        } else if (tarotType == 2) {
            titleView.setText(getResources().getString(R.string.suit_of_pentacles));
            cardNames = context38.getResources().getStringArray(R.array.cardnamearraypentacles);
        } else if (tarotType == 3) {
            titleView.setText(getResources().getString(R.string.suit_of_swords));
            cardNames = context38.getResources().getStringArray(R.array.cardnamearrayswords);
        } else if (tarotType == 4) {
            titleView.setText(getResources().getString(R.string.suit_of_wands));
            cardNames = context38.getResources().getStringArray(R.array.cardnamearraywands);
        }
    }

    private void setupContent() {
        setupRecycler();

    }

    private void setupRecycler() {
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        CardAdapter adapter = new CardAdapter(this);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Inner class so it can read tarotType, cardNames, lastClickTime and the card-id arrays of the
     * enclosing activity.
     */
    private class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

        private Context context;

        CardAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns 1 for every fifth item and 2 otherwise: position 4 gives 5 % 5 == 0, so 1,
            // while position 3 gives 4, so 2; onCreateViewHolder inflates the same layout for both
            // values.
            return (position + 1) % 5 == 0 && position + 1 != 1 ? 1 : 2;
        }

        @NonNull
        @Override
        public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.linearlayout_card, parent, false);
            return new CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CardAdapter.CardViewHolder holder, final int position) {
            RequestBuilder<Drawable> drawableRequestBuilder;
            RequestOptions myOptions;
            if (tarotType == 1) {
                // position indexes the suit's image-id array directly, matching the same index in
                // cardNames.
                drawableRequestBuilder = Glide.with(context).load(cardIds22to35[position]);
                // Images are kept in Glide's disk cache but skip its memory cache, so scrolling
                // back decodes them again from disk.
                myOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true);
            } else if (tarotType == 2) {
                drawableRequestBuilder = Glide.with(context).load(cardIds36to49[position]);
                myOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true);
            } else if (tarotType == 3) {
                drawableRequestBuilder = Glide.with(context).load(cardIds50to63[position]);
                myOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true);
            } else if (tarotType == 4) {
                drawableRequestBuilder = Glide.with(context).load(cardIds64to77[position]);
                myOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true);
            } else {
                // Any tarotType other than 1 to 4 falls back to the cups images.
                drawableRequestBuilder = Glide.with(context).load(cardIds22to35[position]);
                myOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true);
            }
            drawableRequestBuilder.apply(myOptions).into(holder.cardImage);
            holder.cardText.setText(cardNames[position]);
            holder.itemView.setOnClickListener(v -> onCardClick(position, v));
            ((Activity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }

        private void onCardClick(int position, View v) {
            // Ignores taps within 2000 ms of the last accepted one: taps at 10000 and 11500 ms
            // give 1500 < 2000, so the second opens nothing; elapsedRealtime is monotonic, so
            // wall-clock changes cannot affect it.
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) return;
            lastClickTime = SystemClock.elapsedRealtime();
            // TarotCardDescResult reads POSITION and TAROT_TYPE_DESC to pick the name, JSON entry
            // and image of the same card.
            startActivity(new Intent(context, TarotCardDescResult.class)
                    .putExtra("POSITION", position)
                    .putExtra("TAROT_TYPE_DESC", tarotType)
                    .putExtra("screen_name", "TarotCardDesc"));

        }

        @Override
        public int getItemCount() {
            return cardNames.length;
        }

        class CardViewHolder extends RecyclerView.ViewHolder {

            ImageView cardImage;
            TextView cardText;

            CardViewHolder(@NonNull View itemView) {
                super(itemView);
                cardImage = itemView.findViewById(R.id.imagesv);
                cardText = itemView.findViewById(R.id.grid_text);
                // Height is set once per holder rather than on each bind, since it depends only on
                // screen height.
                adjustImageHeight(cardImage);
            }
        }

    }

    private void adjustImageHeight(ImageView imageView) {
        // The cast requires the image's parent in linearlayout_card to be a LinearLayout.
        LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // 24 percent of screen height in integer math: 1920 px gives 46080 / 100 = 460 px.
        parms.height = screenHeight8 * 24 / 100;
        imageView.setLayoutParams(parms);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
        slideOutToRight();
    }


    /*Listener*/

    @Override
    public void onClick(View v) {
        int id = v.getId();

    }


    public void initScreenMetrics() {
        displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // If no window manager is returned, displayMetrics keeps its zero defaults and card images
        // get zero height.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
        screenHeight8 = displayMetrics.heightPixels;


    }
}
