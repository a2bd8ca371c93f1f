/*
 * Shows the signed-in client's account home: a greeting and member ID, wallet balance, unread
 * inbox badge, recent orders, and collapsible settings and social-link sections, plus buttons that
 * open finance, order, profile and about screens. onCreate binds views, fills the greeting from
 * locally stored session details and wires listeners. onResume then, when a token is stored, fires
 * three asynchronous API calls whose callbacks overwrite the greeting, balance, badge and order
 * list. The session token and user ID are read once at creation and shared by those calls. Logout
 * clears the session and restarts at the main screen in a fresh task.
 */
package com.ralvilor.ecargo.ui.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.MainActivity;
import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.ClientDashboardResponse;
import com.ralvilor.ecargo.data.model.InboxModel;
import com.ralvilor.ecargo.data.model.StandardResponse;
import com.ralvilor.ecargo.ui.adapter.RecentOrderAdapter;
import com.ralvilor.ecargo.ui.finance.HistoryActivity;
import com.ralvilor.ecargo.ui.finance.InvoicesActivity;
import com.ralvilor.ecargo.ui.finance.TopUpActivity;
import com.ralvilor.ecargo.ui.finance.WithdrawActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountActivity extends AppCompatActivity {

    private static final String TAG = "AccountActivity";

    // UI Variables
    private TextView tvHaloNama, tvMemberId;
    private View layoutInboxContainer, btnInbox;
    private TextView tvInboxBadge;
    private TextView tvTotalSaldo;
    private View btnTarikDana, btnTopUp, btnRiwayat, btnTagihan;

    // Recent Orders
    private TextView btnLihatSemuaOrder, tvEmptyOrders;
    private RecyclerView rvRecentOrders;
    private RecentOrderAdapter recentOrderAdapter;

    // Settings & Actions
    private LinearLayout btnToggleSettings, layoutSettingsItems;
    private ImageView imgArrowIndicator;
    private View btnEditProfile, btnChangePassword, btnManageBank,btnReferral ;
    private CardView btnPowerLogout;
    private TextView tvAppVersionLink; // Link Versi untuk About
    private TextView btnKlaim;
    private LinearLayout btnToggleSocial, layoutSocialItems;
    private View btnSocialTiktok, btnSocialFacebook, btnSocialWebsite;
    private ImageView imgArrowSocial; // Panah Animation

    // Session & Network
    private ApiService apiService;
    private SessionManager sessionManager;
    /**
     * Read once in onCreate; onResume checks it to decide whether any network refresh runs, so a
     * session change after creation is not seen until the activity is recreated.
     */
    private String rawToken;
    /**
     * Read once in onCreate and passed to the balance, dashboard and inbox requests.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        sessionManager = new SessionManager(getApplicationContext());
        apiService = ApiClient.getService();

        rawToken = sessionManager.getToken();
        userId = sessionManager.getUserId();

        // Views must be bound before the profile text and listeners use them, and the adapter
        // created in setupRecyclerViews must exist before onResume's dashboard callback calls
        // setData on it.
        initViews();
        loadLocalProfile();
        setupRecyclerViews();
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so balance, dashboard and unread count are
        // refetched each time, for example after coming back from the top-up screen; with no
        // stored token the locally loaded profile text stays as is.
        if (rawToken != null && !rawToken.isEmpty()) {
            fetchRealTimeBalance();
            fetchDashboardData();
            fetchUnreadMessageCount();
        }
    }

    private void initViews() {
        tvHaloNama = findViewById(R.id.tvHaloNama);
        tvMemberId = findViewById(R.id.tvMemberId);
        btnInbox = findViewById(R.id.btnInbox);
        tvInboxBadge = findViewById(R.id.tvInboxBadge);
        layoutInboxContainer = findViewById(R.id.layoutInboxContainer);
        tvTotalSaldo = findViewById(R.id.tvTotalSaldo);
        btnTarikDana = findViewById(R.id.btnTarikDana);
        btnTopUp = findViewById(R.id.btnTopUp);
        btnRiwayat = findViewById(R.id.btnRiwayat);
        btnTagihan = findViewById(R.id.btnTagihan);
        rvRecentOrders = findViewById(R.id.rvRecentOrders);
        tvEmptyOrders = findViewById(R.id.tvEmptyOrders);
        btnKlaim = findViewById(R.id.btnKlaim);
        btnLihatSemuaOrder = findViewById(R.id.btnLihatSemuaOrder);
        btnEditProfile = findViewById(R.id.btnEditProfile);
        btnChangePassword = findViewById(R.id.btnChangePassword);
        btnManageBank = findViewById(R.id.btnManageBank);
        btnReferral = findViewById(R.id.btnReferral);

        // Settings Dropdown Variables
        btnToggleSettings = findViewById(R.id.ic_menu_setting);
        layoutSettingsItems = findViewById(R.id.layout_settings_items);
        imgArrowIndicator = findViewById(R.id.img_arrow_indicator);

        btnToggleSocial = findViewById(R.id.btn_toggle_social);
        layoutSocialItems = findViewById(R.id.layout_social_items);
        imgArrowSocial = findViewById(R.id.img_arrow_social);

        btnSocialTiktok = findViewById(R.id.btnSocialTiktok);
        btnSocialFacebook = findViewById(R.id.btnSocialFacebook);
        btnSocialWebsite = findViewById(R.id.btnSocialWebsite);

        // Version Link Variables
        tvAppVersionLink = findViewById(R.id.tvAppVersionLink);
        btnPowerLogout = findViewById(R.id.btnPowerLogout);
    }

    private void loadLocalProfile() {
        HashMap<String, String> user = sessionManager.getUserDetails();
        String nama = user.get("displayName");
        String id = user.get("member_id");

        // Falls back to "Client" when the stored name is null, empty or the literal "User", so a
        // stored name of "User" reads "Halo, Client !".
        String displayName = (nama != null && !nama.isEmpty() && !nama.equals("User")) ? nama : "Client";
        tvHaloNama.setText("Halo, " + displayName + " !");

        // A missing member ID shows as "-"; both texts are replaced by fetchDashboardData once the
        // server answers with success.
        String displayId = (id != null && !id.isEmpty()) ? id : "-";
        tvMemberId.setText("Member ID : " + displayId);
    }

    private void setupRecyclerViews() {
        rvRecentOrders.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list; fetchDashboardData replaces its contents through setData.
        recentOrderAdapter = new RecentOrderAdapter(this, new ArrayList<>());
        rvRecentOrders.setAdapter(recentOrderAdapter);
    }

    private void setupListeners() {
        btnTopUp.setOnClickListener(v -> startActivity(new Intent(this, TopUpActivity.class)));
        btnTarikDana.setOnClickListener(v -> startActivity(new Intent(this, WithdrawActivity.class)));
        btnRiwayat.setOnClickListener(v -> startActivity(new Intent(this, HistoryActivity.class)));
        btnTagihan.setOnClickListener(v -> startActivity(new Intent(this, InvoicesActivity.class)));
        btnKlaim.setOnClickListener(v -> startActivity(new Intent(this, ClaimOrderActivity.class)));
        btnLihatSemuaOrder.setOnClickListener(v -> startActivity(new Intent(this, OrderListActivity.class)));

        layoutInboxContainer.setOnClickListener(v -> startActivity(new Intent(this, InboxActivity.class)));

        // --- Logic Membuka/Menutup Settings Dropdown ---
        if (btnToggleSettings != null) {
            btnToggleSettings.setOnClickListener(v -> {
                // Cek visibilitas sekarang
                boolean isVisible = layoutSettingsItems.getVisibility() == View.VISIBLE;

                // Animasi halus
                TransitionManager.beginDelayedTransition((ViewGroup) v.getParent());

                if (isVisible) {
                    // Jika sedang terbuka, tutup (Sembunyikan & Reset Panah)
                    layoutSettingsItems.setVisibility(View.GONE);
                    // Arrow rotation tracks the state: 0 degrees when closed, 180 degrees when
                    // open, animated over 300 ms.
                    imgArrowIndicator.animate().rotation(0f).setDuration(300).start();
                } else {
                    // Jika sedang tertutup, buka (Munculkan & Putar Panah)
                    layoutSettingsItems.setVisibility(View.VISIBLE);
                    imgArrowIndicator.animate().rotation(180f).setDuration(300).start();
                }
            });
        }

        // Triggers untuk Pengaturan Akun
        btnEditProfile.setOnClickListener(v -> startActivity(new Intent(this, EditProfileActivity.class)));
        btnChangePassword.setOnClickListener(v -> startActivity(new Intent(this, ChangePasswordActivity.class)));
        btnManageBank.setOnClickListener(v -> startActivity(new Intent(this, ManageBankActivity.class)));
        btnReferral.setOnClickListener(v -> startActivity(new Intent(this, ReferralActivity.class)));

        if (btnToggleSocial != null) {
            // Same open/close toggle as the settings section, driving the social links list and
            // its own arrow.
            btnToggleSocial.setOnClickListener(v -> {
                boolean isVisible = layoutSocialItems.getVisibility() == View.VISIBLE;
                TransitionManager.beginDelayedTransition((ViewGroup) v.getParent());
                if (isVisible) {
                    layoutSocialItems.setVisibility(View.GONE);
                    imgArrowSocial.animate().rotation(0f).setDuration(300).start();
                } else {
                    layoutSocialItems.setVisibility(View.VISIBLE);
                    imgArrowSocial.animate().rotation(180f).setDuration(300).start();
                }
            });
        }

        // Klik Tiktok -> Buka Browser
        btnSocialTiktok.setOnClickListener(v -> openUrl("https://www.tiktok.com/@sampleshop"));

        // Klik Facebook -> Buka Browser
        btnSocialFacebook.setOnClickListener(v -> openUrl("https://facebook.com/sampleshop"));

        // Klik Website -> Buka Browser
        btnSocialWebsite.setOnClickListener(v -> openUrl("https://www.sampleshop.example"));

        setupVersionLinkAndLogout();
    }


    private void openUrl(String url) {
        try {
            // ACTION_VIEW lets whatever app handles the link open it; when none does,
            // startActivity throws and the catch shows a toast instead of crashing the screen.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "Browser tidak ditemukan.", Toast.LENGTH_SHORT).show();
        }
    }

    private void setupVersionLinkAndLogout() {
        // Listener Link Versi di Footer (untuk AboutActivity)
        if (tvAppVersionLink != null) {
            try {
                // Dapatkan versi dari PackageInfo
                String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                tvAppVersionLink.setText(versionName);
            } catch (PackageManager.NameNotFoundException e) {
                // Only reached if the package cannot be looked up; a fallback label is shown and
                // the click listener below is still attached.
                tvAppVersionLink.setText("©2025 v.N/A");
            }

            tvAppVersionLink.setOnClickListener(v -> {
                // Jalankan Activity About
                startActivity(new Intent(this, AboutActivity.class));
            });
        }

        // Logic Tombol Power di Header
        if (btnPowerLogout != null) {
            btnPowerLogout.setOnClickListener(v -> performLogout());
        }
    }

    private void fetchUnreadMessageCount() {
        String token = sessionManager.getToken();

        // The token is read fresh from the session here, while userId is the value cached in
        // onCreate.
        apiService.getUserInbox(token, userId).enqueue(new Callback<List<InboxModel>>() {
            @Override
            public void onResponse(Call<List<InboxModel>> call, Response<List<InboxModel>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<InboxModel> messages = response.body();
                    int unreadCount = 0;

                    // Hitung pesan yang statusnya belum dibaca (0)
                    for (InboxModel msg : messages) {
                        // Only messages whose isRead equals 0 are counted; for example flags 0, 1,
                        // 0 give a count of 2.
                        if (msg.getIsRead() == 0) {
                            unreadCount++;
                        }
                    }

                    // Update UI Badge
                    updateBadgeUI(unreadCount);
                }
            }

            // Network failures leave the badge as it was.
            @Override
            public void onFailure(Call<List<InboxModel>> call, Throwable t) {
                // Silent error, tanpa toast
            }
        });
    }

    // Helper method untuk update tampilan badge
    private void updateBadgeUI(int count) {
        // Any positive count is shown as its number, for example 3 shows "3"; zero hides the badge
        // entirely rather than showing "0".
        if (count > 0) {
            tvInboxBadge.setText(String.valueOf(count));
            tvInboxBadge.setVisibility(View.VISIBLE);
        } else {
            tvInboxBadge.setVisibility(View.GONE);
        }
    }

    private void fetchRealTimeBalance() {
        // Repeats the token check so the method does nothing when called without a stored token.
        if (rawToken == null || rawToken.isEmpty()) return;
        apiService.getUserBalance(userId).enqueue(new Callback<StandardResponse>() {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // getData is typed as Object, so it is turned back into a Gson tree to read
                    // the balance_raw field by name.
                    Object dataObj = response.body().getData();
                    if (dataObj != null) {
                        try {
                            // getAsJsonObject throws if the data is not a JSON object and
                            // getAsDouble throws on a non-numeric value; the empty catch then
                            // leaves the previous balance on screen.
                            JsonObject data = new Gson().toJsonTree(dataObj).getAsJsonObject();
                            // A response without balance_raw leaves the displayed balance
                            // unchanged.
                            if (data.has("balance_raw")) {
                                double balanceRaw = data.get("balance_raw").getAsDouble();
                                displayBalance(balanceRaw);
                            }
                        } catch (Exception e) {}
                    }
                }
            }
            @Override
            public void onFailure(Call<StandardResponse> call, Throwable t) {}
        });
    }

    private void fetchDashboardData() {
        apiService.getDashboard(userId).enqueue(new Callback<ClientDashboardResponse>() {
            @Override
            public void onResponse(Call<ClientDashboardResponse> call, Response<ClientDashboardResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ClientDashboardResponse data = response.body();
                    if (data.isSuccess()) {
                        // Overwrites the locally loaded greeting; name and member ID are used as
                        // returned, without the fallbacks applied in loadLocalProfile.
                        tvHaloNama.setText("Halo, " + data.getUserName() + " !");
                        String memberInfo = "Member ID : " + data.getMemberId();
                        // A non-empty tier is appended in parentheses, for example member ID M1
                        // with tier Gold gives "Member ID : M1 (Gold)".
                        if (data.getTier() != null && !data.getTier().isEmpty()) memberInfo += " (" + data.getTier() + ")";
                        tvMemberId.setText(memberInfo);

                        // After either branch exactly one of the order list and the empty-orders
                        // message is visible.
                        if (data.getRecentOrders() != null && !data.getRecentOrders().isEmpty()) {
                            recentOrderAdapter.setData(data.getRecentOrders());
                            rvRecentOrders.setVisibility(View.VISIBLE);
                            tvEmptyOrders.setVisibility(View.GONE);
                        } else {
                            // Clearing the adapter as well keeps orders loaded on an earlier
                            // resume from staying in it while hidden.
                            recentOrderAdapter.setData(new ArrayList<>());
                            rvRecentOrders.setVisibility(View.GONE);
                            tvEmptyOrders.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<ClientDashboardResponse> call, Throwable t) {}
        });
    }

    private void displayBalance(double balance) {
        // Indonesian-locale currency format with no decimals; NumberFormat rounds half-even by
        // default, so 1500000.4 formats as 1.500.000.
        NumberFormat formatter = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // Inserts a space after the currency symbol, so formatter output "Rp1.500.000" becomes "Rp
        // 1.500.000".
        String formattedBalance = formatter.format(balance).replace("Rp", "Rp ").trim();

        tvTotalSaldo.setText(formattedBalance);
    }

    private void performLogout() {
        // Stored session data is cleared before the screen navigates away.
        sessionManager.clearSession();
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK combined with CLEAR_TASK removes every activity in the current task, so Back
        // cannot return to this screen after logout.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
