/*
 * Binds a list of pickup tasks to RecyclerView rows for a sprinter. Each row shows the order
 * number, the sender, the address, a tinted status label, and an estimated distance and travel
 * time. For each row, onBindViewHolder chooses between a completed card and an active card. The
 * completed card hides the action buttons and shows a proof-photo thumbnail loaded with Glide. The
 * active card's buttons pass the row's CargoItem to the OnItemClickListener. The choice depends on
 * the lower-cased status text, the photo field and one history flag shared by all rows. updateList
 * swaps the list and location and redraws every row, while setHistoryMode changes only the flag.
 */
package com.ralvilor.ecargo.ui.sop;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.data.model.CargoItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class SprinterAdapter extends RecyclerView.Adapter<SprinterAdapter.ViewHolder> {

    /**
     * Replaced as a whole by updateList; a null list gives zero rows through getItemCount.
     */
    private List<CargoItem> taskList;
    private Context context;
    private OnItemClickListener listener;
    private Location sprinterLocation;

    private static final String BASE_URL = "https://cargo.example/";
    /**
     * Assumed average speed used to turn each item's distance into a travel-time estimate.
     */
    private static final double AVG_SPEED_KMH = 40.0;

    /**
     * When true, every row is drawn as a completed card whatever its status; rows already bound
     * pick up a change only when they are bound again.
     */
    private boolean isHistoryMode = false;

    /**
     * Row callbacks, each receiving the CargoItem bound to that row at bind time; with a null
     * listener the clicks do nothing.
     */
    public interface OnItemClickListener {
        void onItemClick(CargoItem data);
        void onWaIconClick(CargoItem data);
        void onMapIconClick(CargoItem data);
        void onProcessPickupClick(CargoItem data);
        void onKonfirmPickupClick(CargoItem data);
    }

    public SprinterAdapter(Context context, List<CargoItem> taskList, Location currentSprinterLocation, OnItemClickListener listener) {
        this.context = context;
        this.taskList = taskList;
        this.sprinterLocation = currentSprinterLocation;
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so there is no partial update or item
     * animation.
     */
    public void updateList(List<CargoItem> newList, Location currentSprinterLocation) {
        this.taskList = newList;
        this.sprinterLocation = currentSprinterLocation;
        notifyDataSetChanged();
    }

    public void setHistoryMode(boolean isHistory) {
        this.isHistoryMode = isHistory;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_sprinter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CargoItem item = taskList.get(position);

        // --- 1. TEKS DATA & STATUS ---
        holder.tvResi.setText(item.getOrderNumber());
        holder.tvSenderName.setText(item.getPickupSenderName());
        holder.tvPickupAddress.setText(item.getPickupAddress());

        // A null status text becomes empty and the label falls back to the raw status, but the
        // completed and active checks below read only the status text, so such an item is never
        // treated as done or in progress by its label.
        String labelStatus = item.getStatusText() != null ? item.getStatusText() : "";
        holder.tvStatus.setText(!labelStatus.isEmpty() ? labelStatus : item.getStatus());

        try {
            String hexColor = item.getStatusColor();
            // A missing colour falls back to a fixed default; a string that Color.parseColor
            // rejects throws, and the catch leaves the recycled view's tint as it was.
            if (hexColor == null || hexColor.isEmpty()) hexColor = "#03BA03";
            holder.tvStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(hexColor)));
        } catch (Exception e) {}

        // --- 2. LOGIKA CEK STATUS SELESAI vs ONGOING ---
        String lowerLabel = labelStatus.toLowerCase();
        // Substring matching on the lower-cased label, so for example "Paket Sudah Dijemput
        // Sprinter" matches "sudah dijemput" and the task counts as finished.
        boolean isSelesai =
            lowerLabel.contains("sudah dijemput") ||
            lowerLabel.contains("selesai") ||
            lowerLabel.contains("sukses") ||
            lowerLabel.contains("paket dijemput") ||
            lowerLabel.contains("batal") ||
            lowerLabel.contains("manifest") ||
            lowerLabel.contains("gudang");

        // Cek Bukti Gambar
        String rawUrlCheck = item.getPickupPhotoImage();
        // A photo value counts as proof only if it is longer than five characters and is not "-"
        // or "null"; a photo alone shows the completed card even when the label says the task is
        // ongoing.
        boolean hasRealProof = (rawUrlCheck != null && rawUrlCheck.length() > 5 &&
                                !rawUrlCheck.equals("-") && !rawUrlCheck.equalsIgnoreCase("null"));

        // --- 3. TENTUKAN MODE TAMPILAN (DONE vs ACTIVE) ---
        // Jika Mode Riwayat ATAU Status Selesai ATAU Ada Foto -> Tampilkan sebagai "DONE CARD"
        boolean showDoneCard = isHistoryMode || isSelesai || hasRealProof;

        // Both branches set the visibility of every button and of the completed layout, because
        // rows are recycled and would otherwise keep the previous task's layout.
        if (showDoneCard) {
            // >>> TAMPILAN: TASK COMPLETED / HISTORY CARD <<<

            // Sembunyikan Tombol Aksi (Maps, WA, Konfirm, Proses)
            holder.btnMaps.setVisibility(View.GONE);
            holder.btnWa.setVisibility(View.GONE);
            holder.btnProcessPickup.setVisibility(View.GONE);
            holder.btnKonfirmPickup.setVisibility(View.GONE);

            // Tampilkan Tampilan Sukses
            holder.layoutTaskCompleted.setVisibility(View.VISIBLE);

            // Load Thumbnail
            holder.imgProofThumbnail.clearColorFilter();

            // This check needs only a non-empty value, so in history mode a short path that failed
            // the five-character test above is still loaded.
            String rawUrl = item.getPickupPhotoImage();
            boolean hasRealProofLocal = (rawUrl != null && !rawUrl.isEmpty() &&
                                    !rawUrl.equals("-") && !rawUrl.equalsIgnoreCase("null"));
            String finalProofUrl = null;

            // A relative path loses one leading slash and gets BASE_URL prefixed, a doubled
            // upload/sprinter/ segment is collapsed, and http becomes https; for example
            // "/upload/sprinter/upload/sprinter/a.jpg" becomes BASE_URL + "upload/sprinter/a.jpg".
            if (hasRealProofLocal) {
                finalProofUrl = rawUrl;
                if (!finalProofUrl.startsWith("http")) {
                    if (finalProofUrl.startsWith("/")) finalProofUrl = finalProofUrl.substring(1);
                    finalProofUrl = BASE_URL + finalProofUrl;
                }
                if (finalProofUrl.contains("upload/sprinter/upload/sprinter/")) {
                    finalProofUrl = finalProofUrl.replace("upload/sprinter/upload/sprinter/", "upload/sprinter/");
                }
                if (finalProofUrl.startsWith("http://")) {
                    finalProofUrl = finalProofUrl.replace("http://", "https://");
                }
            }

            if (hasRealProofLocal) {
                if (hasRealProofLocal && finalProofUrl != null) {
                    // Glide shows the same drawable as placeholder and on error, and caches both
                    // source and transformed images on disk.
                    Glide.with(context)
                            .load(finalProofUrl)
                            .placeholder(R.drawable.ic_menu_tumbinal)
                            .error(R.drawable.ic_menu_tumbinal)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.imgProofThumbnail);
                } else {
                    holder.imgProofThumbnail.setImageResource(R.drawable.ic_menu_tumbinal);
                }
            } else {
                // A recycled row may still show, or still be loading, the previous task's photo.
                Glide.with(context).clear(holder.imgProofThumbnail);
                holder.imgProofThumbnail.setImageResource(R.drawable.ic_menu_tumbinal);
            }

            // Klik Thumbnail -> teruskan ke listener
            holder.imgProofThumbnail.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(item);
            });

        } else {
            // >>> TAMPILAN: TASK ACTIVE (ONGOING) <<<

            // Sembunyikan Tampilan Sukses
            holder.layoutTaskCompleted.setVisibility(View.GONE);

            // Tampilkan Tombol Aksi Utama
            holder.btnMaps.setVisibility(View.VISIBLE);
            holder.btnWa.setVisibility(View.VISIBLE);

            // In-process labels win over new-task labels; a label matching neither, such as an
            // empty status text, shows only the map and chat buttons.
            boolean isInProcess = (lowerLabel.contains("proses") || lowerLabel.contains("menuju"));
            boolean isNewTask = (lowerLabel.contains("ditugaskan") || lowerLabel.contains("permintaan"));

            if (isInProcess) {
                holder.btnProcessPickup.setVisibility(View.GONE);
                holder.btnKonfirmPickup.setVisibility(View.VISIBLE);
                holder.btnKonfirmPickup.setOnClickListener(v -> {
                    if (listener != null) listener.onKonfirmPickupClick(item);
                });
            } else if (isNewTask) {
                holder.btnProcessPickup.setVisibility(View.VISIBLE);
                holder.btnKonfirmPickup.setVisibility(View.GONE);
                holder.btnProcessPickup.setOnClickListener(v -> {
                    if (listener != null) listener.onProcessPickupClick(item);
                });
            } else {
                holder.btnProcessPickup.setVisibility(View.GONE);
                holder.btnKonfirmPickup.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind so they capture this row's item, not the item
            // a recycled row held before.
            holder.btnMaps.setOnClickListener(v -> {
                if (listener != null) listener.onMapIconClick(item);
            });

            holder.btnWa.setOnClickListener(v -> {
                if (listener != null) listener.onWaIconClick(item);
            });
        }

        // --- 4. JARAK & WAKTU (Tetap Berjalan untuk Keduanya) ---
        float meters = item.getDistanceToUser();
        // Pastikan jarak valid sebelum ditampilkan
        if (meters > 0 && meters < Float.MAX_VALUE) {
            // Only positive distances below Float.MAX_VALUE get here; for example 2500 m is 2.5 km
            // and 0.0625 h, and ceil(3.75) gives 4 minutes, shown as "2.5 km / 4 mnt".
            double km = meters / 1000.0;
            double timeHours = km / AVG_SPEED_KMH;
            int totalMinutes = (int) Math.ceil(timeHours * 60);
            if (totalMinutes == 0 && km > 0) totalMinutes = 1;

            // For example 50000 m gives 50 km, 1.25 h and 75 minutes, which splits into "50 km / 1
            // jam 15 mnt".
            int hours = totalMinutes / 60;
            int minutesRemainder = totalMinutes % 60;
            String timeString = (hours > 0)
                    ? String.format("%d jam %d mnt", hours, minutesRemainder)
                    : String.format("%d mnt", minutesRemainder);

            // Under 10 km one decimal is kept, otherwise none; String.format uses the default
            // locale, so the decimal separator can differ by device.
            String distStr = (km < 10) ? String.format("%.1f km", km) : String.format("%.0f km", km);
            holder.tvDistanceAndTime.setText(distStr + " / " + timeString);
            holder.tvDistanceAndTime.setVisibility(View.VISIBLE);
        } else {
            // Placeholder text for items with no usable distance.
            holder.tvDistanceAndTime.setText("- km / - mnt");
        }
    }

    @Override
    public int getItemCount() { return taskList != null ? taskList.size() : 0; }

    /**
     * Looks up the row's views once per inflated item_task_sprinter layout, so binding needs no
     * repeated findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvResi, tvStatus, tvSenderName, tvPickupAddress, tvDistanceAndTime;
        CardView btnWa, btnMaps, btnProcessPickup, btnKonfirmPickup;

        LinearLayout layoutTaskCompleted;
        ImageView imgProofThumbnail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvResi = itemView.findViewById(R.id.tvResi);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvSenderName = itemView.findViewById(R.id.tvSenderName);
            tvPickupAddress = itemView.findViewById(R.id.tvPickupAddress);
            tvDistanceAndTime = itemView.findViewById(R.id.tvDistanceAndTime);

            btnWa = itemView.findViewById(R.id.btnWa);
            btnMaps = itemView.findViewById(R.id.btnMaps);
            btnProcessPickup = itemView.findViewById(R.id.btnProcessPickup);

            btnKonfirmPickup = itemView.findViewById(R.id.btnKonfirmPickup);

            layoutTaskCompleted = itemView.findViewById(R.id.layout_task_completed);
            imgProofThumbnail = itemView.findViewById(R.id.iv_proof_thumbnail);
        }
    }
}
