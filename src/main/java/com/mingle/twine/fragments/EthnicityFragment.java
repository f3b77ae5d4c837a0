/*
 * Single-choice ethnicity picker listing the values of the channel's ethnicity items, with the
 * current one checked; without settings the list is empty.
 */
package com.mingle.twine.fragments;

import com.mingle.twine.models.ChannelSettings;

import java.util.List;

public class EthnicityFragment extends SelectionFragment {

    public static EthnicityFragment newInstance(String current) {
        return withCurrent(new EthnicityFragment(), current);
    }

    @Override
    protected List<String> createRows(ChannelSettings settings) {
        return checkRows(valuesOf(settings == null ? null : settings.getEthnicities()));
    }
}
