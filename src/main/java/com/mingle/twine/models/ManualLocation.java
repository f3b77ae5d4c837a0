/*
 * Immutable pair of city and country code that checks nothing itself; LocationFragment builds it
 * only from a non-empty trimmed city and an upper-cased code.
 */
package com.mingle.twine.models;

/**
 * A place that the user picked by hand instead of the device's position.
 */
public class ManualLocation {
    private final String city;
    private final String countryCode;

    public ManualLocation(String city, String countryCode) {
        this.city = city;
        this.countryCode = countryCode;
    }

    public String getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
