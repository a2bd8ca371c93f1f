/*
 * Lets the user claim an order by its order number. onCreate reads the saved token and closes the
 * screen at once if it is missing. Otherwise it binds the views, sets up a toolbar whose back
 * arrow closes the screen, and wires the submit button. attemptClaim checks the field, locks the
 * button while the claimOrder request runs, and restores it on any response or failure before
 * showing a Toast. The screen closes only when the server's body reports success.
 */
package com.ralvilor.ecargo.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.GeneralResponse;
import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClaimOrderActivity extends AppCompatActivity {

    private TextInputEditText etOrderNumber;
    private Button btnSubmitClaim;
    private ProgressBar progressBar;

    private SessionManager sessionManager;
    private ApiService apiService;
    /**
     * In the code shown, the token is read only for the presence check in onCreate; the claimOrder
     * call is not passed it.
     */
    private String rawToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_order);

        // 1. Inisialisasi
        sessionManager = new SessionManager(getApplicationContext());
        apiService = ApiClient.getService();

        // 2. Ambil token mentah (tanpa "Bearer ") langsung dari SessionManager
        rawToken = sessionManager.getToken();

        // Cek Token
        if (rawToken == null || rawToken.isEmpty()) {
            Toast.makeText(this, "Sesi habis. Mohon login ulang.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Views must be bound before the toolbar and listeners are set, because setupListeners
        // uses btnSubmitClaim.
        initViews();
        setupToolbar();
        setupListeners();
    }

    private void initViews() {
        etOrderNumber = findViewById(R.id.etOrderNumber);
        btnSubmitClaim = findViewById(R.id.btnSubmitClaim);
        progressBar = findViewById(R.id.progressBar);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Klaim Pesanan");
        }
        // The back arrow just finishes this activity and does not use parent-activity navigation.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    private void setupListeners() {
        btnSubmitClaim.setOnClickListener(v -> attemptClaim());
    }

    private void attemptClaim() {
        String orderNumber = etOrderNumber.getText().toString().trim();

        // Trimming first means an input of only spaces counts as empty; the error shows on the
        // field and no request is sent.
        if (TextUtils.isEmpty(orderNumber)) {
            etOrderNumber.setError("Nomor pesanan wajib diisi");
            return;
        }

        // Disabling the button and changing its label blocks duplicate submissions until a
        // callback restores it.
        progressBar.setVisibility(View.VISIBLE);
        btnSubmitClaim.setEnabled(false);
        btnSubmitClaim.setText("MEMPROSES...");

        Call<GeneralResponse> call = apiService.claimOrder(orderNumber);

        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                // Both callbacks reset the same three view states, so the screen never stays
                // locked after a request.
                progressBar.setVisibility(View.GONE);
                btnSubmitClaim.setEnabled(true);
                btnSubmitClaim.setText("TAMBAHKAN PESANAN");

                if (response.isSuccessful() && response.body() != null) {
                    GeneralResponse res = response.body();
                    if (res.isSuccess()) {
                        Toast.makeText(ClaimOrderActivity.this, "Berhasil! " + res.getMessage(), Toast.LENGTH_LONG).show();
                        finish(); // Tutup halaman jika sukses
                    } else {
                        Toast.makeText(ClaimOrderActivity.this, res.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Every non-2xx status and every empty body gets the same message, whatever
                    // the actual status code.
                    Toast.makeText(ClaimOrderActivity.this, "Pesanan tidak ditemukan atau sudah diklaim.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                btnSubmitClaim.setEnabled(true);
                btnSubmitClaim.setText("TAMBAHKAN PESANAN");
                Toast.makeText(ClaimOrderActivity.this, "Koneksi bermasalah.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
