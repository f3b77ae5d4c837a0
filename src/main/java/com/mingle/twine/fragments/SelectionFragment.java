/*
 * Base for the pickers: a fragment that shows rows in a ListView, single or multiple choice, built
 * by a subclass from the signed-in user's channel settings. newInstance hands in the current
 * values as a string list in the arguments. createRows turns values into rows and sets the flags,
 * mostly through check and checkRows, and showList then checks the rows and keeps the flags in
 * step with clicks. A subclass may swap in its own layout, which must still contain listItems.
 */
package com.mingle.twine.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.mingle.dateinasia.R;
import com.mingle.twine.models.AvailableItem;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.User;
import com.mingle.twine.preferences.UserSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A list of rows to check, one or (isMultipleChoice) several, with the current values that
 * newInstance hands in checked. getSelectedItems() gives the flags in row order.
 */
public abstract class SelectionFragment extends Fragment {
    private static final String ARG_CURRENT = "current";

    /**
     * Must be at least as long as the rows once createRows returns, since showList indexes it by
     * row position.
     */
    protected boolean[] selected = new boolean[0];

    /** The rows to show, from the signed-in user's channel settings (null without them); sets selected. */
    protected abstract List<String> createRows(ChannelSettings settings);

    protected boolean isMultipleChoice() {
        return false;
    }

    protected int getLayoutId() {
        return R.layout.tw_fragment_selection;
    }

    protected static <T extends Fragment> T withCurrent(T fragment, ArrayList<String> current) {
        Bundle arguments = new Bundle();
        arguments.putStringArrayList(ARG_CURRENT, current);
        fragment.setArguments(arguments);
        return fragment;
    }

    protected static <T extends Fragment> T withCurrent(T fragment, String current) {
        // Wraps one value in a list; a null value gives a list holding null, which matches no row.
        return withCurrent(fragment, new ArrayList<>(Collections.singletonList(current)));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        User user = UserSession.getInstance().getUser();
        // createRows runs each time the view is built, so the flags are reset from the arguments
        // for every new view.
        List<String> rows = createRows(user == null ? null : user.getChannelSettings());
        showList(view.findViewById(R.id.listItems), rows, selected, isMultipleChoice());
        return view;
    }

    protected void showList(ListView list, List<String> rows, boolean[] flags, boolean multiple) {
        list.setChoiceMode(multiple ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(requireContext(), multiple ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, rows));
        for (int i = 0; i < rows.size(); i++) {
            list.setItemChecked(i, flags[i]);
        }
        // The flags array is updated in place, so it stays the one the getters return; in single
        // mode every flag is cleared first, leaving only the clicked row set.
        list.setOnItemClickListener((parent, row, position, id) -> {
            if (!multiple) {
                Arrays.fill(flags, false);
            }
            flags[position] = list.isItemChecked(position);
        });
    }

    /** One flag a value, set where the value is one of the current ones. */
    protected boolean[] check(List<?> values) {
        List<String> current = getArguments() == null ? null : getArguments().getStringArrayList(ARG_CURRENT);
        boolean[] flags = new boolean[values.size()];
        for (int i = 0; i < flags.length; i++) {
            // Values match by their text, so numbers work too; e.g. values [5, 10] with current
            // ["10"] give [false, true]. Without arguments or a current list nothing is checked.
            flags[i] = current != null && current.contains(String.valueOf(values.get(i)));
        }
        return flags;
    }

    /** The rows of a list of strings, with the current ones checked. */
    protected List<String> checkRows(List<String> rows) {
        // A null list becomes empty, leaving selected empty too.
        rows = rows == null ? new ArrayList<>() : rows;
        selected = check(rows);
        return rows;
    }

    protected static boolean anyChecked(boolean[] flags) {
        for (boolean flag : flags) {
            if (flag) {
                return true;
            }
        }
        // False for an empty array.
        return false;
    }

    /**
     * Item values in order; null input gives an empty list.
     */
    protected static List<String> valuesOf(List<AvailableItem> items) {
        List<String> values = new ArrayList<>();
        if (items != null) {
            for (AvailableItem item : items) {
                values.add(item.getValue());
            }
        }
        return values;
    }

    /**
     * The live array, empty until the view is built.
     */
    public boolean[] getSelectedItems() {
        return selected;
    }
}
