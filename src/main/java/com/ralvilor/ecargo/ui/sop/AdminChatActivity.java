/*
 * Shows one complaint conversation to an admin and lets the admin reply while setting the
 * complaint status. onCreate reads ticketId and the subject from the launching intent, and
 * loadChatData fetches the detail from the API to fill the header and the message list. The
 * activity and the nested ChatAdapter share chatList, so each load replaces that list's contents
 * in place and then notifies the adapter. sendMessage posts the typed text with the status chosen
 * in the spinner. On success it calls loadChatData again, so the screen always shows the server's
 * copy of the conversation.
 */
package com.ralvilor.ecargo.ui.sop;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.ChatDetailResponse;
import com.ralvilor.ecargo.data.model.GeneralResponse;
import com.ralvilor.ecargo.data.model.ReplyRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdminChatActivity extends AppCompatActivity {

    private TextView tvHeaderSubject, tvHeaderId;
    private RecyclerView rvChat;
    private EditText etMessage;
    private ImageButton btnSend;
    private ImageView btnBack;
    private Spinner spinnerStatus;

    private ChatAdapter chatAdapter;

    /**
     * This exact list object is handed to ChatAdapter in initViews, so it must be changed in place
     * with clear and addAll; assigning a new list here would leave the adapter showing the old
     * one.
     */
    private List<ChatDetailResponse.ChatBubble> chatList = new ArrayList<>();

    private SessionManager sessionManager;
    private ApiService apiService;
    private String ticketId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_chat);

        sessionManager = new SessionManager(this);
        apiService = ApiClient.getService();

        // When the extra is missing, ticketId is null and the else branch below closes the screen
        // before any API call is made.
        ticketId = getIntent().getStringExtra("TICKET_ID");
        String subject = getIntent().getStringExtra("TICKET_SUBJECT");

        initViews();
        // The spinner adapter must exist before loadChatData's response arrives, because
        // setSpinnerSelection picks entries by index.
        setupSpinner();

        // PENTING: Pastikan ticketId valid sebelum load data
        if (ticketId != null) {
            tvHeaderId.setText("No. " + ticketId);
            tvHeaderSubject.setText(subject != null ? subject : "Memuat..");
            loadChatData(); // Panggil API Detail
        } else {
            Toast.makeText(this, "Error: Ticket ID Kosong", Toast.LENGTH_SHORT).show();
            // finish() does not return from onCreate, so setupListeners below still runs for the
            // closing activity.
            finish();
        }

        setupListeners();
    }

    private void initViews() {
        tvHeaderSubject = findViewById(R.id.tvHeaderSubject);
        tvHeaderId = findViewById(R.id.tvHeaderId);
        rvChat = findViewById(R.id.rvChat);
        etMessage = findViewById(R.id.etMessage);
        btnSend = findViewById(R.id.btnSend);
        btnBack = findViewById(R.id.btnBack);
        spinnerStatus = findViewById(R.id.spinnerStatus);

        chatAdapter = new ChatAdapter(chatList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation pinned to the bottom of the list, next
        // to the input box.
        layoutManager.setStackFromEnd(true);
        rvChat.setLayoutManager(layoutManager);
        rvChat.setAdapter(chatAdapter);
    }

    private void setupSpinner() {
        // The order of these entries fixes the indexes 0, 1 and 2 that setSpinnerSelection uses,
        // and the selected string is sent unchanged as the status in sendMessage.
        String[] statuses = {"Open", "Proses", "Selesai"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, statuses);
        spinnerStatus.setAdapter(adapter);
    }

    private void setupListeners() {
        btnBack.setOnClickListener(v -> finish());

        btnSend.setOnClickListener(v -> {
            // Because the text is trimmed, input made only of spaces sends nothing and gives no
            // feedback.
            String msg = etMessage.getText().toString().trim();
            if (!msg.isEmpty()) {
                sendMessage(msg);
            }
        });
    }

    // --- LOAD DATA DARI API ---
    private void loadChatData() {
        // Panggil Endpoint Detail Tiket
        apiService.getComplaintDetail(ticketId).enqueue(new Callback<ChatDetailResponse>() {
            @Override
            public void onResponse(Call<ChatDetailResponse> call, Response<ChatDetailResponse> response) {
                // An HTTP error or an empty body falls through silently, leaving the current list
                // and header as they were.
                if (response.isSuccessful() && response.body() != null) {
                    ChatDetailResponse res = response.body();

                    if (res.isSuccess() && res.getData() != null) {
                        ChatDetailResponse.Data data = res.getData();

                        // 1. Update Header Info
                        if (data.getTicketInfo() != null) {
                            tvHeaderSubject.setText(data.getTicketInfo().subject);
                            setSpinnerSelection(data.getTicketInfo().status);
                        }

                        // 2. Update List Chat
                        if (data.getChats() != null) {
                            // The list is fully replaced rather than merged, so a reload after
                            // sending also picks up replies posted by others.
                            chatList.clear();
                            chatList.addAll(data.getChats());
                            chatAdapter.notifyDataSetChanged();

                            // Auto Scroll ke bawah
                            if (chatList.size() > 0) {
                                // Scrolls to the last index, for example position 4 when there are
                                // five messages; the size check avoids passing -1 for an empty
                                // conversation.
                                rvChat.scrollToPosition(chatList.size() - 1);
                            }
                        }
                    } else {
                        // The response reached the server but was flagged unsuccessful, so the
                        // server's own message is shown.
                        Toast.makeText(AdminChatActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ChatDetailResponse> call, Throwable t) {
                Toast.makeText(AdminChatActivity.this, "Gagal koneksi: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // --- KIRIM BALASAN KE API ---
    private void sendMessage(String message) {
        // The status is read at the moment of sending, so every reply also carries whatever status
        // is selected, changed or not.
        String status = spinnerStatus.getSelectedItem().toString();

        // Efek loading (opsional, disable tombol sebentar)
        btnSend.setEnabled(false);

        ReplyRequest replyRequest = new ReplyRequest(ticketId, message, status);

        apiService.replyComplaint(replyRequest).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                btnSend.setEnabled(true);
                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().isSuccess()) {
                        // The input is cleared only after the server accepts the reply, so a
                        // failed message stays in the box to retry.
                        etMessage.setText(""); // Bersihkan input

                        // Muat ulang percakapan dari server
                        loadChatData();

                    } else {
                        Toast.makeText(AdminChatActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AdminChatActivity.this, "Gagal mengirim pesan.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                btnSend.setEnabled(true);
                Toast.makeText(AdminChatActivity.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Maps a server status to a spinner index, treating Pending as Proses and Closed as Selesai,
     * with case ignored. A null or unrecognised value leaves the current selection unchanged.
     */
    private void setSpinnerSelection(String status) {
        if (status == null) return;
        if (status.equalsIgnoreCase("Open")) spinnerStatus.setSelection(0);
        else if (status.equalsIgnoreCase("Proses") || status.equalsIgnoreCase("Pending")) spinnerStatus.setSelection(1);
        else if (status.equalsIgnoreCase("Selesai") || status.equalsIgnoreCase("Closed")) spinnerStatus.setSelection(2);
    }

    // --- ADAPTER ---
    public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatHolder> {
        /**
         * This is the activity's chatList itself, so changes made there show up here after a
         * notify call.
         */
        private List<ChatDetailResponse.ChatBubble> list;
        /**
         * This pattern must match the server's time strings; a value in another shape throws
         * ParseException in onBindViewHolder and is shown raw.
         */
        private SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        /**
         * The formatted day string drives both the header text and the same-day comparison. Two
         * messages on the same day at different hours give equal strings, so only the first one
         * gets a header.
         */
        private SimpleDateFormat dateHeaderFormat = new SimpleDateFormat("dd MMMM yyyy", new Locale("id", "ID"));
        private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        public ChatAdapter(List<ChatDetailResponse.ChatBubble> list) { this.list = list; }

        @Override
        public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_bubble, parent, false);
            return new ChatHolder(v);
        }

        @Override
        public void onBindViewHolder(ChatHolder holder, int position) {
            ChatDetailResponse.ChatBubble item = list.get(position);
            holder.tvMsg.setText(item.message);

            // Format Waktu
            try {
                // Any ParseException here skips the rest of the try block, so the fallback below
                // sets both the time text and the header visibility.
                Date date = serverFormat.parse(item.time);
                if (date != null) {
                    holder.tvTime.setText(timeFormat.format(date)); // Jam

                    String currentDay = dateHeaderFormat.format(date);
                    // It stays empty for the first row, so the first parsable message always shows
                    // a header. It also stays empty when the previous time cannot be parsed, which
                    // makes this row show a header too.
                    String prevDay = "";
                    if (position > 0) {
                        ChatDetailResponse.ChatBubble prevItem = list.get(position - 1);
                        // An unreadable previous time only means no day to compare with.
                        try {
                            Date prevDateObj = serverFormat.parse(prevItem.time);
                            if (prevDateObj != null) prevDay = dateHeaderFormat.format(prevDateObj);
                        } catch (ParseException ignored) {}
                    }
                    // Visibility is set in both branches because holders are recycled, and a
                    // header left visible from another row would otherwise reappear.
                    if (!currentDay.equals(prevDay)) {
                        holder.tvDateHeader.setVisibility(View.VISIBLE);
                        holder.tvDateHeader.setText(currentDay);
                    } else {
                        holder.tvDateHeader.setVisibility(View.GONE);
                    }
                }
            } catch (ParseException e) {
                // The unparsed time string is shown as it came from the server, and no day header
                // is shown for this row.
                holder.tvTime.setText(item.time);
                holder.tvDateHeader.setVisibility(View.GONE);
            }

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.containerBubble.getLayoutParams();
            // A new drawable on every bind keeps one bubble's colour from leaking into another
            // through a shared background.
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(16f);

            // Admin messages sit at the end with no sender name, while member messages sit at the
            // start with the sender's name. Both branches set gravity, colour and name visibility,
            // because the holder may come from a row of the other kind.
            if (item.isAdmin) {
                // Chat Admin (Kanan - Biru Muda)
                holder.rootLayout.setGravity(android.view.Gravity.END);
                background.setColor(Color.parseColor("#E3F2FD"));
                holder.tvSender.setVisibility(View.GONE);
            } else {
                // Chat Member (Kiri - Putih)
                holder.rootLayout.setGravity(android.view.Gravity.START);
                background.setColor(Color.WHITE);
                holder.tvSender.setVisibility(View.VISIBLE);
                holder.tvSender.setText(item.senderName);
            }

            holder.containerBubble.setBackground(background);
            holder.containerBubble.setLayoutParams(params);
        }

        @Override
        public int getItemCount() { return list.size(); }

        /**
         * The child views are looked up once per holder and reused for each row it is bound to.
         */
        class ChatHolder extends RecyclerView.ViewHolder {
            LinearLayout rootLayout, containerBubble;
            TextView tvDateHeader, tvMsg, tvTime, tvSender;
            public ChatHolder(View itemView) {
                super(itemView);
                rootLayout = itemView.findViewById(R.id.rootChatLayout);
                tvDateHeader = itemView.findViewById(R.id.tvDateHeader);
                containerBubble = itemView.findViewById(R.id.containerBubble);
                tvMsg = itemView.findViewById(R.id.tvMessageBody);
                tvTime = itemView.findViewById(R.id.tvTimestamp);
                tvSender = itemView.findViewById(R.id.tvSenderName);
            }
        }
    }
}
