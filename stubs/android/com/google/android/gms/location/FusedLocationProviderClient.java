// Stand-in for play-services-location's FusedLocationProviderClient. The real library only talks to
// the Google Play services app, which is absent on the host, so its calls never complete. Only what
// PickupActivity and SprinterActivity call is here; the location and settings clients read
// android.location.LocationManager instead.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /**
     * The last known fix of the GPS, then the network, then the fused provider, as an already
     * completed task. The result is null when no provider has one. Callers check the location
     * permission first.
     */
    @SuppressLint("MissingPermission")
    public Task<Location> getLastLocation() {
        LocationManager manager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.FUSED_PROVIDER);
        }
        return Tasks.forResult(location);
    }
}
