/*
 * Shows the flight board for one FlightType. The type's ordinal arrives as an intent extra,
 * DataSource.getFlightList fetches the flights, and one lazily built ResultListAdapter feeds the
 * ListView. onCreate binds views and reads the extras in initValues, then wires ads, search and
 * taps in initViews; onStart calls loadContent, which fetches only while currentList is empty.
 * Search text filters currentList into searchList, and the adapter is switched between the two
 * lists, so currentList keeps the full fetched result. Tapping a passenger flight opens a dialog
 * of its details.
 */
package com.cyvivia.changiairport.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.cyvivia.changiairport.R;
import com.cyvivia.changiairport.data.DataSource;
import com.cyvivia.shared.airport.adapters.ResultListAdapter;
import com.cyvivia.shared.airport.interfaces.DataSourceCallback;
import com.cyvivia.shared.airport.model.FlightInfo;
import com.cyvivia.shared.utilities.HCAdManager;
import com.cyvivia.shared.utilities.HCAlert;
import com.cyvivia.shared.utilities.HCColor;
import com.cyvivia.shared.utilities.HCProgress;

import java.util.ArrayList;

public class ResultActivity extends AppCompatActivity {
    /**
     * Intent extra keys: TYPE carries a FlightType ordinal and NUMBER a flight number string, as
     * MainActivity fills them.
     */
    public static String RESULT_ACTIVITY_FLIGHT_TYPE_KEY = "TYPE";
    public static String RESULT_ACTIVITY_FLIGHT_NUMBER_KEY = "NUMBER";

    /**
     * Package-visible rather than private so ResultActivity$$ViewBinder can assign it directly.
     */
    @Bind(R.id.content_result_list_view)
    ListView listView;

    @Bind(R.id.content_result_searchView)
    SearchView searchView;

    private Context context;
    /**
     * Null until getResultListAdapter first builds it, so read it through that getter.
     */
    private ResultListAdapter resultListAdapter = null;

    private FlightInfo.FlightType type;
    private String flightNumber;

    /**
     * The full result of the last successful fetch. An empty list is what tells loadContent to
     * fetch, so a fetch that returns no flights is repeated on the next onStart.
     */
    private ArrayList<FlightInfo> currentList = new ArrayList<FlightInfo>();
    /**
     * Reused filter output: onQueryTextChange clears and refills it on each text change, and the
     * adapter shows it while a query is active.
     */
    private ArrayList<FlightInfo> searchList = new ArrayList<FlightInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(HCColor.purple());

        // initValues must come first, because it binds listView and searchView and sets context,
        // all of which initViews and the adapter getter use.
        initValues();
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, but loadContent skips the
        // fetch once flights are loaded.
        loadContent();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Hides any progress bar from loadContent so it is not left over the screen while the
        // activity is paused.
        HCProgress.dismissProgressBar();
    }

    private void initValues() {
        // listView and searchView stay null until this runs, so it must precede any use of them.
        ButterKnife.bind(this);

        context = this;

        // A missing extra gives 0, the first FlightType constant; an int outside the enum's range
        // would throw in values()[t].
        int t = getIntent().getIntExtra(RESULT_ACTIVITY_FLIGHT_TYPE_KEY, 0);
        type = FlightInfo.FlightType.values()[t];
        flightNumber = getIntent().getStringExtra(RESULT_ACTIVITY_FLIGHT_NUMBER_KEY);
    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown only when HCAdManager allows it; the back navigation happens
        // either way.
        if (HCAdManager.canShowFullScreenAd()) {
            HCAdManager.showFullScreenAd();
        }

        super.onBackPressed();
    }

    private void loadContent() {
        // Fetching only while nothing is loaded means an onStart after a successful load keeps the
        // current list.
        if (currentList.size() == 0) {
            HCProgress.showProgressBar(context, getString(R.string.loading));

            // Passes the stored type and null as the second argument; the callback reports either
            // a list or an error.
            DataSource.getFlightList(type, null, new DataSourceCallback() {
                @Override
                public void onSuccess(final ArrayList<FlightInfo> list) {
                    // The result is applied through runOnUiThread, since it touches views and
                    // currentList.
                    ResultActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ResultActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // currentList becomes the fetched list itself and the adapter
                                    // is pointed at it, so an active search result is replaced by
                                    // the full board.
                                    currentList = list;
                                    HCProgress.dismissProgressBar();
                                    getResultListAdapter().setList(currentList);
                                    getResultListAdapter().notifyDataSetChanged();
                                    // Runs 100 ms later on a Handler made on the UI thread, after
                                    // the adapter has been told of the new rows.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            int index = 0;
                                            // Keeps the last index whose status is ARRIVED or
                                            // DEPARTED. For example, statuses [DEPARTED, DEPARTED,
                                            // any other] give index 1; with no match, index stays
                                            // 0 and the list starts at the top.
                                            for (int i = 0; i < currentList.size(); i++) {
                                                FlightInfo flightInfo = currentList.get(i);
                                                if (flightInfo.getCurrentStatus() == FlightInfo.FlightStatus.FLIGHT_STATUS_ARRIVED
                                                        || flightInfo.getCurrentStatus() == FlightInfo.FlightStatus.FLIGHT_STATUS_DEPARTED) {
                                                    index = i;
                                                }
                                            }
                                            // Moves that row, the last one in list order that has
                                            // arrived or departed, to the top of the list.
                                            listView.setSelection(index);
                                        }
                                    }, 100);
                                }
                            });
                        }
                    });
                }

                @Override
                public void onError() {
                    ResultActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ResultActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // currentList stays empty on error, so Retry's call to
                                    // loadContent passes the guard and fetches again.
                                    HCProgress.dismissProgressBar();
                                    HCAlert.showOneButtonAlert(ResultActivity.this, "Network Error", "Retry", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            loadContent();
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    private void initViews() {
        //-------------------------------------------------------------------------------------------------------------------
        // AdView
        //-------------------------------------------------------------------------------------------------------------------
        AdView mAdView = (AdView) findViewById(R.id.content_result_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //-------------------------------------------------------------------------------------------------------------------
        // SearchView
        //-------------------------------------------------------------------------------------------------------------------
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the field loses focus, the query is cleared without submitting. The adapter
                // is reset after setQuery, so it ends on currentList rather than searchList.
                if (!hasFocus) {
                    searchView.setQuery("", false);
                    getResultListAdapter().setList(currentList);
                    getResultListAdapter().notifyDataSetChanged();
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView itself; filtering already happens as
                // the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Matching reads searchView.getQuery() rather than newText. It is a
                // case-insensitive substring test on airline name, flight number or location, so
                // query "ab" matches flight number "AB123".
                searchList.clear();
                for (FlightInfo flightInfo : currentList) {
                    if (flightInfo.getAirlineName().toLowerCase().contains(searchView.getQuery().toString().toLowerCase())
                            || flightInfo.getFlightNumber().toLowerCase().contains(searchView.getQuery().toString().toLowerCase())
                            || flightInfo.getLocation().toLowerCase().contains(searchView.getQuery().toString().toLowerCase())) {
                        searchList.add(flightInfo);
                    }
                }
                // The adapter now holds searchList, so positions in the click handler refer to the
                // filtered rows.
                getResultListAdapter().setList(searchList);
                getResultListAdapter().notifyDataSetChanged();
                return true;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Restores the full list; returning true tells SearchView the close was handled,
                // so its default clearing and dismissing do not run.
                getResultListAdapter().setList(currentList);
                getResultListAdapter().notifyDataSetChanged();
                return true;
            }
        });

        //-------------------------------------------------------------------------------------------------------------------
        // ListView
        //-------------------------------------------------------------------------------------------------------------------
        listView.setAdapter(getResultListAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem reads from whichever list the adapter currently holds, full or filtered.
                FlightInfo flightInfo = (FlightInfo) getResultListAdapter().getItem(position);

                if (flightInfo.getFlightType() == FlightInfo.FlightType.FLIGHT_TYPE_FREIGHTERS_ARRIVAL
                        || flightInfo.getFlightType() == FlightInfo.FlightType.FLIGHT_TYPE_FREIGHTERS_DEPARTURE) {
                    // No flight detail for Freighters
                } else {
                    LayoutInflater inflater = LayoutInflater.from(ResultActivity.this);
                    View v = inflater.inflate(R.layout.flight_detail_alert_view, null);

                    TextView terminal = (TextView) v.findViewById(R.id.flight_detail_alert_terminal);
                    TextView belt = (TextView) v.findViewById(R.id.flight_detail_alert_belt);
                    TextView status = (TextView) v.findViewById(R.id.flight_detail_alert_status);
                    TextView update = (TextView) v.findViewById(R.id.flight_detail_alert_update);
                    TextView sched = (TextView) v.findViewById(R.id.flight_detail_alert_sched);
                    TextView airline = (TextView) v.findViewById(R.id.flight_detail_alert_airline);
                    TextView beltOrRow = (TextView) v.findViewById(R.id.flight_detail_alert_terminal_belt_or_row);
                    TextView fromToText = (TextView) v.findViewById(R.id.flight_detail_alert_terminal_from_to);
                    TextView location = (TextView) v.findViewById(R.id.flight_detail_alert_terminal_location);
                    LinearLayout gateLayout = (LinearLayout) v.findViewById(R.id.flight_detail_alert_terminal_gate_layout);
                    TextView gate = (TextView) v.findViewById(R.id.flight_detail_alert_terminal_gate);

                    //-------------------------------------------------------------------------------------------------------------------
                    // Location
                    //-------------------------------------------------------------------------------------------------------------------
                    location.setText(flightInfo.getLocation());


                    //-------------------------------------------------------------------------------------------------------------------
                    // Arrival / Departure
                    //-------------------------------------------------------------------------------------------------------------------
                    if (flightInfo.getFlightType() == FlightInfo.FlightType.FLIGHT_TYPE_DOMESTIC_ARRIVAL
                            || flightInfo.getFlightType() == FlightInfo.FlightType.FLIGHT_TYPE_INTERNATIONAL_ARRIVAL
                            || flightInfo.getFlightType() == FlightInfo.FlightType.FLIGHT_TYPE_FREIGHTERS_ARRIVAL) {
                        // Belt / Location
                        beltOrRow.setText(getString(R.string.belt));
                        // Arrival types put the belt in the belt field under the belt label, say
                        // from, and hide the gate row.
                        belt.setText(flightInfo.getBelt());

                        // From / To
                        fromToText.setText(getString(R.string.from));

                        // Gate
                        gateLayout.setVisibility(View.GONE);
                    } else {
                        // Check In Counter / Location
                        beltOrRow.setText(getString(R.string.row));
                        // Every other type puts the check-in counter in the same field under the
                        // row label, says to, and shows the gate.
                        belt.setText(flightInfo.getCheckInCounter());

                        // From / To
                        fromToText.setText(getString(R.string.to));

                        // Gate
                        gateLayout.setVisibility(View.VISIBLE);
                        gate.setText(flightInfo.getGate());
                    }

                    terminal.setText(flightInfo.getTerminal());
                    // The colour follows the status enum, whatever text is chosen below.
                    status.setTextColor(FlightInfo.getFlightStatusColor(flightInfo.getCurrentStatus()));

                    // The text reads on time only when both the description and the update time
                    // are empty; otherwise the description is shown, even when it alone is empty.
                    if (flightInfo.getCurrentStatusDescription().length() == 0
                            && flightInfo.getUpdated().length() == 0) {
                        status.setText("on time");
                    } else {
                        status.setText(flightInfo.getCurrentStatusDescription());
                    }

                    update.setText(flightInfo.getUpdated());
                    sched.setText(flightInfo.getSched());
                    airline.setText(flightInfo.getAirlineName());

                    // The dialog is titled with the flight number, and the Close button's empty
                    // handler still closes it, as AlertDialog buttons do by default.
                    new AlertDialog.Builder(ResultActivity.this)
                            .setTitle(flightInfo.getFlightNumber())
                            .setView(v)
                            .setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            })
                            .show();
                }
            }
        });
    }

    /**
     * Every caller, from the load callbacks to the search listeners, gets this same instance,
     * which initViews attaches to listView.
     */
    public ResultListAdapter getResultListAdapter() {
        // Created lazily so the adapter exists as soon as it is asked for; it needs context, which
        // initValues has set by then.
        if (resultListAdapter == null) {
            resultListAdapter = new ResultListAdapter(context);
        }
        return resultListAdapter;
    }
}
