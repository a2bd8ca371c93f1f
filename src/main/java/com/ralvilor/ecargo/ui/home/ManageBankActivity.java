/*
 * Lets the signed-in user list, add, edit and delete their bank accounts through a remote API.
 * onCreate reads the token and user id from the session and leaves the screen when there is no
 * token; otherwise it wires the views and loads the list. One inline form serves both add and
 * edit: showInputForm sets isEditMode and currentBankId, and submitBankData later reads them to
 * choose the action and id it sends to manageBankAccount. Save and delete show a blocking loading
 * dialog, hide it in their callbacks, and reload the list on success so the screen shows the
 * server's current data.
 */
package com.ralvilor.ecargo.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.ralvilor.ecargo.data.model.StandardResponse;
import com.ralvilor.ecargo.data.model.UserBankAccountModel;
import com.ralvilor.ecargo.ui.adapter.BankAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageBankActivity extends AppCompatActivity {

    private RecyclerView rvBankList;
    private TextView tvEmptyBank;
    private LinearLayout btnAddBank;
    private ProgressBar progressBar;

    // Dialog Loading
    private AlertDialog loadingDialog;
    private TextView loadingMessageView;

    // Form Input
    private FrameLayout layoutInputForm;
    private TextView tvFormTitle;
    private EditText etBankName, etAccountNumber, etAccountHolder;
    private Button btnCancel, btnSaveBank;

    private BankAdapter adapter;
    private ApiService apiService;
    private SessionManager sessionManager;

    // Variabel Data
    private String userId;
    /**
     * Read only to decide in onCreate whether a session exists; none of the requests in this class
     * send it.
     */
    private String rawToken;

    // Logika Mode Edit/Tambah
    private boolean isEditMode = false;
    /**
     * Empty in add mode and set from the tapped bank in edit mode; every save from the form sends
     * it as the id.
     */
    private String currentBankId = ""; // ID (String) yang dikirim ke API saat edit

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_bank);

        sessionManager = new SessionManager(getApplicationContext());
        apiService = ApiClient.getService();

        rawToken = sessionManager.getToken();
        userId = sessionManager.getUserId();

        // The return matters because finish() does not stop onCreate, so without it the view setup
        // and the list request would still run.
        if (rawToken == null || rawToken.isEmpty()) {
            Toast.makeText(this, "Sesi habis.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Order matters: the later steps use the fields initViews sets, and loadBankList comes
        // last because its callback calls the adapter that setupRecyclerView creates.
        initViews();
        setupToolbar();
        setupRecyclerView();
        setupListeners();

        loadBankList();
    }

    private void initViews() {
        rvBankList = findViewById(R.id.rvBankList);
        tvEmptyBank = findViewById(R.id.tvEmptyBank);
        btnAddBank = findViewById(R.id.btnAddBank);
        progressBar = findViewById(R.id.progressBar);

        layoutInputForm = findViewById(R.id.layoutInputForm);
        tvFormTitle = findViewById(R.id.tvFormTitle);
        etBankName = findViewById(R.id.etBankName);
        etAccountNumber = findViewById(R.id.etAccountNumber);
        etAccountHolder = findViewById(R.id.etAccountHolder);
        btnCancel = findViewById(R.id.btnCancel);
        btnSaveBank = findViewById(R.id.btnSaveBank);

        // Built once and reused for every save and delete; showLoading and hideLoading only show,
        // hide and relabel it.
        loadingDialog = createLoadingDialog(this);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Rekening Pencairan");
        }
        // The navigation icon closes the screen directly.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    private void setupRecyclerView() {
        rvBankList.setLayoutManager(new LinearLayoutManager(this));

        // Listener mengirim object Bank yang diklik
        adapter = new BankAdapter(this, new ArrayList<>(), new BankAdapter.OnBankActionListener() {
            @Override
            public void onEdit(UserBankAccountModel bank) {
                showInputForm(bank); // Buka form dengan data bank
            }

            @Override
            public void onDelete(UserBankAccountModel bank) {
                confirmDelete(bank);
            }
        });
        rvBankList.setAdapter(adapter);
    }

    private void setupListeners() {
        btnAddBank.setOnClickListener(v -> showInputForm(null)); // null = mode tambah

        btnCancel.setOnClickListener(v -> {
            // Only hides the form; the fields, isEditMode and currentBankId keep their values
            // until the next showInputForm resets them.
            layoutInputForm.setVisibility(View.GONE);
            hideKeyboard();
        });

        btnSaveBank.setOnClickListener(v -> submitBankData());
    }

    private void loadBankList() {
        progressBar.setVisibility(View.VISIBLE);

        // Requests accounts by the session's user id; the progress bar stays visible until one of
        // the two callbacks hides it.
        apiService.getUserBankAccounts(userId).enqueue(new Callback<List<UserBankAccountModel>>() {
            @Override
            public void onResponse(Call<List<UserBankAccountModel>> call, Response<List<UserBankAccountModel>> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    List<UserBankAccountModel> banks = response.body();
                    // On a successful body an empty list shows the empty text and hides the list;
                    // on an HTTP error or a null body the adapter and visibilities are left as
                    // they were and only a toast appears.
                    adapter.setData(banks);

                    if (banks.isEmpty()) {
                        tvEmptyBank.setVisibility(View.VISIBLE);
                        rvBankList.setVisibility(View.GONE);
                    } else {
                        tvEmptyBank.setVisibility(View.GONE);
                        rvBankList.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(ManageBankActivity.this, "Gagal memuat data.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<UserBankAccountModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ManageBankActivity.this, "Koneksi Error.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Logika Mengisi Form (Tambah vs Edit)
    private void showInputForm(UserBankAccountModel bank) {
        // A null bank means add mode, which blanks all fields and clears the id; a non-null bank
        // switches to edit mode and prefills the form from it.
        layoutInputForm.setVisibility(View.VISIBLE);

        if (bank == null) {
            // --- MODE TAMBAH ---
            isEditMode = false;
            currentBankId = "";
            tvFormTitle.setText("Tambah Rekening Baru");
            etBankName.setText("");
            etAccountNumber.setText("");
            etAccountHolder.setText("");
            btnSaveBank.setText("SIMPAN");
        } else {
            // --- MODE EDIT ---
            isEditMode = true;
            // The id is stored as text for the API call, e.g. an id of 7 becomes "7".
            currentBankId = String.valueOf(bank.getId());
            tvFormTitle.setText("Edit Data Rekening");

            // Mengisi data lama
            etBankName.setText(bank.getBankName());
            etAccountNumber.setText(bank.getAccountNumber());
            etAccountHolder.setText(bank.getAccountHolder());
            btnSaveBank.setText("PERBARUI");
        }
    }

    // Logika Kirim Data (Add atau Edit)
    private void submitBankData() {
        // Values are trimmed before the check, so a field holding only spaces, such as "  ",
        // becomes "" and fails validation.
        String bankName = etBankName.getText().toString().trim();
        String accNum = etAccountNumber.getText().toString().trim();
        String accHolder = etAccountHolder.getText().toString().trim();

        if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(accNum) || TextUtils.isEmpty(accHolder)) {
            Toast.makeText(this, "Semua data wajib diisi", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog text follows the current mode; the request is sent only after validation
        // passes.
        showLoading(isEditMode ? "Memperbarui..." : "Menyimpan...");

        // Tentukan action: "add" atau "edit"
        String action = isEditMode ? "edit" : "add";

        // Panggil API (ID kosong jika mode tambah)
        apiService.manageBankAccount(action, currentBankId, bankName, accNum, accHolder)
                .enqueue(new Callback<StandardResponse>() {
                    @Override
                    public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                        hideLoading();
                        if (response.isSuccessful() && response.body() != null) {
                            StandardResponse res = response.body();
                            // Cek success atau message berhasil
                            if (res.isSuccess() || (res.getMessage() != null && res.getMessage().toLowerCase().contains("berhasil"))) {
                                Toast.makeText(ManageBankActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                                layoutInputForm.setVisibility(View.GONE);
                                hideKeyboard();
                                loadBankList();
                            } else {
                                Toast.makeText(ManageBankActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(ManageBankActivity.this, "Gagal menyimpan.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<StandardResponse> call, Throwable t) {
                        hideLoading();
                        Toast.makeText(ManageBankActivity.this, "Error Jaringan.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The dialog names the bank so the user can see which account will be removed; nothing is sent
     * until Hapus is pressed.
     */
    private void confirmDelete(UserBankAccountModel bank) {
        new AlertDialog.Builder(this)
                .setTitle("Hapus Rekening")
                .setMessage("Anda yakin ingin menghapus rekening " + bank.getBankName() + "?")
                .setPositiveButton("Hapus", (dialog, which) -> deleteBank(String.valueOf(bank.getId())))
                .setNegativeButton("Batal", null)
                .show();
    }

    private void deleteBank(String id) {
        showLoading("Menghapus...");
        // Delete uses the same endpoint as add and edit, passing empty strings for the name,
        // number and holder fields.
        apiService.manageBankAccount("delete", id, "", "", "").enqueue(new Callback<StandardResponse>() {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                hideLoading();
                if (response.isSuccessful() && response.body() != null) {
                    StandardResponse res = response.body();
                    // Same success rule as in submitBankData, but the toast shows fixed text
                    // instead of the server's message.
                    if (res.isSuccess() || (res.getMessage() != null && res.getMessage().toLowerCase().contains("berhasil"))) {
                        Toast.makeText(ManageBankActivity.this, "Rekening dihapus.", Toast.LENGTH_SHORT).show();
                        loadBankList();
                    } else {
                        Toast.makeText(ManageBankActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ManageBankActivity.this, "Gagal menghapus.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StandardResponse> call, Throwable t) {
                hideLoading();
                Toast.makeText(ManageBankActivity.this, "Gagal menghapus.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void hideKeyboard() {
        // Uses the focused view's window token; when nothing has focus the call is skipped and the
        // keyboard is left as it is.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // A save or delete answer may still be pending: its loading dialog goes with the screen.
        hideLoading();
        super.onDestroy();
    }

    // Helper Loading
    private AlertDialog createLoadingDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_loading, null);
        // When inflation yields no view, a plain dialog with a message is used and
        // loadingMessageView stays null, so showLoading cannot change its text.
        if (dialogView == null) {
            builder.setMessage("Memproses...");
            return builder.create();
        }
        loadingMessageView = dialogView.findViewById(R.id.loading_message);
        builder.setView(dialogView);
        // Not cancelable, so the user cannot close the dialog while a request is pending. Only
        // hideLoading, in the callbacks and when the screen is destroyed, dismisses it.
        builder.setCancelable(false);
        return builder.create();
    }

    private void showLoading(String message) {
        // The text is set before showing, so a reused dialog always shows the current message; if
        // it is already visible only the text changes and show is not called again.
        if (loadingMessageView != null) loadingMessageView.setText(message);
        if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
    }

    private void hideLoading() {
        // Dismisses only a showing dialog, so a second call, such as from onDestroy after a
        // callback already hid it, does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }
}
