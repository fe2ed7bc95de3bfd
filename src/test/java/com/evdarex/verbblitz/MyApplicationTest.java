/*
 * Starts VerbList under Robolectric so that MyApplication parses the shipped verbs.xml, then
 * checks the parsed list. It checks the size, the document order, and that each verb's position
 * equals its index. It also checks the fields read for chosen verbs: reflexive, preposition, case,
 * auxiliary, stem change, separable prefix, English forms and notes. Forms given explicitly in the
 * XML land in per-person arrays, and persons the XML leaves out are null. A last test shows that a
 * null parser gives an empty list.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void appStartsWithEveryVerbInDocumentOrder() {
        // setup() runs the activity's lifecycle, so the list read below is the one the screen
        // uses.
        VerbList verbList = Robolectric.buildActivity(VerbList.class).setup().get();
        ArrayList<Verb> verbs = ((MyApplication) verbList.getApplication()).getVerbs();
        assertEquals(16, verbs.size());
        for (int i = 0; i < verbs.size(); i++) {
            // VerbTable looks a verb up with getVerbs().get(position), so position must equal the
            // list index for a tap to open the right verb.
            assertEquals(i, verbs.get(i).position);
        }
        assertEquals("spielen", verbs.get(0).key);
        // The list is in document order; the sorting seen on screen happens elsewhere.
        assertEquals("besuchen", verbs.get(15).key);

        Verb spielen = verbs.get(0);
        assertFalse(spielen.isReflexive);
        assertFalse(spielen.getPerfectWithSein());
        assertNull(spielen.nounCase);
        // Attributes missing from the XML stay false or null.
        assertNull(spielen.present);

        Verb freuen = Verbs.byKey("freuen");
        assertTrue(freuen.isReflexive);
        assertEquals("auf", freuen.preposition);
        assertEquals(Verb.NounCase.ACCUSATIVE, freuen.nounCase);
        // The stored English infinitive keeps its '|'; only the English builders remove it.
        assertEquals("look| forward to", freuen.englishInfinitive);

        Verb helfen = Verbs.byKey("helfen");
        assertEquals(Verb.NounCase.DATIVE, helfen.nounCase);
        assertEquals("Takes the dative: ich helfe dir.", helfen.notes);

        Verb fahren = Verbs.byKey("fahren");
        assertTrue(fahren.getPerfectWithSein());
        assertTrue(fahren.hasStemChangeInPresentTense);
        assertEquals("fuhr", fahren.getPastStem());
        assertEquals("gefahren", fahren.pastParticiple);
        assertEquals("drove", fahren.englishSimplePast);
        assertEquals("driven", fahren.englishPastParticiple);

        Verb aufstehen = Verbs.byKey("auf|stehen");
        assertTrue(aufstehen.isSeparable);
        assertEquals("auf", aufstehen.separablePrefix);

        // explicit forms land in their own tense, by person
        Verb haben = Verbs.byKey("haben");
        // Null entries are persons the XML does not give; VerbTest expects getPresentTense to fill
        // them by rule, for example "habe" at index 0.
        assertArrayEquals(new String[] { null, "hast", "hat", null, null, "haben" }, haben.present);
        assertArrayEquals(new String[] { "hatte", "hattest", "hatte", "hatten", "hattet", "hatten" }, haben.past);
        assertArrayEquals(new String[] { "hätte", "hättest", "hätte", "hätten", "hättet", "hätten" }, haben.subjunctivePast);
        Verb sammeln = Verbs.byKey("sammeln");
        assertArrayEquals(new String[] { null, null, null, "sammeln", null, "sammeln" }, sammeln.subjunctivePresent);
        assertArrayEquals(new String[] { null, null, null, "sammeln wir!", "sammelt!", "sammeln Sie!" }, sammeln.imperative);
    }

    @Test
    public void nullParserLeavesTheListEmpty() {
        // A null parser must not throw; parse just leaves the list empty.
        ParseVerbs parseVerbs = new ParseVerbs(null);
        parseVerbs.parse();
        assertTrue(parseVerbs.verbs.isEmpty());
    }

}
