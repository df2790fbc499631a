/*
 * Draws each menu item into the menu_list_item layout: its icon from the item's resource id, then
 * its title and subtitle. The items come from the list handed to setList, and a row is inflated
 * only when no recycled view is passed in.
 */
package com.cyvivia.shared.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvivia.shared.R;
import com.cyvivia.shared.model.MenuListItem;

/**
 * Shows each menu item as its icon, title and subtitle.
 */
public class MenuListAdapter extends ListBaseAdapter<MenuListItem> {

    public MenuListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.menu_list_item, parent, false);
        }
        // Each call sets all three views, so a recycled row keeps nothing from the item it showed
        // before.
        MenuListItem item = list.get(position);
        ((ImageView) convertView.findViewById(R.id.menu_list_item_icon)).setImageResource(item.getImageResourceId());
        ((TextView) convertView.findViewById(R.id.menu_list_item_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.menu_list_item_subtitle)).setText(item.getSubtitle());
        return convertView;
    }
}
