/*
 * Maps a layout's resource id to the binding class for that layout, building the binding over the
 * layout's single root view; the other lookups answer with empty defaults.
 */
package androidx.databinding;

import android.view.View;

import com.mingle.dateinasia.R;
import com.mingle.twine.databinding.ItemsSelectionBinding;
import com.mingle.twine.databinding.LanguageSelectionBinding;
import com.mingle.twine.databinding.SignUpInfoBinding;

/**
 * Written by the data binding compiler, which does not run in this build: DataBindingUtil asks it
 * for the binding of each of the app's bound layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each branch compares against one layout's resource id; an id not listed falls through to
        // null.
        if (layoutId == R.layout.activity_items_selection) {
            return new ItemsSelectionBinding(component, view);
        } else if (layoutId == R.layout.activity_language_selection) {
            return new LanguageSelectionBinding(component, view);
        } else if (layoutId == R.layout.activity_signup_info) {
            return new SignUpInfoBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Always null, so no binding is ever built here from several root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
