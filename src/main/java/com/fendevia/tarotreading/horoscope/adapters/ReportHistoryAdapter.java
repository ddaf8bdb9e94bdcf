/*
 * Shows ordered reports in a RecyclerView, sorted once in the constructor so the newest order date
 * comes first. Each bound row fills in the date, name, sent status, type label and icon. It wires
 * two taps: the row opens the report URL in a viewing activity, and the share icon passes the URL
 * to AppUtil.shareReport. The adapter keeps the caller's list itself and Collections.sort reorders
 * it in place, so the caller's list ends up sorted and click positions index into that same list.
 */
package com.fendevia.tarotreading.horoscope.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.pojo.loginpojo.ReportHistoryItem;
import com.fendevia.tarotreading.horoscope.util.AppUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ReportHistoryAdapter extends RecyclerView.Adapter<ReportHistoryAdapter.ReportViewHolder> {
    private List<ReportHistoryItem> reports;
    private Context context;

    /**
     * Expects a non-null list. Sorting happens only here, so later changes the caller makes to the
     * list keep whatever order the caller gives them.
     */
    public ReportHistoryAdapter(final Context context, List<ReportHistoryItem> reports) {
        this.context = context;
        this.reports = reports;
        // Newest order date first
        Collections.sort(reports, new Comparator<ReportHistoryItem>() {
            @Override
            public int compare(ReportHistoryItem a1, ReportHistoryItem a2) {
                // Items with no order date are placed after all dated items.
                if (a1.getOrderDate() == null)
                    return a2.getOrderDate() == null ? 0 : 1;
                if (a2.getOrderDate() == null)
                    return -1;
                // Comparing a2 to a1 reverses the natural order. With dates d1 earlier than d2
                // plus one undated item, the result is d2, d1, then the undated one.
                return a2.getOrderDate().compareTo(a1.getOrderDate());
            }
        });
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_list, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ReportViewHolder holder, final int position) {
        final ReportHistoryItem reportHistoryItem = reports.get(position);
        // A null date or name appears as the text "null", because string concatenation converts
        // it.
        holder.orderedDateView.setText(" " + reportHistoryItem.getOrderDate());
        holder.nameView.setText(" " + reportHistoryItem.getName());
        if (reportHistoryItem.isIsReportSent()) {
            holder.statusView.setText(" " + context.getString(R.string.str_success));
        } else {
            holder.statusView.setText(" " + context.getString(R.string.str_pending));
        }
        final int type = reportHistoryItem.getReportType();
        // Only report types 0, 1 and 10 set a label and an icon. Any other value clears both, so a
        // recycled holder shows nothing from its previous row.
        switch (type) {
            case 0:
                holder.typeView.setText(context.getString(R.string.str_astro_talk));
                holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.new_birth_chart));
                break;
            case 1:
                holder.typeView.setText(context.getString(R.string.str_love_compatibility));
                holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.new_love_comp));
                break;
            case 10:
                holder.typeView.setText(context.getString(R.string.str_astro_timeline));
                holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.timeline_n));
                break;
            default:
                holder.typeView.setText("");
                holder.imageView.setImageDrawable(null);
                break;
        }

        // Each bind replaces the listener, so a tap always acts on the item most recently bound to
        // this holder.
        holder.mainLayout.setOnClickListener(v -> openReport(reportHistoryItem, v));

        // The icon is hidden when the URL is missing or its string form is empty.
        if (reportHistoryItem.getReportUrl() != null && !TextUtils.isEmpty("" + reportHistoryItem.getReportUrl())) {
            holder.shareView.setVisibility(View.VISIBLE);
        } else {
            holder.shareView.setVisibility(View.GONE);
        }
        // position is the index at bind time into the sorted list, and shareReport looks the item
        // up again by that index.
        holder.shareView.setOnClickListener(v -> {
            shareReport(position, type, v);
        });
    }

    /**
     * When the report is not yet sent a toast appears, but a non-empty URL is still opened
     * afterwards. The null test comes first because concatenating null with "" would give the
     * non-empty text "null".
     */
    private void openReport(ReportHistoryItem reportHistoryItem, View view) {
        if (!reportHistoryItem.isIsReportSent()) {
            Toast.makeText(context, context.getString(R.string.str_report_hours), Toast.LENGTH_SHORT).show();
        }
        String url = reportHistoryItem.getReportUrl() == null ? "" : "" + reportHistoryItem.getReportUrl();
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            this.context.startActivity(intent);
        }
    }

    /**
     * Passes the URL as text, the report type captured at bind time, and an empty string as the
     * last argument.
     */
    private void shareReport(int pos, int type, View view) {
        AppUtil.shareReport(context, "" + reports.get(pos).getReportUrl(), type, "");
    }

    /**
     * Looks up all seven row views once, when the holder is created, so binding only has to set
     * their contents.
     */
    class ReportViewHolder extends RecyclerView.ViewHolder {

        private TextView orderedDateView;

        private TextView nameView;

        private TextView statusView;

        private TextView typeView;

        private ImageView imageView;

        private ImageView shareView;

        private LinearLayout mainLayout;

        ReportViewHolder(View view) {
            super(view);
            orderedDateView = view.findViewById(R.id.tv_orderedDate);
            nameView = view.findViewById(R.id.tv_name);
            typeView = view.findViewById(R.id.t_type);
            imageView = view.findViewById(R.id.image_view);
            shareView = view.findViewById(R.id.image_share);
            mainLayout = view.findViewById(R.id.llMainView);
            statusView = view.findViewById(R.id.tv_report_status);
        }
    }
}
