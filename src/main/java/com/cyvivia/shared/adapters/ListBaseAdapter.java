package com.cyvivia.shared.adapters;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * An adapter over a list that the screen hands in with setList; subclasses draw the rows.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected ArrayList<T> list = new ArrayList<T>();

    public ListBaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy. A null list makes getCount throw.
     */
    public void setList(ArrayList<T> list) {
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
        // Ids are positions, so they shift whenever the list changes.
        return position;
    }
}
