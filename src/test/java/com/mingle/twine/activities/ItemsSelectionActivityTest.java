/*
 * Drives ItemsSelectionActivity for each type code under Robolectric: start builds it with the
 * current values as extras, click taps list rows, and back presses back and reads the result. Each
 * test first signs in a newly registered user whose address holds nanoTime, so no two addresses
 * repeat. The asserts fix the row order, e.g. for distance, the current 50 is row 1 and a tap on
 * row 2 gives 100.
 */
package com.mingle.twine.activities;

import static android.os.Looper.getMainLooper;
import static com.mingle.twine.activities.ItemsSelectionActivity.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.mingle.dateinasia.R;
import com.mingle.twine.TestSupport;
import com.mingle.twine.fragments.SelectionFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.preferences.UserSession;
import com.mingle.twine.utils.LanguageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ItemsSelectionActivityTest {
    /**
     * Replaced by each start, so the helpers always act on the screen built last.
     */
    private ItemsSelectionActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        TestSupport.signIn("items" + System.nanoTime() + "@example.com");
    }

    @Test
    public void eachTypeReturnsTheNewPick() {
        // Rows count from the top of listItems; a current gender of male and a tap on row 1 give
        // back female.
        assertEquals("female", pick(0, new Intent().putExtra(EXTRA_CURRENT_GENDER, "male"), 1).getStringExtra(EXTRA_NEW_GENDER));

        // Religion has a second list: row 1 there sets seriousness to somewhat, then row 2 of the
        // items sets islam, and both come back in one result.
        start(1, new Intent().putExtra(EXTRA_CURRENT_RELIGION, "buddhism").putExtra(EXTRA_CURRENT_RELIGION_SERIOUSNESS, "very"));
        click(R.id.listSeriousness, 1);
        Intent religion = back(R.id.listItems, 2);
        assertEquals("islam", religion.getStringExtra(EXTRA_NEW_RELIGION));
        assertEquals("somewhat", religion.getStringExtra(EXTRA_NEW_RELIGION_SERIOUSNESS));

        assertEquals("male", pick(2, new Intent().putExtra(EXTRA_CURRENT_LOOKING_FOR_GENDER, "female"), 1)
                .getStringExtra(EXTRA_NEW_LOOKING_FOR_GENDER));
        assertEquals(100, pick(4, new Intent().putExtra(EXTRA_CURRENT_LOOKING_FOR_DISTANCE, 50), 2)
                .getSerializableExtra(EXTRA_NEW_LOOKING_FOR_DISTANCE));
        // The same intent is reused and start adds to it, so the second pick still carries PH as
        // current, now with select-all set to false, and gives the same list.
        Intent countries = new Intent().putStringArrayListExtra(EXTRA_CURRENT_LOOKING_FOR_COUNTRIES, list("PH"));
        assertEquals(list("PH", "TH"), pick(5, countries, 1).getStringArrayListExtra(EXTRA_NEW_LOOKING_FOR_COUNTRIES));
        assertEquals(list("PH", "TH"), pick(5, countries.putExtra(EXTRA_ALLOW_SELECT_ALL, false), 1)
                .getStringArrayListExtra(EXTRA_NEW_LOOKING_FOR_COUNTRIES));
        assertEquals("mixed", pick(6, new Intent().putExtra(EXTRA_CURRENT_ETHNICITY, "asian"), 2).getStringExtra(EXTRA_NEW_ETHNICITY));
        // With no languages current, a tap on row 0 gives back every code LanguageManager knows,
        // in its order.
        assertEquals(Arrays.asList(LanguageManager.getLanguageCodes()),
                pick(7, new Intent().putStringArrayListExtra(EXTRA_CURRENT_USER_SPEAK_LANGUAGES, list()), 0)
                        .getStringArrayListExtra(EXTRA_NEW_USER_SPEAK_LANGUAGES));
    }

    @Test
    public void distanceHasALastFlagForNoDistance() {
        start(4, new Intent().putExtra(EXTRA_CURRENT_LOOKING_FOR_DISTANCE, 50));
        // Five flags, one per row: the current 50 sets only index 1, and the last row stands for
        // no distance.
        assertArrayEquals(new boolean[]{false, true, false, false, false}, fragment().getSelectedItems());
        // Without a current distance, the last row is checked and sends none.
        Intent result = pick(4, new Intent());
        assertTrue(result.hasExtra(EXTRA_NEW_LOOKING_FOR_DISTANCE));
        assertNull(result.getSerializableExtra(EXTRA_NEW_LOOKING_FOR_DISTANCE));
    }

    @Test
    public void countriesCountOnlyWithTheLastFlagUnlessAllMayBeSelected() {
        Intent none = new Intent().putStringArrayListExtra(EXTRA_CURRENT_LOOKING_FOR_COUNTRIES, list());
        // With no countries current and no taps, the result is still RESULT_OK, holding an empty
        // list.
        assertEquals(list(), pick(5, none, 0).getStringArrayListExtra(EXTRA_NEW_LOOKING_FOR_COUNTRIES));
        // Six flags while select-all is not allowed, the last being the extra flag that the test's
        // name refers to.
        assertEquals(6, fragment().getSelectedItems().length);
        // Taps on row 0 and on the last row, 5, give back PH.
        assertEquals(list("PH"), pick(5, none, 0, 5).getStringArrayListExtra(EXTRA_NEW_LOOKING_FOR_COUNTRIES));

        // none now also carries EXTRA_ALLOW_SELECT_ALL true, and the list has five flags, without
        // the extra one.
        start(5, none.putExtra(EXTRA_ALLOW_SELECT_ALL, true));
        assertEquals(5, fragment().getSelectedItems().length);
    }

    @Test
    public void nothingPickedNoSettingsOrUnknownTypeSetsNoResult() {
        start(0, new Intent().putExtra(EXTRA_CURRENT_GENDER, "other"));
        // No row was tapped, so back gives RESULT_CANCELED.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        // A signed-in User with no channel settings, as new User() has, also ends in
        // RESULT_CANCELED, even for a known current gender.
        UserSession.getInstance().setUser(new User());
        start(0, new Intent().putExtra(EXTRA_CURRENT_GENDER, "male"));
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        // Type 3 puts no fragment in layoutContent; the user without settings from the step before
        // is still the signed-in one.
        start(3, new Intent());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.layoutContent));
    }

    private void start(int type, Intent extras) {
        // putExtra and setClass change the caller's intent and return it, so extras given once
        // stay on it for later starts.
        Intent intent = extras.putExtra(EXTRA_TYPE, type).setClass(RuntimeEnvironment.getApplication(), ItemsSelectionActivity.class);
        activity = Robolectric.buildActivity(ItemsSelectionActivity.class, intent).setup().get();
        // Idling the main looper lets posted work, such as fragment transactions, finish before
        // the test reads the views.
        shadowOf(getMainLooper()).idle();
    }

    /** Starts the screen, clicks these rows, goes back and gives the result. */
    private Intent pick(int type, Intent extras, int... rows) {
        start(type, extras);
        Intent result = back(R.id.listItems, rows);
        // Every result echoes the type it was started with; -1 would mean the extra is missing.
        assertEquals(type, result.getIntExtra(EXTRA_TYPE, -1));
        return result;
    }

    private Intent back(int listId, int... rows) {
        click(listId, rows);
        activity.onBackPressed();
        // back demands RESULT_OK; the cancelled cases are checked inline instead.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    private void click(int listId, int... rows) {
        ListView list = activity.findViewById(listId);
        for (int row : rows) {
            // No real row view exists, so null is passed, and the row number doubles as the item
            // id.
            list.performItemClick(null, row, row);
        }
    }

    private SelectionFragment fragment() {
        return (SelectionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layoutContent);
    }

    private static ArrayList<String> list(String... values) {
        return new ArrayList<>(Arrays.asList(values));
    }
}
