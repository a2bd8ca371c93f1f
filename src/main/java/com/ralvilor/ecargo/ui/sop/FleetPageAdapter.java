/*
 * Supplies a three-page ViewPager2 and builds a new FleetFragment for each page. Each fragment
 * gets the fleetType fixed at construction and a status chosen by the page position.
 */
package com.ralvilor.ecargo.ui.sop;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Adapter untuk ViewPager2 yang memuat 3 tab Fleet berdasarkan fleet_type:
 * 0: ASSIGNED
 * 1: ACTIVE
 * 2: COMPLETED
 */
public class FleetPageAdapter extends FragmentStateAdapter {

    /**
     * All three pages share this value; only the status differs between them.
     */
    private final String fleetType;

    public FleetPageAdapter(@NonNull FragmentActivity fragmentActivity, String fleetType) {
        super(fragmentActivity);
        this.fleetType = fleetType;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        String status;
        // Positions map to "ASSIGNED", "ACTIVE" and "COMPLETED" in that order. The empty-status
        // default is not reached while getItemCount returns 3.
        switch (position) {
            case 0:
                status = "ASSIGNED";
                break;
            case 1:
                status = "ACTIVE";
                break;
            case 2:
                status = "COMPLETED";
                break;
            default:
                status = "";
                break;
        }
        return FleetFragment.newInstance(fleetType, status);
    }

    @Override
    public int getItemCount() {
        return 3; // Selalu 3 tab
    }
}
