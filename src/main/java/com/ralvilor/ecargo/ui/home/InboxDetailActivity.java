/*
 * Shows one inbox conversation as a chat screen. onCreate reads the inbox id from the launching
 * intent, fetches the detail through Retrofit and rebuilds the reply list as bubble views built in
 * code, grouped under date headers. While the screen is resumed, a main-looper handler re-fetches
 * every 3000 ms in silent mode and keeps the scroll position; onPause stops it. Sending a reply
 * posts it with the session token and appends a local bubble showing a single grey check. The next
 * fetch clears the list and redraws it from server data, resetting the shared lastDateHeader first
 * so that date headers are drawn again.
 */
package com.ralvilor.ecargo.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.GeneralResponse;
import com.ralvilor.ecargo.data.model.InboxDetailModel;
import com.ralvilor.ecargo.data.model.InboxDetailResponse;
import com.ralvilor.ecargo.data.model.InboxReplyModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity untuk menampilkan detail chat per Inbox.
 * FITUR UTAMA: Read Receipts (Centang 2 Biru) & Header Tanggal Pintar.
 */
public class InboxDetailActivity extends AppCompatActivity {

    /**
     * Intent extra key written by start() and read in onCreate, so both sides always agree on it.
     */
    private static final String EXTRA_INBOX_ID = "inbox_id";

    // Views
    private Toolbar toolbar;
    private ProgressBar loadingIndicator;
    private EditText etReplyMessage;
    private ImageButton btnSendReply;
    private NestedScrollView scrollChat;

    // UI Container
    private LinearLayout layoutRepliesContainer;

    // State
    private ApiService apiService;
    private SessionManager sessionManager;

    /**
     * -1 marks a missing id; onCreate finishes the screen when it sees it.
     */
    private int inboxId = -1;
    /**
     * Date of the last header added during the current rebuild; processChatBubble compares each
     * reply's date against it so that consecutive replies on the same day share one header.
     */
    private String lastDateHeader = "";

    // Auto Refresh Logic
    private Handler refreshHandler = new Handler(Looper.getMainLooper());
    /**
     * A new instance is created on every onResume, and stopAutoRefresh removes whichever instance
     * is current.
     */
    private Runnable refreshRunnable;
    private final int REFRESH_INTERVAL = 3000; // 3 Detik
    /**
     * Gates the runnable: a run that is already queued after onPause sees false, then neither
     * fetches nor reschedules itself.
     */
    private boolean isActivityActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_detail);
        apiService = ApiClient.getService();
        sessionManager = new SessionManager(this);
        // For example, start(ctx, 42) yields 42, while a launch without the extra yields -1.
        inboxId = getIntent().getIntExtra(EXTRA_INBOX_ID, -1);
        if (inboxId == -1) {
            Toast.makeText(this, "ID Inbox tidak valid.", Toast.LENGTH_SHORT).show();
            finish();
            // The return is needed because finish() does not end onCreate; without it the views
            // would be set up and a fetch would run with id -1.
            return;
        }
        setupViews();
        setupListeners();
        // The first load is not silent, so it shows the spinner, reports network errors and
        // scrolls to the newest message.
        fetchInboxDetail(inboxId, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityActive = true;
        // The first refresh runs 3000 ms after resume; the initial content comes from the fetch in
        // onCreate.
        startAutoRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityActive = false;
        stopAutoRefresh();
    }

    private void startAutoRefresh() {
        // The runnable reposts itself right after starting a fetch, so requests go out every 3 s
        // without waiting for the previous response.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isActivityActive) return;
                fetchInboxDetail(inboxId, true);
                refreshHandler.postDelayed(this, REFRESH_INTERVAL);
            }
        };
        refreshHandler.postDelayed(refreshRunnable, REFRESH_INTERVAL);
    }

    private void stopAutoRefresh() {
        if (refreshHandler != null && refreshRunnable != null) {
            // Removes the pending post so no refresh fires while paused; onResume then schedules a
            // fresh runnable.
            refreshHandler.removeCallbacks(refreshRunnable);
        }
    }

    private void setupViews() {
        layoutRepliesContainer = findViewById(R.id.layoutRepliesContainer);
        loadingIndicator = findViewById(R.id.loadingIndicator);
        etReplyMessage = findViewById(R.id.etReplyMessage);
        btnSendReply = findViewById(R.id.btnSendReply);
        scrollChat = findViewById(R.id.scrollChat);

        toolbar = findViewById(R.id.toolbarDetail);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Detail Chat");
        }
        // The Up arrow simply finishes this activity.
        toolbar.setNavigationOnClickListener(v -> finish());

        View btnAiAssist = findViewById(R.id.btnAiAssistant);
        if(btnAiAssist != null) {
            btnAiAssist.setOnClickListener(v -> Toast.makeText(this, "AI Gemini siap membantu! (Soon)", Toast.LENGTH_SHORT).show());
        }
    }

    private void setupListeners() {
        btnSendReply.setOnClickListener(v -> {
            // Trimming means a whitespace-only message is rejected with a toast instead of being
            // sent.
            String msg = etReplyMessage.getText().toString().trim();
            if (msg.isEmpty()) {
                Toast.makeText(this, "Ketik pesan dulu...", Toast.LENGTH_SHORT).show();
            } else {
                sendInboxReply(inboxId, msg);
            }
        });
    }

    /**
     * isSilent is true for auto refresh: no spinner, no error toast, and the current scroll
     * position is restored instead of jumping to the bottom.
     */
    private void fetchInboxDetail(int id, boolean isSilent) {
        if (!isSilent && loadingIndicator != null) loadingIndicator.setVisibility(View.VISIBLE);

        Call<InboxDetailResponse> call = apiService.getInboxDetail(id);
        call.enqueue(new Callback<InboxDetailResponse>() {
            @Override
            public void onResponse(Call<InboxDetailResponse> call, Response<InboxDetailResponse> response) {
                if (!isSilent && loadingIndicator != null) loadingIndicator.setVisibility(View.GONE);

                // A failed status, a missing body or success false leaves the current bubbles
                // untouched, with no message shown.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {

                    // The offsets are captured before the list is cleared so that the silent
                    // rebuild can restore them.
                    int scrollX = (scrollChat != null) ? scrollChat.getScrollX() : 0;
                    int scrollY = (scrollChat != null) ? scrollChat.getScrollY() : 0;

                    if (layoutRepliesContainer != null) layoutRepliesContainer.removeAllViews();
                    // Without this reset, a rebuild whose first reply falls on the last rendered
                    // date would get no header at the top.
                    lastDateHeader = "";

                    displayDetail(response.body().getData());

                    if (scrollChat != null) {
                        if (!isSilent) {
                            // Posting defers the scroll until the new children have been laid out,
                            // so fullScroll sees the final content height.
                            scrollChat.post(() -> scrollChat.fullScroll(View.FOCUS_DOWN));
                        } else {
                            scrollChat.post(() -> scrollChat.scrollTo(scrollX, scrollY));
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<InboxDetailResponse> call, Throwable t) {
                if (!isSilent && loadingIndicator != null) loadingIndicator.setVisibility(View.GONE);
                if (!isSilent) Toast.makeText(InboxDetailActivity.this, "Network Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sendInboxReply(int id, String message) {
        if (loadingIndicator != null) loadingIndicator.setVisibility(View.VISIBLE);
        // The button is disabled to block duplicate sends while the request is pending; both
        // callbacks re-enable it.
        if(btnSendReply != null) btnSendReply.setEnabled(false);

        String token = sessionManager.getToken();
        Call<GeneralResponse> call = apiService.sendInboxReply(token, id, message);

        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (loadingIndicator != null) loadingIndicator.setVisibility(View.GONE);
                if(btnSendReply != null) btnSendReply.setEnabled(true);

                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    if (etReplyMessage != null) etReplyMessage.setText("");

                    // Uses local device time as HH:mm for the optimistic bubble; the next refresh
                    // replaces it with the server timestamp.
                    String timeNow = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());

                    // Tampilkan langsung di UI USER (centang tunggal, belum dibaca)
                    addChatBubbleView("USER", message, timeNow, 0);

                    if (scrollChat != null) scrollChat.post(() -> scrollChat.fullScroll(View.FOCUS_DOWN));

                } else {
                    Toast.makeText(InboxDetailActivity.this, "Gagal kirim: " + response.message(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                if (loadingIndicator != null) loadingIndicator.setVisibility(View.GONE);
                if(btnSendReply != null) btnSendReply.setEnabled(true);
                Toast.makeText(InboxDetailActivity.this, "Gagal terhubung", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On a null detail the container stays empty, because the caller has already cleared it. The
     * title becomes the subject and the subtitle shows the detail id.
     */
    private void displayDetail(InboxDetailModel detail) {
        if (detail == null) return;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(detail.getSubject());
            getSupportActionBar().setSubtitle("Order #" + detail.getId());
        }
        List<InboxReplyModel> replies = detail.getReplies();
        if (replies != null) {
            for (InboxReplyModel r : replies) {
                processChatBubble(r);
            }
        }
    }

    // Mengolah data Reply, memisahkan Tanggal/Jam & mengirim status Read
    private void processChatBubble(InboxReplyModel reply) {
        String rawDate = reply.getTimestamp();
        String dateOnly = formatDateOnly(rawDate); // "dd/MM/yyyy"
        String timeOnly = formatTimeOnly(rawDate); // "HH:mm"

        // If two replies share a day and a third falls on a later day, only two headers appear. A
        // null date, coming from a null timestamp, adds no header and keeps the previous one.
        if (dateOnly != null && !dateOnly.equals(lastDateHeader)) {
            addDateHeader(dateOnly);
            lastDateHeader = dateOnly;
        }

        // timeOnly is empty when the timestamp is shorter than 16 characters, leaving a blank time
        // in the footer.
        addChatBubbleView(reply.getPengirim(), reply.getPesan(), timeOnly, reply.getIsRead());
    }

    private void addDateHeader(String dateText) {
        if (layoutRepliesContainer == null) return;
        TextView tvDate = new TextView(this);
        tvDate.setText(dateText);
        tvDate.setTextSize(12);
        tvDate.setTextColor(0xFF9E9E9E);
        tvDate.setGravity(android.view.Gravity.CENTER);
        // Padding values are raw pixels, while the text size is in sp.
        tvDate.setPadding(0, 24, 0, 12);
        layoutRepliesContainer.addView(tvDate);
    }

    // isRead: 1 = sudah dibaca, selain itu belum
    private void addChatBubbleView(String senderType, String message, String time, int isRead) {
        if (layoutRepliesContainer == null) return;

        LinearLayout rowLayout = new LinearLayout(this);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(0, 8, 0, 8);

        // ADMIN or SYSTEM, compared case-insensitively, goes on the left; any other value,
        // including null, is treated as the user's own message on the right with a status icon.
        boolean isAdmin = "ADMIN".equalsIgnoreCase(senderType) || "SYSTEM".equalsIgnoreCase(senderType);
        rowLayout.setGravity(isAdmin ? Gravity.START : Gravity.END);
        rowLayout.setLayoutParams(rowParams);

        LinearLayout bubbleLayout = new LinearLayout(this);
        bubbleLayout.setOrientation(LinearLayout.VERTICAL);
        bubbleLayout.setPadding(30, 20, 30, 15); // Sedikit padding bawah
        bubbleLayout.setBackgroundResource(isAdmin ? R.drawable.bg_admin_reply : R.drawable.bg_user_reply);

        LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bubbleParams.weight = 0;
        // A 100 px margin on the opposite side keeps a long bubble from spanning the full width.
        bubbleParams.setMargins(isAdmin ? 0 : 100, 0, isAdmin ? 100 : 0, 0);
        bubbleLayout.setLayoutParams(bubbleParams);

        // Isi Pesan
        TextView tvMsg = new TextView(this);
        tvMsg.setText(message);
        tvMsg.setTextSize(16);
        tvMsg.setTextColor(ContextCompat.getColor(this, R.color.black));
        bubbleLayout.addView(tvMsg);

        // Footer: Jam + Status
        LinearLayout footerLayout = new LinearLayout(this);
        footerLayout.setOrientation(LinearLayout.HORIZONTAL);
        footerLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        footerParams.topMargin = 8;
        footerLayout.setLayoutParams(footerParams);

        // Jam
        TextView tvTime = new TextView(this);
        tvTime.setText(time);
        tvTime.setTextSize(11);
        tvTime.setTextColor(0xFF757575);
        footerLayout.addView(tvTime);

        // Centang Biru (Hanya untuk User sendiri)
        if (!isAdmin) {
            ImageView ivStatus = new ImageView(this);
            // The icon is 40×40 px with a 12 px gap after the time.
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(40, 40);
            iconParams.leftMargin = 12;
            ivStatus.setLayoutParams(iconParams);

            // Only exactly 1 gives the blue double check; 0 or any other value gives the grey
            // single check.
            if (isRead == 1) {
                ivStatus.setImageResource(R.drawable.ic_check_double);
                ivStatus.setColorFilter(ContextCompat.getColor(this, R.color.blue_500));
            } else {
                ivStatus.setImageResource(R.drawable.ic_check_single);
                ivStatus.setColorFilter(ContextCompat.getColor(this, R.color.grey_500));
            }
            footerLayout.addView(ivStatus);
        }

        bubbleLayout.addView(footerLayout);
        rowLayout.addView(bubbleLayout);
        layoutRepliesContainer.addView(rowLayout);
    }

    private String formatDateOnly(String rawDate) {
        try {
            // Expects the timestamp to begin with yyyy-MM-dd and turns it into dd/MM/yyyy. Null or
            // shorter input is returned unchanged, and a prefix without two dashes makes parts[2]
            // throw, so the raw string is returned.
            if (rawDate == null || rawDate.length() < 10) return rawDate;
            String[] parts = rawDate.substring(0, 10).split("-");
            return parts[2] + "/" + parts[1] + "/" + parts[0];
        } catch (Exception e) { return rawDate; }
    }

    private String formatTimeOnly(String rawDate) {
        try {
            // Characters 11 to 15 hold HH:mm when the timestamp has the form yyyy-MM-dd followed
            // by a separator and the time; shorter input yields an empty string.
            if (rawDate == null || rawDate.length() < 16) return "";
            return rawDate.substring(11, 16);
        } catch (Exception e) { return ""; }
    }

    /**
     * Static launcher that puts the inbox id under the same extra key that onCreate reads.
     */
    public static void start(Context context, int inboxId) {
        Intent intent = new Intent(context, InboxDetailActivity.class);
        intent.putExtra(EXTRA_INBOX_ID, inboxId);
        context.startActivity(intent);
    }
}
