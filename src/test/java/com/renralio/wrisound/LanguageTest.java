/*
 * Checks the language screen. A choice is kept in the stored settings, shown again after a reload,
 * and reported to language listeners. A click still works after the list's data shrank below the
 * selected row. The listener field records the text of each option it is told about.
 */
package com.renralio.wrisound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

import com.renralio.wrisound.engine.SpeechOptions;
import com.renralio.wrisound.other.SelectableItem;
import com.renralio.wrisound.ui.adapter.SelectAdapter;
import com.renralio.wrisound.ui.activity.LanguageActivity;
import com.renralio.wrisound.utils.UserUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    private final List<String> told = new ArrayList<>();
    private final SpeechOptions.OnLanguageChangeListener listener = option -> told.add(option.text);

    /**
     * Listeners are added through a static method, so this one is removed after each test to keep
     * it from recording another test's choices.
     */
    @After
    public void tearDown() {
        SpeechOptions.removeOnLanguageChangeListener(listener);
    }

    private static RecyclerView languages() {
        Activity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.rv_language);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row must
     * be bound before this is called.
     */
    private static boolean checked(RecyclerView list, int row) {
        return ((Checkable) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.check_view)).isChecked();
    }

    @Test
    public void choiceIsKeptAcrossRestartAndToldToListeners() {
        SpeechOptions.addOnLanguageChangeListener(listener);
        RecyclerView list = languages();
        // Before any click, the first row is the one checked.
        assertTrue(checked(list, 0));
        String chosen = SpeechOptions.LANGUAGE_OPTIONS.get(2).text;

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The single click must report exactly one change, carrying the chosen option's text.
        assertEquals(List.of(chosen), told);

        UserUtils.initConfig(); // the restart re-reads the settings, as AppApplication does
        RecyclerView again = languages();
        assertEquals(chosen, SpeechOptions.getCurrentLanguage(again.getContext()).text);
        assertTrue(checked(again, 2));
        assertFalse(checked(again, 0));
    }

    @Test
    public void clickAfterTheListShrankBelowTheSelectedRow() {
        RecyclerView list = languages();
        // Row 2 is selected first, and the data is then replaced with two items, so the selection
        // points at a position the new list no longer has.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        SelectAdapter adapter = (SelectAdapter) list.getAdapter();
        adapter.setData(List.of(new SelectableItem("a", false), new SelectableItem("b", false)));
        // Measuring and laying out binds view holders for the new rows, so row 1 can be found and
        // clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("b", adapter.getSelectedItem().getName());
    }
}
