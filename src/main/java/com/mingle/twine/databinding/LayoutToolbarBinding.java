/*
 * Binding for the included toolbar layout, whose root view must itself be a Toolbar.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.mingle.dateinasia.R;

/** The binding of layout_toolbar; the include's id replaces the toolbar's own. */
public class LayoutToolbarBinding extends StaticBinding {
    public final Toolbar toolbar;
    public final TextView tvTitle;

    public LayoutToolbarBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The cast throws ClassCastException if the view handed in is not a Toolbar.
        toolbar = (Toolbar) root;
        tvTitle = root.findViewById(R.id.tvTitle);
    }
}
