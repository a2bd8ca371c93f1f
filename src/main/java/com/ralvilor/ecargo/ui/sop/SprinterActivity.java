/*
 * Runs the courier's task screen: it checks the stored role, shows assigned pickups in three
 * status tabs, and lets the courier start a pickup, upload a photo with GPS coordinates as proof,
 * or view an earlier proof. Each tab change or refresh refetches the whole "active" or "history"
 * set from the API into allFetchedTasks and filters it by status text into taskList, which the
 * adapter displays. The counters above the tabs are counted from the same fetched set. The
 * "nearest first" filter reads the last known fused location and sorts taskList by distance. The
 * upload dialog shares the photo URI and coordinate string through fields that the camera launcher
 * and location callbacks fill.
 */
package com.ralvilor.ecargo.ui.sop;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvilor.ecargo.MainActivity;
import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.data.model.CargoItem;
import com.ralvilor.ecargo.data.model.OpsEvidenceResponse;
import com.ralvilor.ecargo.data.model.SprinterTaskResponse;
import com.ralvilor.ecargo.utils.PopupImageDialog;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.Task;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter calls back into this activity for row taps and for the map, chat, start-pickup and
 * confirm-pickup buttons.
 */
public class SprinterActivity extends AppCompatActivity implements SprinterAdapter.OnItemClickListener {

    private SessionManager sessionManager;
    private TextView tvSprinterName;
    private View btnLogout;
    private View viewOnlineDot;

    private CardView tabActive;
    private CardView cardMenuTugasAktif;
    private CardView tabHistory;
    private TextView tvCountActive;
    private TextView tvCountTugasAktif;
    private TextView tvCountHistory;
    private View filterLocationButton;
    private RecyclerView rvSprinterTasks;
    private SwipeRefreshLayout swipeRefresh;
    private ProgressBar progressBar;

    private SprinterAdapter adapter;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Last fix read from the fused provider; it is reused by the upload dialog's location button,
     * so it can be older than the dialog.
     */
    private Location lastKnownLocation;
    private boolean requestingLocationUpdates = false;

    /**
     * True while a distance sort has been requested but not yet applied; applyLocationFilter
     * clears it once it has sorted.
     */
    private boolean isFilteringByLocation = false;

    private LocationRequest locationRequest;
    private LocationCallback locationCallback;

    /**
     * Request codes tell the permission answer and the location-settings answer apart in their
     * callbacks.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1001;
    private static final int REQUEST_CHECK_SETTINGS = 1002;

    /**
     * taskList is the filtered subset given to the adapter; it is cleared and refilled in place
     * rather than replaced. allFetchedTasks keeps the full last server answer, so filters and the
     * counters can be recomputed without a new request.
     */
    private List<CargoItem> taskList = new ArrayList<>();
    private List<CargoItem> allFetchedTasks = new ArrayList<>();

    private static final String BASE_URL = "https://cargo-app.example/";

    /**
     * Holds the label of the selected tab, and async answers are checked against it. It must be
     * one of the three labels switchTab compares against.
     */
    private String currentActiveStatus = "Sprinter Ditugaskan";
    /**
     * Counters are cached so that an "active" fetch leaves the history badge as it was, and the
     * reverse.
     */
    private int savedCountActive = 0;
    private int savedCountProcess = 0;
    private int savedCountHistory = 0;

    // Variables Upload
    private AlertDialog uploadDialog;
    /**
     * Views of the currently open upload dialog; they are reassigned each time the dialog is
     * built.
     */
    private ImageView imgPreviewInDialog;
    private TextView tvLocationInDialog;
    /**
     * Coordinates as "lat,lon"; an empty string means none has been locked yet, and submit refuses
     * to send.
     */
    private String currentLocationString = "";
    /**
     * Content URI of the saved photo, or null when no photo has been stored for the open dialog.
     */
    private Uri currentPhotoUri;

    // Hasil kamera: thumbnail dari extras "data" disimpan ke MediaStore lalu ditampilkan di dialog
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Without an output URI in the capture intent, the camera app returns only a small
                // thumbnail bitmap in the "data" extra. A cancelled capture or a missing intent
                // leaves the previous state untouched.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    Bundle extras = result.getData().getExtras();
                    if (extras != null) {
                        Bitmap imageBitmap;
                        // Android 13 added the typed getParcelable; older versions need the
                        // untyped call and a cast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            imageBitmap = extras.getParcelable("data", Bitmap.class);
                        } else {
                            imageBitmap = (Bitmap) extras.getParcelable("data");
                        }

                        if (imageBitmap != null) {
                            if (imgPreviewInDialog != null) {
                                imgPreviewInDialog.setImageBitmap(imageBitmap);
                                // Removes the placeholder padding that showUploadDialog set, so
                                // the photo fills the preview.
                                imgPreviewInDialog.setPadding(0, 0, 0, 0);
                                imgPreviewInDialog.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                imgPreviewInDialog.invalidate();
                            }
                            // The bitmap is written to MediaStore so that upload can read it back
                            // as a file. If saving fails this stays null and submit shows the
                            // "photo required" message.
                            currentPhotoUri = getImageUri(getApplicationContext(), imageBitmap);
                        } else {
                            Toast.makeText(this, "Gagal mengambil data gambar", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The role check runs before any view setup. A missing role also fails, because
        // equalsIgnoreCase(null) is false, and the activity finishes before anything is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sprinter);

        sessionManager = new SessionManager(this);

        String role = sessionManager.getUserDetails().get("role");

        if (!"sprinter".equalsIgnoreCase(role)) {
            Toast.makeText(this, "Akses Ditolak", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // initViews calls switchTab while the adapter is still null, so that first call only
        // styles the cards and loads nothing. The first real list load happens in onResume.
        initViews();

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        if(filterLocationButton != null) {
            filterLocationButton.setOnClickListener(v -> {
                toggleLocationFilter();
            });
        }

        setupRecyclerView();
        setupListeners();
        setupAnimation();

        // Fetches only the history set to fill its badge, because the first visible load is of the
        // active set.
        loadTasksBackground("history");
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so this is where the first list load happens,
        // and every return to the screen refreshes the current tab.
        super.onResume();
        if (adapter != null) {
            loadTasks(getApiFilter(currentActiveStatus), currentActiveStatus);
        }

        // Permission can be revoked while the app is in the background, so it is checked again
        // before a pending distance sort continues.
        if (isFilteringByLocation) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                startLocationUpdates();
            } else {
                isFilteringByLocation = false;
                Toast.makeText(this, "Izin Lokasi hilang, filter dimatikan.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initViews() {
        // The greeting falls back to a generic label when the session has no display name.
        tvSprinterName = findViewById(R.id.tvSprinterName);
        String name = sessionManager.getUserDetails().get("displayName");
        tvSprinterName.setText("Hai, " + (name != null ? name : "Sprinter"));

        btnLogout = findViewById(R.id.btnLogout);
        viewOnlineDot = findViewById(R.id.viewOnlineDot);
        filterLocationButton = findViewById(R.id.btn_filter_location);

        tabActive = findViewById(R.id.tabActive);
        cardMenuTugasAktif = findViewById(R.id.cardMenuTugasAktif);
        tabHistory = findViewById(R.id.tabHistory);

        tvCountActive = findViewById(R.id.tvCountActive);
        tvCountTugasAktif = findViewById(R.id.tvCountTugasAktif);
        tvCountHistory = findViewById(R.id.tvCountHistory);

        rvSprinterTasks = findViewById(R.id.rvSprinterTasks);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        progressBar = findViewById(R.id.progressBar);

        switchTab("Sprinter Ditugaskan");
    }

    private void setupRecyclerView() {
        // lastKnownLocation is still null at this point; the adapter receives a real location
        // later through updateList.
        rvSprinterTasks.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SprinterAdapter(this, taskList, lastKnownLocation, this);
        rvSprinterTasks.setAdapter(adapter);
    }

    private void setupListeners() {
        btnLogout.setOnClickListener(v -> handleLogout());
        // A swipe reloads the tab that is showing now, not the one selected when the listener was
        // set.
        swipeRefresh.setOnRefreshListener(() -> loadTasks(getApiFilter(currentActiveStatus), currentActiveStatus));

        tabActive.setOnClickListener(v -> switchTab("Sprinter Ditugaskan"));
        cardMenuTugasAktif.setOnClickListener(v -> switchTab("Proses Penjemputan"));
        tabHistory.setOnClickListener(v -> switchTab("Sudah Dijemput"));
    }

    private void setupAnimation() {
        // Pulses the online dot between full and 20% opacity, one 800 ms sweep each way, and keeps
        // running for the activity's life.
        ObjectAnimator animator = ObjectAnimator.ofFloat(viewOnlineDot, "alpha", 1f, 0.2f);
        animator.setDuration(800);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    // --- LOGIKA UTAMA PERPINDAHAN TAB ---
    private void switchTab(String targetStatus) {
        // Highlights one tab card and reloads its list. All three cards are first reset to white
        // at elevation 4, then the chosen card gets its pastel colour and elevation 12. A label
        // matching none of the three leaves every card white but still loads with the "active"
        // filter. History mode is set on the adapter before the load so that rows are drawn in the
        // right style when data arrives.
        currentActiveStatus = targetStatus;

        // 1. Reset semua background & elevasi
        // AGAR WARNA CARD KEMBALI PUTIH SAAT TIDAK DIPILIH
        int colorWhite = ContextCompat.getColor(this, android.R.color.white);

        tabActive.setCardBackgroundColor(colorWhite);
        cardMenuTugasAktif.setCardBackgroundColor(colorWhite);
        tabHistory.setCardBackgroundColor(colorWhite);

        tabActive.setCardElevation(4f);
        cardMenuTugasAktif.setCardElevation(4f);
        tabHistory.setCardElevation(4f);

        // 2. Atur CardView mana yang aktif (Elevasi tinggi dan warna pastel)
        if ("Sprinter Ditugaskan".equals(targetStatus)) {
            tabActive.setCardBackgroundColor(Color.parseColor("#E8F5E9")); // Warna Pastel Hijau
            tabActive.setCardElevation(12f);
        } else if ("Proses Penjemputan".equals(targetStatus)) {
            cardMenuTugasAktif.setCardBackgroundColor(Color.parseColor("#FFEBEE")); // Warna Pastel Merah
            cardMenuTugasAktif.setCardElevation(12f);
        } else if ("Sudah Dijemput".equals(targetStatus)) {
            tabHistory.setCardBackgroundColor(Color.parseColor("#E3F2FD")); // Warna Pastel Biru
            tabHistory.setCardElevation(12f);
        }

        if(adapter != null) {
            boolean isHistory = "Sudah Dijemput".equals(targetStatus);
            adapter.setHistoryMode(isHistory);
            loadTasks(getApiFilter(targetStatus), targetStatus);
        }
    }

    private String getApiFilter(String targetStatus) {
        // Only the history tab uses the "history" query; both open-task tabs share the "active"
        // result and differ only in local filtering.
        return "Sudah Dijemput".equals(targetStatus) ? "history" : "active";
    }

    private void handleLogout() {
        // The session is cleared before navigating away. The clear-task flags drop this activity
        // from the back stack, so Back cannot return to the task list.
        sessionManager.clearSession();
        Intent intent = new Intent(SprinterActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Fetches one API set and keeps the rows whose trimmed status text matches the tab, ignoring
     * case. Tab one takes "Sprinter Ditugaskan" or "Permintaan Jemput", and tab two takes "Proses
     * Penjemputan" or "Sprinter Menuju Lokasi". Tab three takes the four finished labels, or any
     * row whose photo field is longer than five characters, so a row with a photo path but an
     * unusual status still counts as history. For example, an item with status "Batal" shows only
     * on tab three.
     */
    private void loadTasks(String apiFilter, String localStatusFilter) {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        if (swipeRefresh != null) swipeRefresh.setRefreshing(true);

        Call<SprinterTaskResponse> call = ApiClient.getService().getSprinterTasks("my_tasks", apiFilter);

        call.enqueue(new Callback<SprinterTaskResponse>() {
            @Override
            public void onResponse(Call<SprinterTaskResponse> call, Response<SprinterTaskResponse> response) {
                // An answer for a tab that is no longer selected would fill this tab with its rows.
                if (!localStatusFilter.equals(currentActiveStatus)) return;
                if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                if (progressBar != null) progressBar.setVisibility(View.GONE);

                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // The full set is replaced, not merged, so rows removed on the server vanish
                    // from the list on the next load.
                    if (allFetchedTasks != null) allFetchedTasks.clear();
                    if (response.body().getTaskList() != null) {
                        allFetchedTasks.addAll(response.body().getTaskList());
                    }

                    if (taskList != null) taskList.clear();
                    for (CargoItem item : allFetchedTasks) {
                        String st = (item.getStatusText() != null) ? item.getStatusText().trim() : "";
                        boolean isMatch = false;

                        // LOGIKA FILTER TAB
                        if ("Sprinter Ditugaskan".equalsIgnoreCase(localStatusFilter)) {
                            // Di Tab 1, tampilkan status Sprinter Ditugaskan / Permintaan Jemput
                            if (st.equalsIgnoreCase("Sprinter Ditugaskan") || st.equalsIgnoreCase("Permintaan Jemput")) {
                                isMatch = true;
                            }
                        }
                        else if ("Proses Penjemputan".equalsIgnoreCase(localStatusFilter)) {
                            // Di Tab 2, tampilkan status Proses Penjemputan / Sprinter Menuju Lokasi
                            if (st.equalsIgnoreCase("Proses Penjemputan") || st.equalsIgnoreCase("Sprinter Menuju Lokasi")) {
                                isMatch = true;
                            }
                        }
                        else if ("Sudah Dijemput".equalsIgnoreCase(localStatusFilter)) {
                            // Di Tab 3, tampilkan status selesai atau yang sudah punya foto bukti
                            boolean isDone = st.equalsIgnoreCase("Sudah Dijemput") || st.equalsIgnoreCase("Selesai") || st.equalsIgnoreCase("Paket Dijemput") || st.equalsIgnoreCase("Batal");
                            boolean hasProof = (item.getPickupPhotoImage() != null && item.getPickupPhotoImage().length() > 5 && !item.getPickupPhotoImage().equals("-"));
                            if (isDone || hasProof) isMatch = true;
                        }

                        if (isMatch) taskList.add(item);
                    }

                    // Counters are recomputed from the full fetched set, not from the filtered
                    // taskList.
                    if (adapter != null) adapter.notifyDataSetChanged();
                    updateTaskCounts(apiFilter);

                    // A distance sort requested before this load finished is applied to the
                    // freshly filtered list.
                    if (isFilteringByLocation) {
                        startLocationUpdates();
                    }

                } else {
                    // A failed or unsuccessful answer keeps the old rows and counts on screen.
                    Toast.makeText(SprinterActivity.this, "Gagal memuat data", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<SprinterTaskResponse> call, Throwable t) {
                if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                if (progressBar != null) progressBar.setVisibility(View.GONE);
                Toast.makeText(SprinterActivity.this, "Koneksi Gagal", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Updates the history badge without touching any list or the spinner; failures are ignored
     * because only the badge depends on it.
     */
    private void loadTasksBackground(String apiFilter) {
        Call<SprinterTaskResponse> call = ApiClient.getService().getSprinterTasks("my_tasks", apiFilter);
        call.enqueue(new Callback<SprinterTaskResponse>() {
            @Override
            public void onResponse(Call<SprinterTaskResponse> call, Response<SprinterTaskResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    List<CargoItem> list = response.body().getTaskList();
                    if(list != null) {
                        // Uses the raw size of the history answer with no status filtering, so it
                        // can differ from what updateTaskCounts computes later.
                        savedCountHistory = list.size();
                        if (tvCountHistory != null) tvCountHistory.setText(String.valueOf(savedCountHistory));
                    }
                }
            }
            @Override
            public void onFailure(Call<SprinterTaskResponse> call, Throwable t) {}
        });
    }

    /**
     * Counts the fetched set by the same status groups as the tab filters and updates only the
     * counters that belong to the filter just loaded. After an "active" load of 3 "Sprinter
     * Ditugaskan" rows and 2 "Sprinter Menuju Lokasi" rows, the counts become 3 and 2, and the
     * history count keeps its cached value.
     */
    private void updateTaskCounts(String apiFilter) {
        int tempBaru = 0;
        int tempProses = 0;
        int tempHistory = 0;

        if (allFetchedTasks != null) {
            for (CargoItem item : allFetchedTasks) {
                String currentStatus = (item.getStatusText() != null) ? item.getStatusText().trim() : "";

                if (currentStatus.equalsIgnoreCase("Sprinter Ditugaskan") || currentStatus.equalsIgnoreCase("Permintaan Jemput")) {
                    tempBaru++;
                }
                else if (currentStatus.equalsIgnoreCase("Proses Penjemputan") || currentStatus.equalsIgnoreCase("Sprinter Menuju Lokasi")) {
                    tempProses++;
                }
                else if (currentStatus.equalsIgnoreCase("Sudah Dijemput") || currentStatus.equalsIgnoreCase("Selesai") || currentStatus.equalsIgnoreCase("Paket Dijemput") || currentStatus.equalsIgnoreCase("Batal")) {
                    tempHistory++;
                }
            }
        }

        if ("active".equals(apiFilter)) {
            savedCountActive = tempBaru;
            savedCountProcess = tempProses;
        }
        else if ("history".equals(apiFilter)) {
            // When none of the history rows carries one of the four finished labels, the whole
            // answer is counted instead. Five rows with other labels give a count of 5, not 0.
            if (tempHistory == 0 && allFetchedTasks != null && !allFetchedTasks.isEmpty()) {
                tempHistory = allFetchedTasks.size();
            }
            savedCountHistory = tempHistory;
        }

        if (tvCountActive != null) tvCountActive.setText(String.valueOf(savedCountActive));
        if (tvCountTugasAktif != null) tvCountTugasAktif.setText(String.valueOf(savedCountProcess));
        if (tvCountHistory != null) tvCountHistory.setText(String.valueOf(savedCountHistory));
    }

    private void toggleLocationFilter() {
        // Turning the filter off rebuilds taskList in server order. Because applyLocationFilter
        // clears the flag after sorting, a press after a finished sort takes the enable branch and
        // sorts again.
        if (isFilteringByLocation) {
            isFilteringByLocation = false;
            resetListOrder();
            Toast.makeText(this, "Filter Lokasi: OFF", Toast.LENGTH_SHORT).show();
        } else {
            checkLocationSettingsAndStartUpdates();
        }
    }

    /**
     * Rebuilds taskList from allFetchedTasks with the tab rules from loadTasks and resets each
     * kept row's distance to 0. The history test here only checks that the photo field is longer
     * than five characters.
     */
    private void resetListOrder() {
        if (taskList != null) taskList.clear();
        if (allFetchedTasks != null) {
            for (CargoItem item : allFetchedTasks) {
                String st = (item.getStatusText() != null) ? item.getStatusText().trim() : "";
                boolean isMatch = false;

                // FILTER SAMA DENGAN loadTasks
                if ("Sprinter Ditugaskan".equals(currentActiveStatus)) {
                    if (st.equalsIgnoreCase("Sprinter Ditugaskan") || st.equalsIgnoreCase("Permintaan Jemput")) isMatch = true;
                }
                else if ("Proses Penjemputan".equals(currentActiveStatus)) {
                    if (st.equalsIgnoreCase("Proses Penjemputan") || st.equalsIgnoreCase("Sprinter Menuju Lokasi")) isMatch = true;
                }
                else if ("Sudah Dijemput".equals(currentActiveStatus)) {
                    boolean isDone = st.equalsIgnoreCase("Sudah Dijemput") || st.equalsIgnoreCase("Selesai") || st.equalsIgnoreCase("Paket Dijemput") || st.equalsIgnoreCase("Batal");
                    boolean hasProof = (item.getPickupPhotoImage() != null && item.getPickupPhotoImage().length() > 5);
                    if (isDone || hasProof) isMatch = true;
                }

                if (isMatch) {
                    item.setDistanceToUser(0);
                    taskList.add(item);
                }
            }
        }
        if (adapter != null) adapter.notifyDataSetChanged();
        Toast.makeText(this, "Filter Jarak: OFF (Urutan Default)", Toast.LENGTH_SHORT).show();
    }

    private void checkLocationSettingsAndStartUpdates() {
        // Requests high accuracy with a 10 s interval; this request is used only to ask whether
        // device settings satisfy it, and no updates are subscribed.
        LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000).build();

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        com.google.android.gms.location.SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        task.addOnSuccessListener(this, locationSettingsResponse -> {
            isFilteringByLocation = true;
            Toast.makeText(SprinterActivity.this, "Menghitung jarak..", Toast.LENGTH_SHORT).show();
            startLocationUpdates();
        });

        // A resolvable failure opens the system dialog for turning on location, and its answer
        // arrives in onActivityResult under REQUEST_CHECK_SETTINGS. The flag stays unchanged until
        // then.
        task.addOnFailureListener(this, e -> {
            if (e instanceof ResolvableApiException) {
                try {
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    resolvable.startResolutionForResult(SprinterActivity.this, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException sendEx) {
                }
            } else {
                Toast.makeText(SprinterActivity.this, "Fitur Lokasi Tidak Tersedia", Toast.LENGTH_SHORT).show();
                isFilteringByLocation = false;
            }
        });
    }

    /**
     * Despite the name, this reads the cached last location once rather than subscribing to
     * updates. Without permission it asks for it and returns, and onRequestPermissionsResult calls
     * it again if the flag is still set.
     */
    private void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
            return;
        }

        com.google.android.gms.tasks.Task<Location> task = fusedLocationClient.getLastLocation();
        task.addOnSuccessListener(this, location -> {
            // The last location is null when the device has no recent fix; the pending sort is
            // then cancelled, not retried.
            if (location != null) {
                lastKnownLocation = location;
                applyLocationFilter(lastKnownLocation);
            } else {
                if(isFilteringByLocation) {
                    Toast.makeText(this, "Lokasi belum didapat. Pastikan GPS aktif.", Toast.LENGTH_SHORT).show();
                    isFilteringByLocation = false;
                }
            }
        });
    }

    /**
     * Sorts taskList by straight-line distance from the given point. Each row starts at
     * Float.MAX_VALUE, so rows with missing, malformed or non-two-part coordinates sort to the
     * end. Location.distanceBetween writes metres into results[0]. For example, coords "-6.20,
     * 106.80" split into two trimmed numbers and get a real distance, while "-6.20" stays at
     * MAX_VALUE. Collections.sort is stable, so equal distances keep their server order.
     */
    private void applyLocationFilter(Location location) {
        if (taskList == null || location == null) return;

        float[] results = new float[1];
        for (CargoItem item : taskList) {
            String coords = item.getBestPickupCoords();
            // The reset is needed because a distance from an earlier sort would otherwise survive
            // a failed parse.
            item.setDistanceToUser(Float.MAX_VALUE);

            if (coords != null && !coords.isEmpty()) {
                try {
                    String[] parts = coords.split(",");
                    if (parts.length == 2) {
                        double lat2 = Double.parseDouble(parts[0].trim());
                        double lon2 = Double.parseDouble(parts[1].trim());

                        Location.distanceBetween(location.getLatitude(), location.getLongitude(), lat2, lon2, results);
                        item.setDistanceToUser(results[0]);
                    }
                } catch (Exception e) { }
            }
        }

        Collections.sort(taskList, (o1, o2) -> Float.compare(o1.getDistanceToUser(), o2.getDistanceToUser()));

        if (adapter != null) adapter.updateList(taskList, location);

        // The flag is cleared here, so a later reload does not sort the list again on its own.
        if (isFilteringByLocation) {
            Toast.makeText(SprinterActivity.this, "Diurutkan: Jarak Terdekat", Toast.LENGTH_SHORT).show();
            isFilteringByLocation = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request is handled here. The camera permission request uses code 102,
        // so after granting it the courier has to tap the camera button again.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (isFilteringByLocation) startLocationUpdates();
            } else {
                isFilteringByLocation = false;
                Toast.makeText(this, "Izin Lokasi Ditolak", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Answer from the location-settings resolution dialog; accepting it continues straight
        // into reading the location.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == RESULT_OK) {
                isFilteringByLocation = true;
                startLocationUpdates();
            } else {
                isFilteringByLocation = false;
                Toast.makeText(this, "GPS Wajib Aktif untuk Filter", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // --- CAMERA & UPLOAD ---
    private void showUploadDialog(CargoItem item) {
        // Builds a new upload dialog for one order each time it is called. The photo URI and
        // coordinate fields are cleared first, so a photo or location from a previous order cannot
        // be sent with this one. Submit requires both and then hands the order number to
        // uploadBuktiKeServer, which reads these fields.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_sprinter_upload, null);
        builder.setView(view);

        TextView tvResi = view.findViewById(R.id.tvDialogResi);
        imgPreviewInDialog = view.findViewById(R.id.imgPreview);
        View btnOpenCam = view.findViewById(R.id.btnOpenCam);
        tvLocationInDialog = view.findViewById(R.id.tvDialogLocation);
        View btnGetLocation = view.findViewById(R.id.btnGetLocation);
        View btnSubmit = view.findViewById(R.id.btnSubmitUpload);
        View btnCancel = view.findViewById(R.id.btnCancel);

        tvResi.setText(item.getOrderNumber());

        currentPhotoUri = null;
        currentLocationString = "";

        // Reset image padding trick
        imgPreviewInDialog.post(() -> {
            int w = imgPreviewInDialog.getWidth();
            int h = imgPreviewInDialog.getHeight();
            int px = (int) (w * 0.25);
            int py = (int) (h * 0.25);
            imgPreviewInDialog.setPadding(px, py, px, py);
            imgPreviewInDialog.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        });

        btnOpenCam.setOnClickListener(v -> {
            if(checkCameraPermission()) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraLauncher.launch(cameraIntent);
            }
        });

        btnGetLocation.setOnClickListener(v -> {
            // The cached fix is reused when one exists, even if it is old. Otherwise the lookup is
            // asynchronous, so the text fills in later if a fix is found.
            if (lastKnownLocation != null) {
                currentLocationString = lastKnownLocation.getLatitude() + "," + lastKnownLocation.getLongitude();
                tvLocationInDialog.setText(currentLocationString);
                Toast.makeText(this, "Lokasi Terkunci", Toast.LENGTH_SHORT).show();
            } else {
                fetchLastLocationOnly();
                Toast.makeText(this, "Mencari GPS...", Toast.LENGTH_SHORT).show();
            }
        });

        btnSubmit.setOnClickListener(v -> {
            if(currentPhotoUri == null) { Toast.makeText(this, "Foto Wajib Ada!", Toast.LENGTH_SHORT).show(); return; }
            if(currentLocationString.isEmpty()) { Toast.makeText(this, "Lokasi Wajib Dikunci!", Toast.LENGTH_SHORT).show(); return; }
            uploadBuktiKeServer(item.getOrderNumber());
        });

        // uploadDialog is assigned below before the dialog is shown, so it is set by the time this
        // button can be pressed.
        btnCancel.setOnClickListener(v -> uploadDialog.dismiss());

        uploadDialog = builder.create();
        // A transparent window background lets the layout's own rounded card shape show without
        // the default dialog frame.
        if (uploadDialog.getWindow() != null) uploadDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        uploadDialog.show();
    }

    @SuppressLint("MissingPermission")
    private void fetchLastLocationOnly() {
        // Without the fine-location permission this silently does nothing and asks for nothing; a
        // null fix also leaves the dialog unchanged.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
                if (location != null) {
                    lastKnownLocation = location;
                    currentLocationString = location.getLatitude() + "," + location.getLongitude();
                    if (tvLocationInDialog != null) tvLocationInDialog.setText(currentLocationString);
                }
            });
        }
    }

    /**
     * Copies the saved photo into a cache file and posts it as a multipart request with the order
     * number and coordinates as text parts and the image under "pickup_photo". The dialog is
     * closed first, so a failure means reopening it and taking the photo again. The temp file is
     * deleted in both network callbacks. A copy failure or exception only hides the spinner.
     */
    private void uploadBuktiKeServer(String orderNumber) {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        if (uploadDialog != null && uploadDialog.isShowing()) uploadDialog.dismiss();

        try {
            File file = uriToFile(currentPhotoUri, this);
            if (file != null && file.exists()) {
                RequestBody reqOrder = RequestBody.create(orderNumber, MediaType.parse("text/plain"));
                RequestBody reqLoc = RequestBody.create(currentLocationString, MediaType.parse("text/plain"));
                RequestBody reqFile = RequestBody.create(file, MediaType.parse("image/jpeg"));
                MultipartBody.Part bodyPhoto = MultipartBody.Part.createFormData("pickup_photo", file.getName(), reqFile);

                Call<ResponseBody> call = ApiClient.getService().submitPickupProof(reqOrder, reqLoc, bodyPhoto);

                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (progressBar != null) progressBar.setVisibility(View.GONE);

                        // Bersihkan file junk agar storage tidak penuh
                        try { if(file.exists()) file.delete(); } catch (Exception e) {}

                        if (response.isSuccessful()) {
                            triggerVibration();
                            Toast.makeText(SprinterActivity.this, "Sukses! Tugas Selesai.", Toast.LENGTH_LONG).show();

                            // Pindah ke tab History agar kerasa perubahannya
                            switchTab("Sudah Dijemput");

                        } else {
                            Toast.makeText(SprinterActivity.this, "Gagal Upload: " + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (progressBar != null) progressBar.setVisibility(View.GONE);
                        try { if(file.exists()) file.delete(); } catch (Exception e) {}
                        Toast.makeText(SprinterActivity.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(this, "Gagal memproses file gambar", Toast.LENGTH_SHORT).show();
                if (progressBar != null) progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for this order's evidence and opens the pickup image in a popup. Each
     * missing step gets its own message: failed answer, no evidence block, no pickup entry or URL,
     * or a URL that normalisation rejects.
     */
    private void fetchSprinterProofImage(String resi) {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        Call<OpsEvidenceResponse> call = ApiClient.getService().getSprinterImage(resi);
        call.enqueue(new Callback<OpsEvidenceResponse>() {
            @Override
            public void onResponse(Call<OpsEvidenceResponse> call, Response<OpsEvidenceResponse> response) {
                if (progressBar != null) progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    OpsEvidenceResponse.OpsEvidencesData evidences = response.body().getEvidences();
                    if (evidences != null) {
                        OpsEvidenceResponse.EvidenceItem pickupItem = evidences.getPickup();
                        if (pickupItem != null && pickupItem.isExists() && pickupItem.getUrl() != null && !pickupItem.getUrl().isEmpty()) {
                            String finalUrl = getNormalizedUrl(pickupItem.getUrl());
                            if (finalUrl != null) new PopupImageDialog(SprinterActivity.this, finalUrl, "Bukti Jemput Saya").show();
                            else Toast.makeText(SprinterActivity.this, "Format URL gambar rusak", Toast.LENGTH_SHORT).show();
                        } else Toast.makeText(SprinterActivity.this, "Foto belum tersedia di server", Toast.LENGTH_SHORT).show();
                    } else Toast.makeText(SprinterActivity.this, "Data bukti kosong", Toast.LENGTH_SHORT).show();
                } else Toast.makeText(SprinterActivity.this, "Gagal mengambil data gambar", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onFailure(Call<OpsEvidenceResponse> call, Throwable t) {
                if (progressBar != null) progressBar.setVisibility(View.GONE);
                Toast.makeText(SprinterActivity.this, "Error Koneksi: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean checkCameraPermission() {
        // Below Android 10, writing to MediaStore also needs the storage permission; from Android
        // 10 on only the camera permission is checked. Both are requested together under code 102.
        boolean camGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean storageGranted = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) storageGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (camGranted && storageGranted) return true;
        else { ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102); return false; }
    }

    /**
     * Encodes the bitmap as JPEG at quality 100, creates a MediaStore row titled with the current
     * time, and writes the bytes into it. It returns the new URI, or null if the insert or the
     * write fails.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "BuktiPickup_" + System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = inContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if(uri != null) { try { OutputStream outputStream = inContext.getContentResolver().openOutputStream(uri); if (outputStream != null) { outputStream.write(bytes.toByteArray()); outputStream.close(); return uri; } } catch (IOException e) { e.printStackTrace(); } }
        return null;
    }

    /**
     * Streams the content URI into a new cache file named with the current time, 1 KB at a time,
     * and returns it. Any exception, or a null stream, yields null, which the caller reports as a
     * processing failure.
     */
    private File uriToFile(Uri selectedUri, Context context) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(selectedUri);
            if (inputStream == null) return null;
            File myFile = new File(context.getCacheDir(), "temp_upload_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream outputStream = new FileOutputStream(myFile);
            byte[] buffer = new byte[1024]; int length;
            while ((length = inputStream.read(buffer)) > 0) { outputStream.write(buffer, 0, length); }
            outputStream.close(); inputStream.close(); return myFile;
        } catch (Exception e) { e.printStackTrace(); return null; }
    }

    private String getNormalizedUrl(String rawUrl) {
        if (rawUrl == null || rawUrl.isEmpty() || rawUrl.equals("-") || rawUrl.equalsIgnoreCase("null")) return null;
        String finalUrl = rawUrl;
        if (!finalUrl.startsWith("http")) { if (finalUrl.startsWith("/")) finalUrl = finalUrl.substring(1); finalUrl = "https://cargo-app.example/" + finalUrl; }
        if (finalUrl.contains("upload/sprinter/upload/sprinter/")) finalUrl = finalUrl.replace("upload/sprinter/upload/sprinter/", "upload/sprinter/");
        if (finalUrl.startsWith("http://")) finalUrl = finalUrl.replace("http://", "https://");
        return finalUrl;
    }

    /**
     * Gives a 500 ms buzz through the API level's own vibrator service: VibratorManager from
     * Android 12, VibrationEffect from Android 8, and the plain millisecond call below that. Any
     * error is swallowed, because the vibration is only feedback.
     */
    private void triggerVibration() {
        try { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { VibratorManager vibratorManager = (VibratorManager) getSystemService(VIBRATOR_MANAGER_SERVICE); if (vibratorManager != null) vibratorManager.getDefaultVibrator().vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)); } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE); if (v != null && v.hasVibrator()) v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)); } else { Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE); if (v != null && v.hasVibrator()) v.vibrate(500); } } catch (Exception e) {}
    }

    /**
     * A finished status or a photo field longer than five characters, other than "-" or "null",
     * opens the stored proof. Any other row only shows a hint to use the row buttons.
     */
    @Override
    public void onItemClick(CargoItem cargoItem) {
        if (cargoItem == null) return;
        String st = (cargoItem.getStatusText() != null) ? cargoItem.getStatusText().trim() : "";
        boolean isHistoryStatus = st.equalsIgnoreCase("Sudah Dijemput") || st.equalsIgnoreCase("Selesai") || st.equalsIgnoreCase("Paket Dijemput") || st.equalsIgnoreCase("Batal");
        String photoUrl = cargoItem.getPickupPhotoImage();
        boolean hasPhoto = photoUrl != null && photoUrl.length() > 5 && !photoUrl.equals("-") && !photoUrl.equalsIgnoreCase("null");

        if (isHistoryStatus || hasPhoto) fetchSprinterProofImage(cargoItem.getOrderNumber());
        else Toast.makeText(this, "Tugas aktif: Gunakan tombol kamera/proses.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Coordinates of the form "lat,lon" start turn-by-turn navigation in the Google Maps app. If
     * they are missing, unparseable or not exactly two parts, the pickup address is sent as a geo
     * query to any map app, and a message is shown when none can handle it.
     */
    @Override public void onMapIconClick(CargoItem data) { String coords = data.getBestPickupCoords(); String address = data.getPickupAddress(); if (coords != null && !coords.isEmpty()) { try { String[] parts = coords.split(","); if (parts.length == 2) { Uri gmmIntentUri = Uri.parse("google.navigation:q=" + parts[0].trim() + "," + parts[1].trim()); Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri); mapIntent.setPackage("com.google.android.apps.maps"); startActivity(mapIntent); return; } } catch (Exception e) {} } if (address != null) { Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(address)); Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri); if (mapIntent.resolveActivity(getPackageManager()) != null) startActivity(mapIntent); else Toast.makeText(SprinterActivity.this, "Maps App tidak ditemukan", Toast.LENGTH_SHORT).show(); } }
    /**
     * Opens a WhatsApp chat link with every non-digit removed from the phone number, so "+1 (555)
     * 010" becomes "1555010".
     */
    @Override public void onWaIconClick(CargoItem data) { String phone = data.getPickupPhone(); if (phone != null && !phone.isEmpty()) { String url = "https://api.whatsapp.com/send?phone=" + phone.replaceAll("[^0-9]", ""); startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))); } else Toast.makeText(SprinterActivity.this, "No WA invalid", Toast.LENGTH_SHORT).show(); }
    /**
     * Asks for confirmation before moving the order to the in-progress status; only "YA" sends the
     * request.
     */
    @Override public void onProcessPickupClick(CargoItem data) { new AlertDialog.Builder(this).setTitle("Terima Tugas?").setMessage("Resi: " + data.getOrderNumber() + "\nStatus -> Proses Penjemputan").setPositiveButton("YA", (dialog, which) -> executeStartPickupApi(data.getOrderNumber())).setNegativeButton("BATAL", null).show(); }
    /**
     * Confirming a pickup means uploading proof, so this just opens the upload dialog for the row.
     */
    @Override public void onKonfirmPickupClick(CargoItem data) { showUploadDialog(data); }

    /**
     * Sends the start-pickup request with the session's user id. On success it vibrates and
     * switches to the in-progress tab, which reloads the list; a failed answer or a network error
     * only shows a message.
     */
    private void executeStartPickupApi(String orderNumber) {
        String sprinterId = sessionManager.getUserDetails().get("user_id");
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        Call<SprinterTaskResponse> call = ApiClient.getService().startPickup(orderNumber, sprinterId);
        call.enqueue(new Callback<SprinterTaskResponse>() {
            @Override public void onResponse(Call<SprinterTaskResponse> call, Response<SprinterTaskResponse> response) { if (progressBar != null) progressBar.setVisibility(View.GONE); if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) { triggerVibration(); Toast.makeText(SprinterActivity.this, "Tugas Dimulai!", Toast.LENGTH_SHORT).show(); switchTab("Proses Penjemputan"); } else Toast.makeText(SprinterActivity.this, "Gagal", Toast.LENGTH_SHORT).show(); }
            @Override public void onFailure(Call<SprinterTaskResponse> call, Throwable t) { if (progressBar != null) progressBar.setVisibility(View.GONE); Toast.makeText(SprinterActivity.this, "Error Koneksi", Toast.LENGTH_SHORT).show(); }
        });
    }
}
