/*
 * Form for a city and a country code that builds a ManualLocation when both are filled. The
 * location stays in this instance for callers to read through getSelectedLocation and
 * isLocationValid. From settings a valid entry pops the fragment back stack; otherwise it asks
 * SignUpInfoActivity to go back.
 */
package com.mingle.twine.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.mingle.dateinasia.R;
import com.mingle.twine.activities.SignUpInfoActivity;
import com.mingle.twine.models.ManualLocation;

import java.util.Locale;

/**
 * The place the user lives, picked by city and country code. From sign-up, a picked place goes on
 * to the registration; from settings, the picker closes.
 */
public class LocationFragment extends Fragment {
    private static final String ARG_FROM_SETTINGS = "from_settings";

    /**
     * Null until a valid entry; kept neither in arguments nor in instance state, so a recreated
     * fragment starts with null.
     */
    private ManualLocation selectedLocation;

    public static LocationFragment newInstance(boolean fromSettings) {
        LocationFragment fragment = new LocationFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_FROM_SETTINGS, fromSettings);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tw_fragment_location, container, false);
        EditText etCity = view.findViewById(R.id.etCity);
        EditText etCountryCode = view.findViewById(R.id.etCountryCode);
        view.findViewById(R.id.btnNext).setOnClickListener(v -> {
            String city = etCity.getText().toString().trim();
            // Locale.US keeps upper-casing the same on every device; e.g. " ab " becomes "AB".
            String countryCode = etCountryCode.getText().toString().trim().toUpperCase(Locale.US);
            // Reset on every click, so a failed entry clears any earlier valid one.
            selectedLocation = city.isEmpty() || countryCode.isEmpty() ? null : new ManualLocation(city, countryCode);
            if (selectedLocation == null) {
                // The error shows on the city field even when only the country code is empty.
                etCity.setError(getString(R.string.tw_invalid_location));
            } else if (requireArguments().getBoolean(ARG_FROM_SETTINGS)) {
                getParentFragmentManager().popBackStack();
            } else {
                ((SignUpInfoActivity) requireActivity()).navigateBack();
            }
        });
        return view;
    }

    public ManualLocation getSelectedLocation() {
        return selectedLocation;
    }

    public boolean isLocationValid() {
        return selectedLocation != null;
    }
}
