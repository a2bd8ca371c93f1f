/*
 * Renders the assistant chat list, choosing one of three row kinds from each message's role: user
 * text, model replies and red system notices. getItemViewType maps the role case-insensitively,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches by holder
 * class. User and model text goes through one Markwon instance as Markdown, while system text is
 * set as plain text. The list is shared with its owner and read on every call, so it must change
 * only together with a matching notify call.
 */
package com.ralvilor.ecargo.assistant;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;

import io.noties.markwon.Markwon;

import java.util.List;

public class AssistantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AiMessageModel> messageList;
    private Context context;
    /**
     * Built once per adapter and reused by every bind instead of per row.
     */
    private final Markwon markwon; // Renderer Markdown

    public AssistantAdapter(Context context, List<AiMessageModel> messageList) {
        this.context = context;
        this.messageList = messageList;
        this.markwon = Markwon.create(context); // Inisialisasi otomatis di sini
    }

    /**
     * Row kinds returned by getItemViewType; the values only need to be distinct from each other.
     */
    private static final int VIEW_TYPE_USER = 1;
    private static final int VIEW_TYPE_GEMINI = 2;
    private static final int VIEW_TYPE_SYSTEM = 3;

    @Override
    public int getItemViewType(int position) {
        AiMessageModel message = messageList.get(position);
        // A role of "USER" or "User" also matches. Any role other than user or system, including
        // "model" or null, falls through to the model row.
        if ("user".equalsIgnoreCase(message.getRole())) {
            return VIEW_TYPE_USER;
        } else if ("system".equalsIgnoreCase(message.getRole())) { // Tipe Error
            return VIEW_TYPE_SYSTEM;
        } else {
            return VIEW_TYPE_GEMINI;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_USER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chat_user, parent, false);
            return new UserViewHolder(view);
        } else if (viewType == VIEW_TYPE_GEMINI) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chat_gemini, parent, false);
            return new GeminiViewHolder(view);
        } else { // VIEW_TYPE_SYSTEM (Pakai layout yang sama dengan Gemini)
            // System rows reuse the model layout but bind only tvMessageGemini, so no copy
            // listener is attached for them.
            View view = LayoutInflater.from(context).inflate(R.layout.item_chat_gemini, parent, false);
            return new SystemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AiMessageModel message = messageList.get(position);
        // Holder classes map one to one onto view types, so exactly one branch runs for any
        // position.
        if (holder instanceof UserViewHolder) {
            ((UserViewHolder) holder).bind(message);
        } else if (holder instanceof GeminiViewHolder) {
            ((GeminiViewHolder) holder).bind(message);
        } else if (holder instanceof SystemViewHolder) {
            ((SystemViewHolder) holder).bind(message);
        }
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    // --- SYSTEM VIEW HOLDER (pesan error) ---
    class SystemViewHolder extends RecyclerView.ViewHolder {
        TextView tvMessage;
        SystemViewHolder(View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tvMessageGemini);
        }
        void bind(AiMessageModel msg) {
            tvMessage.setText(msg.getMessage());
            // Red is applied on every bind. RecyclerView recycles holders only within their own
            // view type, so this colour never reaches a model row.
            tvMessage.setTextColor(Color.RED); // Merah
        }
    }

    // --- USER VIEW HOLDER (Pakai Markwon) ---
    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView tvMessage;
        UserViewHolder(View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tvMessageUser);
        }
        void bind(AiMessageModel msg) {
            // User text is rendered as Markdown as well, so characters such as * or _ typed by the
            // user can become formatting.
            markwon.setMarkdown(tvMessage, msg.getMessage());
        }
    }

    // --- GEMINI VIEW HOLDER ---
    class GeminiViewHolder extends RecyclerView.ViewHolder {
        TextView tvMessage;
        ImageView btnCopy;

        GeminiViewHolder(View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tvMessageGemini);
            btnCopy = itemView.findViewById(R.id.btnCopyGemini);
        }

        void bind(AiMessageModel msg) {
            markwon.setMarkdown(tvMessage, msg.getMessage());

            if (btnCopy != null) {
                // Listeners are replaced on each bind so that a recycled row copies its current
                // message, not one it showed before.
                btnCopy.setOnClickListener(v -> copyToClipboard(msg.getMessage()));
            }

            tvMessage.setOnLongClickListener(v -> {
                copyToClipboard(msg.getMessage());
                // Returning true consumes the long press so no further long-click handling runs.
                return true;
            });
        }

        private void copyToClipboard(String text) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text is the raw Markdown source of the message, not the rendered display;
            // the label is only the clip's description.
            ClipData clip = ClipData.newPlainText("Gemini Response", text);
            // getSystemService can return null, in which case the copy silently does nothing.
            if (clipboard != null) clipboard.setPrimaryClip(clip);
        }
    }
}
