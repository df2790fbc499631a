/*
 * Adapts the airline directory to a ListView with the platform's two-line row: the first line
 * holds the name, the second the terminal and check-in row. The rows come from the list handed to
 * setList, and getList returns that same list object rather than a copy.
 */
package com.cyvivia.changiairport.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvivia.shared.adapters.ListBaseAdapter;
import com.cyvivia.shared.airport.model.Airline;

import java.util.ArrayList;

/**
 * Shows each airline as its name over its terminal and check-in row.
 */
public class AirlineListAdapter extends ListBaseAdapter<Airline> {

    public AirlineListAdapter(Context context) {
        super(context);
    }

    public ArrayList<Airline> getList() {
        return list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused, so a new row is inflated only when convertView is null.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Airline airline = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(airline.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(airline.getTerminal() + ", Row " + airline.getRow());
        return convertView;
    }
}
