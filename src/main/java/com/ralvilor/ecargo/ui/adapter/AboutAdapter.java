/*
 * Shows a list of app update entries in a RecyclerView, one row per item with version, title,
 * release notes and date. Rows are inflated from the history item layout and their views are
 * looked up once in ViewHolder. onBindViewHolder then fills them from the current list.
 * setUpdateList swaps in a new list and redraws every row.
 */
package com.ralvilor.ecargo.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.data.model.AppUpdateResponse;

import java.util.List;

public class AboutAdapter extends RecyclerView.Adapter<AboutAdapter.ViewHolder> {
    /**
     * Held by reference and may be null, in which case getItemCount reports zero rows and nothing
     * is bound.
     */
    private List<AppUpdateResponse.UpdateItem> updateList;

    public AboutAdapter(List<AppUpdateResponse.UpdateItem> updateList) {
        this.updateList = updateList;
    }

    public void setUpdateList(List<AppUpdateResponse.UpdateItem> updateList) {
        this.updateList = updateList;
        // A full refresh is used because the new list may differ in size and order from the old
        // one.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_app_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppUpdateResponse.UpdateItem item = updateList.get(position);

        holder.tvVersion.setText(item.getVersionName());
        holder.tvTitle.setText(item.getUpdateTitle());
        holder.tvNotes.setText(item.getReleaseNotes());
        holder.tvDate.setText(item.getReleaseDate());

        // Logic: Tampilkan label "Terbaru" HANYA pada index ke-0 (item pertama)
        if (position == 0) {
            // Whichever item sits first gets the badge, so the caller's list order decides which
            // update is marked.
            holder.tvBadge.setVisibility(View.VISIBLE);
        } else {
            // Hiding is needed because a recycled holder keeps the badge visibility left by an
            // earlier first position.
            holder.tvBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return updateList != null ? updateList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvVersion, tvTitle, tvNotes, tvDate, tvBadge;

        public ViewHolder(View itemView) {
            super(itemView);
            tvVersion = itemView.findViewById(R.id.tvVersionName);
            tvTitle = itemView.findViewById(R.id.tv_update_title);
            tvNotes = itemView.findViewById(R.id.tvReleaseNotes);
            tvDate = itemView.findViewById(R.id.tv_release_date);
            tvBadge = itemView.findViewById(R.id.tv_badge_latest);
        }
    }
}
