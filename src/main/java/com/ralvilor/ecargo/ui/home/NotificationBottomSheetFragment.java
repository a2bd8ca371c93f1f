/*
 * Shows a list of announcements fetched from the API, with a progress bar and one text view for
 * the empty and error states. onCreate builds the session manager and API client when a context is
 * available; onViewCreated finds the views, attaches an adapter bound to notificationList and
 * starts the request. The callback chooses between the list and a message and returns early once
 * the fragment is no longer added.
 */
package com.ralvilor.ecargo.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.AnnouncementModel;
import com.ralvilor.ecargo.data.model.AnnouncementResponse;
import com.ralvilor.ecargo.ui.adapter.AnnouncementAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationBottomSheetFragment extends Fragment {

    private RecyclerView rvNotifications;
    private ProgressBar progressBar;
    private TextView tvEmptyState;

    private AnnouncementAdapter adapter;
    /**
     * Handed to the adapter at creation; in the code shown, loaded data reaches the adapter
     * through setData rather than through changes to this list.
     */
    private List<AnnouncementModel> notificationList = new ArrayList<>();

    private SessionManager sessionManager;
    private ApiService apiService;

    /**
     * Takes no arguments, so every instance starts the same and loads its data itself.
     */
    public static NotificationBottomSheetFragment newInstance() {
        return new NotificationBottomSheetFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Without a context both fields stay null, and loadNotifications then shows an
        // initialization error instead of sending a request.
        if (context != null) {
            sessionManager = new SessionManager(context);
            apiService = ApiClient.getService();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvNotifications = view.findViewById(R.id.rvNotifications);
        progressBar = view.findViewById(R.id.progressBar);
        tvEmptyState = view.findViewById(R.id.tvEmptyState);

        setupRecyclerView();
        loadNotifications();
    }

    private void setupRecyclerView() {
        Context context = getContext();
        // With no context it returns before setting a layout manager or an adapter.
        if (context == null) return;
        rvNotifications.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AnnouncementAdapter(context, notificationList);
        rvNotifications.setAdapter(adapter);
    }

    private void loadNotifications() {
        // Only the progress bar stays visible while loading; the callbacks decide which of the
        // list or the message appears afterwards.
        progressBar.setVisibility(View.VISIBLE);
        tvEmptyState.setVisibility(View.GONE);
        rvNotifications.setVisibility(View.GONE);

        // Both must have been set in onCreate; otherwise the progress bar is replaced by the error
        // text and no request is made.
        if (sessionManager == null || apiService == null) {
            if (getContext() != null) {
                Toast.makeText(getContext(), "Error: Sistem tidak terinisialisasi.", Toast.LENGTH_SHORT).show();
            }
            progressBar.setVisibility(View.GONE);
            tvEmptyState.setVisibility(View.VISIBLE);
            tvEmptyState.setText("Error Inisialisasi.");
            return;
        }

        apiService.getAnnouncements().enqueue(new Callback<AnnouncementResponse>() {
            @Override
            public void onResponse(Call<AnnouncementResponse> call, Response<AnnouncementResponse> response) {

                // Cek apakah fragment masih terpasang
                if (!isAdded()) return;

                // The response can arrive after the fragment has been removed; the check before
                // this step keeps it from touching views of a screen that is no longer shown.
                progressBar.setVisibility(View.GONE);

                if (response.isSuccessful() && response.body() != null) {
                    AnnouncementResponse body = response.body();
                    // Four outcomes: non-empty data shows the list; empty data shows a "none"
                    // message with the list still hidden; isSuccess false or null data shows a
                    // different message; an HTTP error shows the status code, e.g. a 404 reads
                    // "Gagal memuat. Kode: 404".
                    if (body.isSuccess() && body.getData() != null) {
                        List<AnnouncementModel> data = body.getData();
                        if (!data.isEmpty()) {
                            adapter.setData(data);
                            rvNotifications.setVisibility(View.VISIBLE);
                            tvEmptyState.setVisibility(View.GONE);
                        } else {
                            tvEmptyState.setText("Tidak ada pengumuman saat ini.");
                            tvEmptyState.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvEmptyState.setText("Belum ada info terbaru.");
                        tvEmptyState.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvEmptyState.setText("Gagal memuat. Kode: " + response.code());
                    tvEmptyState.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<AnnouncementResponse> call, Throwable t) {
                // Cek apakah fragment masih terpasang
                if (!isAdded()) return;

                // On a network failure the list stays hidden from loadNotifications and only the
                // connection message is shown.
                progressBar.setVisibility(View.GONE);
                tvEmptyState.setText("Koneksi gagal. Coba lagi nanti.");
                tvEmptyState.setVisibility(View.VISIBLE);
            }
        });
    }
}
