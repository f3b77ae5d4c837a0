/*
 * Single-choice picker for the sought gender, built the same way as the gender picker.
 */
package com.mingle.twine.fragments;

import com.mingle.twine.activities.SignUpInfoActivity;
import com.mingle.twine.models.ChannelSettings;

import java.util.List;

/**
 * The gender the user looks for: the channel's choices, or in sign-up the onboarding's options.
 */
public class LookingForGenderFragment extends SelectionFragment {

    public static LookingForGenderFragment newInstance(String current) {
        return withCurrent(new LookingForGenderFragment(), current);
    }

    @Override
    protected List<String> createRows(ChannelSettings settings) {
        if (getActivity() instanceof SignUpInfoActivity) {
            SignUpInfoActivity activity = (SignUpInfoActivity) getActivity();
            // Cloned so the activity's flags stay as they are until something reads
            // getSelectedItems; outside sign-up the channel's lookingForGenders list is used,
            // empty when missing.
            selected = activity.getSeekingSelected().clone();
            return activity.getSeekingOptions();
        }
        return checkRows(settings == null ? null : settings.getLookingForGenders());
    }
}
