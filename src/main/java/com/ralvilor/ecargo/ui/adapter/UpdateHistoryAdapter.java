/*
 * Lists app release entries, each showing its version name, title, release notes and release date.
 * The entry flagged as latest is marked with a distinct left-border background, primary-colored
 * version text and a visible badge.
 */
package com.ralvilor.ecargo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.data.model.AppUpdateResponse;

import java.util.List;

public class UpdateHistoryAdapter extends RecyclerView.Adapter<UpdateHistoryAdapter.ViewHolder> {

    /**
     * Used to inflate rows and to resolve color resources.
     */
    private Context context;
    /**
     * May be null. In that case getItemCount reports zero and no rows are bound.
     */
    private List<AppUpdateResponse.UpdateItem> list;

    public UpdateHistoryAdapter(Context context, List<AppUpdateResponse.UpdateItem> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_app_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppUpdateResponse.UpdateItem item = list.get(position);

        // Each text is set from the item on every bind, so reused rows never show a previous
        // entry's values.
        holder.tvVersionName.setText(item.getVersionName());
        holder.tvReleaseNotes.setText(item.getReleaseNotes());
        holder.tv_update_title.setText(item.getUpdateTitle());
        holder.tv_release_date.setText(item.getReleaseDate());

        // Styling khusus untuk versi paling baru
        if (item.isLatest()) {
            // Both branches set the same three properties, so a recycled row that showed the
            // latest badge is reset when it is reused for an older entry.
            holder.containerItem.setBackgroundResource(R.drawable.bg_border_left_green);
            holder.tvVersionName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tv_badge_latest.setVisibility(View.VISIBLE);
        } else {
            holder.containerItem.setBackgroundResource(R.drawable.bg_border_left_grey);
            holder.tvVersionName.setTextColor(Color.parseColor("#333333"));
            holder.tv_badge_latest.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the row's views by id once per holder, so binding touches only these references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout containerItem;
        TextView tvVersionName;
        TextView tvReleaseNotes;
        TextView tv_update_title;
        TextView tv_release_date;
        TextView tv_badge_latest;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            containerItem = itemView.findViewById(R.id.containerItem);
            tvVersionName = itemView.findViewById(R.id.tvVersionName);
            tvReleaseNotes = itemView.findViewById(R.id.tvReleaseNotes);
            tv_update_title = itemView.findViewById(R.id.tv_update_title);
            tv_release_date = itemView.findViewById(R.id.tv_release_date);
            tv_badge_latest = itemView.findViewById(R.id.tv_badge_latest);
        }
    }
}
