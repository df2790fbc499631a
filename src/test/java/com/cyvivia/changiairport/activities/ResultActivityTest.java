/*
 * Robolectric tests of ResultActivity that serve flight lists from a local HTTP server, started
 * for each test on a free loopback port, and point DataSource at it through the flights.server
 * property. Each response is looked up by request path in the answers map, or replaced by an error
 * body when status is not 200, so a test can change what the server says between requests. Tests
 * open the screen with a flight type, wait for the background load to reach the list, then check
 * rows, search, the detail dialog, the network-error retry and the interstitial ad on back.
 */
package com.cyvivia.changiairport.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.cyvivia.changiairport.R;
import com.cyvivia.changiairport.TestSupport;
import com.cyvivia.shared.airport.model.FlightInfo;
import com.cyvivia.shared.utilities.HCColor;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /**
     * Three arrivals, each covering an edge case: the first is complete, the second has no
     * estimated time, and the third has an empty status and no belt, which the detail test expects
     * to see shown as "on time".
     */
    private static final String ARRIVALS = "{\"success\":true,\"carriers\":["
            + "{\"flightNo\":\"SQ222\",\"airlineDesc\":\"Singapore Airlines\",\"scheduledTime\":\"05:40\","
            + "\"estimatedTime\":\"05:31\",\"terminal\":\"T3\",\"status\":\"Landed\",\"from\":\"Sydney\",\"belt\":\"42\"},"
            + "{\"flightNo\":\"QF1\",\"airlineDesc\":\"Qantas\",\"scheduledTime\":\"06:10\",\"terminal\":\"T1\","
            + "\"status\":\"Arrived\",\"from\":\"London\",\"belt\":\"44\"},"
            + "{\"flightNo\":\"EK404\",\"airlineDesc\":\"Emirates\",\"scheduledTime\":\"23:50\",\"terminal\":\"T1\","
            + "\"status\":\"\",\"from\":\"Dubai\"}]}";
    /**
     * One departure with a check-in row and a gate, the fields that only departures show in the
     * detail dialog.
     */
    private static final String DEPARTURES = "{\"success\":true,\"carriers\":["
            + "{\"flightNo\":\"TR2\",\"airlineDesc\":\"Scoot\",\"scheduledTime\":\"09:00\",\"terminal\":\"T2\","
            + "\"status\":\"Gate Open\",\"to\":\"Bangkok\",\"checkInRow\":\"5\",\"gate\":\"B7\"}]}";
    /**
     * A freighter arrival with only a few fields; a tap on it is expected to open no dialog.
     */
    private static final String FREIGHTER_ARRIVALS = "{\"success\":true,\"carriers\":["
            + "{\"flightNo\":\"5X61\",\"airlineDesc\":\"UPS\",\"scheduledTime\":\"02:00\",\"from\":\"Anchorage\"}]}";

    private HttpServer server;
    /**
     * Keyed by request path without the query string, since getPath drops the query; tests replace
     * entries mid-test to change what the next request gets.
     */
    private final HashMap<String, String> answers = new HashMap<>();
    /**
     * volatile, because the test thread writes it while the server's own thread reads it in the
     * handler.
     */
    private volatile int status = HttpURLConnection.HTTP_OK;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        answers.put("/arrivals", ARRIVALS);
        answers.put("/departures", DEPARTURES);
        answers.put("/freighter-arrivals", FREIGHTER_ARRIVALS);
        // Port 0 lets the system pick a free port, which getAddress reads back when the property
        // is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Any status but 200 sends a fixed non-JSON body, so DataSource fails on the status
            // before it reads the body.
            String body = status == HttpURLConnection.HTTP_OK ? answers.get(exchange.getRequestURI().getPath()) : "unavailable";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The body's byte length is sent up front as the response length.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The trailing slash matters, because DataSource appends the path straight after this
        // base.
        System.setProperty("flights.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        // Stops at once and clears the property so that later tests fall back to the default
        // server.
        server.stop(0);
        System.clearProperty("flights.server");
    }

    /**
     * The flight type travels as its ordinal under the activity's key, the same way MainActivity
     * sends it.
     */
    private ResultActivity open(FlightInfo.FlightType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra(ResultActivity.RESULT_ACTIVITY_FLIGHT_TYPE_KEY, type.ordinal());
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    private ListView loadedList(ResultActivity activity) throws InterruptedException {
        final ListView list = (ListView) activity.findViewById(R.id.content_result_list_view);
        // Runs the main looper until the background fetch has delivered rows, then idles 100 ms
        // more of looper time for work that may be posted after the list fills.
        TestSupport.waitFor(() -> list.getAdapter().getCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTypesFlightsAndSelectsTheLastArrived() throws Exception {
        ListView list = loadedList(open(FlightInfo.FlightType.FLIGHT_TYPE_INTERNATIONAL_ARRIVAL));

        // All three entries are shown, because the screen asks for the whole list with no flight
        // number.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("SQ222 Singapore Airlines", text(row, R.id.result_list_item_flight));
        assertEquals("Sydney", text(row, R.id.result_list_item_location));
        assertEquals("05:40", text(row, R.id.result_list_item_sched));
        // The first row's status, Landed, is drawn in green.
        assertEquals(HCColor.green(), ((TextView) row.findViewById(R.id.result_list_item_status)).getCurrentTextColor());
        // The selection lands on row 1, whose status reads Arrived, even though row 0 has landed
        // too.
        assertEquals(1, list.getSelectedItemPosition());
    }

    @Test
    public void searchFiltersByAirlineNumberOrPlaceAndFocusLossRestores() throws Exception {
        ResultActivity activity = open(FlightInfo.FlightType.FLIGHT_TYPE_INTERNATIONAL_ARRIVAL);
        ListView list = loadedList(activity);
        SearchView search = (SearchView) activity.findViewById(R.id.content_result_searchView);

        // A lower-case query matches an airline name written with capitals.
        search.setQuery("qantas", false);
        assertEquals(1, list.getAdapter().getCount());
        // A partial, lower-case flight number finds the flight whose number begins with it in
        // capitals.
        search.setQuery("ek4", false);
        assertEquals("EK404", ((FlightInfo) list.getAdapter().getItem(0)).getFlightNumber());
        // An upper-case query matches the origin, so the filter covers the location field as well.
        search.setQuery("SYDNEY", false);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("SQ222", ((FlightInfo) list.getAdapter().getItem(0)).getFlightNumber());

        // The SearchView's inner text field has a platform id that is looked up by name.
        EditText field = (EditText) search.findViewById(activity.getResources().getIdentifier("search_src_text", "id", "android"));
        field.requestFocus();
        // When the field loses focus, the query is cleared and all three rows come back.
        field.clearFocus();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("", search.getQuery().toString());
    }

    @Test
    public void detailDialogShowsBeltForArrivalsRowAndGateForDeparturesNothingForFreighters() throws Exception {
        ListView arrivals = loadedList(open(FlightInfo.FlightType.FLIGHT_TYPE_INTERNATIONAL_ARRIVAL));
        shadowOf(arrivals).performItemClick(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's title is the flight number.
        assertEquals("SQ222", shadowOf(dialog).getTitle().toString());
        View view = shadowOf(dialog).getView();
        // For an arrival the dialog labels the shared field Belt, labels the place From, and hides
        // the gate layout.
        assertEquals("Belt", text(view, R.id.flight_detail_alert_terminal_belt_or_row));
        assertEquals("42", text(view, R.id.flight_detail_alert_belt));
        assertEquals("From", text(view, R.id.flight_detail_alert_terminal_from_to));
        assertEquals("Sydney", text(view, R.id.flight_detail_alert_terminal_location));
        assertEquals(View.GONE, view.findViewById(R.id.flight_detail_alert_terminal_gate_layout).getVisibility());
        assertEquals("Landed", text(view, R.id.flight_detail_alert_status));

        shadowOf(arrivals).performItemClick(2);
        // Row 2 has an empty status text, which the dialog shows as "on time".
        assertEquals("on time", text(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), R.id.flight_detail_alert_status));

        ListView departures = loadedList(open(FlightInfo.FlightType.FLIGHT_TYPE_INTERNATIONAL_DEPARTURE));
        shadowOf(departures).performItemClick(0);
        view = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // A departure reuses the same field for the check-in row, labelled Row, labels the place
        // To, and shows the gate.
        assertEquals("Row", text(view, R.id.flight_detail_alert_terminal_belt_or_row));
        assertEquals("5", text(view, R.id.flight_detail_alert_belt));
        assertEquals("To", text(view, R.id.flight_detail_alert_terminal_from_to));
        assertEquals(View.VISIBLE, view.findViewById(R.id.flight_detail_alert_terminal_gate_layout).getVisibility());
        assertEquals("B7", text(view, R.id.flight_detail_alert_terminal_gate));

        ListView freighters = loadedList(open(FlightInfo.FlightType.FLIGHT_TYPE_FREIGHTERS_ARRIVAL));
        // The reset comes after loading, so a dialog left by earlier taps can't satisfy the null
        // check; a tap on a freighter row has to open none.
        ShadowAlertDialog.reset();
        shadowOf(freighters).performItemClick(0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private AlertDialog networkError() throws InterruptedException {
        // Waits for an error dialog, checks its title, then resets the shadow so the next wait
        // sees only a new dialog.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Network Error", shadowOf(dialog).getTitle().toString());
        ShadowAlertDialog.reset();
        return dialog;
    }

    @Test
    public void networkErrorOffersRetryThatLoadsAgain() throws Exception {
        // A 503 from the server makes the first load fail.
        status = HttpURLConnection.HTTP_UNAVAILABLE;
        ResultActivity activity = open(FlightInfo.FlightType.FLIGHT_TYPE_INTERNATIONAL_ARRIVAL);
        AlertDialog dialog = networkError();

        // An answer that says it failed, or that can't be read, is an error too.
        status = HttpURLConnection.HTTP_OK;
        answers.put("/arrivals", "{\"success\":false,\"carriers\":[]}");
        // The positive button retries the load, and each attempt gets whatever the answers map
        // holds at that moment.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog = networkError();
        answers.put("/arrivals", "<html>maintenance</html>");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog = networkError();

        answers.put("/arrivals", ARRIVALS);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once valid data is served, the same activity shows three rows, so a retry reloads in
        // place without a new screen.
        assertEquals(3, loadedList(activity).getAdapter().getCount());
    }

    @Test
    public void backShowsTheInterstitialOnlyWhenOneIsLoaded() throws Exception {
        // With no preloaded ad, back logs nothing under the ad tag.
        open(FlightInfo.FlightType.FLIGHT_TYPE_INTERNATIONAL_ARRIVAL).onBackPressed();
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

        // A user who has used the app before and saw no ad in the last minute gets one preloaded.
        RuntimeEnvironment.getApplication().getSharedPreferences("AD_MANAGER", Context.MODE_PRIVATE).edit()
                .putBoolean("AD_MANAGER_OLD_USER", true).putLong("AD_MANAGER_INTERSTITIAL_AD_LAST_SHOWN", 0).commit();
        // Starting MainActivity with these preferences preloads the interstitial that the result
        // screen opened next can show.
        Robolectric.buildActivity(MainActivity.class).setup();
        ResultActivity activity = open(FlightInfo.FlightType.FLIGHT_TYPE_INTERNATIONAL_ARRIVAL);
        activity.onBackPressed();
        // One ad log entry, a finishing screen and a non-zero last-shown time together show that
        // the ad was shown and recorded.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertTrue(activity.isFinishing());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("AD_MANAGER", Context.MODE_PRIVATE)
                .getLong("AD_MANAGER_INTERSTITIAL_AD_LAST_SHOWN", 0) == 0);

        // The shown ad was closed and dropped, so going back from another list shows none.
        open(FlightInfo.FlightType.FLIGHT_TYPE_INTERNATIONAL_DEPARTURE).onBackPressed();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
