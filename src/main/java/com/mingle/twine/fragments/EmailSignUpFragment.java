/*
 * Sign-up step that collects an email and a password into SignUpInfoActivity and then moves on to
 * the main form. The host must be SignUpInfoActivity, since the view casts to it.
 */
package com.mingle.twine.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.mingle.dateinasia.R;
import com.mingle.twine.activities.SignUpInfoActivity;
import com.mingle.twine.utils.LoadingHelper;

/**
 * Sign-up's first step when no social login gave an email: the email and a password.
 */
public class EmailSignUpFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tw_fragment_email_signup, container, false);
        SignUpInfoActivity activity = (SignUpInfoActivity) requireActivity();
        EditText etEmail = view.findViewById(R.id.etEmail);
        EditText etPassword = view.findViewById(R.id.etPassword);
        // Prefills whatever email the activity already holds.
        etEmail.setText(activity.getEmail());
        view.findViewById(R.id.btnNext).setOnClickListener(v -> {
            // The email is trimmed and the password kept exactly as typed, so a password of spaces
            // only is not empty and passes.
            String email = etEmail.getText().toString().trim();
            String password = etPassword.getText().toString();
            // Checked in order, so at most one field shows an error per click.
            if (!LoadingHelper.isValidEmail(email)) {
                etEmail.setError(getString(R.string.tw_invalid_email));
            } else if (TextUtils.isEmpty(password)) {
                etPassword.setError(getString(R.string.tw_invalid_password));
            } else {
                // Stored on the activity before showMainFragment so the next screen can read them.
                activity.setEmail(email);
                activity.setPassword(password);
                activity.showMainFragment(true);
            }
        });
        return view;
    }
}
