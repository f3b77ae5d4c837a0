/*
 * Single-choice distance picker whose rows are the channel's distances followed by one
 * any-distance row.
 */
package com.mingle.twine.fragments;

import com.mingle.dateinasia.R;
import com.mingle.twine.models.ChannelSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The distance to look within: the channel's distances and a last row for no distance, which is
 * checked when the current distance is none of the others.
 */
public class DistanceFragment extends SelectionFragment {

    public static DistanceFragment newInstance(Integer selectedDistance) {
        // A null distance becomes the text "null", which matches no distance, so the last row ends
        // up checked.
        return withCurrent(new DistanceFragment(), String.valueOf(selectedDistance));
    }

    @Override
    protected List<String> createRows(ChannelSettings settings) {
        List<Integer> distances = settings == null || settings.getDistances() == null
                ? new ArrayList<>() : settings.getDistances();
        List<String> rows = new ArrayList<>();
        for (Integer distance : distances) {
            rows.add(getString(R.string.tw_distance, distance));
        }
        rows.add(getString(R.string.tw_any_distance));
        // Distances match the current value by their text; e.g. distances [10, 50] with current 50
        // give [false, true], widened to [false, true, false], while current 30 gives [false,
        // false, true].
        boolean[] flags = check(distances);
        selected = Arrays.copyOf(flags, rows.size());
        selected[distances.size()] = !anyChecked(flags);
        return rows;
    }
}
