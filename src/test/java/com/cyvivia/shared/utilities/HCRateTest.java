/*
 * Walks HCRate's rating prompt through its two answers, with the frequency of 3 set in setUp.
 * Calls one and two show nothing and report onNo, and call three shows the question. Each answer
 * opens a second dialog whose positive button starts an activity, and the started intents are read
 * back from the activity's shadow.
 */
package com.cyvivia.shared.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.cyvivia.changiairport.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HCRateTest {

    private Activity activity;
    /**
     * These count the callback's onYes and onNo calls, which are the only way the tests see which
     * way the prompt went.
     */
    private int yes = 0;
    private int no = 0;
    private final HCRate.AlertCallback callback = new HCRate.AlertCallback() {
        @Override
        public void onYes() {
            yes++;
        }

        @Override
        public void onNo() {
            no++;
        }
    };

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        HCRate.initWithContext(activity);
        HCRate.setShowRateAlertFrequency(3);
    }

    private AlertDialog ask() {
        // Clearing the shadow's record first means a null result shows that this call opened no
        // dialog.
        ShadowAlertDialog.reset();
        HCRate.showRateQuestion(callback);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs whatever the click posted before the test looks for the next dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everyThirdCallAsksAndYesRatesInTheStoreOnceForAll() {
        // Calls one and two fall short of the frequency, so they show no dialog and report onNo
        // each time.
        assertNull(ask());
        assertNull(ask());
        assertEquals(2, no);
        AlertDialog question = ask();
        assertNotNull(question);

        click(question, DialogInterface.BUTTON_POSITIVE);
        // The follow-up's positive button opens the store page for the app's package.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.cyvivia.changiairport", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(1, yes);
        // Call six would be the next third call, yet it stays silent, so a rating ends the
        // prompting for good.
        for (int call = 4; call <= 6; call++) {
            assertNull("rated: no question on call " + call, ask());
        }
    }

    @Test
    public void notSoGoodLeadsToAFeedbackMailAndNoMoreQuestions() {
        ask();
        ask();
        // Answering the question negatively leads to a follow-up whose positive button starts the
        // feedback mail.
        click(ask(), DialogInterface.BUTTON_NEGATIVE);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);

        // The mail intent is wrapped inside a chooser intent under EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("[Airport Flight Info v1.0]", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The feedback path also reports onYes once, and the prompt then stays silent on later
        // calls.
        assertEquals(1, yes);
        for (int call = 4; call <= 6; call++) {
            assertNull("feedback sent: no question on call " + call, ask());
        }
    }
}
