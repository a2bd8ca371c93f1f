/*
 * Lets a logged-in user fill in and send a shipping order, going back to the previous screen when
 * there is no session. On creation it reads the token and user id from the session, sets up the
 * two choice spinners and starts a background profile fetch, so a checkbox can later copy the
 * profile name, phone and address into the form. Submitting validates the fields and posts an
 * OrderRequest through Retrofit. A shared loading dialog and the disabled submit button stay in
 * place until either callback returns. The voucher button makes no request and only shows a fixed
 * notice.
 */
package com.ralvilor.ecargo.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.GeneralResponse;
import com.ralvilor.ecargo.data.model.OrderRequest;
import com.ralvilor.ecargo.data.model.UserProfileResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderActivity extends AppCompatActivity {

    private Spinner spNegaraAsal, spBoxUkuran;
    private EditText etClientNama, etClientPhone, etClientAlamat, etBoxJumlah;
    private Button btnSubmitOrder, btnCheckVoucher;

    // --- UI VOUCHER DAN PROFILE ---
    private EditText etVoucherCode;
    private TextView tvVoucherMessage;
    private CheckBox cbUseProfile;

    private ApiService apiService;
    private SessionManager sessionManager;
    private String token;
    private String userId;

    // Variable penampung sementara
    private UserProfileResponse.UserData myProfileData = null;
    private AlertDialog loadingDialog;

    /**
     * Each name array is matched by position to its code array. The spinner shows the name and
     * submitOrder sends the code at the same index, so both arrays must keep the same length and
     * order.
     */
    String[] negaraNames = {"KOREA SELATAN", "HONGKONG", "MALAYSIA", "TAIWAN"};
    String[] negaraCodes = {"KOREA SELATAN", "HONGKONG", "MALAYSIA", "TAIWAN"};

    /**
     * For example, spinner position 2 shows "MEDIUM (55x55x65)" and submitOrder sends boxCodes[2],
     * which is "MEDIUM".
     */
    String[] boxNames = {"MINI (55x30x30)", "SMALL (55x55x50)", "MEDIUM (55x55x65)", "LARGE (55x45x75)"};
    String[] boxCodes = {"MINI", "SMALL", "MEDIUM", "LARGE"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

        sessionManager = new SessionManager(this);
        apiService = ApiClient.getService();

        // Returning right after finish stops the rest of setup from running without session
        // details.
        if (!sessionManager.isLoggedIn()) {
            Toast.makeText(this, "Silakan login untuk membuat pesanan.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        HashMap<String, String> userDetails = sessionManager.getUserDetails();
        token = userDetails.get("token");
        userId = userDetails.get("user_id");

        spNegaraAsal = findViewById(R.id.spNegaraAsal);
        spBoxUkuran = findViewById(R.id.spBoxUkuran);
        etClientNama = findViewById(R.id.etClientNama);
        etClientPhone = findViewById(R.id.etClientPhone);
        etClientAlamat = findViewById(R.id.etClientAlamat);
        etBoxJumlah = findViewById(R.id.etBoxJumlah);
        btnSubmitOrder = findViewById(R.id.btnSubmitOrder);

        // --- INISIALISASI VOUCHER DAN PROFILE ---
        etVoucherCode = findViewById(R.id.etVoucherCode);
        btnCheckVoucher = findViewById(R.id.btnCheckVoucher);
        tvVoucherMessage = findViewById(R.id.tvVoucherMessage);
        cbUseProfile = findViewById(R.id.cbUseProfile);
        // Created once here and reused by showLoading and hideLoading for every submit.
        loadingDialog = createLoadingDialog(this, "Memproses pesanan...");

        setupSpinner(spNegaraAsal, negaraNames);
        setupSpinner(spBoxUkuran, boxNames);

        // Started early so the profile is more likely to have arrived before the user ticks the
        // checkbox.
        loadUserProfileData();

        if (cbUseProfile != null) {
            // Unchecking always blanks the three client fields, including text the user typed by
            // hand.
            cbUseProfile.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    fillFormData();
                } else {
                    clearFormData();
                }
            });
        }

        btnSubmitOrder.setOnClickListener(v -> submitOrder());
        btnCheckVoucher.setOnClickListener(v -> checkVoucher());
    }

    private AlertDialog createLoadingDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the layout becomes the dialog's own content view.
        View dialogView = inflater.inflate(R.layout.dialog_loading, null);

        // If no layout view is available, a plain message dialog is returned instead, and it is
        // not marked non-cancelable.
        if (dialogView == null) {
            builder.setMessage(message);
            return builder.create();
        }

        TextView messageView = dialogView.findViewById(R.id.loading_message);
        if (messageView != null) messageView.setText(message);

        builder.setView(dialogView);
        builder.setCancelable(false);
        return builder.create();
    }

    private void showLoading() {
        // The isShowing checks make repeated show or hide calls harmless.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void loadUserProfileData() {
        // Skipped when the session has no token. The request itself is keyed by userId.
        if (token == null) return;
        // Runs asynchronously and only stores the result. An HTTP error, an empty body, a false
        // success flag or a network failure all leave myProfileData unchanged.
        apiService.getUserProfile(userId).enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    UserProfileResponse res = response.body();
                    if (res.isSuccess()) {
                        myProfileData = res.getData();
                    }
                }
            }
            @Override public void onFailure(Call<UserProfileResponse> call, Throwable t) {}
        });
    }

    private void fillFormData() {
        // If the profile is not loaded yet, this unchecks the box, which fires the listener with
        // false and clears the form, and then retries the load. The user must tick the box again
        // once the data arrives.
        if (myProfileData == null) {
            Toast.makeText(this, "Sedang memuat data profil, coba sebentar lagi...", Toast.LENGTH_SHORT).show();
            if(cbUseProfile != null) cbUseProfile.setChecked(false);
            loadUserProfileData();
            return;
        }

        etClientNama.setText(myProfileData.getDisplayName());
        etClientPhone.setText(myProfileData.getPhoneNumber());
        String fullAddress = myProfileData.getAddressOrigin();

        etClientAlamat.setText(fullAddress);
        Toast.makeText(this, "Data terisi dari Profil", Toast.LENGTH_SHORT).show();
    }

    private void clearFormData() {
        etClientNama.setText("");
        etClientPhone.setText("");
        etClientAlamat.setText("");
    }

    /**
     * Only sets a local message; nothing is sent and the voucher code is never read.
     */
    private void checkVoucher() {
        tvVoucherMessage.setText("Validasi voucher belum tersedia. Akan diverifikasi Admin.");
        tvVoucherMessage.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    private void setupSpinner(Spinner spinner, String[] data) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    private void submitOrder() {
        // The selected spinner position picks the value to send from the matching code array.
        String negaraAsal = negaraCodes[spNegaraAsal.getSelectedItemPosition()];
        String boxUkuran = boxCodes[spBoxUkuran.getSelectedItemPosition()];
        String nama = etClientNama.getText().toString().trim();
        String phone = etClientPhone.getText().toString().trim();
        String alamat = etClientAlamat.getText().toString().trim();
        String jumlahStr = etBoxJumlah.getText().toString().trim();

        // Name, phone and address are checked only for blank text after trimming. The box count is
        // checked separately below.
        if (nama.isEmpty() || phone.isEmpty() || alamat.isEmpty()) {
            Toast.makeText(this, "Nama, WA, dan Alamat wajib diisi!", Toast.LENGTH_LONG).show();
            return;
        }

        int jumlah;
        try {
            // For example, "3" parses to 3 and passes, while "0" or "-2" parses but fails the
            // minimum of 1. Blank or non-numeric text such as "abc" throws and is reported as
            // invalid.
            jumlah = Integer.parseInt(jumlahStr);
            if (jumlah <= 0) {
                Toast.makeText(this, "Jumlah Box minimal 1.", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Jumlah Box harus angka valid.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabling the button stops a second order from being sent while this request is in
        // flight.
        showLoading();
        btnSubmitOrder.setEnabled(false);

        // Arguments follow the constructor's order: country code, name, phone, address, box code,
        // count.
        OrderRequest requestBody = new OrderRequest(negaraAsal, nama, phone, alamat, boxUkuran, jumlah);

        apiService.submitOrder(requestBody).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                // Both callbacks hide the dialog and re-enable the button before handling the
                // outcome, so the form is usable again after any failure.
                hideLoading();
                btnSubmitOrder.setEnabled(true);
                if (response.isSuccessful() && response.body() != null) {
                    GeneralResponse res = response.body();
                    if (res.isSuccess()) {
                        Toast.makeText(OrderActivity.this, "✅ " + res.getMessage(), Toast.LENGTH_LONG).show();
                        // Only a response with success set to true closes the activity; a false
                        // flag keeps the form open with the server's message.
                        finish();
                    } else {
                        Toast.makeText(OrderActivity.this, "Gagal: " + res.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Covers non-2xx replies and 2xx replies with no body, and shows only the HTTP
                    // status code.
                    Toast.makeText(OrderActivity.this, "Server Error: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                hideLoading();
                btnSubmitOrder.setEnabled(true);
                // Reached when no HTTP response arrives at all, and shows the Throwable's message.
                Toast.makeText(OrderActivity.this, "Koneksi Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
