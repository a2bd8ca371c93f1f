/*
 * Runs a driver's deliveries: listing assigned, in-progress and finished tasks, starting a
 * delivery, and closing it with a photo and a GPS point. Two fetches fill activeTasks and
 * historyTasks. showCurrentTab then filters one of them by currentTab into taskList, the list the
 * adapter shows, and recounts all three tab badges. Starting and confirming a delivery both answer
 * through moveTaskTo, which on success switches the tab and reloads both lists. Confirming first
 * needs the upload dialog: the camera launcher and the location button fill currentPhotoFile and
 * currentLocationString, and uploadProof sends them before confirmDelivery runs.
 */
package com.ralvilor.ecargo.ui.sop;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvilor.ecargo.MainActivity;
import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.data.model.CargoItem;
import com.ralvilor.ecargo.data.model.DriverTaskResponse;
import com.ralvilor.ecargo.data.model.OpsEvidenceResponse;
import com.ralvilor.ecargo.databinding.ActivityDriverBinding;
import com.ralvilor.ecargo.utils.PopupImageDialog;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dashboard for a signed-in driver, built like SprinterActivity: three tabs keyed by status text.
 * The first two tabs share the "active" fetch, the third uses the "history" fetch.
 */
public class DriverActivity extends AppCompatActivity implements DriverAdapter.OnItemClickListener {

    /**
     * The tab keys are also the status text matchesTab compares with, so TAB_ASSIGNED and
     * TAB_PROCESS must equal the server's status strings, ignoring case and surrounding spaces.
     */
    private static final String TAB_ASSIGNED = "Driver Ditugaskan";
    private static final String TAB_PROCESS = "Sedang Diantar";
    private static final String TAB_HISTORY = "Selesai";
    /**
     * The history tab accepts either of these statuses, and "Selesai" is also the TAB_HISTORY key
     * itself.
     */
    private static final List<String> DONE_STATUSES = Arrays.asList("Selesai", "Delivered");
    /**
     * Prefix for relative evidence paths in getNormalizedUrl. It must end with a slash, because
     * only one leading slash is removed from the path.
     */
    private static final String BASE_URL = "https://cargo-app.example/";

    private ActivityDriverBinding binding;
    private SessionManager sessionManager;
    private String driverId;
    private DriverAdapter adapter;
    private FusedLocationProviderClient fusedLocationClient;

    /**
     * activeTasks and historyTasks hold the raw fetch results. taskList is the only list the
     * adapter sees, and showCurrentTab rebuilds it from one of the other two each time.
     */
    private final List<CargoItem> activeTasks = new ArrayList<>();
    private final List<CargoItem> historyTasks = new ArrayList<>();
    private final List<CargoItem> taskList = new ArrayList<>();
    /**
     * Only switchTab changes this, and showCurrentTab reads it to choose the source list and the
     * filter.
     */
    private String currentTab = TAB_ASSIGNED;

    // Variables Upload
    private AlertDialog uploadDialog;
    private ImageView imgPreviewInDialog;
    private TextView tvLocationInDialog;
    /**
     * An empty string means no location has been locked for the open dialog, and the submit button
     * refuses to send while it is empty.
     */
    private String currentLocationString = "";
    /**
     * null means no photo has been taken for the open dialog yet.
     */
    private File currentPhotoFile;

    // Hasil kamera: thumbnail dari extras "data" disimpan ke file cache untuk diupload
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() != RESULT_OK || result.getData() == null || result.getData().getExtras() == null) return;
                Bundle extras = result.getData().getExtras();
                // From Android 13 the typed getParcelable is used; older versions use the untyped
                // call with a cast.
                Bitmap imageBitmap = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? extras.getParcelable("data", Bitmap.class) : (Bitmap) extras.getParcelable("data");
                if (imageBitmap == null) { Toast.makeText(this, "Gagal mengambil data gambar", Toast.LENGTH_SHORT).show(); return; }
                // The timestamped name gives each capture its own cache file, and uploadProof
                // deletes it once the server answers.
                File file = new File(getCacheDir(), "temp_pod_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    // Set only after compress has run without an exception, so a failed write
                    // leaves the previous value, null in a fresh dialog.
                    currentPhotoFile = file;
                    // The preview updates only once a dialog has stored its ImageView in this
                    // field.
                    if (imgPreviewInDialog != null) {
                        imgPreviewInDialog.setImageBitmap(imageBitmap);
                        imgPreviewInDialog.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "Gagal memproses file gambar", Toast.LENGTH_SHORT).show();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);

        // The same role gate as the admin screen, so a session without a role is refused too.
        if (!"driver".equalsIgnoreCase(sessionManager.getUserDetails().get("role"))) {
            Toast.makeText(this, "Akses Ditolak", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        binding = ActivityDriverBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // driverId goes with every task fetch, start call and confirm call.
        driverId = sessionManager.getUserDetails().get("user_id");
        String name = sessionManager.getUserDetails().get("displayName");
        binding.tvSprinterName.setText("Hai, " + (name != null ? name : "Driver"));

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // The adapter is given taskList itself, so rebuilding that list in place and notifying is
        // enough to refresh the rows.
        adapter = new DriverAdapter(this, taskList, null, this);
        binding.rvSprinterTasks.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSprinterTasks.setAdapter(adapter);

        binding.btnLogout.setOnClickListener(v -> handleLogout());
        binding.swipeRefresh.setOnRefreshListener(this::loadTasks);
        binding.tabActive.setOnClickListener(v -> switchTab(TAB_ASSIGNED));
        // The middle menu card works as the in-delivery tab.
        binding.cardMenuTugasAktif.setOnClickListener(v -> switchTab(TAB_PROCESS));
        binding.tabHistory.setOnClickListener(v -> switchTab(TAB_HISTORY));

        // The online dot pulses: alpha goes from 1 to 0.2 over 800 ms and back, with no end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.viewOnlineDot, "alpha", 1f, 0.2f);
        animator.setDuration(800);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();

        // Runs before any data arrives, so the tabs get their styling and the list starts empty.
        // onResume then loads the tasks.
        switchTab(TAB_ASSIGNED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // binding is null when onCreate refused the user
        if (binding != null) loadTasks();
    }

    private void switchTab(String tab) {
        currentTab = tab;
        int colorWhite = ContextCompat.getColor(this, android.R.color.white);
        for (CardView card : new CardView[]{binding.tabActive, binding.cardMenuTugasAktif, binding.tabHistory}) {
            card.setCardBackgroundColor(colorWhite);
            card.setCardElevation(4f);
        }
        // Any key other than assigned or process selects the history card, and its background
        // colour is chosen the same way.
        CardView selected = TAB_ASSIGNED.equals(tab) ? binding.tabActive : TAB_PROCESS.equals(tab) ? binding.cardMenuTugasAktif : binding.tabHistory;
        selected.setCardBackgroundColor(Color.parseColor(TAB_ASSIGNED.equals(tab) ? "#E8F5E9" : TAB_PROCESS.equals(tab) ? "#FFEBEE" : "#E3F2FD"));
        selected.setCardElevation(12f);

        // The adapter's history mode is set before the rows are rebuilt, so the new rows draw in
        // the right mode.
        adapter.setHistoryMode(TAB_HISTORY.equals(tab));
        showCurrentTab();
    }

    /**
     * Status text is trimmed and compared ignoring case, as SprinterActivity does.
     */
    private static boolean matchesTab(CargoItem item, String tab) {
        // A null status becomes an empty string, which matches no tab.
        String st = item.getStatusText() != null ? item.getStatusText().trim() : "";
        if (TAB_HISTORY.equals(tab)) {
            for (String done : DONE_STATUSES) if (done.equalsIgnoreCase(st)) return true;
            return false;
        }
        // Example: a status of " sedang diantar " trims to "sedang diantar" and matches
        // TAB_PROCESS. A status of "Delivered" matches only the history tab.
        return tab.equalsIgnoreCase(st);
    }

    private static int countTab(List<CargoItem> list, String tab) {
        int count = 0;
        for (CargoItem item : list) if (matchesTab(item, tab)) count++;
        return count;
    }

    private void showCurrentTab() {
        taskList.clear();
        // The history tab filters historyTasks and the other two filter activeTasks, so a
        // "Selesai" row that arrives in the active list shows in none of the three tabs.
        for (CargoItem item : TAB_HISTORY.equals(currentTab) ? historyTasks : activeTasks) {
            if (matchesTab(item, currentTab)) taskList.add(item);
        }
        adapter.notifyDataSetChanged();
        // The badges count the source lists directly, so all three update on every call, whichever
        // tab is showing.
        binding.tvCountActive.setText(String.valueOf(countTab(activeTasks, TAB_ASSIGNED)));
        binding.tvCountTugasAktif.setText(String.valueOf(countTab(activeTasks, TAB_PROCESS)));
        binding.tvCountHistory.setText(String.valueOf(countTab(historyTasks, TAB_HISTORY)));
    }

    private void loadTasks() {
        binding.swipeRefresh.setRefreshing(true);
        // The two calls run independently. Each callback refills only its own list and then
        // redraws, so the screen updates twice, in whichever order the answers arrive.
        fetchTasks("active", activeTasks);
        fetchTasks("history", historyTasks);
    }

    private void fetchTasks(String apiFilter, List<CargoItem> target) {
        // The "my_tasks" action plus the filter and the driver id select which list the server
        // returns.
        ApiClient.getService().getDriverTasks("my_tasks", apiFilter, driverId).enqueue(new Callback<DriverTaskResponse>() {
            @Override
            public void onResponse(@NonNull Call<DriverTaskResponse> call, @NonNull Response<DriverTaskResponse> response) {
                binding.swipeRefresh.setRefreshing(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // On a failed or unsuccessful answer the target list is not touched and keeps
                    // its previous rows.
                    target.clear();
                    if (response.body().getTaskList() != null) target.addAll(response.body().getTaskList());
                    showCurrentTab();
                } else {
                    Toast.makeText(DriverActivity.this, "Gagal memuat data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<DriverTaskResponse> call, @NonNull Throwable t) {
                binding.swipeRefresh.setRefreshing(false);
                Toast.makeText(DriverActivity.this, "Koneksi Gagal", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void handleLogout() {
        sessionManager.clearSession();
        Intent intent = new Intent(DriverActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onProcessPickupClick(CargoItem data) {
        // The confirm dialog shows the order number and the status the task will move to,
        // TAB_PROCESS.
        new AlertDialog.Builder(this).setTitle("Mulai Antar?")
                .setMessage("Resi: " + data.getOrderNumber() + "\nStatus -> " + TAB_PROCESS)
                .setPositiveButton("YA", (dialog, which) -> startDelivery(data.getOrderNumber()))
                .setNegativeButton("BATAL", null).show();
    }

    private void startDelivery(String orderNumber) {
        binding.progressBar.setVisibility(View.VISIBLE);
        ApiClient.getService().startDriverPickup(orderNumber, driverId)
                .enqueue(moveTaskTo(TAB_PROCESS, "Tugas Dimulai!", Toast.LENGTH_SHORT, "Gagal"));
    }

    /**
     * The answer to starting or confirming a delivery: on success the task moves to the given tab.
     */
    private Callback<DriverTaskResponse> moveTaskTo(String tab, String doneMessage, int doneLength, String failedMessage) {
        return new Callback<DriverTaskResponse>() {
            @Override
            public void onResponse(@NonNull Call<DriverTaskResponse> call, @NonNull Response<DriverTaskResponse> response) {
                binding.progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // A 500 ms vibration signals success alongside the toast.
                    SopUtils.vibrate(DriverActivity.this, 500);
                    Toast.makeText(DriverActivity.this, doneMessage, doneLength).show();
                    // The tab switches first with the old data, and the reload then refills both
                    // lists when the answers arrive.
                    switchTab(tab);
                    loadTasks();
                } else Toast.makeText(DriverActivity.this, failedMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(@NonNull Call<DriverTaskResponse> call, @NonNull Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(DriverActivity.this, "Error Koneksi", Toast.LENGTH_SHORT).show();
            }
        };
    }

    // --- CAMERA & UPLOAD ---
    @Override
    public void onKonfirmPickupClick(CargoItem item) {
        View view = getLayoutInflater().inflate(R.layout.dialog_driver_upload, null);
        ((TextView) view.findViewById(R.id.tvDialogResi)).setText(item.getOrderNumber());
        // These views are kept in fields because the camera result and the location listener
        // update them later, after this method has returned.
        imgPreviewInDialog = view.findViewById(R.id.imgPreview);
        tvLocationInDialog = view.findViewById(R.id.tvDialogLocation);

        // Cleared for every dialog so a photo or location from an earlier order cannot be sent
        currentPhotoFile = null;
        currentLocationString = "";

        view.findViewById(R.id.btnOpenCam).setOnClickListener(v -> {
            // With the camera permission granted, the capture intent opens. Otherwise only the
            // permission request is made.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                cameraLauncher.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 102);
            }
        });

        view.findViewById(R.id.btnGetLocation).setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
                return;
            }
            Toast.makeText(this, "Mencari GPS...", Toast.LENGTH_SHORT).show();
            // getLastLocation gives the last known fix, which can be null when the device has
            // none. The listener is tied to this activity's lifecycle.
            fusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
                if (location == null) { Toast.makeText(this, "Lokasi belum didapat. Pastikan GPS aktif.", Toast.LENGTH_SHORT).show(); return; }
                // Stored as "latitude,longitude", for example "1.5,2.25", and sent as plain text
                // by uploadProof.
                currentLocationString = location.getLatitude() + "," + location.getLongitude();
                tvLocationInDialog.setText(currentLocationString);
                Toast.makeText(this, "Lokasi Terkunci", Toast.LENGTH_SHORT).show();
            });
        });

        view.findViewById(R.id.btnSubmitUpload).setOnClickListener(v -> {
            // The photo is checked before the location, so a dialog missing both reports the photo
            // first.
            if (currentPhotoFile == null) { Toast.makeText(this, "Foto Wajib Ada!", Toast.LENGTH_SHORT).show(); return; }
            if (currentLocationString.isEmpty()) { Toast.makeText(this, "Lokasi Wajib Dikunci!", Toast.LENGTH_SHORT).show(); return; }
            uploadProof(item.getOrderNumber());
        });
        // Cancel only closes the dialog. The photo and location fields are reset the next time a
        // dialog opens.
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> uploadDialog.dismiss());

        // The field keeps the latest dialog so that uploadProof can close it.
        uploadDialog = new AlertDialog.Builder(this).setView(view).create();
        if (uploadDialog.getWindow() != null) uploadDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        uploadDialog.show();
    }

    /**
     * Sends the photo and point first, then confirms the delivery; the task counts as done only
     * after both calls succeed.
     */
    private void uploadProof(String orderNumber) {
        binding.progressBar.setVisibility(View.VISIBLE);
        // The dialog closes as the upload starts, and from then on the main screen's progress bar
        // tracks the request.
        if (uploadDialog != null && uploadDialog.isShowing()) uploadDialog.dismiss();

        // A local copy is taken, so the callbacks delete the file that was actually sent even if
        // currentPhotoFile changes in the meantime.
        File file = currentPhotoFile;
        RequestBody reqOrder = RequestBody.create(orderNumber, MediaType.parse("text/plain"));
        RequestBody reqLoc = RequestBody.create(currentLocationString, MediaType.parse("text/plain"));
        // The order number and location go as text parts. The photo goes as the "pod_photo" file
        // part, under its cache file name.
        MultipartBody.Part bodyPhoto = MultipartBody.Part.createFormData("pod_photo", file.getName(), RequestBody.create(file, MediaType.parse("image/jpeg")));

        ApiClient.getService().submitDriverProof(reqOrder, reqLoc, bodyPhoto).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // The cache file is deleted once the server answers, whether the upload succeeded
                // or not, so a retry needs a new photo.
                file.delete();
                if (response.isSuccessful()) {
                    // The progress bar stays visible here; moveTaskTo hides it when the confirm
                    // call answers.
                    confirmDelivery(orderNumber);
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                    Toast.makeText(DriverActivity.this, "Gagal Upload: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                file.delete();
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(DriverActivity.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void confirmDelivery(String orderNumber) {
        // On success the task moves to the history tab, with a long toast.
        ApiClient.getService().confirmDriverTask(orderNumber, driverId)
                .enqueue(moveTaskTo(TAB_HISTORY, "Sukses! Paket Terkirim.", Toast.LENGTH_LONG, "Gagal Konfirmasi"));
    }

    /**
     * DriverAdapter calls this only from a finished row's proof thumbnail.
     */
    @Override
    public void onItemClick(CargoItem item) {
        binding.progressBar.setVisibility(View.VISIBLE);
        ApiClient.getService().getDriverImage(item.getOrderNumber()).enqueue(new Callback<OpsEvidenceResponse>() {
            @Override
            public void onResponse(@NonNull Call<OpsEvidenceResponse> call, @NonNull Response<OpsEvidenceResponse> response) {
                binding.progressBar.setVisibility(View.GONE);
                if (!response.isSuccessful() || response.body() == null || response.body().getEvidences() == null) {
                    Toast.makeText(DriverActivity.this, "Gagal mengambil data gambar", Toast.LENGTH_SHORT).show();
                    return;
                }
                // POD first, otherwise the first evidence that exists
                OpsEvidenceResponse.OpsEvidencesData ev = response.body().getEvidences();
                // After the POD photo, the order of preference is exactly as listed. The first
                // item with the exists flag set and a non-empty URL is shown.
                for (OpsEvidenceResponse.EvidenceItem evidence : new OpsEvidenceResponse.EvidenceItem[]{ev.getPod(), ev.getBoxProof(), ev.getPassport(), ev.getPickup(), ev.getDeposit(), ev.getPayment()}) {
                    if (evidence != null && evidence.isExists() && evidence.getUrl() != null && !evidence.getUrl().isEmpty()) {
                        new PopupImageDialog(DriverActivity.this, getNormalizedUrl(evidence.getUrl()), "Bukti Antar Saya").show();
                        return;
                    }
                }
                Toast.makeText(DriverActivity.this, "Foto belum tersedia di server", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(@NonNull Call<OpsEvidenceResponse> call, @NonNull Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(DriverActivity.this, "Error Koneksi: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A relative path gets BASE_URL with one leading slash removed; plain http becomes https.
     */
    private String getNormalizedUrl(String rawUrl) {
        String finalUrl = rawUrl;
        if (!finalUrl.startsWith("http")) finalUrl = BASE_URL + (finalUrl.startsWith("/") ? finalUrl.substring(1) : finalUrl);
        if (finalUrl.startsWith("http://")) finalUrl = finalUrl.replace("http://", "https://");
        return finalUrl;
    }

    /**
     * The driver goes to the receiver shown on the card, so the address is searched in Maps.
     */
    @Override
    public void onMapIconClick(CargoItem data) {
        String address = data.getReceiverAddress();
        if (address == null || address.isEmpty()) { Toast.makeText(this, "Alamat tidak tersedia", Toast.LENGTH_SHORT).show(); return; }
        // A geo URI with 0,0 and a q parameter asks a map app to search for the text. Uri.encode
        // escapes spaces and commas in the address.
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)));
        // resolveActivity returns null when no installed app handles the geo URI, and the toast
        // covers that case.
        if (mapIntent.resolveActivity(getPackageManager()) != null) startActivity(mapIntent);
        else Toast.makeText(this, "Maps App tidak ditemukan", Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps digits only, so "+62 812-3456" becomes "628123456". No country code is added.
     */
    @Override
    public void onWaIconClick(CargoItem data) {
        String phone = data.getReceiverPhone();
        if (phone != null && !phone.isEmpty()) {
            // The https link is opened with ACTION_VIEW, so whichever app handles it, a browser or
            // WhatsApp, receives the cleaned number.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + phone.replaceAll("[^0-9]", ""))));
        } else Toast.makeText(this, "No WA invalid", Toast.LENGTH_SHORT).show();
    }
}
