package com.teltelin.adsdk.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;

/**
 * Finds the device location once through the platform LocationManager: the newest last known
 * fix of an enabled provider, otherwise a single update from an enabled provider. The result goes
 * to the listener on the main thread. Without the location permission it does nothing.
 */
public class LocationFinder {

    private final Activity activity;
    private LocationFinderListener listener;
    /**
     * Set in find; null until then, so stopUpdates before find does nothing.
     */
    private LocationManager locationManager;

    private final LocationListener updateListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Updates stop before delivery, so only one fix ever reaches the listener.
            stopUpdates();
            deliver(location);
        }
    };

    public LocationFinder(Activity activity, LocationFinderListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public void find() {
        if (!MSupport.hasPermissions(activity, MSupport.LOCATION_PERMISSION)) {
            // Without the permission the listener is never called, not even with null.
            return;
        }
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            deliver(null);
            return;
        }

        // true limits the list to enabled providers.
        List<String> providers = locationManager.getProviders(true);
        Location best = null;
        for (String provider : providers) {
            Location last = locationManager.getLastKnownLocation(provider);
            // getTime is the fix's UTC time in milliseconds, so the most recent fix wins.
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        if (best != null) {
            deliver(best);
            return;
        }

        // The passive provider only relays fixes others request, so it cannot answer on its own.
        for (String provider : providers) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                // A minimum time of 0 and distance of 0 ask for the first fix as soon as possible;
                // the main looper runs the callback on the main thread.
                locationManager.requestLocationUpdates(provider, 0L, 0f, updateListener, Looper.getMainLooper());
                // Only the first non-passive provider is asked.
                return;
            }
        }

        // No provider can give a fix, so the caller goes on without one.
        deliver(null);
    }

    /**
     * Detaches the listener and cancels a pending update, so nothing is delivered afterwards.
     */
    public void removeListener() {
        // The listener is cleared first, so a delivery racing this call finds no listener.
        listener = null;
        stopUpdates();
    }

    private void stopUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(updateListener);
        }
    }

    private void deliver(Location location) {
        if (listener != null) {
            listener.onLocationFound(location);
        }
    }

    public interface LocationFinderListener {
        void onLocationFound(Location location);
    }
}
