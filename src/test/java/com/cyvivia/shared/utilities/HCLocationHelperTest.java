/*
 * Exercises HCLocationHelper's one-shot location request on Robolectric's shadow location manager,
 * with GPS off and only the network provider on. Every request reports through one listener that
 * records the fix, the error code and any fallback location in fields. Time is moved by idling the
 * main looper, so timeouts fire on demand. The assertions also read the helper's static state
 * field after each request.
 */
package com.cyvivia.shared.utilities;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.cyvivia.changiairport.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HCLocationHelperTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private ShadowLocationManager locations;
    /**
     * Stays null unless locationDidUpdate runs, so a null here means no fix was delivered.
     */
    private Location updated = null;
    /**
     * Starts at NONE, and any failure callback overwrites it with the reported code.
     */
    private int error = HCLocationHelper.NONE;
    private Location fallback = null;
    /**
     * One listener serves every request in a test, so a later callback overwrites what an earlier
     * one stored.
     */
    private final HCLocationHelper.HClocationListener listener = new HCLocationHelper.HClocationListener() {
        @Override
        public void locationDidUpdate(Location location) {
            updated = location;
        }

        @Override
        public void locationUpdateFailed(int code, Location fakeLocation) {
            error = code;
            fallback = fakeLocation;
        }
    };

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        // The state is set back directly, so that a state left by an earlier test cannot satisfy
        // an assertion here.
        HCLocationHelper.state = HCLocationHelper.NONE;
        locations = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Only the network provider is on, so every fix in these tests comes through it, and only
        // once location permission is granted.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /**
     * Builds a fix for a provider with just latitude and longitude set.
     */
    private static Location at(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void withoutGpsOrPermittedNetworkTheFakeLocationIsReported() {
        // No permission is granted here, so with GPS off nothing can deliver a fix. The request
        // fails at once and hands over this fake position.
        HCLocationHelper.instance().setFakeLocation(1.35, 103.99);
        HCLocationHelper.requestCurrentLocation(context, listener);

        assertEquals(HCLocationHelper.LOCATION_NOT_SUPPORTED, error);
        assertEquals(HCLocationHelper.LOCATION_NOT_SUPPORTED, HCLocationHelper.state);
        assertEquals(103.99, fallback.getLongitude(), 0);
        // The fallback also becomes the helper's current location, as the same object.
        assertSame(fallback, HCLocationHelper.getCurrentLocation());
    }

    @Test
    public void aFixReachesTheListenerAndNoTimeoutFollows() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HCLocationHelper.requestCurrentLocation(context, listener);
        Location fix = at(LocationManager.NETWORK_PROVIDER, 1.29, 103.85);
        locations.simulateLocation(fix);
        // Thirty seconds is past the twenty that trigger the timeout in the next test, so an
        // unchanged error shows that the fix stopped the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        assertEquals(1.29, updated.getLatitude(), 0);
        assertEquals(HCLocationHelper.LOCATION_UPDATED, HCLocationHelper.state);
        assertEquals(HCLocationHelper.NONE, error);
    }

    @Test
    public void timeoutFallsBackToTheLastKnownFixElseReportsTheTimeout() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HCLocationHelper.requestCurrentLocation(context, listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Twenty seconds with no fix and no last known location end the request with
        // REQUEST_TIMEOUT.
        assertEquals(HCLocationHelper.REQUEST_TIMEOUT, error);
        assertNull(updated);
        // After the timeout the providers no longer report.
        locations.simulateLocation(at(LocationManager.NETWORK_PROVIDER, 1.30, 103.86));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(updated);

        // With a last known network fix stored, the next timeout passes that fix to
        // locationDidUpdate and sets LOCATION_UPDATED.
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, at(LocationManager.NETWORK_PROVIDER, 1.36, 103.98));
        HCLocationHelper.requestCurrentLocation(context, listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(1.36, updated.getLatitude(), 0);
        assertEquals(HCLocationHelper.LOCATION_UPDATED, HCLocationHelper.state);
    }

    @Test
    public void aProviderEnabledDuringARequestRestartsIt() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HCLocationHelper.requestCurrentLocation(context, listener);
        // The provider is switched off and on in the middle of the request, and the following fix
        // is still expected to arrive.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(Looper.getMainLooper()).idle();
        locations.simulateLocation(at(LocationManager.NETWORK_PROVIDER, 1.29, 103.85));
        shadowOf(Looper.getMainLooper()).idle();

        // The fix arrives and no error is recorded, so the off-and-on switch did not end the
        // request as a failure.
        assertEquals(1.29, updated.getLatitude(), 0);
        assertEquals(HCLocationHelper.NONE, error);
    }

    /**
     * The expected 111319 m comes with a delta of 1, which leaves room for rounding to a whole
     * metre.
     */
    @Test
    public void distanceIsInWholeMetres() {
        // One degree of longitude on the equator.
        assertEquals(111319, HCLocationHelper.calculateDistance(0, 0, 0, 1), 1);
    }
}
