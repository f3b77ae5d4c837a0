/*
 * Multiple-choice picker listing every language LanguageManager knows, by name, ignoring the
 * channel settings.
 */
package com.mingle.twine.fragments;

import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.utils.LanguageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The languages the user speaks, several at a time, in LanguageManager's order.
 */
public class SpeakLanguagesFragment extends SelectionFragment {

    public static SpeakLanguagesFragment newInstance(ArrayList<String> languages) {
        return withCurrent(new SpeakLanguagesFragment(), languages);
    }

    @Override
    protected boolean isMultipleChoice() {
        return true;
    }

    @Override
    protected List<String> createRows(ChannelSettings settings) {
        String[] codes = LanguageManager.getLanguageCodes();
        List<String> rows = new ArrayList<>();
        for (String code : codes) {
            rows.add(LanguageManager.getLanguageName(code));
        }
        // Rows show names but are matched by code, so current values must be codes; e.g. codes [a,
        // b] with current [b] give [false, true].
        selected = check(Arrays.asList(codes));
        return rows;
    }
}
