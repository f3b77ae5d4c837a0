/*
 * Binding for the language-selection layout, holding its language list and save button, each
 * looked up by id once in the constructor; a field is null if the layout lacks that id.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;

import com.mingle.dateinasia.R;

/** The binding of activity_language_selection. */
public class LanguageSelectionBinding extends StaticBinding {
    public final ListView listLanguages;
    public final Button btnSave;

    public LanguageSelectionBinding(DataBindingComponent component, View root) {
        super(component, root);
        listLanguages = root.findViewById(R.id.listLanguages);
        btnSave = root.findViewById(R.id.btnSave);
    }
}
