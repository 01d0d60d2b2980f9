/*
 * Holds one location as plain values set once by the constructor; with no setters, a changed
 * location means building a new object.
 */
package com.ralrefen.openlauncher.model;

/**
 * A saved weather location: its id, the place's name and address, and its coordinates.
 */
public class LocationWeather {
    private String id;
    private String name;
    private String address;
    /**
     * The constructor takes latitude before longitude, in this field order.
     */
    private double lat;
    private double lon;

    public LocationWeather(String id, String name, String address, double lat, double lon) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lon = lon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
