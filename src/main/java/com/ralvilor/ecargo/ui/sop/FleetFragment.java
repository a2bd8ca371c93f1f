/*
 * One tab page of the fleet monitor, which fetches orders and shows the ones that match its fleet
 * type and tab. The fleet type and tab status come from the argument bundle set by newInstance.
 * onViewCreated builds the list, then loadData, which also runs on each swipe refresh, sends an
 * asynchronous Retrofit call. A successful response goes to filterAndDisplay, which keeps items by
 * fleet category and by status keywords for the tab; any other outcome goes to showEmpty with a
 * message. binding is cleared in onDestroyView, and every step after the call checks it, so a
 * response that arrives after the view is gone is dropped.
 */
package com.ralvilor.ecargo.ui.sop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.AdminDashboardResponse;
import com.ralvilor.ecargo.data.model.CargoItem;
import com.ralvilor.ecargo.databinding.FragmentFleetListBinding;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FleetFragment extends Fragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_FLEET_TYPE = "fleet_type";
    private static final String ARG_TAB_STATUS = "tab_status";

    private FragmentFleetListBinding binding;
    private FleetAdapter adapter;
    private ApiService apiService;

    private String fleetType; // "sprinter" atau "driver"
    private String tabStatus; // "ASSIGNED", "ACTIVE", "COMPLETED"

    /**
     * Storing the values as arguments lets the fragment read them again in onCreate after the
     * system recreates it.
     */
    public static FleetFragment newInstance(String fleetType, String status) {
        FleetFragment fragment = new FleetFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FLEET_TYPE, fleetType);
        args.putString(ARG_TAB_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fleetType = getArguments().getString(ARG_FLEET_TYPE);
            tabStatus = getArguments().getString(ARG_TAB_STATUS);
        }
        apiService = ApiClient.getService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFleetListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before loadData, because filterAndDisplay hands its results to
        // it.
        setupRecyclerView();

        // Swipe Refresh
        binding.swipeRefreshFleet.setOnRefreshListener(this::loadData);

        // Load data pertama kali
        loadData();
    }

    private void setupRecyclerView() {
        binding.rvFleetList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FleetAdapter(getContext(), new java.util.ArrayList<>());
        binding.rvFleetList.setAdapter(adapter);
    }

    private void loadData() {
        // Swipe refreshes can arrive when there is no view, so the method returns early without
        // binding.
        if (binding == null) return;
        binding.swipeRefreshFleet.setRefreshing(true);

        Call<AdminDashboardResponse> call;

        // Panggil endpoint monitor khusus (getFleetMonitor) untuk sprinter/driver
        if (fleetType != null && ("SPRINTER".equalsIgnoreCase(fleetType) || "DRIVER".equalsIgnoreCase(fleetType))) {
            call = apiService.getFleetMonitor(fleetType.toLowerCase(), null, "admin");
        } else {
            // Fallback jika fleetType kosong atau tidak dikenal
            call = apiService.getAllOrders(null, "monitoring", "admin", null);
        }

        call.enqueue(new Callback<AdminDashboardResponse>() {
            @Override
            public void onResponse(@NonNull Call<AdminDashboardResponse> call, @NonNull Response<AdminDashboardResponse> response) {
                // The callback may run after onDestroyView has nulled binding, so it returns
                // without touching views.
                if (binding == null) return;
                binding.swipeRefreshFleet.setRefreshing(false);

                // A non-2xx response or an empty body shows response.message(), the HTTP reason
                // text.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getList() != null) {
                        // Filter di client sesuai tipe armada dan tab
                        filterAndDisplay(response.body().getList());
                    } else {
                        showEmpty("Data kosong dari server.");
                    }
                } else {
                    showEmpty("Gagal memuat data: " + response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<AdminDashboardResponse> call, @NonNull Throwable t) {
                if (binding == null) return;
                binding.swipeRefreshFleet.setRefreshing(false);
                showEmpty("Error Koneksi: " + t.getMessage());
            }
        });
    }

    private void filterAndDisplay(List<CargoItem> allData) {
        if (binding == null) return;

        List<CargoItem> filteredList = new ArrayList<>();

        if (allData != null) {
            // Example: category "Sprinter" on a "SPRINTER" page, with status "Proses Penjemputan"
            // and tab ACTIVE, is kept.
            for (CargoItem item : allData) {
                // FILTER 1: Fleet Type Check
                String itemFleet = item.getFleetCategory();

                // Perbandingan tanpa membedakan huruf besar/kecil (SPRINTER == sprinter)
                if (itemFleet != null && itemFleet.equalsIgnoreCase(this.fleetType)) {

                    // FILTER 2: TAB STATUS (Logic Sederhana)
                    // Disini mapping status API ke Kategori Tab
                    String status = item.getStatus();
                    // Items without a status cannot match any tab and are skipped.
                    if (status == null) continue;
                    status = status.toLowerCase();

                    boolean isValid = false;

                    // Only "ASSIGNED", "ACTIVE" and "COMPLETED" have cases; any other tab value
                    // leaves isValid false, so no item is kept.
                    switch (tabStatus) {
                        case "ASSIGNED":
                            // Status: Baru ditugaskan, belum jemput barang
                            if (fleetType.equalsIgnoreCase("SPRINTER")) {
                                // A substring match, so "Sprinter Ditugaskan Ulang" also counts as
                                // assigned.
                                isValid = status.contains("sprinter ditugaskan");
                            } else if (fleetType.equalsIgnoreCase("DRIVER")) {
                                isValid = status.contains("driver ditugaskan");
                            }
                            break;

                        case "ACTIVE":
                            // Status: Sedang proses jemput/bayar/on the way
                            if (fleetType.equalsIgnoreCase("SPRINTER")) {
                                // Status 'Deposit Masuk' termasuk kategori Aktif
                                isValid = status.contains("proses penjemputan")
                                        || status.contains("menunggu pembayaran")
                                        || status.contains("deposit masuk")
                                        || status.contains("menunggu verifikasi");
                            } else if (fleetType.equalsIgnoreCase("DRIVER")) {
                                // Driver and sprinter pages use different keyword sets for the
                                // active tab.
                                isValid = status.contains("sedang diantar")
                                        || status.contains("distribusi akhir")
                                        || status.contains("dikirim")
                                        || status.contains("pesanan diterima")
                                        || status.contains("pesanan dikonfirmasi");
                            }
                            break;

                        // Completed keywords are the same for both fleet types, and cancelled
                        // orders ("batal", "cancel") are grouped here as well.
                        case "COMPLETED":
                            // Status: Selesai antar atau Batal
                            isValid = status.contains("selesai")
                                    || status.contains("delivered")
                                    || status.contains("batal")   // Supaya pesanan batal muncul di sini
                                    || status.contains("cancel");
                            break;
                    }

                    if (isValid) {
                        filteredList.add(item);
                    }
                }
            }
        }

        // The adapter is updated even when the result is empty, which clears rows left from the
        // previous load.
        if (adapter != null) {
            adapter.setList(filteredList);
        }

        if (filteredList.isEmpty()) {
            // For the ACTIVE tab this reads "Tidak ada tugas Aktif".
            showEmpty("Tidak ada tugas " + translateStatus(tabStatus));
        } else {
            binding.rvFleetList.setVisibility(View.VISIBLE);
            binding.layoutEmptyState.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the list and shows the empty-state layout with the given message; used for both errors
     * and no results.
     */
    private void showEmpty(String msg) {
        if (binding == null) return;
        binding.rvFleetList.setVisibility(View.GONE);
        binding.layoutEmptyState.setVisibility(View.VISIBLE);
        binding.tvEmptyMessage.setText(msg);
    }

    private String translateStatus(String code) {
        if ("ASSIGNED".equals(code)) return "Baru";
        if ("ACTIVE".equals(code)) return "Aktif";
        if ("COMPLETED".equals(code)) return "Selesai";
        // An unknown code gives an empty label, so the message ends with a trailing space.
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references; the null checks in loadData, the callback,
        // filterAndDisplay and showEmpty depend on this.
        binding = null;
    }
}
