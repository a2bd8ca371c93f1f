/*
 * Shows CargoItem orders as read-only item_task_admin rows for fleet monitoring. Each bind hides
 * the row's action area, fills text fields with "-" or "Tanpa Nama" when values are null, colours
 * the status text by keyword, and shows the proof icon only when the item has an image URL. The
 * constructor and setList both put an empty list in place of null, so taskList starts out
 * non-null.
 */
package com.ralvilor.ecargo.ui.sop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.data.model.CargoItem;

import java.util.ArrayList;
import java.util.List;

public class FleetAdapter extends RecyclerView.Adapter<FleetAdapter.ViewHolder> {

    private List<CargoItem> taskList;
    private final Context context;

    public FleetAdapter(Context context, List<CargoItem> taskList) {
        this.context = context;
        // A null list becomes an empty one, so the adapter starts with zero rows instead of
        // failing.
        this.taskList = taskList != null ? taskList : new ArrayList<>();
    }

    public void setList(List<CargoItem> newList) {
        // Keeps the passed list itself rather than a copy, then rebinds all rows.
        this.taskList = newList != null ? newList : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_admin, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CargoItem item = taskList.get(position);

        // Sembunyikan tombol aksi
        if (holder.layoutActions != null) {
            holder.layoutActions.setVisibility(View.GONE);
        }

        holder.tvOrderId.setText(item.getDisplayId() != null ? item.getDisplayId() : "-");
        holder.tvTitle.setText(item.getTitle() != null ? item.getTitle() : "Tanpa Nama");
        holder.tvSubtitle.setText(item.getSubtitle() != null ? item.getSubtitle() : "-");
        holder.tvDate.setText(item.getCreatedAt() != null ? item.getCreatedAt() : "-");

        String statusText = item.getStatus() != null ? item.getStatus() : "Unknown";
        holder.tvStatus.setText(statusText);

        // Gray is kept when no keyword below matches, as with the "Unknown" fallback.
        int colorRes = android.R.color.darker_gray;
        String statusLower = statusText.toLowerCase();

        // The first matching group wins, in this order: "Proses Batal" turns orange because
        // "proses" is tested before "batal", and "Assigned" turns blue.
        if (statusLower.contains("new") || statusLower.contains("baru") || statusLower.contains("assigned")) {
            colorRes = android.R.color.holo_blue_dark;
        } else if (statusLower.contains("proses") || statusLower.contains("jemput") || statusLower.contains("jalan")) {
            colorRes = android.R.color.holo_orange_dark;
        } else if (statusLower.contains("selesai") || statusLower.contains("lunas") || statusLower.contains("sampai")) {
            colorRes = android.R.color.holo_green_dark;
        } else if (statusLower.contains("batal") || statusLower.contains("gagal")) {
            colorRes = android.R.color.holo_red_dark;
        }

        holder.tvStatus.setTextColor(ContextCompat.getColor(context, colorRes));

        // With a non-empty URL the icon is shown, and tapping it only shows a toast; the URL
        // itself is not loaded here.
        if (item.getImageUrl() != null && !item.getImageUrl().isEmpty()) {
            holder.ivProofThumb.setVisibility(View.VISIBLE);
            holder.ivProofThumb.setOnClickListener(v -> {
                Toast.makeText(context, "Lihat Bukti Foto", Toast.LENGTH_SHORT).show();
            });
        } else {
            holder.ivProofThumb.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return taskList != null ? taskList.size() : 0;
    }

    /**
     * layoutActions may be null when the inflated layout lacks that id; onBindViewHolder checks
     * for this.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderId, tvDate, tvTitle, tvSubtitle, tvStatus;
        ImageView ivProofThumb;
        LinearLayout layoutActions;
        Button btnPrimary, btnSecondary;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderId = itemView.findViewById(R.id.tvOrderId);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            ivProofThumb = itemView.findViewById(R.id.ivProofThumb);
            layoutActions = itemView.findViewById(R.id.layoutAdminActions);
            btnPrimary = itemView.findViewById(R.id.btnActionPrimary);
            btnSecondary = itemView.findViewById(R.id.btnActionSecondary);
        }
    }
}
