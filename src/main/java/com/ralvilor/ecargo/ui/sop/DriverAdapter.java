/*
 * Shows a driver's CargoItem tasks as item_task_driver rows, and each bind picks one of two modes
 * for the row. A completed row hides the action buttons and shows a proof thumbnail that Glide
 * loads from a normalized URL. An active row shows the map and Wa buttons, plus one pickup button
 * chosen by keywords in the status text. Every click goes to the OnItemClickListener with the
 * bound item. The list, driver location and history flag are adapter state set from outside, and
 * each row also gets a distance and travel-time label built from the item's distance.
 */
package com.ralvilor.ecargo.ui.sop;

import android.annotation.SuppressLint;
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

public class DriverAdapter extends RecyclerView.Adapter<DriverAdapter.ViewHolder> {

    private Context context;
    private List<CargoItem> taskList;
    private Location driverLocation;
    /**
     * Prefix put in front of photo paths that do not already start with "http", after any leading
     * slash is removed.
     */
    private static final String BASE_URL = "https://cargo-app.example/";
    /**
     * Assumed travel speed for the time estimate: 20 km / 40 km/h = 0.5 h = 30 min.
     */
    private static final double AVG_SPEED_KMH = 40.0;
    /**
     * When true, every row uses the completed layout, whatever its status.
     */
    private boolean isHistoryMode = false;

    /**
     * One callback per tappable control; each receives the CargoItem of the row that was tapped.
     */
    public interface OnItemClickListener {
        void onProcessPickupClick(CargoItem item);
        void onKonfirmPickupClick(CargoItem item);
        void onItemClick(CargoItem item);
        void onWaIconClick(CargoItem item);
        void onMapIconClick(CargoItem item);
    }

    private OnItemClickListener listener;

    public DriverAdapter(Context context, List<CargoItem> taskList, Location currentDriverLocation, OnItemClickListener listener) {
        this.context = context;
        this.taskList = taskList;
        this.driverLocation = currentDriverLocation;
        this.listener = listener;
    }

    /**
     * Keeps the passed list itself, so later changes the caller makes to it show on the next bind;
     * notifyDataSetChanged rebinds every visible row.
     */
    public void updateList(List<CargoItem> newList, Location currentDriverLocation) {
        this.taskList = newList;
        this.driverLocation = currentDriverLocation;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the new mode shows only on rows bound after this call, for
     * example after a following updateList.
     */
    public void setHistoryMode(boolean enable) {
        this.isHistoryMode = enable;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_driver, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CargoItem item = taskList.get(position);

        holder.tvResi.setText(item.getOrderNumber());

        String rawName = item.getReceiverName() != null ? item.getReceiverName() : "-";
        holder.tvSenderName.setText(rawName);

        String rawAddress = item.getReceiverAddress() != null ? item.getReceiverAddress() : "-";
        holder.tvPickupAddress.setText(rawAddress);

        String statusText = item.getStatusText() != null ? item.getStatusText() : "";
        // The label falls back to the raw getStatus value when statusText is null or empty.
        holder.tvStatus.setText(!statusText.isEmpty() ? statusText : item.getStatus());

        // Color.parseColor throws on a string it cannot parse; the catch then leaves the tint this
        // recycled view already had.
        try {
            String colorStr = item.getStatusColor();
            if (colorStr == null || colorStr.isEmpty()) colorStr = "#1976D2";
            holder.tvStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorStr)));
        } catch (Exception ignored) {}

        // Completion is detected only from statusText, by substring; "Sudah Dijemput" lowercases
        // to a match, while an empty statusText never counts as completed.
        String statusLower = statusText.toLowerCase();
        boolean isCompleted = statusLower.contains("delivered") || statusLower.contains("selesai") || statusLower.contains("sukses") || statusLower.contains("gagal") || statusLower.contains("sudah dijemput");
        boolean isHistoryView = isHistoryMode || isCompleted;

        // Both branches set the visibility of every button, because a recycled view still carries
        // the visibility from its previous task.
        if (isHistoryView) {
            // MODE: TASK COMPLETED (Tampilkan Bukti Foto, Sembunyikan Tombol Aksi)
            holder.btnMaps.setVisibility(View.GONE); holder.btnWa.setVisibility(View.GONE);
            holder.btnProcessPickup.setVisibility(View.GONE); holder.btnKonfirmPickup.setVisibility(View.GONE);
            holder.layoutTaskCompleted.setVisibility(View.VISIBLE);
            holder.imgProofThumbnail.clearColorFilter();

            // [LOGIKA FOTO] Load via Glide
            String rawUrl = item.getPickupPhotoImage();
            String finalImageUrl = null;
            // The literal strings "-" and "null" (any case) are treated as no photo, the same as
            // null or empty.
            boolean hasValidPhoto = rawUrl != null && !rawUrl.isEmpty() && !rawUrl.equals("-") && !rawUrl.equalsIgnoreCase("null");

            if (hasValidPhoto) {
                finalImageUrl = rawUrl;
                // A relative path such as "/upload/pod/a.jpg" loses its leading slash and gets
                // BASE_URL in front.
                if (!finalImageUrl.startsWith("http")) {
                    String path = finalImageUrl.startsWith("/") ? finalImageUrl.substring(1) : finalImageUrl;
                    finalImageUrl = BASE_URL + path;
                }
                // Collapses a doubled folder, so "upload/pod/upload/pod/a.jpg" becomes
                // "upload/pod/a.jpg"; the sprinter folder is handled the same way.
                if (finalImageUrl.contains("upload/pod/upload/pod/")) finalImageUrl = finalImageUrl.replace("upload/pod/upload/pod/", "upload/pod/");
                if (finalImageUrl.contains("upload/sprinter/upload/sprinter/")) finalImageUrl = finalImageUrl.replace("upload/sprinter/upload/sprinter/", "upload/sprinter/");
                if (finalImageUrl.startsWith("http://")) finalImageUrl = finalImageUrl.replace("http://", "https://");
            }

            if (hasValidPhoto) {
                if (hasValidPhoto && finalImageUrl != null) {
                    // The icon shows while the image loads and also replaces it on a load error;
                    // DiskCacheStrategy.ALL caches both the source and the resized image.
                    Glide.with(context).load(finalImageUrl).placeholder(R.drawable.ic_menu_tumbinal).error(R.drawable.ic_menu_tumbinal).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imgProofThumbnail);
                } else {
                    holder.imgProofThumbnail.setImageResource(R.drawable.ic_menu_tumbinal);
                }
            } else {
                // A recycled row may still show, or still be loading, the previous task's photo.
                Glide.with(context).clear(holder.imgProofThumbnail);
                holder.imgProofThumbnail.setImageResource(R.drawable.ic_menu_tumbinal);
            }

            // The thumbnail click is re-set on every bind, so it always reports the task currently
            // in this row.
            holder.imgProofThumbnail.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(item);
            });

        } else {
            // MODE: TASK ACTIVE (Tampilkan Tombol Aksi, Sembunyikan Bukti Foto)
            holder.layoutTaskCompleted.setVisibility(View.GONE);
            holder.btnMaps.setVisibility(View.VISIBLE); holder.btnWa.setVisibility(View.VISIBLE);

            // Processing is tested before assigned, so a status matching both (for example
            // containing "proses" and "siap") gets the confirm button; the matches are plain
            // substrings.
            boolean isProcessingStatus = statusLower.contains("sedang") || statusLower.contains("proses") || statusLower.contains("menuju") || statusLower.contains("out");
            boolean isAssignedStatus = statusLower.contains("ditugaskan") || statusLower.contains("siap") || statusLower.contains("assign");

            if (isProcessingStatus) {
                holder.btnProcessPickup.setVisibility(View.GONE); holder.btnKonfirmPickup.setVisibility(View.VISIBLE);
                // Listeners are re-attached on each bind so that the captured item matches the
                // row's current position.
                holder.btnKonfirmPickup.setOnClickListener(v -> { if (listener != null) listener.onKonfirmPickupClick(item); });
            } else if (isAssignedStatus) {
                holder.btnProcessPickup.setVisibility(View.VISIBLE); holder.btnKonfirmPickup.setVisibility(View.GONE);
                holder.btnProcessPickup.setOnClickListener(v -> { if (listener != null) listener.onProcessPickupClick(item); });
            } else { holder.btnProcessPickup.setVisibility(View.GONE); holder.btnKonfirmPickup.setVisibility(View.GONE); }

            holder.btnMaps.setOnClickListener(v -> { if (listener != null) listener.onMapIconClick(item); });
            holder.btnWa.setOnClickListener(v -> { if (listener != null) listener.onWaIconClick(item); });
        }

        // [LOGIKA JARAK & WAKTU] - AKAN TAMPIL DI KEDUA MODE
        float dist = item.getDistanceToUser();
        // Zero, negative and Float.MAX_VALUE distances count as unknown and get the placeholder
        // text.
        if (dist > 0 && dist < Float.MAX_VALUE) {
            double distanceKm = dist / 1000.0;
            double timeHours = distanceKm / AVG_SPEED_KMH;
            // Example: 2500 m is 2.5 km, then 0.0625 h, then 3.75 min, which ceil rounds to 4,
            // giving "2.5 km / 4 mnt".
            int totalMinutes = (int) Math.ceil(timeHours * 60);
            // Jika jarak > 0 tapi waktu jadi 0, set minimal ke 1 menit
            if (totalMinutes == 0 && distanceKm > 0) {
                totalMinutes = 1;
            }

            // Example: 50 km gives 75 minutes, which becomes 1 hour and 15 minutes, or "1 jam 15
            // mnt".
            int hours = totalMinutes / 60;
            int minutes = totalMinutes % 60;
            String timeText = (hours > 0) ? String.format("%d jam %d mnt", hours, minutes) : String.format("%d mnt", minutes);
            // Under 10 km the distance shows one decimal, otherwise none; String.format without a
            // Locale uses the device's default decimal separator.
            String distText = (distanceKm < 10) ? String.format("%.1f km", distanceKm) : String.format("%.0f km", distanceKm);

            holder.tvDistanceAndTime.setText(distText + " / " + timeText);
            holder.tvDistanceAndTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvDistanceAndTime.setText("- km / - mnt");
        }
    }

    @Override
    public int getItemCount() { return taskList != null ? taskList.size() : 0; }

    /**
     * Looks up each child view once per inflated row, so binds do not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvResi, tvStatus, tvSenderName, tvPickupAddress, tvDistanceAndTime;
        CardView btnWa, btnMaps, btnProcessPickup, btnKonfirmPickup;
        ImageView imgProofThumbnail;
        LinearLayout layoutTaskCompleted;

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
