/*
 * Drives the VerbList screen: the sorted list, the regular-expression search, the two sort
 * buttons, the learnt mark set by a long press, and a tap that opens VerbTable. Each test gets a
 * new activity from start(). The helpers read rows through the adapter, so each check sees the
 * adapter's state at that moment. restart() checks that the mark is stored and not only held on
 * the Verb object in memory.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerbListTest {

    private VerbList verbList;
    private ListView listView;

    @Before
    public void start() {
        verbList = Robolectric.buildActivity(VerbList.class).setup().get();
        listView = (ListView) verbList.findViewById(R.id.listView);
    }

    private View row(int i) {
        // A null convertView makes getView inflate a new row, so it shows the current text and
        // background, not those of a reused view.
        return listView.getAdapter().getView(i, null, listView);
    }

    private String text(int i, int id) {
        return ((TextView) row(i).findViewById(id)).getText().toString();
    }

    private int count() {
        return listView.getAdapter().getCount();
    }

    /**
     * The tests read the count right after setText, so the filter is expected to run at once.
     */
    private void type(String s) {
        ((EditText) verbList.findViewById(R.id.searchTerms)).setText(s);
    }

    private int background(int i) {
        // The cast works because VerbAdapter always calls setBackgroundColor, and a transparent
        // background reads as colour 0.
        return ((ColorDrawable) row(i).getBackground()).getColor();
    }

    // the app as it is after a restart: a new MyApplication on the same storage
    private MyApplication restart() {
        // A new MyApplication has verbs set to null, so getVerbs parses the XML again and reads
        // the marks back from the "learnt" preferences.
        final Context context = verbList.getApplicationContext();
        return new MyApplication() {
            {
                // attachBaseContext connects the new instance to the existing context, so
                // getSharedPreferences opens the same stored file.
                attachBaseContext(context);
            }
        };
    }

    @Test
    public void startListsEveryVerbSortedByGerman() {
        assertEquals(16, count());
        assertEquals("arbeiten", text(0, R.id.header));
        assertEquals("work", text(0, R.id.subheader));
        // Index 5 shows that reflexive verbs are listed by their displayed form, with "sich" and
        // the preposition.
        assertEquals("sich auf ... freuen", text(5, R.id.header));
        assertEquals("waschen", text(15, R.id.header));
    }

    @Test
    public void searchFiltersByRegularExpression() {
        type("geh");
        assertEquals(1, count());
        assertEquals("gehen", text(0, R.id.header));
        // An unbalanced "(" is not a valid pattern; the test expects no exception and one row.
        type("(");
        assertEquals(1, count());
        type("^s");
        // "^s" anchors at the start of the displayed text, so "sich ..." forms count among the six
        // matches.
        assertEquals(6, count());
        assertEquals("sich auf ... freuen", text(0, R.id.header));
    }

    @Test
    public void sortButtonsListAllVerbsInThatLanguage() {
        type("geh");
        verbList.findViewById(R.id.buttonSortEnglish).performClick();
        // A sort button shows all 16 verbs again, even though the search still holds "geh".
        assertEquals(16, count());
        assertEquals("climb", text(0, R.id.header));
        assertEquals("klettern", text(0, R.id.subheader));
        assertEquals("get up", text(3, R.id.header));
        verbList.findViewById(R.id.buttonSortGerman).performClick();
        assertEquals(16, count());
        assertEquals("arbeiten", text(0, R.id.header));
    }

    @Test
    public void longPressTogglesTheLearntMarkAndKeepsIt() {
        int learnt = verbList.getResources().getColor(R.color.learnt);
        // The listener is called directly for row 0, which is arbeiten in German order.
        listView.getOnItemLongClickListener().onItemLongClick(listView, row(0), 0, 0);
        assertEquals(learnt, background(0));
        // The reloaded verb is marked, which proves the mark was saved to storage.
        assertTrue(Verbs.byKey(restart(), "arbeiten").isLearnt);
        listView.getOnItemLongClickListener().onItemLongClick(listView, row(0), 0, 0);
        // A second long press clears the mark, and the background goes back to transparent, colour
        // 0.
        assertEquals(0, background(0));
        assertFalse(Verbs.byKey(restart(), "arbeiten").isLearnt);
    }

    @Test
    public void tapOpensVerbTableForThatVerb() {
        type("fahr");
        listView.performItemClick(row(0), 0, 0);
        Intent intent = shadowOf(verbList).getNextStartedActivity();
        assertEquals(VerbTable.class.getName(), intent.getComponent().getClassName());
        // The intent carries the verb's position in the application list, not the row index: after
        // the "fahr" filter, row 0 is fahren.
        assertEquals(Verbs.byKey("fahren").position, intent.getIntExtra("position", -1));

        verbList.findViewById(R.id.buttonSortEnglish).performClick();
        listView.performItemClick(row(0), 0, 0);
        // After the English sort, row 0 is "climb", and the extra holds klettern's list position.
        assertEquals(Verbs.byKey("klettern").position, shadowOf(verbList).getNextStartedActivity().getIntExtra("position", -1));
    }

}
