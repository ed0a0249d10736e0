/*
 * Takes a single snapshot of the device position in the constructor and subscribes to no updates,
 * so the getters always return that snapshot. If no provider has a cached fix, canGetLocation
 * stays false and both coordinates stay 0.0. The activity is kept only so showSettingsAlert can
 * show its dialog and open the settings screen.
 */
package app.bradarel.constants;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Reads the device's last known position from the GPS provider, else the network provider. The
 * caller checks the location permissions before creating it.
 */
public class GPSTracker {
    private final Activity activity;
    private boolean canGetLocation;
    /**
     * The coordinates are 0.0 until a fix is found, and they stay 0.0 when none is.
     */
    private double latitude;
    private double longitude;

    @SuppressLint("MissingPermission")
    public GPSTracker(Context context, Activity activity) {
        this.activity = activity;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS is tried first; the network provider is consulted only when GPS is disabled or has
        // no cached fix.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                // This is a cached fix, which may be old or null; no fresh reading is requested.
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    canGetLocation = true;
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    // Stopping at the first usable fix is what gives GPS priority over the network
                    // provider.
                    break;
                }
            }
        }
    }

    /**
     * Callers check this before reading the coordinates, because 0.0, 0.0 is returned when no fix
     * was found.
     */
    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Offers to open the location settings. */
    public void showSettingsAlert() {
        new AlertDialog.Builder(activity)
                .setTitle("GPS")
                .setMessage("स्थान सेवा बंद है। क्या आप सेटिंग्स खोलना चाहते हैं?")
                .setPositiveButton("सेटिंग्स", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing is read again on return from settings, so a new GPSTracker is
                        // needed to pick up a fix.
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("रद्द करें", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }
}
