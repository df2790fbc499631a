package com.cyvivia.shared.airport.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvivia.shared.R;
import com.cyvivia.shared.airport.model.FlightInfo;

import java.util.ArrayList;

/**
 * Shows each flight as its number and airline, the place, the scheduled time and the status text
 * in the status colour.
 */
public class ResultListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<FlightInfo> list = new ArrayList<FlightInfo>();

    public ResultListAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<FlightInfo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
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
        status.setTextColor(FlightInfo.getFlightStatusColor(flightInfo.getCurrentStatus()));
        return convertView;
    }
}
