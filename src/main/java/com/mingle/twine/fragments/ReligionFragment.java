/*
 * Religion picker with a second, single-choice list for seriousness in its own layout. createRows
 * fills both lists during onCreateView, and onViewCreated then shows the second list, so the rows
 * exist before they are displayed.
 */
package com.mingle.twine.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.mingle.dateinasia.R;
import com.mingle.twine.models.ChannelSettings;

import java.util.List;

/**
 * The user's religion, and below it how seriously the user takes it.
 */
public class ReligionFragment extends SelectionFragment {
    private static final String ARG_SERIOUSNESS = "seriousness";

    private List<String> seriousnessRows;
    /**
     * Updated in place by the second list's clicks; getSelectedSeriousness returns this same
     * array.
     */
    private boolean[] seriousness = new boolean[0];

    public static ReligionFragment newInstance(String selectedReligion, String selectedSerious) {
        ReligionFragment fragment = withCurrent(new ReligionFragment(), selectedReligion);
        // withCurrent has already set the arguments, so there is a bundle to add to.
        fragment.getArguments().putString(ARG_SERIOUSNESS, selectedSerious);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tw_fragment_religion;
    }

    @Override
    protected List<String> createRows(ChannelSettings settings) {
        seriousnessRows = valuesOf(settings == null ? null : settings.getReligionSeriousness());
        seriousness = new boolean[seriousnessRows.size()];
        for (int i = 0; i < seriousnessRows.size(); i++) {
            // Every row equal to the current seriousness is checked, duplicates included; a null
            // current value checks none.
            seriousness[i] = seriousnessRows.get(i).equals(getArguments().getString(ARG_SERIOUSNESS));
        }
        return checkRows(valuesOf(settings == null ? null : settings.getReligions()));
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must hold a listSeriousness list besides listItems.
        showList(view.findViewById(R.id.listSeriousness), seriousnessRows, seriousness, false);
    }

    public boolean[] getSelectedSeriousness() {
        return seriousness;
    }
}
