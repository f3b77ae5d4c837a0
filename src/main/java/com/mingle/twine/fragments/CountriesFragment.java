/*
 * Multiple-choice country picker built from the channel's country list. Without
 * EXTRA_ALLOW_SELECT_ALL it appends one more row and checks it whenever any country came in
 * checked.
 */
package com.mingle.twine.fragments;

import com.mingle.dateinasia.R;
import com.mingle.twine.activities.ItemsSelectionActivity;
import com.mingle.twine.models.ChannelSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The countries to look in, several at a time. Unless the screen was started with
 * EXTRA_ALLOW_SELECT_ALL, a last row must be checked for the checked countries to count; it is
 * checked when countries are handed in.
 */
public class CountriesFragment extends SelectionFragment {

    public static CountriesFragment newInstance(ArrayList<String> selectedCountryList) {
        return withCurrent(new CountriesFragment(), selectedCountryList);
    }

    @Override
    protected boolean isMultipleChoice() {
        return true;
    }

    @Override
    protected List<String> createRows(ChannelSettings settings) {
        List<String> rows = new ArrayList<>(checkRows(settings == null ? null : settings.getCountries()));
        if (!requireActivity().getIntent().hasExtra(ItemsSelectionActivity.EXTRA_ALLOW_SELECT_ALL)) {
            // Read before selected is widened, so the extra row does not count itself; e.g.
            // current [X] among [X, Y] gives flags [true, false, true].
            boolean anyCountry = anyChecked(selected);
            rows.add(getString(R.string.tw_only_selected_countries));
            // copyOf pads with false up to the new row count, keeping rows and flags the same
            // length for showList.
            selected = Arrays.copyOf(selected, rows.size());
            selected[rows.size() - 1] = anyCountry;
        }
        return rows;
    }
}
