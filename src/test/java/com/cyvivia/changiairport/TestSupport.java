package com.cyvivia.changiairport;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the app's singletons outlive a test in Robolectric, so each test starts
 * them anew, and a wait that runs the main looper until background work has posted its result.
 */
public class TestSupport {

    public static void resetSingletons() throws Exception {
        // Setting each static to null makes the next use create the object anew. A renamed class
        // or field makes this throw.
        setStatic("com.cyvivia.shared.utilities.HCAdManager", "manager");
        setStatic("com.cyvivia.shared.utilities.HCProgress", "progress");
        setStatic("com.cyvivia.shared.utilities.HCRate", "rate");
        setStatic("com.cyvivia.shared.utilities.HCLocationHelper", "manager");
    }

    private static void setStatic(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, null);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 10 s. Each pass runs queued main-looper work, so results
        // posted from background threads get delivered.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition first met on the last pass still
        // passes.
        assertTrue("condition not met in 10 s", condition.getAsBoolean());
    }
}
