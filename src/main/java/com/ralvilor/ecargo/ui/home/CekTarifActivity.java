/*
 * Lets a logged-in user ask the server for a shipping price estimate, then send that estimate to a
 * WhatsApp chat for confirmation. Each spinner shows a name array, and the selected position also
 * indexes a parallel code array: the code goes into the request and the name goes into the
 * message. The destination and box-size spinners show or hide the city picker and the custom
 * dimension fields. checkTarif builds a TarifRequest and enqueues it on the shared ApiService. A
 * successful answer fills the result text and binds the confirm button to sendToWhatsApp, using
 * the values captured when the request was made.
 */
package com.ralvilor.ecargo.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import com.ralvilor.ecargo.data.model.TarifRequest;
import com.ralvilor.ecargo.data.model.TarifResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CekTarifActivity extends AppCompatActivity {

    /**
     * Bound in onCreate; they stay null if onCreate finishes early because the user is not logged
     * in.
     */
    private Spinner spOrigin, spDestType, spBoxSize;
    private AutoCompleteTextView acKabupaten;
    private EditText etLength, etWidth, etHeight;
    private LinearLayout layoutKabupaten, layoutCustomDim, layoutResult;
    private TextView tvResultTarif;
    private Button btnCheckTarif, btnConfirmWA;

    private SessionManager sessionManager;
    private ApiService apiService;

    // --- DATA MAPPING  ---

    String[] originNames = {"KOREA SELATAN", "HONGKONG", "MALAYSIA"};
    /**
     * Each code array must keep the same length and order as its name array, because one spinner
     * position reads both; reordering only one would send a code that does not match the shown
     * name.
     */
    String[] originCodes = {"KR", "HK", "MY"};

    String[] destNames = {"PULAU JAWA", "LUAR PULAU JAWA"};
    /**
     * "LUAR_JAWA" is compared as a literal in the destination listener and in checkTarif, so
     * renaming it here means changing both checks.
     */
    String[] destCodes = {"JAWA", "LUAR_JAWA"};

    String[] boxNames = {"MINI", "SMALL", "MEDIUM", "LARGE", "UKURAN KHUSUS"};
    /**
     * "KHUSUS" is the only code that shows the custom dimension fields.
     */
    String[] boxCodes = {"MINI", "SMALL", "MEDIUM", "LARGE", "KHUSUS"};

    // Daftar Kota (UPCASE)

    String[] daftarKotaLuarJawa = {"ACEH BARAT DAYA","ACEH SELATAN","AMBON","AMUNTAI","ANAMBAS","ARGAMAKMUR","AROSUKA","ASAHAN","BAA","BADUNG","BAJAWA","BALANGAN","BALIKPAPAN","BANDA ACEH","BANDAR LAMPUNG","BANGGAI","BANGGAI KEPULAUAN","BANGGAI LAUT","BANGKA","BANGKA BARAT","BANGKA SELATAN","BANGKA TENGAH","BANGKO","BANGLI","BANJARBARU","BANJARMASIN","BANTAENG","BANYUASIN","BARRU","BATAM","BATANG HARI","BATU BARA","BATURAJA","BAU-BAU","BELITUNG","BELITUNG TIMUR","BELU","BENGKALIS","BENGKAYANG","BENGKULU","BENGKULU TENGAH","BERAU","BIMA","BINJAI","BINTAN","BIREUEN","BITUNG","BOLAANG MONGONDOW","BOLAANG MONGONDOW TIMUR","BOLAANG MONGONDOW UTARA","BOMBANA","BONE","BONTANG","BORONG","BUKIT TINGGI","BULELENG","BULUKUMBA","BULUNGAN","BUNTOK","BUOL","BURU","BURU SELATAN","BUTON","CALANG","DAIRI","DELI SERDANG","DENPASAR","DHAMASRAYA","DOMPU","DONGGALA","DUMAI","EMPAT LAWANG","ENDE","ENREKANG","GAYO LUES","GIANYAR","GORONTALO","GORONTALO UTARA","GOWA","GUNUNG SITOLI","HALMAHERA BARAT","HALMAHERA SELATAN","HALMAHERA TENGA","HALMAHERA TIMUR","HALMAHERA UTARA","HULU SUNGAI TENGAH","HUMBANG HASUNDUTAN","IDI RAYEUK","INDRAGIRI HILIR","INDRAGIRI HULU","JAMBI","JANTHO","JEMBRANA","JENEPONTO","KAB.BIMA","KAB.GORONTALO","KALABAHI","KAMPAR","KANDANGAN","KAPUAS HULU","KARANG ASEM","KARIMUN","KARO","KATINGAN","KAUR","KAYU AGUNG","KENDARI","KEPAHIANG","KEPULAUAN ARU","KEPULAUAN MERANTI","KEPULAUAN SIAU","KEPULAUAN TALAUD","KEPULAUAN TALIABU","KERINCI","KETAPANG","KLUNGKUNG","KOLAKA","KOLAKA UTARA","KONAWE","KONAWE SELATAN","KOTA MOBAGU","KOTABARU","KOTAWARINGIN TIMUR","KUALA KAPUAS","KUALA KURUN","KUALA PEMBUANG","KUALA SIMPANG","KUATAN SINGINGI","KUBURAYA","KUPANG","KUTACANE","KUTAI TIMUR","LABUAN BAJO","LABUAN BATU","LABUHAN BATU SELATAN","LABUHAN BATU UTARA","LAHAT","LAMANDAU","LAMPUNG BARAT","LAMPUNG SELATAN","LAMPUNG TENGAH","LAMPUNG TIMUR","LAMPUNG UTARA","LANGKAT","LANGSA","LARANTUKA","LEBONG","LEWOLEBA","LHOKSEUMAWE","LHOKSUKON","LIMAPULUH KOTA","LINGGA","LOMBOK","LOMBOK BARAT","LOMBOK UTARA","LUBUK BASUNG","LUBUK LINGGAU","LUBUK PAKAM","LUWU","MAJENE","MAKASSAR","MALAKA","MALILI","MALINAU","MALUKU BARAT DAYA","MALUKU TENGAH","MALUKU TENGGARA","MALUKU TENGGARA BARAT","MAMASA","MAMUJU","MANADO","MANDAILING NATAL","MANNA","MARABAHAN","MARISA","MAROS","MARTAPURA (BANJARMASIN)","MASAMBA","MATARAM","MAUMERE","MBAY","MEDAN","MELAWI","MEMPAWAH","MESUJI","METRO","MEULABOH","MEUREUDU","MINAHASA","MINAHASA SELATAN","MINAHASA TENGGARA","MINAHASA UTARA","MONGONDOW SELATAN","MOROWALI","MOROWALI UTARA","MUARA BADAK","MUARA BUNGO","MUARA DUA","MUARA ENIM","MUARA TEWEH","MUARO JAMBI","MUKO-MUKO","MUNA","MURUNG RAYA","MUSI RAWAS","MUSI RAWAS UTARA","NAGAN RAYA","NATUNA","NGABANG","NIAS BARAT","NIAS SELATAN","NIAS UTARA","NUNUKAN","OELAMASI","OGAN ILIR","OGAN KOMERING ULU TIMUR","PADANG","PADANG LAWAS","PADANG LAWAS UTARA","PADANG PANJANG","PADANG PARIAMAN","PAGAR ALAM","PAKPAK BHARAT","PALANGKARAYA","PALEMBANG","PALOPO","PALU","PANGKAJENE","PANGKAL PINANG","PANGKALANBUN","PARE PARE","PARIAMAN","PARIGI MOUTONG","PASAMAN","PASAMAN BARAT","PASANG KAYU","PASER","PAYAKUMBUH","PEKANBARU","PELALAWAN","PEMATANG SIANTAR","PENAJAM PASER UTAMA","PENUKAL ABAB LEMATANG ILIR","PESAWARAN","PESISIR BARAT","PESISIR SELATAN","PINRANG","POLEWALI","PONTIANAK","POSO","PRABUMULIH","PRINGSEWU","PULANG PISAU","PULAU MOROTAI","RANTAU(BANJARMASIN)","REJANG LEBONG","ROKAN HILIR","ROKAN HULU","RUTENG","SABANG","SABU RAIJUA","SAMARINDA","SAMBAS","SAMOSIR","SANANA","SANGGAU","SAREWIGADI","SAROLANGUN","SAWAH LUNTO","SEKADAU","SEKAYU","SELAYAR","SELONG","SELUMA","SENDAWAR","SERAM BAGIAN BARAT","SERAM BAGIAN TIMUR","SERDANG BEDAGAI","SIAK","SIBOLGA","SIDENRENG RAPANG","SIGI","SIGLI","SIJUNJUNG","SIMALUNGUN","SIMPANG TIGA REDELONG","SINGKAWANG","SINJAI","SINTANG","SIPIROK","SOE","SOLOK","SOLOK SELATAN","SOPPENG","STABAT","SUBULUSSALAM","SUKAMARA","SUMBAWA BARAT","SUMBAWA BESAR","SUNGAI PENUH","SUWAWA","TABALONG","TABANAN","TAHUNA","TAKALAR","TAKENGON","TAMBOLAKA","TAMIANG LAYANG","TANA TIDUNG","TANAH BUMBU","TANAH DATAR","TANAH LAUT","TANGGAMUS","TANJUNG BALAI","TANJUNG JABUNG BARAT","TANJUNG JABUNG TIMUR","TANJUNG PINANG","TAPANULI SELATAN","TAPANULI TENGAH","TAPANULI UTARA","TARAKAN","TEBING TINGGI","TEBO","TENGGARONG","TERNATE","TIDORE","TILAMUTA","TIMOR TENGAH UTARA","TIRAWUTA","TOBA SAMOSIR","TOJO UNA-UNA","TOLI-TOLI","TOMOHON","TUAL","TULANG BAWANG","TULANG BAWANG BARAT","TUMBANG TITI","WAIBAKUL","WAIKABUBAK","WAINGAPU","WAJO","WAY KANAN" };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cek_tarif);

        // The login check runs before any view is bound; returning after finish keeps the rest of
        // onCreate from running on a closing activity.
        sessionManager = new SessionManager(this);
        if (!sessionManager.isLoggedIn()) {
            sessionManager.clearSession(); // Pastikan bersih
            finish();
            return;
        }
        apiService = ApiClient.getService();

        spOrigin = findViewById(R.id.spOrigin);
        spDestType = findViewById(R.id.spDestType);
        spBoxSize = findViewById(R.id.spBoxSize);
        acKabupaten = findViewById(R.id.acKabupaten);
        etLength = findViewById(R.id.etLength);
        etWidth = findViewById(R.id.etWidth);
        etHeight = findViewById(R.id.etHeight);

        layoutKabupaten = findViewById(R.id.layoutKabupaten);
        layoutCustomDim = findViewById(R.id.layoutCustomDim);
        layoutResult = findViewById(R.id.layoutResult);
        tvResultTarif = findViewById(R.id.tvResultTarif);
        btnCheckTarif = findViewById(R.id.btnCheckTarif);
        btnConfirmWA = findViewById(R.id.btnConfirmWA);

        // Typing is disabled below, so this list is the only way to fill the city field, and every
        // entry is already upper case.
        ArrayAdapter<String> adapterKota = new ArrayAdapter<>(this,
                R.layout.custom_spinner_dropdown_item, daftarKotaLuarJawa);
        acKabupaten.setAdapter(adapterKota);

        // With no input type and no touch focus the field acts as a picker: a tap does not raise a
        // keyboard or take focus, so the click listener opens the list, and the focus listener
        // opens it when focus arrives another way.
        acKabupaten.setInputType(InputType.TYPE_NULL);
        acKabupaten.setCursorVisible(false);
        acKabupaten.setFocusable(true);
        acKabupaten.setFocusableInTouchMode(false);

        // Munculkan List Saat Diklik
        acKabupaten.setOnClickListener(v -> acKabupaten.showDropDown());

        // Munculkan List Saat Fokus
        acKabupaten.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) acKabupaten.showDropDown();
        });

        setupSpinner(spOrigin, originNames);
        setupSpinner(spDestType, destNames);
        setupSpinner(spBoxSize, boxNames);

        // Logic Tampil/Sembunyi Kabupaten
        spDestType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports its first selection, so the picker's first visibility
                // is set here and not in the layout alone.
                if (destCodes[position].equals("LUAR_JAWA")) {
                    layoutKabupaten.setVisibility(View.VISIBLE);
                } else {
                    layoutKabupaten.setVisibility(View.GONE);
                    // Clearing the field leaves provinceId empty for a Java destination, so the
                    // request sends an empty province and the WhatsApp message leaves out the
                    // bracketed city.
                    acKabupaten.setText(""); // Reset teks
                }
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Logic Tampil/Sembunyi Dimensi
        spBoxSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (boxCodes[position].equals("KHUSUS")) {
                    layoutCustomDim.setVisibility(View.VISIBLE);
                } else {
                    // The dimension fields are only hidden, not cleared, and checkTarif reads them
                    // for every box size.
                    layoutCustomDim.setVisibility(View.GONE);
                }
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Klik Cek Tarif
        btnCheckTarif.setOnClickListener(v -> checkTarif());
    }

    private void setupSpinner(Spinner spinner, String[] data) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.custom_spinner_dropdown_item, data);
        // The same row layout is used for the closed spinner and for its dropdown rows.
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    private void checkTarif() {
        // Each code is picked by the spinner's current position from its parallel array, e.g.
        // position 1 of spOrigin gives "HK".
        String originId = originCodes[spOrigin.getSelectedItemPosition()];
        String destTypeId = destCodes[spDestType.getSelectedItemPosition()];
        String boxCode = boxCodes[spBoxSize.getSelectedItemPosition()];
        String provinceId = acKabupaten.getText().toString().trim().toUpperCase(); // Pastikan UpperCase

        // A city is required only for outside-Java destinations; the method stops before touching
        // the UI, so an earlier result stays on screen.
        if (destTypeId.equals("LUAR_JAWA") && provinceId.isEmpty()) {
            Toast.makeText(this, "Mohon isi Nama Kota/Kabupaten!", Toast.LENGTH_SHORT).show();
            return;
        }

        // A blank field becomes "0" and the text is sent unparsed, e.g. length "30", width empty
        // and height "20" give "30", "0", "20".
        String len = etLength.getText().toString().isEmpty() ? "0" : etLength.getText().toString();
        String wid = etWidth.getText().toString().isEmpty() ? "0" : etWidth.getText().toString();
        String hei = etHeight.getText().toString().isEmpty() ? "0" : etHeight.getText().toString();

        // === UI STATE: SEDANG MENGHITUNG ===
        layoutResult.setVisibility(View.VISIBLE);
        // Hiding the confirm button stops an older estimate from being confirmed while a new one
        // is loading, and disabling the check button blocks overlapping requests until a callback
        // enables it again.
        tvResultTarif.setText("Sedang Menghitung..");
        btnConfirmWA.setVisibility(View.GONE);
        btnCheckTarif.setEnabled(false);

        // 1. Ambil Data Input User
        // The confirmation message names the selections this estimate was made for.
        String asal = originNames[spOrigin.getSelectedItemPosition()];
        String tujuan = destNames[spDestType.getSelectedItemPosition()];
        String size = boxNames[spBoxSize.getSelectedItemPosition()];

        // Arguments follow the constructor's order: origin, destination type, city, box code, then
        // length, width, height.
        TarifRequest requestBody = new TarifRequest(originId, destTypeId, provinceId, boxCode, len, wid, hei);

        Call<TarifResponse> call = apiService.checkTariff(requestBody);

        // enqueue runs the call in the background; Retrofit on Android calls back on the main
        // thread, so the callbacks update views directly.
        call.enqueue(new Callback<TarifResponse>() {
            @Override
            public void onResponse(Call<TarifResponse> call, Response<TarifResponse> response) {
                // Enabling the button first means every branch below leaves it usable again.
                btnCheckTarif.setEnabled(true);

                // Two levels of failure: a non-2xx status or missing body is a server error, while
                // a parsed body whose success flag is false carries the server's own reason.
                if (response.isSuccessful() && response.body() != null) {
                    TarifResponse res = response.body();

                    if (res.isSuccess()) {

                        // The KRW base price and the IDR surcharge stay separate and are not added
                        // together, e.g. 50000 KRW and 25000 IDR are shown on two lines.
                        String hasilTeks = "✅ ESTIMASI BIAYA:\n" +
                                "💵 Tarif Dasar: " + res.getPriceKrw() + " KRW\n" +
                                "🚛 Biaya Luar Jawa: " + res.getPriceIdrAdd() + " IDR\n" +
                                "⏱️ " + res.getEstimatedDays();

                        tvResultTarif.setText(hasilTeks);
                        btnConfirmWA.setVisibility(View.VISIBLE);
                        // The listener is bound again on each success, so the message always uses
                        // the latest response and the selections it was computed for.
                        btnConfirmWA.setOnClickListener(v -> sendToWhatsApp(res, asal, tujuan, provinceId, size));

                    } else {
                        tvResultTarif.setText("Gagal: " + res.getMessage());
                    }
                } else {
                    // Shows only the HTTP status code, e.g. "Error Server: 500".
                    tvResultTarif.setText("Error Server: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<TarifResponse> call, Throwable t) {
                btnCheckTarif.setEnabled(true);
                // Reached when no response arrives at all, such as a network or parsing error; the
                // exception message is shown as is.
                tvResultTarif.setText("Error Jaringan: " + t.getMessage());
            }
        });
    }

    /**
     * The message quotes the estimate with the selections it was computed for, even if a selection
     * has changed since.
     */
    private void sendToWhatsApp(TarifResponse res, String asal, String tujuan, String kota, String size) {
        // Format Total Gabungan (KRW + IDR)
        String rincianTotal = res.getPriceKrw() + " KRW + " + res.getPriceIdrAdd() + " IDR";

        // 2. Susun Pesan Teks
        String pesan = "Hai eCargo, saya mau konfirmasi tarif:\n\n" +
                "📦 Asal: " + asal + "\n" +
                "📍 Tujuan: " + tujuan + " " + (kota.isEmpty() ? "" : "(" + kota + ")") + "\n" +
                "📏 Ukuran: " + size + "\n" +
                "💰 Estimasi Aplikasi: " + rincianTotal + "\n\n" +
                "Apakah masih berlaku?";

        // 3. Encode Pesan (WAJIB agar karakter aman untuk URL)
        String nomorWA = "620000000000";
        // Percent-encoding turns newlines, spaces, "&" and emoji into escaped bytes, so the whole
        // message stays one query parameter.
        String pesanEncoded = Uri.encode(pesan);

        // 4. Buat URL
        String url = "https://api.whatsapp.com/send?phone=" + nomorWA + "&text=" + pesanEncoded;

        // ACTION_VIEW on an https link opens whatever app handles it; when none does,
        // startActivity throws ActivityNotFoundException, and the broad catch turns that or any
        // other exception into the Toast.
        try {
            // 5. Intent ke Browser
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

        } catch (Exception e) {
            Toast.makeText(this, "WhatsApp tidak terinstall.", Toast.LENGTH_SHORT).show();
        }
    }
}
