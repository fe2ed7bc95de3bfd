/*
 * Tests the English side of the app: the third person singular inflection, the regular simple
 * past, the '|' that marks which word inflects, and whether a verb's German and English sentences
 * line up. Small cases call English's static methods directly with the pronoun array of a new
 * Verb. Whole-verb cases look up verbs from the shipped list through Verbs.byKey and check the
 * sentence lists, the dump and the HTML table built from them.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EnglishTest {

    /**
     * The tests expect six pronouns, with the third person singular at index 2, because that is
     * the only index createEnglishPresentTense inflects.
     */
    private static final String[] PRONOUNS = new Verb().pronounsEnglish;

    private static String thirdPerson(String englishInfinitive) {
        return English.createEnglishPresentTense(englishInfinitive, PRONOUNS).get(2);
    }

    @Test
    public void presentTenseInflectsOnlyTheThirdPersonSingular() {
        // "have" is the one word given an irregular form; "go" ends in o and so takes "es";
        // "study" has a consonant before y and becomes "studies"; "play" has a vowel before y and
        // just takes "s".
        assertEquals("he/she/it has", thirdPerson("have"));
        assertEquals("he/she/it goes", thirdPerson("go"));
        assertEquals("he/she/it studies", thirdPerson("study"));
        assertEquals("he/she/it plays", thirdPerson("play"));
        // splitAtPipe gives "get" and " up", so the "s" goes on "get" and " up" is added back
        // after it.
        assertEquals("he/she/it gets up", thirdPerson("get| up"));
        ArrayList<String> present = English.createEnglishPresentTense("get| up", PRONOUNS);
        assertEquals(6, present.size());
        assertEquals("I get up", present.get(0));
        // Index 5 uses the bare word, and the text after the '|' is still added.
        assertEquals("they/you (formal) get up", present.get(5));
    }

    @Test
    public void regularSimplePast() {
        assertEquals("liked", English.createRegularSimplePast("like"));
        assertEquals("studied", English.createRegularSimplePast("study"));
        assertEquals("played", English.createRegularSimplePast("play"));
        assertEquals("worked", English.createRegularSimplePast("work"));
        // "tidy| up" splits into "tidy" and " up"; the consonant-plus-y rule gives "tidied", and
        // then " up" is added back.
        assertEquals("tidied up", English.createRegularSimplePast("tidy| up"));
    }

    @Test
    public void germanAndEnglishSentencesLineUp() {
        Verb aufstehen = Verbs.byKey("auf|stehen");
        ArrayList<String> german = aufstehen.createAllPossibleSentences(false);
        ArrayList<String> english = aufstehen.createAllPossibleSentences(true);
        // Both lists must have the same length, because the loop below maps a German sentence to
        // its English one by index.
        assertEquals(30, german.size());
        assertEquals(30, english.size());
        String[][] pairs = {
                { "er/sie/es steht auf", "he/she/it gets up" },
                { "du standest auf", "you (sng.) got up" },
                { "ich werde aufstehen", "I will get up" },
                { "er/sie/es ist aufgestanden", "he/she/it has got up" },
                { "sie/Sie waren aufgestanden", "they/you (formal) had got up" } };
        for (String[] pair : pairs) {
            // If a German sentence is missing, indexOf returns -1 and get(-1) throws, instead of
            // the assertion failing.
            assertEquals(pair[1], english.get(german.indexOf(pair[0])));
        }
    }

    @Test
    public void dumpAndTableShowTheEnglishForms() {
        Verb aufraeumen = Verbs.byKey("auf|räumen");
        String dump = aufraeumen.test();
        // The pipe must be gone from the English forms in the dump as well.
        assertTrue(dump.contains("<english_simple_past>tidied up</english_simple_past>"));
        assertTrue(dump.contains("<english_past_participle>tidied up</english_past_participle>"));
        String table = aufraeumen.getHTMLTable();
        // The table shows the bare infinitive, the simple past and the "have" perfect as gloss
        // headings.
        assertTrue(table.contains("<h4 class=\"gloss\">tidy up</h4>"));
        assertTrue(table.contains("<h4 class=\"gloss\">tidied up</h4>"));
        assertTrue(table.contains("<h4 class=\"gloss\">have tidied up</h4>"));
    }

}
