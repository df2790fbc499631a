/*
 * Robolectric tests of MainActivity's menu screen. Each test first clears the app's static
 * singletons through TestSupport, so state left by an earlier test can't change the result, then
 * starts the activity fully. One test checks the toolbar's colour and title, the ad view, a single
 * log entry under one tag, and the five rows' titles, subtitles and icons in order; the other
 * checks what taps on two of the rows do.
 */
package com.cyvivia.changiairport.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvivia.changiairport.R;
import com.cyvivia.changiairport.TestSupport;
import com.cyvivia.shared.airport.model.FlightInfo;
import com.cyvivia.shared.utilities.HCColor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ListView menu;

    @Before
    public void setUp() throws Exception {
        // The reset has to come before the activity is built, because start-up calls into these
        // singletons, for example HCAdManager.initWithContext.
        TestSupport.resetSingletons();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu = activity.getMenu();
    }

    @Test
    public void showsTheFiveMenuRowsUnderThePurpleToolbar() {
        View toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(HCColor.purple(), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(activity.getString(R.string.app_name), activity.getActionBar().getTitle().toString());
        assertNotNull(activity.findViewById(R.id.adView));
        assertEquals(1, ShadowLog.getLogsForTag("Fabric").size());

        // Titles and icons are parallel arrays indexed by row, so the menu order is tested too:
        // passenger arrivals, passenger departures, freighter arrivals, freighter departures, then
        // the airline directory.
        int[] titles = {R.string.passenger_arrival_flights, R.string.passenger_departure_flights,
                R.string.freighter_arrival_flights, R.string.freighter_departure_flights, R.string.airline};
        int[] icons = {R.drawable.arrived_b, R.drawable.depatured_b, R.drawable.arrived_g, R.drawable.depatured_g,
                R.drawable.airline_icon};
        assertEquals(5, menu.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            // Asks the adapter for a fresh row with a null convertView instead of reading laid-out
            // children, so every row is checked whether it is on screen or not.
            View row = menu.getAdapter().getView(i, null, menu);
            assertEquals(activity.getString(titles[i]), ((TextView) row.findViewById(R.id.menu_list_item_title)).getText().toString());
            assertTrue(((TextView) row.findViewById(R.id.menu_list_item_subtitle)).getText().length() > 0);
            ImageView icon = (ImageView) row.findViewById(R.id.menu_list_item_icon);
            // Compares the resource id each drawable was created from, because the drawables
            // themselves can't be compared by value.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void flightRowsLogTheClickAndOpenTheirListAirlinesOpensTheDirectory() {
        // Row 2 is freighter arrivals; the tap has to log a click event with that menu name and
        // open ResultActivity with the type's ordinal as an int extra, where -1 would mean the
        // extra is missing.
        shadowOf(menu).performItemClick(2);
        assertEquals("Click_Menu {Menu=FREIGHTERS_ARRIVAL}", ShadowLog.getLogsForTag("Answers").get(0).msg);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(FlightInfo.FlightType.FLIGHT_TYPE_FREIGHTERS_ARRIVAL.ordinal(),
                intent.getIntExtra(ResultActivity.RESULT_ACTIVITY_FLIGHT_TYPE_KEY, -1));

        // Row 4, the airline directory, opens AirlineListActivity instead of a result list.
        shadowOf(menu).performItemClick(4);
        assertEquals(AirlineListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
