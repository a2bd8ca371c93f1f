/*
 * Shows one complaint ticket as a chat thread and lets the user post replies to it. onCreate reads
 * the ticket id passed by start(), then fetchAduanDetail loads the ticket, clears the reply
 * container and hands the data to displayDetail. displayDetail fills the header views and renders
 * each reply through processChatBubble, which adds date headers and bubbles to the container. A
 * successful sendUserReply calls fetchAduanDetail again, so the chat is always rebuilt from the
 * server instead of appended locally. The lastDateHeader field links the reset in fetchAduanDetail
 * to the grouping in processChatBubble.
 */
package com.ralvilor.ecargo.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.AduanDetail;
import com.ralvilor.ecargo.data.model.AduanDetailResponse;
import com.ralvilor.ecargo.data.model.GeneralResponse;
import com.ralvilor.ecargo.data.model.Reply;
import com.ralvilor.ecargo.data.model.ReplyRequest;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AduanDetailActivity extends AppCompatActivity {

    /**
     * Intent extra key written by start() and read in onCreate, so both sides must use this same
     * constant.
     */
    private static final String EXTRA_TICKET_ID = "ticket_id";

    private TextView tvAduanSubject, tvStatus;
    private TextView tvDateCreated, tvTicketId, tvMessage;

    // Header tanggal dan bubble chat ditambahkan secara dinamis ke sini
    private LinearLayout layoutRepliesContainer;

    private ProgressBar loadingIndicator;
    private NestedScrollView scrollChat;
    private EditText etReplyMessage;
    private ImageButton btnSendReply;

    private ApiService apiService;
    private int ticketId;
    /**
     * Holds the last date header added to the container; processChatBubble compares against it and
     * fetchAduanDetail resets it before each rebuild.
     */
    private String lastDateHeader = ""; // Biar tau kapan ganti hari

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aduan_detail);

        apiService = ApiClient.getService();
        // -1 is the fallback when the extra is missing, so a caller that never used start() ends
        // up in the invalid-id branch below.
        ticketId = getIntent().getIntExtra(EXTRA_TICKET_ID, -1);

        if (ticketId == -1) {
            Toast.makeText(this, "ID Tiket tidak valid.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Views must be bound before the click listener and fetchAduanDetail run, because both
        // touch these fields.
        initializeViews();
        setupToolbar();

        // The text is trimmed first, so input made only of spaces counts as empty and no request
        // is sent.
        btnSendReply.setOnClickListener(v -> {
            String msg = etReplyMessage.getText().toString().trim();
            if (msg.isEmpty()) {
                Toast.makeText(this, "Ketik pesan dulu...", Toast.LENGTH_SHORT).show();
            } else {
                sendUserReply(ticketId, msg);
            }
        });

        fetchAduanDetail(ticketId);
    }

    private void initializeViews() {
        tvAduanSubject = findViewById(R.id.tvAduanSubject);
        tvTicketId = findViewById(R.id.tvTicketId);
        tvMessage = findViewById(R.id.tvMessage);
        tvDateCreated = findViewById(R.id.tvDateCreated);
        tvStatus = findViewById(R.id.tvStatus);

        layoutRepliesContainer = findViewById(R.id.layoutRepliesContainer);
        loadingIndicator = findViewById(R.id.loadingIndicator);

        etReplyMessage = findViewById(R.id.etReplyMessage);
        btnSendReply = findViewById(R.id.btnSendReply);
        scrollChat = findViewById(R.id.scrollChat);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbarDetail);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Chat Tiket");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    private void fetchAduanDetail(int aduanId) {
        loadingIndicator.setVisibility(View.VISIBLE);
        // Clearing here, before the request, means a refresh never stacks a second copy of the
        // chat under the first.
        layoutRepliesContainer.removeAllViews(); // Reset
        // Without this reset, a rebuild whose first reply has the same date as the last rendered
        // one would skip its opening header.
        lastDateHeader = ""; // Reset date grouping

        apiService.getAduanDetail(aduanId).enqueue(new Callback<AduanDetailResponse>() {
            @Override
            public void onResponse(Call<AduanDetailResponse> call, Response<AduanDetailResponse> response) {
                loadingIndicator.setVisibility(View.GONE);
                // Success needs three things: an HTTP 2xx code, a parsed body, and the body's own
                // success flag.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    displayDetail(response.body().getData());
                    // Auto scroll ke bawah
                    if (scrollChat != null) {
                        // post() delays the scroll until the new views have been laid out;
                        // scrolling at once would stop short of the added bubbles.
                        scrollChat.post(() -> scrollChat.fullScroll(View.FOCUS_DOWN));
                    }
                } else {
                    // Retrofit leaves body() null for non-2xx responses, so only a 2xx reply with
                    // a false success flag shows the server's message.
                    String msg = response.body() != null ? response.body().getMessage() : "Gagal memuat data";
                    Toast.makeText(AduanDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AduanDetailResponse> call, Throwable t) {
                loadingIndicator.setVisibility(View.GONE);
                Toast.makeText(AduanDetailActivity.this, "Koneksi Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sendUserReply(int id, String message) {
        loadingIndicator.setVisibility(View.VISIBLE);
        // The button stays disabled while the request runs, so repeated taps cannot send the same
        // message twice; both callbacks enable it again.
        btnSendReply.setEnabled(false); // Lock tombol

        ReplyRequest request = new ReplyRequest(id, message);
        apiService.sendReply(request).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                loadingIndicator.setVisibility(View.GONE);
                btnSendReply.setEnabled(true); // Unlock tombol

                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    etReplyMessage.setText(""); // Kosongkan input
                    // The input is cleared only on success, so a failed send keeps the typed text
                    // for a retry.
                    fetchAduanDetail(id); // Refresh chat
                } else {
                    Toast.makeText(AduanDetailActivity.this, "Gagal kirim", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                loadingIndicator.setVisibility(View.GONE);
                btnSendReply.setEnabled(true);
                Toast.makeText(AduanDetailActivity.this, "Error Koneksi: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void displayDetail(AduanDetail detail) {
        // A null detail leaves the already cleared container empty, without even the "no replies"
        // placeholder.
        if (detail == null) return;

        // --- Header Utama (Tanggal Awal Tiket) ---
        tvAduanSubject.setText(detail.getSubject());
        tvTicketId.setText(String.valueOf(detail.getId()));
        // Tampilkan tanggal format DD/MM/YYYY
        tvDateCreated.setText(formatDateOnly(detail.getCreatedAt()));
        tvMessage.setText(detail.getMessage());
        tvStatus.setText(detail.getStatus());
        tvStatus.setTextColor(getStatusColor(detail.getStatus()));

        // --- PROSES BALASAN ---
        List<Reply> allReplies = new ArrayList<>();

        // Cek Balasan Utama (Admin Response)
        if (detail.getAdminResponse() != null && !detail.getAdminResponse().trim().isEmpty()) {
            // ID 0 dummy, userType admin
            allReplies.add(new Reply(0, "admin", detail.getAdminResponse(), detail.getCreatedAt(), 1));
        }

        // Balasan lanjutan
        if (detail.getReplies() != null) {
            // The admin response, when present, is placed before these replies with the ticket's
            // creation time, so it always renders first and under the creation date.
            allReplies.addAll(detail.getReplies());
        }

        // Render Chat
        if (allReplies.isEmpty()) {
            // Placeholder shown only when there is neither an admin response nor any follow-up
            // reply.
            TextView noReply = new TextView(this);
            noReply.setText("Belum ada balasan.");
            noReply.setGravity(Gravity.CENTER);
            noReply.setPadding(0, 40, 0, 40);
            noReply.setTextColor(0xFF757575);
            layoutRepliesContainer.addView(noReply);
        } else {
            // Replies are rendered in list order; headers appear only when the date changes
            // between consecutive replies, so an unsorted list can repeat a date header.
            for (Reply r : allReplies) {
                processChatBubble(r);
            }
        }
    }

    // Kelompokkan chat per tanggal, lalu tambahkan bubble
    private void processChatBubble(Reply reply) {
        String rawDate = reply.getTimestamp(); // YYYY-MM-DD HH:MM
        // An unparseable date comes back unchanged. Grouping is a plain string comparison, so raw
        // values still group when they are equal. A reply without a time gets no date header.
        String dateOnly = formatDateOnly(rawDate); // Jadi DD/MM/YYYY
        String timeOnly = formatTimeOnly(rawDate); // Jadi 14:30

        // 1. Cek Ganti Tanggal -> Kalau ganti, tambah Header Teks di tengah layar
        if (dateOnly != null && !dateOnly.equals(lastDateHeader)) {
            addDateHeader(dateOnly);
            lastDateHeader = dateOnly;
        }

        // 2. Tambah Bubble Chat
        addChatBubbleView(reply.getUserType(), reply.getContent(), timeOnly);
    }

    // --- VIEW HELPERS ---

    // Fitur Grouping: Tampilkan tanggal kalau ganti hari
    private void addDateHeader(String dateText) {
        TextView tvDate = new TextView(this);
        tvDate.setText(dateText);
        tvDate.setTextSize(12);
        tvDate.setTextColor(0xFF757575); // Abu-abu
        tvDate.setGravity(Gravity.CENTER);
        tvDate.setPadding(0, 20, 0, 10);

        layoutRepliesContainer.addView(tvDate);
    }

    // Bubble Chat (Admin kiri, User kanan)
    private void addChatBubbleView(String userType, String message, String time) {
        // A. Container Row
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(0, 4, 0, 4);

        // Only a userType equal to "admin" in any letter case goes left; null or any other value
        // is drawn as a user bubble on the right.
        boolean isAdmin = "admin".equalsIgnoreCase(userType);
        row.setGravity(isAdmin ? Gravity.START : Gravity.END);
        row.setLayoutParams(rowParams);

        // B. Bubble Box (background beda untuk Admin dan User)
        LinearLayout bubble = new LinearLayout(this);
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setPadding(30, 20, 30, 20);

        bubble.setBackgroundResource(isAdmin ? R.drawable.bg_admin_reply : R.drawable.bg_user_reply);

        LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = 50;
        // The 50 px margin sits on the side facing the other party (right for admin, left for
        // user), so a long bubble never spans the full row width.
        bubbleParams.setMargins(isAdmin ? 0 : margin, 0, isAdmin ? margin : 0, 0);
        bubble.setLayoutParams(bubbleParams);

        // C. Text Message
        TextView tvMsg = new TextView(this);
        tvMsg.setText(message);
        tvMsg.setTextSize(15);
        tvMsg.setTextColor(ContextCompat.getColor(this, R.color.black));

        // D. Time Stamp
        TextView tvTime = new TextView(this);
        tvTime.setText(time);
        tvTime.setTextSize(10);
        tvTime.setTextColor(0xFF888888);
        tvTime.setGravity(Gravity.END);
        tvTime.setPadding(0, 5, 0, 0);

        bubble.addView(tvMsg);
        bubble.addView(tvTime);
        row.addView(bubble);
        layoutRepliesContainer.addView(row);
    }

    /**
     * Null maps to orange; otherwise the lowercased status is matched by substring, with the
     * finished check first, so a status such as "dalam proses" contains "proses" and gets blue.
     */
    private int getStatusColor(String status) {
        if(status == null) return ContextCompat.getColor(this, R.color.orange_500);
        status = status.toLowerCase();
        if (status.contains("selesai") || status.contains("closed")) return ContextCompat.getColor(this, R.color.green_700);
        else if (status.contains("proses") || status.contains("pending")) return ContextCompat.getColor(this, R.color.blue_500);
        else return ContextCompat.getColor(this, R.color.orange_500);
    }

    // --- FUNGSI HELPER DATE ---
    // Ambil "2025-12-31 23:39" -> jadi "31/12/2025"
    private String formatDateOnly(String rawDate) {
        try {
            // Values shorter than 10 characters are returned as they are, so a null stays null for
            // the caller's check.
            if (rawDate == null || rawDate.length() < 10) return rawDate;
            // Ambil bagian tanggalnya aja (YYYY-MM-DD) terus split
            String[] parts = rawDate.substring(0, 10).split("-");
            // The first 10 characters "YYYY-MM-DD" become "DD/MM/YYYY"; if they hold fewer than
            // two dashes, parts[2] throws and the catch returns the raw value.
            return parts[2] + "/" + parts[1] + "/" + parts[0]; // DD/MM/YYYY
        } catch (Exception e) { return rawDate; }
    }

    // Ambil "2025-12-31 23:39" -> jadi "23:39"
    private String formatTimeOnly(String rawDate) {
        try {
            // Needs at least 16 characters and takes positions 11 to 15, so a date-only value
            // gives an empty time and the bubble shows no time.
            if (rawDate == null || rawDate.length() < 16) return "";
            // Ambil karakter ke-11 sampai 16 (HH:mm)
            return rawDate.substring(11, 16);
        } catch (Exception e) { return ""; }
    }

    /**
     * Builds the intent with the ticket id under EXTRA_TICKET_ID, the only way shown here to pass
     * the id that onCreate needs.
     */
    public static void start(Context context, int ticketId) {
        Intent intent = new Intent(context, AduanDetailActivity.class);
        intent.putExtra(EXTRA_TICKET_ID, ticketId);
        context.startActivity(intent);
    }
}
