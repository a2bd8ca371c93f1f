package com.ralvilor.ecargo.ui.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.data.model.InboxModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows show subject with id, date and a coloured status. Taps are rate-limited to one per second.
 */
public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.ViewHolder> {

    private final Context context;
    private List<InboxModel> inboxList;
    private OnMessageClickListener listener;
    private long lastClickTime = 0;

    // Interface untuk menangani klik
    public interface OnMessageClickListener {
        void onMessageClick(InboxModel message);
    }

    // Constructor Utama
    public InboxAdapter(Context context, List<InboxModel> inboxList, OnMessageClickListener listener) {
        this.context = context;
        // A null list becomes an empty ArrayList, so setData can always clear and refill it in
        // place.
        this.inboxList = inboxList != null ? inboxList : new ArrayList<>();
        this.listener = listener;
    }

    // Constructor Alternatif (tanpa listener)
    public InboxAdapter(Context context, List<InboxModel> inboxList) {
        this(context, inboxList, null);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inbox, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InboxModel inbox = inboxList.get(position);

        // --- Gabung Subject + #ID ---
        // Hasilnya: "Pesanan Diterima | #107"
        String titleFull = inbox.getSubject() + " | #" + inbox.getId();
        holder.tvSubject.setText(titleFull);
        // ---------------------------------------

        holder.tvDate.setText(inbox.getCreatedAt());

        // Set Status Text
        String statusText = (inbox.getStatus() != null) ? inbox.getStatus() : "-";
        // A null status is shown as "-" and also falls through to the orange colour.
        holder.tvStatus.setText(statusText.toUpperCase());

        // --- WARNA STATUS & INDIKATOR ---
        int colorRes;
        // Keyword groups are tested in order, so a status matching both "closed" and "pending"
        // turns green.
        String statusLower = statusText.toLowerCase();

        // Logika Warna Status
        // "belum dibaca" (not yet read) contains the word for read but is not done.
        if (statusLower.contains("selesai") || statusLower.contains("closed") || (statusLower.contains("dibaca") && !statusLower.contains("belum"))) {
            colorRes = R.color.green_700; // Hijau
        } else if (statusLower.contains("proses") || statusLower.contains("pending") || statusLower.contains("baru")) {
            colorRes = R.color.blue_500;  // Biru
        } else {
            colorRes = R.color.orange_500; // Orange (Default)
        }

        int finalColor = ContextCompat.getColor(context, colorRes);

        // 1. Ubah Warna Teks Status
        holder.tvStatus.setTextColor(finalColor);

        // 2. UBAH WARNA GARIS KIRI (Indikator), sama dengan warna teks status
        holder.statusIndicator.setBackgroundColor(finalColor);

        // --- EKSEKUSI KLIK DENGAN LOGIC ANTI-DOUBLE CLICK ---
        holder.itemView.setOnClickListener(v -> {
            // lastClickTime belongs to the adapter, so after an accepted tap on any row, taps on
            // every row are ignored for 1000 ms. elapsedRealtime is monotonic, so changing the
            // wall clock does not affect the window.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
            lastClickTime = SystemClock.elapsedRealtime();

            if (listener != null) {
                listener.onMessageClick(inbox);
            }
        });
    }

    @Override
    public int getItemCount() {
        return inboxList != null ? inboxList.size() : 0;
    }

    // Update data tanpa perlu new instance
    public void setData(List<InboxModel> newData) {
        // Null input is ignored and the current rows stay. Otherwise the list passed to the
        // constructor is the one cleared and refilled, so the caller sees the change.
        if (newData == null) return;
        // Copied first: the caller may pass this adapter's own list, which clear() would empty.
        newData = new ArrayList<>(newData);
        this.inboxList.clear();
        this.inboxList.addAll(newData);
        notifyDataSetChanged();
    }

    // Getter Data List
    public List<InboxModel> getDataList() {
        // Returns the adapter's own list, not a copy. Changes to it alter the rows without
        // notifying the adapter.
        return inboxList;
    }

    // Hitung Jumlah Pesan Belum Dibaca
    public int getUnreadCount() {
        // Only isRead == 0 counts as unread; any other value counts as read.
        int count = 0;
        if (inboxList != null) {
            for (InboxModel msg : inboxList) {
                // isRead == 0 dianggap belum dibaca
                if (msg.getIsRead() == 0) {
                    count++;
                }
            }
        }
        return count;
    }

    // --- VIEW HOLDER ---
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvSubject, tvDate, tvStatus;
        // Referensi garis kiri
        public final View statusIndicator;

        /**
         * Static, so it is shared by every holder and is separate from the adapter's
         * lastClickTime.
         */
        private static long lastClickTime = 0;

        public ViewHolder(View view) {
            super(view);
            tvSubject = view.findViewById(R.id.tvInboxSubject);
            tvDate = view.findViewById(R.id.tvInboxDate);
            tvStatus = view.findViewById(R.id.tvInboxStatus);
            statusIndicator = view.findViewById(R.id.statusIndicator);
        }

        // Tidak dipakai oleh onBindViewHolder di adapter ini
        public void bind(final InboxModel item, final OnMessageClickListener listener) {
            tvSubject.setText(item.getSubject());
            tvDate.setText(item.getCreatedAt());
            // 1 shows "Dibaca"; any other value shows "Baru".
            tvStatus.setText(item.getIsRead() == 1 ? "Dibaca" : "Baru");

            itemView.setOnClickListener(v -> {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
                lastClickTime = SystemClock.elapsedRealtime();
                listener.onMessageClick(item);
            });
        }
    }
}
