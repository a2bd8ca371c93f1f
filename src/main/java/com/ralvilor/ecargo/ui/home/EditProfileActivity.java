/*
 * Lets the user edit their profile: onCreate binds the form, loadProfile fills it from the server,
 * and saveProfile sends all ten trimmed fields back. A successful save stores the new e-mail in
 * the session and closes the screen; any failure keeps the form and shows a message. The one
 * progress bar marks both the load and the save.
 */
package com.ralvilor.ecargo.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.StandardResponse;
import com.ralvilor.ecargo.data.model.UserProfileResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the user's name, e-mail, contact and address. The form is filled from the server profile;
 * a saved e-mail is kept in the session too.
 */
public class EditProfileActivity extends AppCompatActivity {

    /**
     * Bound once in initViews; each of the ten form fields is filled by loadProfile and read by
     * saveProfile.
     */
    private EditText etName, etEmail, etPhone, etAddressOrigin;
    private EditText etProvinsi, etKabupaten, etKecamatan, etDesa, etKodepos, etDetailAlamat;
    private Button btnSaveProfile;
    private ProgressBar progressBar;

    private ApiService apiService;
    private SessionManager sessionManager;
    /**
     * Read from the session in onCreate and used for both the load and the save.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        sessionManager = new SessionManager(getApplicationContext());
        apiService = ApiClient.getService();
        userId = sessionManager.getUserId();

        // initViews must run before the click listener and loadProfile, which use the fields it
        // sets.
        initViews();
        btnSaveProfile.setOnClickListener(v -> saveProfile());

        loadProfile();
    }

    private void initViews() {
        etName = findViewById(R.id.etName);
        etEmail = findViewById(R.id.etEmail);
        etPhone = findViewById(R.id.etPhone);
        etAddressOrigin = findViewById(R.id.etAddressOrigin);
        etProvinsi = findViewById(R.id.etProvinsi);
        etKabupaten = findViewById(R.id.etKabupaten);
        etKecamatan = findViewById(R.id.etKecamatan);
        etDesa = findViewById(R.id.etDesa);
        etKodepos = findViewById(R.id.etKodepos);
        etDetailAlamat = findViewById(R.id.etDetailAlamat);
        btnSaveProfile = findViewById(R.id.btnSaveProfile);
        progressBar = findViewById(R.id.progressBar);
    }

    private void loadProfile() {
        progressBar.setVisibility(View.VISIBLE);
        apiService.getUserProfile(userId).enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                progressBar.setVisibility(View.GONE);
                // The form is filled only when the reply is 2xx, marked successful and carries
                // data; otherwise the fields stay as laid out and a message is shown.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()
                        && response.body().getData() != null) {
                    UserProfileResponse.UserData data = response.body().getData();
                    etName.setText(data.getDisplayName());
                    etEmail.setText(data.getEmail());
                    etPhone.setText(data.getPhoneNumber());
                    etAddressOrigin.setText(data.getAddressOrigin());
                    etProvinsi.setText(data.getProvinsi());
                    etKabupaten.setText(data.getKabupaten());
                    etKecamatan.setText(data.getKecamatan());
                    etDesa.setText(data.getDesa());
                    etKodepos.setText(data.getKodePos());
                    etDetailAlamat.setText(data.getAddressDetail());
                } else {
                    Toast.makeText(EditProfileActivity.this, "Gagal memuat profil.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(EditProfileActivity.this, "Koneksi bermasalah.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void saveProfile() {
        // Name is the only required field; it is trimmed, so whitespace alone counts as empty.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "Nama wajib diisi.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Captured now so the callback stores the e-mail that was sent, even if the field changes
        // during the request.
        String email = etEmail.getText().toString().trim();
        // The progress bar shows and the button is disabled until a callback runs, so one tap
        // sends one update.
        progressBar.setVisibility(View.VISIBLE);
        btnSaveProfile.setEnabled(false);

        // Every other field is trimmed and sent even when empty; no format check is made here on
        // e-mail, phone or postal code.
        apiService.updateProfileExtended(
                userId,
                name,
                email,
                etPhone.getText().toString().trim(),
                etAddressOrigin.getText().toString().trim(),
                etProvinsi.getText().toString().trim(),
                etKabupaten.getText().toString().trim(),
                etKecamatan.getText().toString().trim(),
                etDesa.getText().toString().trim(),
                etKodepos.getText().toString().trim(),
                etDetailAlamat.getText().toString().trim()
        ).enqueue(new Callback<StandardResponse>() {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                progressBar.setVisibility(View.GONE);
                btnSaveProfile.setEnabled(true);
                if (response.isSuccessful() && response.body() != null) {
                    StandardResponse res = response.body();
                    Toast.makeText(EditProfileActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                    if (res.isSuccess()) {
                        // Of the saved fields, only the e-mail is copied into the session, and
                        // only after the server confirms.
                        sessionManager.updateEmail(email);
                        finish();
                    }
                } else {
                    // A non-2xx reply shows the HTTP code and keeps the form for another try.
                    Toast.makeText(EditProfileActivity.this, "Gagal memproses: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StandardResponse> call, Throwable t) {
                // A network failure hides the progress bar and enables the button again, as the
                // response path does.
                progressBar.setVisibility(View.GONE);
                btnSaveProfile.setEnabled(true);
                Toast.makeText(EditProfileActivity.this, "Error koneksi: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
