/*
 * Shows the details of one shipment. It reads a tracking key and a database id from the launching
 * intent, then fetches the shipment in onCreate and again after each successful proof upload. The
 * response fills a header, a collapsible info panel and a timeline list. Timeline rows call back
 * into onActionClick, which opens the pickup screen or an upload dialog. The dialog calls back
 * through onChooseImage and onUploadSuccess, so the image picker and the dialog share the
 * uploadDialog field. A toolbar item opens an invoice page, and a button shown only for in-transit
 * statuses requests a location link that can be shared or copied.
 */
package com.ralvilor.ecargo.ui.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.ShareLocResponse;
import com.ralvilor.ecargo.data.model.ShipmentDetailResponse;
import com.ralvilor.ecargo.ui.adapter.TimelineAdapter;
import com.ralvilor.ecargo.ui.dialog.UploadProofDialog;
import com.ralvilor.ecargo.ui.finance.InvoiceWebViewActivity;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both listener interfaces, so row actions and dialog events both land here and work on
 * the same orderId, trackingKey and uploadDialog state.
 */
public class OrderDetailActivity extends AppCompatActivity implements TimelineAdapter.OnActionClickListener, UploadProofDialog.DialogListener {

    private static final String TAG = "OrderDetailActivity";

    // Variabel Toggle
    private LinearLayout layoutToggleHeader, layoutInfoBody;
    private ImageView imgToggleArrow;
    /**
     * Starts false, so the first tap on the header makes the body visible and rotates the arrow to
     * 180; toggleInfoSection flips it only after applying the change.
     */
    private boolean isInfoExpanded = false; // Default tertutup

    // UI Components
    private ProgressBar progressBar;
    private TextView tvOrderNumber, tvCurrentStatus, tvEmptyTimeline;
    private RecyclerView rvTimeline;
    private Toolbar toolbar;

    // Info Components
    private TextView tvConsignee, tvDetailPesanan, tvTujuanKiriman, tvPenerimaLengkap;

    private TimelineAdapter timelineAdapter;
    private ApiService apiService;

    private SessionManager sessionManager;
    /**
     * Only checked for emptiness in onCreate; the invoice URL uses sessionManager.getCleanToken()
     * instead of this value.
     */
    private String rawToken; // Raw Token dari Session
    /**
     * Database id used by the invoice, pickup and upload actions; it is taken from the ORDER_ID
     * extra and then overwritten by the response's order id when that is non-null, so it can be
     * null until a fetch completes.
     */
    private String orderId;

    // Variabel untuk menyimpan kunci pencarian (Resi)
    private String trackingKey;

    /**
     * Registered in onCreate, before the activity starts, as the result API requires; the picked
     * uri goes to the current upload dialog and is dropped when the user cancels (null uri) or no
     * dialog exists yet.
     */
    private ActivityResultLauncher<String> imagePickerLauncher;
    /**
     * Replaced on each numeric timeline action, so a picker result always reaches the most
     * recently opened dialog.
     */
    private UploadProofDialog uploadDialog;
    /**
     * Its visibility is decided from the fetched status, and its label and enabled state are
     * changed while a share-link request is running.
     */
    private MaterialButton btnRequestLocation;

    /**
     * Order matters: session, service and token come first, then the intent is checked, and only a
     * valid intent reaches the launcher registration, view setup and first fetch; the early return
     * skips all of these.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        sessionManager = new SessionManager(getApplicationContext());
        apiService = ApiClient.getService();
        rawToken = sessionManager.getToken();

        // Cek dulu apakah ada ORDER_NUMBER, baru fallback ke ORDER_ID
        if (getIntent().hasExtra("ORDER_NUMBER")) {
            // ORDER_NUMBER wins when both extras exist, e.g. both present gives trackingKey = the
            // number while orderId still takes the ORDER_ID value.
            trackingKey = getIntent().getStringExtra("ORDER_NUMBER");
        } else if (getIntent().hasExtra("ORDER_ID")) {
            trackingKey = getIntent().getStringExtra("ORDER_ID"); // Fallback
        }

        // Ambil ID Database juga untuk fitur Upload Bukti
        orderId = getIntent().getStringExtra("ORDER_ID");

        // A missing key or empty token closes the screen before any view is bound; the return
        // keeps the rest of onCreate from running on a finishing activity.
        if (trackingKey == null || rawToken.isEmpty()) {
            Toast.makeText(this, "Data tidak valid. Silakan login ulang.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // GetContent hands back a content uri or null on cancel; both null checks are needed
        // because the dialog is only created later by onActionClick.
        imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            if (uri != null && uploadDialog != null) {
                uploadDialog.setImage(uri);
            }
        });

        // initViews must run before setupToolbar, which passes the toolbar field to
        // setSupportActionBar.
        initViews();
        setupToolbar();
        setupRecyclerView();

        // Panggil fetchOrderDetails (menggunakan trackingKey)
        fetchOrderDetails(trackingKey);
    }

    /**
     * Binds every view field; callers elsewhere null-check most of them, but btnRequestLocation
     * gets its listener here without a check, so the layout must contain it.
     */
    private void initViews() {
        progressBar = findViewById(R.id.progressBar);
        tvOrderNumber = findViewById(R.id.tvOrderNumber);
        tvCurrentStatus = findViewById(R.id.tvCurrentStatus);
        rvTimeline = findViewById(R.id.rvTimeline);
        tvEmptyTimeline = findViewById(R.id.tvEmptyTimeline);
        toolbar = findViewById(R.id.toolbar);
        btnRequestLocation = findViewById(R.id.btnRequestLocation);
        // Only wires the click; whether the button is visible is set later by each fetch result.
        btnRequestLocation.setOnClickListener(v -> requestShareLocation());

        // Init Views untuk Toggle
        layoutToggleHeader = findViewById(R.id.layoutToggleHeader);
        layoutInfoBody = findViewById(R.id.layoutInfoBody);
        imgToggleArrow = findViewById(R.id.imgToggleArrow);

        // Init Views untuk Data Info
        tvConsignee = findViewById(R.id.tvConsignee);
        tvDetailPesanan = findViewById(R.id.tvDetailPesanan);
        tvTujuanKiriman = findViewById(R.id.tvTujuanKiriman);
        tvPenerimaLengkap = findViewById(R.id.tvPenerimaLengkap);

        // The info panel toggle works only when the header exists in the layout; without it the
        // panel keeps its layout default.
        if (layoutToggleHeader != null) {
            layoutToggleHeader.setOnClickListener(v -> toggleInfoSection());
        }
    }

    /**
     * Hidden body resets the arrow to 0 degrees and visible body turns it to 180, so the arrow
     * always mirrors the state just applied.
     */
    private void toggleInfoSection() {
        // Returns without flipping the flag, so the flag never drifts from the actual visibility.
        if (layoutInfoBody == null || imgToggleArrow == null) return;

        if (isInfoExpanded) {
            layoutInfoBody.setVisibility(View.GONE);
            imgToggleArrow.setRotation(0);
        } else {
            layoutInfoBody.setVisibility(View.VISIBLE);
            imgToggleArrow.setRotation(180);
        }
        isInfoExpanded = !isInfoExpanded;
    }

    /**
     * The title is set in code, and the up arrow it enables is handled by onSupportNavigateUp.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Detail Pesanan");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Adds one item with the literal id 1 instead of inflating a menu resource;
     * onOptionsItemSelected matches that same literal, so both must change together.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Buat tombol kecil di pojok kanan atas (Action Bar)
        menu.add(0, 1, 0, "Invoice")
                .setIcon(R.drawable.ic_print)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other id, including the home/up arrow, goes to the superclass.
        if (item.getItemId() == 1) {
            openInvoiceUrl();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the layout manager is set here; an adapter is attached only after a fetch returns
     * history.
     */
    private void setupRecyclerView() {
        if (rvTimeline != null) rvTimeline.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Up simply finishes this screen instead of navigating to a declared parent.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    // Method untuk menyusun URL dan membuka WebView Invoice
    private void openInvoiceUrl() {
        // orderId may still be null before the fetch fills it, so the invoice is refused until an
        // id exists.
        if (orderId == null || orderId.isEmpty()) {
            Toast.makeText(this, "Data pesanan belum siap...", Toast.LENGTH_SHORT).show();
            return;
        }

        // A null token becomes an empty string so the concatenation below does not insert the text
        // "null".
        String cleanToken = sessionManager.getCleanToken();
        if (cleanToken == null) cleanToken = "";

        // The page gets the order id, a fixed invoice mode and the session token as query
        // parameters; the web view screen receives the whole URL under the "url" extra.
        String invoiceUrl = "https://cargo-print.example/print/cetak-kiriman.php?id=" + orderId
                + "&mode=invoice&auth_token=" + cleanToken;

        Intent intent = new Intent(OrderDetailActivity.this, InvoiceWebViewActivity.class);
        intent.putExtra("url", invoiceUrl);
        startActivity(intent);
    }

    // --- METHOD UTAMA FETCH DATA ---
    private void fetchOrderDetails(String key) {
        // Shows the spinner and hides the empty text before the async call; every callback path
        // hides the spinner again first.
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        if (tvEmptyTimeline != null) tvEmptyTimeline.setVisibility(View.GONE);

        // Retrofit's enqueue runs the request in the background and delivers callbacks on
        // Android's main thread, so views are touched directly inside them.
        apiService.getShipmentDetails(key).enqueue(new Callback<ShipmentDetailResponse>() {
            @Override
            public void onResponse(Call<ShipmentDetailResponse> call, Response<ShipmentDetailResponse> response) {
                if (progressBar != null) progressBar.setVisibility(View.GONE);

                // Needs HTTP success, a parsed body and the API's own success flag; any one
                // failing gives the generic load-failure toast.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    ShipmentDetailResponse.ShipmentData data = response.body().getData();

                    if (data != null) {
                        // Update orderId internal dari response jika tersedia (untuk fitur upload bukti)
                        if (data.getOrderId() != null) {
                            // Keeps an id from the intent when the response has none, and lets the
                            // response supply one when the intent had only ORDER_NUMBER.
                            orderId = data.getOrderId();
                        }

                        // 1. SET HEADER UTAMA (Bagian Atas)
                        // Resi (kode) & Status Terkini
                        String kode = (data.getOrderNumber() != null) ? data.getOrderNumber() : "N/A";
                        String status = (data.getCurrentStatus() != null) ? data.getCurrentStatus() : "-";
                        // Trimming and upper-casing let the substring checks below ignore case and
                        // padding, e.g. " sedang transit " becomes "SEDANG TRANSIT".
                        String statusCheck = status.trim().toUpperCase();

                        // LOGIKA VISIBILITAS TOMBOL

                        // Kondisi 1: Tahap Awal Pesanan
                        boolean isForbiddenOrderStage =
                                statusCheck.contains("PESANAN DITERIMA") ||
                                        statusCheck.contains("PESANAN DIKONFIRMASI") ||
                                        statusCheck.contains("MENUNGGU PEMBAYARAN") ||
                                        statusCheck.contains("PEMBAYARAN BELUM BERHASIL") ||
                                        statusCheck.contains("PESANAN DIKIRIM") ||
                                        statusCheck.contains("PERMINTAAN JEMPUT") ||
                                        statusCheck.contains("SPRINTER DITUGASKAN") ||
                                        statusCheck.contains("PROSES PENJEMPUTAN") ||
                                        statusCheck.contains("SUDAH DIJEMPUT") ||
                                        statusCheck.contains("PELUNASAN BELUM BERHASIL") ||
                                        statusCheck.contains("PESANAN SELESAI");

                        // Kondisi 2: Tahap Akhir (Delivered)
                        boolean isDelivered = statusCheck.contains("DELIVERED");

                        // Kondisi 3: Barang Dalam Perjalanan (Shipment Active)
                        boolean isShipmentActive = statusCheck.contains("DISIAPKAN") ||
                                statusCheck.contains("LOADING") ||
                                statusCheck.contains("PROSES PELAYARAN") ||
                                statusCheck.contains("PROSES PELAYANAN") ||
                                statusCheck.contains("SEDANG TRANSIT") ||
                                statusCheck.contains("KEDATANGAN INDONESIA") ||
                                statusCheck.contains("PROSES CUSTOMS") ||
                                statusCheck.contains("RELEASE CUSTOMS") ||
                                statusCheck.contains("TRUCKING") ||
                                statusCheck.contains("DISTRIBUSI AKHIR") ||
                                statusCheck.contains("DRIVER DITUGASKAN") ||
                                statusCheck.contains("SEDANG DIANTAR");

                        // LOGIKA VISIBILITAS
                        // Tombol muncul HANYA JIKA:
                        // 1. Status menunjukkan barang dalam perjalanan (isShipmentActive)
                        // 2. BUKAN tahap awal pesanan (!isForbiddenOrderStage) -> Ini yang mencegah tombol muncul di "Pesanan Diterima"
                        // 3. BUKAN tahap delivered (!isDelivered)
                        if (isShipmentActive && !isForbiddenOrderStage && !isDelivered) {
                            // Reached only when a transit keyword matches and no early-stage or
                            // delivered keyword does: "SEDANG DIANTAR" shows the button, "PESANAN
                            // DITERIMA" hides it, and a status containing keywords from both
                            // groups is hidden.
                            if (btnRequestLocation != null) {
                                btnRequestLocation.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (btnRequestLocation != null) {
                                // Every other status, including the "-" default for a null status,
                                // hides the button, so a refresh after an upload can hide it
                                // again.
                                btnRequestLocation.setVisibility(View.GONE);
                            }
                        }

                        if (tvOrderNumber != null) tvOrderNumber.setText(kode);
                        if (tvCurrentStatus != null) tvCurrentStatus.setText(status);

                        // 2. SET INFORMASI UTAMA (Dropdown)
                        // PENGIRIM: AMBIL DARI PICKUP ADDRESS > CLIENT INFO
                        String valPengirim = "-";
                        // Pickup name wins unless it is null or the literal "-"; then the client
                        // name is used; with neither, "-" stays.
                        if (data.getPickupAddress() != null && data.getPickupAddress().getName() != null && !data.getPickupAddress().getName().equals("-")) {
                            valPengirim = data.getPickupAddress().getName().toUpperCase();
                        } else if (data.getClientInfo() != null && data.getClientInfo().getName() != null) {
                            valPengirim = data.getClientInfo().getName().toUpperCase();
                        }

                        if (tvConsignee != null) tvConsignee.setText(valPengirim);

                        // DETAIL PESANAN: DIMENSION + QUANTITY
                        String valDetail = "-";
                        if (data.getPackageDetails() != null) {
                            String dim = data.getPackageDetails().getDimension();
                            if (dim != null && !dim.isEmpty()) {
                                // Quantity is only appended when a dimension exists, e.g.
                                // "40x30x20" with quantity 3 gives "40X30X20 (3 Koli)"; a quantity
                                // with no dimension still shows "-".
                                valDetail = dim.toUpperCase();
                                // Tambahkan Quantity jika ada
                                if (data.getPackageDetails().getQuantity() > 0) {
                                    valDetail += " (" + data.getPackageDetails().getQuantity() + " Koli)";
                                }
                            }
                        }
                        if (tvDetailPesanan != null) tvDetailPesanan.setText(valDetail);

                        // TUJUAN KIRIMAN (Format: ASAL => TUJUAN)
                        String asal = "KOREA"; // Default fallback
                        // Fixed defaults apply per side: empty origin and destination with
                        // consignee city "kota" give "KOREA => KOTA".
                        String tujuan = "INDONESIA"; // Default fallback

                        if (data.getOriginCountry() != null && !data.getOriginCountry().isEmpty()) {
                            asal = data.getOriginCountry().toUpperCase();
                        }

                        if (data.getDestinationCountry() != null && !data.getDestinationCountry().isEmpty()) {
                            tujuan = data.getDestinationCountry().toUpperCase();
                        } else if (data.getConsigneeAddress() != null && data.getConsigneeAddress().getCity() != null) {
                            // Fallback ke Kota jika negara kosong
                            tujuan = data.getConsigneeAddress().getCity().toUpperCase();
                        }

                        if (tvTujuanKiriman != null) {
                            tvTujuanKiriman.setText(asal + " => " + tujuan);
                        }

                        // PENERIMA LENGKAP
                        StringBuilder sbPenerima = new StringBuilder();
                        // Builds up to four lines (name and id number, region, street, phone); any
                        // missing piece drops its part or whole line.
                        ShipmentDetailResponse.ShipmentData.ConsigneeAddress addr = data.getConsigneeAddress();

                        if (addr != null) {
                            // Baris 1: Nama Penerima | No KTP
                            String pNama = (addr.getName() != null) ? addr.getName().toUpperCase() : "-";
                            sbPenerima.append(pNama);
                            if (addr.getKtp() != null && !addr.getKtp().isEmpty()) {
                                // The id number is added only when present, e.g. "NAMA | 123"
                                // versus just "NAMA".
                                sbPenerima.append(" | ").append(addr.getKtp());
                            }
                            sbPenerima.append("\n");

                            // Baris 2: Kelurahan | Kecamatan | Kota | Provinsi
                            List<String> wilayahParts = new ArrayList<>();
                            if (addr.getVillage() != null && !addr.getVillage().isEmpty()) wilayahParts.add(addr.getVillage().toUpperCase());
                            if (addr.getDistrict() != null && !addr.getDistrict().isEmpty()) wilayahParts.add(addr.getDistrict().toUpperCase());
                            if (addr.getCity() != null && !addr.getCity().isEmpty()) wilayahParts.add(addr.getCity().toUpperCase());
                            if (addr.getProvince() != null && !addr.getProvince().isEmpty()) wilayahParts.add(addr.getProvince().toUpperCase());

                            // Only non-empty parts are joined with " | ", e.g. village missing,
                            // district "a", city "b" gives "A | B"; with no parts the region line
                            // is skipped entirely.
                            if (!wilayahParts.isEmpty()) {
                                for (int i = 0; i < wilayahParts.size(); i++) {
                                    sbPenerima.append(wilayahParts.get(i));
                                    if (i < wilayahParts.size() - 1) {
                                        sbPenerima.append(" | ");
                                    }
                                }
                                sbPenerima.append("\n");
                            }

                            // Baris 3: Full Address (Alamat Jalan)
                            String jalan = "";
                            // The full address is preferred; the detail address is used when the
                            // full one is null or empty, and if that is empty too the street line
                            // is left out.
                            if (addr.getFullAddress() != null && !addr.getFullAddress().isEmpty()) {
                                jalan = addr.getFullAddress();
                            } else if (addr.getDetailAddress() != null) {
                                jalan = addr.getDetailAddress();
                            }

                            if (!jalan.isEmpty()) {
                                sbPenerima.append(jalan).append("\n");
                            }

                            // Baris 4: No HP
                            if (addr.getPhone() != null && !addr.getPhone().isEmpty()) {
                                // The phone is appended without a trailing newline, so the text
                                // ends on the last real line.
                                sbPenerima.append(addr.getPhone());
                            }
                        } else {
                            // No consignee object at all replaces the whole block with a single
                            // message.
                            sbPenerima.append("Data penerima tidak tersedia.");
                        }

                        if (tvPenerimaLengkap != null) tvPenerimaLengkap.setText(sbPenerima.toString());

                        // 3. SET TIMELINE (Tracking History)
                        if (data.getTrackingHistory() != null && !data.getTrackingHistory().isEmpty() && rvTimeline != null) {
                            // A new adapter is built on every successful fetch, so a refresh
                            // replaces the list, and this activity is registered to receive row
                            // actions.
                            timelineAdapter = new TimelineAdapter(OrderDetailActivity.this, data.getTrackingHistory());
                            timelineAdapter.setOnActionClickListener(OrderDetailActivity.this);
                            rvTimeline.setAdapter(timelineAdapter);
                            rvTimeline.setVisibility(View.VISIBLE);
                        } else {
                            // Missing or empty history shows the placeholder that was hidden at
                            // the start of the fetch.
                            if (tvEmptyTimeline != null) {
                                tvEmptyTimeline.setText("Belum ada riwayat pelacakan.");
                                tvEmptyTimeline.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A successful response whose data is null only toasts; the views keep
                        // their previous contents.
                        Toast.makeText(OrderDetailActivity.this, "Data kosong.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(OrderDetailActivity.this, "Gagal memuat data.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ShipmentDetailResponse> call, Throwable t) {
                if (progressBar != null) progressBar.setVisibility(View.GONE);
                // Called for transport or conversion failures, not for HTTP error codes, which
                // arrive in onResponse.
                Toast.makeText(OrderDetailActivity.this, "Koneksi gagal.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActionClick(String actionType) {
        // The id comes from the intent or the fetch; actions before either arrive only toast.
        if (orderId != null) {
            // Cek apakah ini aksi PICKUP
            if ("PICKUP".equalsIgnoreCase(actionType) || "Pesanan diterima.".equalsIgnoreCase(actionType)) {
                // Either "PICKUP" or the status text "Pesanan diterima." (any case) opens pickup,
                // passing the id and the number currently shown in the header.
                Intent intent = new Intent(OrderDetailActivity.this, PickupActivity.class);
                intent.putExtra("ORDER_ID", orderId);
                // Kirim nomor resi agar di halaman pickup juga muncul
                intent.putExtra("TRACKING_NUMBER", tvOrderNumber.getText().toString());
                startActivity(intent);
            } else {
                // Aksi Upload Bukti (Angka)
                try {
                    // Any other action must be an integer string used as the upload action code,
                    // e.g. "3" opens the dialog with code 3; a non-numeric string is caught,
                    // printed and no dialog opens.
                    int actionCode = Integer.parseInt(actionType);
                    // Stored in the field before showing so the picker callback and onChooseImage
                    // reach this same dialog.
                    uploadDialog = new UploadProofDialog(OrderDetailActivity.this, OrderDetailActivity.this);

                    // Kirim tracking number ke dialog
                    uploadDialog.show(orderId, tvOrderNumber.getText().toString(), actionCode);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(OrderDetailActivity.this, "ID Order belum dimuat.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onChooseImage() {
        // Opens the content picker filtered to images; the chosen uri comes back through the
        // launcher registered in onCreate.
        imagePickerLauncher.launch("image/*");
    }

    @Override
    public void onUploadSuccess() {
        // Refetches with trackingKey, the same key as the first load, so the status, button and
        // timeline reflect the upload.
        Toast.makeText(this, "Upload Berhasil!", Toast.LENGTH_SHORT).show();
        // Refresh detail untuk update status terbaru
        fetchOrderDetails(trackingKey);
    }

    // --- FITUR MINTA LOKASI ---
    private void requestShareLocation() {
        // onCreate already rules out null, so this mainly catches an empty extra.
        if (trackingKey == null || trackingKey.isEmpty()) {
            Toast.makeText(this, "Data pesanan tidak valid.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Tampilkan loading sederhana
        btnRequestLocation.setEnabled(false);
        // Disabling blocks repeated requests while one is running; both callbacks re-enable it and
        // set the label to "Minta Lokasi", replacing whatever text the layout gave it.
        btnRequestLocation.setText("Memproses...");

        apiService.generateShareLink(trackingKey).enqueue(new Callback<ShareLocResponse>() {
            @Override
            public void onResponse(Call<ShareLocResponse> call, Response<ShareLocResponse> response) {
                btnRequestLocation.setEnabled(true);
                btnRequestLocation.setText("Minta Lokasi");

                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // The text is what gets shared to a chat app and the url is what gets copied,
                    // so both come from the same response.
                    String waText = response.body().getData().getWaText();
                    String url = response.body().getData().getShareUrl();

                    showShareDialog(waText, url);

                } else {
                    // A parsed body with a false success flag shows the server's message; for HTTP
                    // errors Retrofit's body() is null, so the fixed fallback text appears.
                    String msg = (response.body() != null) ? response.body().getMessage() : "Gagal membuat link.";
                    Toast.makeText(OrderDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ShareLocResponse> call, Throwable t) {
                btnRequestLocation.setEnabled(true);
                btnRequestLocation.setText("Minta Lokasi");
                // Connection errors show the exception message after restoring the button.
                Toast.makeText(OrderDetailActivity.this, "Koneksi Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The positive button shares the full message text, and the negative button copies only the
     * bare url to the clipboard under the label "Link Lokasi".
     */
    private void showShareDialog(String waText, String url) {
        new AlertDialog.Builder(this)
                .setTitle("\ud83d\udccd Minta Lokasi Penerima")
                .setMessage("Link lokasi berhasil dibuat.\n\nKirimkan link ini ke penerima via WhatsApp agar mereka bisa membagikan titik koordinat GPS akurat.")
                .setPositiveButton("Kirim via WhatsApp", (dialog, which) -> {
                    shareToWhatsApp(waText);
                })
                .setNegativeButton("Salin Link", (dialog, which) -> {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Link Lokasi", url);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this, "Link disalin!", Toast.LENGTH_SHORT).show();
                })
                .show();
    }

    /**
     * Tries the first named package, then the second, then a system chooser; startActivity throws
     * when a targeted package is not installed, which moves to the next fallback.
     */
    private void shareToWhatsApp(String message) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            sendIntent.setType("text/plain");
            sendIntent.setPackage("com.whatsapp");
            startActivity(sendIntent);
        } catch (Exception e) {
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                sendIntent.setType("text/plain");
                sendIntent.setPackage("com.whatsapp.w4b");
                startActivity(sendIntent);
            } catch (Exception e2) {
                // No package is set, so the chooser lists every installed app that accepts plain
                // text.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(sendIntent, "Bagikan via"));
            }
        }
    }
}
