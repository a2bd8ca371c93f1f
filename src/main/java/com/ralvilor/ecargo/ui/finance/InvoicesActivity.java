/*
 * Lists the user's unpaid invoices and sends each tap to the order detail screen. onCreate reads
 * the user id from the session, builds the adapter over an empty list and loads once. The list is
 * fetched only in onCreate, so returning from the detail screen does not refresh it. loadInvoices
 * switches between the list and an empty-state text.
 */
package com.ralvilor.ecargo.ui.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.InvoiceModel;
import com.ralvilor.ecargo.ui.adapter.InvoiceAdapter;
import com.ralvilor.ecargo.ui.home.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unpaid invoices of the user. Paying happens in the order detail screen, where the payment proof
 * is uploaded.
 */
public class InvoicesActivity extends AppCompatActivity {

    private RecyclerView rvInvoices;
    private TextView tvEmptyInvoices;
    private InvoiceAdapter adapter;

    private ApiService apiService;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoices);

        apiService = ApiClient.getService();
        userId = new SessionManager(getApplicationContext()).getUserId();

        rvInvoices = findViewById(R.id.rvInvoices);
        tvEmptyInvoices = findViewById(R.id.tvEmptyInvoices);

        rvInvoices.setLayoutManager(new LinearLayoutManager(this));
        // InvoiceAdapter has no null check, so it always gets a list.
        adapter = new InvoiceAdapter(this, new ArrayList<>(), new InvoiceAdapter.OnInvoiceClickListener() {
            @Override
            public void onInvoiceClick(InvoiceModel invoice) {
                // Both callbacks share openOrderDetail, so a row tap and the pay button behave the
                // same.
                openOrderDetail(invoice);
            }

            @Override
            public void onPayNowClick(InvoiceModel invoice) {
                openOrderDetail(invoice);
            }
        });
        rvInvoices.setAdapter(adapter);

        loadInvoices();
    }

    private void openOrderDetail(InvoiceModel invoice) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        // Both values are taken from the tapped InvoiceModel as they are, without checking that
        // either is set.
        intent.putExtra("ORDER_ID", invoice.getOrderId());
        intent.putExtra("ORDER_NUMBER", invoice.getOrderNumber());
        startActivity(intent);
    }

    private void loadInvoices() {
        // The endpoint's body is read as a bare list, so the callback is typed List<InvoiceModel>,
        // with no wrapper or success flag.
        apiService.getUnpaidInvoices(userId).enqueue(new Callback<List<InvoiceModel>>() {
            @Override
            public void onResponse(Call<List<InvoiceModel>> call, Response<List<InvoiceModel>> response) {
                // An empty list is handled like a failed reply: a 200 with [] hides the list and
                // shows the empty-state text, just as a 500 does.
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    adapter.setData(response.body());
                    rvInvoices.setVisibility(View.VISIBLE);
                    tvEmptyInvoices.setVisibility(View.GONE);
                } else {
                    adapter.setData(new ArrayList<>());
                    rvInvoices.setVisibility(View.GONE);
                    tvEmptyInvoices.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<InvoiceModel>> call, Throwable t) {
                // Changes the visibility of neither view, so whatever the layout shows at first
                // stays on screen.
                Toast.makeText(InvoicesActivity.this, "Koneksi bermasalah.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
