/*
 * Binds a list of shipment tracking-history entries to timeline rows, one row per entry, each
 * showing date, time, status, location, remark, a coloured dot and a connector line.
 * onBindViewHolder fills each shown value from one of two alternative fields, falling back to "-"
 * where both are missing. Only the row at position 0 can show an action button, and its status
 * text decides which one. Button clicks go to the OnActionClickListener set through
 * setOnActionClickListener, as either "PICKUP" or an action type number written as text. setData
 * replaces the whole list and redraws every row.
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

import java.util.List;

public class HomeTimelineAdapter extends RecyclerView.Adapter<HomeTimelineAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference from the constructor or from setData, and may be null; in that case
     * getItemCount reports zero rows.
     */
    private List<ShipmentDetailResponse.ShipmentData.TrackingHistory> historyList;

    // --- INTERFACE KLIK ---
    public interface OnActionClickListener {
        void onActionClick(String actionType); // Mengirim tipe aksi ("PICKUP" atau kode angka)
    }

    /**
     * Read when a button is clicked, not when it is bound, so a listener set after binding is
     * still used; if it is null, clicks do nothing.
     */
    private OnActionClickListener actionClickListener;

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.actionClickListener = listener;
    }

    public HomeTimelineAdapter(Context context, List<ShipmentDetailResponse.ShipmentData.TrackingHistory> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    // Fungsi Update Data
    public void setData(List<ShipmentDetailResponse.ShipmentData.TrackingHistory> newList) {
        this.historyList = newList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_timeline_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShipmentDetailResponse.ShipmentData.TrackingHistory item = historyList.get(position);

        // 0. Parsing Tanggal
        String date = "-";
        String time = "-";

        // Cek jika API sudah memisahkan tanggal/waktu
        if (item.getDateDisplay() != null && item.getTimeDisplay() != null) {
            date = item.getDateDisplay();
            time = item.getTimeDisplay();
        }
        // Jika belum, parsing manual dari timestamp/date string
        else {
            // This runs when either display field is missing, and the date field is used before
            // the timestamp. Only a value containing a space is split, so a value without one
            // leaves both shown as "-". A second token of "14:30:00" gives the time "14:30"; a
            // token shorter than five characters leaves the time as "-".
            String rawDate = (item.getDate() != null) ? item.getDate() : item.getTimestamp();
            if (rawDate != null && rawDate.contains(" ")) {
                String[] splitDT = rawDate.split(" ");
                date = splitDT[0];
                if (splitDT.length > 1 && splitDT[1].length() >= 5) {
                    time = splitDT[1].substring(0, 5);
                }
            }
        }

        // 1. Set Data Teks
        holder.tvDate.setText(date);
        holder.tvTime.setText(time);

        // The status field is used before statusName, and the "-" fallback keeps the later
        // toUpperCase call from failing on null.
        String displayStatus = (item.getStatus() != null) ? item.getStatus() : item.getStatusName();
        if (displayStatus == null) displayStatus = "-";
        holder.tvStatus.setText(displayStatus);

        holder.tvLocation.setText(item.getLocation() != null ? item.getLocation() : "-");
        // Falls back to the details field, which may itself be null.
        holder.tvRemark.setText(item.getRemarks() != null ? item.getRemarks() : item.getDetails());

        // 2. Tentukan Source Type
        String source = item.getSourceType();
        // A missing source type is treated as "gudang", so it falls into the final colour branch
        // below.
        if (source == null) source = "gudang";

        // 3. Set Warna Dot
        int dotColor;
        if ("driver".equalsIgnoreCase(source)) {
            dotColor = Color.parseColor("#EF6C00"); // Orange
        } else if ("container".equalsIgnoreCase(source) || "cargo".equalsIgnoreCase(source)) {
            dotColor = Color.parseColor("#1565C0"); // Biru Tua
        } else {
            // Any source other than driver, container or cargo is green on the newest entry and
            // grey on every other row.
            dotColor = (position == 0) ? Color.parseColor("#2E7D32") : Color.parseColor("#E0E0E0"); // Hijau / Abu
        }

        // The same drawable is set on every bind and then recoloured with the filter, so a
        // recycled row never keeps an earlier tint.
        holder.ivDot.setImageResource(R.drawable.dot_timeline_grey);
        holder.ivDot.setColorFilter(dotColor);

        // 4. Garis Timeline
        if (position == historyList.size() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }

        // ============================================================
        // 5. LOGIKA BUTTON
        // ============================================================

        // Reset tampilan button dulu
        if (holder.btnAction != null) {
            // Recycled holders keep the previous row's button state. Hiding the button and
            // dropping its listener first stops a stale button from showing on rows below the top.
            holder.btnAction.setVisibility(View.GONE);
            holder.btnAction.setOnClickListener(null);
        }

        // Hanya muncul di histori paling atas (Latest Status)
        if (position == 0 && holder.btnAction != null) {
            String statusUpper = displayStatus.toUpperCase();

            // A. AKSI TERIMA BOX (aksi "2")
            if (statusUpper.contains("PESANAN DIKIRIM") || statusUpper.contains("BOX DIKIRIM")) {
                // The branches are tested in order, so a status that matches keywords from several
                // branches gets the button of the first match.
                setupButton(holder.btnAction, "Konfirmasi Terima Box", "#E91E63", UploadProofDialog.TYPE_BOX_RECEIVED);
            }
            // B. AKSI REQUEST PICKUP (Case Pesanan Diterima)
            else if (displayStatus.trim().equalsIgnoreCase("Pesanan diterima.")) {
                // setupButton registers a listener that would send "99". The assignment just below
                // replaces it, so this row reports "PICKUP"; the assignment must therefore stay
                // after the setupButton call.
                setupButton(holder.btnAction, "Request Pickup", "#FFC107", 99); // 99 = Pickup

                holder.btnAction.setOnClickListener(v -> {
                    if (actionClickListener != null) {
                        actionClickListener.onActionClick("PICKUP"); // Manggil fitur Pickup
                    }
                });
            }
            // C. AKSI MENUNGGU PEMBAYARAN
            else if (statusUpper.contains("MENUNGGU PEMBAYARAN") || statusUpper.contains("PEMBAYARAN BELUM BERHASIL")) {
                // Aksi "1" = Konfirmasi Deposit
                setupButton(holder.btnAction, "Konfirmasi Deposit", "#17A2B8", UploadProofDialog.TYPE_DEPOSIT);
            }
            // D. AKSI MENUNGGU PELUNASAN (Konfirmasi = "3")
            else if (statusUpper.contains("SUDAH DIJEMPUT") || statusUpper.contains("PELUNASAN BELUM BERHASIL")) {
                setupButton(holder.btnAction, "Konfirmasi Pelunasan", "#28A745", UploadProofDialog.TYPE_FINAL_PAYMENT);
            }
        }
    }

    // Helper function untuk styling tombol biar kodingan rapi
    private void setupButton(Button btn, String text, String colorHex, int actionType) {
        // Shows the button, styles it and wires its click to report actionType as text, so 99
        // becomes "99".
        btn.setVisibility(View.VISIBLE);
        btn.setText(text);
        btn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorHex)));
        btn.setTextColor(Color.WHITE);

        btn.setOnClickListener(v -> {
            if (actionClickListener != null) {
                // Kirim tipe aksi sesuai argumen
                actionClickListener.onActionClick(String.valueOf(actionType));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to read it.
        return historyList != null ? historyList.size() : 0;
    }

    /**
     * Looks up each child view once per inflated row. findViewById returns null for an id that the
     * layout lacks, which is why binding checks btnAction before using it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvTime, tvStatus, tvLocation, tvRemark;
        ImageView ivDot;
        View viewLine;
        Button btnAction; // <-- Variable Button

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvLocation = itemView.findViewById(R.id.tvLocation);
            tvRemark = itemView.findViewById(R.id.tvRemark);
            ivDot = itemView.findViewById(R.id.ivDot);
            viewLine = itemView.findViewById(R.id.viewLine);

            // Hubungkan variable Java dengan ID di XML
            btnAction = itemView.findViewById(R.id.btnTimelineAction);
        }
    }
}
