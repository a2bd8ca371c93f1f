package com.ralvilor.ecargo.ui.sop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.AdminDashboardResponse;
import com.ralvilor.ecargo.data.model.CargoItem;
import com.ralvilor.ecargo.databinding.ActivityInfoPesananBinding;
import com.ralvilor.ecargo.utils.PopupImageDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows an order's status and six proof icons, reading image paths from the first order returned
 * by a keyword search.
 */
public class OpsInfoPesanan extends AppCompatActivity {

    private static final String TAG = "OpsInfoPesanan";
    private ActivityInfoPesananBinding binding;
    private SessionManager sessionManager;
    private String orderNumber;

    // Base URL Server untuk Validasi URL Gambar
    private static final String BASE_URL = "https://cargo-server.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInfoPesananBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        sessionManager = new SessionManager(this);

        // 1. Ambil ID (Bisa ORDER_ID atau ORDER_NUMBER dari Intent)
        if (getIntent().hasExtra("ORDER_NUMBER")) {
            orderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        } else if (getIntent().hasExtra("ORDER_ID")) {
            orderNumber = getIntent().getStringExtra("ORDER_ID");
        }

        // Validasi awal
        if (orderNumber == null || orderNumber.isEmpty()) {
            Toast.makeText(this, "Order Number tidak ditemukan", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // 2. Setup Header
        setupHeader();

        // 3. Panggil API untuk mengambil data order lengkap
        fetchFullOrderData(orderNumber);
    }

    private void setupHeader() {
        binding.tvOrderNumber.setText(orderNumber);
        binding.btnBack.setOnClickListener(v -> finish());
    }

    private void fetchFullOrderData(String resi) {
        // Tampilkan loading state (ubah text status)
        binding.tvStatus.setText("Memuat data...");
        binding.tvStatus.setTextColor(Color.DKGRAY);

        // Munculkan ProgressBar jika ada di layout
        if (binding.progressBar != null) binding.progressBar.setVisibility(View.VISIBLE);

        ApiService apiService = ApiClient.getService();

        // Kirim request dengan keyword = resi/orderID
        apiService.getAllOrders(resi, "monitoring", null, null).enqueue(new Callback<AdminDashboardResponse>() {
            @Override
            public void onResponse(@NonNull Call<AdminDashboardResponse> call, @NonNull Response<AdminDashboardResponse> response) {
                if (binding.progressBar != null) binding.progressBar.setVisibility(View.GONE);

                // HTTP success and the body's own success flag are both required; if either fails,
                // the HTTP code is reported.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    if (response.body().getList() != null && !response.body().getList().isEmpty()) {
                        // Ambil data order pertama (sesuai resi)
                        updateUI(response.body().getList().get(0)); // Isi ke UI
                    } else {
                        showError("Detail Order tidak ditemukan untuk ID ini.");
                    }
                } else {
                    showError("Gagal mengambil data detail. Code: " + response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<AdminDashboardResponse> call, @NonNull Throwable t) {
                if (binding.progressBar != null) binding.progressBar.setVisibility(View.GONE);
                showError("Koneksi Error: " + t.getMessage());
            }
        });
    }

    private void updateUI(CargoItem item) {
        if (item == null) return;

        // 1. Update Teks Status
        binding.tvStatus.setText(item.getStatus());
        binding.tvStatus.setTextColor(Color.BLACK);

        // 2. Setup 6 Ikon Bukti (Mapping ke ID di XML)

        // A. PROOF BOX
        setupProofIcon(binding.btnProofBox,
                item.getBoxReceivedProof(),
                "Terima Box");

        // B. PASSPORT
        setupProofIcon(binding.btnProofPassport,
                item.getPickupFotoPassport(),
                "Passport");

        // C. PICKUP
        setupProofIcon(binding.btnProofPickup,
                item.getPickupPhotoImage(),
                "Bukti Pick Up / Gudang");

        // D. DEPOSIT
        setupProofIcon(binding.btnProofDeposit,
                item.getImageUrl(),
                "Bukti Deposit");

        // E. TANDA TANGAN
        setupProofIcon(binding.btnProofPayment,
                item.getPaymentProofImage(),
                "Tanda Tangan Penerima");

        // F. POD (Sampai Tujuan)
        setupProofIcon(binding.btnProofPod,
                item.getPodProofImage(),
                "Bukti Sampai Tujuan");
    }

    // Helper Method: Validasi URL dan Set Warna Ikon
    private void setupProofIcon(ImageView imageView, String imageUrl, String label) {
        if (imageView == null) return; // Safety check jika ID tidak ketemu

        // Cek apakah URL valid (bukan null, bukan kosong, bukan string "null", bukan "-")
        boolean isValid = (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.equalsIgnoreCase("null") && !imageUrl.equals("-"));

        if (isValid) {
            // Ikon Hijau (Aktif/Bisa diklik)
            imageView.setColorFilter(Color.parseColor("#4CAF50"));

            // Perbaiki URL jika relatif (bukan http/https full)
            String validUrl = imageUrl;
            // Relative paths get exactly one slash between base and path: "/pod/x.jpg" and
            // "pod/x.jpg" both become BASE_URL + "pod/x.jpg".
            if (!validUrl.startsWith("http")) {
                // Hapus slash di depan agar tidak double (jika ada)
                String cleanPath = validUrl.startsWith("/") ? validUrl.substring(1) : validUrl;
                validUrl = BASE_URL + cleanPath;
            }
            // Paksa HTTPS
            if (validUrl.startsWith("http://")) {
                validUrl = validUrl.replace("http://", "https://");
            }

            final String finalUrl = validUrl;

            // Klik -> Buka Popup Gambar
            imageView.setOnClickListener(v -> {
                PopupImageDialog dialog = new PopupImageDialog(this, finalUrl, label);
                dialog.show();
            });

        } else {
            // Ikon Abu-abu (Mati/Belum upload)
            imageView.setColorFilter(Color.parseColor("#BDBDBD"));

            // Klik -> Info belum upload
            imageView.setOnClickListener(v -> {
                Toast.makeText(this, "Bukti belum diupload", Toast.LENGTH_SHORT).show();
            });
        }
    }

    private void showError(String msg) {
        if (binding.tvStatus != null) {
            binding.tvStatus.setText("Error");
            binding.tvStatus.setTextColor(Color.RED);
        }
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
