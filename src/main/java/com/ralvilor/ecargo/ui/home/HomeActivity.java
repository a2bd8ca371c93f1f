/*
 * Serves as the client's home screen: onCreate wires the menu tiles to their screens and loads
 * exchange rates once, while onResume refreshes the notification badge each time the screen
 * returns. Quick tracking looks up the typed number, keeps the result in trackedData and lists its
 * history through HomeTimelineAdapter, whose action buttons call back into onActionClick. A
 * numeric action opens an UploadProofDialog; the dialog asks for an image through onChooseImage,
 * the picker result goes back to that same dialog, and onUploadSuccess re-runs the lookup to
 * refresh the timeline.
 */
package com.ralvilor.ecargo.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.assistant.AssistantActivity;
import com.ralvilor.ecargo.data.model.HomeDataResponse;
import com.ralvilor.ecargo.data.model.ShipmentDetailResponse;
import com.ralvilor.ecargo.databinding.ActivityHomeBinding;
import com.ralvilor.ecargo.ui.adapter.HomeTimelineAdapter;
import com.ralvilor.ecargo.ui.dialog.UploadProofDialog;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Client hub: menus, quick tracking with its timeline, exchange rates and the notification panel.
 */
public class HomeActivity extends AppCompatActivity implements HomeTimelineAdapter.OnActionClickListener, UploadProofDialog.DialogListener {

    private ActivityHomeBinding binding;
    private ApiService apiService;
    private HomeTimelineAdapter timelineAdapter;
    /**
     * Set by each successful lookup and read by onActionClick; closing the card or a failed lookup
     * hides the card but leaves this value in place.
     */
    private ShipmentDetailResponse.ShipmentData trackedData;
    private ActivityResultLauncher<String> imagePickerLauncher;
    /**
     * The dialog opened last; the picker callback sends the chosen image to it, and a new one
     * replaces it on each numeric action.
     */
    private UploadProofDialog uploadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        apiService = ApiClient.getService();

        // The adapter starts empty and gets rows through setData in showTracking.
        timelineAdapter = new HomeTimelineAdapter(this, new ArrayList<>());
        binding.rvHomeTimeline.setLayoutManager(new LinearLayoutManager(this));
        binding.rvHomeTimeline.setAdapter(timelineAdapter);
        timelineAdapter.setOnActionClickListener(this);

        imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            // A cancelled pick gives null and is ignored, as is a result that arrives before any
            // dialog was opened.
            if (uri != null && uploadDialog != null) {
                uploadDialog.setImage(uri);
            }
        });

        binding.menuCekTarif.setOnClickListener(v -> open(CekTarifActivity.class));
        binding.menuCekPajak.setOnClickListener(v -> open(CekPajakActivity.class));
        binding.menuOrder.setOnClickListener(v -> open(OrderActivity.class));
        binding.menuPickup.setOnClickListener(v -> open(PickupLandingActivity.class));
        binding.menuPelayanan.setOnClickListener(v -> open(SailingActivity.class));
        binding.menuTestimoni.setOnClickListener(v -> open(TestimoniActivity.class));
        binding.menuAduan.setOnClickListener(v -> open(AduanHistoryActivity.class));
        binding.menuProfile.setOnClickListener(v -> open(AccountActivity.class));
        binding.cardAiAssistant.setOnClickListener(v -> open(AssistantActivity.class));
        binding.fabAiAssistant.setOnClickListener(v -> open(AssistantActivity.class));

        binding.btnHomeTrack.setOnClickListener(v -> trackShipment());
        binding.btnCloseTracking.setOnClickListener(v -> binding.cardTrackingResult.setVisibility(View.GONE));

        // Panel notifikasi: tampil di atas halaman, tutup saat area gelap disentuh
        binding.notificationContainer.setOnClickListener(v -> showNotifications());
        // Touching the dimmed overlay hides it; the fragment inside stays attached for the next
        // opening.
        binding.notificationOverlayContainer.setOnClickListener(v -> binding.notificationOverlayContainer.setVisibility(View.GONE));

        // Exchange rates are loaded once per creation, unlike the badge, which reloads in
        // onResume.
        loadHomeData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the badge is refreshed after coming back from
        // other screens.
        loadNotificationStatus();
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    private void trackShipment() {
        String kode = binding.etHomeResi.getText().toString().trim();
        if (TextUtils.isEmpty(kode)) {
            Toast.makeText(this, "Masukkan Nomor Resi / Order!", Toast.LENGTH_SHORT).show();
            return;
        }

        // A connection failure leaves any earlier result card as it was; only an unsuccessful
        // reply hides it.
        apiService.getShipmentDetails(kode).enqueue(new Callback<ShipmentDetailResponse>() {
            @Override
            public void onResponse(Call<ShipmentDetailResponse> call, Response<ShipmentDetailResponse> response) {
                if (response.isSuccessful() && response.body() != null
                        && response.body().isSuccess() && response.body().getData() != null) {
                    showTracking(response.body().getData());
                } else {
                    binding.cardTrackingResult.setVisibility(View.GONE);
                    Toast.makeText(HomeActivity.this, "Resi tidak ditemukan.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ShipmentDetailResponse> call, Throwable t) {
                Toast.makeText(HomeActivity.this, "Gagal koneksi: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showTracking(ShipmentDetailResponse.ShipmentData data) {
        trackedData = data;
        // The tracking number is shown when present, else the order number; onActionClick later
        // passes this same text on.
        binding.tvResiResult.setText(data.getTrackingNumber() != null ? data.getTrackingNumber() : data.getOrderNumber());
        String origin = data.getOriginCountry() != null ? data.getOriginCountry() : "-";
        // A missing origin shows "-" and a missing destination defaults to "INDONESIA", e.g. a
        // null origin gives "- => INDONESIA".
        String destination = data.getDestinationCountry() != null ? data.getDestinationCountry() : "INDONESIA";
        binding.tvRouteResult.setText(origin + " => " + destination);
        // A null history clears the list instead of leaving the previous result's rows.
        timelineAdapter.setData(data.getTrackingHistory() != null ? data.getTrackingHistory() : new ArrayList<>());
        binding.cardTrackingResult.setVisibility(View.VISIBLE);
    }

    /**
     * The timeline's action button, with the same codes as in OrderDetailActivity.
     */
    @Override
    public void onActionClick(String actionType) {
        // Actions need the order id from the last lookup; without it nothing opens.
        if (trackedData == null || trackedData.getOrderId() == null) {
            Toast.makeText(this, "ID Order belum dimuat.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The PICKUP action, matched in any letter case, opens the pickup screen with the order id
        // and the number shown on the card.
        if ("PICKUP".equalsIgnoreCase(actionType)) {
            Intent intent = new Intent(this, PickupActivity.class);
            intent.putExtra("ORDER_ID", trackedData.getOrderId());
            intent.putExtra("TRACKING_NUMBER", binding.tvResiResult.getText().toString());
            startActivity(intent);
        } else {
            try {
                // Any other action must be an integer code, passed on to the dialog, e.g. "2"
                // gives code 2; a non-numeric string only prints a stack trace and opens nothing.
                int actionCode = Integer.parseInt(actionType);
                uploadDialog = new UploadProofDialog(this, this);
                uploadDialog.show(trackedData.getOrderId(), binding.tvResiResult.getText().toString(), actionCode);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onChooseImage() {
        imagePickerLauncher.launch("image/*");
    }

    @Override
    public void onUploadSuccess() {
        Toast.makeText(this, "Upload Berhasil!", Toast.LENGTH_SHORT).show();
        // Looks up the field's current text again so the card refreshes; if the field was edited
        // in the meantime, the new text is tracked.
        trackShipment();
    }

    private void loadHomeData() {
        apiService.getHomeData().enqueue(new Callback<HomeDataResponse>() {
            @Override
            public void onResponse(Call<HomeDataResponse> call, Response<HomeDataResponse> response) {
                // Rates are shown only when the kurs map is present; a currency key missing from
                // the map passes null to its TextView.
                if (response.isSuccessful() && response.body() != null && response.body().getKurs() != null) {
                    Map<String, String> kurs = response.body().getKurs();
                    binding.tvKursUSD.setText(kurs.get("USD"));
                    binding.tvKursMYR.setText(kurs.get("MYR"));
                    binding.tvKursHKD.setText(kurs.get("HKD"));
                    binding.tvKursKRW.setText(kurs.get("KRW"));
                    binding.tvKursUpdate.setText("Update: " + response.body().getUpdateTime());
                }
            }

            @Override
            public void onFailure(Call<HomeDataResponse> call, Throwable t) {
                // Only a network failure shows this label; a reply without rates leaves the views
                // unchanged.
                binding.tvKursUpdate.setText("Kurs belum tersedia");
            }
        });
    }

    private void loadNotificationStatus() {
        apiService.getNotificationStatus().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // The badge shows only for a 2xx reply whose unread_count is above zero; a missing
                // field counts as nothing unread.
                boolean unread = response.isSuccessful() && body != null
                        && body.has("unread_count") && body.get("unread_count").getAsInt() > 0;
                binding.viewNotificationBadge.setVisibility(unread ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                binding.viewNotificationBadge.setVisibility(View.GONE);
            }
        });
    }

    private void showNotifications() {
        binding.notificationOverlayContainer.setVisibility(View.VISIBLE);
        // The badge is hidden on opening without asking the server; the next onResume reloads it.
        binding.viewNotificationBadge.setVisibility(View.GONE);
        // The fragment is added only once; later openings reuse it and just show the overlay.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container_notification) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container_notification, NotificationBottomSheetFragment.newInstance())
                    .commit();
        }
    }
}
