package com.mingle.twine.models.requests;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.mingle.twine.models.ManualLocation;

import java.util.List;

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

    /** A picked place, looked up by the geocoder for its position when it knows it. */
    public TwineLocation(Context context, ManualLocation manualLocation) {
        city = manualLocation.getCity();
        countryCode = manualLocation.getCountryCode();
        locationName = city + ", " + countryCode;
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocationName(locationName, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    setAddress(addresses.get(0));
                }
            } catch (Exception ignored) {
                // Without the geocoder the place keeps its name and no position.
            }
        }
    }

    /** The device's current position. */
    public TwineLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    private void setAddress(Address address) {
        latitude = address.getLatitude();
        longitude = address.getLongitude();
        state = address.getAdminArea();
        region = address.getSubAdminArea();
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
