/*
 * Renders ChatMessage items into chat bubble rows, placing and colouring each one by its isRight
 * flag. The caller supplies the initial list and can later either swap the whole list with
 * setMessages or append one item with addMessage. addMessage changes whichever list is held at
 * that time, and that list is the caller's own object.
 */
package com.ralvilor.ecargo.ui.sop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.data.model.ChatMessage;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    private Context context;
    private List<ChatMessage> list;

    public ChatAdapter(Context context, List<ChatMessage> list) {
        this.context = context;
        this.list = list;
    }

    // Method setMessages untuk update data baru
    public void setMessages(List<ChatMessage> newMessages) {
        // Only the reference is replaced; later addMessage calls append to this new list, which
        // the caller still holds.
        this.list = newMessages;
        notifyDataSetChanged();
    }

    // Method addMessage untuk menambah satu pesan ke daftar
    public void addMessage(ChatMessage msg) {
        list.add(msg);
        // Notifies only the appended row. For example, a list that grows to three items reports an
        // insert at position 2, so existing rows are not rebound.
        notifyItemInserted(list.size() - 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The views are inflated with the context given to the constructor, not with the parent's
        // context.
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_bubble, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatMessage item = list.get(position);
        holder.tvMessage.setText(item.getMessage());
        holder.tvTime.setText(item.getTime());
        holder.tvSender.setText(item.getSenderName());

        LinearLayout.LayoutParams bubbleParams = (LinearLayout.LayoutParams) holder.containerBubble.getLayoutParams();
        RecyclerView.LayoutParams cardParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

        // Each branch sets background, tint, all three text colours and the sender visibility,
        // because a recycled holder keeps whatever styling its previous row left behind.
        if (item.isRight()) {
            // --- CHAT SAYA (KANAN) ---
            holder.rootLayout.setGravity(Gravity.END);

            // Warna Hijau
            holder.containerBubble.setBackgroundResource(R.drawable.rounded_background);
            // The rounded background is applied first and then tinted, so both sides share one
            // shape and differ only in colour.
            holder.containerBubble.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.green_500));

            // Warna Teks Putih
            holder.tvMessage.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            holder.tvTime.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            holder.tvSender.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            holder.tvSender.setVisibility(View.GONE); // Nama pengirim sembunyi di chat sendiri

        } else {
            // --- CHAT MEMBER (KIRI) ---
            holder.rootLayout.setGravity(Gravity.START);

            // Warna Putih
            holder.containerBubble.setBackgroundResource(R.drawable.rounded_background);
            holder.containerBubble.setBackgroundTintList(ContextCompat.getColorStateList(context, android.R.color.white));

            // Warna Teks Hitam
            holder.tvMessage.setTextColor(ContextCompat.getColor(context, android.R.color.black));
            holder.tvTime.setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray));
            // Sender names are shown only on the left side; the right side hides them.
            holder.tvSender.setVisibility(View.VISIBLE); // Nama pengirim muncul
            holder.tvSender.setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray));
        }
    }

    @Override
    public int getItemCount() { return list.size(); }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout, containerBubble;
        TextView tvSender, tvMessage, tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // This cast requires the item layout's root view to be a LinearLayout; any other root
            // type throws ClassCastException when a holder is created.
            rootLayout = (LinearLayout) itemView; // Root View
            containerBubble = itemView.findViewById(R.id.containerBubble);
            tvSender = itemView.findViewById(R.id.tvSenderName);
            tvMessage = itemView.findViewById(R.id.tvMessageBody);
            tvTime = itemView.findViewById(R.id.tvTimestamp);
        }
    }
}
