/*
 * Checks Verb's German conjugation rules on verbs from the shipped list and on verbs built from
 * just an infinitive. The checks cover the present, the past, both subjunctives, the participle
 * with its auxiliary, and the imperative. Each getter returns six forms in pronoun order. For
 * separable verbs the prefix moves after the verb. For reflexive verbs the pronoun and the
 * preposition are added.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Verb's conjugation rules, on verbs of the shipped verbs.xml.
 */
@RunWith(RobolectricTestRunner.class)
public class VerbTest {

    private static String[] present(String key) {
        return Verbs.byKey(key).getPresentTense();
    }

    /**
     * The verb has only an infinitive and no stored forms, so every form comes from the rules.
     */
    private static Verb verb(String infinitive) {
        Verb v = new Verb();
        v.setInfinitive(infinitive);
        return v;
    }

    @Test
    public void presentTense() {
        assertArrayEquals(new String[] { "spiele", "spielst", "spielt", "spielen", "spielt", "spielen" }, present("spielen"));
        // A stem ending in t adds an e before the ending: "arbeitest", "arbeitet".
        assertEquals("arbeitest", present("arbeiten")[1]);
        assertEquals("arbeitet", present("arbeiten")[2]);
        // The stem change "ä" affects only the du and er/sie/es forms; the wir and ihr forms keep
        // "a".
        assertArrayEquals(new String[] { "fahre", "fährst", "fährt", "fahren", "fahrt", "fahren" }, present("fahren"));
        assertEquals("sprichst", present("sprechen")[1]);
        assertEquals("sieht", present("sehen")[2]);
        // An -eln verb drops the e of its stem in the ich form ("sammle"), while the -ern verb
        // keeps it ("klettere").
        assertArrayEquals(new String[] { "sammle", "sammelst", "sammelt", "sammeln", "sammelt", "sammeln" }, present("sammeln"));
        assertArrayEquals(new String[] { "klettere", "kletterst", "klettert", "klettern", "klettert", "klettern" }, present("klettern"));
        // The separable prefix comes after the conjugated verb.
        assertEquals("stehst auf", present("auf|stehen")[1]);
        // The ihr form of a reflexive verb adds "euch" and keeps the preposition with "...".
        assertEquals("freut euch auf ...", present("freuen")[4]);
        // haben stores only some present forms; the nulls are filled by rule to give a full set.
        assertArrayEquals(new String[] { "habe", "hast", "hat", "haben", "habt", "haben" }, present("haben"));
        Verb sein = verb("sein");
        // Only two explicit forms are given, and index 1 must be taken from them.
        sein.setPresent(new String[] { "bin", "bist" });
        assertEquals("bist", sein.getPresentTense()[1]);
        // The ss stem takes only "t" in the du form, giving "küsst" and not "küssst".
        assertEquals("küsst", verb("küssen").getPresentTense()[1]);
        assertEquals("wandern aus", verb("aus|wandern").getPresentTense()[3]);
    }

    @Test
    public void pastTenseAndSubjunctives() {
        assertEquals("spieltest", Verbs.byKey("spielen").getPastTense()[1]);
        assertEquals("arbeitete", Verbs.byKey("arbeiten").getPastTense()[0]);
        assertArrayEquals(new String[] { "ging", "gingst", "ging", "gingen", "gingt", "gingen" }, Verbs.byKey("gehen").getPastTense());
        // The past stem "wusch" takes "-est" in the du form.
        assertEquals("wuschest", Verbs.byKey("waschen").getPastTense()[1]);
        assertEquals("standet auf", Verbs.byKey("auf|stehen").getPastTense()[4]);
        assertEquals("hattet", Verbs.byKey("haben").getPastTense()[4]);
        assertEquals("spielte", Verbs.byKey("spielen").getSubjPastTense()[0]);
        // The subjunctive past is expected to add an umlaut to the stored past stem "fuhr", giving
        // "führe".
        assertEquals("führe", Verbs.byKey("fahren").getSubjPastTense()[0]);
        assertEquals("hätten", Verbs.byKey("haben").getSubjPastTense()[3]);
        assertEquals("arbeitest", Verbs.byKey("arbeiten").getSubjPresTense()[1]);
        // The stored subjunctive form for wir is used as it stands.
        assertEquals("sammeln", Verbs.byKey("sammeln").getSubjPresTense()[3]);
        assertEquals("wandern aus", verb("aus|wandern").getSubjPresTense()[5]);
    }

    @Test
    public void pastParticipleAndItsAuxiliary() {
        assertEquals("gespielt", Verbs.byKey("spielen").getPastParticiple());
        assertEquals("gearbeitet", Verbs.byKey("arbeiten").getPastParticiple());
        // studieren and besuchen take no "ge-"; for auf|räumen, "ge" goes after the separable
        // prefix.
        assertEquals("studiert", Verbs.byKey("studieren").getPastParticiple());
        assertEquals("besucht", Verbs.byKey("besuchen").getPastParticiple());
        assertEquals("aufgeräumt", Verbs.byKey("auf|räumen").getPastParticiple());
        assertEquals("gefahren", Verbs.byKey("fahren").getPastParticiple());
        assertEquals("habe gespielt", Verbs.byKey("spielen").getPerfectTense()[0]);
        // fahren uses "sein" as its auxiliary, so the perfect is "bin" and the pluperfect ihr form
        // is "wart".
        assertEquals("bin gefahren", Verbs.byKey("fahren").getPerfectTense()[0]);
        assertEquals("wart gefahren", Verbs.byKey("fahren").getPluperfectTense()[4]);
    }

    @Test
    public void imperative() {
        // "-" marks persons with no imperative; "(e)" marks the du ending that may be left off.
        assertArrayEquals(new String[] { "-", "spiel(e)!", "-", "spielen wir!", "spielt!", "spielen Sie!" }, Verbs.byKey("spielen").getImperativeMood());
        // A stem ending in t needs the e in the du imperative, so "(e)" is not used.
        assertEquals("arbeite!", Verbs.byKey("arbeiten").getImperativeMood()[1]);
        // An e-to-i stem change in the du imperative takes no e ending.
        assertEquals("sprich!", Verbs.byKey("sprechen").getImperativeMood()[1]);
        assertEquals("fahr(e)!", Verbs.byKey("fahren").getImperativeMood()[1]);
        assertEquals("sammle!", Verbs.byKey("sammeln").getImperativeMood()[1]);
        // -eln and -ern stems drop their e in the du imperative: "sammle!", "klettre!".
        assertEquals("klettre!", Verbs.byKey("klettern").getImperativeMood()[1]);
        assertArrayEquals(new String[] { "-", "steh(e) auf!", "-", "stehen wir auf!", "steht auf!", "stehen Sie auf!" }, Verbs.byKey("auf|stehen").getImperativeMood());
        // The reflexive du imperative adds "dich" and keeps the preposition.
        assertEquals("freu(e) dich auf ...!", Verbs.byKey("freuen").getImperativeMood()[1]);
        assertArrayEquals(new String[] { "-", "wandre aus!", "-", "wandern wir aus!", "wandert aus!", "wandern Sie aus!" }, verb("aus|wandern").getImperativeMood());
    }

}
