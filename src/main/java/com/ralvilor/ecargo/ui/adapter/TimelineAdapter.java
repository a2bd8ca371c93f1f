/*
 * Binds a shipment's tracking-history entries to timeline rows in a RecyclerView, taking the
 * display date and time, status, detail text and an optional location badge from whichever fields
 * each entry has filled. Rows are styled by source type and by position. The first row gets the
 * stronger colors and may show an action button, and the last row hides its connecting line. The
 * button reports a code string through the listener set with setOnActionClickListener, and setData
 * swaps the list and rebinds every row because that styling depends on each row's position.
 */
package com.ralvilor.ecargo.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.data.model.ShipmentDetailResponse;
import com.ralvilor.ecargo.ui.dialog.UploadProofDialog;

import java.util.ArrayList;
import java.util.List;

public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.ViewHolder> {

    /**
     * Never null, because the constructor and setData both replace a null argument with an empty
     * list.
     */
    private List<ShipmentDetailResponse.ShipmentData.TrackingHistory> historyList;
    private final Context context;
    /**
     * Optional. When it is unset, button clicks do nothing, because each click handler checks it
     * for null first.
     */
    private OnActionClickListener actionListener;

    public TimelineAdapter(Context context, List<ShipmentDetailResponse.ShipmentData.TrackingHistory> historyList) {
        this.context = context;
        this.historyList = historyList != null ? historyList : new ArrayList<>();
    }

    // --- LISTENER KLIK TOMBOL AKSI ---
    public interface OnActionClickListener {
        void onActionClick(String actionCode);
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.actionListener = listener;
    }

    public void setData(List<ShipmentDetailResponse.ShipmentData.TrackingHistory> newData) {
        this.historyList = newData != null ? newData : new ArrayList<>();
        // A full rebind is used because the first-row styling and the last-row line depend on
        // positions that shift when the list changes.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_timeline, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShipmentDetailResponse.ShipmentData.TrackingHistory item = historyList.get(position);

        // --- 1. LOGIKA DATA ---
        String finalDate = "-";
        String finalTime = "-";

        // Parsing Waktu
        if (item.getDateDisplay() != null && item.getTimeDisplay() != null) {
            // The preformatted display fields are used only when both are present. If either is
            // missing, the raw date or timestamp is parsed instead.
            finalDate = item.getDateDisplay();
            finalTime = item.getTimeDisplay();
        } else {
            // The date field takes priority over the timestamp.
            String rawDateTime = (item.getDate() != null) ? item.getDate() : item.getTimestamp();
            if (rawDateTime != null && rawDateTime.contains(" ")) {
                // Text such as yyyy-MM-dd HH:mm:ss splits on the space into a date part and a time
                // part, and the time is cut to its first five characters, giving HH:mm.
                String[] parts = rawDateTime.split(" ");
                finalDate = parts[0];
                // A time part shorter than five characters is dropped, so the time stays "-".
                if (parts.length > 1 && parts[1].length() >= 5) {
                    finalTime = parts[1].substring(0, 5);
                }
            } else if (rawDateTime != null) {
                // Text without a space is shown whole as the date, and the time stays "-".
                finalDate = rawDateTime;
            }
        }

        // Tampilkan Jam & Tanggal
        holder.tvTime.setText(finalTime + "\n" + finalDate);

        // Parsing Status & Detail
        String statusText = item.getStatus() != null ? item.getStatus() : item.getStatusName();
        // The status falls back to the status name and then to "-", so statusText is never null
        // below.
        if (statusText == null) statusText = "-";

        String detailText = item.getDetails() != null ? item.getDetails() : item.getRemarks();

        // Set Teks Utama
        holder.tvStatus.setText(statusText);

        // --- 2. LOGIKA LOKASI ---
        holder.tvLocation.setText(detailText != null ? detailText : "-");

        // The badge view is looked up by id and may be absent from the inflated layout, so it is
        // null-checked before use.
        if (holder.tvBadge != null) {
            String locationOnly = item.getLocation();
            // A location of "-" counts as empty and hides the badge.
            if (locationOnly != null && !locationOnly.isEmpty() && !locationOnly.equals("-")) {
                holder.tvBadge.setVisibility(View.VISIBLE);
                holder.tvBadge.setText("📍 " + locationOnly);
                holder.tvBadge.setBackground(null);

                // Both branches set a text color, so a recycled row never keeps the first row's
                // badge color.
                if (position == 0) holder.tvBadge.setTextColor(Color.BLACK);
                else holder.tvBadge.setTextColor(Color.parseColor("#757575"));
            } else {
                holder.tvBadge.setVisibility(View.GONE);
            }
        }

        // --- 3. WARNA & STYLE ---
        int colorAccent = Color.parseColor("#E0E0E0");
        int colorTextActive = Color.parseColor("#757575");
        String sType = item.getSourceType();
        // A missing source type is treated as "gudang", which matches neither special type, so its
        // colors depend only on position.
        if (sType == null) sType = "gudang";

        // Source type takes precedence over position. A driver, container or cargo entry keeps its
        // type colors even as the first row, while any other type gets the first-row accent only
        // at position 0 and keeps the defaults above elsewhere.
        if ("driver".equalsIgnoreCase(sType)) {
            colorAccent = Color.parseColor("#EF6C00");
            colorTextActive = Color.parseColor("#E65100");
        } else if ("container".equalsIgnoreCase(sType) || "cargo".equalsIgnoreCase(sType)) {
            colorAccent = Color.parseColor("#1565C0");
            colorTextActive = Color.parseColor("#0D47A1");
        } else if (position == 0) {
            colorAccent = Color.parseColor("#2E7D32");
            colorTextActive = Color.BLACK;
        }

        holder.ivDot.setColorFilter(colorAccent);
        holder.tvStatus.setTextColor(colorTextActive);
        // The time color is set in both branches on every bind, so recycled rows are reset.
        if (position == 0) holder.tvTime.setTextColor(Color.BLACK);
        else holder.tvTime.setTextColor(Color.parseColor("#9E9E9E"));

        // Garis Timeline
        if (position == historyList.size() - 1) holder.viewLine.setVisibility(View.GONE);
        else holder.viewLine.setVisibility(View.VISIBLE);

        // --- 4. LOGIKA TOMBOL AKSI (BUTTON DINAMIS) ---

        // Reset tombol (sembunyikan dulu setiap kali item di-recycle)
        holder.btnAction.setVisibility(View.GONE);

        // Hanya tampilkan tombol di TIMELINE TERATAS (position == 0)
        if (position == 0 && statusText != null) {
            // The branches are tried in order and the first match wins. All of them except the
            // "Pesanan diterima." check match a substring of the upper-cased status.
            String upperStatus = statusText.toUpperCase();

            // SKENARIO 1: MENUNGGU PEMBAYARAN (Deposit Awal)
            if (upperStatus.contains("MENUNGGU PEMBAYARAN") || upperStatus.contains("PEMBAYARAN BELUM BERHASIL")) {
                setupButton(holder.btnAction, "Konfirmasi Deposit", "#17A2B8", UploadProofDialog.TYPE_DEPOSIT);
            }

            // SKENARIO 2: PESANAN DIKIRIM / BOX DIKIRIM
            else if (upperStatus.contains("PESANAN DIKIRIM") || upperStatus.contains("BOX DIKIRIM")) {
                setupButton(holder.btnAction, "Konfirmasi Terima Box", "#E91E63", UploadProofDialog.TYPE_BOX_RECEIVED); // Pink
            }

            else if (statusText.trim().equalsIgnoreCase("Pesanan diterima.")) {
                // This branch needs the whole trimmed status to equal "Pesanan diterima." ignoring
                // case, with the period included. setupButton installs a handler that sends "99",
                // and the handler set just below replaces it, so clicks report "PICKUP".
                setupButton(holder.btnAction, "Request Pickup", "#FFC107", 99); // Kuning

                // Listener khusus: kirim kode "PICKUP" menggantikan kode angka
                holder.btnAction.setOnClickListener(v -> {
                    if (actionListener != null) actionListener.onActionClick("PICKUP");
                });
            }

            // SKENARIO 3: SUDAH DIJEMPUT / PELUNASAN
            // Status: "Sudah dijemput", "Pelunasan belum berhasil"
            else if (upperStatus.contains("SUDAH DIJEMPUT") || upperStatus.contains("PELUNASAN BELUM BERHASIL")) {
                setupButton(holder.btnAction, "Upload Pelunasan", "#28A745", UploadProofDialog.TYPE_FINAL_PAYMENT); // Hijau
            }
        }
    }

    // Helper untuk setup tombol
    private void setupButton(Button btn, String text, String hexColor, int actionType) {
        // Each call installs a fresh click handler that replaces the one left on this recycled
        // button. The handler sends actionType as decimal text, so 99 becomes "99".
        btn.setVisibility(View.VISIBLE);
        btn.setText(text);
        btn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(hexColor)));
        btn.setTextColor(Color.WHITE);
        btn.setOnClickListener(v -> {
            if (actionListener != null) actionListener.onActionClick(String.valueOf(actionType));
        });
    }

    @Override
    public int getItemCount() {
        return historyList != null ? historyList.size() : 0;
    }

    /**
     * Looks up each row view by id once, when the holder is created, so binding only sets values
     * on the cached references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBadge, tvTime, tvStatus, tvLocation;
        ImageView ivDot;
        View viewLine;
        Button btnAction;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBadge = itemView.findViewById(R.id.tvBadge);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvLocation = itemView.findViewById(R.id.tvLocation);
            ivDot = itemView.findViewById(R.id.ivDot);
            viewLine = itemView.findViewById(R.id.viewLine);
            btnAction = itemView.findViewById(R.id.btnTimelineAction);
        }
    }
}
