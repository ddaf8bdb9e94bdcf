/*
 * Binds RVItem reports into rows showing order date, name, a status coloured by whether the report
 * was sent, and a type label and icon chosen by report type. The share icon appears only when the
 * item has a report URL. Tapping a row shows a pending toast for unsent reports and opens any
 * non-empty URL in a viewing activity. The share icon hands the URL and type to
 * AppUtil.shareReport. Row 0 additionally loads a native ad through the hosting NativeAdActivity.
 */
package com.fendevia.tarotreading.horoscope.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.pojo.gettarotreportresponse.RVItem;
import com.fendevia.tarotreading.horoscope.screen.MonthReportSavedList;
import com.fendevia.tarotreading.horoscope.screen.NativeAdActivity;
import com.fendevia.tarotreading.horoscope.util.AppUtil;

import java.util.List;

public class ReportListAdapter extends RecyclerView.Adapter<ReportListAdapter.ReportViewHolder> {

    /**
     * The tag is taken from MonthReportSavedList, so this adapter's log lines appear under that
     * screen's name.
     */
    private static final String TAG = MonthReportSavedList.class.getSimpleName();
    private List<RVItem> reports;
    private Context context;

    /**
     * reports must be non-null because its size is read immediately. The list is held by
     * reference, so later changes appear only after the adapter is notified.
     */
    public ReportListAdapter(Context context, List<RVItem> reports) {
        this.context = context;
        this.reports = reports;
        Log.e(TAG, "Adapter Report size > " + reports.size());
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_list, parent, false);
        return new ReportViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, final int position) {
        // Declared final so the click lambdas below capture this row's item.
        final RVItem item = reports.get(position);
        holder.dateView.setText(" " + item.getOrderDate());
        holder.nameView.setText(" " + item.getName());

        // Both branches set text and colour, so a recycled holder never keeps the previous row's
        // colour.
        if (item.isIsReportSent()) {
            holder.statusView.setText(" " + context.getString(R.string.available));
            holder.statusView.setTextColor(context.getResources().getColor(R.color.yellow_color));
        } else {
            holder.statusView.setText(" " + context.getString(R.string.str_pending));
            holder.statusView.setTextColor(context.getResources().getColor(R.color.white));
        }

        // Types 10 and 15 share the timeline label, which appends item.getTimeline() and the
        // month_timeline string. Any other type clears the text and icon, so a recycled holder
        // shows nothing from its previous row.
        final int type = item.getReportType();
        switch (type) {
            case 0:
                holder.typeView.setText(context.getString(R.string.str_astro_talk));
                holder.typeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_astro_bc));
                break;
            case 1:
                holder.typeView.setText(context.getString(R.string.str_love_compatibility));
                holder.typeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_astro_lc));
                break;
            case 10:
            case 15:
                holder.typeView.setText(
                        context.getString(R.string.str_astro_timeline) + " - " +
                                item.getTimeline() + " " + context.getString(R.string.month_timeline));
                holder.typeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_astro_tl));
                break;
            case 12:
                holder.typeView.setText(context.getString(R.string.life_report));
                holder.typeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_life_report_n));
                break;
            default:
                holder.typeView.setText("");
                holder.typeIcon.setImageDrawable(null);
                break;
        }

        // The share click passes the report type from the switch along with an empty final
        // argument.
        holder.shareView.setOnClickListener(v -> openReport(item, type, v));
        holder.mainLayout.setOnClickListener(v -> onReportClick(item, v));

        // availableView is hidden in both branches, and only shareView depends on the URL. An item
        // whose URL is null or empty shows neither view.
        if (TextUtils.isEmpty(item.getReportUrl())) {
            holder.availableView.setVisibility(View.GONE);
            holder.shareView.setVisibility(View.GONE);
        } else {
            holder.availableView.setVisibility(View.GONE);
            holder.shareView.setVisibility(View.VISIBLE);
        }
        // The pending view is hidden for every row, whatever the report status.
        holder.pendingView.setVisibility(View.GONE);
        // This listener is attached even though the view was just hidden, so it fires only if
        // something else makes the view visible.
        holder.availableView.setOnClickListener(v -> onViewClick(item, v));

        // As in the feature list, only the first row asks the host activity for an ad, and every
        // other row hides the ad card left by recycling.
        if (position == 0) {
            try {
                ((NativeAdActivity) context).loadNativeAd(
                        context, holder.adCard, holder.adFrame,
                        context.getResources().getString(R.string.Native_home));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        } else {
            holder.adCard.setVisibility(View.GONE);
        }
    }

    /**
     * Delegates sharing to AppUtil with this item's URL and report type.
     */
    private void openReport(RVItem rvItem, int type, View v) {
        AppUtil.shareReport(context, rvItem.getReportUrl(), type, "");
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    /**
     * Returns the default, so items have no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Returns the default single view type, which is why onCreateViewHolder ignores viewType and
     * always inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * An unsent report still opens its URL if one exists, so the toast and the viewer can both
     * appear from one tap.
     */
    private void onReportClick(RVItem rvItem, View v) {
        boolean isReportSent = rvItem.isIsReportSent();
        if (!isReportSent) {
            Toast.makeText(context, context.getString(R.string.str_report_hours), Toast.LENGTH_SHORT).show();
        }
        String url = rvItem.getReportUrl();
        if (!TextUtils.isEmpty(url)) {
            Intent intentReport = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intentReport);
        }
    }

    /**
     * Opens the URL the same way as a row tap, but without the pending toast.
     */
    private void onViewClick(RVItem rvItem, View v) {
        String url = rvItem.getReportUrl();
        if (!TextUtils.isEmpty(url)) {
            Intent intentReport = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intentReport);
        }
    }

    /**
     * Holds the row views found once at creation so binds avoid repeated lookups.
     */
    class ReportViewHolder extends RecyclerView.ViewHolder {
        private TextView dateView, nameView, typeView;
        private ImageView typeIcon, shareView;
        private LinearLayout mainLayout;
        private TextView statusView, availableView, pendingView;
        private CardView adCard;
        private FrameLayout adFrame;


        ReportViewHolder(View view) {
            super(view);
            dateView = view.findViewById(R.id.tv_orderedDate);
            nameView = view.findViewById(R.id.tv_name);
            typeView = view.findViewById(R.id.t_type);
            typeIcon = view.findViewById(R.id.image_view);
            shareView = view.findViewById(R.id.txtReportShare);
            mainLayout = view.findViewById(R.id.llMainView);
            statusView = view.findViewById(R.id.tv_report_status);
            availableView = view.findViewById(R.id.txtReportAvailable);
            pendingView = view.findViewById(R.id.txtReportPending);
            CardView mainCardView = view.findViewById(R.id.cvMainView);
            adCard = view.findViewById(R.id.cvAdViewOne);
            adFrame = view.findViewById(R.id.customeventnativeFL);
        }
    }
}
