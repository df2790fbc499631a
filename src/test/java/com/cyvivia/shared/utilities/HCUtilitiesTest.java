package com.cyvivia.shared.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.cyvivia.changiairport.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class HCUtilitiesTest {

    @Test
    public void counterStartsAtOneAndCountsEachKeyApart() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(1, HCCounter.getCount(context, "launch"));
        assertEquals(2, HCCounter.getCount(context, "launch"));
        assertEquals(1, HCCounter.getCount(context, "search"));
    }

    @Test
    public void stringToolsCutBetweenMarkers() {
        assertEquals("b", HCStringTools.substringFromTo("a[b]c", "[", "]"));
        // The end marker is looked for only after the start marker.
        assertEquals("d", HCStringTools.substringFromThenTo("x]c[d]e", "[", "]"));
        assertEquals("value", HCStringTools.removeStringBeforeFirst("key=value", "="));
    }

    @Test
    public void progressShowsOneDialogAtATimeAndDismissClearsIt() throws Exception {
        TestSupport.resetSingletons();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HCProgress.showProgressBar(activity, "Loading");
        Dialog first = ShadowDialog.getLatestDialog();
        HCProgress.showProgressBar(activity, "Loading again");
        assertSame(first, ShadowDialog.getLatestDialog());
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        HCProgress.dismissProgressBar();
        assertFalse(first.isShowing());
        HCProgress.showProgressBar(activity, "Loading");
        assertNotSame(first, ShadowDialog.getLatestDialog());
    }
}
