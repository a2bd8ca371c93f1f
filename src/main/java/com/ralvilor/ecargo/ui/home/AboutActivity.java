/*
 * Shows the app's update history as a vertical list. onCreate attaches an empty AboutAdapter to
 * the RecyclerView, then loadData shows the progress bar and fetches the history asynchronously. A
 * successful response hands its data to the adapter, and a failure shows a toast; the progress bar
 * is hidden in both callbacks.
 */
package com.ralvilor.ecargo.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.AppUpdateResponse;
import com.ralvilor.ecargo.ui.adapter.AboutAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutActivity extends AppCompatActivity {

    private RecyclerView rvUpdateHistory;
    private ProgressBar progressBar;
    private AboutAdapter adapter;

    private ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        rvUpdateHistory = findViewById(R.id.rvUpdateHistory);
        progressBar = findViewById(R.id.progressBar);

        rvUpdateHistory.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty so the list has an adapter before the data arrives.
        adapter = new AboutAdapter(new ArrayList<>());
        rvUpdateHistory.setAdapter(adapter);

        // Inisialisasi Retrofit
        apiService = ApiClient.getService();

        // Ambil Token dari SharedPreferences
        String token = getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
                .getString("api_token", "");

        loadData(token);
    }

    private void loadData(String token) {
        // Shown before the request and hidden by whichever callback runs.
        progressBar.setVisibility(View.VISIBLE);

        apiService.getAppHistory().enqueue(new Callback<AppUpdateResponse>() {
            @Override
            public void onResponse(Call<AppUpdateResponse> call, Response<AppUpdateResponse> response) {
                // Hidden before the response is checked, so an unsuccessful status also stops the
                // spinner, leaving the list empty without a message.
                progressBar.setVisibility(View.GONE);

                if (response.isSuccessful() && response.body() != null) {
                    // Update data di RecyclerView
                    adapter.setUpdateList(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<AppUpdateResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Only transport failures reach here; HTTP error statuses arrive in onResponse.
                Toast.makeText(AboutActivity.this, "Gagal ambil data", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
