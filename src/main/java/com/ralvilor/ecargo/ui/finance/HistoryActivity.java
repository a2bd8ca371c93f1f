/*
 * Shows the user's wallet transactions in a list and reloads them each time the screen returns to
 * the front. onCreate builds the adapter over the shared historyList and reads the user id from
 * the session. onResume calls loadHistory, which asks the finance-history endpoint for that id and
 * replaces the list contents in place. The click callback ignores the tapped item and starts
 * TopUpActivity.
 */
package com.ralvilor.ecargo.ui.finance;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.FinanceHistoryResponse;
import com.ralvilor.ecargo.ui.adapter.TransactionAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wallet history: top-ups and withdrawals. A top-up still waiting for its transfer proof opens
 * TopUpActivity, which resumes the open draft.
 */
public class HistoryActivity extends AppCompatActivity {

    private RecyclerView rvHistory;
    private TransactionAdapter adapter;
    // The adapter keeps this list by reference, so it is refilled in place.
    private final List<FinanceHistoryResponse.HistoryItem> historyList = new ArrayList<>();

    private ApiService apiService;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        apiService = ApiClient.getService();
        // getUserId returns null when no session is stored, and that value is passed to the
        // request as it is.
        userId = new SessionManager(getApplicationContext()).getUserId();

        rvHistory = findViewById(R.id.rvHistory);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        // The lambda never reads transaction; which rows fire it is up to TransactionAdapter.
        adapter = new TransactionAdapter(this, historyList, transaction ->
                startActivity(new Intent(this, TopUpActivity.class)));
        rvHistory.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so a proof uploaded in TopUpActivity shows its new status.
        loadHistory();
    }

    private void loadHistory() {
        apiService.getFinanceHistory(userId).enqueue(new Callback<FinanceHistoryResponse>() {
            @Override
            public void onResponse(Call<FinanceHistoryResponse> call, Response<FinanceHistoryResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // Clearing first makes a reload replace the rows rather than append to them. A
                    // null data field leaves the list empty, which then shows the empty-history
                    // toast.
                    historyList.clear();
                    if (response.body().getData() != null) historyList.addAll(response.body().getData());
                    // A full refresh is used because the whole list may change between loads.
                    adapter.notifyDataSetChanged();

                    if (historyList.isEmpty()) {
                        Toast.makeText(HistoryActivity.this, "Belum ada riwayat transaksi.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-2xx code, a missing body or success false all keep the previous rows
                    // and only show this toast.
                    Toast.makeText(HistoryActivity.this, "Gagal memuat riwayat.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FinanceHistoryResponse> call, Throwable t) {
                Toast.makeText(HistoryActivity.this, "Koneksi bermasalah.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
