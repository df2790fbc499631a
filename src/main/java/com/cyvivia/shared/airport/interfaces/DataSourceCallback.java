/*
 * Reports a flight data load's result: a FlightInfo list, or a bare error.
 */
package com.cyvivia.shared.airport.interfaces;

import com.cyvivia.shared.airport.model.FlightInfo;

import java.util.ArrayList;

public interface DataSourceCallback {

	void onSuccess(ArrayList<FlightInfo> data);

	void onError();
}
