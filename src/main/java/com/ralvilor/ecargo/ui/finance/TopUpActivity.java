/*
 * Walks the user through a wallet top-up held as a server-side draft. On open it shows the amount
 * form and asks the server for a draft already in progress; a draft that is fetched or newly
 * created switches the screen to the upload step. The fields requestId, selectedImageUri and
 * countDownTimer describe that current draft: showUploadStep fills them and showInputStep clears
 * them, and cancelling and expiry both lead back through showInputStep. The upload compresses the
 * chosen photo on a worker thread, posts it with requestId as a multipart form and closes the
 * screen on success. JSON fields of the untyped response data are read through toJsonObject and
 * readString.
 */
package com.ralvilor.ecargo.ui.finance;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.StandardResponse;
import com.ralvilor.ecargo.databinding.ActivityTopupBinding;
import com.ralvilor.ecargo.ui.dialog.UploadProofDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wallet top-up in two steps: the user enters an amount and gets a transfer draft, then uploads
 * the transfer proof before the draft expires. An open draft is resumed when the screen opens.
 */
public class TopUpActivity extends AppCompatActivity {

    private ActivityTopupBinding binding;
    private ApiService apiService;

    // Draft yang sedang aktif
    private String requestId;
    /**
     * Set only by setProofImage and cleared by showInputStep; uploadProof refuses to run while it
     * is null.
     */
    private Uri selectedImageUri;
    /**
     * Only one timer runs at a time, because startTimer and showInputStep cancel the old one
     * before it is replaced or dropped.
     */
    private CountDownTimer countDownTimer;

    private ActivityResultLauncher<String> imagePickerLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTopupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        apiService = ApiClient.getService();

        // GetContent returns null when the user cancels the picker.
        imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            if (uri != null) setProofImage(uri);
        });

        setupToolbar();
        setupListeners();

        // The form is shown first so the screen is usable while checkActiveTopUp waits for the
        // server; if an open draft comes back, showUploadStep replaces the form.
        showInputStep();
        checkActiveTopUp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that onTick and onFinish no longer touch the views or call
        // showInputStep after the screen is gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        binding.tvToolbarTitle.setText("Top Up Saldo");
        binding.toolbar.setNavigationOnClickListener(v -> finish());
    }

    private void setupListeners() {
        binding.btnSubmitTopUp.setOnClickListener(v -> submitTopUp());
        binding.btnCopyRek.setOnClickListener(v -> copyAccountNumber());
        binding.btnSelectProof.setOnClickListener(v -> imagePickerLauncher.launch("image/*"));
        binding.btnUploadProof.setOnClickListener(v -> uploadProof());
        // Tidak ada endpoint pembatalan: draft hanya ditinggalkan di layar ini.
        binding.btnCancelDraft.setOnClickListener(v -> showInputStep());
    }

    // --- STEP 1: CEK DRAFT AKTIF ---
    private void checkActiveTopUp() {
        apiService.getActiveTopUp().enqueue(new Callback<StandardResponse>() {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                // All three checks must pass and data must carry request_id; anything else,
                // including data that is not a JSON object, leaves the amount form in place
                // without a message.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    JsonObject data = toJsonObject(response.body().getData());
                    if (data != null && data.has("request_id")) {
                        showUploadStep(data);
                    }
                }
            }

            // Tanpa draft aktif layar tetap di langkah input nominal.
            @Override
            public void onFailure(Call<StandardResponse> call, Throwable t) {}
        });
    }

    // --- STEP 2: BUAT DRAFT ---
    private void submitTopUp() {
        // Strips every non-digit, so grouped input such as "100.000" becomes 100000; text with no
        // digits becomes empty and the value stays 0.
        String amount = binding.etAmount.getText().toString().replaceAll("[^\\d]", "");
        long amountValue = 0;
        // A digit string too long for a long throws, the exception is swallowed, and the value
        // stays 0, so it gets the same "enter an amount" message as empty input.
        try {
            if (!amount.isEmpty()) amountValue = Long.parseLong(amount);
        } catch (NumberFormatException e) {}

        if (amountValue <= 0) {
            Toast.makeText(this, "Masukkan nominal top up.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabled during the request so one tap creates one draft; both callbacks enable it
        // again.
        binding.btnSubmitTopUp.setEnabled(false);
        apiService.createTopUpDraft(String.valueOf(amountValue)).enqueue(new Callback<StandardResponse>() {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                binding.btnSubmitTopUp.setEnabled(true);
                if (response.isSuccessful() && response.body() != null) {
                    StandardResponse res = response.body();
                    JsonObject data = toJsonObject(res.getData());
                    // A success flag without a data object is treated as a failure and shows the
                    // server's message.
                    if (res.isSuccess() && data != null) {
                        showUploadStep(data);
                    } else {
                        Toast.makeText(TopUpActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-2xx reply shows just the HTTP status code, e.g. "Gagal memproses:
                    // 500".
                    Toast.makeText(TopUpActivity.this, "Gagal memproses: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StandardResponse> call, Throwable t) {
                binding.btnSubmitTopUp.setEnabled(true);
                Toast.makeText(TopUpActivity.this, "Error koneksi: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // --- STEP 3: UPLOAD BUKTI TRANSFER ---
    private void uploadProof() {
        if (selectedImageUri == null) {
            Toast.makeText(this, "Mohon pilih foto bukti terlebih dahulu.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabled until a callback runs, so a second tap cannot send the proof twice.
        binding.btnUploadProof.setEnabled(false);

        // The photo is compressed off the main thread; the upload starts back on it.
        Uri imageUri = selectedImageUri;
        new Thread(() -> {
            File file = UploadProofDialog.getCompressedFile(this, imageUri);
            runOnUiThread(() -> {
                if (file == null) {
                    binding.btnUploadProof.setEnabled(true);
                    Toast.makeText(this, "Gagal memproses file gambar.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The draft id goes as a plain-text part next to the image; requestId holds the
                // value from the last showUploadStep call.
                RequestBody reqId = RequestBody.create(requestId != null ? requestId : "", MediaType.parse("text/plain"));
                RequestBody reqFile = RequestBody.create(file, MediaType.parse("image/jpeg"));
                // The form field is named "image" and keeps the compressed file's own name.
                MultipartBody.Part bodyImage = MultipartBody.Part.createFormData("image", file.getName(), reqFile);

                apiService.uploadTopUpProof(reqId, bodyImage).enqueue(new Callback<StandardResponse>() {
                    @Override
                    public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                        // The compressed file is deleted in both callbacks, on success and on
                        // error, once the request no longer needs it.
                        if (file.exists()) file.delete();
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            Toast.makeText(TopUpActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                            // The button is left disabled here because the screen is closing.
                            finish();
                            return;
                        }
                        binding.btnUploadProof.setEnabled(true);
                        if (response.body() != null) {
                            Toast.makeText(TopUpActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(TopUpActivity.this, "Server Error: " + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<StandardResponse> call, Throwable t) {
                        if (file.exists()) file.delete();
                        binding.btnUploadProof.setEnabled(true);
                        Toast.makeText(TopUpActivity.this, "Koneksi Gagal: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            });
        }).start();
    }

    // --- TAMPILAN ---
    private void showInputStep() {
        // Cancelling here stops a running countdown from later showing the expiry message over the
        // form.
        if (countDownTimer != null) countDownTimer.cancel();
        // Clearing the draft id and the chosen image means a draft left by cancel or expiry cannot
        // receive an upload; a new one must be fetched or created first.
        requestId = null;
        selectedImageUri = null;
        binding.imgProofPreview.setImageDrawable(null);
        binding.tvProofPlaceholder.setVisibility(View.VISIBLE);
        binding.layoutStepInput.setVisibility(View.VISIBLE);
        binding.layoutStepUpload.setVisibility(View.GONE);
    }

    private void showUploadStep(JsonObject data) {
        // Replaces any previous draft id; an image already picked is kept.
        requestId = readString(data, "request_id");

        String amountText = readString(data, "amount_formatted");
        // The server's formatted amount is preferred; the raw amount is the fallback, e.g.
        // "100000" when amount_formatted is missing.
        if (amountText == null) amountText = readString(data, "amount");
        binding.tvTagihanInfo.setText(amountText);
        binding.tvRekNumber.setText(readString(data, "account_number"));

        binding.layoutStepInput.setVisibility(View.GONE);
        binding.layoutStepUpload.setVisibility(View.VISIBLE);

        // Called last so the countdown starts with the new draft already shown.
        startTimer(readString(data, "expires_at"));
    }

    private void setProofImage(Uri uri) {
        // Only remembers the URI; the file is read and compressed later, in uploadProof.
        selectedImageUri = uri;
        binding.imgProofPreview.setImageURI(uri);
        binding.imgProofPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        binding.tvProofPlaceholder.setVisibility(View.GONE);
    }

    private void copyAccountNumber() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the number as shown on screen, which is the draft's account_number.
        ClipData clip = ClipData.newPlainText("Nomor Rekening", binding.tvRekNumber.getText().toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "Nomor rekening disalin!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Counts down to expires_at ("yyyy-MM-dd HH:mm:ss", device time zone). An expired draft can no
     * longer be paid, so the screen returns to the amount step.
     */
    private void startTimer(String expiresAt) {
        // The previous draft's timer is cancelled first so two countdowns never race to expire the
        // screen.
        if (countDownTimer != null) countDownTimer.cancel();
        // Without an expiry the draft is shown with no countdown and is never expired on this
        // screen; an unparsable value below is handled the same way.
        if (expiresAt == null) {
            binding.tvTimer.setText("");
            return;
        }

        long remaining;
        try {
            Date expiry = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(expiresAt);
            remaining = expiry.getTime() - System.currentTimeMillis();
        } catch (Exception e) {
            binding.tvTimer.setText("");
            return;
        }

        // An expiry already in the past, e.g. a resumed draft whose expires_at has passed, sends
        // the user straight back to the form.
        if (remaining <= 0) {
            onTimerExpired();
            return;
        }

        // The text is set before start() so it is correct at once; ticks every 1000 ms then
        // refresh it, e.g. 600000 ms remaining shows "00:10:00".
        binding.tvTimer.setText(formatRemaining(remaining));
        countDownTimer = new CountDownTimer(remaining, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvTimer.setText(formatRemaining(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                onTimerExpired();
            }
        }.start();
    }

    private void onTimerExpired() {
        binding.tvTimer.setText("00:00:00");
        Toast.makeText(this, "Waktu transfer habis. Silakan buat top up baru.", Toast.LENGTH_LONG).show();
        showInputStep();
    }

    // Contoh: 3725000 ms -> "01:02:05"
    private String formatRemaining(long millis) {
        // Integer division drops the sub-second part, and hours are not wrapped at 24: 90000000 ms
        // gives "25:00:00".
        long totalSeconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                totalSeconds / 3600, (totalSeconds % 3600) / 60, totalSeconds % 60);
    }

    // getData() is an untyped Object, so it is turned back into a JSON tree to read fields by name.
    private JsonObject toJsonObject(Object dataObj) {
        if (dataObj == null) return null;
        try {
            // getAsJsonObject throws when data is a JSON array or primitive, and that case is
            // returned as null, like missing data.
            return new Gson().toJsonTree(dataObj).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Gson reads every JSON number of an untyped map as a double, so a whole number is written
     * back without its ".0" (request_id 12 stays "12").
     */
    private String readString(JsonObject data, String key) {
        JsonElement value = data.get(key);
        // A missing key and an explicit JSON null both return null, which the callers treat as
        // absent.
        if (value == null || value.isJsonNull()) return null;
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
            double number = value.getAsDouble();
            // A fraction such as 12.5 fails this test and falls through to getAsString, giving
            // "12.5".
            if (number == Math.rint(number)) return String.valueOf((long) number);
        }
        return value.getAsString();
    }
}
