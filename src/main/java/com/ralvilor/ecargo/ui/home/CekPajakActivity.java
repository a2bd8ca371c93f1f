/*
 * Asks the server for an import tax estimate and displays the breakdown it returns. onCreate
 * closes the screen when no session is logged in, binds the input and result views and fills the
 * item-type spinner. The calculate button sends the FOB value and the selected item code as a
 * PajakRequest; the server does the calculation and the response fields are written into the
 * result views as returned. The result panel is shown only after a successful reply and hidden
 * again when the server rejects a request.
 */
package com.ralvilor.ecargo.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.PajakRequest;
import com.ralvilor.ecargo.data.model.PajakResponse;

public class CekPajakActivity extends AppCompatActivity {

    private SessionManager sessionManager;

    // UI Input
    private Spinner spItemType;
    private EditText etFob;
    private Button btnHitung;

    // UI Output
    private LinearLayout layoutResult;
    private TextView tvTotalPajak, tvFobVal, tvFreightVal, tvInsVal, tvCifUsd, tvKurs;
    private TextView tvNilaiPabean, tvBm, tvPpn, tvPph;

    // Data Spinner
    String[] itemTypes = {"BARANG BARU", "BARANG BEKAS"};
    /**
     * Parallel to itemTypes by index: the spinner shows the label and hitungPajak sends the code
     * at the same position, so both arrays must keep the same order and length.
     */
    String[] itemCodes = {"NEW", "USED"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cek_pajak);

        sessionManager = new SessionManager(this);
        // Runs before any view is bound, so a logged-out user never sees the form.
        if (!sessionManager.isLoggedIn()) { finish(); return; }

        // 1. Binding Input
        spItemType = findViewById(R.id.spItemType);
        etFob = findViewById(R.id.etFob);
        btnHitung = findViewById(R.id.btnHitungPajak);

        // 2. Binding Result Views
        layoutResult = findViewById(R.id.layoutResultPajak);
        tvTotalPajak = findViewById(R.id.tvTotalPajak);
        tvFobVal = findViewById(R.id.tvFobVal);
        tvFreightVal = findViewById(R.id.tvFreightVal);
        tvInsVal = findViewById(R.id.tvInsVal);
        tvCifUsd = findViewById(R.id.tvCifUsd);
        tvKurs = findViewById(R.id.tvKurs);
        tvNilaiPabean = findViewById(R.id.tvNilaiPabean);
        tvBm = findViewById(R.id.tvBm);
        tvPpn = findViewById(R.id.tvPpn);
        tvPph = findViewById(R.id.tvPph);

        // 3. Setup Spinner Adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, itemTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spItemType.setAdapter(adapter);

        // 4. Listener Tombol
        btnHitung.setOnClickListener(v -> hitungPajak());
    }

    private void hitungPajak() {
        String fobStr = etFob.getText().toString().trim();
        int selectedPos = spItemType.getSelectedItemPosition();
        // The spinner position indexes itemCodes directly, e.g. position 1 ("BARANG BEKAS") sends
        // "USED".
        String type = itemCodes[selectedPos];

        // Only emptiness is checked; the text is sent as a string, so any format check is left to
        // the server.
        if (fobStr.isEmpty()) {
            Toast.makeText(this, "Nilai Barang (FOB) wajib diisi.", Toast.LENGTH_SHORT).show();
            return;
        }

        // The button is disabled and relabelled while the request runs; both callbacks enable it
        // and restore the label.
        btnHitung.setEnabled(false);
        btnHitung.setText("Menghitung...");

        PajakRequest request = new PajakRequest(fobStr, type);
        ApiService apiService = ApiClient.getService();
        retrofit2.Call<PajakResponse> call = apiService.cekPajak(request);

        call.enqueue(new retrofit2.Callback<PajakResponse>() {
            @Override
            public void onResponse(retrofit2.Call<PajakResponse> call, retrofit2.Response<PajakResponse> response) {
                btnHitung.setEnabled(true);
                btnHitung.setText("HITUNG ESTIMASI");

                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    layoutResult.setVisibility(View.VISIBLE);

                    // The panel is made visible before the fields are filled; each value is shown
                    // exactly as the server returns it.
                    PajakResponse.PajakData data = response.body().getData();

                    // 1. Total Estimasi
                    tvTotalPajak.setText(data.getTotalTax());

                    // 2. Rincian Atas
                    tvFobVal.setText(data.getFobUsd());
                    tvFreightVal.setText(data.getFreightUsd());
                    tvInsVal.setText(data.getInsuranceUsd());
                    tvCifUsd.setText(data.getCifTotalUsd());
                    tvKurs.setText("Kurs Pajak: " + data.getKursUsd());

                    // 3. Rincian Bawah
                    tvNilaiPabean.setText(data.getCifTotal()); // Total CIF Rupiah
                    tvBm.setText(data.getBeaMasuk());
                    tvPpn.setText(data.getPpn());

                    // Gabung Label + Nilai untuk PPh
                    // Supaya User tau PPh ini persen berapa
                    String pphFormatted = "PPh (" + data.getPphPercent() + "): " + data.getPph();
                    tvPph.setText(pphFormatted);

                } else {
                    String msg = (response.body() != null) ? response.body().getMessage() : "Error Server.";
                    Toast.makeText(CekPajakActivity.this, "Gagal: " + msg, Toast.LENGTH_LONG).show();
                    // A rejected request hides the panel so an older result is not taken for the
                    // new one.
                    layoutResult.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<PajakResponse> call, Throwable t) {
                btnHitung.setEnabled(true);
                btnHitung.setText("HITUNG ESTIMASI");
                // A network failure only shows a toast and leaves the result panel as it was.
                Toast.makeText(CekPajakActivity.this, "Error Jaringan.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
