package com.cyvivia.shared.activities;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.cyvivia.shared.R;
import com.cyvivia.shared.adapters.MenuListAdapter;
import com.cyvivia.shared.model.MenuListItem;
import com.cyvivia.shared.utilities.HCAdManager;

import java.util.ArrayList;

/**
 * A screen whose content is a list of menu items. Subclasses fill getListItems() in initValues
 * and hand it to the adapter; initViews, after setContentView, puts the adapter on the menu.
 */
public class MenuBaseActivity extends AppCompatActivity {

    /**
     * Created lazily in getMenuListAdapter, so every caller gets the same adapter.
     */
    private MenuListAdapter menuListAdapter = null;
    /**
     * Starts empty and is handed out itself, so subclasses fill it in place.
     */
    private ArrayList<MenuListItem> listItems = new ArrayList<MenuListItem>();

    public void initValues() {
        // HCAdManager reads its preferences through this context when it loads an ad.
        HCAdManager.initWithContext(this);
    }

    /**
     * Call after setContentView. Before it, getMenu finds no view and setAdapter throws.
     */
    public void initViews() {
        getMenu().setAdapter(getMenuListAdapter());
    }

    public ListView getMenu() {
        return (ListView) findViewById(R.id.menu_list);
    }

    public MenuListAdapter getMenuListAdapter() {
        if (menuListAdapter == null) {
            menuListAdapter = new MenuListAdapter(this);
        }
        return menuListAdapter;
    }

    public ArrayList<MenuListItem> getListItems() {
        return listItems;
    }

    public Context getContext() {
        return this;
    }
}
