/*
 * Decides at launch whether to show the login form or go straight to a role hub, and runs the
 * login request. onCreate first hands the shared ApiClient its context and a SessionManager, then
 * checks the saved session. A kept session skips the layout and calls openHub at once. Otherwise
 * the button calls attemptLogin, which sends the credentials asynchronously, stores the returned
 * user with createLoginSession and then calls openHub with that user's role.
 */
package com.ralvilor.ecargo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.data.model.LoginResponse;
import com.ralvilor.ecargo.ui.home.HomeActivity;
import com.ralvilor.ecargo.ui.sop.AdminActivity;
import com.ralvilor.ecargo.ui.sop.DriverActivity;
import com.ralvilor.ecargo.ui.sop.SprinterActivity;
import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher and login screen. A kept session skips the form and opens the hub of its role.
 */
public class MainActivity extends AppCompatActivity {

    private EditText etEmail;
    private TextInputEditText etPassword;
    private Button btnLogin;
    private ProgressBar progressBar;

    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ApiClient menambahkan token dari sesi ini ke setiap request
        sessionManager = new SessionManager(this);
        // Both ApiClient calls run before the session check, so they are set on both paths,
        // including the one that skips the form.
        ApiClient.setContext(this);
        ApiClient.initSessionManager(sessionManager);

        if (sessionManager.isLoggedIn()) {
            // A missing role makes get return null, which openHub maps to HomeActivity. The return
            // stops onCreate before setContentView, so the view fields stay null on this path.
            openHub(sessionManager.getUserDetails().get("role"));
            return;
        }

        setContentView(R.layout.activity_main);
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        btnLogin = findViewById(R.id.btnLogin);
        progressBar = findViewById(R.id.progressBar);

        btnLogin.setOnClickListener(v -> attemptLogin());
        findViewById(R.id.tvRegister).setOnClickListener(v ->
                startActivity(new Intent(this, RegisterActivity.class)));
    }

    private void attemptLogin() {
        String email = etEmail.getText().toString().trim();
        // TextInputEditText.getText can return null, so it is guarded. Unlike the email, the
        // password is not trimmed, so any spaces are sent as typed.
        String password = etPassword.getText() != null ? etPassword.getText().toString() : "";

        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "Email dan password wajib diisi.", Toast.LENGTH_SHORT).show();
            return;
        }

        // The button stays disabled while the call runs, which blocks a second login. Both
        // callbacks restore it first.
        progressBar.setVisibility(View.VISIBLE);
        btnLogin.setEnabled(false);

        ApiClient.getService().loginUser(email, password).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                progressBar.setVisibility(View.GONE);
                btnLogin.setEnabled(true);

                if (response.isSuccessful() && response.body() != null) {
                    LoginResponse res = response.body();
                    // A 2xx reply can still be a refusal: success false or a missing user shows
                    // the server's message instead of logging in.
                    if (res.isSuccess() && res.getUser() != null) {
                        LoginResponse.UserData user = res.getUser();
                        sessionManager.createLoginSession(user.getId(), user.getName(), user.getEmail(),
                                user.getRole(), user.getToken(), user.getMemberId());
                        openHub(user.getRole());
                    } else {
                        Toast.makeText(MainActivity.this, res.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Non-2xx codes land here, e.g. a 500 shows "Server Error: 500".
                    Toast.makeText(MainActivity.this, "Server Error: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                btnLogin.setEnabled(true);
                Toast.makeText(MainActivity.this, "Koneksi bermasalah.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each role has its own hub; a client ("user") lands on home.
     */
    private void openHub(String role) {
        Class<?> hub = HomeActivity.class;
        // equalsIgnoreCase on the literal accepts a null role and case variants such as "Admin".
        // Anything unmatched keeps the HomeActivity default.
        if ("admin".equalsIgnoreCase(role)) {
            hub = AdminActivity.class;
        } else if ("sprinter".equalsIgnoreCase(role)) {
            hub = SprinterActivity.class;
        } else if ("driver".equalsIgnoreCase(role)) {
            hub = DriverActivity.class;
        }
        Intent intent = new Intent(this, hub);
        // NEW_TASK with CLEAR_TASK starts the hub in a fresh task and drops this screen from the
        // back stack, so Back cannot return to the login form.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
