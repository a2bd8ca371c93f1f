/*
 * Shows the user's wallet balance and links to the top-up, withdrawal and history screens. The
 * session token and user id are read once in onCreate. The balance is fetched again from the
 * profile request on every onResume, so returning from another screen refreshes it. displayBalance
 * formats the reply's wallet balance as Indonesian rupiah; depending on the outcome, the view may
 * instead show 0 or an error text.
 */
package com.ralvilor.ecargo.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.UserProfileResponse;
import com.ralvilor.ecargo.ui.finance.HistoryActivity;
import com.ralvilor.ecargo.ui.finance.TopUpActivity;
import com.ralvilor.ecargo.ui.finance.WithdrawActivity;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletActivity extends AppCompatActivity {

    private TextView tvCurrentBalance;
    private View btnTopUp, btnWithdraw, btnHistory;

    private SessionManager sessionManager;
    private ApiService apiService;
    private String token;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Menggunakan layout activity_account.xml sebagai UI Dompet
        setContentView(R.layout.activity_account);

        sessionManager = new SessionManager(this);
        apiService = ApiClient.getService();

        HashMap<String, String> userDetails = sessionManager.getUserDetails();
        token = userDetails.get("token");
        // Both values are cached here, so a session change after creation is not seen until the
        // activity is recreated.
        userId = userDetails.get("user_id");

        initViews();
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refresh saldo setiap kali halaman dibuka
        loadWalletBalance();
    }

    private void initViews() {
        // ID dari activity_account.xml
        tvCurrentBalance = findViewById(R.id.tvTotalSaldo);
        btnTopUp = findViewById(R.id.btnTopUp);
        btnWithdraw = findViewById(R.id.btnTarikDana);
        btnHistory = findViewById(R.id.btnRiwayat);
    }

    private void setupListeners() {
        // Each button is wired only if the layout has it, so a missing view is skipped instead of
        // throwing.
        if (btnTopUp != null) btnTopUp.setOnClickListener(v -> startActivity(new Intent(this, TopUpActivity.class)));
        if (btnWithdraw != null) btnWithdraw.setOnClickListener(v -> startActivity(new Intent(this, WithdrawActivity.class)));
        if (btnHistory != null) btnHistory.setOnClickListener(v -> startActivity(new Intent(this, HistoryActivity.class)));
    }

    private void loadWalletBalance() {
        // Only the token is checked. When it is missing, no request is made and the shown balance
        // is left as it is.
        if (token == null || token.isEmpty()) {
            Toast.makeText(this, "Sesi habis, silakan login ulang.", Toast.LENGTH_LONG).show();
            return;
        }

        // Panggil API Profile
        apiService.getUserProfile(userId).enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                // A non-2xx response leaves the shown balance unchanged. A success=false body
                // shows 0; a network failure says that the balance could not be loaded.
                if (response.isSuccessful() && response.body() != null) {
                    UserProfileResponse res = response.body();

                    if (res.isSuccess()) {
                        // Ambil saldo dari res.getData()
                        double balance = res.getData().getWalletBalance();
                        displayBalance(balance);
                    } else {
                        displayBalance(0);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                if (tvCurrentBalance != null) tvCurrentBalance.setText("Gagal memuat saldo");
            }
        });
    }

    /**
     * Formats with the Indonesian rupiah currency instance, then adjusts the text. If the
     * formatter yields "Rp150.000,00", for instance, the trailing ",00" is cut to give
     * "Rp150.000", and a space is then added to give "Rp 150.000". A balance with cents, such as
     * "Rp1.500,50", keeps its decimals.
     */
    private void displayBalance(double balance) {
        if (tvCurrentBalance == null) return;

        // If formatting throws, the fallback truncates to a whole number without grouping, so
        // 1500.9 shows as "Rp 1500".
        try {
            NumberFormat formatter = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));
            String formattedBalance = formatter.format(balance);

            // Bersihkan format desimal (,00) agar tampilan bersih
            if (formattedBalance.endsWith(",00")) {
                formattedBalance = formattedBalance.substring(0, formattedBalance.length() - 3);
            }

            // Pastikan ada spasi setelah "Rp"
            if (!formattedBalance.contains("Rp ")) {
                // Replaces every "Rp", but this runs only when the text does not already contain
                // "Rp ", so a result that already has the space is left unchanged.
                formattedBalance = formattedBalance.replace("Rp", "Rp ");
            }

            tvCurrentBalance.setText(formattedBalance);
        } catch (Exception e) {
            // Jika gagal format, tampilkan format polos
            tvCurrentBalance.setText("Rp " + (long)balance);
        }
    }
}
