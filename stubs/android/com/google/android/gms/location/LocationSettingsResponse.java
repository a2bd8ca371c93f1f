// Stand-in for play-services-location's LocationSettingsResponse. The real library only talks to
// the Google Play services app, which is absent on the host, so its calls never complete. Only what
// PickupActivity and SprinterActivity call is here; the location and settings clients read
// android.location.LocationManager instead.
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
