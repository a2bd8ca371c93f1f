/*
 * Shows the user's referral code, commission rate and list of referred users, and shares a
 * referral link built from the code. onCreate stops when the session token is missing; otherwise
 * it sets up views, toolbar, list and listeners and calls fetchReferralData. When the server
 * returns no usable code (null, empty, "N/A" or "-"), generateCodeAndRefresh asks the server to
 * create one and, on success, fetches again. myReferralCode is the shared state: it stays empty
 * until a usable code arrives, and each share button checks it through isCodeReady first.
 */
package com.ralvilor.ecargo.ui.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.ReferralResponse;
import com.ralvilor.ecargo.data.model.StandardResponse;
import com.ralvilor.ecargo.ui.adapter.DownlineAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferralActivity extends AppCompatActivity {

    private TextView tvReferralCode, tvCommissionRate, tvDownlineCount, tvEmptyDownline;
    private View btnCopyLink, btnShareWa, btnShareMore;
    private RecyclerView rvDownlines;
    private DownlineAdapter adapter;
    private ApiService apiService;
    private SessionManager sessionManager;
    private String rawToken;
    private String userId;

    /**
     * It stays empty until fetchReferralData stores a usable code. isCodeReady treats empty, "N/A"
     * and "-" as not loaded.
     */
    private String myReferralCode = "";
    /**
     * Every shared link is this prefix with myReferralCode appended directly.
     */
    private final String BASE_REF_LINK = "https://cargo-portal.example/daftar.php?ref=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);

        sessionManager = new SessionManager(getApplicationContext());
        apiService = ApiClient.getService();
        rawToken = sessionManager.getToken();
        userId = sessionManager.getUserId();

        // A missing token closes the screen before views are bound, so no listener or request is
        // set up.
        if (rawToken == null || rawToken.isEmpty()) {
            Toast.makeText(this, "Sesi habis. Mohon login ulang.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        initViews();
        setupToolbar();
        setupRecyclerView();
        setupListeners();

        fetchReferralData();
    }

    private void initViews() {
        tvReferralCode = findViewById(R.id.tvReferralCode);
        tvCommissionRate = findViewById(R.id.tvCommissionRate);
        tvDownlineCount = findViewById(R.id.tvDownlineCount);
        tvEmptyDownline = findViewById(R.id.tvEmptyDownline);

        btnCopyLink = findViewById(R.id.btnCopyLink);
        btnShareWa = findViewById(R.id.btnShareWa);
        btnShareMore = findViewById(R.id.btnShareMore);
        rvDownlines = findViewById(R.id.rvDownlines);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Referral Saya");
        }
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    private void setupRecyclerView() {
        rvDownlines.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty. fetchReferralData fills it only when the response has at least
        // one downline.
        adapter = new DownlineAdapter(new ArrayList<>());
        rvDownlines.setAdapter(adapter);
    }

    private void setupListeners() {
        btnCopyLink.setOnClickListener(v -> {
            // Each button returns early when no code has loaded yet; isCodeReady also starts a
            // code generation request in that case.
            if (!isCodeReady()) return;
            String fullLink = BASE_REF_LINK + myReferralCode;
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Link Referral", fullLink);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "Link disalin!", Toast.LENGTH_SHORT).show();
        });

        btnShareWa.setOnClickListener(v -> {
            if (!isCodeReady()) return;
            String fullLink = BASE_REF_LINK + myReferralCode;
            String msg = "Halo! Kirim paket dari Korea? Pakai Nusa Kirim aja. Cepat & Aman. Daftar di sini: " + fullLink;
            try {
                // This opens a web URL with the message URL-encoded as its text parameter. The
                // catch shows a not-found toast when startActivity throws, e.g. when no app can
                // open the URL.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://api.whatsapp.com/send?text=" + Uri.encode(msg)));
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, "WhatsApp tidak ditemukan.", Toast.LENGTH_SHORT).show();
            }
        });

        // Null-checked so a layout without this view still works. The chooser lets the user pick
        // any app that accepts plain text.
        if (btnShareMore != null) {
            btnShareMore.setOnClickListener(v -> {
                if (!isCodeReady()) return;
                String fullLink = BASE_REF_LINK + myReferralCode;
                String msg = "Halo! Kirim paket dari Korea? Pakai Nusa Kirim aja. Cepat & Aman. Daftar di sini: " + fullLink;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Bagikan ke..."));
            });
        }
    }

    private boolean isCodeReady() {
        // Example: with myReferralCode set to "-", a tap shows the loading toast, requests a new
        // code and returns false. The caller then does nothing until a later fetch stores a usable
        // code.
        if (myReferralCode.isEmpty() || myReferralCode.equals("N/A") || myReferralCode.equals("-")) {
            Toast.makeText(this, "Kode sedang dimuat...", Toast.LENGTH_SHORT).show();
            generateCodeAndRefresh();
            return false;
        }
        return true;
    }

    private void fetchReferralData() {
        apiService.getReferralData(userId).enqueue(new Callback<ReferralResponse>() {
            @Override
            public void onResponse(Call<ReferralResponse> call, Response<ReferralResponse> response) {
                // Only a 2xx response with a body is handled, and other HTTP codes leave the views
                // unchanged. A body with success false or no data shows "Error" in place of the
                // code.
                if (response.isSuccessful() && response.body() != null) {
                    ReferralResponse res = response.body();
                    if (res.isSuccess() && res.getData() != null) {

                        ReferralResponse.ReferralData data = res.getData();

                        // Cek apakah kode belum ada
                        String code = data.getReferralCode();
                        // These are the same placeholder values isCodeReady rejects. Returning
                        // here leaves the views as they are until the fetch after generation
                        // arrives.
                        if (code == null || code.isEmpty() || code.equals("N/A") || code.equals("-")) {
                            generateCodeAndRefresh();
                            return;
                        }

                        myReferralCode = code;
                        tvReferralCode.setText(myReferralCode);
                        // The rate is shown as returned, e.g. 5 becomes "Komisi: 5% dari transaksi
                        // teman.".
                        tvCommissionRate.setText("Komisi: " + data.getAffiliateRate() + "% dari transaksi teman.");

                        // The count label uses getTotalDownline from the server, not the list
                        // size. It shows 0 when the list is null or empty.
                        if (data.getDownlines() != null && !data.getDownlines().isEmpty()) {
                            adapter.setData(data.getDownlines());
                            tvDownlineCount.setText("Teman Bergabung (" + data.getTotalDownline() + ")");
                            rvDownlines.setVisibility(View.VISIBLE);
                            tvEmptyDownline.setVisibility(View.GONE);
                        } else {
                            tvDownlineCount.setText("Teman Bergabung (0)");
                            rvDownlines.setVisibility(View.GONE);
                            tvEmptyDownline.setVisibility(View.VISIBLE);
                        }

                    } else {
                        tvReferralCode.setText("Error");
                    }
                }
            }

            // Only a toast is shown; the code view keeps whatever it showed before.
            @Override
            public void onFailure(Call<ReferralResponse> call, Throwable t) {
                // Tampilkan Toast error agar tahu kalau koneksi putus
                Toast.makeText(ReferralActivity.this, "Koneksi bermasalah.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void generateCodeAndRefresh() {
        // Only a 2xx response whose body reports success triggers a full refetch. Any other
        // result, including a failure, is ignored silently, so the code stays empty until another
        // attempt.
        apiService.generateReferralCode(userId).enqueue(new Callback<StandardResponse>() {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    Toast.makeText(ReferralActivity.this, "Kode Referral Berhasil Dibuat!", Toast.LENGTH_SHORT).show();
                    fetchReferralData();
                }
            }
            @Override
            public void onFailure(Call<StandardResponse> call, Throwable t) { }
        });
    }
}
