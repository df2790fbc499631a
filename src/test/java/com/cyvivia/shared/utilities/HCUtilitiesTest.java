/*
 * Covers three small helpers: HCCounter's per-key counts, HCStringTools' cutting of text between
 * markers, and HCProgress's single progress dialog. The progress test steps through showing,
 * showing again, dismissing and destroying the screen, to pin down which dialog the helper holds
 * at each point.
 */
package com.cyvivia.shared.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import com.cyvivia.changiairport.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HCUtilitiesTest {

    @Test
    public void counterStartsAtOneAndCountsEachKeyApart() {
        Context context = RuntimeEnvironment.getApplication();
        // The first read of a key already returns 1, so the read counts itself, and a second read
        // of the same key returns 2.
        assertEquals(1, HCCounter.getCount(context, "launch"));
        assertEquals(2, HCCounter.getCount(context, "launch"));
        // A new key starts again at 1, untouched by the "launch" count.
        assertEquals(1, HCCounter.getCount(context, "search"));
    }

    @Test
    public void stringToolsCutBetweenMarkers() {
        // The markers themselves are dropped from the result.
        assertEquals("b", HCStringTools.substringFromTo("a[b]c", "[", "]"));
        // The end marker is looked for only after the start marker.
        assertEquals("d", HCStringTools.substringFromThenTo("x]c[d]e", "[", "]"));
        // Everything up to and including the first "=" is dropped.
        assertEquals("value", HCStringTools.removeStringBeforeFirst("key=value", "="));
        // substringFromTo also skips the stray "]" that comes before "[", so it gives the same
        // "d".
        assertEquals("d", HCStringTools.substringFromTo("x]c[d]e", "[", "]"));
        // A missing start marker is an error, as a missing end marker is.
        assertThrows(StringIndexOutOfBoundsException.class, () -> HCStringTools.substringFromTo("a(b]c", "[", "]"));
        // Without the marker this throws, rather than returning the text unchanged.
        assertThrows(StringIndexOutOfBoundsException.class, () -> HCStringTools.removeStringBeforeFirst("key value", "="));
    }

    @Test
    public void progressShowsOneDialogAtATimeAndDismissClearsIt() throws Exception {
        // Resetting the singletons first keeps a dialog held from an earlier test out of this one.
        TestSupport.resetSingletons();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = screen.get();
        HCProgress.showProgressBar(activity, "Loading");
        Dialog first = ShadowDialog.getLatestDialog();
        HCProgress.showProgressBar(activity, "Loading again");
        // Showing again while a dialog is up keeps the first dialog and makes no new one.
        assertSame(first, ShadowDialog.getLatestDialog());
        // The shadow's list holds each dialog shown in this test, so a size of 1 proves that the
        // second call showed nothing.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        HCProgress.dismissProgressBar();
        assertFalse(first.isShowing());
        // After a dismissal the helper builds a new dialog object.
        HCProgress.showProgressBar(activity, "Loading");
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        // The first dialog's dismissal, handled after the second is up, leaves the second in place.
        shadowOf(Looper.getMainLooper()).idle();
        HCProgress.dismissProgressBar();
        assertFalse(second.isShowing());

        // A screen destroyed with its dialog still up leaves it behind; the next screen shows its own.
        HCProgress.showProgressBar(activity, "Loading");
        Dialog left = ShadowDialog.getLatestDialog();
        screen.pause().stop().destroy();
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        HCProgress.showProgressBar(next, "Loading");
        assertNotSame(left, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
