/*
 * Robolectric tests of AirlineListActivity's directory, using the built-in data held in its static
 * airlineData string. The first test checks that every entry is listed, that the search view
 * narrows the list to names that contain the query in lower case, and that clearing or closing the
 * search brings the full list back. The second taps rows and checks where the dialog's positive
 * button leads: a phone call for one airline, a website for another.
 */
package com.cyvivia.changiairport.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SearchView;

import com.cyvivia.changiairport.R;
import com.cyvivia.shared.airport.model.Airline;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AirlineListActivityTest {

    private AirlineListActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        // setup() runs the whole start-up, so the list is filled when each test begins.
        activity = Robolectric.buildActivity(AirlineListActivity.class).setup().get();
        list = (ListView) activity.findViewById(R.id.content_airline_listview);
    }

    /**
     * Finds rows by name rather than by index, so the tests don't depend on the directory's order;
     * an unknown name fails the test.
     */
    private int position(String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Airline) list.getAdapter().getItem(i)).getName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void listsTheBuiltInDirectoryAndSearchFiltersByName() throws Exception {
        Field data = AirlineListActivity.class.getDeclaredField("airlineData");
        data.setAccessible(true);
        // Counts entries by splitting the raw JSON on the "name" key: n occurrences give n+1
        // parts, so subtracting 1 gives n.
        int entries = ((String) data.get(null)).split("\"name\"").length - 1;
        assertEquals(entries, list.getAdapter().getCount());

        SearchView search = (SearchView) activity.findViewById(R.id.content_airline_list_searchView);
        search.setQuery("air", false);
        int matches = list.getAdapter().getCount();
        // Strictly between zero and all, so the filter has to match something and also drop
        // something.
        assertTrue(matches > 0 && matches < entries);
        for (int i = 0; i < matches; i++) {
            assertTrue(((Airline) list.getAdapter().getItem(i)).getName().toLowerCase().contains("air"));
        }
        search.setQuery("", false);
        assertEquals(entries, list.getAdapter().getCount());

        // The close button first clears a query, then closes the search field.
        search.setIconified(false);
        search.setQuery("air", false);
        search.setIconified(true);
        search.setIconified(true);
        assertTrue(search.isIconified());
        // Closing the search has to restore the full list too, not only collapse the field.
        assertEquals(entries, list.getAdapter().getCount());
    }

    // Taps the airline, checks the dialog's action button and presses it.
    private Intent press(String airline, String button) {
        shadowOf(list).performItemClick(position(airline));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(button, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work the click posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null if nothing was started, so a missing action shows up as a failure in the
        // caller.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tappingAnAirlineOffersCallOrElseItsWebsite() {
        // This airline's button reads Call and starts ACTION_CALL with a tel: URI.
        Intent call = press("Air China (CA970)", "Call");
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+6562252177", call.getDataString());

        // This airline's button reads Open website instead and starts ACTION_VIEW on its site.
        Intent site = press("Oman Air (WY)", "Open website");
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.omanair.com/en/", site.getDataString());
    }
}
