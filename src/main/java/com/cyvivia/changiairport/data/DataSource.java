/*
 * Loads one day's flight list for a flight type over HTTP and turns each JSON carrier entry into a
 * FlightInfo. getFlightList runs fetchFlightList on a new thread and reports back through the
 * callback: onSuccess with the list, or onError for any exception. fetchFlightList picks the URL
 * path and the location key from the type, asks the server named by the flights.server property or
 * the default, and keeps only the matching flight number when one is given. text turns each
 * missing field into an empty string.
 */
package com.cyvivia.changiairport.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cyvivia.shared.airport.interfaces.DataSourceCallback;
import com.cyvivia.shared.airport.model.FlightInfo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads today's flights from the airport's flight server. The system property flights.server
 * points at another server, for instance one on this machine.
 */
public class DataSource {

    /**
     * Ends with a slash, because the path is appended straight after it.
     */
    private static final String DEFAULT_SERVER = "https://www.changiairport.com/cag-web/flights/";

    /**
     * Fetches the type's list off the UI thread and hands it to the callback on that thread; a
     * null flightNumber asks for the whole list, another only for the flights with that number.
     */
    public static void getFlightList(final FlightInfo.FlightType type, final String flightNumber, final DataSourceCallback callback) {
        // Each call starts its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<FlightInfo> list;
                try {
                    list = fetchFlightList(type, flightNumber);
                } catch (Exception e) {
                    callback.onError();
                    // Returning here means a failed load never also reaches onSuccess.
                    return;
                }
                // Called on the worker thread, not the main thread, so a callback that touches
                // views has to move that work to the main thread itself.
                callback.onSuccess(list);
            }
        }).start();
    }

    private static ArrayList<FlightInfo> fetchFlightList(FlightInfo.FlightType type, String flightNumber) throws IOException {
        // Arrivals name the place a flight comes from, departures the place it goes to.
        String path;
        String locationKey;
        // Only these four types have a server list; any other type throws here and so reaches
        // onError.
        switch (type) {
            case FLIGHT_TYPE_INTERNATIONAL_ARRIVAL:
                path = "arrivals";
                locationKey = "from";
                break;
            case FLIGHT_TYPE_INTERNATIONAL_DEPARTURE:
                path = "departures";
                locationKey = "to";
                break;
            case FLIGHT_TYPE_FREIGHTERS_ARRIVAL:
                path = "freighter-arrivals";
                locationKey = "from";
                break;
            case FLIGHT_TYPE_FREIGHTERS_DEPARTURE:
                path = "freighter-departures";
                locationKey = "to";
                break;
            default:
                throw new IOException("The flight server has no list for " + type);
        }

        // For an international arrival the request is the base plus
        // "arrivals?date=today&lang=en_US"; setting flights.server to another base, such as a
        // local test server, sends every request there.
        URL url = new URL(System.getProperty("flights.server", DEFAULT_SERVER) + path + "?date=today&lang=en_US");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Both timeouts are 15 s, so a server that stops answering ends in a
        // SocketTimeoutException and onError instead of a thread that waits forever.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            // Any status but 200 is an error, raised before the body is read.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("The flight server answered " + code);
            }
            Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8);
            // Throws if the body is not JSON or not a JSON object; both cases reach onError.
            JsonObject body = JsonParser.parseReader(reader).getAsJsonObject();
            // A missing success key makes get return null, and the call on it throws, which also
            // lands in onError.
            if (!body.get("success").getAsBoolean()) {
                throw new IOException("The flight server reported no success");
            }

            ArrayList<FlightInfo> list = new ArrayList<FlightInfo>();
            // An empty carriers array gives an empty list; a missing one fails the same way as a
            // missing success key.
            for (JsonElement element : body.getAsJsonArray("carriers")) {
                JsonObject carrier = element.getAsJsonObject();
                FlightInfo flightInfo = new FlightInfo();
                flightInfo.setFlightNumber(text(carrier, "flightNo"));
                flightInfo.setAirlineName(text(carrier, "airlineDesc"));
                flightInfo.setAirlineCode(text(carrier, "airlineCode"));
                flightInfo.setSched(text(carrier, "scheduledTime"));
                flightInfo.setUpdated(text(carrier, "estimatedTime"));
                flightInfo.setDate(text(carrier, "scheduledDate"));
                flightInfo.setTerminal(text(carrier, "terminal"));
                flightInfo.setCurrentStatusDescription(text(carrier, "status"));
                // The status code is derived from the text stored just above, so this line must
                // stay after setCurrentStatusDescription.
                flightInfo.setCurrentStatus(FlightInfo.parseFlightStatus(flightInfo.getCurrentStatusDescription()));
                // The key is "from" or "to", as the switch chose.
                flightInfo.setLocation(text(carrier, locationKey));
                flightInfo.setBelt(text(carrier, "belt"));
                flightInfo.setCheckInCounter(text(carrier, "checkInRow"));
                flightInfo.setGate(text(carrier, "gate"));
                flightInfo.setFlightType(type);
                // An exact, case-sensitive match on the flight number; with a null number every
                // entry is kept. Each entry is parsed before the check, so a bad entry fails the
                // load even when it would have been filtered out.
                if (flightNumber == null || flightNumber.equals(flightInfo.getFlightNumber())) {
                    list.add(flightInfo);
                }
            }
            return list;
        } finally {
            // Runs on success and on every throw, so the connection is released either way.
            connection.disconnect();
        }
    }

    // An absent or null key gives "", since the screens call methods on these strings.
    private static String text(JsonObject carrier, String key) {
        JsonElement value = carrier.get(key);
        // getAsString also turns a JSON number into text, so a belt of 42 becomes "42"; an object
        // value throws and fails the whole fetch.
        return (value == null || value.isJsonNull()) ? "" : value.getAsString();
    }
}
