/*
 * Shows which of six proof images exist for one order. onCreate takes the order number from the
 * intent, preferring ORDER_NUMBER over ORDER_ID, and finishes at once if it is absent or empty.
 * Otherwise it fills the header and starts an asynchronous evidence request. The response leads
 * either to an error state or to updateUI, which tints each icon green or grey and wires its tap
 * to an image popup or a "not uploaded" toast.
 */
package com.ralvilor.ecargo.ui.sop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvilor.ecargo.data.model.OpsEvidenceResponse;
import com.ralvilor.ecargo.databinding.ActivityOpsDetailBinding;
import com.ralvilor.ecargo.utils.PopupImageDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class OpsDetailActivity extends AppCompatActivity {

    private ActivityOpsDetailBinding binding;
    private String orderNumber;

    // Base URL untuk API
    // The system property "ecargo.backend" (server root URL) points this screen at another server.
    private static final String BASE_URL = System.getProperty("ecargo.backend", "https://cargo-server.example/");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOpsDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 1. Ambil ID dari Intent (bisa ORDER_NUMBER atau ORDER_ID)
        if (getIntent().hasExtra("ORDER_NUMBER")) {
            orderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        } else if (getIntent().hasExtra("ORDER_ID")) {
            orderNumber = getIntent().getStringExtra("ORDER_ID");
        }

        // Returning here skips setupHeader and the request, so no call is made without an order
        // number; later methods can rely on it being non-empty.
        if (orderNumber == null || orderNumber.isEmpty()) {
            Toast.makeText(this, "Order Number tidak ditemukan", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // 2. Setup UI Awal
        setupHeader();

        // 3. Panggil API Bukti Visual
        fetchEvidenceData(orderNumber);
    }

    private void setupHeader() {
        binding.tvOrderNumber.setText("#" + orderNumber);
        binding.btnBack.setOnClickListener(v -> finish());
    }

    private void fetchEvidenceData(String orderNumber) {
        binding.tvStatus.setText("Memuat data...");
        binding.tvStatus.setTextColor(Color.DKGRAY);

        if (binding.progressBar != null) binding.progressBar.setVisibility(View.VISIBLE);
        if (binding.layoutContent != null) binding.layoutContent.setVisibility(View.GONE);

        // A new Retrofit instance is built on every fetch. Retrofit requires the base URL,
        // including one given through the system property, to end with "/".
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        OpsApiService service = retrofit.create(OpsApiService.class);
        // Retrofit runs these callbacks on Android's main thread, so they can update views
        // directly.
        service.getEvidence(orderNumber).enqueue(new Callback<OpsEvidenceResponse>() {
            @Override
            public void onResponse(Call<OpsEvidenceResponse> call, Response<OpsEvidenceResponse> response) {
                if (binding.progressBar != null) binding.progressBar.setVisibility(View.GONE);

                if (response.isSuccessful() && response.body() != null) {
                    OpsEvidenceResponse data = response.body();

                    // The error shows only when the status is not "success" and evidences are
                    // missing. A non-success status that still carries evidences is rendered, and
                    // "success" with null evidences shows the ready text but leaves the icons
                    // untouched.
                    if (!"success".equalsIgnoreCase(data.getStatus()) && data.getEvidences() == null) {
                        showError("Data bukti tidak ditemukan: " + data.getMessage());
                    } else {
                        if (binding.layoutContent != null) binding.layoutContent.setVisibility(View.VISIBLE);
                        updateUI(data);
                    }
                } else {
                    // Both non-2xx responses and empty bodies end here, reporting the HTTP code.
                    showError("Gagal terhubung (Code: " + response.code() + ")");
                }
            }

            @Override
            public void onFailure(Call<OpsEvidenceResponse> call, Throwable t) {
                if (binding.progressBar != null) binding.progressBar.setVisibility(View.GONE);
                showError("Koneksi Error: " + t.getMessage());
            }
        });
    }

    // UPDATE UI: handler klik untuk 6 ikon
    private void updateUI(OpsEvidenceResponse data) {
        binding.tvStatus.setText("Bukti Visual Siap");
        binding.tvStatus.setTextColor(Color.parseColor("#388E3C"));

        OpsEvidenceResponse.OpsEvidencesData evidences = data.getEvidences();
        // Each EvidenceItem drives one icon; a null item is shown grey, just like one whose
        // isExists is false.
        if (evidences != null) {
            // Mapping Data Backend ke ID Layout
            setupIcon(binding.btnProofBox, evidences.getBoxProof());
            setupIcon(binding.btnProofPassport, evidences.getPassport());
            setupIcon(binding.btnProofPickup, evidences.getPickup());
            setupIcon(binding.btnProofDeposit, evidences.getDeposit());
            setupIcon(binding.btnProofPayment, evidences.getPayment());
            setupIcon(binding.btnProofPod, evidences.getPod());
        }
    }

    // Helper khusus untuk mengatur ikon aktif/pasif dan klik
    private void setupIcon(ImageView imageView, OpsEvidenceResponse.EvidenceItem item) {
        // Skips views missing from the layout.
        if (imageView == null) return; // Safety check

        // A green icon means the server reports that the file exists; its URL is then normalised
        // before the tap handler captures it.
        if (item != null && item.isExists()) {
            imageView.setColorFilter(Color.parseColor("#4CAF50")); // Hijau

            String rawUrl = item.getUrl();
            String fixedUrl = rawUrl;

            if (rawUrl != null && !rawUrl.isEmpty()) {
                if (!rawUrl.startsWith("http")) {
                    if (rawUrl.startsWith("/")) {
                        // Hapus slash di depan agar tidak double
                        fixedUrl = BASE_URL + rawUrl.substring(1);
                    } else {
                        fixedUrl = BASE_URL + rawUrl;
                    }
                }
                // Paksa HTTPS
                if (fixedUrl.startsWith("http://")) {
                    fixedUrl = fixedUrl.replace("http://", "https://");
                }
            }

            final String finalUrl = fixedUrl;
            imageView.setOnClickListener(v -> {
                PopupImageDialog dialog = new PopupImageDialog(this, finalUrl, item.getLabel());
                dialog.show();
            });
        } else {
            imageView.setColorFilter(Color.parseColor("#BDBDBD")); // Abu-abu
            // Grey icons still respond to taps, with a toast instead of a popup.
            imageView.setOnClickListener(v -> Toast.makeText(this, "Bukti belum diupload", Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Serves both failed requests and missing data: the status line turns into a red "Error" and
     * the detail goes into a long toast.
     */
    private void showError(String msg) {
        if (binding.tvStatus != null) {
            binding.tvStatus.setText("Error");
            binding.tvStatus.setTextColor(Color.RED);
        }
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    // --- Internal API Interface ---
    private interface OpsApiService {
        /**
         * This path resolves against BASE_URL, and the order number goes out as the URL-encoded
         * order_number query parameter.
         */
        @GET("android/api/ops/view_ops_image.php")
        Call<OpsEvidenceResponse> getEvidence(@Query("order_number") String orderNumber);
    }
}
