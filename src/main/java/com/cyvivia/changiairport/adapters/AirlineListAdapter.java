package com.cyvivia.changiairport.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvivia.shared.airport.model.Airline;

import java.util.ArrayList;

/**
 * Shows each airline as its name over its terminal and check-in row.
 */
public class AirlineListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Airline> list = new ArrayList<Airline>();

    public AirlineListAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<Airline> getList() {
        return list;
    }

    public void setList(ArrayList<Airline> list) {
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
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Airline airline = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(airline.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(airline.getTerminal() + ", Row " + airline.getRow());
        return convertView;
    }
}
