/*
 * Renders announcement cards. Each card has a title, an optional status line and body cut from the
 * content text, a location line with a pin icon and an optional time. A countdown appears only for
 * shipping items, and the icon's tint and card color depend on the announcement type. Types are
 * lower-cased, and an unknown or null type is styled as info. Because rows are recycled, every
 * optional view is explicitly shown or hidden on each bind.
 */
package com.ralvilor.ecargo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.data.model.AnnouncementModel;

import java.util.List;

public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.ViewHolder> {

    private final Context context;
    /**
     * Replaced, not copied, by setData; a null list yields zero rows.
     */
    private List<AnnouncementModel> list;

    public AnnouncementAdapter(Context context, List<AnnouncementModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<AnnouncementModel> newList) {
        this.list = newList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_announcement, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AnnouncementModel item = list.get(position);
        // A null entry leaves the holder showing whatever it was last bound to.
        if (item == null) return;


        holder.tvTitle.setText(item.getTitle());


        String rawContent = item.getContent();
        // Content with a line break is read as a status line followed by a body. For example,
        // "Dikirim\nBarang sudah di gudang\nCatatan" shows "Dikirim" as the status and "Barang
        // sudah di gudang" as the body; any third line is not displayed.
        if (rawContent != null && rawContent.contains("\n")) {
            String[] parts = rawContent.split("\n");
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(parts[0].trim());


            try {

                // The drawable is wrapped and mutated before tinting so the tint stays on this
                // view instead of spreading to other users of the same resource. If anything here
                // throws, the status simply keeps its existing background.
                android.graphics.drawable.Drawable bg = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_rounded_countdown);
                if (bg != null) {
                    android.graphics.drawable.Drawable wrappedDrawable = DrawableCompat.wrap(bg).mutate();
                    DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#E3F2FD"));
                    holder.tvStatus.setBackground(wrappedDrawable);
                }
            } catch (Exception ignored) {}

            // The second line is the body. split drops trailing empty strings, so "A\n" has no
            // body.
            if (parts.length > 1) {
                holder.tvContent.setText(parts[1].trim());
                holder.tvContent.setVisibility(View.VISIBLE);
            } else {
                holder.tvContent.setVisibility(View.GONE);
            }
        } else {
            holder.tvStatus.setVisibility(View.GONE);
            holder.tvContent.setText(rawContent);
            holder.tvContent.setVisibility(View.VISIBLE);
        }

        if (item.hasLocation()) {

            android.graphics.drawable.Drawable icon = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_menu_location);

            if (icon != null) {

                // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws the icon at
                // its current bounds, so this 35-pixel square must be set before attaching it.
                int size = 35;
                icon.setBounds(0, 0, size, size);


                holder.tvDate.setCompoundDrawables(icon, null, null, null);


                holder.tvDate.setCompoundDrawablePadding(12);
            }
            holder.tvDate.setText(item.getLocation());
        } else {

            // Clearing the icon matters because a recycled row may still carry the pin from an
            // item that had a location.
            holder.tvDate.setCompoundDrawables(null, null, null, null);
            holder.tvDate.setText("Belum Tersedia");
        }


        if (item.getDateFormatted() != null) {
            holder.tvTime.setText(item.getDateFormatted());
            holder.tvTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvTime.setVisibility(View.GONE);
        }

        // Lower-casing lets "Shipping" or "WARNING" match the cases below; a missing type is
        // treated as info.
        String type = (item.getType() != null) ? item.getType().toLowerCase() : "info";


        // The countdown needs both a shipping type and non-empty text; every other combination
        // hides it.
        if ("shipping".equals(type) && item.getCountdown() != null && !item.getCountdown().isEmpty()) {
            holder.tvCountdown.setVisibility(View.VISIBLE);
            holder.tvCountdown.setText(item.getCountdown());

            // The "ARRIVED" check ignores case, but "Tiba" is matched case-sensitively; any other
            // countdown text is shown in red.
            if (item.getCountdown().equalsIgnoreCase("ARRIVED") || item.getCountdown().contains("Tiba")) {
                holder.tvCountdown.setTextColor(Color.parseColor("#4CAF50"));
            } else {
                holder.tvCountdown.setTextColor(Color.parseColor("#D32F2F"));
            }
        } else {
            holder.tvCountdown.setVisibility(View.GONE);
        }

        int iconRes, bgColor, colorFilter;

        switch (type) {
            case "warning":
                bgColor = Color.parseColor("#FFEBEE");
                colorFilter = Color.parseColor("#F44336");
                iconRes = android.R.drawable.ic_dialog_alert;
                break;
            case "promo":
                bgColor = Color.parseColor("#FFF8E1");
                colorFilter = Color.parseColor("#FF9800");
                iconRes = android.R.drawable.ic_menu_agenda;
                break;
            case "shipping":
                bgColor = Color.parseColor("#E8F5E9");
                colorFilter = Color.parseColor("#076900");
                iconRes = android.R.drawable.ic_menu_send;
                break;
            case "info":
            // The info type and every unrecognised type share this default style.
            default:
                bgColor = Color.parseColor("#E3F2FD");
                colorFilter = Color.parseColor("#2196F3");
                iconRes = android.R.drawable.ic_dialog_info;
                break;
        }

        // If applying the style throws, the row falls back to the standard info icon.
        try {
            holder.cardIcon.setCardBackgroundColor(bgColor);
            holder.imgIcon.setColorFilter(colorFilter);
            holder.imgIcon.setImageResource(iconRes);
        } catch (Exception e) {
            holder.imgIcon.setImageResource(android.R.drawable.ic_dialog_info);
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up each card's views once per inflated row, so binding only sets their content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle, tvContent, tvDate, tvCountdown, tvLocation, tvStatus,tvTime;
        final CardView cardIcon;
        final ImageView imgIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvCountdown = itemView.findViewById(R.id.tvCountdown);
            tvLocation = itemView.findViewById(R.id.tvLocation);
            tvStatus = itemView.findViewById(R.id.tvStatus);     // ID Teks Status
            cardIcon = itemView.findViewById(R.id.cardIcon);
            imgIcon = itemView.findViewById(R.id.imgIcon);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }
}
