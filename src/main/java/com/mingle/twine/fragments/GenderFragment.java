/*
 * Single-choice gender picker; outside sign-up a missing gender list gives no rows.
 */
package com.mingle.twine.fragments;

import com.mingle.twine.activities.SignUpInfoActivity;
import com.mingle.twine.models.ChannelSettings;

import java.util.List;

/**
 * The user's own gender: the channel's genders, or in sign-up the onboarding's gender options.
 */
public class GenderFragment extends SelectionFragment {

    public static GenderFragment newInstance(String current) {
        return withCurrent(new GenderFragment(), current);
    }

    @Override
    protected List<String> createRows(ChannelSettings settings) {
        if (getActivity() instanceof SignUpInfoActivity) {
            SignUpInfoActivity activity = (SignUpInfoActivity) getActivity();
            // Cloned so clicks change only this fragment's flags, not the activity's, until
            // something reads getSelectedItems; the activity's options and flags must be the same
            // length.
            selected = activity.getGenderSelected().clone();
            return activity.getGenderOptions();
        }
        return checkRows(settings == null ? null : settings.getGenders());
    }
}
