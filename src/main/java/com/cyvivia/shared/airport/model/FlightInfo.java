/*
 * Holds one flight's display data as mutable fields, with a copy constructor and plain accessors.
 * Two static helpers connect to it: parseFlightStatus turns raw status text into a FlightStatus,
 * and getFlightStatusColor turns a FlightStatus into a colour value from HCColor. A caller can
 * parse a feed's status string, store it with setCurrentStatus, then colour it with
 * getFlightStatusColor. Nothing is validated: under the no-argument constructor every field starts
 * null and stays so until set.
 */
package com.cyvivia.shared.airport.model;

import com.cyvivia.shared.utilities.HCColor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class FlightInfo {

    /**
     * Returns the constant's declaration position, for example FLIGHT_TYPE_INTERNATIONAL_ARRIVAL
     * gives 2. A null type throws NullPointerException.
     */
    public static int getFlightTypeOrdinal(FlightType type) {
        return type.ordinal();
    }

    /**
     * parseFlightStatus can return every constant here except FLIGHT_STATUS_OTHERS and
     * FLIGHT_STATUS_PROCEED_TO_GATE. getFlightStatusColor sends FLIGHT_STATUS_OTHERS and
     * FLIGHT_STATUS_NONE to its default branch.
     */
    public enum FlightStatus {
        FLIGHT_STATUS_NONE,
        FLIGHT_STATUS_OTHERS,
        FLIGHT_STATUS_CHECK_IN,
        FLIGHT_STATUS_CHECK_IN_STOP,
        FLIGHT_STATUS_ON_TIME,
        FLIGHT_STATUS_ARRIVED,
        FLIGHT_STATUS_DEPARTED,
        FLIGHT_STATUS_UPDATED,
        FLIGHT_STATUS_DELAY,
        FLIGHT_STATUS_CANCELED,
        FLIGHT_STATUS_BOARDING,
        FLIGHT_STATUS_BOARDING_COMPLETE,
        FLIGHT_STATUS_FINAL_CALL,
        FLIGHT_STATUS_PROCEED_TO_GATE,
        FLIGHT_STATUS_EXTRA_FLIGHT,
        FLIGHT_STATUS_WEATHER_CHECK,
        FLIGHT_STATUS_READY_TO_GATE,
        FLIGHT_STATUS_GATE_CLOSED,
        FLIGHT_STATUS_GATE_OPEN,
        FLIGHT_STATUS_GATE_CLOSING,
        FLIGHT_STATUS_NEW_GATE
    }

    private String sched;
    /**
     * The only field typed as a time; sched, updated and date are free text, and nothing here
     * keeps them consistent with this value.
     */
    private Date localTime;
    private String updated;
    private String date;
    private String location;
    private String airlineName;
    private String airlineIcon;
    private String flightNumber;
    private String terminal;
    private String checkInCounter;
    private String wingGate;
    private String gate;
    private String airplanType;
    private String currentStatusDescription;
    /**
     * Stays null until set, and getFlightStatusColor throws NullPointerException if handed that
     * null.
     */
    private FlightStatus currentStatus;
    private FlightType flightType;
	private String airlineCode;
    private String belt;

    public FlightInfo(){

    };

	/**
	 * Field-by-field shallow copy. Strings and enums are immutable, but localTime refers to the
	 * same Date object, so changing it through setTime on one instance shows in the other. A null
	 * argument throws NullPointerException, and any field added to the class must be copied here
	 * too or copies will lose it.
	 */
	public FlightInfo(FlightInfo flightInfo) {
		this.sched = flightInfo.sched;
		this.localTime = flightInfo.localTime;
		this.updated = flightInfo.updated;
		this.date = flightInfo.date;
		this.location = flightInfo.location;
		this.airlineName =flightInfo.airlineName;
		this.airlineIcon = flightInfo.airlineIcon;
		this.flightNumber = flightInfo.flightNumber;
		this.terminal = flightInfo.terminal;
		this.checkInCounter = flightInfo.checkInCounter;
		this.wingGate = flightInfo.wingGate;
		this.gate = flightInfo.gate;
		this.airplanType = flightInfo.airplanType;
		this.currentStatusDescription = flightInfo.currentStatusDescription;
		this.currentStatus = flightInfo.currentStatus;
		this.flightType = flightInfo.flightType;
		this.airlineCode = flightInfo.airlineCode;
		this.belt = flightInfo.belt;
	}
	
    public String getBelt() {
		return belt;
	}

	public void setBelt(String belt) {
		this.belt = belt;
	}

	public Date getLocalTime() {
		return localTime;
	}

	public void setLocalTime(Date localTime) {
		this.localTime = localTime;
	}

	public String getSched() {
        return sched;
    }

    public void setSched(String sched) {
        this.sched = sched;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public String getAirlineIcon() {
        return airlineIcon;
    }

    public void setAirlineIcon(String airlineIcon) {
        this.airlineIcon = airlineIcon;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getCheckInCounter() {
        return checkInCounter;
    }

    public void setCheckInCounter(String checkInCounter) {
        this.checkInCounter = checkInCounter;
    }

    public String getWingGate() {
        return wingGate;
    }

    public void setWingGate(String wingGate) {
        this.wingGate = wingGate;
    }

    public String getGate() {
        return gate;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    public String getAirplanType() {
        return airplanType;
    }

    public void setAirplanType(String airplanType) {
        this.airplanType = airplanType;
    }

    public String getCurrentStatusDescription() {
        return currentStatusDescription;
    }

    public void setCurrentStatusDescription(String currentStatusDescription) {
        this.currentStatusDescription = currentStatusDescription;
    }

    public FlightStatus getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(FlightStatus currentStatus) {
        this.currentStatus = currentStatus;
    }

    public FlightType getFlightType() {
        return flightType;
    }

    public void setFlightType(FlightType flightType) {
        this.flightType = flightType;
    }

	public String getAirlineCode() {
		return airlineCode;
	}

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}
    
    /**
     * Constant order fixes the numbers getFlightTypeOrdinal returns, running 0 to 12 in
     * declaration order, so inserting or reordering constants changes them for every caller.
     */
    public enum FlightType{
        FLIGHT_TYPE_AIRLINE_INFO,                   // 公航动态
        FLIGHT_TYPE_INTERNATIONAL_DEPARTURE,        // 国际出港
        FLIGHT_TYPE_INTERNATIONAL_ARRIVAL,          // 国际入港
        FLIGHT_TYPE_DOMESTIC_DEPARTURE,             // 国内出港
        FLIGHT_TYPE_DOMESTIC_ARRIVAL,               // 国内入港
        FLIGHT_TYPE_FREIGHTERS_ARRIVAL,             // 货机入港
        FLIGHT_TYPE_FREIGHTERS_DEPARTURE,           // 货机出港
        FLIGHT_TYPE_INTERNATIONAL_DEPARTURE_TOMORROW,        // 国际出港（明日）
        FLIGHT_TYPE_INTERNATIONAL_ARRIVAL_TOMORROW,          // 国际入港（明日）
        FLIGHT_TYPE_DOMESTIC_DEPARTURE_TOMORROW,             // 国内出港（明日）
        FLIGHT_TYPE_DOMESTIC_ARRIVAL_TOMORROW,               // 国内入港（明日）
        FLIGHT_TYPE_FREIGHTERS_ARRIVAL_TOMORROW,             // 货机入港（明日）
        FLIGHT_TYPE_FREIGHTERS_DEPARTURE_TOMORROW,           // 货机出港（明日）
    }

	/**
	 * Maps raw status text to a FlightStatus by lowercasing it and looking for an exact match in
	 * each list in turn. The first list holding the text decides, and unmatched text yields
	 * FLIGHT_STATUS_NONE. A null status throws NullPointerException, and all lists are rebuilt on
	 * every call.
	 */
	public static FlightStatus parseFlightStatus(String status) {

		// Matching is whole-string, not substring: "On Time" becomes "on time" and returns
		// FLIGHT_STATUS_ON_TIME, but "On time 10:30" finds no entry and returns
		// FLIGHT_STATUS_NONE.
		ArrayList<String> onTime = new ArrayList<>(Arrays.asList(
				"on time", "准点", "excepted"));

		ArrayList<String> departure = new ArrayList<>(Arrays.asList(
				"departed", "takeoff", "已起飞"));

		ArrayList<String> arrive = new ArrayList<>(Arrays.asList("arrived",
				"landed", "arriving", "baggage available", "已降落"));

		ArrayList<String> cancel = new ArrayList<>(Arrays.asList(
				"cancel", "cancelled", "取消"));

		// Compound entries such as latearrival have no inner space, so a spaced form like "late
		// arrival" does not match any list.
		ArrayList<String> delay = new ArrayList<>(Arrays.asList("delay",
				"latearrival"
				, "delayed",
				"retimed", "adjusting"));

        ArrayList<String> finalCall = new ArrayList<>(Arrays.asList("final call", "last call"));

		ArrayList<String> boarding = new ArrayList<>(Arrays.asList("boarding",
				"now boarding", "nowboarding"));
        ArrayList<String> boardingComplete = new ArrayList<>(Arrays.asList("boardingcomplete"));

		// This text maps to FLIGHT_STATUS_READY_TO_GATE, not FLIGHT_STATUS_PROCEED_TO_GATE.
		ArrayList<String> readyToGate = new ArrayList<>(Arrays.asList(
				"proceed to gate"));
		
		ArrayList<String> checkIn = new ArrayList<>(Arrays.asList(
				"check in", "check-in"));

		ArrayList<String> checkInStop = new ArrayList<>(Arrays.asList(
				"checkinstop"));
        ArrayList<String> weatherCheck = new ArrayList<>(Arrays.asList("weather check"));
        ArrayList<String> extraFlight = new ArrayList<>(Arrays.asList("extraflight"));
        ArrayList<String> gateClosed = new ArrayList<>(Arrays.asList("gate closed", "登机口已关闭"));
        ArrayList<String> gateClosing = new ArrayList<>(Arrays.asList("gate closing", "登机口关闭中"));
        ArrayList<String> newGate = new ArrayList<>(Arrays.asList("new gate"));
        ArrayList<String> gateOpen = new ArrayList<>(Arrays.asList("gate open", "登机口开启"));
        // Entries must be lowercase because the input is lowercased before comparison; an entry
        // with capitals could never match. Entries without letter case are unaffected by
        // toLowerCase.
        ArrayList<String> update = new ArrayList<>(Arrays.asList("estimated","new time","confirmed","已确认","时间更改","expected"));

        // No string currently appears in two lists, so this order does not change results. If one
        // is added to a second list, whichever check comes first here wins.
        if (gateClosing.indexOf(status.toLowerCase()) != -1) {
            return FlightStatus.FLIGHT_STATUS_GATE_CLOSING;
        }

        if (newGate.indexOf(status.toLowerCase()) != -1) {
            return FlightStatus.FLIGHT_STATUS_NEW_GATE;
        }

        if (gateOpen.indexOf(status.toLowerCase()) != -1) {
            return FlightStatus.FLIGHT_STATUS_GATE_OPEN;
        }


        if (update.indexOf(status.toLowerCase()) != -1) {
            return FlightStatus.FLIGHT_STATUS_UPDATED;
        }

		if (onTime.indexOf(status.toLowerCase()) != -1) {
            return FlightStatus.FLIGHT_STATUS_ON_TIME;
        }

		if (departure.indexOf(status.toLowerCase()) != -1) {
            return FlightStatus.FLIGHT_STATUS_DEPARTED;
        }

		if (arrive.indexOf(status.toLowerCase()) != -1) {
            return FlightStatus.FLIGHT_STATUS_ARRIVED;
        }
		
		if (cancel.indexOf(status.toLowerCase()) != -1) {
            return FlightStatus.FLIGHT_STATUS_CANCELED;
        }

		if (delay.indexOf(status.toLowerCase()) != -1) {
            return FlightStatus.FLIGHT_STATUS_DELAY;
        }
		
		if (boarding.indexOf(status.toLowerCase()) != -1) {
            return FlightStatus.FLIGHT_STATUS_BOARDING;
        }

        if (boardingComplete.indexOf(status.toLowerCase()) != -1) {
            return FlightStatus.FLIGHT_STATUS_BOARDING_COMPLETE;
        }
		
		if (readyToGate.indexOf(status.toLowerCase()) != -1) {
            return FlightStatus.FLIGHT_STATUS_READY_TO_GATE;
        }
		
		if (checkIn.indexOf(status.toLowerCase()) != -1) {
            return FlightStatus.FLIGHT_STATUS_CHECK_IN;
        }

		if (checkInStop.indexOf(status.toLowerCase()) != -1) {
            return FlightStatus.FLIGHT_STATUS_CHECK_IN_STOP;
        }
        if (weatherCheck.indexOf(status.toLowerCase()) != -1) {
            return FlightStatus.FLIGHT_STATUS_WEATHER_CHECK;
        }

        if (extraFlight.indexOf(status.toLowerCase()) != -1) {
            return FlightStatus.FLIGHT_STATUS_EXTRA_FLIGHT;
        }
        if (finalCall.indexOf(status.toLowerCase()) != -1) {
            return FlightStatus.FLIGHT_STATUS_FINAL_CALL;
        }

        if (gateClosed.indexOf(status.toLowerCase()) != -1) {
            return FlightStatus.FLIGHT_STATUS_GATE_CLOSED;
        }

        // Also reached for empty text, since no list holds an empty string.
        return FlightStatus.FLIGHT_STATUS_NONE;
	}

	/**
	 * 根据航班状态来确认颜色值
	 */
	public static int getFlightStatusColor(FlightStatus status) {

		// Switching on a null status throws NullPointerException. Case labels without their own
		// return fall through to the next return. So every status in the last group gets
		// HCColor.blue(), and FLIGHT_STATUS_NONE and FLIGHT_STATUS_OTHERS get it through default.
		// Moving a status to red or green means moving its case label into the matching group
		// above.
		switch (status) {
		case FLIGHT_STATUS_CANCELED:
		case FLIGHT_STATUS_GATE_CLOSING:
		case FLIGHT_STATUS_DELAY:
        case FLIGHT_STATUS_FINAL_CALL:
			return HCColor.red();
		case FLIGHT_STATUS_ON_TIME:
		case FLIGHT_STATUS_DEPARTED:
		case FLIGHT_STATUS_ARRIVED:
			return HCColor.green();
        case FLIGHT_STATUS_BOARDING_COMPLETE:
		case FLIGHT_STATUS_BOARDING:
		case FLIGHT_STATUS_CHECK_IN:
		case FLIGHT_STATUS_CHECK_IN_STOP:
		case FLIGHT_STATUS_READY_TO_GATE:
		case FLIGHT_STATUS_PROCEED_TO_GATE:
        case FLIGHT_STATUS_WEATHER_CHECK:
        case FLIGHT_STATUS_EXTRA_FLIGHT:
        case FLIGHT_STATUS_UPDATED:
        case FLIGHT_STATUS_NEW_GATE:
        case FLIGHT_STATUS_GATE_CLOSED:
        case FLIGHT_STATUS_GATE_OPEN:
		default:
			return HCColor.blue();
		}

	}

}
