// Stand-in for play-services-location's LocationRequest. The real library only talks to the Google
// Play services app, which is absent on the host, so its calls never complete. Only what
// PickupActivity and SprinterActivity call is here; the location and settings clients read
// android.location.LocationManager instead.
package com.google.android.gms.location;

public final class LocationRequest {

    private final int priority;
    private final long intervalMillis;

    private LocationRequest(int priority, long intervalMillis) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
    }

    public static final class Builder {
        private final int priority;
        private final long intervalMillis;

        public Builder(int priority, long intervalMillis) {
            this.priority = priority;
            this.intervalMillis = intervalMillis;
        }

        public LocationRequest build() {
            return new LocationRequest(priority, intervalMillis);
        }
    }
}
