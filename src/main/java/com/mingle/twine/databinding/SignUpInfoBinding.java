/*
 * Binding for the sign-up layout; it keeps no view fields and only tags the root through
 * StaticBinding.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of activity_signup_info, whose fragments find their own views. */
public class SignUpInfoBinding extends StaticBinding {

    public SignUpInfoBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
