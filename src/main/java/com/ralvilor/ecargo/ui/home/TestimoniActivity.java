/*
 * Collects a shipment review (tracking number, star rating and text) and lists reviews fetched
 * from the server. Submission is a chain of two requests: the tracking number is first checked
 * through the shipment-detail request, and the review is posted only if that check succeeds. The
 * submit button stays disabled and a non-cancelable loading dialog stays open across both calls.
 * After a successful post, the form is reset and the list reloaded. Each fetched review is
 * flattened into one multi-line string (stars, reformatted date, masked name, quoted message)
 * shown by a minimal adapter, with a single placeholder entry when loading fails.
 */
package com.ralvilor.ecargo.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.GeneralResponse;
import com.ralvilor.ecargo.data.model.ShipmentDetailResponse;
import com.ralvilor.ecargo.data.model.TestimonialListResponse;
import com.ralvilor.ecargo.data.model.TestimonialRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TestimoniActivity extends AppCompatActivity {

    private static final String TAG = "TestimoniActivity";

    private EditText etResiOrder, etUlasan;
    private RatingBar ratingBar;
    private Button btnSubmitTestimoni;
    private RecyclerView rvTestimoniList;
    private TextView tvRatingEmoji;

    private SessionManager sessionManager;
    private ApiService apiService;

    // Dialog Loading
    private AlertDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testimoni);

        sessionManager = new SessionManager(this);
        apiService = ApiClient.getService();

        initViews();
        setupListeners();
        // If the bar starts at 0, the label for 5 stars is shown while the bar itself stays at 0.
        updateEmoji(ratingBar.getRating() > 0 ? ratingBar.getRating() : 5.0f);
        loadTestimoniList();
    }

    private void initViews() {
        etResiOrder = findViewById(R.id.etResiOrder);
        etUlasan = findViewById(R.id.etUlasan);
        ratingBar = findViewById(R.id.ratingBar);
        btnSubmitTestimoni = findViewById(R.id.btnSubmitTestimoni);
        rvTestimoniList = findViewById(R.id.rvTestimoniList);
        tvRatingEmoji = findViewById(R.id.tvRatingEmoji);

        // Only the layout manager is set here; an adapter is attached once loadTestimoniList gets
        // a reply.
        rvTestimoniList.setLayoutManager(new LinearLayoutManager(this));

        // Inisialisasi Dialog
        loadingDialog = createLoadingDialog(this, "Memverifikasi...");
    }

    // Helper Dialog
    private AlertDialog createLoadingDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_loading, null);

        TextView messageView = dialogView.findViewById(R.id.loading_message);
        if (messageView != null) messageView.setText(message);

        builder.setView(dialogView);
        // Not cancelable, so a back press or an outside tap cannot close it; only hideLoading
        // dismisses it.
        builder.setCancelable(false);
        return builder.create();
    }

    private void showLoading() { if(loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show(); }
    private void hideLoading() { if(loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss(); }

    private void setupListeners() {
        btnSubmitTestimoni.setOnClickListener(v -> attemptValidationAndSubmit());
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> updateEmoji(rating));
    }

    /**
     * Each threshold is an inclusive upper bound on the float rating. For example, 1.5 picks the
     * second label, 3.5 picks the fourth, and anything above 4 picks the last.
     */
    private void updateEmoji(float rating) {
        if (rating <= 1) tvRatingEmoji.setText("\ud83d\ude21 Buruk Sekali!");
        else if (rating <= 2) tvRatingEmoji.setText("\ud83d\ude41 Kecewa");
        else if (rating <= 3) tvRatingEmoji.setText("\ud83d\ude10 Cukup Baik");
        else if (rating <= 4) tvRatingEmoji.setText("\ud83d\ude0a Puas");
        else tvRatingEmoji.setText("\ud83e\udd29 Sangat Puas!");
    }

    private void attemptValidationAndSubmit() {
        String resi = etResiOrder.getText().toString().trim();
        // The cast drops the fraction, so 3.5 stars is sent as 3, and a half star (0.5) becomes 0
        // and is rejected below.
        int rating = (int) ratingBar.getRating();
        String ulasan = etUlasan.getText().toString().trim();
        String sessionToken = sessionManager.getUserDetails().get("token");

        // Checks run in this order: tracking number, rating, review text, session token. The first
        // one that fails stops submission with its own message.
        if (TextUtils.isEmpty(resi)) { etResiOrder.setError("Nomor Resi/Order wajib diisi."); etResiOrder.requestFocus(); return; }
        if (rating == 0) { Toast.makeText(this, "Beri bintang dulu.", Toast.LENGTH_SHORT).show(); return; }
        if (TextUtils.isEmpty(ulasan)) { etUlasan.setError("Ulasan wajib diisi."); etUlasan.requestFocus(); return; }

        if (sessionToken == null || sessionToken.isEmpty()) {
            Toast.makeText(this, "Sesi habis, silakan login ulang.", Toast.LENGTH_LONG).show();
            return;
        }

        // Disabled before the first request so a second tap cannot start another chain. Every exit
        // path of both callbacks enables it again.
        btnSubmitTestimoni.setEnabled(false);
        showLoading(); // Tampilkan loading sebelum cek resi

        // Cek validitas resi dulu sebelum kirim,
        // API Detail Shipment dipakai sebagai validator
        apiService.getShipmentDetails(resi).enqueue(new Callback<ShipmentDetailResponse>() {
            @Override
            public void onResponse(Call<ShipmentDetailResponse> call, Response<ShipmentDetailResponse> response) {
                // Jika Resi Ditemukan (Success true)
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // Lanjut Submit Testimoni
                    submitTestimoniToServer(resi, rating, ulasan);
                } else {
                    // Resi Salah / Tidak Ditemukan
                    hideLoading();
                    btnSubmitTestimoni.setEnabled(true);
                    Toast.makeText(TestimoniActivity.this, "Resi tidak ditemukan / Salah.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ShipmentDetailResponse> call, Throwable t) {
                hideLoading();
                btnSubmitTestimoni.setEnabled(true);
                Toast.makeText(TestimoniActivity.this, "Gagal koneksi: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called only from the validation callback, while the dialog is still open and the button
     * still disabled. Each of its callbacks restores both before reporting the result.
     */
    private void submitTestimoniToServer(String resi, int rating, String ulasan) {
        // Loading masih on (dari step sebelumnya)
        TestimonialRequest request = new TestimonialRequest(rating, resi, ulasan);

        apiService.submitTestimony(request).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                hideLoading();
                btnSubmitTestimoni.setEnabled(true);

                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    Toast.makeText(TestimoniActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();

                    // Reset Form & Refresh List
                    etResiOrder.setText("");
                    etUlasan.setText("");
                    // The form is reset to 5 stars with a matching label, then the list is fetched
                    // again so the new review can appear.
                    ratingBar.setRating(5.0f);
                    updateEmoji(5.0f);
                    loadTestimoniList();
                } else {
                    // A non-2xx reply usually has a null body in Retrofit, so the fixed fallback
                    // text is shown. A 2xx body with success false shows the server's own message.
                    String msg = (response.body() != null) ? response.body().getMessage() : "Gagal simpan.";
                    Toast.makeText(TestimoniActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                hideLoading();
                btnSubmitTestimoni.setEnabled(true);
                Toast.makeText(TestimoniActivity.this, "Error Jaringan.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reduces a name to the initials of its first and last words. For example, "Alpha Beta Gamma"
     * gives "A. G." and the single word "Alpha" gives "A."; null or blank input gives the
     * anonymous label.
     */
    private String maskUserName(String fullName) {
        if (fullName == null || fullName.trim().isEmpty()) return "Pengguna Anonim";
        String[] parts = fullName.trim().split("\\s+");
        if (parts.length == 0) return "Pengguna Anonim";
        StringBuilder initials = new StringBuilder();
        initials.append(parts[0].charAt(0)).append(".");
        if (parts.length > 1) initials.append(" ").append(parts[parts.length - 1].charAt(0)).append(".");
        return initials.toString();
    }

    /**
     * Parses "dd MMM yyyy" with English month names, then rewrites the date and turns every "-"
     * into ":". For example, "06 Dec 2025" becomes "06-12-2025 :00:00" and then "06:12:2025
     * :00:00". Any parse failure yields the fallback text, which ends with the same suffix.
     */
    private String formatDateDisplay(String dateString) {
        try {
            SimpleDateFormat apiFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            Date date = apiFormat.parse(dateString);
            SimpleDateFormat desiredFormat = new SimpleDateFormat("dd-MM-yyyy :00:00", Locale.US);
            return desiredFormat.format(date).replace("-", ":");
        } catch (Exception e) {
            return "Tanggal Tidak Diketahui :00:00";
        }
    }

    /**
     * Each call attaches a new adapter built from scratch instead of updating the old one, so the
     * reload after a submit replaces the whole list.
     */
    private void loadTestimoniList() {
        apiService.getTestimonialList().enqueue(new Callback<TestimonialListResponse>() {
            @Override
            public void onResponse(Call<TestimonialListResponse> call, Response<TestimonialListResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    List<TestimonialListResponse.Testimonial> rawData = response.body().getData();
                    List<String> displayTestimoni = new ArrayList<>();
                    for (TestimonialListResponse.Testimonial t : rawData) {
                        String line1 = getStarRating(t.getRating());
                        String line2 = formatDateDisplay(t.getDate());
                        String line3 = "Oleh: " + maskUserName(t.getName());
                        String line4 = t.getMessage();
                        // An entry for rating 2, for example, is two star characters, then the
                        // formatted date, then "Oleh: " with the initials, a blank line, and the
                        // message in double quotes.
                        String combinedDisplay = line1 + "\n" + line2 + "\n" + line3 + "\n\n\"" + line4 + "\"";
                        displayTestimoni.add(combinedDisplay);
                    }
                    rvTestimoniList.setAdapter(new SimpleTestimoniAdapter(displayTestimoni));
                } else {
                    // An HTTP error, a missing body or success false all fall back to the same
                    // single placeholder as a network failure.
                    rvTestimoniList.setAdapter(new SimpleTestimoniAdapter(getMockupDataOnError()));
                }
            }
            @Override
            public void onFailure(Call<TestimonialListResponse> call, Throwable t) {
                rvTestimoniList.setAdapter(new SimpleTestimoniAdapter(getMockupDataOnError()));
            }
        });
    }

    /**
     * Repeats one character rating times; a rating of 0 or below gives an empty string.
     */
    private String getStarRating(int rating) {
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < rating; i++) stars.append("\u2b50");
        return stars.toString();
    }

    private List<String> getMockupDataOnError() {
        List<String> displayTestimoni = new ArrayList<>();
        displayTestimoni.add("\u2b50\n06:12:2025 :00:00\nOleh: A. N.\n\n\"Gagal koneksi. Data mockup ditampilkan.\"");
        return displayTestimoni;
    }

    /**
     * Keeps the given list as its data and never changes it, so each new data set needs a new
     * adapter.
     */
    private static class SimpleTestimoniAdapter extends RecyclerView.Adapter<SimpleTestimoniAdapter.ViewHolder> {
        private final List<String> mData;
        public SimpleTestimoniAdapter(List<String> data) { mData = data; }
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are plain TextViews built in code, with no item layout.
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setPadding(20, 20, 20, 20);
            textView.setTextSize(14);
            textView.setTextColor(Color.DKGRAY);
            return new ViewHolder(textView);
        }
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String displayString = mData.get(position);
            holder.textView.setText(displayString);
        }
        @Override
        public int getItemCount() { return mData.size(); }
        public static class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            /**
             * The cast holds because onCreateViewHolder always passes a TextView.
             */
            public ViewHolder(@NonNull View itemView) { super(itemView); textView = (TextView) itemView; }
        }
    }
}
