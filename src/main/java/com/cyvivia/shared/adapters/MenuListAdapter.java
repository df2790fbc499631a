package com.cyvivia.shared.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvivia.shared.R;
import com.cyvivia.shared.model.MenuListItem;

import java.util.ArrayList;

/**
 * Shows each menu item as its icon, title and subtitle.
 */
public class MenuListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MenuListItem> list = new ArrayList<MenuListItem>();

    public MenuListAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<MenuListItem> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.menu_list_item, parent, false);
        }
        MenuListItem item = list.get(position);
        ((ImageView) convertView.findViewById(R.id.menu_list_item_icon)).setImageResource(item.getImageResourceId());
        ((TextView) convertView.findViewById(R.id.menu_list_item_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.menu_list_item_subtitle)).setText(item.getSubtitle());
        return convertView;
    }
}
