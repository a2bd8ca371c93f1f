/*
 * Binds SailingItem rows into item_sailing: vessel, container, route, ETD/ETA, progress, countdown
 * and the newest history entry. Each row also has an expandable details section. Expansion is
 * remembered by adapter position in expandedStates; it is read on every bind, flipped by btnToggle
 * and cleared by updateList. Every bind blanks the row's WebView, and the map loads only when
 * btnViewMap is tapped, using the item's IMO number with JavaScript and DOM storage enabled.
 * Closing a row calls resetMapState before the row is redrawn.
 */
package com.ralvilor.ecargo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.data.model.SailingItem;

import java.util.List;

public class SailingAdapter extends RecyclerView.Adapter<SailingAdapter.SailingViewHolder> {

    private Context context;
    /**
     * May be null; getItemCount then reports 0 rows.
     */
    private List<SailingItem> sailingList;

    /**
     * Maps an adapter position to true while that row is expanded; a missing key means collapsed.
     * Keys are positions, so updateList clears the map whenever the list is replaced.
     */
    private final SparseBooleanArray expandedStates = new SparseBooleanArray();

    public SailingAdapter(Context context, List<SailingItem> sailingList) {
        this.context = context;
        this.sailingList = sailingList;
    }

    @NonNull
    @Override
    public SailingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sailing, parent, false);
        return new SailingViewHolder(view);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onBindViewHolder(@NonNull SailingViewHolder holder, int position) {
        SailingItem item = sailingList.get(position);
        if (item == null) return;

        // --- BINDING DATA DASAR ---
        holder.tvVesselName.setText(item.getVesselName());
        holder.tvContainerNo.setText(item.getContainerNumber());
        holder.tvOrigin.setText(item.getOrigin());
        holder.tvDest.setText(item.getDestination());
        holder.tvStatus.setText(item.getStatus());
        holder.tvEtd.setText(item.getEtd());
        holder.tvEta.setText(item.getEta());

        // Progress Bar
        holder.progressBar.setProgress(item.getProgressPercent());

        // --- LOGIKA COUNTDOWN ---
        if (item.getCountdownText() != null && !item.getCountdownText().isEmpty()) {
            // Shown only for non-empty text; otherwise GONE, so the row takes no space for it.
            holder.tvCountdown.setText(item.getCountdownText());
            holder.tvCountdown.setVisibility(View.VISIBLE);
        } else {
            holder.tvCountdown.setVisibility(View.GONE);
        }

        // --- LOGIKA TIMELINE ---
        if (item.getHistoryLogs() != null && !item.getHistoryLogs().isEmpty()) {
            // The first entry is the one shown as the latest; the order of the log list comes from
            // the model.
            SailingItem.ContainerHistory lastLog = item.getHistoryLogs().get(0);
            holder.tvLastDate.setText(lastLog.getTimestamp());
            holder.tvLastStatus.setText(lastLog.getStatus());
            holder.tvLastLoc.setText(lastLog.getLocation());
        } else {
            // Without logs, the status line gets placeholder text and a reused row drops the
            // previous item's date and place.
            holder.tvLastStatus.setText("Belum ada update");
            holder.tvLastDate.setText("");
            holder.tvLastLoc.setText("");
        }

        // --- LOGIKA EXPAND / COLLAPSE ---
        boolean isExpanded = expandedStates.get(position, false);
        holder.layoutDetails.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        holder.btnToggle.setText(isExpanded ? "Tutup Detail" : "Lihat Riwayat & Peta");

        // Reset Peta: every bind blanks the WebView, because a reused holder may still show another
        // item's map, expanded or not. The map loads again from LIHAT PETA.
        holder.webViewMap.loadUrl("about:blank");
        holder.webViewMap.setVisibility(View.GONE);
        holder.mapPlaceholder.setVisibility(View.VISIBLE);

        // isExpanded and position are fixed at this bind. A tap flips the stored state, and
        // notifyItemChanged rebinds the row, which applies the new visibility and button text.
        holder.btnToggle.setOnClickListener(v -> {
            if (isExpanded) {
                expandedStates.delete(position);
                resetMapState(holder); // Pastikan peta reset
            } else {
                expandedStates.put(position, true);
            }
            notifyItemChanged(position);
        });

        // --- LOGIKA TOMBOL LIHAT PETA ---
        holder.btnViewMap.setOnClickListener(v -> {
            // Validasi IMO
            String imo = item.getImoNumber();
            // The IMO must be non-null, non-empty and not "0". An item with IMO "0" gets the toast
            // and the placeholder stays.
            if (imo != null && !imo.isEmpty() && !imo.equals("0")) {

                // 1. UI Switch: Sembunyikan Placeholder, Tampilkan WebView
                holder.mapPlaceholder.setVisibility(View.GONE);
                holder.webViewMap.setVisibility(View.VISIBLE);

                // 2. Setting WebView
                WebSettings settings = holder.webViewMap.getSettings();

                // JavaScript is switched on only when the user asks for the map, not at bind time.
                settings.setJavaScriptEnabled(true);

                settings.setDomStorageEnabled(true);

                // Setting a plain WebViewClient keeps page navigation inside this WebView instead
                // of handing links to another app.
                holder.webViewMap.setWebViewClient(new WebViewClient());

                // 3. Load URL
                // Mengirim IMO kapal ke URL web
                String mapUrl = "https://cargo-portal.example/mobile/views/map_widget.php?imo=" + imo;

                // The page stays loaded until the next bind or a collapse blanks it.
                holder.webViewMap.loadUrl(mapUrl);

            } else {
                Toast.makeText(context, "IMO Kapal tidak tersedia.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Method Helper untuk Reset Map saat ditutup
    private void resetMapState(SailingViewHolder holder) {
        holder.webViewMap.loadUrl("about:blank"); // Putus koneksi
        holder.webViewMap.setVisibility(View.GONE); // Sembunyikan
        holder.mapPlaceholder.setVisibility(View.VISIBLE); // Tampilkan tombol awal lagi
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so no bind runs.
        return sailingList != null ? sailingList.size() : 0;
    }

    /**
     * Clears expandedStates because its positions refer to the old list. Every row is then redrawn
     * collapsed.
     */
    public void updateList(List<SailingItem> newList) {
        this.sailingList = newList;
        this.expandedStates.clear();
        notifyDataSetChanged();
    }

    /**
     * Looks up all row views once per inflated row, including the expandable section and the map
     * views.
     */
    public static class SailingViewHolder extends RecyclerView.ViewHolder {
        TextView tvVesselName, tvContainerNo, tvOrigin, tvDest, tvStatus, tvEtd, tvEta, tvCountdown;
        ProgressBar progressBar;
        Button btnToggle;

        // Layout Detail (Expandable)
        LinearLayout layoutDetails;
        TextView tvLastDate, tvLastStatus, tvLastLoc;

        // Tampilan Peta
        LinearLayout mapPlaceholder;
        Button btnViewMap;
        WebView webViewMap;

        public SailingViewHolder(@NonNull View itemView) {
            super(itemView);
            tvVesselName = itemView.findViewById(R.id.tvVesselName);
            tvContainerNo = itemView.findViewById(R.id.tvContainerNo);
            tvOrigin = itemView.findViewById(R.id.tvOrigin);
            tvDest = itemView.findViewById(R.id.tvDest);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvEtd = itemView.findViewById(R.id.tvEtd);
            tvEta = itemView.findViewById(R.id.tvEta);
            tvCountdown = itemView.findViewById(R.id.tvCountdown);
            progressBar = itemView.findViewById(R.id.progressBar);
            btnToggle = itemView.findViewById(R.id.btnToggle);

            layoutDetails = itemView.findViewById(R.id.layoutDetails);
            tvLastDate = itemView.findViewById(R.id.tvLastDate);
            tvLastStatus = itemView.findViewById(R.id.tvLastStatus);
            tvLastLoc = itemView.findViewById(R.id.tvLastLoc);

            // Map Views
            mapPlaceholder = itemView.findViewById(R.id.mapPlaceholder);
            btnViewMap = itemView.findViewById(R.id.btnViewMap);
            webViewMap = itemView.findViewById(R.id.webViewMap); // Init WebView
        }
    }
}
