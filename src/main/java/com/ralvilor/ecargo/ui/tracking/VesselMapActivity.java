/*
 * Shows a vessel's position by loading a map web page in a WebView. The "imo_number" Intent extra
 * is appended to the base URL, and the optional "vessel_name" extra sets the title. Without an IMO
 * number the activity closes with a toast. The back button steps through the WebView's history
 * before closing the activity.
 */
package com.ralvilor.ecargo.ui.tracking;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.ralvilor.ecargo.R;

public class VesselMapActivity extends AppCompatActivity {

    private WebView webView;
    private ProgressBar progressBar;

    // URL dasar halaman peta kapal, nomor IMO ditambahkan di belakang
    private static final String BASE_MAP_URL = "https://cargo.example/mobile/views/map_widget.php?imo=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vessel_map);

        webView = findViewById(R.id.webViewMap);
        progressBar = findViewById(R.id.progressBar);

        // Ambil data IMO dan Nama Kapal dari Intent
        String imoNumber = getIntent().getStringExtra("imo_number");
        String vesselName = getIntent().getStringExtra("vessel_name");

        // finish() does not end onCreate, so the return keeps the WebView from being set up and
        // loaded.
        if (imoNumber == null || imoNumber.isEmpty()) {
            Toast.makeText(this, "Data Kapal Tidak Valid", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Set Judul Activity
        if (vesselName != null) {
            setTitle("Posisi: " + vesselName);
        }

        // Konfigurasi WebView
        WebSettings webSettings = webView.getSettings();
        // Scripts and DOM storage are enabled for the loaded page, and overview mode with a wide
        // viewport fits the page to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // Agar link tetap terbuka di dalam WebView (bukan browser luar)
        webView.setWebViewClient(new WebViewClient());

        // Handle Loading Progress
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows while any page load is below 100 percent and hides once the load
                // completes.
                if (newProgress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        // Load URL
        String fullUrl = BASE_MAP_URL + imoNumber;
        // The IMO number is appended to the query string as it is.
        webView.loadUrl(fullUrl);

        // Handle Tombol Back HP
        setupOnBackPressed();
    }

    private void setupOnBackPressed() {
        // Enabled from creation, so this callback takes every back press; registering it with the
        // activity as lifecycle owner ties it to the activity's lifecycle.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }
}
