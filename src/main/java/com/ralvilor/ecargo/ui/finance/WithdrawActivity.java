/*
 * Lets a logged-in user request a payout of their balance to one of their registered bank
 * accounts. onCreate checks the session token, wires the views, then starts two independent async
 * loads: the balance, which fills currentBalance, and the bank list, which fills bankList and
 * preselects the first account. A text watcher keeps the amount field grouped in Indonesian style
 * and stores the bare digits in cleanAmount. submitWithdraw checks that value against the minimum,
 * the fetched balance and the chosen account, then calls the withdraw endpoint behind a
 * non-cancelable loading dialog. A successful answer opens the history screen and closes this one.
 */
package com.ralvilor.ecargo.ui.finance;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.StandardResponse;
import com.ralvilor.ecargo.data.model.UserBankAccountModel;
import com.ralvilor.ecargo.ui.home.ManageBankActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawActivity extends AppCompatActivity {

    private static final String TAG = "WithdrawActivity";

    private TextView tvBalanceInfo, loadingMessageView;
    private EditText etWithdrawAmount;
    private Button btnSubmitWithdraw;

    // Kartu pilih rekening dan teks detailnya
    private CardView cardSelectBank;
    private TextView tvSelectedBankName;
    private TextView tvSelectedBankDetails;

    private ApiService apiService;
    private SessionManager sessionManager;

    /**
     * Only checked for presence here and in fetchRealTimeBalance; the requests themselves are
     * keyed by userId.
     */
    private String rawToken; // Token untuk validasi
    private String userId;
    /**
     * Digits-only copy of the amount field, written by the text watcher; empty means no amount and
     * submitWithdraw reads it as 0.
     */
    private String cleanAmount = "";
    /**
     * Stays null until the balance call succeeds; submitWithdraw then asks for it again instead of
     * checking the amount against it.
     */
    private Double currentBalance = null;
    /**
     * Built once in onCreate and reused; showLoading and hideLoading only show or dismiss it.
     */
    private AlertDialog loadingDialog;

    // Data Bank
    /** Null until the first bank list arrives, so a failed load is not read as "no account". */
    private List<UserBankAccountModel> bankList = null;
    /**
     * Set only through setSelectedBank, first from the loaded list and later from the picker; once
     * set, later list reloads do not replace it.
     */
    private UserBankAccountModel selectedBank = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        sessionManager = new SessionManager(getApplicationContext());
        apiService = ApiClient.getService();

        // Validasi Token
        rawToken = sessionManager.getToken();
        userId = sessionManager.getUserId();

        // Returning before initViews leaves loadingDialog null, which hideLoading in onDestroy
        // tolerates.
        if (rawToken == null || rawToken.isEmpty()) {
            Toast.makeText(this, "Sesi habis. Mohon login ulang.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        initViews();
        setupClickListeners();
        setupToolbar();

        // Siapkan dialog loading
        loadingDialog = createLoadingDialog(this, "Mengajukan Penarikan...");

        // The two loads are not ordered; either callback may run first.
        fetchRealTimeBalance();
        fetchUserBanks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refresh daftar bank
        fetchUserBanks();
    }

    private void initViews() {
        etWithdrawAmount = findViewById(R.id.etWithdrawAmount);
        tvBalanceInfo = findViewById(R.id.tvBalanceInfo);
        btnSubmitWithdraw = findViewById(R.id.btnSubmitWithdraw);

        cardSelectBank = findViewById(R.id.cardSelectBank);
        tvSelectedBankName = findViewById(R.id.tvSelectedBankName);
        tvSelectedBankDetails = findViewById(R.id.tvSelectedBankDetails);
    }

    private void setupToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Tarik Saldo");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() { finish(); return true; }

    private void setupClickListeners() {
        if (btnSubmitWithdraw != null) btnSubmitWithdraw.setOnClickListener(v -> submitWithdraw());

        // Pakai CardView untuk klik
        if (cardSelectBank != null) cardSelectBank.setOnClickListener(v -> showBankSelectionDialog());

        // Formatter Input
        if (etWithdrawAmount != null) {
            // Example: typing "1234567" leaves cleanAmount "1234567" and the field showing
            // "1.234.567"; current remembers that text so an unchanged callback is ignored.
            etWithdrawAmount.addTextChangedListener(new TextWatcher() {
                private String current = "";
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override
                public void afterTextChanged(Editable s) {
                    if (!s.toString().equals(current)) {
                        // Detached during setText so the programmatic change does not call back
                        // into afterTextChanged; it is attached again at the end.
                        etWithdrawAmount.removeTextChangedListener(this);
                        // Grouping dots are stripped with everything else, so inserting a digit
                        // into "1.234.567" still yields a clean digit string.
                        cleanAmount = s.toString().replaceAll("[^\\d]", "");
                        if (!cleanAmount.isEmpty()) {
                            try {
                                // Fails once the digits exceed the long range; the catch then
                                // restores the last formatted text and its digits.
                                long parsed = Long.parseLong(cleanAmount);
                                NumberFormat formatter = NumberFormat.getInstance(new Locale("in", "ID"));
                                formatter.setMinimumFractionDigits(0);
                                formatter.setMaximumFractionDigits(0);
                                String formatted = formatter.format(parsed);
                                current = formatted;
                                etWithdrawAmount.setText(formatted);
                                // The cursor goes to the end because the formatted text is usually
                                // longer than what was typed.
                                etWithdrawAmount.setSelection(formatted.length());
                            } catch (NumberFormatException e) {
                                // Angka terlalu besar: kembalikan ke nilai sebelumnya
                                cleanAmount = current.replaceAll("[^\\d]", "");
                                etWithdrawAmount.setText(current);
                                etWithdrawAmount.setSelection(current.length());
                            }
                        } else {
                            // An emptied field resets the remembered text so the next digit is
                            // formatted from scratch.
                            current = "";
                            etWithdrawAmount.setText("");
                        }
                        etWithdrawAmount.addTextChangedListener(this);
                    }
                }
            });
        }
    }

    // --- LOGIC BANK ---

    private void fetchUserBanks() {
        apiService.getUserBankAccounts(userId).enqueue(new Callback<List<UserBankAccountModel>>() {
            @Override
            public void onResponse(Call<List<UserBankAccountModel>> call, Response<List<UserBankAccountModel>> response) {
                // Only a successful response with a body replaces bankList; an empty list is
                // stored as-is so the picker can offer to add an account.
                if (response.isSuccessful() && response.body() != null) {
                    bankList = response.body();
                    // Kalau ada bank dan belum ada yang dipilih, pilih yang pertama
                    if (!bankList.isEmpty() && selectedBank == null) {
                        setSelectedBank(bankList.get(0));
                    }
                }
            }
            // On failure the previous list is kept.
            @Override
            public void onFailure(Call<List<UserBankAccountModel>> call, Throwable t) {
                Toast.makeText(WithdrawActivity.this, "Gagal memuat rekening: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Has three outcomes: a null list triggers a reload, an empty list offers ManageBankActivity,
     * otherwise a picker of the accounts opens.
     */
    private void showBankSelectionDialog() {
        if (bankList == null) {
            // Not loaded yet, or the load failed: load it again instead of saying none is registered.
            Toast.makeText(this, "Memuat daftar rekening...", Toast.LENGTH_SHORT).show();
            fetchUserBanks();
            return;
        }
        if (bankList == null || bankList.isEmpty()) {
            // Kalau belum punya bank, suruh daftar dulu
            new AlertDialog.Builder(this)
                    .setTitle("Belum Ada Rekening")
                    .setMessage("Anda belum mendaftarkan rekening pencairan. Tambahkan sekarang?")
                    .setPositiveButton("Tambah", (dialog, which) -> {
                        startActivity(new Intent(this, ManageBankActivity.class));
                    })
                    .setNegativeButton("Batal", null)
                    .show();
            return;
        }

        // Buat daftar nama bank buat di pop-up
        String[] bankNames = new String[bankList.size()];
        // Labels are built in list order, so the picker's which index matches the same position in
        // bankList; each reads "bankName - accountNumber".
        for (int i = 0; i < bankList.size(); i++) {
            UserBankAccountModel bank = bankList.get(i);
            bankNames[i] = bank.getBankName() + " - " + bank.getAccountNumber();
        }

        // Munculkan Pop-up List
        new AlertDialog.Builder(this)
                .setTitle("Pilih Rekening Tujuan")
                .setItems(bankNames, (dialog, which) -> {
                    setSelectedBank(bankList.get(which));
                })
                .show();
    }

    private void setSelectedBank(UserBankAccountModel bank) {
        this.selectedBank = bank;
        // Update tampilan teks kotaknya
        if (tvSelectedBankName != null) tvSelectedBankName.setText(bank.getBankName());
        // Details read as "<accountNumber> (a.n <accountHolder>)".
        if (tvSelectedBankDetails != null) tvSelectedBankDetails.setText(bank.getAccountNumber() + " (a.n " + bank.getAccountHolder() + ")");
    }

    // --- API FETCH BALANCE ---
    private void fetchRealTimeBalance() {
        // Repeats the onCreate token check, since this method is also called again from
        // submitWithdraw.
        if (rawToken == null || rawToken.isEmpty()) return;
        apiService.getUserBalance(userId).enqueue(new Callback<StandardResponse>() {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                // The balance is taken only when the HTTP call succeeds, a body exists and the
                // body's own success flag is true.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    Object dataObj = response.body().getData();
                    if (dataObj != null) {
                        try {
                            Gson gson = new Gson();
                            // The data payload is an untyped object; turning it into a JSON tree
                            // lets its fields be read by key, and a non-object payload throws into
                            // the catch, leaving the balance unchanged.
                            JsonObject data = gson.toJsonTree(dataObj).getAsJsonObject();
                            if (data.has("balance_raw")) {
                                // The raw number is used for comparison and the formatted string
                                // only for display; currentBalance is assigned before
                                // balance_formatted is read, so it stays set even if that read
                                // throws.
                                currentBalance = data.get("balance_raw").getAsDouble();
                                String formattedBalance = data.get("balance_formatted").getAsString();
                                if (tvBalanceInfo != null) tvBalanceInfo.setText(formattedBalance);
                            }
                        } catch (Exception e) {}
                    }
                }
            }
            @Override
            public void onFailure(Call<StandardResponse> call, Throwable t) {
                Toast.makeText(WithdrawActivity.this, "Gagal memuat saldo: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // --- SUBMIT LANGSUNG NEMBAK API WITHDRAW ---
    private void submitWithdraw() {
        // 1. Cek Input
        String amountStr = cleanAmount.isEmpty() ? "0" : cleanAmount;
        // cleanAmount only ever holds digits that already parsed as a long in the watcher, so this
        // parse succeeds.
        long amount = Long.parseLong(amountStr);

        // Example: 49999 is rejected, 50000 passes.
        if (amount < 50000) {
            Toast.makeText(this, "Minimal penarikan Rp " + NumberFormat.getNumberInstance(new Locale("in", "ID")).format(50000), Toast.LENGTH_SHORT).show();
            return;
        }
        // Without a fetched balance there is nothing to compare with: it is asked for again.
        if (currentBalance == null) {
            Toast.makeText(this, "Saldo belum termuat. Memuat ulang saldo...", Toast.LENGTH_SHORT).show();
            fetchRealTimeBalance();
            return;
        }
        // Compared against the last fetched balance.
        if (amount > currentBalance) {
            Toast.makeText(this, "Saldo tidak mencukupi!", Toast.LENGTH_LONG).show();
            return;
        }
        // Checked last, so the account picker only opens once the amount checks pass.
        if (selectedBank == null) {
            Toast.makeText(this, "Silakan pilih rekening tujuan.", Toast.LENGTH_SHORT).show();
            // Tembak pop-up pilih rekening otomatis
            showBankSelectionDialog();
            return;
        }

        // 2. Tampilkan Loading & Lock Tombol
        showLoading("Mengajukan Penarikan...");
        // Disabled so repeated taps cannot send a second request; both callbacks enable it again.
        if (btnSubmitWithdraw != null) btnSubmitWithdraw.setEnabled(false);

        // 3. PANGGIL API WITHDRAW
        apiService.requestWithdraw(
                userId,
                String.valueOf(amount), // Kirim angka murni
                selectedBank.getBankName(),
                selectedBank.getAccountNumber(),
                selectedBank.getAccountHolder()
        ).enqueue(new Callback<StandardResponse>() {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                // Both callbacks clear the loading state first, whatever the outcome.
                hideLoading();
                if (btnSubmitWithdraw != null) btnSubmitWithdraw.setEnabled(true);

                if (response.isSuccessful() && response.body() != null) {
                    StandardResponse res = response.body();
                    // The server message is shown for both successful and rejected withdrawals.
                    Toast.makeText(WithdrawActivity.this, res.getMessage(), Toast.LENGTH_LONG).show();

                    if (res.isSuccess()) {
                        // Pindah layar ke Riwayat
                        startActivity(new Intent(WithdrawActivity.this, HistoryActivity.class));
                        // Closing this screen keeps Back from returning to a finished withdrawal
                        // form.
                        finish();
                    }
                } else {
                    // A non-2xx status or an empty body reports only the HTTP code.
                    Toast.makeText(WithdrawActivity.this, "Gagal memproses: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StandardResponse> call, Throwable t) {
                hideLoading();
                if (btnSubmitWithdraw != null) btnSubmitWithdraw.setEnabled(true);
                Toast.makeText(WithdrawActivity.this, "Error koneksi: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A withdraw answer may still be pending: its loading dialog goes with the screen.
        hideLoading();
        super.onDestroy();
    }

    // --- FUNGSI LOADING ---
    private AlertDialog createLoadingDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_loading, null);
        if (dialogView == null) { builder.setMessage(message); return builder.create(); }
        loadingMessageView = dialogView.findViewById(R.id.loading_message);
        if (loadingMessageView != null) loadingMessageView.setText(message);
        builder.setView(dialogView);
        // Blocks Back and outside touches so the dialog stays until the withdraw callback
        // dismisses it.
        builder.setCancelable(false);
        return builder.create();
    }

    private void showLoading(String message) {
        if (loadingMessageView != null) loadingMessageView.setText(message);
        // The isShowing check avoids showing the same dialog twice.
        if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }
}
