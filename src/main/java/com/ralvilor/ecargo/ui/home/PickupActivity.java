/*
 * Collects the pickup form for the order id passed in the launching intent and sends it to the
 * server in two steps. onCreate rejects a missing id, binds the views and listeners, then starts
 * loading the province list and the user's profile in the background. The four region dropdowns
 * cascade: picking a province, regency or district fetches the next level, and the ids behind the
 * shown names are kept per dropdown. The passport image is copied into the cache directory, and
 * the GPS fix is stored as text in the status label, which validation and submission read back.
 * Submitting uploads the photo first, then posts the form with the returned file path; success
 * deletes the cached copy and closes the screen.
 */
package com.ralvilor.ecargo.ui.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.GeneralResponse;
import com.ralvilor.ecargo.data.model.PhotoUploadResponse;
import com.ralvilor.ecargo.data.model.UserProfileResponse;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields are read and written on the main thread: Retrofit and location callbacks arrive there,
 * and the region loader's worker thread builds only local lists and hands them over through
 * runOnUiThread.
 */
public class PickupActivity extends AppCompatActivity {

    private static final String TAG = "PickupActivity";

    // The system property "ecargo.region" points the region lists at another server.
    private static final String API_WILAYAH_BASE_URL = System.getProperty("ecargo.region", "https://www.emsifa.com/api-wilayah-indonesia/api/");

    // --- Konstanta & UI ---
    private String orderId;
    /**
     * Shows a generated APP id, the tracking number, or the raw order id; only the APP case stays
     * editable. The value sent with the form is orderId from the intent, not this field's text.
     */
    private TextInputEditText etOrderId;
    private AutoCompleteTextView actvNegaraAsal;
    private TextInputEditText etNomorPassport;
    private TextInputEditText etNamaPengirim;
    private TextInputEditText etPhonePengirim;
    private TextInputEditText etAlamatPengirim;
    private ImageView ivPassportPreview;
    private TextView tvPassportStatus;
    /**
     * Tapping this row starts the permission check that leads to the image picker.
     */
    private LinearLayout llUploadPassport;
    private TextInputEditText etPickupManifest;

    private Button btnGetLocation;
    /**
     * Also holds the location: after a fix its text is "Terkunci: " followed by the coordinates,
     * and both validateInput and submitPickupData parse that text, so changing the wording breaks
     * them.
     */
    private TextView tvGpsStatus;

    private TextInputEditText etPenerimaNama, etPenerimaPhone, etPenerimaKtp;
    /**
     * Cascade province, regency, district, village; each list is fetched only after its parent is
     * picked from the dropdown.
     */
    private AutoCompleteTextView actvProvinsi, actvKabupaten, actvKecamatan, actvDesa;
    private TextInputEditText etPenerimaKodepos, etPenerimaAlamatDetail;

    private Button btnSubmitPickup;

    // Auto Fill UI
    private CheckBox cbUseProfileSender, cbUseProfileReceiver;

    // --- Variabel ---
    private Uri passportImageUri = null;
    /**
     * Cache copy of the picked image, used to build the multipart upload. A new pick deletes the
     * previous copy first, and a successful submit deletes it too.
     */
    private File passportImageFile = null;

    /**
     * One map per dropdown from cleaned display name to region id, replaced each time that
     * dropdown's list loads. The item-click listeners look the picked name up here to build the
     * child endpoint.
     */
    private Map<AutoCompleteTextView, Map<String, String>> wilayahDataMap = new HashMap<>();
    /**
     * Stays null until getUserProfile answers with a success flag; the fill methods check it and
     * request the profile again when it is still missing.
     */
    private UserProfileResponse.UserData myProfileData = null; // Menyimpan data profil user

    private FusedLocationProviderClient fusedLocationClient;
    private SessionManager sessionManager;
    private ApiService apiService;
    /**
     * Set once in onCreate; uploadPassportPhoto reads the session again into a local of the same
     * name instead of using this field.
     */
    private String token;
    private String userId;
    private AlertDialog progressDialog;

    private final String[] NEGARA_ASAL = {"KOREA SELATAN", "HONGKONG", "MALAYSIA"};


    /**
     * The second entry depends on the SDK: READ_MEDIA_IMAGES from Android 13 (TIRAMISU),
     * READ_EXTERNAL_STORAGE below. checkCameraStoragePermissions uses the same split, so what is
     * requested matches what is checked.
     */
    private final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                    Manifest.permission.READ_MEDIA_IMAGES :
                    Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Both are requested, but only fine location is checked afterwards, so a coarse-only grant is
     * treated as a refusal.
     */
    private final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Launchers are registered as field initialisers because the Activity Result API requires
     * registration before the activity reaches the started state.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::handleCameraStoragePermissionsResult);

    private final ActivityResultLauncher<String[]> requestLocationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::handleLocationPermissionsResult);

    /**
     * GetContent delivers null when the picker is cancelled; the null check leaves the earlier
     * choice in place.
     */
    private final ActivityResultLauncher<String> pickImageLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
                if (uri != null) {
                    passportImageUri = uri;
                    try {
                        ivPassportPreview.setImageURI(uri);
                        tvPassportStatus.setText("Foto Passport/KTP Terpilih");
                        // Deleting the old copy before making the new one keeps one passport file
                        // per pick in the cache.
                        if (passportImageFile != null && passportImageFile.exists()) passportImageFile.delete();
                        // The timestamp in the name gives every pick its own file, so the new copy
                        // never overwrites the one just deleted.
                        passportImageFile = getFileFromUri(uri, "temp_passport_" + System.currentTimeMillis() + ".jpg");
                    } catch (Exception e) {
                        // A failed copy is only reported; the preview may already show the new
                        // image, but validateInput checks the file, not the preview.
                        Toast.makeText(this, "Gagal memuat gambar: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ORDER_ID is required; TRACKING_NUMBER is optional and only affects what etOrderId shows.
        orderId = getIntent().getStringExtra("ORDER_ID");
        String trackingNumber = getIntent().getStringExtra("TRACKING_NUMBER");

        // finish() does not end onCreate, so the return is what stops the layout, services and
        // listeners from being set up for a screen that is closing.
        if (orderId == null || orderId.isEmpty()) {
            Toast.makeText(this, "ID Order tidak ditemukan.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        setContentView(R.layout.activity_pickup);

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        sessionManager = new SessionManager(this);
        apiService = ApiClient.getService();

        // A missing user_id makes loadUserProfileData return at once, so the profile checkboxes
        // can never fill anything.
        HashMap<String, String> userDetails = sessionManager.getUserDetails();
        token = userDetails.get("token");
        userId = userDetails.get("user_id");

        initViews();
        setupListeners();

        // --- LOGIC PENENTUAN ORDER ID ---
        if (orderId.startsWith("APP")) {
            // ID: APP + tanggal (ddMMyy) + 01
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyy", Locale.US);
            String dateSuffix = sdf.format(new Date());
            // The id is "APP", the current day as six ddMMyy digits, then "01", eleven characters
            // in all. Locale.US keeps the digits ASCII whatever the device language.
            String manualId = "APP" + dateSuffix + "01";

            etOrderId.setText(manualId);
        } else {
            // A non-empty tracking number is preferred for display; otherwise the raw order id is
            // shown.
            if (trackingNumber != null && !trackingNumber.isEmpty()) {
                // Tampilkan tracking number
                etOrderId.setText(trackingNumber);
            } else {
                // Fallback: Tampilkan ID asli
                etOrderId.setText(orderId);
            }

            // User tidak perlu edit field ini
            etOrderId.setEnabled(false);
            // Disabling and removing focus together keep the field from being edited or focused by
            // keyboard navigation.
            etOrderId.setFocusable(false);
        }

        ArrayAdapter<String> negaraAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, NEGARA_ASAL);
        if (actvNegaraAsal != null) {
            actvNegaraAsal.setAdapter(negaraAdapter);
            actvNegaraAsal.setHint("Pilih Negara Asal Kiriman");
        }

        // Only provinces load at start; the lower levels wait for a selection in their parent.
        loadWilayahData("provinces.json", actvProvinsi, "Pilih Provinsi");
        // The profile arrives asynchronously; ticking a checkbox before it arrives unticks the box
        // and triggers a new request.
        loadUserProfileData();
    }

    /**
     * Must run after setContentView, since every lookup reads the activity_pickup layout; it ends
     * by building the progress dialog that uploadPassportPhoto needs.
     */
    private void initViews() {
        etOrderId = findViewById(R.id.etOrderId);

        actvNegaraAsal = findViewById(R.id.actvNegaraAsal);
        etNomorPassport = findViewById(R.id.etNomorPassport);
        etNamaPengirim = findViewById(R.id.etNamaPengirim);
        etPhonePengirim = findViewById(R.id.etPhonePengirim);
        etAlamatPengirim = findViewById(R.id.etAlamatPengirim);
        ivPassportPreview = findViewById(R.id.ivPassportPreview);
        tvPassportStatus = findViewById(R.id.tvPassportStatus);
        llUploadPassport = findViewById(R.id.llUploadPassport);
        etPickupManifest = findViewById(R.id.etPickupManifest);

        btnGetLocation = findViewById(R.id.btnGetLocation);
        tvGpsStatus = findViewById(R.id.tvGpsStatus);

        etPenerimaNama = findViewById(R.id.etPenerimaNama);
        etPenerimaPhone = findViewById(R.id.etPenerimaPhone);
        etPenerimaKtp = findViewById(R.id.etPenerimaKtp);
        actvProvinsi = findViewById(R.id.actvPenerimaProvinsi);
        actvKabupaten = findViewById(R.id.actvPenerimaKabupaten);
        actvKecamatan = findViewById(R.id.actvPenerimaKecamatan);
        actvDesa = findViewById(R.id.actvPenerimaDesa);
        etPenerimaKodepos = findViewById(R.id.etPenerimaKodepos);
        etPenerimaAlamatDetail = findViewById(R.id.etPenerimaAlamatDetail);

        btnSubmitPickup = findViewById(R.id.btnSubmitPickup);

        cbUseProfileSender = findViewById(R.id.cbUseProfileSender);
        cbUseProfileReceiver = findViewById(R.id.cbUseProfileReceiver);

        setupProgressDialog();
    }

    /**
     * Builds the dialog in code. The message TextView gets R.id.progress_message_text so
     * setProgressDialogMessage can find it later, and the dialog cannot be cancelled, so it stays
     * up across both upload steps.
     */
    private void setupProgressDialog() {
        ProgressBar progressBar = new ProgressBar(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(30, 30, 30, 30);
        LinearLayout.LayoutParams progressLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(progressBar, progressLp);
        TextView messageView = new TextView(this);
        messageView.setText("Memproses...");
        messageView.setPadding(30, 0, 0, 0);
        messageView.setId(R.id.progress_message_text);
        LinearLayout.LayoutParams messageLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageLp.gravity = android.view.Gravity.CENTER_VERTICAL;
        layout.addView(messageView, messageLp);
        progressDialog = new AlertDialog.Builder(this).setView(layout).setCancelable(false).create();
    }

    /**
     * Calls made while the dialog is hidden are dropped, which is why uploadPassportPhoto shows
     * the dialog before setting its first message.
     */
    private void setProgressDialogMessage(String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            TextView messageView = progressDialog.findViewById(R.id.progress_message_text);
            if (messageView != null) messageView.setText(message);
        }
    }

    private void setupListeners() {
        llUploadPassport.setOnClickListener(v -> handleCameraStoragePermission());
        btnGetLocation.setOnClickListener(v -> handleLocationPermission());
        btnSubmitPickup.setOnClickListener(v -> attemptSubmit());

        // Picking a province clears the three lower texts and loads its regencies; for example, a
        // stored id "11" requests "regencies/11.json" from the base URL.
        actvProvinsi.setOnItemClickListener((parent, view, position, id) -> {
            String selectedName = (String) parent.getItemAtPosition(position);
            // The map entry exists here because the clicked item comes from an adapter that was
            // installed in the same UI-thread step that stored this map.
            String selectedId = wilayahDataMap.get(actvProvinsi).get(selectedName);
            actvKabupaten.setText(""); actvKecamatan.setText(""); actvDesa.setText("");
            // The id is null when the picked name is not in the map; nothing is then fetched.
            if (selectedId != null) {
                loadWilayahData("regencies/" + selectedId + ".json", actvKabupaten, "Pilih Kabupaten");
            }
        });

        // Same pattern one level down: a regency pick clears district and village and fetches
        // "districts/<id>.json".
        actvKabupaten.setOnItemClickListener((parent, view, position, id) -> {
            String selectedName = (String) parent.getItemAtPosition(position);
            String selectedId = wilayahDataMap.get(actvKabupaten).get(selectedName);
            actvKecamatan.setText(""); actvDesa.setText("");
            if (selectedId != null) {
                loadWilayahData("districts/" + selectedId + ".json", actvKecamatan, "Pilih Kecamatan");
            }
        });

        // A district pick clears the village and fetches "villages/<id>.json"; a village pick
        // triggers nothing.
        actvKecamatan.setOnItemClickListener((parent, view, position, id) -> {
            String selectedName = (String) parent.getItemAtPosition(position);
            String selectedId = wilayahDataMap.get(actvKecamatan).get(selectedName);
            actvDesa.setText("");
            if (selectedId != null) {
                loadWilayahData("villages/" + selectedId + ".json", actvDesa, "Pilih Desa");
            }
        });

        // --- Auto Fill Profile Listeners ---
        if (cbUseProfileSender != null) {
            // Unticking clears all three sender fields, including any text typed by hand after the
            // fill.
            cbUseProfileSender.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    fillSenderData();
                } else {
                    clearSenderData();
                }
            });
        }

        if (cbUseProfileReceiver != null) {
            cbUseProfileReceiver.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    fillReceiverData();
                } else {
                    clearReceiverData();
                }
            });
        }
    }

    // --- Load Profil User (Untuk Auto Fill) ---
    private void loadUserProfileData() {
        // Without a user id no request is made, so myProfileData stays null.
        if (userId == null || userId.isEmpty()) return;

        apiService.getUserProfile(userId).enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                // The profile is stored only when the HTTP call succeeds, a body exists and its
                // success flag is set; any other answer leaves the earlier value.
                if (response.isSuccessful() && response.body() != null) {
                    UserProfileResponse res = response.body();
                    if (res.isSuccess()) {
                        myProfileData = res.getData();
                    }
                }
            }
            // On failure myProfileData keeps its value; the fill methods retry when a box is
            // ticked.
            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                // Silent fail, user masih bisa input manual
            }
        });
    }

    /**
     * setChecked(false) fires the checkbox listener with false, so a fill attempt made before the
     * profile arrives also clears the sender fields and then requests the profile again.
     */
    private void fillSenderData() {
        if (myProfileData == null) {
            Toast.makeText(this, "Memuat data profil...", Toast.LENGTH_SHORT).show();
            if(cbUseProfileSender!=null) cbUseProfileSender.setChecked(false);
            loadUserProfileData();
            return;
        }
        // Name and phone come from the profile, the address from its addressOrigin.
        etNamaPengirim.setText(myProfileData.getDisplayName());
        etPhonePengirim.setText(myProfileData.getPhoneNumber());
        // Alamat pengirim diambil dari addressOrigin
        etAlamatPengirim.setText(myProfileData.getAddressOrigin());
    }

    private void clearSenderData() {
        etNamaPengirim.setText("");
        etPhonePengirim.setText("");
        etAlamatPengirim.setText("");
    }

    /**
     * Same retry as fillSenderData, but for the receiver fields.
     */
    private void fillReceiverData() {
        if (myProfileData == null) {
            Toast.makeText(this, "Memuat data profil...", Toast.LENGTH_SHORT).show();
            if(cbUseProfileReceiver!=null) cbUseProfileReceiver.setChecked(false);
            loadUserProfileData();
            return;
        }
        // Data penerima diisi dari profil user sendiri
        etPenerimaNama.setText(myProfileData.getDisplayName());
        etPenerimaPhone.setText(myProfileData.getPhoneNumber());

        // Region names are written as plain text. This bypasses the item-click listeners, so no
        // child list is fetched and wilayahDataMap keeps whatever it held.
        if (myProfileData.getProvinsi() != null) actvProvinsi.setText(myProfileData.getProvinsi());
        if (myProfileData.getKabupaten() != null) actvKabupaten.setText(myProfileData.getKabupaten());
        if (myProfileData.getKecamatan() != null) actvKecamatan.setText(myProfileData.getKecamatan());
        if (myProfileData.getDesa() != null) actvDesa.setText(myProfileData.getDesa());

        // Null region and postal-code values leave the current text; name, phone and address
        // detail are written without a check.
        if (myProfileData.getKodePos() != null) etPenerimaKodepos.setText(myProfileData.getKodePos());
        etPenerimaAlamatDetail.setText(myProfileData.getAddressDetail());
    }

    /**
     * Empties all receiver fields, the region texts included; the dropdown lists and id maps stay
     * loaded.
     */
    private void clearReceiverData() {
        etPenerimaNama.setText("");
        etPenerimaPhone.setText("");
        actvProvinsi.setText("");
        actvKabupaten.setText("");
        actvKecamatan.setText("");
        actvDesa.setText("");
        etPenerimaKodepos.setText("");
        etPenerimaAlamatDetail.setText("");
    }

    // --- WILAYAH ---
    private void loadWilayahData(String endpoint, AutoCompleteTextView actv, String placeholder) {
        new Thread(() -> {
            try {
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .build();
                Request request = new Request.Builder()
                        .url(API_WILAYAH_BASE_URL + endpoint)
                        .build();

                okhttp3.Response response = client.newCall(request).execute();
                String responseBody = response.body().string();

                Gson gson = new Gson();
                // The body is expected to be a JSON array of objects whose values are strings,
                // read for the keys "name" and "id".
                List<Map<String, String>> rawData = gson.fromJson(responseBody, new TypeToken<List<Map<String, String>>>(){}.getType());

                List<String> displayNames = new ArrayList<>();
                Map<String, String> ids = new HashMap<>();
                for (Map<String, String> item : rawData) {
                    String originalName = item.get("name");
                    // Only a leading KABUPATEN, KOTA or KECAMATAN followed by whitespace is
                    // removed: "KOTA ABC" becomes "ABC", while "KOTAMADYA ABC" keeps its name
                    // because no space follows KOTA.
                    String cleanName = originalName.replaceFirst("^(KABUPATEN|KOTA|KECAMATAN)\\s+", "");
                    displayNames.add(cleanName);
                    // Each dropdown has its own map, replaced with its list. If two entries clean to
                    // the same name, such as "KABUPATEN X" and "KOTA X", the entry stored last keeps
                    // its id.
                    ids.put(cleanName, item.get("id"));
                }
                // Natural String order, which is case-sensitive and by code point.
                Collections.sort(displayNames);

                // The map and the adapter are swapped in together on the UI thread, so a click
                // never sees an adapter without its id map.
                runOnUiThread(() -> {
                    wilayahDataMap.put(actv, ids);
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, displayNames);
                    actv.setAdapter(adapter);
                    actv.setHint(placeholder);
                });

            } catch (Exception e) {
                // Any failure ends here: a network error, a timeout, a body that is not a list, or
                // an item without a name (replaceFirst on null). The dropdown keeps its previous
                // list.
                e.printStackTrace();
                runOnUiThread(() -> Toast.makeText(this, "Gagal memuat data wilayah. Periksa koneksi Anda.", Toast.LENGTH_LONG).show());
            }
        }).start();
    }

    // --- HELPER METHODS ---

    private boolean checkCameraStoragePermissions() {
        // Both the camera and the storage or media permission must be granted before the picker
        // opens.
        boolean cameraGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean storageGranted;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storageGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        } else {
            storageGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        return cameraGranted && storageGranted;
    }

    /**
     * When anything is missing, the whole array is requested and the picker opens from the result
     * handler instead.
     */
    private void handleCameraStoragePermission() {
        if (checkCameraStoragePermissions()) pickImageLauncher.launch("image/*");
        else requestPermissionLauncher.launch(CAMERA_PERMISSIONS);
    }

    private void handleCameraStoragePermissionsResult(Map<String, Boolean> isGranted) {
        // allMatch is true for an empty map, so a result with no entries also opens the picker.
        boolean allGranted = isGranted.values().stream().allMatch(granted -> granted);
        if (allGranted) pickImageLauncher.launch("image/*");
        else Toast.makeText(this, "Izin Kamera ditolak.", Toast.LENGTH_LONG).show();
    }

    private void handleLocationPermission() {
        if (checkLocationPermissions()) getGpsLocation();
        else requestLocationPermissionLauncher.launch(LOCATION_PERMISSIONS);
    }

    private boolean checkLocationPermissions() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void handleLocationPermissionsResult(Map<String, Boolean> isGranted) {
        // getOrDefault treats a missing fine-location entry as refused.
        if (isGranted.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)) getGpsLocation();
        else Toast.makeText(this, "Izin Lokasi ditolak.", Toast.LENGTH_LONG).show();
    }

    /**
     * Uses the last known location, which can be null when the device has no recent fix. The
     * button stays disabled until one of the two listeners re-enables it.
     */
    private void getGpsLocation() {
        if (!checkLocationPermissions()) return;
        btnGetLocation.setEnabled(false);
        tvGpsStatus.setText("Mencari koordinat...");
        tvGpsStatus.setVisibility(View.VISIBLE);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Listeners bound to the activity are removed when it stops, so a late result cannot touch
        // the views of a stopped screen.
        fusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                btnGetLocation.setEnabled(true);
                if (location != null) {
                    // Doubles are joined with ", ": latitude -6.2 and longitude 106.8 give
                    // "Terkunci: -6.2, 106.8", which submitPickupData turns back into "-6.2,
                    // 106.8".
                    String coords = location.getLatitude() + ", " + location.getLongitude();
                    tvGpsStatus.setText("Terkunci: " + coords);
                    tvGpsStatus.setBackgroundColor(0xFF4CAF50); // Hijau
                    Toast.makeText(PickupActivity.this, "Lokasi terkunci.", Toast.LENGTH_SHORT).show();
                } else {
                    // The "Gagal" text does not start with "Terkunci", so validateInput blocks
                    // submission until a fix succeeds.
                    tvGpsStatus.setText("Gagal mendapatkan lokasi.");
                    tvGpsStatus.setBackgroundColor(0xFFF44336); // Merah
                }
            }
        }).addOnFailureListener(this, e -> {
            // A failing location service: the button comes back so the point can be taken again.
            btnGetLocation.setEnabled(true);
            tvGpsStatus.setText("Gagal mendapatkan lokasi.");
            tvGpsStatus.setBackgroundColor(0xFFF44336); // Merah
        });
    }

    /**
     * Checks run in order and stop at the first failure. The photo, GPS, country and passport
     * checks show their own toast; the five name, phone and region checks return silently and
     * leave only attemptSubmit's general toast. Receiver phone, ID card, district, village, postal
     * code and manifest are optional.
     */
    private boolean validateInput() {
        if (passportImageFile == null || !passportImageFile.exists()) {
            Toast.makeText(this, "Foto Passport/KTP wajib diisi.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Relies on the exact prefix that getGpsLocation writes on success.
        if (!tvGpsStatus.getText().toString().startsWith("Terkunci")) {
            Toast.makeText(this, "Koordinat Lokasi wajib diambil.", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Validasi Form Utama
        if (TextUtils.isEmpty(etNamaPengirim.getText())) return false;
        if (TextUtils.isEmpty(etPhonePengirim.getText())) return false;
        if (TextUtils.isEmpty(etPenerimaNama.getText())) return false;
        if (TextUtils.isEmpty(actvProvinsi.getText())) return false;
        if (TextUtils.isEmpty(actvKabupaten.getText())) return false;

        if (TextUtils.isEmpty(actvNegaraAsal.getText())) {
            Toast.makeText(this, "Negara Asal wajib dipilih.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(etNomorPassport.getText())) {
            Toast.makeText(this, "Nomor Passport wajib diisi.", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private void attemptSubmit() {
        if (!validateInput()) {
            Toast.makeText(this, "Mohon lengkapi semua data wajib!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Submission continues only through the upload callback; submitPickupData is never called
        // directly from here.
        uploadPassportPhoto();
    }

    private void uploadPassportPhoto() {
        String token = sessionManager.getUserDetails().get("token");
        if (token == null || token.isEmpty()) {
            Toast.makeText(this, "Sesi habis. Mohon login ulang.", Toast.LENGTH_SHORT).show();
            return;
        }

        // The MIME type comes from the picked URI, with image/jpeg when the resolver returns none;
        // the cached copy is always named .jpg either way.
        String mimeType = getContentResolver().getType(passportImageUri);
        if (mimeType == null) mimeType = "image/jpeg";
        RequestBody fileBody = RequestBody.create(passportImageFile, MediaType.parse(mimeType));
        // The part name "pickup_foto_passport" is also the key that carries the server's file path
        // in the data map of step two.
        MultipartBody.Part fotoPassportPart = MultipartBody.Part.createFormData("pickup_foto_passport", passportImageFile.getName(), fileBody);

        // Convert orderId String ke RequestBody
        RequestBody orderIdPart = RequestBody.create(orderId, MediaType.parse("text/plain"));

        // The dialog is shown first so the message update below finds its TextView.
        progressDialog.show();
        setProgressDialogMessage("1/2: Mengunggah foto...");

        // Step two starts only from this callback, and the dialog stays open between the steps;
        // every other branch dismisses it.
        apiService.uploadPhoto(fotoPassportPart, orderIdPart).enqueue(new Callback<PhotoUploadResponse>() {
            @Override
            public void onResponse(Call<PhotoUploadResponse> call, Response<PhotoUploadResponse> response) {
                // Success needs a 2xx status, a body and the body's success flag; the server's
                // file path is then passed on.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    String filePath = response.body().getFilePath();
                    submitPickupData(filePath);
                } else {
                    progressDialog.dismiss();
                    // Retrofit leaves body() null for non-2xx responses, so those show the fixed
                    // text, while a 2xx reply with a false flag shows the server's own message.
                    String msg = response.body() != null ? response.body().getMessage() : "Gagal Upload Foto. Server Error.";
                    Toast.makeText(PickupActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<PhotoUploadResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(PickupActivity.this, "Error Jaringan.", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void submitPickupData(String photoPath) {
        // Strips the success prefix to leave the bare coordinates; a text starting with "Gagal" is
        // sent as an empty string.
        String coords = tvGpsStatus.getText().toString().replace("Terkunci: ", "").trim();
        if (coords.startsWith("Gagal")) coords = "";

        // Every value is sent as a string, and empty fields go as "" rather than being left out.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("order_id", orderId);
        dataMap.put("negara_asal", actvNegaraAsal.getText().toString());
        dataMap.put("pickup_passport", etNomorPassport.getText().toString());
        dataMap.put("pickup_foto_passport", photoPath);
        dataMap.put("pickup_maps_coords", coords);
        dataMap.put("pickup_nama_pengirim", etNamaPengirim.getText().toString());

        // The sender's phone code is always sent as "+62", whatever the chosen origin country.
        dataMap.put("pickup_phone_code", "+62");

        dataMap.put("pickup_phone_pengirim", etPhonePengirim.getText().toString());
        dataMap.put("pickup_alamat_pengirim", etAlamatPengirim.getText().toString());
        dataMap.put("pickup_manifest", etPickupManifest.getText().toString());

        dataMap.put("penerima_nama", etPenerimaNama.getText().toString());
        dataMap.put("penerima_phone", etPenerimaPhone.getText().toString());
        dataMap.put("penerima_ktp", etPenerimaKtp.getText().toString());

        dataMap.put("penerima_provinsi", actvProvinsi.getText().toString());
        dataMap.put("penerima_kabupaten", actvKabupaten.getText().toString());
        dataMap.put("penerima_kecamatan", actvKecamatan.getText().toString());
        dataMap.put("penerima_desa", actvDesa.getText().toString());

        dataMap.put("penerima_kodepos", etPenerimaKodepos.getText().toString());
        dataMap.put("penerima_alamat_detail", etPenerimaAlamatDetail.getText().toString());

        setProgressDialogMessage("2/2: Mengirim data...");

        apiService.submitPickupData(dataMap).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                // The dialog closes on every outcome of the second step before the result is
                // shown.
                progressDialog.dismiss();
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    Toast.makeText(PickupActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    // The cached copy is deleted only on success; after a failure it stays, so
                    // submitting again re-uploads it without a new pick.
                    if (passportImageFile != null) passportImageFile.delete();
                    finish();
                } else {
                    // As in step one, an HTTP error leaves body() null and shows the fixed text.
                    String msg = response.body() != null ? response.body().getMessage() : "Server Error.";
                    Toast.makeText(PickupActivity.this, "Gagal Submit Data. " + msg, Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(PickupActivity.this, "Error Jaringan.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Copies the content URI into the app cache in 4 KB chunks; try-with-resources closes both
     * streams even when the copy throws.
     */
    private File getFileFromUri(Uri uri, String fileName) throws IOException {
        File tempFile = new File(getCacheDir(), fileName);
        try (InputStream inputStream = getContentResolver().openInputStream(uri);
             OutputStream outputStream = new FileOutputStream(tempFile)) {
            // openInputStream can return null, which is turned into an IOException so the caller's
            // catch reports it.
            if (inputStream == null) throw new IOException("Stream Null");
            byte[] buffer = new byte[4096]; int read;
            while ((read = inputStream.read(buffer)) != -1) outputStream.write(buffer, 0, read);
            outputStream.flush();
        }
        return tempFile;
    }
}
