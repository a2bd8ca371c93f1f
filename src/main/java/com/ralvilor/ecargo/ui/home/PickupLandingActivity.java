/*
 * Starts PickupActivity in one of two ways, both passing an ORDER_ID extra: a new order with a
 * generated id, or an existing order code typed by the user.
 */
package com.ralvilor.ecargo.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvilor.ecargo.R;

public class PickupLandingActivity extends AppCompatActivity {

    private EditText etOrderCode;
    private Button btnCreateNew, btnUseCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_landing);

        etOrderCode = findViewById(R.id.etOrderCode);
        btnCreateNew = findViewById(R.id.btnCreateNew);
        btnUseCode = findViewById(R.id.btnUseCode);

        // 1. Tombol Pesanan Baru (App-New)
        btnCreateNew.setOnClickListener(v -> {
            Intent intent = new Intent(this, PickupActivity.class);
            // Trik: Gunakan prefix "APP_NEW" + timestamp agar unik
            intent.putExtra("ORDER_ID", "APP_NEW" + System.currentTimeMillis());
            startActivity(intent);
        });

        // 2. Tombol Gunakan Kode Order
        btnUseCode.setOnClickListener(v -> {
            // Trimmed so a code of only spaces counts as empty and shows a hint instead of opening
            // PickupActivity.
            String code = etOrderCode.getText().toString().trim();
            if (code.isEmpty()) {
                Toast.makeText(this, "Masukkan kode order yang sudah ada.", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, PickupActivity.class);
            intent.putExtra("ORDER_ID", code);
            startActivity(intent);
        });
    }
}
