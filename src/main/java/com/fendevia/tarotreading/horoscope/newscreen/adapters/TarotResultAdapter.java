/*
 * Shows the drawn tarot cards as result rows. Each row has the card image, its name, a major or
 * minor arcana label, a position label with a preset message, and a description with keywords,
 * planet and element. The position label and message depend on the reading key and the row
 * position: rows 0 and 1 have their own labels, and every later row uses the third set. The
 * description comes from a JSON asset whose path joins language, reading key, position type and
 * topic. The "DescriptionN" field is chosen by spreadIndex. Row 0 also asks the host
 * NativeAdActivity to load a large native ad. presetMessages, descriptions and spreadIndex are
 * adapter-wide fields rewritten during binds.
 */
package com.fendevia.tarotreading.horoscope.newscreen.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.screen.NativeAdActivity;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class TarotResultAdapter extends RecyclerView.Adapter<TarotResultAdapter.ResultViewHolder> {
    Context context;
    String topic;
    /**
     * Indexed directly by card id, so the array needs an entry for every id that can appear in
     * cardIds.
     */
    private String[] cardNames;
    String readingKey;
    DisplayMetrics metrics;
    private int screenHeight;
    private int screenWidth;
    /**
     * May be rewritten by loadDescription, and the new value stays for every later bind.
     */
    int spreadIndex = 0;
    /**
     * Reloaded on every bind and then indexed by that row's position.
     */
    private String[] presetMessages;
    /**
     * Root folder for the reading assets in the APK.
     */
    String assetFolder = "Tarot";
    /**
     * Cleared and refilled on each loadDescription call, so its index matches the position of the
     * entry in the JSON array.
     */
    ArrayList<String> descriptions = new ArrayList<>();
    /**
     * One card id per row, in display order.
     */
    ArrayList<Integer> cardIds;
    String language;


    public TarotResultAdapter(Context context, ArrayList<Integer> cardIds, String type, String topic, int descriptionIndex) {
        this.context = context;
        this.cardIds = cardIds;
        this.topic = topic;
        // The reading key selects both the label and message set in onBindViewHolder and the name
        // of the JSON array read in loadDescription.
        this.readingKey = type;
        // The activity's drawn 1, 2 or 3, which its share text reads too, chooses the "DescriptionN"
        // field. Readings keyed ABC, SAO or YYY are forced to 1 in loadDescription.
        spreadIndex = descriptionIndex;
        // Read once, so a language change takes effect only for adapters created after it.
        language = AppPreferences.getInstance(context).getLangCode();
        this.cardNames = context.getResources().getStringArray(R.array.cardnamearray);
        loadScreenMetrics();

    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_tarot_result, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {

        LinearLayout.LayoutParams ivCardParams = (LinearLayout.LayoutParams) holder.cardImage
                .getLayoutParams();

        // On a 1080 x 2400 px screen the card image is 27 * 1080 / 100 = 291 px wide and 29 * 2400
        // / 100 = 696 px tall.
        ivCardParams.width = (screenWidth * 27) / 100;
        ivCardParams.height = (screenHeight * 29) / 100;
        holder.cardImage.setLayoutParams(ivCardParams);
        // The drawable is found by name, so card id 5 loads the drawable resource named "card_5".
        holder.cardImage.setImageDrawable(loadCardDrawable("card_" + String.valueOf(cardIds.get(position))));
        holder.cardName.setText(cardNames[cardIds.get(position)].toUpperCase());
        // Ids 23 and above are labelled minor arcana and lower ids major arcana; for example, 22
        // is major and 23 is minor.
        if (cardIds.get(position) >= 23) {
            holder.cardTypeLabel.setText(context.getResources().getString(R.string.minor_arcana));
        } else {
            holder.cardTypeLabel.setText(context.getResources().getString(R.string.major_arcana));
        }

        if (position == 0) {
            // The cast requires the host to be a NativeAdActivity. Only a missing resource is
            // caught here; any other exception from the call propagates.
            try {
                ((NativeAdActivity) context).loadLargeNativeAd(context, holder.adLayout,
                        holder.adFrame, context.getResources().getString(R.string.Native_reading));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // Rows after the first hide the ad layout, so a recycled holder that last showed row 0
            // does not keep the ad area.
            holder.adLayout.setVisibility(View.GONE);
        }
        //0: past 1:present 2:future
        if (position == 0) {
            // ABC, SAO and YYY each have their own first label and message array. Every other key
            // shows "past", with messages chosen by "Career", then "Finance", and otherwise the
            // love array.
            if (readingKey.equalsIgnoreCase("ABC")) {
                presetMessages = context.getResources().getStringArray(R.array.mind_body_past_preset_future_msg);
                holder.firstTypeLabel.setText(context.getResources().getString(R.string.mind));
            } else if (readingKey.equalsIgnoreCase("SAO")) {
                presetMessages = context.getResources().getStringArray(R.array.issue_action_past_preset_future_msg);
                holder.firstTypeLabel.setText(context.getResources().getString(R.string.issue));
            } else if (readingKey.equalsIgnoreCase("YYY")) {
                presetMessages = context.getResources().getStringArray(R.array.know_yourself_past_preset_future_msg);
                holder.firstTypeLabel.setText(context.getResources().getString(R.string.you));
            } else {
                //load career/love/money
                if (readingKey.equalsIgnoreCase("Career"))
                    presetMessages = context.getResources().getStringArray(R.array.career_tr_past_preset_future_msg);
                else if (readingKey.equalsIgnoreCase("Finance"))
                    presetMessages = context.getResources().getStringArray(R.array.money_tr_past_preset_future_msg);
                else
                    presetMessages = context.getResources().getStringArray(R.array.love_tr_past_preset_future_msg);
                holder.firstTypeLabel.setText(context.getResources().getString(R.string.past));
            }
            // Indexed by row position, so each message array needs at least as many entries as
            // there are rows.
            holder.firstTypeDesc.setText(presetMessages[position]);
            holder.cardDesc.setText(loadDescription(topic, "past", readingKey, cardIds.get(position), holder.elementLabel, holder.planetLabel, holder.keywordsLabel, position));

        } else if (position == 1) {
            if (readingKey.equalsIgnoreCase("ABC")) {
                presetMessages = context.getResources().getStringArray(R.array.mind_body_past_preset_future_msg);
                holder.firstTypeLabel.setText(context.getResources().getString(R.string.body));
            } else if (readingKey.equalsIgnoreCase("SAO")) {
                presetMessages = context.getResources().getStringArray(R.array.issue_action_past_preset_future_msg);
                holder.firstTypeLabel.setText(context.getResources().getString(R.string.action));
            } else if (readingKey.equalsIgnoreCase("YYY")) {
                presetMessages = context.getResources().getStringArray(R.array.know_yourself_past_preset_future_msg);
                holder.firstTypeLabel.setText(context.getResources().getString(R.string.your_potential));
            } else {

                //load career/love/money
                if (readingKey.equalsIgnoreCase("Career"))
                    presetMessages = context.getResources().getStringArray(R.array.career_tr_past_preset_future_msg);
                else if (readingKey.equalsIgnoreCase("Finance"))
                    presetMessages = context.getResources().getStringArray(R.array.money_tr_past_preset_future_msg);
                else
                    presetMessages = context.getResources().getStringArray(R.array.love_tr_past_preset_future_msg);
                holder.firstTypeLabel.setText(context.getResources().getString(R.string.present));
            }
            holder.firstTypeDesc.setText(presetMessages[position]);

            holder.cardDesc.setText(loadDescription(topic, "present", readingKey, cardIds.get(position), holder.elementLabel, holder.planetLabel, holder.keywordsLabel, position));
        } else {
            if (readingKey.equalsIgnoreCase("ABC")) {
                presetMessages = context.getResources().getStringArray(R.array.mind_body_past_preset_future_msg);
                holder.firstTypeLabel.setText(context.getResources().getString(R.string.spirit));
            } else if (readingKey.equalsIgnoreCase("YYY")) {
                presetMessages = context.getResources().getStringArray(R.array.know_yourself_past_preset_future_msg);
                holder.firstTypeLabel.setText(context.getResources().getString(R.string.your_path));
            } else if (readingKey.equalsIgnoreCase("SAO")) {
                presetMessages = context.getResources().getStringArray(R.array.issue_action_past_preset_future_msg);
                holder.firstTypeLabel.setText(context.getResources().getString(R.string.outcome));
            } else {

                //load career/love/money
                if (readingKey.equalsIgnoreCase("Career"))
                    presetMessages = context.getResources().getStringArray(R.array.career_tr_past_preset_future_msg);
                else if (readingKey.equalsIgnoreCase("Finance"))
                    presetMessages = context.getResources().getStringArray(R.array.money_tr_past_preset_future_msg);
                else
                    presetMessages = context.getResources().getStringArray(R.array.love_tr_past_preset_future_msg);
                holder.firstTypeLabel.setText(context.getResources().getString(R.string.future));
            }
            holder.firstTypeDesc.setText(presetMessages[position]);
            holder.cardDesc.setText(loadDescription(topic, "future", readingKey, cardIds.get(position), holder.elementLabel, holder.planetLabel, holder.keywordsLabel, position));
        }
    }

    /**
     * Returns the description at index integer (the card id) from the list built from the asset.
     * The keywords, planet and element come from the entry at cardIds.get(pos). onBindViewHolder
     * passes cardIds.get(position) and position, so both refer to the same card. With language
     * "fr", key "Career" and type "past", the localized path is "Tarot/fr/Career/past/" followed
     * by the topic.
     */
    private String loadDescription(String topic, String type, String readingKey, Integer integer, TextView
            element, TextView planet, TextView key, int pos) {
        try {
            if (descriptions.size() > 0)
                descriptions.clear();
            String filePath;
            // fall back to English when the localized asset is missing
            if (AppUtil.assetExists(assetFolder + "/" + language + "/" + readingKey + "/" + type + "/" + topic))
                filePath = assetFolder + "/" + language + "/" + readingKey + "/" + type + "/" + topic;
            else
                filePath = assetFolder + "/en/" + readingKey + "/" + type + "/" + topic;

            JSONObject jobj = new JSONObject(readAssetText(filePath));
            // The array is named by the readingKey field, not the parameter; onBindViewHolder
            // passes that same field, so the two agree.
            JSONArray jar = jobj.getJSONArray(this.readingKey);

            // Overwriting the field means that, for these three keys, every later call also reads
            // "Description1", whatever value the constructor was given.
            if (this.readingKey.equalsIgnoreCase("ABC") || this.readingKey.equalsIgnoreCase("SAO") || this.readingKey.equalsIgnoreCase("YYY"))
                spreadIndex = 1;

            // Collects one description per JSON entry in array order, so list index N holds the
            // text for card id N. With spreadIndex 2, each entry's "Description2" is read.
            for (int i = 0; i < jar.length(); i++) {
                JSONObject obj = jar.getJSONObject(i);
                String description = obj.getString("Description" + spreadIndex);
                descriptions.add(description);
            }

            JSONObject obj = jar.getJSONObject(cardIds.get(pos));

            String keyLabel = obj.getString("Keywords");
            String planetLabel = obj.getString("Planet");
            String elementLabel = obj.getString("Element");

            key.setText(keyLabel);
            planet.setText(planetLabel);
            element.setText(elementLabel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return descriptions.get(integer);
    }

    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8. It returns
     * null when opening or reading throws an IOException.
     */
    public String readAssetText(String path) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("" + path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    @Override
    public int getItemCount() {
        return cardIds.size();
    }

    public Drawable loadCardDrawable(String name) {
        // The name is resolved to a resource id at run time, and the drawable is loaded with a
        // null theme.
        int resourceId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return context.getResources().getDrawable(resourceId, null);
    }

    /**
     * Both ends are included: min 1 and max 3 give nextInt(3) + 1, which yields 1, 2 or 3. Equal
     * or reversed bounds throw IllegalArgumentException.
     */
    public int randomInRange(int min, int max) {
        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * The metrics object is kept in a field. If no window manager is returned, the sizes stay 0
     * and the card image gets zero width and height.
     */
    public void loadScreenMetrics() {
        metrics = new DisplayMetrics();

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
    }

    /**
     * Looks up each child view once per inflated row; the ad views are used only in row 0.
     */
    public class ResultViewHolder extends RecyclerView.ViewHolder {

        LinearLayout adLayout;
        FrameLayout adFrame;
        AppCompatImageView cardImage;
        TextView firstTypeLabel;
        TextView firstTypeDesc;
        TextView cardName;
        TextView cardDesc,keywordsLabel,elementLabel,planetLabel;
        TextView cardTypeLabel;

        public ResultViewHolder(View itemView) {
            super(itemView);
            adLayout = itemView.findViewById(R.id.llAdViewOne);
            adFrame = itemView.findViewById(R.id.customNativeViewSet);
            cardImage = itemView.findViewById(R.id.ivCard);
            firstTypeLabel = itemView.findViewById(R.id.tvFirstCardType);
            firstTypeDesc = itemView.findViewById(R.id.tvFirstCardTypeDes);
            cardName = itemView.findViewById(R.id.tvCardName);
            cardDesc = itemView.findViewById(R.id.tvCardDes);

            cardTypeLabel = itemView.findViewById(R.id.txtCardType);
            planetLabel = itemView.findViewById(R.id.txtCardPlanet);
            elementLabel = itemView.findViewById(R.id.txtCardElement);
            keywordsLabel = itemView.findViewById(R.id.tvCardKey);

        }
    }
}
