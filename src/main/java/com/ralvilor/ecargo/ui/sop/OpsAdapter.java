/*
 * Binds CargoItem rows for an operations screen whose behaviour depends on pageType. Each bind
 * fills the texts, colours the status by keyword, loads or resets the proof thumbnail, and decides
 * which of two action buttons appear. Taps go to the OnActionClickListener with the bound item, or
 * with the resolved image URL for the thumbnail. RecyclerView reuses rows that still hold the
 * previous item's state, so each bind first resets the visibility, listeners and filters it may
 * change.
 */
package com.ralvilor.ecargo.ui.sop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.data.model.CargoItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class OpsAdapter extends RecyclerView.Adapter<OpsAdapter.ViewHolder> {

    private final Context context;
    private final List<CargoItem> list;
    private final String pageType;
    private final OnActionClickListener listener;
    /**
     * There is no trailing slash here; handleThumbnail adds the "/" separator itself when the path
     * lacks one.
     */
    private static final String BASE_IMAGE_URL = "https://cargo-server.example";

    /**
     * The two buttons and the row itself pass the bound CargoItem. onProofClick instead gets the
     * absolute thumbnail URL that has already been resolved.
     */
    public interface OnActionClickListener {
        void onPrimaryActionClick(CargoItem item);
        void onSecondaryActionClick(CargoItem item);
        void onProofClick(String url);
        void onItemClick(CargoItem item);
    }

    public OpsAdapter(Context context, List<CargoItem> list, String pageType, OnActionClickListener listener) {
        this.context = context;
        this.list = list;
        this.pageType = pageType;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_admin, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click lambdas below capture this item. Because the listeners are replaced on every
        // bind, they always refer to the item currently shown.
        CargoItem item = list.get(position);

        holder.tvOrderId.setText(item.getDisplayId());
        holder.tvStatus.setText(item.getStatus());
        holder.tvTitle.setText(item.getTitle());
        holder.tvSubtitle.setText(item.getSubtitle());

        // A null createdAt shows "Baru Saja" rather than leaving a recycled row's old date.
        String date = (item.getCreatedAt() != null) ? item.getCreatedAt() : "Baru Saja";
        holder.tvDate.setText(date);

        setStatusColor(holder.tvStatus, item.getStatus());
        handleThumbnail(holder, item);
        setupActionButtons(holder, item);

        holder.btnPrimary.setOnClickListener(v -> listener.onPrimaryActionClick(item));

        holder.btnSecondary.setOnClickListener(v -> listener.onSecondaryActionClick(item));

        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    /**
     * Turns the item's image path into an absolute https URL and loads it with Glide, and a tap
     * then opens that URL through onProofClick. Without a usable path the thumbnail shows a grey
     * camera icon that does nothing on tap.
     */
    private void handleThumbnail(ViewHolder holder, CargoItem item) {
        String imgPath = item.getImageUrl();

        // These resets come first because a recycled row may still carry a grey filter or a click
        // listener from its previous item. Null, empty and the literal text "null" all count as a
        // missing path.
        holder.ivProofThumb.setVisibility(View.VISIBLE);
        holder.ivProofThumb.setOnClickListener(null);
        holder.ivProofThumb.setColorFilter(null);

        if (imgPath != null && !imgPath.isEmpty() && !imgPath.equals("null")) {

            String fullUrl;
            if (imgPath.startsWith("http")) {
                fullUrl = imgPath;
            } else {
                String separator = imgPath.startsWith("/") ? "" : "/";
                fullUrl = BASE_IMAGE_URL + separator + imgPath;
            }

            if (fullUrl.startsWith("http://")) {
                fullUrl = fullUrl.replace("http://", "https://");
            }

            final String finalUrl = fullUrl;

            // The image is decoded at 300x300 and center-cropped. The gallery icon shows while it
            // loads and the report icon if loading fails.
            Glide.with(context)
                    .load(finalUrl)
                    .override(300, 300)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(android.R.drawable.ic_menu_gallery)
                    .error(android.R.drawable.ic_menu_report_image)
                    .centerCrop()
                    .into(holder.ivProofThumb);

            holder.ivProofThumb.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onProofClick(finalUrl);
                }
            });

        } else {
            // A load still running for the item this row showed before would land here later.
            Glide.with(context).clear(holder.ivProofThumb);
            // The click listener stays null from the reset above, so this grey camera icon cannot
            // be tapped.
            holder.ivProofThumb.setImageResource(android.R.drawable.ic_menu_camera);
            holder.ivProofThumb.setColorFilter(ContextCompat.getColor(context, android.R.color.darker_gray));
        }
    }

    /**
     * Starts with both buttons hidden and shows only the ones a pageType and status pair calls
     * for, so a null status leaves both hidden. Status matching ignores case, but pageType must
     * match exactly.
     */
    private void setupActionButtons(ViewHolder holder, CargoItem item) {
        String status = item.getStatus();
        holder.btnPrimary.setVisibility(View.GONE);
        holder.btnSecondary.setVisibility(View.GONE);

        if (status == null) return;

        // LOGIKA HALAMAN PESANAN
        if ("order".equals(pageType)) {
            // On the "order" page these three statuses each get a green primary action and a TOLAK
            // secondary; any other status gets no buttons.
            if ("New Order".equalsIgnoreCase(status)) {
                setButton(holder.btnPrimary, "TERIMA PESANAN", android.R.color.holo_green_dark);
                setButton(holder.btnSecondary, "TOLAK", 0);
            } else if ("Pesanan Diterima".equalsIgnoreCase(status)) {
                setButton(holder.btnPrimary, "KONFIRMASI", android.R.color.holo_green_dark);
                setButton(holder.btnSecondary, "TOLAK", 0);
            }else if ("Menunggu Verifikasi Deposit".equalsIgnoreCase(status)) {
                setButton(holder.btnPrimary, "CEK & TERIMA", android.R.color.holo_green_dark);
                setButton(holder.btnSecondary, "TOLAK", 0);
            }

            // LOGIKA HALAMAN JEMPUT
        } else if ("pickup".equals(pageType)) {
            if ("Permintaan Jemput".equalsIgnoreCase(status)) {
                setButton(holder.btnPrimary, "TUGASKAN SPRINTER", android.R.color.holo_orange_dark);
                setButton(holder.btnSecondary, "BATAL", 0);
            }

            // LOGIKA HALAMAN VALIDASI PEMBAYARAN
        } else if ("payment".equals(pageType)) {
            // On the "payment" page any of these four statuses gets TERIMA BAYAR plus TOLAK.
            // "Menunggu Verifikasi Deposit" also has actions on the "order" page, with different
            // labels.
            if ("Menunggu Pembayaran".equalsIgnoreCase(status) ||
                    "Menunggu Pelunasan".equalsIgnoreCase(status) ||
                    "Deposit Masuk".equalsIgnoreCase(status) ||
                    "Menunggu Verifikasi Deposit".equalsIgnoreCase(status)) {

                setButton(holder.btnPrimary, "TERIMA BAYAR", android.R.color.holo_blue_dark);
                setButton(holder.btnSecondary, "TOLAK", 0);
            }

            // LOGIKA HALAMAN LAPORAN MASALAH (Tiket)
        } else if ("complaint".equals(pageType) || "complaint".equals(item.getDataType())) {
            // This branch runs on a "complaint" page, or for a complaint-type item when pageType
            // matched none of the branches above. A complaint item on the "order" page takes the
            // order branch instead. Closed or "Selesai" tickets keep both buttons hidden, and any
            // other ticket gets BALAS TIKET.
            if ("Closed".equalsIgnoreCase(status) || "Selesai".equalsIgnoreCase(status)) {
            } else {
                setButton(holder.btnPrimary, "BALAS TIKET", android.R.color.holo_blue_dark);
            }

            // LOGIKA MONITORING & ARSIP
        } else if ("monitoring".equals(pageType)) {
            // The "monitoring" and "arsip" pages show a primary button for every non-null status.
            setButton(holder.btnPrimary, "SEMAT", android.R.color.holo_blue_dark);
        } else if ("arsip".equals(pageType)) {
            setButton(holder.btnPrimary, "LEPAS", android.R.color.holo_orange_dark);
        }
    }

    /**
     * A colorResId of 0 leaves the button's current background tint unchanged; every secondary
     * button here is shown that way.
     */
    private void setButton(Button btn, String text, int colorResId) {
        btn.setVisibility(View.VISIBLE);
        btn.setText(text);
        if (colorResId != 0) {
            btn.setBackgroundTintList(ContextCompat.getColorStateList(context, colorResId));
        }
    }

    /**
     * Checks substrings in order and case-sensitively, so the first matching group wins. For
     * example, "Menunggu Verifikasi Deposit" is blue through "Verifikasi", "Permintaan Jemput" is
     * orange, and "Deposit Masuk" is green. A null status, or one matching nothing, stays dark
     * grey.
     */
    private void setStatusColor(TextView tv, String status) {
        int colorRes = android.R.color.darker_gray;
        if (status != null) {
            if (status.contains("New") || status.contains("Diterima") || status.contains("Verifikasi")) {
                colorRes = android.R.color.holo_blue_dark;
            } else if (status.contains("Konfirmasi") || status.contains("Jemput")) {
                colorRes = android.R.color.holo_orange_dark;
            } else if (status.contains("Lunas") || status.contains("Masuk")) {
                colorRes = android.R.color.holo_green_dark;
            } else if (status.contains("Batal") || status.contains("Tolak") || status.contains("Pending") || status.contains("Open")) {
                colorRes = android.R.color.holo_red_dark;
            }
        }
        tv.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once per inflated layout so that every later bind reuses the
     * references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderId, tvStatus, tvDate, tvTitle, tvSubtitle;
        ImageView ivProofThumb;
        Button btnPrimary, btnSecondary;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderId = itemView.findViewById(R.id.tvOrderId);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            ivProofThumb = itemView.findViewById(R.id.ivProofThumb);
            btnPrimary = itemView.findViewById(R.id.btnActionPrimary);
            btnSecondary = itemView.findViewById(R.id.btnActionSecondary);
        }
    }
}
