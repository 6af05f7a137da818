package com.dratemex.shopclientsba.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.RestClient;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Saves the device's current location and address as the location of a lead (isLead) or of a
 * client (special partner). Opened without an id it only says where to open it from.
 */
public class UpdateLocation extends BaseActivity implements LocationListener {

    static final int REQUEST_LOCATION_PERMISSION = 4511;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_location_message)
    TextView txt_location_message;
    @BindView(R.id.txt_location_address)
    TextView txt_location_address;
    @BindView(R.id.btn_update_location)
    Button btn_update_location;

    long id;
    boolean isLead;
    String geoCoordinates;
    String geoAddress;
    LocationManager locationManager;
    boolean waitingForLocation;

    /**
     * For a new lead: message describes the lead, clientName becomes the subtitle.
     */
    public static Intent makeIntent(Context context, String message, String clientName, long leadId, boolean isLead) {
        Intent intent = new Intent(context, UpdateLocation.class);
        intent.putExtra("message", message);
        intent.putExtra("clientName", clientName);
        intent.putExtra("id", leadId);
        intent.putExtra("isLead", isLead);
        return intent;
    }

    /**
     * For an onboarded client (isLead false) or a lead, by id only.
     */
    public static Intent makeIntent(Context context, long scId, boolean isLead) {
        Intent intent = new Intent(context, UpdateLocation.class);
        intent.putExtra("id", scId);
        intent.putExtra("isLead", isLead);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_location);
        ButterKnife.bind(this);
        String clientName = getIntent().getStringExtra("clientName");
        if (clientName != null)
            basicSetup(toolbar, "Update Location", clientName);
        else
            basicSetup(toolbar, "Update Location");

        id = getIntent().getLongExtra("id", 0);
        isLead = getIntent().getBooleanExtra("isLead", false);
        String message = getIntent().getStringExtra("message");

        setClickListerner(btn_update_location);
        btn_update_location.setEnabled(false);
        if (id <= 0) {
            txt_location_message.setText("Open this from a lead or a client to update its location.");
            hideViews(txt_location_address, btn_update_location);
            return;
        }
        txt_location_message.setText((message != null ? message : "")
                + "Your current location will be saved as the " + (isLead ? "lead's" : "client's") + " location.");
        findLocation();
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Uses the newest last known location of the GPS and network providers, or else waits for one
     * update from them.
     */
    @SuppressLint("MissingPermission")
    private void findLocation() {
        if (!hasPermission()) {
            txt_location_address.setText("The location permission is needed to find your location.");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
            return;
        }
        txt_location_address.setText("Finding your location...");
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            txt_location_address.setText("Location is not available on this device.");
            return;
        }
        String[] providers = new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        List<String> available = locationManager.getAllProviders();
        Location best = null;
        for (String provider : providers) {
            if (available == null || !available.contains(provider)) continue;
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime()))
                    best = location;
            } catch (SecurityException | IllegalArgumentException e) {
                Timber.d(e);
            }
        }
        if (best != null) {
            onLocationFound(best);
            return;
        }
        for (String provider : providers) {
            if (available == null || !available.contains(provider)) continue;
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
                    waitingForLocation = true;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Timber.d(e);
            }
        }
        if (!waitingForLocation)
            txt_location_address.setText("Location unavailable. Please turn on location and try again.");
    }

    /**
     * Shows the coordinates at once, then the address found by the Geocoder (off the main thread).
     * Without an address the coordinates are sent as the address.
     */
    private void onLocationFound(Location location) {
        final double lat = location.getLatitude();
        final double lng = location.getLongitude();
        geoCoordinates = lat + "," + lng;
        txt_location_address.setText(geoCoordinates);
        new Thread(() -> {
            final String address = reverseGeocode(lat, lng);
            runOnUiThread(() -> {
                if (isFinishing()) return;
                geoAddress = address != null ? address : geoCoordinates;
                txt_location_address.setText(geoAddress);
                btn_update_location.setEnabled(true);
            });
        }).start();
    }

    private String reverseGeocode(double lat, double lng) {
        try {
            if (!Geocoder.isPresent()) return null;
            List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(lat, lng, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                StringBuilder text = new StringBuilder();
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    if (address.getAddressLine(i) == null) continue;
                    if (text.length() > 0) text.append(", ");
                    text.append(address.getAddressLine(i));
                }
                if (text.length() > 0) return text.toString();
            }
        } catch (IOException | IllegalArgumentException e) {
            Timber.d(e);
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_update_location) {
            sendLocation();
        }
    }

    private void sendLocation() {
        if (geoCoordinates == null) return;
        btn_update_location.setEnabled(false);
        showProgressDialog();
        Call<CoreResponse<Object>> call = isLead
                ? RestClient.makeAPI().updateLocationDetailsForLead(id, geoCoordinates, geoAddress)
                : RestClient.makeAPI().updateLocationDetilsForBusiness(id, geoCoordinates, geoAddress);
        call.enqueue(new Callback<CoreResponse<Object>>() {
            @Override
            public void onResponse(Call<CoreResponse<Object>> call, Response<CoreResponse<Object>> response) {
                RestClient.printCall(call, response, "updateLocation");
                hideProgressDialog();
                if (response != null && response.isSuccessful() && response.body() != null) {
                    Utils.toast(UpdateLocation.this, "Location updated!!");
                    finish();
                } else {
                    Utils.toast(UpdateLocation.this, "Failed to update location!!");
                    btn_update_location.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<CoreResponse<Object>> call, Throwable t) {
                Timber.d(t);
                hideProgressDialog();
                Utils.toast(UpdateLocation.this, "Failed to update location!!");
                btn_update_location.setEnabled(true);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_LOCATION_PERMISSION) return;
        if (hasPermission())
            findLocation();
        else
            txt_location_address.setText("Location permission denied.");
    }

    @Override
    public void onLocationChanged(Location location) {
        if (!waitingForLocation || location == null) return;
        waitingForLocation = false;
        locationManager.removeUpdates(this);
        onLocationFound(location);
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (locationManager != null)
            locationManager.removeUpdates(this);
        super.onDestroy();
    }
}
