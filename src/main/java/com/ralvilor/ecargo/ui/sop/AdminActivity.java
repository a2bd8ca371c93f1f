/*
 * Gives a signed-in admin a dashboard and routes to the operation screens. onCreate first checks
 * the role stored in the session and closes the screen for anyone else before any view is built.
 * Otherwise it binds the feed adapter to feedList and wires each menu card to openOpsList or
 * openFleetMonitor with a type string. Every resume and every pull-to-refresh runs loadDashboard,
 * which fills the counters, compares the new-order count with the previous load to raise an alert,
 * and replaces the feed. Feed rows report back through the OnActionClickListener methods and open
 * either the complaint chat or the order detail.
 */
package com.ralvilor.ecargo.ui.sop;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvilor.ecargo.MainActivity;
import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.data.model.AdminDashboardResponse;
import com.ralvilor.ecargo.data.model.CargoItem;
import com.ralvilor.ecargo.databinding.ActivityAdminBinding;
import com.ralvilor.ecargo.utils.PopupImageDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Operations hub for admins: six counters, the latest-activity feed and the menu cards that open
 * the ops lists and the fleet monitor.
 */
public class AdminActivity extends AppCompatActivity implements OpsAdapter.OnActionClickListener {

    private ActivityAdminBinding binding;
    private SessionManager sessionManager;
    private OpsAdapter adapter;
    /**
     * This is the same list instance handed to the adapter. loadDashboard clears and refills it in
     * place and then notifies, instead of giving the adapter a new list.
     */
    private final List<CargoItem> feedList = new ArrayList<>();

    // -1 until the first load, so the alert only fires when the count rises between two loads
    private int lastNewOrderCount = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);

        String role = sessionManager.getUserDetails().get("role");
        // Calling equalsIgnoreCase on the literal means a null role is refused too. For example, a
        // session with no "role" entry closes the screen with the denied toast.
        if (!"admin".equalsIgnoreCase(role)) {
            Toast.makeText(this, R.string.admin_access_denied, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        binding = ActivityAdminBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.rvAdminFeed.setLayoutManager(new LinearLayoutManager(this));
        // "dashboard" is the mode string for OpsAdapter, and this activity serves both as the
        // context and as the action listener.
        adapter = new OpsAdapter(this, feedList, "dashboard", this);
        binding.rvAdminFeed.setAdapter(adapter);

        // Pull-to-refresh reuses loadDashboard, which turns the spinner on itself and turns it off
        // in both callbacks.
        binding.swipeRefreshAdmin.setOnRefreshListener(this::loadDashboard);

        // Each card passes a type key that OpsOrderActivity receives as EXTRA_TYPE, plus a title.
        // The first four titles come from string resources; the monitoring and archive titles are
        // literal text.
        binding.cardMenuOrder.setOnClickListener(v -> openOpsList("order", getString(R.string.admin_title_order_management)));
        binding.cardMenuPickup.setOnClickListener(v -> openOpsList("pickup", getString(R.string.admin_title_pickup_management)));
        binding.cardMenuPayment.setOnClickListener(v -> openOpsList("payment", getString(R.string.admin_title_payment_management)));
        binding.cardMenuComplain.setOnClickListener(v -> openOpsList("complaint", getString(R.string.admin_title_complaint_list)));
        binding.cardMenuKiriman.setOnClickListener(v -> openOpsList("monitoring", "Monitoring Kiriman"));
        binding.cardMenuArsip.setOnClickListener(v -> openOpsList("arsip", "Arsip Pesanan"));
        // Both fleet cards open the same FleetMonitorActivity and differ only in the FLEET_TYPE
        // extra.
        binding.cardMenuDriver.setOnClickListener(v -> openFleetMonitor("driver"));
        binding.cardMenuSprinter.setOnClickListener(v -> openFleetMonitor("sprinter"));

        binding.btnLogout.setOnClickListener(v -> handleLogout());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // binding is null when onCreate refused the user
        if (binding != null) loadDashboard();
    }

    private void loadDashboard() {
        binding.swipeRefreshAdmin.setRefreshing(true);
        ApiClient.getService().getAdminDashboard().enqueue(new Callback<AdminDashboardResponse>() {
            @Override
            public void onResponse(@NonNull Call<AdminDashboardResponse> call, @NonNull Response<AdminDashboardResponse> response) {
                binding.swipeRefreshAdmin.setRefreshing(false);
                // An HTTP error or an empty body shows the status code in the toast, and the
                // counters and feed keep their previous values.
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(AdminActivity.this, getString(R.string.admin_server_error, response.code()), Toast.LENGTH_SHORT).show();
                    return;
                }
                AdminDashboardResponse data = response.body();
                // A body whose success flag is false gets its own message and also leaves the
                // screen unchanged.
                if (!data.isSuccess()) {
                    Toast.makeText(AdminActivity.this, getString(R.string.admin_fetch_failed), Toast.LENGTH_SHORT).show();
                    return;
                }

                binding.tvCountNew.setText(String.valueOf(data.getCountOrders()));
                binding.tvCountPickup.setText(String.valueOf(data.getCountPickups()));
                binding.tvCountPayment.setText(String.valueOf(data.getCountDeposits()));
                binding.tvCountComplain.setText(String.valueOf(data.getCountComplaints()));
                binding.tvCountKiriman.setText(String.valueOf(data.getCountMonitoring()));
                binding.tvCountArsip.setText(String.valueOf(data.getCountArchived()));

                // Worked example: the first load sees 3 orders, and because lastNewOrderCount is
                // -1 there is no alert. A later load with 5 raises the alert, while 3 or 2 does
                // not. A drop still lowers the baseline, so the sequence 5, 2, 3 alerts again on
                // 3.
                if (lastNewOrderCount >= 0 && data.getCountOrders() > lastNewOrderCount) {
                    SopUtils.triggerNewOrderAlert(AdminActivity.this);
                }
                // Stored after the comparison, so the next load compares against this one.
                lastNewOrderCount = data.getCountOrders();

                feedList.clear();
                // A null list from the server leaves the feed empty, not showing the old rows.
                if (data.getList() != null) feedList.addAll(data.getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(@NonNull Call<AdminDashboardResponse> call, @NonNull Throwable t) {
                binding.swipeRefreshAdmin.setRefreshing(false);
                Toast.makeText(AdminActivity.this, getString(R.string.admin_connection_failed, t.getMessage()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openOpsList(String type, String title) {
        Intent intent = new Intent(this, OpsOrderActivity.class);
        intent.putExtra(OpsOrderActivity.EXTRA_TYPE, type);
        intent.putExtra(OpsOrderActivity.EXTRA_TITLE, title);
        startActivity(intent);
    }

    private void openFleetMonitor(String fleetType) {
        Intent intent = new Intent(this, FleetMonitorActivity.class);
        intent.putExtra("FLEET_TYPE", fleetType);
        startActivity(intent);
    }

    private void handleLogout() {
        sessionManager.clearSession();
        Intent intent = new Intent(AdminActivity.this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so Back from
        // MainActivity cannot return here after the session is cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    // The feed has no actions of its own: both buttons open the row like a tap does.
    @Override
    public void onPrimaryActionClick(CargoItem item) { onItemClick(item); }

    @Override
    public void onSecondaryActionClick(CargoItem item) { onItemClick(item); }

    @Override
    public void onProofClick(String url) {
        // The URL goes to the popup exactly as the adapter passed it.
        new PopupImageDialog(this, url, "Bukti Foto").show();
    }

    @Override
    public void onItemClick(CargoItem item) {
        Intent intent;
        // Rows whose data type is "complaint" are tickets, and their id and title go to the chat
        // screen. Every other type opens the order detail by its display id.
        if ("complaint".equals(item.getDataType())) {
            intent = new Intent(this, AdminChatActivity.class);
            intent.putExtra("TICKET_ID", String.valueOf(item.getId()));
            intent.putExtra("TICKET_SUBJECT", item.getTitle());
        } else {
            intent = new Intent(this, OpsDetailActivity.class);
            intent.putExtra("ORDER_NUMBER", item.getDisplayId());
        }
        startActivity(intent);
    }
}
