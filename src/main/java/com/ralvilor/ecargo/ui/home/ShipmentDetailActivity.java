/*
 * Shows one shipment, looked up by the tracking number passed in the launching Intent. onCreate
 * reads that extra, binds the views, sets the toolbar title to the number and installs an empty
 * timeline adapter. It then starts one asynchronous detail request. On a successful reply,
 * updateUI fills the route header, the tracking timeline, the container number and the package
 * category. On any failure or unsuccessful reply, only the empty-history text is shown, with a
 * message.
 */
package com.ralvilor.ecargo.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.ShipmentDetailResponse;
import com.ralvilor.ecargo.ui.adapter.TimelineAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShipmentDetailActivity extends AppCompatActivity {

    // UI Components
    private TextView tvEmptyHistory, tvOriginDestination, tvContainerInfo, tvPackageInfo, tvActionNote;
    private View layoutHeader, layoutPackage, layoutAction;
    private RecyclerView rvTimeline;

    private TimelineAdapter adapter;
    private SessionManager sessionManager;
    private ApiService apiService;
    private String token;
    /**
     * Read once from the "TRACKING_NUMBER" extra. It serves as both the toolbar title and the key
     * sent to the detail request; when it is null, no request is made.
     */
    private String trackingNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipment_detail);

        sessionManager = new SessionManager(this);
        apiService = ApiClient.getService();

        HashMap<String, String> userDetails = sessionManager.getUserDetails();
        token = "Bearer " + userDetails.get("token");

        trackingNumber = getIntent().getStringExtra("TRACKING_NUMBER");

        // initViews must run before setupRecyclerView, which needs rvTimeline, and before any
        // response can reach updateUI. setupToolbar runs after the extra is read, so the title is
        // the tracking number.
        initViews();
        setupToolbar();
        setupRecyclerView();

        // Without the extra, the screen keeps whatever the layout shows, with no request and no
        // error text.
        if (trackingNumber != null) {
            fetchShipmentDetails(trackingNumber);
        }
    }

    private void initViews() {
        tvOriginDestination = findViewById(R.id.tvOriginDestination);
        tvContainerInfo = findViewById(R.id.tvContainerInfo);
        tvPackageInfo = findViewById(R.id.tvPackageInfo);
        tvActionNote = findViewById(R.id.tvActionNote);
        tvEmptyHistory = findViewById(R.id.tvEmptyHistory);

        layoutHeader = findViewById(R.id.layoutHeader);
        layoutPackage = findViewById(R.id.layoutPackage);
        layoutAction = findViewById(R.id.layoutAction);

        rvTimeline = findViewById(R.id.rvTrackingHistory);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(trackingNumber);
            }
            toolbar.setNavigationOnClickListener(v -> finish());
        }
    }

    private void setupRecyclerView() {
        if (rvTimeline != null) {
            rvTimeline.setLayoutManager(new LinearLayoutManager(this));
            // Starts with an empty list so the timeline has an adapter before data arrives;
            // updateUI later hands the history to it through setData.
            adapter = new TimelineAdapter(this, new ArrayList<>());
            rvTimeline.setAdapter(adapter);
        }
    }

    private void fetchShipmentDetails(String kode) {
        apiService.getShipmentDetails(kode).enqueue(new Callback<ShipmentDetailResponse>() {
            @Override
            public void onResponse(Call<ShipmentDetailResponse> call, Response<ShipmentDetailResponse> response) {
                // The body's own success flag must also be true, so an HTTP 2xx reply with success
                // false is treated like a missing shipment.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    updateUI(response.body().getData());
                } else {
                    if (tvEmptyHistory != null) {
                        tvEmptyHistory.setText("Data tidak ditemukan");
                        tvEmptyHistory.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShipmentDetailResponse> call, Throwable t) {
                if (tvEmptyHistory != null) {
                    tvEmptyHistory.setText("Gagal koneksi");
                    tvEmptyHistory.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Each section is written only when both its view and its data exist, so absent parts keep the
     * layout's default text and visibility.
     */
    private void updateUI(ShipmentDetailResponse.ShipmentData data) {
        // 1. HEADER
        if (layoutHeader != null) layoutHeader.setVisibility(View.VISIBLE);

        // Format Route: Origin (Country) => Destination (City)
        String origin = data.getOriginCountry() != null ? data.getOriginCountry() : "-";
        // The route joins the origin country and the consignee city. For example, origin "Japan"
        // and city "Osaka" give "Japan => Osaka"; a missing origin or a missing address becomes
        // "-".
        String dest = data.getConsigneeAddress() != null ? data.getConsigneeAddress().getCity() : "-";
        String route = origin + " => " + dest;

        if (tvOriginDestination != null) tvOriginDestination.setText(route);

        // Timeline
        if (data.getTrackingHistory() != null && !data.getTrackingHistory().isEmpty()) {
            adapter.setData(data.getTrackingHistory());
            if (rvTimeline != null) rvTimeline.setVisibility(View.VISIBLE);
        }

        // 2. MIDDLE
        // Update Text Info Saja
        if (tvContainerInfo != null && data.getContainerInfo() != null) {
            tvContainerInfo.setText(data.getContainerInfo().getContainerNumber());
        }

        // Update Kategori Paket
        if (tvPackageInfo != null && data.getPackageDetails() != null) {
            tvPackageInfo.setText(data.getPackageDetails().getCategory());
        }
    }
}
