package com.cyvivia.shared.airport.model;

/**
 * One airline counter of the directory; Gson fills the fields from the JSON keys of the same names.
 */
public class Airline {

    /**
     * There are no setters. Gson writes these private fields directly, and a key missing from the
     * JSON leaves its field null.
     */
    private String name;
    private String terminal;
    private String row;
    private String number;
    private String url;

    public String getName() {
        return name;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getRow() {
        return row;
    }

    public String getNumber() {
        return number;
    }

    public String getUrl() {
        return url;
    }
}
