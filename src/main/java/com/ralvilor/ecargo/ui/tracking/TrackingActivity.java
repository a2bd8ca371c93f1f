/*
 * Looks up a shipment or order by the number typed into the search box and shows its tracking
 * number, status, consignee and timeline. The search button calls performTracking, which hides old
 * results, disables the button and sends an asynchronous Retrofit request; both callbacks enable
 * the button again. A successful response fills the result views, attaches a TimelineAdapter to
 * the history and calls setupDynamicButton. setupDynamicButton may show one action button for
 * orders, depending on exact status text. showButton makes that button open PickupActivity for
 * pickup requests, or a web page through ACTION_VIEW for the other actions.
 */
package com.ralvilor.ecargo.ui.tracking;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.ShipmentDetailResponse;
import com.ralvilor.ecargo.ui.adapter.TimelineAdapter;
import com.ralvilor.ecargo.ui.home.PickupActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackingActivity extends AppCompatActivity {

    private EditText etSearchResi;
    private Button btnSearch, btnDynamicAction;
    private LinearLayout layoutResult;
    private TextView tvResiTitle, tvCurrentStatus, tvReceiverName, tvReceiverAddress;
    private RecyclerView rvTimeline;
    /**
     * Retrofit service obtained once in onCreate and used for every search.
     */
    private ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking);

        apiService = ApiClient.getService();

        etSearchResi = findViewById(R.id.etSearchResi);
        btnSearch = findViewById(R.id.btnSearch);
        layoutResult = findViewById(R.id.layoutResult);
        tvResiTitle = findViewById(R.id.tvResiTitle);
        tvCurrentStatus = findViewById(R.id.tvCurrentStatus);
        tvReceiverName = findViewById(R.id.tvReceiverName);
        tvReceiverAddress = findViewById(R.id.tvReceiverAddress);
        rvTimeline = findViewById(R.id.rvTimeline);
        btnDynamicAction = findViewById(R.id.btnDynamicAction); // Inisialisasi Tombol

        rvTimeline.setLayoutManager(new LinearLayoutManager(this));

        // Input is trimmed, so a number made only of spaces is rejected with a toast instead of
        // being sent.
        btnSearch.setOnClickListener(v -> {
            String resi = etSearchResi.getText().toString().trim();
            if (!resi.isEmpty()) {
                hideKeyboard();
                performTracking(resi);
            } else {
                Toast.makeText(this, "Masukkan Nomor Resi / Order!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void performTracking(String resi) {
        // Disabling the button until a callback runs limits this button to one request at a time;
        // hiding the result and action button keeps a previous search's data from showing while
        // loading.
        btnSearch.setEnabled(false);
        btnSearch.setText("Loading...");
        layoutResult.setVisibility(View.GONE);
        btnDynamicAction.setVisibility(View.GONE); // Sembunyikan tombol saat loading

        apiService.getShipmentDetails(resi).enqueue(new Callback<ShipmentDetailResponse>() {
            @Override
            public void onResponse(Call<ShipmentDetailResponse> call, Response<ShipmentDetailResponse> response) {
                // Runs for any HTTP response, so the button is restored before the body is
                // checked.
                btnSearch.setEnabled(true);
                btnSearch.setText("CARI");

                // A body flagged successful with data fills the views, a body without success or
                // data shows the server message or a default, and a non-2xx response or empty body
                // shows the HTTP code; only the first case makes the result layout visible again.
                if (response.isSuccessful() && response.body() != null) {
                    ShipmentDetailResponse res = response.body();
                    if (res.isSuccess() && res.getData() != null) {
                        ShipmentDetailResponse.ShipmentData detailData = res.getData();

                        layoutResult.setVisibility(View.VISIBLE);
                        tvResiTitle.setText(detailData.getTrackingNumber());

                        // Status Display
                        String statusDisplay = detailData.getCurrentStatus();

                        // For shipments with container info, a non-empty vessel name is appended,
                        // so status S with vessel V becomes "S (V)".
                        if ("shipment".equalsIgnoreCase(detailData.getType()) && detailData.getContainerInfo() != null) {
                            String vessel = detailData.getContainerInfo().getVesselName();
                            if (vessel != null && !vessel.isEmpty()) {
                                statusDisplay += " (" + vessel + ")";
                            }
                        }
                        tvCurrentStatus.setText(statusDisplay);

                        // Receiver Info
                        if (detailData.getConsigneeAddress() != null) {
                            tvReceiverName.setText(detailData.getConsigneeAddress().getName());
                            tvReceiverAddress.setText(detailData.getConsigneeAddress().getFullAddress());
                        } else {
                            tvReceiverName.setText("-");
                            tvReceiverAddress.setText("-");
                        }

                        // Timeline
                        if (detailData.getTrackingHistory() != null && !detailData.getTrackingHistory().isEmpty()) {
                            TimelineAdapter adapter = new TimelineAdapter(TrackingActivity.this, detailData.getTrackingHistory());
                            rvTimeline.setAdapter(adapter);
                        } else {
                            rvTimeline.setAdapter(null);
                            Toast.makeText(TrackingActivity.this, "Belum ada riwayat perjalanan.", Toast.LENGTH_SHORT).show();
                        }

                        // --- TAMPILKAN TOMBOL DINAMIS ---
                        setupDynamicButton(detailData);

                    } else {
                        String msg = (res.getMessage() != null) ? res.getMessage() : "Data tidak ditemukan.";
                        Toast.makeText(TrackingActivity.this, msg, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(TrackingActivity.this, "Respon server error: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ShipmentDetailResponse> call, Throwable t) {
                // Network or conversion failures restore the button and show the throwable's
                // message; the result stays hidden.
                btnSearch.setEnabled(true);
                btnSearch.setText("CARI");
                Toast.makeText(TrackingActivity.this, "Gagal koneksi: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // --- DYNAMIC BUTTON ---
    private void setupDynamicButton(ShipmentDetailResponse.ShipmentData data) {
        // Buttons apply only to type "order" and compare the whole status ignoring case, so
        // spelling must match, including the trailing period in "Pesanan diterima."; a null field,
        // a shipment type or an unmatched status leaves the button hidden.
        String status = data.getCurrentStatus();
        String type = data.getType();
        String orderId = data.getOrderId(); // ID Order untuk parameter URL

        // Default sembunyikan
        btnDynamicAction.setVisibility(View.GONE);

        // Jika status, tipe atau ID order null, jangan tampilkan tombol
        if (status == null || type == null || orderId == null) return;

        if ("order".equalsIgnoreCase(type)) {
            // 1. KONFIRMASI TERIMA BOX
            if (status.equalsIgnoreCase("Pesanan Dikirim")) {
                showButton("Konfirmasi Terima Box", "#E91E63", orderId, "confirm_box"); // Merah Muda
            }
            // 2. REQUEST PICKUP
            else if (status.equalsIgnoreCase("Pesanan diterima.") || status.equalsIgnoreCase("Box Sudah Diterima") || status.equalsIgnoreCase("Pesanan Diterima")) {
                showButton("Request Pickup", "#FFC107", orderId, "pickup_form"); // Kuning
            }
            // 3. KONFIRMASI DEPOSIT
            else if (status.equalsIgnoreCase("Menunggu Pembayaran") || status.equalsIgnoreCase("Pembayaran Belum Berhasil")) {
                showButton("Konfirmasi Deposit", "#17A2B8", orderId, "payment_deposit"); // Biru
            }
            // 4. KONFIRMASI PELUNASAN
            else if (status.equalsIgnoreCase("Sudah Dijemput") || status.equalsIgnoreCase("Pelunasan Belum Berhasil")) {
                showButton("Konfirmasi Pelunasan", "#28A745", orderId, "payment_final"); // Hijau
            }
        }
    }

    // Fungsi Helper untuk Menampilkan Tombol
    private void showButton(String text, String colorHex, String id, String actionType) {
        // Sets the label, the colour and white text, then shows the button; Color.parseColor would
        // throw on a malformed colour string.
        btnDynamicAction.setText(text);
        btnDynamicAction.setBackgroundColor(Color.parseColor(colorHex));
        btnDynamicAction.setTextColor(Color.WHITE);
        btnDynamicAction.setVisibility(View.VISIBLE);

        // The new listener captures id and actionType and replaces any listener from an earlier
        // search; pickup opens PickupActivity with the "ORDER_ID" extra, and other actions append
        // actionType as page and id as order_id to the web URL as they are.
        btnDynamicAction.setOnClickListener(v -> {
            if (actionType.equals("pickup_form")) {
                // Buka Native Activity untuk pickup
                Intent intent = new Intent(this, PickupActivity.class);
                intent.putExtra("ORDER_ID", id);
                startActivity(intent);
            } else {
                // Buka Mobile Menu Web untuk fitur lain
                String url = "https://cargo.example/mobile/index.php?page=" + actionType + "&order_id=" + id;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });
    }

    /**
     * With no focused view there is no window token, so nothing is hidden.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
