/*
 * Builds one of two partial location records whose getters match Register's location setters. A
 * picked place fills only city, country code and a display name; a device position fills only
 * latitude and longitude. Every other field keeps its default, null for strings and 0.0 for
 * doubles, and no field changes after construction.
 */
package com.mingle.twine.models.requests;

import android.content.Context;
import android.location.Location;

import com.mingle.twine.models.ManualLocation;

/**
 * Where the user is, as the registration sends it: the device's position or a picked place.
 */
public class TwineLocation {
    private String locationName;
    private double latitude;
    private double longitude;
    private String state;
    private String region;
    private String countryCode;
    private String city;

    /** A picked place, which has a name and no position. */
    public TwineLocation(Context context, ManualLocation manualLocation) {
        city = manualLocation.getCity();
        countryCode = manualLocation.getCountryCode();
        // For example, city Manila and country code PH give the name Manila, PH.
        locationName = city + ", " + countryCode;
    }

    /** The device's current position. */
    public TwineLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    public String getLocationName() {
        return locationName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getState() {
        return state;
    }

    public String getRegion() {
        return region;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCity() {
        return city;
    }
}
