/*
 * Lets the logged-in user change their password: it shows the session e-mail, checks the three
 * fields locally, then sends the user id with the old and new passwords and closes only when the
 * server reports success.
 */
package com.ralvilor.ecargo.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.StandardResponse;
import com.ralvilor.ecargo.databinding.ActivityChangePasswordBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the password of the logged-in account. The old password is checked by the server.
 */
public class ChangePasswordActivity extends AppCompatActivity {

    private ActivityChangePasswordBinding binding;
    private ApiService apiService;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SessionManager sessionManager = new SessionManager(getApplicationContext());
        apiService = ApiClient.getService();
        // Read once here and reused for every attempt made on this screen.
        userId = sessionManager.getUserId();

        setupToolbar();
        // The e-mail shown comes from the stored session, not from the server.
        binding.tvCurrentEmail.setText(sessionManager.getUserDetails().get("email"));
        binding.btnSavePassword.setOnClickListener(v -> attemptChangePassword());
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Ubah Password");
        }
        binding.toolbar.setNavigationOnClickListener(v -> finish());
    }

    private void attemptChangePassword() {
        // A null getText() is read as an empty string, which then fails the empty check below.
        String oldPass = binding.etOldPassword.getText() != null ? binding.etOldPassword.getText().toString() : "";
        String newPass = binding.etNewPassword.getText() != null ? binding.etNewPassword.getText().toString() : "";
        String confirmPass = binding.etConfirmPassword.getText() != null ? binding.etConfirmPassword.getText().toString() : "";

        // Only emptiness and the match of new and confirm are checked here; no length or strength
        // rule is applied on the device.
        if (TextUtils.isEmpty(oldPass) || TextUtils.isEmpty(newPass) || TextUtils.isEmpty(confirmPass)) {
            Toast.makeText(this, "Semua kolom wajib diisi.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!newPass.equals(confirmPass)) {
            Toast.makeText(this, "Konfirmasi password tidak sama.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabled while the request runs so the change is sent once; both callbacks enable it
        // again, even when the screen then closes.
        binding.btnSavePassword.setEnabled(false);
        apiService.changePassword(userId, oldPass, newPass).enqueue(new Callback<StandardResponse>() {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                binding.btnSavePassword.setEnabled(true);
                if (response.isSuccessful() && response.body() != null) {
                    StandardResponse res = response.body();
                    // The server's message is shown either way, e.g. a wrong old password.
                    Toast.makeText(ChangePasswordActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                    if (res.isSuccess()) finish();
                } else {
                    // A non-2xx reply shows only the HTTP code, since the body is not read.
                    Toast.makeText(ChangePasswordActivity.this, "Gagal memproses: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StandardResponse> call, Throwable t) {
                binding.btnSavePassword.setEnabled(true);
                // A network failure shows the exception message and leaves the fields filled for
                // another try.
                Toast.makeText(ChangePasswordActivity.this, "Error koneksi: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
