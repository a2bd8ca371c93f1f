// Stand-in for play-services-location's LocationServices. The real library only talks to the Google
// Play services app, which is absent on the host, so its calls never complete. Only what
// PickupActivity and SprinterActivity call is here; the location and settings clients read
// android.location.LocationManager instead.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
