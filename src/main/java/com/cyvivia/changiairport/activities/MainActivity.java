/*
 * Builds the home screen: a banner ad above a menu of four flight boards and an airline list, kept
 * in the base activity's list and adapter. onCreate sets up the purple toolbar, then initValues
 * starts crash reporting and interstitial ads and fills the menu, then initViews loads the banner
 * and wires taps. A tap reads the MenuListItem at that position, and dispatchAction routes it by
 * MenuType. Custom items carry a FlightInfo.FlightType ordinal, which dispatchCustomizeAction
 * turns back into the enum, logs as an Answers event and uses to pick the next activity.
 */
package com.cyvivia.changiairport.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.cyvivia.changiairport.R;
import com.cyvivia.shared.activities.MenuBaseActivity;
import com.cyvivia.shared.airport.model.FlightInfo;
import com.cyvivia.shared.model.MenuListItem;
import com.cyvivia.shared.utilities.HCAdManager;
import com.cyvivia.shared.utilities.HCColor;
import com.cyvivia.shared.utilities.HCOpenLinkHelper;

import io.fabric.sdk.android.Fabric;

public class MainActivity extends MenuBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(HCColor.purple());

        // initValues runs before initViews, so Fabric is started and the items the click listener
        // reads back from the adapter are in place before any tap.
        initValues();
        initViews();
    }

    @Override
    public void initViews() {
        super.initViews();

        // Loads the layout's banner with an AdRequest that has no options set.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        getMenu().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list handed to the adapter at the end of initValues.
                MenuListItem item = (MenuListItem) getMenuListAdapter().getItem(position);
                dispatchAction(item);
            }
        });
    }

    @Override
    public void initValues() {
        super.initValues();

        //-------------------------------------------------------------------------------------------------------------------
        // Fabric initialization
        //-------------------------------------------------------------------------------------------------------------------
        Fabric.with(this, new Crashlytics());

        //-------------------------------------------------------------------------------------------------------------------
        // AdManager initialization
        //-------------------------------------------------------------------------------------------------------------------
        HCAdManager.setInterstitialAdUnitId(getString(R.string.interstitial_ad_unit_id));
        HCAdManager.setAdManagerShowIntervial(1);
        // Preloads the interstitial once its unit id is set, so ResultActivity's back handler can
        // show it later if HCAdManager allows.
        HCAdManager.loadFullScreenAd();

        //-------------------------------------------------------------------------------------------------------------------
        // List menus initialization
        //-------------------------------------------------------------------------------------------------------------------
        MenuListItem ia = new MenuListItem();
        ia.setTitle(getString(R.string.passenger_arrival_flights));
        ia.setSubtitle(getString(R.string.passenger_arrival_flights_desc));
        ia.setImageResourceId(R.drawable.arrived_b);
        // The enum is stored as its ordinal int, and dispatchCustomizeAction indexes
        // FlightType.values() with it; for example, the ordinal of
        // FLIGHT_TYPE_INTERNATIONAL_ARRIVAL maps back to that same constant.
        ia.setCustomizeType(FlightInfo.FlightType.FLIGHT_TYPE_INTERNATIONAL_ARRIVAL.ordinal());
        // MENU_TYPE_CUSTOMIZE sends the tap to dispatchCustomizeAction rather than to a URL or a
        // store link.
        ia.setType(MenuListItem.MenuType.MENU_TYPE_CUSTOMIZE);
        getListItems().add(ia);

        MenuListItem id = new MenuListItem();
        id.setTitle(getString(R.string.passenger_departure_flights));
        id.setSubtitle(getString(R.string.passenger_departure_flights_desc));
        id.setImageResourceId(R.drawable.depatured_b);
        id.setCustomizeType(FlightInfo.FlightType.FLIGHT_TYPE_INTERNATIONAL_DEPARTURE.ordinal());
        id.setType(MenuListItem.MenuType.MENU_TYPE_CUSTOMIZE);
        getListItems().add(id);

        MenuListItem fa = new MenuListItem();
        fa.setTitle(getString(R.string.freighter_arrival_flights));
        fa.setSubtitle(getString(R.string.freighter_arrival_flights_desc));
        fa.setImageResourceId(R.drawable.arrived_g);
        fa.setCustomizeType(FlightInfo.FlightType.FLIGHT_TYPE_FREIGHTERS_ARRIVAL.ordinal());
        fa.setType(MenuListItem.MenuType.MENU_TYPE_CUSTOMIZE);
        getListItems().add(fa);

        MenuListItem fd = new MenuListItem();
        fd.setTitle(getString(R.string.freighter_departure_flights));
        fd.setSubtitle(getString(R.string.freighter_departure_flights_desc));
        fd.setImageResourceId(R.drawable.depatured_g);
        fd.setCustomizeType(FlightInfo.FlightType.FLIGHT_TYPE_FREIGHTERS_DEPARTURE.ordinal());
        fd.setType(MenuListItem.MenuType.MENU_TYPE_CUSTOMIZE);
        getListItems().add(fd);

        MenuListItem airlines = new MenuListItem();
        airlines.setTitle(getString(R.string.airline));
        airlines.setSubtitle(getString(R.string.airline_desc));
        airlines.setImageResourceId(R.drawable.airline_icon);
        airlines.setCustomizeType(FlightInfo.FlightType.FLIGHT_TYPE_AIRLINE_INFO.ordinal());
        airlines.setType(MenuListItem.MenuType.MENU_TYPE_CUSTOMIZE);
        getListItems().add(airlines);

        // The adapter gets the list only after every item is added, and notifyDataSetChanged
        // redraws the menu with them.
        getMenuListAdapter().setList(getListItems());
        getMenuListAdapter().notifyDataSetChanged();
    }

    private void dispatchAction(MenuListItem item) {
        // WEB_URL items open their url, APP_LINK items open the store page for their package name,
        // and CUSTOMIZE items go on to dispatchCustomizeAction; any other type does nothing.
        switch (item.getType()) {
            case MENU_TYPE_WEB_URL:
                HCOpenLinkHelper.openWebSite(getContext(), item.getUrl());
                break;
            case MENU_TYPE_APP_LINK:
                HCOpenLinkHelper.openGooglePlayMarket(getContext(), item.getPackageName());
                break;
            case MENU_TYPE_CUSTOMIZE:
                dispatchCustomizeAction(item);
                break;
            default:
                // Nothing
        }

    }

    private void dispatchCustomizeAction(MenuListItem item) {
        // A value outside 0 to values().length - 1 would throw ArrayIndexOutOfBoundsException
        // here. The event attribute below is the constant name without its prefix, so
        // FLIGHT_TYPE_AIRLINE_INFO is logged as AIRLINE_INFO.
        FlightInfo.FlightType type = FlightInfo.FlightType.values()[item.getCustomizeType()];

        //-------------------------------------------------------------------------------------------------------------------
        // Custom event
        //-------------------------------------------------------------------------------------------------------------------
        Answers.getInstance().logCustom(new CustomEvent("Click_Menu")
                .putCustomAttribute("Menu", type.toString().replace("FLIGHT_TYPE_", "")));

        // The four flight-board types share one branch that opens ResultActivity; a type with no
        // case here is only logged.
        switch (type) {
            case FLIGHT_TYPE_INTERNATIONAL_ARRIVAL:
            case FLIGHT_TYPE_INTERNATIONAL_DEPARTURE:
            case FLIGHT_TYPE_FREIGHTERS_ARRIVAL:
            case FLIGHT_TYPE_FREIGHTERS_DEPARTURE:
                Intent intent = new Intent(getContext(), ResultActivity.class);
                // ResultActivity turns this int back into the enum with FlightType.values(); an
                // empty string goes under the flight number key.
                intent.putExtra(ResultActivity.RESULT_ACTIVITY_FLIGHT_TYPE_KEY, type.ordinal());
                intent.putExtra(ResultActivity.RESULT_ACTIVITY_FLIGHT_NUMBER_KEY, "");
                startActivity(intent);
                break;
            case FLIGHT_TYPE_AIRLINE_INFO:
                // Airline info opens AirlineListActivity with no extras.
                Intent airlineIntent = new Intent(getContext(), AirlineListActivity.class);
                startActivity(airlineIntent);
                break;
        }
    }
}
