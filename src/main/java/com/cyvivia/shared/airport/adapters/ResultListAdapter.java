/*
 * Binds FlightInfo entries to result_list_item rows: the flight number joined to the airline name
 * by one space, the location, the scheduled time, and the status text coloured by
 * FlightInfo.getFlightStatusColor from the parsed status. It keeps no state beyond the base
 * adapter's list and context.
 */
package com.cyvivia.shared.airport.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvivia.shared.R;
import com.cyvivia.shared.adapters.ListBaseAdapter;
import com.cyvivia.shared.airport.model.FlightInfo;

/**
 * Shows each flight as its number and airline, the place, the scheduled time and the status text
 * in the status colour.
 */
public class ResultListAdapter extends ListBaseAdapter<FlightInfo> {

    public ResultListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.result_list_item, parent, false);
        }
        FlightInfo flightInfo = list.get(position);
        ((TextView) convertView.findViewById(R.id.result_list_item_flight)).setText(flightInfo.getFlightNumber() + " " + flightInfo.getAirlineName());
        ((TextView) convertView.findViewById(R.id.result_list_item_location)).setText(flightInfo.getLocation());
        ((TextView) convertView.findViewById(R.id.result_list_item_sched)).setText(flightInfo.getSched());
        TextView status = (TextView) convertView.findViewById(R.id.result_list_item_status);
        status.setText(flightInfo.getCurrentStatusDescription());
        // The colour is set on every bind, so a recycled row never keeps an earlier flight's
        // colour.
        status.setTextColor(FlightInfo.getFlightStatusColor(flightInfo.getCurrentStatus()));
        return convertView;
    }
}
