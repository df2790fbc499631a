package com.cyvivia.shared.airport.activities;

import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.cyvivia.shared.airport.model.Airline;

import java.util.ArrayList;

/**
 * Holds the airline directory screen's lists: the full current list and the search results.
 * Subclasses call initValues, which binds their views, then initViews after setContentView.
 */
public class AirlineListBaseActivity extends AppCompatActivity {

    /**
     * Exposed through getLock so that work on both lists can synchronize on one shared object.
     */
    private final Object lock = new Object();
    private ArrayList<Airline> currentList = new ArrayList<Airline>();
    private ArrayList<Airline> searchList = new ArrayList<Airline>();

    public void initValues() {
        // Views are bound first because initViews uses them right away.
        ButterKnife.bind(this);
    }

    public void initViews() {
    }

    public ArrayList<Airline> getCurrentList() {
        return currentList;
    }

    /**
     * Replaces the list object itself. getSearchList has no setter, so that list only ever changes
     * in place.
     */
    public void setCurrentList(ArrayList<Airline> currentList) {
        this.currentList = currentList;
    }

    public ArrayList<Airline> getSearchList() {
        return searchList;
    }

    public Object getLock() {
        return lock;
    }
}
