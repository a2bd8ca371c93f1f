/*
 * Shows the signed-in user's inbox as a list and hands each tapped message to the detail screen.
 * onCreate builds the binding, session, API service and an adapter that starts empty and reports
 * taps to openMessage. onResume then calls loadInbox, which fetches the list with the session
 * token and the stored user id, and shows either the list or the empty-state text. openMessage
 * marks an unread message read, both on the row and on the server, before starting
 * InboxDetailActivity with the message id.
 */
package com.ralvilor.ecargo.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.GeneralResponse;
import com.ralvilor.ecargo.data.model.InboxModel;
import com.ralvilor.ecargo.databinding.ActivityInboxBinding;
import com.ralvilor.ecargo.ui.adapter.InboxAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's inbox. Opening an unread message marks it read on the server, then shows its thread.
 */
public class InboxActivity extends AppCompatActivity {

    private ActivityInboxBinding binding;
    private InboxAdapter adapter;

    private ApiService apiService;
    private SessionManager sessionManager;
    /**
     * Read once in onCreate and reused by every reload, while the token is read fresh from
     * sessionManager on each call.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInboxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        sessionManager = new SessionManager(getApplicationContext());
        apiService = ApiClient.getService();
        userId = sessionManager.getUserId();

        setupToolbar();

        binding.rvInbox.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list. loadInbox replaces its data through setData, and
        // a tap on a row comes back here as openMessage.
        adapter = new InboxAdapter(this, new ArrayList<>(), this::openMessage);
        binding.rvInbox.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so the status of a message read in the detail screen is fresh.
        loadInbox();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Kotak Masuk");
        }
        binding.toolbar.setNavigationOnClickListener(v -> finish());
    }

    private void loadInbox() {
        // The progress bar is hidden again in both callbacks, so it clears after a finished call
        // and after a failed one.
        binding.progressBar.setVisibility(View.VISIBLE);
        apiService.getUserInbox(sessionManager.getToken(), userId).enqueue(new Callback<List<InboxModel>>() {
            @Override
            public void onResponse(Call<List<InboxModel>> call, Response<List<InboxModel>> response) {
                binding.progressBar.setVisibility(View.GONE);
                // A failed HTTP status, a null body and an empty list all take the else branch.
                // That branch clears the adapter and shows the empty-state text, not an error.
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    adapter.setData(response.body());
                    binding.rvInbox.setVisibility(View.VISIBLE);
                    binding.tvEmptyState.setVisibility(View.GONE);
                } else {
                    adapter.setData(new ArrayList<>());
                    binding.rvInbox.setVisibility(View.GONE);
                    binding.tvEmptyState.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<InboxModel>> call, Throwable t) {
                // On a network failure only a toast appears, and the list and empty-state views
                // keep whatever the previous load left.
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(InboxActivity.this, "Koneksi bermasalah.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openMessage(InboxModel message) {
        if (message.isUnread()) {
            // The row turns read at once; the server call runs in the background and its result
            // is not waited for.
            apiService.markInboxRead(sessionManager.getToken(), String.valueOf(message.getId()))
                    .enqueue(new Callback<GeneralResponse>() {
                        @Override
                        public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {}

                        @Override
                        public void onFailure(Call<GeneralResponse> call, Throwable t) {}
                    });
            // setRead changes the model the adapter holds, so notifyDataSetChanged redraws the row
            // as read before the detail screen opens.
            message.setRead(true);
            adapter.notifyDataSetChanged();
        }
        // Every tap reaches the detail screen, read or not, and only the message id is passed.
        InboxDetailActivity.start(this, message.getId());
    }
}
