/*
 * Collects a phone number, subject and message and submits them as a complaint ticket through the
 * API. onCreate closes the screen at once when no user is logged in; otherwise it binds the fields
 * and wires the submit button to submitAduan. submitAduan validates the input, disables the button
 * while the request runs and reports the server's answer, a parsed error message or the connection
 * failure in a toast.
 */
package com.ralvilor.ecargo.ui.home;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.AduanRequest;
import com.ralvilor.ecargo.data.model.GeneralResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AduanActivity extends AppCompatActivity {

    private EditText etPhone, etSubject, etMessage;
    private Button btnSubmit;
    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aduan);

        sessionManager = new SessionManager(this);

        // Validasi Login
        if (!sessionManager.isLoggedIn()) {
            // Returning right after finish skips binding views, so no listener is set on a screen
            // that is closing.
            finish(); // Kalau belum login, tutup halaman
            return;
        }

        etPhone = findViewById(R.id.etAduanPhone);
        etSubject = findViewById(R.id.etAduanSubject);
        etMessage = findViewById(R.id.etAduanMessage);
        btnSubmit = findViewById(R.id.btnSubmitAduan);

        btnSubmit.setOnClickListener(v -> submitAduan());
    }

    private void submitAduan() {
        String phone = etPhone.getText().toString().trim();
        String subject = etSubject.getText().toString().trim();
        String message = etMessage.getText().toString().trim();

        // All three fields are required after trimming, so input made only of spaces counts as
        // empty.
        if (phone.isEmpty() || subject.isEmpty() || message.isEmpty()) {
            Toast.makeText(this, "Mohon isi Nomor WA, Subjek, dan Pesan.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabling the button keeps a second tap from sending a duplicate ticket while the
        // request is in flight; both callback paths re-enable it.
        btnSubmit.setEnabled(false);
        btnSubmit.setText("Mengirim Tiket...");

        AduanRequest request = new AduanRequest(phone, subject, message);
        ApiService apiService = ApiClient.getService();

        // Panggil API
        apiService.submitAduan(request).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                btnSubmit.setEnabled(true);
                btnSubmit.setText("KIRIM TIKET");

                if (response.isSuccessful() && response.body() != null) {

                    // --- SUCCESS ---
                    if (response.body().isSuccess()) {
                        Toast.makeText(AduanActivity.this, "✅ " + response.body().getMessage(), Toast.LENGTH_LONG).show();
                        // Only subject and message are cleared; the phone number stays filled in
                        // for the next ticket.
                        etSubject.setText("");
                        etMessage.setText("");

                    } else {
                        // --- LOGIC ERROR DARI SERVER (success: false) ---
                        String msg = (response.body().getMessage() != null) ? response.body().getMessage() : "Gagal memproses data.";
                        Toast.makeText(AduanActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // --- ERROR STATUS ---
                    // Kode ini mencoba membaca pesan error dari JSON server
                    String errorMessage = "Terjadi kesalahan server (" + response.code() + ")";

                    try {
                        if (response.errorBody() != null) {
                            // string() consumes the error body, so it can be read only once; an
                            // empty or non-JSON body throws into the catch and the default text is
                            // kept.
                            String errorBody = response.errorBody().string();
                            JSONObject jsonObject = new JSONObject(errorBody);

                            if (jsonObject.has("message")) {
                                errorMessage = jsonObject.getString("message");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Toast.makeText(AduanActivity.this, "⚠️ " + errorMessage, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                // Transport failures such as no connection land here; the button is restored and
                // the exception message is shown.
                btnSubmit.setEnabled(true);
                btnSubmit.setText("KIRIM TIKET");
                t.printStackTrace();
                Toast.makeText(AduanActivity.this, "Gagal koneksi: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
