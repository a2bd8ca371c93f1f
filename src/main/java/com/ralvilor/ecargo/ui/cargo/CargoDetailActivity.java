/*
 * Shows the details of one shipment, identified by the tracking number that the launching Intent
 * passes in the "tracking_number" extra. onCreate binds the views and prints that number, then
 * asks the API for the shipment without blocking the screen. The Retrofit callback fills the
 * status, the consignee, the package category and the tracking-history list. Both HTTP errors and
 * errors the server reports appear as short toasts. Without the extra, no request is made.
 */
package com.ralvilor.ecargo.ui.cargo;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.ShipmentDetailResponse;
import com.ralvilor.ecargo.ui.adapter.TimelineAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CargoDetailActivity extends AppCompatActivity {

    /**
     * Apart from the tracking number, these views get text only from the response callback, so
     * until it arrives they show whatever the layout defines.
     */
    private TextView tvTrackingNumber, tvCurrentStatus, tvClientName, tvDestination, tvPackageDetails;
    private RecyclerView rvTrackingHistory;

    private SessionManager sessionManager;
    private ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargo_detail);

        sessionManager = new SessionManager(this);
        apiService = ApiClient.getService();

        tvTrackingNumber = findViewById(R.id.tvTrackingNumber);
        tvCurrentStatus = findViewById(R.id.tvCurrentStatus);
        tvClientName = findViewById(R.id.tvClientName);
        tvDestination = findViewById(R.id.tvDestination);
        tvPackageDetails = findViewById(R.id.tvPackageDetails);
        rvTrackingHistory = findViewById(R.id.rvTrackingHistory);

        // The RecyclerView needs a layout manager before it can lay out rows; its adapter is
        // attached later, once the history arrives.
        rvTrackingHistory.setLayoutManager(new LinearLayoutManager(this));

        // 1. Terima data Resi dari layar sebelumnya
        String trackingNumber = getIntent().getStringExtra("tracking_number");

        // With no extra, the screen keeps its layout defaults and no network call is made.
        if (trackingNumber != null) {
            tvTrackingNumber.setText("RESI: " + trackingNumber);
            fetchShipmentDetails(trackingNumber);
        }
    }

    /**
     * Enqueues the request instead of executing it, so onCreate returns at once. Retrofit on
     * Android delivers the callback on the main thread, which lets it set view text directly.
     */
    private void fetchShipmentDetails(String trackingNumber) {
        // Service API (Bisa pakai instance global apiService atau ambil baru disini)
        ApiService service = ApiClient.getService();

        Call<ShipmentDetailResponse> call = service.getShipmentDetails(trackingNumber);

        call.enqueue(new Callback<ShipmentDetailResponse>() {
            @Override
            public void onResponse(Call<ShipmentDetailResponse> call, Response<ShipmentDetailResponse> response) {
                // There are two levels of failure: a non-2xx status or an empty body gives a fixed
                // toast, while a body whose success flag is false or whose data is missing shows
                // the server's own message.
                if (response.isSuccessful() && response.body() != null) {
                    ShipmentDetailResponse res = response.body();

                    if (res.isSuccess() && res.getData() != null) {
                        ShipmentDetailResponse.ShipmentData detail = res.getData();

                        // --- TAMPILKAN DATA KE UI ---
                        tvCurrentStatus.setText("Status: " + detail.getCurrentStatus());

                        // Isi Data Penerima
                        if (detail.getConsigneeAddress() != null) {
                            // Each section is filled only when its nested object is present; a
                            // missing one leaves that view as it was.
                            tvClientName.setText("Penerima: " + detail.getConsigneeAddress().getName());
                            tvDestination.setText("Alamat: " + detail.getConsigneeAddress().getFullAddress());
                        }

                        // Isi Detail Barang
                        if (detail.getPackageDetails() != null) {
                            tvPackageDetails.setText("Info: " + detail.getPackageDetails().getCategory());
                        }

                        // Isi Riwayat Tracking (Timeline)
                        if (detail.getTrackingHistory() != null) {
                            // A new adapter is built from each response and replaces any list
                            // shown before.
                            TimelineAdapter adapter = new TimelineAdapter(CargoDetailActivity.this, detail.getTrackingHistory());
                            rvTrackingHistory.setAdapter(adapter);
                        }

                    } else {
                        Toast.makeText(CargoDetailActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CargoDetailActivity.this, "Gagal koneksi. Server error.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ShipmentDetailResponse> call, Throwable t) {
                // Reached when no HTTP response arrived at all, for example a network error; the
                // throwable is not shown to the user.
                Toast.makeText(CargoDetailActivity.this, "Gagal koneksi", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
