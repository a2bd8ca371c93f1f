/*
 * Runs a chat screen where typed text or a suggestion button becomes a user bubble. The text is
 * then posted through the GeminiService built in onCreate, together with the session token. The
 * answer comes back as a model bubble or as a red system notice. Every bubble lives in
 * messageList, which the adapter holds by reference, so each add helper appends one item and then
 * reports that single insertion. While a request is pending, showTyping shows the loading views
 * and disables send, and both callback paths switch them off again except for a cancelled call.
 */
package com.ralvilor.ecargo.assistant;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.data.model.AiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AssistantActivity extends AppCompatActivity {

    // --- VIEW ---
    private RecyclerView rvChatAi;
    private EditText etMessageAi;
    private ImageButton btnSendAi;
    private ProgressBar loadingIndicatorAi;
    private TextView tvTypingStatus;

    // --- LOGIC ---
    private List<AiMessageModel> messageList;
    /**
     * Shares the same list object as messageList, so new rows appear only once notifyAdapter
     * reports the insertion.
     */
    private AssistantAdapter adapter;
    private GeminiService geminiService;
    private SessionManager sessionManager;
    /** The request still waiting for its answer, cancelled when the screen is destroyed. */
    private Call<AiResponse> pendingCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistant);

        // 1. Setup Retrofit
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .build();

        // The base URL is the ecargo.backend system property or a fixed default, with android/
        // appended. The property value must end in a slash so android/ becomes its own path
        // segment that the relative endpoint in GeminiService resolves under.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("ecargo.backend", "https://service.example/") + "android/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Both must exist before any send, because sendChatToAi reads the service and the session
        // token.
        geminiService = retrofit.create(GeminiService.class);
        sessionManager = new SessionManager(this);

        // 2. Setup UI
        messageList = new ArrayList<>();
        // Views must be looked up before setupRecyclerView uses rvChatAi, and the adapter must
        // exist before the welcome message below calls notifyAdapter.
        setupViews();
        setupRecyclerView();
        setupSuggestionChips();

        // 3. Pesan Sambutan
        addBotMessage("Selamat datang di eCargo.");
    }

    @Override
    protected void onDestroy() {
        // With Retrofit, cancelling routes the callback to onFailure with isCanceled true, which
        // returns before touching any view.
        if (pendingCall != null) pendingCall.cancel();
        super.onDestroy();
    }

    private void setupViews() {
        Toolbar toolbar = findViewById(R.id.toolbarAssistant);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("eCargo Asisten ✨");
        }
        // The up arrow simply closes this screen rather than navigating to a declared parent.
        toolbar.setNavigationOnClickListener(v -> finish());

        rvChatAi = findViewById(R.id.rvChatAi);
        etMessageAi = findViewById(R.id.etMessageAi);
        btnSendAi = findViewById(R.id.btnSendAi);
        loadingIndicatorAi = findViewById(R.id.loadingIndicatorAi);
        tvTypingStatus = findViewById(R.id.tvTypingStatus);

        btnSendAi.setOnClickListener(v -> handleSendButtonClick());
    }

    private void setupRecyclerView() {
        adapter = new AssistantAdapter(this, messageList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation pinned to the bottom, as a chat reads.
        layoutManager.setStackFromEnd(true);
        rvChatAi.setLayoutManager(layoutManager);
        rvChatAi.setAdapter(adapter);
    }

    private void setupSuggestionChips() {
        Button btnStatus = findViewById(R.id.btnChipStatus);
        Button btnTarif = findViewById(R.id.btnChipTarif);
        Button btnPajak = findViewById(R.id.btnChipPajak);
        Button btnInfo = findViewById(R.id.btnChipInfo);

        // The null checks let a layout without some chip still load. Each chip sends its fixed
        // text exactly as if typed, which also clears whatever is in the input box.
        if (btnStatus != null) btnStatus.setOnClickListener(v -> sendMessageToGemini("Status paket"));
        if (btnTarif != null) btnTarif.setOnClickListener(v -> sendMessageToGemini("Cek Tarif"));
        if (btnPajak != null) btnPajak.setOnClickListener(v -> sendMessageToGemini("Cek pajak"));
        if (btnInfo != null) btnInfo.setOnClickListener(v -> sendMessageToGemini("Tentang eCargo"));
    }

    private void handleSendButtonClick() {
        // Trimming means input of only spaces sends nothing, and in that case the box keeps its
        // content.
        String message = etMessageAi.getText().toString().trim();
        if (!TextUtils.isEmpty(message)) {
            sendMessageToGemini(message);
        }
    }

    // Method kirim pesan user
    private void sendMessageToGemini(String message) {
        addUserMessage(message);
        // The box is cleared only after the user bubble is added, so the bubble shows the trimmed
        // text.
        etMessageAi.setText("");
        sendChatToAi(message);
    }

    // Method kirim API
    private void sendChatToAi(String message) {
        showTyping(true);
        String token = sessionManager.getToken();
        // The session token goes as the api_token form field and the text as message.
        Call<AiResponse> call = geminiService.chatWithGemini(token, message);
        pendingCall = call;
        call.enqueue(new Callback<AiResponse>() {
            @Override
            public void onResponse(Call<AiResponse> call, Response<AiResponse> response) {
                // Typing state is hidden before branching, so every outcome below re-enables the
                // send button.
                showTyping(false);
                // A 2xx status with a body whose success flag is set shows the reply as a model
                // bubble. A 2xx body with the flag cleared shows the server's message. Anything
                // else, such as a 500 status or a 200 with no body, shows that status code.
                if (response.isSuccessful() && response.body() != null) {
                    AiResponse res = response.body();
                    if (res.isSuccess()) {
                        // Sukses: Tampilkan Jawaban Gemini
                        addBotMessage(res.getReply());
                    } else {
                        // Gagal tapi server merespons: Tampilkan pesan error -> ADA ICON
                        addSystemMessage("⚠️ " + res.getMessage());
                    }
                } else {
                    // Gagal server (HTTP error) -> ADA ICON
                    addSystemMessage("⚠️ Gagal terhubung (Error " + response.code() + ")");
                }
            }

            @Override
            public void onFailure(Call<AiResponse> call, Throwable t) {
                // Cancelled because the screen is gone: there is nothing left to show it on.
                if (call.isCanceled()) return;
                // A throwable without a message yields the text null after the prefix, by Java
                // string concatenation.
                showTyping(false);
                // Gagal koneksi -> ADA ICON
                addSystemMessage("⚠️ Koneksi bermasalah: " + t.getMessage());
            }
        });
    }

    // --- HELPER FUNCTIONS UNTUK MENAMBAH PESAN ---

    private void addUserMessage(String message) {
        // Role strings must match what AssistantAdapter tests: user and system get their own rows,
        // and any other role is drawn as a model reply.
        messageList.add(new AiMessageModel("user", message));
        notifyAdapter();
    }

    private void addBotMessage(String message) {
        messageList.add(new AiMessageModel("model", message)); // Role "model" -> Markdown
        notifyAdapter();
    }

    private void addSystemMessage(String message) {
        messageList.add(new AiMessageModel("system", message)); // Role "system" -> Warna Merah
        notifyAdapter();
    }

    private void notifyAdapter() {
        // Every helper appends exactly one item at the end, so the last index is the inserted
        // position; with two messages the new one is index 1.
        adapter.notifyItemInserted(messageList.size() - 1);
        scrollToBottom();
    }

    private void showTyping(boolean isTyping) {
        // GONE rather than INVISIBLE releases the space the indicator and status text occupy.
        int visibility = isTyping ? View.VISIBLE : View.GONE;
        if (loadingIndicatorAi != null) loadingIndicatorAi.setVisibility(visibility);
        if (tvTypingStatus != null) tvTypingStatus.setVisibility(visibility);
        if (btnSendAi != null) btnSendAi.setEnabled(!isTyping);
        // Starting a request also scrolls to the newest message; stopping does not, since the
        // following add helper scrolls anyway.
        if (isTyping) scrollToBottom();
    }

    private void scrollToBottom() {
        // The count check avoids asking to scroll to position -1 when the list is empty.
        if (rvChatAi != null && adapter.getItemCount() > 0) {
            rvChatAi.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
