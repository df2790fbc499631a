/*
 * Shows a searchable list of airline counters with terminal, row, phone and website, read from a
 * JSON string built into the class. onCreate sets up the toolbar and calls initValues and
 * initViews; initViews attaches the adapter and the listeners. onStart parses the JSON with Gson
 * into the base class's current list, and hands it to the adapter, only while the adapter's list
 * is empty. Typing in the SearchView refills the base class's search list with name matches and
 * swaps it into the adapter; losing focus or closing the search swaps the current list back.
 * Tapping a row opens a dialog offering a call, a website or only a close button. The adapter is
 * made lazily by its getter and shared by every listener.
 */
package com.cyvivia.changiairport.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvivia.changiairport.R;
import com.cyvivia.changiairport.adapters.AirlineListAdapter;
import com.cyvivia.shared.airport.activities.AirlineListBaseActivity;
import com.cyvivia.shared.airport.model.Airline;
import com.cyvivia.shared.utilities.HCColor;
import com.cyvivia.shared.utilities.HCOpenLinkHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Builds on the shared airline list screen. The current list, the search list, the lock object and
 * initValues all come from the base class; this class adds the embedded data, the banner ad, the
 * search filtering and the details dialog.
 */
public class AirlineListActivity extends AirlineListBaseActivity {

    /**
     * Package-private rather than private because the generated AirlineListActivity$$ViewBinder,
     * in the same package, assigns these fields directly; binding fails if the layout lacks either
     * id.
     */
    @Bind(R.id.content_airline_listview)
    ListView listView;
    @Bind(R.id.content_airline_list_searchView)
    SearchView searchView;

    /**
     * Stays null until the first call to getAirlineListAdapter(), so every use goes through that
     * getter rather than this field.
     */
    private AirlineListAdapter airlineListAdapter = null;

    // Built-in airline directory (JSON), parsed on start while the adapter is still empty
    private static String airlineData = "[\n" +
            "{\n" +
            "\"name\":\"Air Asia (AK/FD/QZ)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"9\",\n" +
            "\"number\":\"+6565421248\",\n" +
            "\"url\":\"http://www.airasia.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Air Asia (AK/FD/QZ)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"10\",\n" +
            "\"number\":\"+6565421248\",\n" +
            "\"url\":\"http://www.airasia.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Air China (CA970)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"4\",\n" +
            "\"number\":\"+6562252177\",\n" +
            "\"url\":\"http://www.airchina.sg\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Air China (CA976)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"5\",\n" +
            "\"number\":\"+6562252177\",\n" +
            "\"url\":\"http://www.airchina.sg\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Air China (CA404)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"7\",\n" +
            "\"number\":\"+6562252177\",\n" +
            "\"url\":\"http://www.airchina.sg\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Air France (AF)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"12\",\n" +
            "\"number\":\"+6565428822\",\n" +
            "\"url\":\"http://www.airfrance.sg\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Air India (AI)\",\n" +
            "\"terminal\":\"T2\",\n" +
            "\"row\":\"7\",\n" +
            "\"number\":\"\",\n" +
            "\"url\":\"http://www.airindia.in\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Air India Express (IX)\",\n" +
            "\"terminal\":\"T2\",\n" +
            "\"row\":\"7\",\n" +
            "\"number\":\"+6565423991\",\n" +
            "\"url\":\"http://www.airindiaexpress.in\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Air Mauritius (MK)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"12\",\n" +
            "\"number\":\"+6562223172\",\n" +
            "\"url\":\"http://www.airmauritius.com/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Air New Zealand (NZ)\",\n" +
            "\"terminal\":\"T3\",\n" +
            "\"row\":\"2\",\n" +
            "\"number\":\"+8008523380\",\n" +
            "\"url\":\"http://www.airnewzealand.com.sg/home\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Air Niugini (PX)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"4\",\n" +
            "\"number\":\"+6562504868\",\n" +
            "\"url\":\"http://www.airniugini.com.pg/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"All Nippon Airways (NH)\",\n" +
            "\"terminal\":\"T2\",\n" +
            "\"row\":\"7\",\n" +
            "\"number\":\"+6563234333\",\n" +
            "\"url\":\"http://www.ana.co.jp/asw/wws/sg/e/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Asiana Airlines (OZ)\",\n" +
            "\"terminal\":\"T3\",\n" +
            "\"row\":\"10\",\n" +
            "\"number\":\"\",\n" +
            "\"url\":\"http://ea.flyasiana.com/C/en/main.do\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Bangkok Airways (PG)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"11\",\n" +
            "\"number\":\"+6565458481\",\n" +
            "\"url\":\"https://www.bangkokair.com/eng\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Batik Air (ID)\",\n" +
            "\"terminal\":\"T3\",\n" +
            "\"row\":\"1\",\n" +
            "\"number\":\"+6563391922\",\n" +
            "\"url\":\"http://www.batikair.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Biman Bangladesh Airlines (BG)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"11\",\n" +
            "\"number\":\"+6565429380\",\n" +
            "\"url\":\"http://www.biman-airlines.com/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"British Airways (BA)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"4\",\n" +
            "\"number\":\"+6563955555\",\n" +
            "\"url\":\"http://www.britishairways.com/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Cathay Pacific Airways (CX)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"1\",\n" +
            "\"number\":\"+6565331333\",\n" +
            "\"url\":\"http://www.cathaypacific.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Cebu Pacific Air (5J)\",\n" +
            "\"terminal\":\"T2\",\n" +
            "\"row\":\"8\",\n" +
            "\"number\":\"+6328545895\",\n" +
            "\"url\":\"http://www.cebupacificair.com/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"China Airlines (CI)\",\n" +
            "\"terminal\":\"T3\",\n" +
            "\"row\":\"11\",\n" +
            "\"number\":\"+6567372144\",\n" +
            "\"url\":\"http://www.china-airlines.com/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"China Eastern Airlines (MU)\",\n" +
            "\"terminal\":\"T3\",\n" +
            "\"row\":\"10\",\n" +
            "\"number\":\"+6562223456\",\n" +
            "\"url\":\"http://www.flychinaeastern.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"China Southern Airlines (CZ)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"4\",\n" +
            "\"number\":\"+6562233233\",\n" +
            "\"url\":\"http://www.cs-air.com/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Delta Airlines (DL)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"8\",\n" +
            "\"number\":\"+6563363371\",\n" +
            "\"url\":\"http://www.delta.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Drukair (KB)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"12\",\n" +
            "\"number\":\"+6563389909\",\n" +
            "\"url\":\"http://www.drukair.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"EVA Air (BR)\",\n" +
            "\"terminal\":\"T3\",\n" +
            "\"row\":\"8\",\n" +
            "\"number\":\"+6562261533\",\n" +
            "\"url\":\"http://www.evaair.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Emirates (EK)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"6\",\n" +
            "\"number\":\"+6565430001\",\n" +
            "\"url\":\"http://www.emirates.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Etihad Airways (EY)\",\n" +
            "\"terminal\":\"T2\",\n" +
            "\"row\":\"7\",\n" +
            "\"number\":\"+6565425492\",\n" +
            "\"url\":\"http://flights.etihad.com/en-sg/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Finnair (AY)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"3\",\n" +
            "\"number\":\"+6562263350\",\n" +
            "\"url\":\"http://www.finnair.com.sg\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Firefly (FY)\",\n" +
            "\"terminal\":\"T2\",\n" +
            "\"row\":\"9\",\n" +
            "\"number\":\" +6562273833\",\n" +
            "\"url\":\"http://www.fireflyz.com.my/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Garuda Indonesia (GA)\",\n" +
            "\"terminal\":\"T3\",\n" +
            "\"row\":\"5\",\n" +
            "\"number\":\"+6565423085\",\n" +
            "\"url\":\"http://www.garuda-indonesia.com/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"IndiGo (6E)\",\n" +
            "\"terminal\":\"T2\",\n" +
            "\"row\":\"8\",\n" +
            "\"number\":\"+6562988328\",\n" +
            "\"url\":\"http://www.goindigo.in\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Japan Airlines (JL)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"4\",\n" +
            "\"number\":\"+8008523688\",\n" +
            "\"url\":\"http://www.sg.jal.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Jet Airways (9W)\",\n" +
            "\"terminal\":\"T3\",\n" +
            "\"row\":\"9\",\n" +
            "\"number\":\"+6565425751\",\n" +
            "\"url\":\"http://www.jetairways.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Jetstar Asia (3K)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"2\",\n" +
            "\"number\":\"+6565430881\",\n" +
            "\"url\":\" http://www.jetstar.com/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Jetstar International (JQ)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"3\",\n" +
            "\"number\":\"+6565430881\",\n" +
            "\"url\":\"http://www.jetstar.com/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Jetstar Pacific (BL)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"3\",\n" +
            "\"number\":\"+6565430881\",\n" +
            "\"url\":\"http://www.jetstar.com/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"KLM Royal Dutch Airlines (KL)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"12\",\n" +
            "\"number\":\"+6565428822\",\n" +
            "\"url\":\"http://www.klm.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Korean Air (KE)\",\n" +
            "\"terminal\":\"T2\",\n" +
            "\"row\":\"7\",\n" +
            "\"number\":\"+6567962001\",\n" +
            "\"url\":\"http://www.koreanair.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Lao Airlines (QV)\",\n" +
            "\"terminal\":\"T2\",\n" +
            "\"row\":\"6\",\n" +
            "\"number\":\"+6562148829\",\n" +
            "\"url\":\"http://www.laoairlines.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Lion Air (JT)\",\n" +
            "\"terminal\":\"T3\",\n" +
            "\"row\":\"1\",\n" +
            "\"number\":\"+6563391922\",\n" +
            "\"url\":\"http://www.lionair.co.id\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Lufthansa German Airlines (LH)\",\n" +
            "\"terminal\":\"T2\",\n" +
            "\"row\":\"6\",\n" +
            "\"number\":\"+6565459493\",\n" +
            "\"url\":\"http://www.lufthansa.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Malaysia Airlines (MH)\",\n" +
            "\"terminal\":\"T2\",\n" +
            "\"row\":\"9\",\n" +
            "\"number\":\"+6565416800\",\n" +
            "\"url\":\"http://www.malaysiaairlines.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Malindo Air (OD)\",\n" +
            "\"terminal\":\"T3\",\n" +
            "\"row\":\"1\",\n" +
            "\"number\":\"+6563391922\",\n" +
            "\"url\":\"http://www.malindoair.com/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Myanmar Airways International (8M234)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"7\",\n" +
            "\"number\":\"+6565454733\",\n" +
            "\"url\":\"http://www.maiair.com/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Myanmar Airways International (8M233)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"8\",\n" +
            "\"number\":\"+6565454733\",\n" +
            "\"url\":\"http://www.maiair.com/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Myanmar National Airlines (UB)\",\n" +
            "\"terminal\":\"T3\",\n" +
            "\"row\":\"11\",\n" +
            "\"number\":\"+6592707058\",\n" +
            "\"url\":\"\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Oman Air (WY)\",\n" +
            "\"terminal\":\"T3\",\n" +
            "\"row\":\"9\",\n" +
            "\"number\":\"\",\n" +
            "\"url\":\"http://www.omanair.com/en/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Philippine Airlines (PR510)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"10\",\n" +
            "\"number\":\"+6565425422\",\n" +
            "\"url\":\"http://www.philippineairlines.com/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Philippine Airlines (PR)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"4\",\n" +
            "\"number\":\"+6565425422\",\n" +
            "\"url\":\"http://www.philippineairlines.com/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Qantas Airways (QF)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"4\",\n" +
            "\"number\":\"+6564157373\",\n" +
            "\"url\":\"http://www.qantas.com.au\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Qatar Airways (QR)\",\n" +
            "\"terminal\":\"T3\",\n" +
            "\"row\":\"8\",\n" +
            "\"number\":\"+6562142218\",\n" +
            "\"url\":\"http://www.qatarairways.com/sg\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Regent Airways (RX)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"12\",\n" +
            "\"number\":\"+6562933733\",\n" +
            "\"url\":\"http://www.flyregent.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Royal Brunei Airlines (BI)\",\n" +
            "\"terminal\":\"T2\",\n" +
            "\"row\":\"7\",\n" +
            "\"number\":\"+6565424222\",\n" +
            "\"url\":\"http://www.flyroyalbrunei.com/en/singapore/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Saudi Arabian Airlines (SV)\",\n" +
            "\"terminal\":\"T3\",\n" +
            "\"row\":\"9\",\n" +
            "\"number\":\"+6565452041\",\n" +
            "\"url\":\"http://www.saudiairlines.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Scoot (TZ)\",\n" +
            "\"terminal\":\"T2\",\n" +
            "\"row\":\"10\",\n" +
            "\"number\":\"+6531583388\",\n" +
            "\"url\":\"http://www.flyscoot.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Shenzhen Airlines (ZH)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"4\",\n" +
            "\"number\":\"\",\n" +
            "\"url\":\"http://www.shenzhenair.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Siam Air (O8)\",\n" +
            "\"terminal\":\"T3\",\n" +
            "\"row\":\"9\",\n" +
            "\"number\":\"\",\n" +
            "\"url\":\"http://www.siamair.co.th/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Sichuan Airlines (3U)\",\n" +
            "\"terminal\":\"T2\",\n" +
            "\"row\":\"7\",\n" +
            "\"number\":\"+6582728812\",\n" +
            "\"url\":\"http://www.scal.com.cn/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"SilkAir (MI)\",\n" +
            "\"terminal\":\"T2\",\n" +
            "\"row\":\"4\",\n" +
            "\"number\":\"+6562238888\",\n" +
            "\"url\":\"http://www.silkair.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Singapore Airlines (SQ)\",\n" +
            "\"terminal\":\"T2\",\n" +
            "\"row\":\"2\",\n" +
            "\"number\":\"+6562238888\",\n" +
            "\"url\":\"http://www.singaporeair.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Singapore Airlines (SQ)\",\n" +
            "\"terminal\":\"T2\",\n" +
            "\"row\":\"3\",\n" +
            "\"number\":\"+6562238888\",\n" +
            "\"url\":\"http://www.singaporeair.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Spring Airlines (9C)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"11\",\n" +
            "\"number\":\"+6582090277\",\n" +
            "\"url\":\"http://en.ch.com/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"SriLankan Airlines (UL)\",\n" +
            "\"terminal\":\"T3\",\n" +
            "\"row\":\"9\",\n" +
            "\"number\":\"+6565459242\",\n" +
            "\"url\":\"http://www.srilankan.lk/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"SriLankan Airlines (UL307)\",\n" +
            "\"terminal\":\"T3\",\n" +
            "\"row\":\"8\",\n" +
            "\"number\":\"+6565459242\",\n" +
            "\"url\":\"http://www.srilankan.lk/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"SriLankan Airlines (UL309)\",\n" +
            "\"terminal\":\"T3\",\n" +
            "\"row\":\"10\",\n" +
            "\"number\":\"+6565459242\",\n" +
            "\"url\":\"http://www.srilankan.lk/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Swiss International Air Lines (SWISS) (LX)\",\n" +
            "\"terminal\":\"T2\",\n" +
            "\"row\":\"6\",\n" +
            "\"number\":\"+6568232010\",\n" +
            "\"url\":\"http://www.swiss.com/\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Thai Airways (TG)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"4\",\n" +
            "\"number\":\"+6565428333\",\n" +
            "\"url\":\"http://www.thaiairways.com.sg\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Thai Lion Air (SL)\",\n" +
            "\"terminal\":\"T3\",\n" +
            "\"row\":\"1\",\n" +
            "\"number\":\"+6591440028\",\n" +
            "\"url\":\"\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Tigerair (TR)\",\n" +
            "\"terminal\":\"T2\",\n" +
            "\"row\":\"12\",\n" +
            "\"number\":\"+6531576434\",\n" +
            "\"url\":\"http://www.tigerair.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Tigerair (IT)\",\n" +
            "\"terminal\":\"T2\",\n" +
            "\"row\":\"11\",\n" +
            "\"number\":\"+6531576434\",\n" +
            "\"url\":\"http://www.tigerair.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Turkish Airlines (TK)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"4\",\n" +
            "\"number\":\"+6565457894\",\n" +
            "\"url\":\"http://www.turkishairlines.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"United Airlines (UA)\",\n" +
            "\"terminal\":\"T3\",\n" +
            "\"row\":\"1\",\n" +
            "\"number\":\"+6568733533\",\n" +
            "\"url\":\"http://www.unitedairlines.com.sg\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Uzbekistan Airways (HY)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"11\",\n" +
            "\"number\":\"\",\n" +
            "\"url\":\"http://www.uzairways.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"VietJet Air (VJ814)\",\n" +
            "\"terminal\":\"T3\",\n" +
            "\"row\":\"8\",\n" +
            "\"number\":\"\",\n" +
            "\"url\":\"http://www.vietjetair.com/Sites/Web/en-US/Home\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"VietJet Air (VJ812)\",\n" +
            "\"terminal\":\"T3\",\n" +
            "\"row\":\"9\",\n" +
            "\"number\":\"\",\n" +
            "\"url\":\"http://www.vietjetair.com/Sites/Web/en-US/Home\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Vietnam Airlines (VN)\",\n" +
            "\"terminal\":\"T3\",\n" +
            "\"row\":\"2\",\n" +
            "\"number\":\"+6565422181\",\n" +
            "\"url\":\"http://www.vietnamairlines.com\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"West Air (PN)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"10\",\n" +
            "\"number\":\"\",\n" +
            "\"url\":\"http://www.westair.cn\"\n" +
            "},\n" +
            "{\n" +
            "\"name\":\"Xiamen Airlines (MF)\",\n" +
            "\"terminal\":\"T1\",\n" +
            "\"row\":\"4\",\n" +
            "\"number\":\"+6562210770\",\n" +
            "\"url\":\"http://www.xiamenair.com/sg\"\n" +
            "}\n" +
            "]";

    /**
     * Sets the content view, then the toolbar, then initialises values and views. The order
     * matters because each later step looks up views in the layout inflated here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs before anything else, so any setup it does is in place before the
        // layout and toolbar are configured.
        super.onCreate(savedInstanceState);
        // This must come before any findViewById, both the toolbar lookup below and the AdView
        // lookup in initViews. Those lookups search this content view, and without it they would
        // find nothing.
        setContentView(R.layout.activity_airline_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The background color is set before the toolbar is installed as the support action bar.
        toolbar.setBackgroundColor(HCColor.purple());
        setSupportActionBar(toolbar);

        // initValues runs before initViews, which attaches the adapter and the listeners. The rows
        // themselves are only filled later, in onStart.
        initValues();
        initViews();
    }

    /**
     * Fills the list each time the activity becomes visible, but only when the adapter's list is
     * empty. A restart with rows already shown does not parse the JSON again or replace the list.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (getAirlineListAdapter().getList().size() == 0) {
            // Any exception from parsing or updating the adapter is caught and dropped. The
            // adapter's list then stays empty, so the guard lets the next onStart try again.
            try {
                // An anonymous TypeToken subclass keeps the full generic type ArrayList<Airline>,
                // which erasure would otherwise lose. With it, Gson builds Airline objects rather
                // than untyped maps.
                Type airlineType = new TypeToken<ArrayList<Airline>>() {
                }.getType();
                // Each JSON key (name, terminal, row, number, url) fills the Airline field of the
                // same name; a missing key leaves that field null.
                setCurrentList(new Gson().fromJson(airlineData, airlineType));
                // The parsed list is stored as the base class's current list before the adapter
                // gets it. Search filters from that stored list, and focus loss and close put it
                // back; notifyDataSetChanged then makes the ListView redraw its rows.
                getAirlineListAdapter().setList(getCurrentList());
                getAirlineListAdapter().notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs the base initViews first, then loads the banner ad and wires the search and list
     * listeners. It dereferences searchView and listView directly, so both bound fields must
     * already be set when this runs.
     */
    @Override
    public void initViews() {
        super.initViews();

        // The AdView comes from the inflated layout. A default AdRequest with no extra options
        // asks the Mobile Ads SDK for one ad.
        AdView mAdView = (AdView) findViewById(R.id.content_airline_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Inside the anonymous listeners below, this refers to the listener, so self gives them
        // the activity, its fields and its lists.
        final AirlineListActivity self = this;

        // Leaving the search field ends the search. The text is cleared, and the adapter goes back
        // to the full current list.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The false argument clears the text without submitting it. Clearing can
                    // itself fire onQueryTextChange, which points the adapter at the search list,
                    // and an empty query puts every row in it; the next two lines then set the
                    // current list, so the adapter ends on it.
                    self.searchView.setQuery("", false);
                    self.getAirlineListAdapter().setList(self.getCurrentList());
                    self.getAirlineListAdapter().notifyDataSetChanged();
                }
            }
        });

        // Filtering runs on every change of the text, so the list narrows while typing and no
        // submit is needed.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView do its default submit handling. The rows
                // were already filtered by onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // The same search list object is reused for every keystroke, so it is emptied
                // first. Without the clear, matches from earlier queries would pile up in it.
                self.getSearchList().clear();

                // Always filters from the full current list, not from the previous results.
                // Deleting characters therefore widens the match again.
                for (Airline airline : self.getCurrentList()) {
                    // A row matches when its name contains the query as a case-insensitive
                    // substring; the query is read back from the view. Example: typing "JET"
                    // becomes "jet", so a name like "Sky Jet (XY)" is kept and "Sky Air (XY)" is
                    // dropped. An empty query keeps every airline, because every string contains
                    // "".
                    if (airline.getName().toLowerCase().contains(self.searchView.getQuery().toString().toLowerCase())) {
                        self.getSearchList().add(airline);
                    }
                }

                // The adapter is pointed at the search list even when it has no matches. A query
                // that matches nothing therefore shows an empty list.
                self.getAirlineListAdapter().setList(self.getSearchList());
                self.getAirlineListAdapter().notifyDataSetChanged();

                // Returning true tells the SearchView the text change was handled here.
                return true;
            }
        });

        // Closing the search restores the full list.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                self.getAirlineListAdapter().setList(self.getCurrentList());
                self.getAirlineListAdapter().notifyDataSetChanged();
                // Returning false leaves the SearchView's own close handling in place: it clears
                // the focus and collapses the search field.
                return false;
            }
        });

        // This one adapter instance is shared by every listener. Swapping its list in the search
        // callbacks changes what this ListView shows.
        listView.setAdapter(getAirlineListAdapter());
        // Tapping a row builds a details dialog for the airline at that position.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes whatever list the adapter holds at tap time. During a search it
                // picks from the filtered rows, not from the full list.
                final Airline airline = (Airline) self.getAirlineListAdapter().getItem(position);
                // Built on the activity through self, so the dialog uses the activity as its
                // context.
                AlertDialog.Builder alert = new AlertDialog.Builder(self);
                alert.setTitle(airline.getName());
                alert.setMessage(airline.getTerminal() + ",Row " + airline.getRow() + "\nphone:" + airline.getNumber() + "\nwebsite:" + airline.getUrl());
                // The dialog gets at most one positive button. A non-empty number wins and gives a
                // call button. Only when the number is null or empty does a non-empty url give a
                // website button. With neither, the dialog shows just the close button.
                if ((airline.getNumber() != null) && (airline.getNumber().length() != 0)) {
                    alert.setPositiveButton(self.getString(R.string.call_to_airline), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Mirrors the check that added this button, re-run at click time.
                            if (airline.getNumber().length() != 0) {
                                // ACTION_CALL places the call directly instead of opening the
                                // dialer, and it needs the CALL_PHONE permission. The tel: URI
                                // uses the stored number exactly as it is, including any spaces.
                                Intent intentDial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + airline.getNumber()));
                                // A failure to start the call, such as a missing permission or no
                                // app for the intent, is caught and dropped, so the tap then does
                                // nothing.
                                try {
                                    startActivity(intentDial);
                                } catch (Exception exception) {
                                }
                            }
                        }
                    });
                } else if ((airline.getUrl() != null) && (airline.getUrl().length() != 0)) {
                    // Only offered when there is no usable number but the url is non-empty.
                    alert.setPositiveButton(self.getString(R.string.open_airline_website), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Mirrors the check that added the website button.
                            // HCOpenLinkHelper.openWebSite then receives the activity and the url
                            // string unchanged.
                            if (airline.getUrl().length() != 0) {
                                HCOpenLinkHelper.openWebSite(self, airline.getUrl());
                            }
                        }
                    });
                }
                // The close listener does nothing itself. AlertDialog dismisses itself when any of
                // its buttons is clicked.
                alert.setNegativeButton(self.getString(R.string.close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                // Builder.show() creates the dialog and displays it in one call. A new dialog is
                // built for each tap.
                alert.show();
            }
        });
    }

    /**
     * Creates the adapter on the first call and returns that same instance on every later call.
     * The null check is made outside the lock. Every use in this class goes through this getter,
     * including onStart and all the listeners.
     */
    public AirlineListAdapter getAirlineListAdapter() {
        if (airlineListAdapter == null) {
            // Creation runs while holding the lock object supplied by the base class's getLock().
            synchronized (getLock()) {
                airlineListAdapter = new AirlineListAdapter(this);
            }
        }
        return airlineListAdapter;
    }
}
