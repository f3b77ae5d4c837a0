/*
 * Holder for the sign-up choices with getters only; the getters return the stored lists
 * themselves, so changes a caller makes show up here too.
 */
package com.mingle.twine.models;

import java.util.ArrayList;

/**
 * What the sign-up form offers: the genders, the looking-for choices and the age range as "min,max".
 */
public class OnBoarding {
    private ArrayList<String> genders;
    private ArrayList<String> lookingFor;
    private String ageRange;

    public ArrayList<String> getGenders() {
        return genders;
    }

    public ArrayList<String> getLookingFor() {
        return lookingFor;
    }

    public String getAgeRange() {
        return ageRange;
    }
}
