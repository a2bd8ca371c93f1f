/*
 * Lists the user's complaint tickets in a RecyclerView and opens the new-complaint form from a
 * floating button. onCreate only binds views and installs an empty AduanAdapter; the data is
 * loaded in onResume, which also runs on first start, so the list refreshes every time the user
 * returns from the form. fetchAduanList switches between the list and a text view that serves as
 * both the empty state and the error message.
 */
package com.ralvilor.ecargo.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.Aduan;
import com.ralvilor.ecargo.data.model.AduanListResponse;
import com.ralvilor.ecargo.ui.adapter.AduanAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AduanHistoryActivity extends AppCompatActivity {

    private RecyclerView rvAduanList;
    private ProgressBar loadingIndicator;
    private TextView tvEmptyState;
    private FloatingActionButton fabAddAduan;

    private AduanAdapter adapter;
    private ApiService apiService;
    private SessionManager sessionManager;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aduan_history); // Layout XML Riwayat

        context = this;
        sessionManager = new SessionManager(this);
        apiService = ApiClient.getService();

        rvAduanList = findViewById(R.id.rvAduanList);
        loadingIndicator = findViewById(R.id.loadingIndicator);
        tvEmptyState = findViewById(R.id.tvEmptyState);
        fabAddAduan = findViewById(R.id.fabAddAduan); // Tombol (+)

        // Setup Toolbar
        Toolbar toolbar = findViewById(R.id.toolbarHistory);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Riwayat Aduan");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());

        // Setup RecyclerView
        rvAduanList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list; later loads hand their results to it through
        // updateData.
        adapter = new AduanAdapter(this, new ArrayList<>());
        rvAduanList.setAdapter(adapter);

        // Tombol Plus -> Pindah ke AduanActivity (Form Baru)
        fabAddAduan.setOnClickListener(v -> {
            Intent intent = new Intent(this, AduanActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate on first launch, so this single call covers both the
        // first load and each return to the screen.
        fetchAduanList(); // Selalu refresh saat balik dari form
    }

    private void fetchAduanList() {
        // The spinner appears only while nothing is listed yet; a refresh of a filled list keeps
        // showing the old items until new data arrives.
        if(adapter.getItemCount() == 0) loadingIndicator.setVisibility(View.VISIBLE);
        tvEmptyState.setVisibility(View.GONE);

        apiService.getAduanList().enqueue(new Callback<AduanListResponse>() {
            @Override
            public void onResponse(Call<AduanListResponse> call, Response<AduanListResponse> response) {
                loadingIndicator.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    List<Aduan> data = response.body().getData();
                    // A null or empty list hides the RecyclerView and shows the empty-state text
                    // instead.
                    if (data != null && !data.isEmpty()) {
                        adapter.updateData(data);
                        rvAduanList.setVisibility(View.VISIBLE);
                        tvEmptyState.setVisibility(View.GONE);
                    } else {
                        rvAduanList.setVisibility(View.GONE);
                        tvEmptyState.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvEmptyState.setVisibility(View.VISIBLE);
                    // The code shown is the HTTP status, so a 2xx reply whose success flag is
                    // false shows "Code: 200".
                    tvEmptyState.setText("Gagal memuat data (Code: " + response.code() + ")");
                }
            }

            @Override
            public void onFailure(Call<AduanListResponse> call, Throwable t) {
                loadingIndicator.setVisibility(View.GONE);
                tvEmptyState.setVisibility(View.VISIBLE);
                // Network failure shows a fixed message and leaves the RecyclerView visibility as
                // it was.
                tvEmptyState.setText("Koneksi bermasalah.");
            }
        });
    }
}
