/*
 * Checks the two static helpers of FlightInfo. parseFlightStatus turns a status text into a
 * FlightStatus, and getFlightStatusColor picks the colour for a status. The cases pin both the
 * word lists and the colour groups, so a change to either has to be matched here.
 */
package com.cyvivia.shared.airport.model;

import com.cyvivia.shared.airport.model.FlightInfo.FlightStatus;
import com.cyvivia.shared.utilities.HCColor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.cyvivia.shared.airport.model.FlightInfo.getFlightStatusColor;
import static com.cyvivia.shared.airport.model.FlightInfo.parseFlightStatus;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FlightInfoTest {

    @Test
    public void parseFlightStatusMatchesWholeEntriesInAnyCase() {
        // Case is ignored, so upper-case "LANDED" still counts as an arrival.
        assertEquals(FlightStatus.FLIGHT_STATUS_ARRIVED, parseFlightStatus("LANDED"));
        assertEquals(FlightStatus.FLIGHT_STATUS_CANCELED, parseFlightStatus("Cancelled"));
        assertEquals(FlightStatus.FLIGHT_STATUS_GATE_CLOSING, parseFlightStatus("Gate Closing"));
        // "Expected" and "excepted" are separate entries, not case variants of one word, so they
        // land in different statuses: UPDATED and ON_TIME.
        assertEquals(FlightStatus.FLIGHT_STATUS_UPDATED, parseFlightStatus("Expected"));
        assertEquals(FlightStatus.FLIGHT_STATUS_ON_TIME, parseFlightStatus("excepted"));
        assertEquals(FlightStatus.FLIGHT_STATUS_READY_TO_GATE, parseFlightStatus("Proceed to Gate"));
        // Entries in other languages are matched the same way, whole and exact.
        assertEquals(FlightStatus.FLIGHT_STATUS_GATE_CLOSED, parseFlightStatus("登机口已关闭"));
        // Anything that is not a whole entry of a list is unknown.
        assertEquals(FlightStatus.FLIGHT_STATUS_NONE, parseFlightStatus("landed "));
        // Neither a trailing space, as in "landed " above, nor a phrase that is outside the lists
        // gets a match, so input is compared as given.
        assertEquals(FlightStatus.FLIGHT_STATUS_NONE, parseFlightStatus("Boarding Complete"));
        // An empty string also falls through to NONE rather than failing.
        assertEquals(FlightStatus.FLIGHT_STATUS_NONE, parseFlightStatus(""));
    }

    @Test
    public void statusColoursAreRedForTroubleGreenForOnTimeOrDoneElseBlue() {
        // Four statuses share red: canceled, delay, final call and gate closing.
        assertEquals(HCColor.red(), getFlightStatusColor(FlightStatus.FLIGHT_STATUS_CANCELED));
        assertEquals(HCColor.red(), getFlightStatusColor(FlightStatus.FLIGHT_STATUS_DELAY));
        assertEquals(HCColor.red(), getFlightStatusColor(FlightStatus.FLIGHT_STATUS_FINAL_CALL));
        assertEquals(HCColor.red(), getFlightStatusColor(FlightStatus.FLIGHT_STATUS_GATE_CLOSING));
        assertEquals(HCColor.green(), getFlightStatusColor(FlightStatus.FLIGHT_STATUS_ON_TIME));
        assertEquals(HCColor.green(), getFlightStatusColor(FlightStatus.FLIGHT_STATUS_DEPARTED));
        assertEquals(HCColor.green(), getFlightStatusColor(FlightStatus.FLIGHT_STATUS_ARRIVED));
        // Boarding and the unknown NONE status both come out blue.
        assertEquals(HCColor.blue(), getFlightStatusColor(FlightStatus.FLIGHT_STATUS_BOARDING));
        assertEquals(HCColor.blue(), getFlightStatusColor(FlightStatus.FLIGHT_STATUS_NONE));
    }
}
