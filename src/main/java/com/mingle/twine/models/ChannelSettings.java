/*
 * The channel's choice lists, reachable only through getters. Any list may be null, and the
 * pickers that read them treat null as no choices. Genders, looking-for genders and countries are
 * plain strings, distances are numbers matched by their text, and the other lists hold items whose
 * values are used.
 */
package com.mingle.twine.models;

import java.util.List;

/**
 * The choices that the user's channel offers in the selection screens.
 */
public class ChannelSettings {
    private List<String> genders;
    private List<AvailableItem> religions;
    private List<AvailableItem> religionSeriousness;
    private List<String> lookingForGenders;
    private List<Integer> distances;
    private List<String> countries;
    private List<AvailableItem> ethnicities;

    public List<String> getGenders() {
        return genders;
    }

    public List<AvailableItem> getReligions() {
        return religions;
    }

    public List<AvailableItem> getReligionSeriousness() {
        return religionSeriousness;
    }

    public List<String> getLookingForGenders() {
        return lookingForGenders;
    }

    public List<Integer> getDistances() {
        return distances;
    }

    public List<String> getCountries() {
        return countries;
    }

    public List<AvailableItem> getEthnicities() {
        return ethnicities;
    }
}
