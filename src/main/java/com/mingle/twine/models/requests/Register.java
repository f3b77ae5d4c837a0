/*
 * Collects the sign-up fields into the map inherited from Base, under the server's snake_case
 * keys; TwineApi.register sends the whole map as the body of POST users. Each setter is one put,
 * so calling a setter twice keeps the last value, and a field never set is absent from the body.
 */
package com.mingle.twine.models.requests;

import android.content.Context;

/**
 * A registration: the base parameters and the sign-up form's fields.
 */
public class Register extends Base {

    public Register(Context context) {
        super(context);
    }

    public void setName(String name) {
        getParams().put("name", name);
    }

    public void setEmail(String email) {
        getParams().put("email", email);
    }

    /**
     * The int is boxed into the Object map, so the body carries a number, not a string.
     */
    public void setAge(int age) {
        getParams().put("age", age);
    }

    public void setPassword(String password) {
        getParams().put("password", password);
    }

    public void setFacebookToken(String facebookToken) {
        getParams().put("facebook_token", facebookToken);
    }

    public void setFacebookId(String facebookId) {
        getParams().put("facebook_id", facebookId);
    }

    public void setPhoneNumber(String phoneNumber) {
        getParams().put("phone_number", phoneNumber);
    }

    public void setGoogleToken(String googleToken) {
        getParams().put("google_token", googleToken);
    }

    public void setGender(String gender) {
        getParams().put("gender", gender);
    }

    public void setLookingFor(String lookingFor) {
        getParams().put("looking_for", lookingFor);
    }

    public void setLocationName(String locationName) {
        getParams().put("location_name", locationName);
    }

    /**
     * Kept as doubles; TwineLocation's getters give 0.0 for a picked place, which has no position.
     */
    public void setLatitude(double latitude) {
        getParams().put("latitude", latitude);
    }

    public void setLongitude(double longitude) {
        getParams().put("longitude", longitude);
    }

    public void setState(String state) {
        getParams().put("state", state);
    }

    public void setRegion(String region) {
        getParams().put("region", region);
    }

    public void setCountryCode(String countryCode) {
        getParams().put("country_code", countryCode);
    }

    public void setCity(String city) {
        getParams().put("city", city);
    }
}
