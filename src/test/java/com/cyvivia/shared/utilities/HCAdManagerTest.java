/*
 * Drives HCAdManager's gate for full-screen ads through repeated app starts. Each start rebuilds
 * the singletons but keeps the app's shared preferences, so whatever the manager stores there
 * carries over from one launch to the next. The outcome is read only through canShowFullScreenAd
 * after a preload.
 */
package com.cyvivia.shared.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvivia.changiairport.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HCAdManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        // This is the preferences file that holds the last-shown key written below, opened so that
        // a test can backdate that time.
        preferences = context.getSharedPreferences("AD_MANAGER", Context.MODE_PRIVATE);
    }

    // One start of the app: a new manager preloads the interstitial, as MainActivity does.
    private boolean launch(boolean usageMode, String unitId) throws Exception {
        // Resetting first makes each call a fresh start, so whatever has to count across calls
        // must outlast this reset.
        TestSupport.resetSingletons();
        HCAdManager.initWithContext(context);
        HCAdManager.setInterstitialAdUnitId(unitId);
        HCAdManager.setAdUsageMode(usageMode);
        HCAdManager.loadFullScreenAd();
        return HCAdManager.canShowFullScreenAd();
    }

    @Test
    public void intervalModeWaitsTheIntervalSinceFirstLaunchOrTheLastAd() throws Exception {
        // Here an interval of 1 means one minute, as the assertion messages and the two-minute
        // backdating below show.
        HCAdManager.setAdManagerShowIntervial(1);
        assertFalse("a new user gets no ad", launch(false, "unit"));
        assertFalse("within a minute of the first launch", launch(false, "unit"));

        // Subtracting 120000 ms moves the stored time two minutes back, past the one-minute
        // interval, so only the unit id decides the next two launches.
        preferences.edit().putLong("AD_MANAGER_INTERSTITIAL_AD_LAST_SHOWN", System.currentTimeMillis() - 120000).commit();
        assertFalse("nothing loads without a unit id", launch(false, null));
        assertTrue(launch(false, "unit"));

        // Showing the ad stamps a new last-shown time, which restarts the wait.
        HCAdManager.showFullScreenAd();
        assertFalse("within a minute of the last ad", launch(false, "unit"));
    }

    @Test
    public void usageModeAllowsAnAdOnEveryNthCall() throws Exception {
        HCAdManager.setAdManagerShowUseageCount(3);
        // With a count of 3, only the third and sixth starts allow an ad, and the count keeps
        // running across launches despite the reset in launch.
        boolean[] expected = {false, false, true, false, false, true};
        for (int call = 0; call < expected.length; call++) {
            assertEquals("call " + (call + 1), expected[call], launch(true, "unit"));
        }
    }
}
