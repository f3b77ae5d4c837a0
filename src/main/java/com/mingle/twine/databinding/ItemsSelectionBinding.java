/*
 * Binding for the items-selection layout: a nested binding for the included toolbar and the
 * content frame.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.mingle.dateinasia.R;

/** The binding of activity_items_selection. */
public class ItemsSelectionBinding extends StaticBinding {
    public final LayoutToolbarBinding layoutToolbar;
    public final FrameLayout layoutContent;

    public ItemsSelectionBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The include's root is found by the include's id and handed to the nested binding as its
        // root.
        layoutToolbar = new LayoutToolbarBinding(component, root.findViewById(R.id.layoutToolbar));
        layoutContent = root.findViewById(R.id.layoutContent);
    }
}
