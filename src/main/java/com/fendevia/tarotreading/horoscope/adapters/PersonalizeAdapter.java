/*
 * Fills a RecyclerView of feature rows from PersonalizeModel items and a parallel array of
 * drawable names, and treats row itemCount-1 as a fixed extra row. Each bind sets the image, texts
 * and visibility and re-attaches a click listener. A click at position 6 starts
 * AuspiciousTimeActivity with the auspicious list. Any other clicked position opens a full-screen
 * dialog for that feature, kept in the dialog field so its cross button can dismiss it. Row 0 also
 * asks the hosting NativeAdActivity to load a native ad into its card.
 */
package com.fendevia.tarotreading.horoscope.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.newscreen.AuspiciousTimeActivity;
import com.fendevia.tarotreading.horoscope.pojo.AuspiTimeModel;
import com.fendevia.tarotreading.horoscope.pojo.PersonalizeModel;
import com.fendevia.tarotreading.horoscope.screen.NativeAdActivity;

import java.util.ArrayList;

public class PersonalizeAdapter extends RecyclerView.Adapter<PersonalizeAdapter.FeatureViewHolder> {
    /**
     * Row count comes from the caller and is not taken from either list, so personalizeList and
     * featureImages need at least itemCount-1 entries. For example, with itemCount 7, rows 0 to 5
     * read indices 0 to 5 and row 6 is the fixed row.
     */
    int itemCount;
    private Context context;
    ArrayList<PersonalizeModel> personalizeList;
    ArrayList<AuspiTimeModel> auspiciousList;
    /**
     * Drawable resource names read from R.array.dp_img, indexed by row position in the same order
     * as personalizeList.
     */
    String[] featureImages;
    /**
     * Holds the most recently built feature dialog; onDialogClose dismisses whichever dialog this
     * field holds at that moment.
     */
    private Dialog dialog;

    /**
     * The lists are kept by reference, and the image-name array is read once here rather than on
     * each bind.
     */
    public PersonalizeAdapter(Context context, ArrayList<PersonalizeModel> personalizeModels, ArrayList<AuspiTimeModel> list, int count) {
        this.context = context;
        this.personalizeList = personalizeModels;
        this.auspiciousList = list;
        this.itemCount = count;
        this.featureImages = context.getResources().getStringArray(R.array.dp_img);
    }

    @Override
    public void onBindViewHolder(FeatureViewHolder holder, final int position) {
        // The last row shows fixed text and hides the points and the ad card; its image goes back
        // to the one the layout inflated with.
        if (itemCount - 1 == position) {
            holder.imageView.setImageDrawable(holder.defaultImage);
            holder.ausCard.setVisibility(View.GONE);
            holder.adCard.setVisibility(View.GONE);
            holder.nameView.setText("" + context.getString(R.string.aus_time));
            holder.pointView.setVisibility(View.GONE);
            holder.totalPointView.setVisibility(View.GONE);
            holder.subMsgView.setText(context.getString(R.string.your_luck_timing));
        } else {
            // The image is looked up by name for each bind, so a name with no matching drawable
            // fails here when the row is bound.
            holder.imageView.setImageDrawable(loadDrawable(featureImages[position]));
            holder.ausCard.setVisibility(View.GONE);
            holder.pointView.setVisibility(View.VISIBLE);
            holder.totalPointView.setVisibility(View.VISIBLE);
            holder.nameView.setText("" + personalizeList.get(position).getfName());
            holder.pointView.setText(" : " + personalizeList.get(position).getFPoint());
            // Only row 0 loads an ad. The cast requires the context to be a NativeAdActivity, and
            // only a missing string resource is caught.
            if (position == 0) {
                try {
                    ((NativeAdActivity) context).loadNativeAd(context, holder.adCard, holder.adFrame, context.getResources().getString(R.string.Native_DP));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                // A recycled holder may have shown the ad card for row 0, so every other regular
                // row hides it explicitly.
                holder.adCard.setVisibility(View.GONE);
            }
        }
        // The listener is replaced on every bind so the captured position matches the row now
        // shown.
        holder.mainLayout.setOnClickListener(v -> onFeatureClick(position, v));
    }


    @Override
    public PersonalizeAdapter.FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_layout_presonalized_row, parent, false);
        return new FeatureViewHolder(v);
    }

    private void onFeatureClick(int position, View v) {
        // The index checked here is fixed at 6. The auspicious list travels to the new screen as
        // the "aus_data" extra, and the context is cast to Activity to set the slide transition.
        if (position == 6) {
            context.startActivity(new Intent(context, AuspiciousTimeActivity.class)
                    .putExtra("aus_data", auspiciousList));
            ((Activity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } else {
            // The model and the image name come from the same index, keeping the dialog consistent
            // with the row.
            showFeatureDialog(personalizeList.get(position), featureImages[position]);
        }
    }

    /**
     * Dismisses the dialog stored by the last showFeatureDialog call.
     */
    private void onDialogClose(View v) {
        dialog.dismiss();
    }

    /**
     * Looks up every row view once per inflated layout, so binds only set content.
     */
    public class FeatureViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        Drawable defaultImage;
        TextView nameView, pointView, totalPointView, subMsgView;
        CardView adCard, ausCard;
        LinearLayout mainLayout;
        FrameLayout adFrame;

        public FeatureViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgFeature);
            // Captured before any bind replaces the image, so the fixed row can restore the
            // layout's own drawable.
            defaultImage = imageView.getDrawable();
            nameView = itemView.findViewById(R.id.txtFeatureName);
            pointView = itemView.findViewById(R.id.txtPoint);
            totalPointView = itemView.findViewById(R.id.txtTotalPoint);
            adCard = itemView.findViewById(R.id.cvAdViewOne);
            ausCard = itemView.findViewById(R.id.cvFeatureAus);
            mainLayout = itemView.findViewById(R.id.llMainView);
            adFrame = itemView.findViewById(R.id.customeventnativeFL);
            subMsgView = itemView.findViewById(R.id.txtSubMsg);
        }
    }


    /**
     * Builds a new dialog on each call and replaces the field. Back presses and outside touches
     * are disabled, so the cross icon is the only close path. setLayout(-1, -1) is MATCH_PARENT in
     * both directions.
     */
    public void showFeatureDialog(PersonalizeModel item, String img) {
        dialog = new Dialog(context, R.style.transparent_dialog_borderless);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.layout_dp_feature_view_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(-1, -1);
        dialog.getWindow().setGravity(Gravity.CENTER);
        ImageView crossView = dialog.findViewById(R.id.ivCross);
        ImageView imgView = dialog.findViewById(R.id.ivTopImg);
        TextView nameView = dialog.findViewById(R.id.txtFeatureName);
        TextView pointView = dialog.findViewById(R.id.txtPoint);
        TextView msgView = dialog.findViewById(R.id.txtFeatureMsg);

        imgView.setImageDrawable(loadDrawable(img));
        nameView.setText(" " + item.getfName());
        pointView.setText(" : " + item.getFPoint());
        msgView.setText(" " + item.getFmsg());

        crossView.setOnClickListener(v -> onDialogClose(v));

        // The show is skipped while the host activity is finishing.
        if (!((Activity) context).isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * getIdentifier returns 0 when no drawable has that name, and getDrawable then throws
     * Resources.NotFoundException.
     */
    public Drawable loadDrawable(String drawableName) {
        int drawbaleResourceId = context.getResources().getIdentifier(drawableName, "drawable",
                context.getPackageName());
        return context.getResources().getDrawable(drawbaleResourceId, null);
    }

}
