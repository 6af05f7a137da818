package com.dratemex.shopclientsba.location_tracking;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.firebase.database.FireBaseDatabaseUtils;
import com.dratemex.shopclientsba.utils.Constants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Live tracking while the user is logged in for the day: every location from the GPS and network
 * providers is written to the Firebase database at {@code /liveTracking/<sc_id>} as
 * {lat, lng, time}.
 */
public class LocationTrackingSerice extends Service implements LocationListener {

    /**
     * Update interval (ms) and minimum distance (m) asked from the providers.
     */
    static final long MIN_TIME = 60 * 1000L;
    static final float MIN_DISTANCE = 10f;

    LocationManager locationManager;
    boolean tracking;

    public static void startLocationTrackerService(Context context) {
        context.startService(new Intent(context, LocationTrackingSerice.class));
    }

    public static void stopLocationTrackerService(Context context) {
        context.stopService(new Intent(context, LocationTrackingSerice.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        startTracking();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks both providers for updates and writes the newest last known location at once. Without a
     * location permission or a provider the service stops itself.
     */
    @SuppressLint("MissingPermission")
    private void startTracking() {
        if (locationManager == null || !hasPermission()) {
            Timber.w("Location tracking not started: no location permission");
            stopSelf();
            return;
        }
        Location lastKnown = null;
        List<String> providers = locationManager.getAllProviders();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (providers == null || !providers.contains(provider)) continue;
            try {
                locationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, this);
                tracking = true;
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime()))
                    lastKnown = location;
            } catch (SecurityException | IllegalArgumentException e) {
                App.logException(e);
            }
        }
        if (!tracking) {
            Timber.w("Location tracking not started: no location provider");
            stopSelf();
            return;
        }
        if (lastKnown != null) writeLocation(lastKnown);
    }

    private void writeLocation(Location location) {
        final long scId = App.getSC_ID();
        if (scId <= 0) {
            Timber.w("No session: location not written");
            return;
        }
        Map<String, Object> value = new HashMap<>();
        value.put("lat", location.getLatitude());
        value.put("lng", location.getLongitude());
        value.put("time", location.getTime());
        try {
            FireBaseDatabaseUtils.getInstance().appendData(Constants.Api.FireBaseNodes.locationNode,
                    String.valueOf(scId), value, false, new DatabaseReference.CompletionListener() {
                        @Override
                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                            if (databaseError != null)
                                Timber.w("Location of %s not written : %s", scId, databaseError);
                        }
                    });
        } catch (Exception e) {
            App.logException(e);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) writeLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onDestroy() {
        if (locationManager != null && tracking)
            locationManager.removeUpdates(this);
        tracking = false;
        super.onDestroy();
    }
}
