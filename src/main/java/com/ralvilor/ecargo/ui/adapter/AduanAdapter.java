/*
 * Lists complaint tickets. Each row shows the subject with its ticket number, the creation date
 * and an upper-cased status. The status text and the side strip share one color, picked from
 * keywords found in the status. Tapping a row opens the detail screen for that ticket id.
 * updateData refills the list passed to the constructor in place rather than replacing it.
 */
package com.ralvilor.ecargo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.data.model.Aduan;
import com.ralvilor.ecargo.ui.home.AduanDetailActivity;

import java.util.List;

public class AduanAdapter extends RecyclerView.Adapter<AduanAdapter.ViewHolder> {

    private final Context context;
    /**
     * This is the caller's own list object; updateData clears and refills this same instance, so
     * the caller sees the new contents too.
     */
    private final List<Aduan> aduanList;

    public AduanAdapter(Context context, List<Aduan> aduanList) {
        this.context = context;
        this.aduanList = aduanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_aduan_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Aduan aduan = aduanList.get(position);

        // Mapping Data ke Views
        String ticketInfo = aduan.getSubject() + " | No. " + aduan.getTicketId();
        // For subject "Paket rusak" and ticket 42 the row reads "Paket rusak | No. 42".
        holder.tvAduanSubject.setText(ticketInfo);
        holder.tvAduanDate.setText(aduan.getCreatedAt());

        // --- Logic Status & Warna ---
        String status = aduan.getStatus();
        if (status == null) status = "-";
        holder.tvAduanStatus.setText(status.toUpperCase());

        // A status matching none of the keywords below stays orange, including a null status shown
        // as "-".
        int colorRes = R.color.orange_500; // Default
        String statusLower = status.toLowerCase();

        // Matching is by substring on the lower-cased status, and the finished keywords are tested
        // first. So "Dalam Proses" turns blue, while a status containing both "closed" and
        // "pending" turns green.
        if (statusLower.contains("selesai") || statusLower.contains("closed") || statusLower.contains("terjawab")) {
            colorRes = R.color.green_700;
        } else if (statusLower.contains("proses") || statusLower.contains("pending")) {
            colorRes = R.color.blue_500;
        }

        // The color is resolved once and applied to both the status text and the side strip so
        // they always match.
        int textColor = ContextCompat.getColor(context, colorRes);
        holder.tvAduanStatus.setTextColor(textColor);
        holder.statusIndicator.setBackgroundColor(textColor); // Warnai garis samping

        // --- Klik Listener ---
        holder.itemView.setOnClickListener(v -> {
            // The lambda captures this row's Aduan, so the ticket id passed is the one bound at
            // this position.
            AduanDetailActivity.start(context, aduan.getTicketId());
        });
    }

    @Override
    public int getItemCount() {
        return aduanList != null ? aduanList.size() : 0;
    }

    public void updateData(List<Aduan> newData) {
        aduanList.clear();
        aduanList.addAll(newData);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvAduanSubject, tvAduanDate, tvAduanStatus;
        public final View statusIndicator;

        public ViewHolder(View view) {
            super(view);
            tvAduanSubject = view.findViewById(R.id.tvAduanSubject);
            tvAduanDate = view.findViewById(R.id.tvAduanDate);
            tvAduanStatus = view.findViewById(R.id.tvAduanStatus);
            statusIndicator = view.findViewById(R.id.statusIndicator);
        }
    }
}
