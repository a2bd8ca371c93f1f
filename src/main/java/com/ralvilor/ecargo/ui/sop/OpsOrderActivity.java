/*
 * Shows an operations list whose page type, read from the launching intent, decides both which
 * endpoint fills the list and which admin action each row button sends. onCreate resolves the
 * extras, builds the views and adapter, then calls fetchData, which refills the shared dataList
 * rendered by OpsAdapter. Swipe refresh, search and every successful admin action call fetchData
 * again with currentSearchQuery, so the filter is kept. Row callbacks from the adapter map the
 * page type and item status to an action string for performAdminAction. On pickup pages the
 * primary button first loads the sprinter list and shows a picker dialog before the assignment is
 * sent.
 */
package com.ralvilor.ecargo.ui.sop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.AdminDashboardResponse;
import com.ralvilor.ecargo.data.model.CargoItem;
import com.ralvilor.ecargo.data.model.GeneralResponse;
import com.ralvilor.ecargo.utils.PopupImageDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the adapter's action listener, so all row buttons and taps arrive in the
 * callback methods below.
 */
public class OpsOrderActivity extends AppCompatActivity implements OpsAdapter.OnActionClickListener {

    private static final String TAG = "OpsOrderActivity";

    /**
     * Key under which callers pass the page type; its value selects the endpoint in fetchData and
     * the action mapping in the click handlers.
     */
    public static final String EXTRA_TYPE = "extra_ops_type";
    public static final String EXTRA_TITLE = "extra_ops_title";

    private Toolbar toolbar;
    private RecyclerView rvOpsList;
    private SwipeRefreshLayout swipeRefresh;
    private ProgressBar progressBar;
    private TextView tvEmptyState;

    private OpsAdapter adapter;
    /**
     * fetchData clears and refills this same instance in place rather than assigning a new list,
     * and it is the list handed to OpsAdapter at construction.
     */
    private List<CargoItem> dataList = new ArrayList<>();

    private ApiService apiService;
    private SessionManager sessionManager;

    // Default type 'order' jika tidak ada intent
    private String pageType = "order";
    /**
     * Last submitted search text; swipe refresh and the reload after an admin action reuse it so
     * the visible filter survives a refresh.
     */
    private String currentSearchQuery = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ops_list);

        sessionManager = new SessionManager(this);
        apiService = ApiClient.getService();

        // 1. HANDLE INTENT SECARA AMAN
        if (getIntent().hasExtra(EXTRA_TYPE)) {
            // An extra can be present yet null, so pageType is only overwritten by a non-null
            // value and otherwise keeps "order".
            String receivedType = getIntent().getStringExtra(EXTRA_TYPE);
            if (receivedType != null) {
                pageType = receivedType;
            }
        }

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title == null) title = "Daftar Operasional";

        // initViews must run first because the toolbar and list views are looked up there.
        // setupRecyclerView comes after pageType is resolved, since the adapter receives it once
        // at construction. fetchData runs last because it touches swipeRefresh and tvEmptyState.
        initViews();
        setupToolbar(title);
        setupRecyclerView();

        fetchData("");
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        rvOpsList = findViewById(R.id.rvOpsList);
        swipeRefresh = findViewById(R.id.swipeRefreshOps);
        progressBar = findViewById(R.id.progressBar);
        tvEmptyState = findViewById(R.id.tvEmptyState);

        swipeRefresh.setOnRefreshListener(() -> fetchData(currentSearchQuery));
    }

    private void setupToolbar(String title) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupRecyclerView() {
        rvOpsList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OpsAdapter(this, dataList, pageType, this);
        rvOpsList.setAdapter(adapter);
    }

    // =========================================================================
    // SEARCH MENU
    // =========================================================================
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ops_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        if (searchItem != null) {
            // The cast requires the menu item to declare the androidx SearchView as its action
            // view.
            SearchView searchView = (SearchView) searchItem.getActionView();
            searchView.setQueryHint("Cari Nama / Resi...");

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    currentSearchQuery = query;
                    fetchData(query);
                    // Returning false lets the SearchView also perform its default submit
                    // handling.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Typing never searches by itself; only clearing the box reloads. For example,
                    // typing "abc" does nothing until submit, and deleting it back to "" reloads
                    // the unfiltered list.
                    if (newText.isEmpty()) {
                        currentSearchQuery = "";
                        fetchData("");
                    }
                    return false;
                }
            });
        }
        return true;
    }

    // =========================================================================
    // FETCH DATA
    // =========================================================================
    private void fetchData(String search) {
        // The swipe indicator serves as the loading spinner for every fetch, and the separate
        // progress bar is hidden so the two never show together.
        swipeRefresh.setRefreshing(true);
        tvEmptyState.setVisibility(View.GONE);
        if (progressBar.getVisibility() == View.VISIBLE) progressBar.setVisibility(View.GONE);

        // monitoring and arsip go through getAllOrders with pageType as the type and the last two
        // arguments null; every other type, including an unknown one, goes through getOpsList.
        Call<AdminDashboardResponse> call;

        // --- MONITORING & ARSIP ---
        // Kedua menu ini menggunakan getAllOrders.
        if ("monitoring".equals(pageType) || "arsip".equals(pageType)) {
            // Mengirim parameter 'type' sesuai pageType
            call = apiService.getAllOrders(search, pageType, null, null);
        }
        // --- MENU LAINNYA ---
        // order, pickup, payment, dan complaint memakai getOpsList.
        else {
            call = apiService.getOpsList(pageType, search);
        }

        call.enqueue(new Callback<AdminDashboardResponse>() {
            @Override
            public void onResponse(Call<AdminDashboardResponse> call, Response<AdminDashboardResponse> response) {
                swipeRefresh.setRefreshing(false);

                if (response.isSuccessful() && response.body() != null) {
                    AdminDashboardResponse resBody = response.body();

                    if (resBody.isSuccess()) {
                        // The list is cleared only when the server reports success; on an HTTP
                        // error, a false success flag or a network failure the previous rows stay
                        // on screen.
                        dataList.clear();

                        // A null list and an empty list are treated the same and switch to the
                        // empty-state text.
                        if (resBody.getList() != null && !resBody.getList().isEmpty()) {

                            dataList.addAll(resBody.getList());
                            // The adapter must be told about the refill, because dataList was
                            // changed behind its back.
                            adapter.notifyDataSetChanged();
                            rvOpsList.setVisibility(View.VISIBLE);
                            tvEmptyState.setVisibility(View.GONE);

                        } else {
                            // Empty State
                            rvOpsList.setVisibility(View.GONE);
                            tvEmptyState.setVisibility(View.VISIBLE);

                            // The search argument captured for this request picks the message. For
                            // example, searching "AB12" with no hits shows "Tidak ditemukan hasil
                            // untuk: AB12".
                            if (!search.isEmpty()) {
                                tvEmptyState.setText("Tidak ditemukan hasil untuk: " + search);
                            } else {
                                tvEmptyState.setText("Belum ada data.");
                            }
                        }
                    } else {
                        Toast.makeText(OpsOrderActivity.this, resBody.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The HTTP status is appended, so a server error shows, for example, "Gagal
                    // memuat data (500)".
                    Toast.makeText(OpsOrderActivity.this, "Gagal memuat data (" + response.code() + ")", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AdminDashboardResponse> call, Throwable t) {
                swipeRefresh.setRefreshing(false);
                Toast.makeText(OpsOrderActivity.this, "Koneksi Error. Cek internet anda.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // =========================================================================
    // INTERFACE METHODS
    // =========================================================================
    @Override
    public void onPrimaryActionClick(CargoItem item) {
        // The page type is checked first and the item status second; a branch that opens a screen
        // or dialog returns before any action string is used.
        String status = item.getStatus();
        String action = "";

        // --- LOGIKA ARSIP & RELEASE ---
        if ("monitoring".equals(pageType)) {
            Toast.makeText(this, "Menyematkan...", Toast.LENGTH_SHORT).show();
            performAdminAction(String.valueOf(item.getId()), "archive_order", null);
            return;
        }
        else if ("arsip".equals(pageType)) {
            Toast.makeText(this, "Melepas sematan...", Toast.LENGTH_SHORT).show();
            performAdminAction(String.valueOf(item.getId()), "unarchive_order", null);
            return;
        }

        // --- LOGIKA AKSI LAINNYA ---
        else if ("complaint".equals(pageType) || "complaint".equals(item.getDataType())) {
            openChatRoom(item);
            return;
        }
        else if ("pickup".equals(pageType)) {
            showAssignSprinterDialog(item);
            return;
        }
        else if ("order".equals(pageType)) {
            // Status matching ignores case, so "new order" maps to confirm_order and "pesanan
            // diterima" to confirm_deposit. Any other status on the order page leaves action
            // empty, and nothing is sent.
            if ("New Order".equalsIgnoreCase(status) || "Menunggu Verifikasi Deposit".equalsIgnoreCase(status)) {
                action = "confirm_order";
            } else if ("Pesanan Diterima".equalsIgnoreCase(status)) {
                action = "confirm_deposit";
            }
        } else if ("payment".equals(pageType)) {
            action = "accept_payment";
        }

        // An empty action string means no request for this row.
        if (!action.isEmpty()) {
            performAdminAction(String.valueOf(item.getId()), action, null);
        }
    }

    @Override
    public void onSecondaryActionClick(CargoItem item) {
        String status = item.getStatus();
        String action = "";

        // Nonaktifkan proses tolak untuk tampilan arsip & monitoring
        if ("monitoring".equals(pageType) || "arsip".equals(pageType)) {
            return;
        }

        if ("order".equals(pageType)) {
            if ("New Order".equalsIgnoreCase(status) || "Menunggu Verifikasi Deposit".equalsIgnoreCase(status)) {
                action = "reject_order";
            } else if ("Pesanan Diterima".equalsIgnoreCase(status)) {
                action = "reject_deposit";
            }
        } else if ("pickup".equals(pageType)) {
            // Unlike the primary button, rejecting a pickup goes straight to the server without a
            // dialog.
            action = "reject_pickup";
        } else if ("payment".equals(pageType)) {
            action = "reject_payment";
        }

        if (!action.isEmpty()) {
            performAdminAction(String.valueOf(item.getId()), action, null);
        }
    }

    @Override
    public void onItemClick(CargoItem item) {
        // Redirect ke Chat jika tipe komplain
        if ("complaint".equals(pageType) || "complaint".equals(item.getDataType())) {
            openChatRoom(item);
            return;
        }

        // Any other row opens the order detail page with the numeric id as a string plus the
        // display id.
        Intent intent = new Intent(this, OpsInfoPesanan.class);
        intent.putExtra("ORDER_ID", String.valueOf(item.getId()));
        intent.putExtra("ORDER_NUMBER", item.getDisplayId());
        startActivity(intent);
    }

    @Override
    public void onProofClick(String imageUrl) {
        // A null or empty URL gets a toast instead of an empty image dialog.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            PopupImageDialog dialog = new PopupImageDialog(this, imageUrl, "Bukti Foto");
            dialog.show();
        } else {
            Toast.makeText(this, "URL Gambar tidak valid", Toast.LENGTH_SHORT).show();
        }
    }

    private void openChatRoom(CargoItem item) {
        // The item id is reused as the chat ticket id, and its title as the subject.
        Intent intent = new Intent(this, AdminChatActivity.class);
        intent.putExtra("TICKET_ID", String.valueOf(item.getId()));
        intent.putExtra("TICKET_SUBJECT", item.getTitle());
        startActivity(intent);
    }

    // =========================================================================
    // API HANDLERS
    // =========================================================================
    private void performAdminAction(String orderId, String actionType, String sprinterId) {
        // Actions use the progress bar rather than the swipe indicator, so the list stays
        // interactive-looking while the request runs.
        progressBar.setVisibility(View.VISIBLE);
        // sprinterId is null for every action except assign_sprinter.
        apiService.quickAdminAction(orderId, actionType, sprinterId).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    // The server's message is shown whether or not it reports success. The list is
                    // reloaded, with the current query, only on success, so the row reflects its
                    // new status.
                    Toast.makeText(OpsOrderActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    if (response.body().isSuccess()) {
                        fetchData(currentSearchQuery);
                    }
                } else {
                    Toast.makeText(OpsOrderActivity.this, "Gagal memproses aksi.", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(OpsOrderActivity.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) { finish(); return true; }
        return super.onOptionsItemSelected(item);
    }

    // =========================================================================
    // ASSIGN SPRINTER
    // =========================================================================
    private void showAssignSprinterDialog(CargoItem item) {
        // The progress bar covers the sprinter-list request before the dialog appears.
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);

        // This local variable shadows the field and fetches the service again.
        ApiService apiService = ApiClient.getService();

        Call<DialogAssignSprinter.SprinterResponse> call = apiService.getSprinterList();
        call.enqueue(new Callback<DialogAssignSprinter.SprinterResponse>() {
            @Override
            public void onResponse(Call<DialogAssignSprinter.SprinterResponse> call, Response<DialogAssignSprinter.SprinterResponse> response) {
                // The page may have been left while the list loaded: a dialog can't be shown then.
                if (isFinishing() || isDestroyed()) return;
                // The progress bar is hidden only after the finishing check, so a left page is not
                // touched at all.
                if (progressBar != null) progressBar.setVisibility(View.GONE);

                if (response.isSuccessful() && response.body() != null) {
                    DialogAssignSprinter.SprinterResponse dataWrapper = response.body();

                    // A null sprinter list is treated as a failure and falls through to the
                    // message toast.
                    if (dataWrapper.isSuccess() && dataWrapper.getList() != null) {
                        List<DialogAssignSprinter.Sprinter> sprinterList = dataWrapper.getList();

                        List<String> names = new ArrayList<>();
                        List<String> ids = new ArrayList<>();

                        // The placeholder at position 0 with an empty id keeps names and ids
                        // aligned index by index. With sprinters A (id 7) and B (id 9), names is
                        // [placeholder, A, B] and ids is ["", "7", "9"], so choosing B at position
                        // 2 yields "9".
                        names.add("-- PILIH SPRINTER --");
                        ids.add("");

                        for (DialogAssignSprinter.Sprinter s : sprinterList) {
                            names.add(s.getName());
                            ids.add(String.valueOf(s.getId()));
                        }

                        LinearLayout layout = new LinearLayout(OpsOrderActivity.this);
                        layout.setOrientation(LinearLayout.VERTICAL);
                        // Padding, stroke and corner values here are raw pixels, not
                        // density-independent units.
                        layout.setPadding(60, 35, 60, 20);

                        TextView label = new TextView(OpsOrderActivity.this);
                        label.setText("Nama Sprinter:");
                        label.setTextColor(Color.DKGRAY);
                        label.setTextSize(12);
                        label.setPadding(15, 0, 0, 10);
                        layout.addView(label);

                        // A white fill with a grey rounded stroke gives the spinner a visible
                        // border inside the dialog.
                        GradientDrawable border = new GradientDrawable();
                        border.setColor(Color.WHITE);
                        border.setStroke(2, Color.GRAY);
                        border.setCornerRadius(15f);

                        final Spinner spinner = new Spinner(OpsOrderActivity.this);
                        spinner.setBackground(border);
                        spinner.setPadding(15, 15, 15, 15);

                        ArrayAdapter<String> adapter = new ArrayAdapter<>(OpsOrderActivity.this, android.R.layout.simple_spinner_dropdown_item, names);
                        spinner.setAdapter(adapter);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        spinner.setLayoutParams(params);
                        layout.addView(spinner);

                        // The positive button gets no listener here; passing null leaves room for
                        // a custom handler attached after show().
                        AlertDialog dialog = new AlertDialog.Builder(OpsOrderActivity.this)
                                .setTitle("TUGASKAN SPRINTER")
                                .setMessage("Jemput => " + item.getDisplayId())
                                .setView(layout)
                                .setCancelable(false)
                                .setPositiveButton("TUGASKAN", null)
                                .setNegativeButton("BATAL", (d, w) -> d.dismiss())
                                .create();

                        // getButton only returns the button once the dialog is shown, so the
                        // listener is set afterwards. Replacing the builder's click handling keeps
                        // the dialog open when validation fails, since the builder's default would
                        // dismiss it.
                        dialog.show();
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                            int selectedPosition = spinner.getSelectedItemPosition();
                            // Position 0 is the placeholder, so the user is asked to choose and
                            // the dialog stays open.
                            if (selectedPosition == 0) {
                                Toast.makeText(OpsOrderActivity.this, "Pilih sprinter dulu !!", Toast.LENGTH_SHORT).show();
                            } else {
                                String sprinterId = ids.get(selectedPosition);
                                String sprinterName = names.get(selectedPosition);
                                // The dialog is closed before the request, and the result arrives
                                // through performAdminAction's toasts and reload.
                                dialog.dismiss();
                                executeAssignTask(String.valueOf(item.getId()), sprinterId, sprinterName);
                            }
                        });

                    } else {
                        // Safety Check: Mencegah NullPointerException jika message dari API null
                        String msg = (dataWrapper.getMessage() != null)
                                ? dataWrapper.getMessage()
                                : "Gagal memuat data";

                        Toast.makeText(OpsOrderActivity.this, "Gagal: " + msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An HTTP error shows its status code, for example "Server bermasalah (Code:
                    // 404)".
                    Toast.makeText(OpsOrderActivity.this, "Server bermasalah (Code: " + response.code() + ")", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DialogAssignSprinter.SprinterResponse> call, Throwable t) {
                // Safety Check
                if (progressBar != null) progressBar.setVisibility(View.GONE);
                // On a network failure no dialog is shown, only the exception message.
                Toast.makeText(OpsOrderActivity.this, "Koneksi Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void executeAssignTask(String orderId, String sprinterId, String sprinterName) {
        // This toast appears before the server answers, so it shows even if the assignment later
        // fails. performAdminAction's own toast reports the real outcome.
        Toast.makeText(this, sprinterName+ "Ditugaskan.", Toast.LENGTH_SHORT).show();
        // The sprinter id travels as the third argument, which every other action leaves null.
        performAdminAction(orderId, "assign_sprinter", sprinterId);
    }
}
