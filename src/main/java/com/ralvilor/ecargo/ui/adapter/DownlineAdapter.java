/*
 * Lists downline members by name and join date. setData can replace the list wholesale and redraw
 * all rows. A null list shows no rows.
 */
package com.ralvilor.ecargo.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.data.model.DownlineModel;

import java.util.List;

public class DownlineAdapter extends RecyclerView.Adapter<DownlineAdapter.DownlineViewHolder> {

    private List<DownlineModel> downlineList;

    public DownlineAdapter(List<DownlineModel> downlineList) {
        this.downlineList = downlineList;
    }

    /**
     * No diff is computed, so every visible row is rebound after the swap.
     */
    public void setData(List<DownlineModel> newList) {
        this.downlineList = newList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DownlineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_downline, parent, false);
        return new DownlineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DownlineViewHolder holder, int position) {
        DownlineModel item = downlineList.get(position);
        holder.tvName.setText(item.getName());
        // The join date is shown exactly as received after a fixed "Bergabung: " label; no date
        // parsing happens here.
        holder.tvDate.setText("Bergabung: " + item.getJoinDate());
    }

    @Override
    public int getItemCount() {
        return downlineList != null ? downlineList.size() : 0;
    }

    /**
     * Caches each row's views once per inflated row so binding only needs to set text.
     */
    static class DownlineViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDate;
        ImageView imgIcon;

        public DownlineViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvDate = itemView.findViewById(R.id.tvDate);
            imgIcon = itemView.findViewById(R.id.imgIcon);
        }
    }
}
