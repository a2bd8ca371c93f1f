/*
 * Collects name, e-mail, password and phone, checks that none is empty, and sends them to the
 * register endpoint asynchronously. Views are reached through ActivityRegisterBinding instead of
 * findViewById. A successful reply closes the screen and returns to whatever launched it. The
 * login link also closes it, without sending anything.
 */
package com.ralvilor.ecargo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.data.model.LoginResponse;
import com.ralvilor.ecargo.databinding.ActivityRegisterBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates a client account, then returns to the login form.
 */
public class RegisterActivity extends AppCompatActivity {

    private ActivityRegisterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnRegister.setOnClickListener(v -> attemptRegister());
        binding.tvLoginLink.setOnClickListener(v -> finish());
    }

    private void attemptRegister() {
        String name = binding.etName.getText().toString().trim();
        String email = binding.etEmail.getText().toString().trim();
        // Only the password field's text is null-checked. The password keeps its spaces, while the
        // other three values are trimmed.
        String password = binding.etPassword.getText() != null ? binding.etPassword.getText().toString() : "";
        String phone = binding.etPhone.getText().toString().trim();

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(email) || TextUtils.isEmpty(password) || TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "Semua data wajib diisi.", Toast.LENGTH_SHORT).show();
            return;
        }

        binding.progressBar.setVisibility(View.VISIBLE);
        // Disabling the button prevents a duplicate registration while the request runs. Every
        // callback path re-enables it.
        binding.btnRegister.setEnabled(false);

        ApiClient.getService().registerUser(name, email, password, phone).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                binding.progressBar.setVisibility(View.GONE);
                binding.btnRegister.setEnabled(true);

                if (response.isSuccessful() && response.body() != null) {
                    LoginResponse res = response.body();
                    // The server's message is shown whether success is true or false. Only true
                    // closes the screen; otherwise the form stays filled for another try.
                    Toast.makeText(RegisterActivity.this, res.getMessage(), Toast.LENGTH_LONG).show();
                    if (res.isSuccess()) {
                        finish(); // Kembali ke form login
                    }
                } else {
                    Toast.makeText(RegisterActivity.this, "Server Error: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
                binding.btnRegister.setEnabled(true);
                Toast.makeText(RegisterActivity.this, "Koneksi bermasalah.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
