package com.ralvilor.ecargo.ui.finance;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvilor.ecargo.R;

/**
 * Shows an invoice or print page. Callers pass the full page URL, including its auth_token, in
 * the "url" extra.
 */
public class InvoiceWebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_webview);

        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps links inside this WebView instead of handing them to a browser.
        webView.setWebViewClient(new WebViewClient());

        String url = getIntent().getStringExtra("url");
        if (url != null) webView.loadUrl(url);
    }
}
