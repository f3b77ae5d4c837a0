/*
 * Turns a picked place into JSON with default Gson, so the keys are ManualLocation's own field
 * names.
 */
package com.mingle.twine.utils;

import com.google.gson.Gson;
import com.mingle.twine.models.ManualLocation;

/**
 * The stored text of a picked place.
 */
public class LocationSerializer {

    public static String serialize(ManualLocation location) {
        return new Gson().toJson(location);
    }
}
