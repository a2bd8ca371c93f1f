/*
 * Lists sailing schedules fetched from the server once, when the screen opens. onCreate closes the
 * screen unless SessionManager reports a login, then attaches SailingAdapter with an empty list
 * and calls loadSailingData. That method requests the list asynchronously from ApiService and
 * either hands it to the adapter or shows a toast.
 */
package com.ralvilor.ecargo.ui.home;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.SailingItem;
import com.ralvilor.ecargo.ui.adapter.SailingAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SailingActivity extends AppCompatActivity {

    private RecyclerView rvSailingList;
    private SailingAdapter adapter;
    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sailing);

        // 1. Cek Login
        sessionManager = new SessionManager(this);
        // The return keeps the RecyclerView setup and the request from running on a finishing
        // activity.
        if (!sessionManager.isLoggedIn()) {
            Toast.makeText(this, "Silakan login terlebih dahulu.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // 2. Setup RecyclerView
        rvSailingList = findViewById(R.id.rvSailingList);
        rvSailingList.setLayoutManager(new LinearLayoutManager(this));

        adapter = new SailingAdapter(this, new ArrayList<>());
        rvSailingList.setAdapter(adapter);

        // 3. Ambil Data
        loadSailingData();
    }

    private void loadSailingData() {
        // Panggil API
        ApiService apiService = ApiClient.getService();
        // The request takes no user id or token argument, and the response body is a bare list
        // without a success flag.
        Call<List<SailingItem>> call = apiService.getSailingList();

        call.enqueue(new Callback<List<SailingItem>>() {
            @Override
            public void onResponse(Call<List<SailingItem>> call, Response<List<SailingItem>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<SailingItem> data = response.body();
                    // An empty list only shows a toast and leaves the adapter with its initial
                    // empty list. A non-empty one goes to the adapter through updateList.
                    if (data.isEmpty()) {
                        Toast.makeText(SailingActivity.this, "Belum ada jadwal kapal saat ini.", Toast.LENGTH_SHORT).show();
                    } else {
                        adapter.updateList(data);
                    }
                } else {
                    Toast.makeText(SailingActivity.this, "Gagal memuat data (Server Error).", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<SailingItem>> call, Throwable t) {
                // Tampilkan error di Toast agar ketahuan kenapa kalau gagal
                Toast.makeText(SailingActivity.this, "Koneksi Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
