/*
 * Obtains one location fix and reports it through HClocationListener, using a shared lazily
 * created instance. A request registers the GPS and network providers and starts a timeout; the
 * first reported fix cancels the timeout, unregisters the providers and is delivered. If the
 * timeout fires first, the last known GPS fix is used, then the network one, and otherwise an
 * error is reported. Errors pass the listener the location set by setFakeLocation, so it must be
 * set before the request to be used. Results are also kept in the static state field and in
 * currentLocation for getCurrentLocation.
 */
package com.cyvivia.shared.utilities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

public class HCLocationHelper {

    private static final String TAG = HCLocationHelper.class.getSimpleName();
    private static final String fakeLocationProvider = "fakeLocationProvider";

    public static final int LOCATION_NOT_SUPPORTED = 405;
    public static final int REQUEST_TIMEOUT = 408;
    public static final int LOCATION_UPDATED = 200;
    public static final int NONE = 0;
    /**
     * Holds LOCATION_UPDATED after a fix or the last error code, and stays NONE until the first
     * result.
     */
    public static int state = NONE;


    // 单例
    private static HCLocationHelper manager = null;

    // interface
    public interface HClocationListener {
        void locationDidUpdate(Location location);

        void locationUpdateFailed(int error, Location fakeLocation);

    }

    private LocationManager locationManager = null;
    private Location currentLocation = null;
    /**
     * Only one listener is kept; a new request replaces it, so an earlier caller still waiting
     * gets no callback.
     */
    private HClocationListener listener = null;
    private Location fakeLocation = null;

    /**
     * Created with the instance, so it posts to the Looper of the thread that first calls
     * instance(); that thread needs a Looper.
     */
    private Handler handler = new Handler();
    private Runnable timeoutRunnable = null;

    private Context context = null;

    // in Millis
    private int timeout = 20 * 1000;


    public static HCLocationHelper instance() {

        if (manager == null) {
            manager = new HCLocationHelper();
        }

        return manager;
    }

    public static void requestCurrentLocation(Context context, HClocationListener listener) {
        // The listener is set before the request starts because an immediate error inside the
        // request calls back at once.
        instance().listener = listener;
        instance().requestCurrentLocation(context);
    }

    public static Location getCurrentLocation() {
        return instance().currentLocation;
    }

    private void requestCurrentLocation(Context c) {

        // A null context, as from the provider-enabled callback, keeps the stored one.
        if (c != null) {
            context = c;
        }

        // The system service is fetched once and reused for later requests.
        if (locationManager == null) {
            if (context != null) {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            }
        }

        // Fails when GPS is off and either the network provider is off or neither location
        // permission is granted; with GPS on, a missing permission surfaces as the
        // SecurityException below.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || !isLocationAvailable())) {

            callbackWithErrorCode(LOCATION_NOT_SUPPORTED);
        } else {
            try {
                // Both providers report to the same listener with no minimum time or distance, so
                // whichever fixes first wins.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
                setupTimeout();
            } catch (SecurityException se) {
                callbackWithErrorCode(LOCATION_NOT_SUPPORTED);
            }
        }

    }

    /**
     * Reuses the runnable if it already exists; a repeated request restarts a pending timeout.
     */
    private void setupTimeout() {

        if (timeoutRunnable == null) {
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {

                    try {
                        // The request ends here: the providers stop reporting.
                        locationManager.removeUpdates(locationListener);
                        Location gps_loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        Location network_loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                        // A GPS fix is preferred over a network fix, whichever is newer.
                        if (gps_loc != null) {
                            callbackWithLocation(gps_loc);
                        } else if (network_loc != null) {
                            callbackWithLocation(network_loc);
                        } else {
                            callbackWithErrorCode(REQUEST_TIMEOUT);
                        }
                    } catch (SecurityException e) {
                        callbackWithErrorCode(REQUEST_TIMEOUT);
                    }

                }
            };
        }

        // Removing before posting keeps at most one timeout pending for the shared runnable.
        handler.removeCallbacks(timeoutRunnable);
        // The timeout is 20000 ms, so the fallback runs 20 seconds after the latest request.
        handler.postDelayed(timeoutRunnable, timeout);

    }

    // fake loc apis
    public void setFakeLocation(double latitude, double longitude) {

        // Only latitude and longitude are set; the provider name marks it apart from real fixes
        // via getProvider.
        Location loc = new Location(fakeLocationProvider);

        loc.setLatitude(latitude);
        loc.setLongitude(longitude);

        fakeLocation = loc;
    }

    private void callbackWithLocation(Location location) {

        HCLog.i(TAG, "Latitude:" + Double.toString(location.getLatitude()));
        HCLog.i(TAG, "Longitude:" + Double.toString(location.getLongitude()));

        // state and currentLocation are updated before the listener runs, so the listener can
        // already read them.
        state = LOCATION_UPDATED;
        currentLocation = location;

        if (listener != null) {
            listener.locationDidUpdate(location);
        }
    }

    private void callbackWithErrorCode(int errorCode) {

        // The switch only logs; any code is still stored in state and passed on.
        switch (errorCode) {
            case LOCATION_NOT_SUPPORTED: {
                HCLog.i(TAG, "LOCATION_NOT_SUPPORTED");
            }
            break;

            case REQUEST_TIMEOUT: {
                HCLog.i(TAG, "REQUEST_TIMEOUT");
            }
            break;

        }

        state = errorCode;

        if (listener != null) {

            // currentLocation is replaced by the fake location, which may be null, only when a
            // listener is present.
            currentLocation = fakeLocation;

            listener.locationUpdateFailed(errorCode, fakeLocation);
        }

    }

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

            // Cancelling stops the timeout from reporting a second result, and nulling makes the
            // next request build a fresh runnable.
            if (timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable);
                timeoutRunnable = null;
            }

            try {
                // Unregistering here means only this first fix, from either provider, is
                // delivered.
                locationManager.removeUpdates(locationListener);
                callbackWithLocation(location);
            } catch (SecurityException e) {
            }

            Log.i(TAG, "current location has been updated");

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.i(TAG, "onStatusChanged" + provider);

        }

        @Override
        public void onProviderEnabled(String provider) {

            Log.i(TAG, "onProviderEnabled" + provider);
            // Enabling any provider restarts the request with the stored context and listener.
            requestCurrentLocation(null);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.i(TAG, "onProviderDisabled" + provider);

        }

    };


    /**
     * Passes if either the fine or the coarse permission is granted.
     */
    private boolean isLocationAvailable() {
        return
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the distance in meters from Location.distanceTo, truncated toward zero by the int
     * cast; for example 1234.9 m becomes 1234.
     */
    public static int calculateDistance(double fromlatitude, double fromlongitude, double tolatitude, double tolongitude) {

        Location locationA = new Location("from");
        locationA.setLatitude(fromlatitude);
        locationA.setLongitude(fromlongitude);

        Location locationB = new Location("to");
        locationB.setLatitude(tolatitude);
        locationB.setLongitude(tolongitude);

        float distance = locationA.distanceTo(locationB);

        return (int) distance;
    }

    @Override
    public String toString() {
        // Reads currentLocation, so it needs a fix or a non-null fake location first.
        return "lat:" + Double.toString(currentLocation.getLatitude()) + "lon:" + Double.toString(currentLocation.getLongitude());
    }

}
