/*
 * Sign-up form for name and age that also shows the current gender and looking-for choices and
 * opens their pickers in place of the form. Every value is read from and written to
 * SignUpInfoActivity, which must be the host. Next checks the age against the activity's range
 * before storing it and going back.
 */
package com.mingle.twine.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.mingle.dateinasia.R;
import com.mingle.twine.activities.SignUpInfoActivity;

/**
 * Sign-up's main form: name, age, and the gender and looking-for rows, which open their pickers.
 */
public class SocialLoginFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tw_fragment_social_login, container, false);
        SignUpInfoActivity activity = (SignUpInfoActivity) requireActivity();
        EditText etName = view.findViewById(R.id.etName);
        EditText etAge = view.findViewById(R.id.etAge);
        TextView tvGender = view.findViewById(R.id.tvGender);
        TextView tvLookingFor = view.findViewById(R.id.tvLookingFor);

        etName.setText(activity.getName());
        // An age of 0 or less counts as unset and leaves the field blank.
        if (activity.getAge() > 0) {
            etAge.setText(String.valueOf(activity.getAge()));
        }
        tvGender.setText(getString(R.string.tw_gender, activity.getSelectedGender()));
        tvLookingFor.setText(getString(R.string.tw_looking_for, activity.getSelectedSeeking()));
        // Pickers get no arguments, so no current value comes in through them; in sign-up they
        // take options and flags from the activity.
        tvGender.setOnClickListener(v -> showPicker(new GenderFragment()));
        tvLookingFor.setOnClickListener(v -> showPicker(new LookingForGenderFragment()));

        view.findViewById(R.id.btnNext).setOnClickListener(v -> {
            // The name is stored before the age is checked, so it is kept even when the age is
            // rejected.
            activity.setName(etName.getText().toString().trim());
            int age;
            try {
                age = Integer.parseInt(etAge.getText().toString().trim());
            } catch (NumberFormatException e) {
                // A blank or non-numeric age becomes -1 and so fails whenever getMinAge() is 0 or
                // more.
                age = -1;
            }
            // Both ends are inclusive; e.g. with a range of 18 to 99, 18 and 99 pass while 17
            // fails.
            if (age < activity.getMinAge() || age > activity.getMaxAge()) {
                etAge.setError(activity.getInvalidAgeMessage());
            } else {
                activity.setAge(age);
                activity.navigateBack();
            }
        });
        return view;
    }

    private void showPicker(Fragment picker) {
        // Added to the back stack, so back returns to this form, whose view is rebuilt and reads
        // the choices anew.
        getParentFragmentManager().beginTransaction()
                .replace(R.id.layoutContent, picker)
                .addToBackStack(SignUpInfoActivity.class.getName())
                .commit();
    }
}
