package com.mingle.twine.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.mingle.dateinasia.R;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.User;
import com.mingle.twine.preferences.UserSession;

import java.util.List;

/**
 * The user's religion, and below it how seriously the user takes it.
 */
public class ReligionFragment extends SelectionFragment {
    private static final String ARG_SERIOUSNESS = "seriousness";

    private boolean[] seriousness = new boolean[0];

    public static ReligionFragment newInstance(String selectedReligion, String selectedSerious) {
        ReligionFragment fragment = withCurrent(new ReligionFragment(), selectedReligion);
        fragment.getArguments().putString(ARG_SERIOUSNESS, selectedSerious);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tw_fragment_religion;
    }

    @Override
    protected List<String> createRows(ChannelSettings settings) {
        return checkRows(valuesOf(settings == null ? null : settings.getReligions()));
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        User user = UserSession.getInstance().getUser();
        ChannelSettings settings = user == null ? null : user.getChannelSettings();
        List<String> rows = valuesOf(settings == null ? null : settings.getReligionSeriousness());
        seriousness = new boolean[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            seriousness[i] = rows.get(i).equals(getArguments().getString(ARG_SERIOUSNESS));
        }
        showList(view.findViewById(R.id.listSeriousness), rows, seriousness, false);
    }

    public boolean[] getSelectedSeriousness() {
        return seriousness;
    }
}
