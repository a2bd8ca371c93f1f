/*
 * Shows the signed-in user's order history as a list and lets the user search it by text. onCreate
 * reads the token and user id from SessionManager and closes the screen when the token is missing.
 * Otherwise it wires the views, toolbar, adapter and search button, then runs a first fetch. Every
 * fetch goes through fetchOrderList, which shows the spinner and asks ApiService asynchronously
 * for the user's orders matching the query. When the answer arrives it shows the list, an empty
 * message or an error text. When started with an AUTO_SEARCH_QUERY extra, the query is pre-filled,
 * and a single match opens OrderDetailActivity directly.
 */
package com.ralvilor.ecargo.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.OrderListModel;
import com.ralvilor.ecargo.data.model.OrderListResponse;
import com.ralvilor.ecargo.ui.adapter.OrderListAdapter;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderListActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextInputEditText etSearchInput;
    private Button btnSearch;
    private RecyclerView rvOrderList;
    private TextView tvEmptyState;
    private ProgressBar progressBar;

    private OrderListAdapter adapter;
    private ApiService apiService;
    private SessionManager sessionManager;

    /**
     * Both are read once in onCreate from SessionManager. fetchOrderList returns at once when
     * rawToken is null or empty, and userId is the value sent with each order request.
     */
    private String rawToken;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);

        sessionManager = new SessionManager(getApplicationContext());
        apiService = ApiClient.getService();

        rawToken = sessionManager.getToken();
        userId = sessionManager.getUserId();

        // Cek Login
        if (rawToken == null || rawToken.isEmpty()) {
            // A missing or empty token ends the activity before any view is bound. The return
            // keeps the setup and fetch below from running on a finishing activity.
            Toast.makeText(this, "Sesi habis. Silakan Login ulang.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Order matters: initViews must fill the view fields before the other setup methods use
        // them, and the adapter must exist before fetchOrderList hands it data.
        initViews();
        setupToolbar();
        setupAdapter();
        setupListeners();

        // A. LOGIKA AUTO-SEARCH
        if (getIntent().hasExtra("AUTO_SEARCH_QUERY")) {
            // Example: an extra of "abc" is shown in the search box and fetched. A null or empty
            // extra falls back to fetching with an empty query, the same call as the normal path.
            String query = getIntent().getStringExtra("AUTO_SEARCH_QUERY");

            // Cek null/kosong supaya tidak error saat panggil fetchOrderList
            if (query != null && !query.isEmpty()) {
                // 1. Tampilkan query di kolom pencarian (biar user tahu)
                etSearchInput.setText(query);

                // 2. Langsung cari datanya
                fetchOrderList(query);
            } else {
                // Jika query kosong, refresh semua
                fetchOrderList("");
            }
        } else {
            // B. LOGIKA NORMAL
            // Langsung tarik semua data history order
            fetchOrderList("");
        }
    }

    private void initViews() {
        etSearchInput = findViewById(R.id.etSearchInput);
        btnSearch = findViewById(R.id.btnSearch);
        rvOrderList = findViewById(R.id.rvOrderList);
        tvEmptyState = findViewById(R.id.tvEmptyState);
        progressBar = findViewById(R.id.progressBar);
        toolbar = findViewById(R.id.toolbar);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Both the toolbar's up arrow and the system back action only finish this activity.
        toolbar.setNavigationOnClickListener(v -> finish());

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    private void setupAdapter() {
        // The adapter starts with an empty list, and fetchOrderList replaces its contents through
        // setData once a response arrives.
        adapter = new OrderListAdapter(this, new ArrayList<>());
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        rvOrderList.setAdapter(adapter);
    }

    private void setupListeners() {
        // Null-checked so a layout without this id leaves the screen without manual search instead
        // of crashing.
        if (btnSearch != null) {
            btnSearch.setOnClickListener(v -> {
                hideKeyboard(); // Sembunyikan keyboard saat cari manual

                // It starts as empty so a null Editable still yields a query. Trimming means input
                // of only spaces is sent as an empty query, the same one the normal path uses to
                // load the full history.
                String query = "";
                if (etSearchInput.getText() != null) {
                    query = etSearchInput.getText().toString().trim();
                }

                // Panggil API (Entah query-nya kosong "" atau berisi teks)
                fetchOrderList(query);
            });
        }
    }

    private void hideKeyboard() {
        // The keyboard is hidden through the focused view's window token. With no focused view
        // there is nothing to hide, and the method does nothing.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * This guard repeats onCreate's token check so no request starts without a token.
     */
    private void fetchOrderList(String query) {
        if (rawToken == null || rawToken.isEmpty()) return;

        // Hiding both the list and the empty text while loading means only the spinner shows until
        // a callback picks the final state.
        progressBar.setVisibility(View.VISIBLE);
        tvEmptyState.setVisibility(View.GONE);
        rvOrderList.setVisibility(View.GONE);

        // Panggil API
        apiService.getOrderList(userId, query).enqueue(new Callback<OrderListResponse>() {
            @Override
            public void onResponse(Call<OrderListResponse> call, Response<OrderListResponse> response) {
                // On Android, Retrofit runs these callbacks on the main thread, so views are
                // changed directly here. The spinner is hidden on every outcome.
                progressBar.setVisibility(View.GONE);

                // There are three outcomes. An HTTP success with a body and a true success flag
                // fills the list. A body whose flag is false shows its message. A non-2xx code or
                // an empty body shows the code, e.g. "Error Server: 500".
                if (response.isSuccessful() && response.body() != null) {
                    OrderListResponse res = response.body();
                    if (res.isSuccess()) {
                        List<OrderListModel> orders = res.getOrders();

                        // A null order list leaves the adapter's previous data in place, and the
                        // empty-state branch below still treats it as no orders.
                        if (orders != null) {
                            adapter.setData(orders);
                        }

                        // --- NAVIGASI OTOMATIS ---
                        // Jika ada intent auto-search DAN hanya ketemu 1 data
                        if (getIntent().hasExtra("AUTO_SEARCH_QUERY")) {
                            // Navigation happens only on exactly one match; zero or several leave
                            // the user on the list. The extra is removed before the detail screen
                            // starts, so later fetches on this screen no longer navigate.
                            if (orders != null && orders.size() == 1) {
                                OrderListModel target = orders.get(0);
                                getIntent().removeExtra("AUTO_SEARCH_QUERY");
                                Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
                                // The numeric id is passed as a String through String.valueOf,
                                // together with the order number.
                                intent.putExtra("ORDER_ID", String.valueOf(target.getId()));
                                intent.putExtra("ORDER_NUMBER", target.getOrderNumber());
                                startActivity(intent);
                            }
                        }

                        // --- TAMPILKAN DATA ---
                        if (orders != null && !orders.isEmpty()) {
                            tvEmptyState.setVisibility(View.GONE);
                            rvOrderList.setVisibility(View.VISIBLE);
                        } else {
                            String msg = query.isEmpty() ? "Belum ada pesanan." : "Pesanan tidak ditemukan.";
                            tvEmptyState.setText(msg);
                            tvEmptyState.setVisibility(View.VISIBLE);
                        }

                    } else {
                        tvEmptyState.setText("Gagal memuat data: " + res.getMessage());
                        tvEmptyState.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvEmptyState.setText("Error Server: " + response.code());
                    tvEmptyState.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<OrderListResponse> call, Throwable t) {
                // On a network or conversion failure the list stays hidden, and a fixed connection
                // message replaces any earlier text.
                progressBar.setVisibility(View.GONE);
                tvEmptyState.setText("Koneksi Bermasalah. Cek jaringan Anda.");
                tvEmptyState.setVisibility(View.VISIBLE);
            }
        });
    }
}
