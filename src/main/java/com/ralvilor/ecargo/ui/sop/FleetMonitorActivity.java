/*
 * Hosts the fleet monitor screen for one fleet type. It reads the "FLEET_TYPE" extra, using
 * "sprinter" when it is missing, and sets the page title from it. It then connects a
 * FleetPageAdapter to the ViewPager2 and uses TabLayoutMediator to label the first three tabs.
 * initViews must run before setupHeader and setupTabs, because both use the views it finds.
 */
package com.ralvilor.ecargo.ui.sop;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.ralvilor.ecargo.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class FleetMonitorActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private ImageView btnBack;
    private TextView tvPageTitle;

    private String fleetType; // "sprinter" atau "driver"

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet_monitor);

        // 1. Ambil tipe armada dari Intent
        fleetType = getIntent().getStringExtra("FLEET_TYPE");
        // A missing extra gives "sprinter", so fleetType is non-null from here on.
        if (fleetType == null) fleetType = "sprinter"; // Default

        initViews();
        setupHeader();
        setupTabs();
    }

    private void initViews() {
        btnBack = findViewById(R.id.btnBack);
        tvPageTitle = findViewById(R.id.tvPageTitle);
        tabLayout = findViewById(R.id.tabLayoutFleet);
        viewPager = findViewById(R.id.viewPagerFleet);
    }

    private void setupHeader() {
        btnBack.setOnClickListener(v -> finish());

        // Ubah Judul Dinamis
        if ("driver".equalsIgnoreCase(fleetType)) {
            tvPageTitle.setText("Monitoring Driver");
        } else {
            tvPageTitle.setText("Monitoring Sprinter");
        }
    }

    private void setupTabs() {
        // Setup Adapter untuk ViewPager2 (Mengatur Fragment)
        FleetPageAdapter adapter = new FleetPageAdapter(this, fleetType);
        viewPager.setAdapter(adapter);

        // Hubungkan Tab dengan ViewPager (Mediator)
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            switch (position) {
                case 0:
                    tab.setText("DITUGASKAN");
                    break;
                case 1:
                    tab.setText("AKTIF");
                    break;
                case 2:
                    tab.setText("SELESAI");
                    break;
            }
        }).attach();
    }
}
