package com.evdarex.verbblitz;

import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One German verb plus its generated conjugations. Every six-element array is indexed by person in
 * the order of pronouns: ich, du, er/sie/es, wir, ihr, sie/Sie.
 */
public class Verb {
	
	public static String[] pronouns = { "ich", "du", "er/sie/es", "wir", "ihr", "sie/Sie" };
	public static Locale locale = new Locale("de", "DE");
	
	public String key; // the key name (title) of the verb
	public String infinitive; // the infinitive
	public String pastParticiple; // the past participle
	public String presentParticiple; // the present participle
	public String[] present; // all 6 present tense conjugations
	public String[] past; // all 6 past tense conjugations (simple past)
	public String pastRoot; // the past root
	public int position;
	/**
	 * Same person order as pronouns; the English sentences are paired with the German ones by this
	 * index.
	 */
	public String[] pronounsEnglish = { "I", "you (sng.)", "he/she/it", "we", "you (pl.)", "they/you (formal)" };
	
	// English
	public String englishInfinitive; // English infinitive, without 'to'
	public String englishSimplePast; // the past tense only (e.g. I bought)
	public String englishPastParticiple; // the past participle only (e.g. bought, run)
	
	// Regular auxiliary German verbs
	private String[] auxPresent = { "habe", "hast", "hat", "haben", "habt", "haben" }; // aux. verb for the perfect (haben verb)
	private String[] auxPresentSein = { "bin", "bist", "ist", "sind", "seid", "sind" }; // aux. verb for the perfect (sein verb)
	private String[] auxPast = { "hatte", "hattest", "hatte", "hatten", "hattet", "hatten" }; // aux. verb for the pluperfect (haben verb)
	private String[] auxPastSein = { "war", "warst", "war", "waren", "wart", "waren" }; // aux. verb for the pluperfect (sein verb)
	private String[] auxFuture = { "werde", "wirst", "wird", "werden", "werdet", "werden" }; // auxiliary verb for future
	private String[] auxCond = { "würde", "würdest", "würde", "würden", "würdet", "würden" }; // auxiliary verb for conditional
	
	public String[] subjunctivePresent; // Present subjunctive conjugations
	public String[] subjunctivePast; // Past subjunctive conjugations
	public String[] imperative; // imperative mode
	
	// For separable verbs
	public Boolean isSeparable; // Separable verb with a stem split by | character
	public String separablePrefix; // The separable prefix when the full root is requested
	
	public Boolean hasStemChangeInPresentTense; // whether a special stem is needed for the present tense
	public Boolean hasStemChangeInE; // set when the present tense stem change is e->i or e->ie (used by the imperative)
	
	// Special cases
	public Boolean isReflexive; // If the verb is a reflexive verb
	public String[] reflexivePronouns = { "mich", "dich", "sich", "uns", "euch", "sich" }; // The reflexive pronouns
	public String notes; // any necessary explanation
	
	// Verb, person and case combinations
	public enum NounCase { NOMINATIVE, ACCUSATIVE, DATIVE, GENITIVE }
	public NounCase nounCase; // the case which this verb requires
	
	// User progress
	public Boolean isLearnt; // Is true if the verb has been marked as 'known'
	public int confidenceLevel; // the student's confidence level for this verb
	public int fails; // the number of fails with this verb
	
	// Formatting options
	public Boolean colourCodePersons; // colour-code the persons in the HTML table
	
	public String preposition;
	private Boolean perfectWithSein; // if the verb takes sein in the perfect and pluperfect
	
	/**
	 * Flags start false and prefix/preposition start "", because the conjugation methods read them
	 * without null checks. infinitive stays null until set, and most methods need it.
	 */
	public Verb()
	{
		this.isReflexive = false;
		this.isSeparable = false;
		this.separablePrefix = "";
		this.hasStemChangeInPresentTense = false;
		this.hasStemChangeInE = false;
		this.isLearnt = false;
		this.confidenceLevel = 0;
		this.fails = 0;
		this.colourCodePersons = false;
		this.preposition = "";
		this.perfectWithSein = false;
	}
	
	/**
	 * Builds an XML-like dump. Field values are inserted as they are, without escaping.
	 */
	public String test()
	{
		String s = "";
		
		s = s + "\n<verb>";
		s = s + "\n\t<infinitive>" + this.infinitive + "</infinitive>";
		s = s + "\n\t<past_participle>" + this.getPastParticiple() + "</past_participle>";
		s = s + "\n\t<perfect_with_sein>" + this.getPerfectWithSein() + "</perfect_with_sein>";
		s = s + "\n\t<english_inf>" + this.englishInfinitive + "</english_inf>";
		s = s + "\n\t<english_inf_extra>" + this.englishInfinitiveExtra + "</english_inf_extra>";
		s = s + "\n\t<english_simple_past>" + this.getEnglishSimplePast() + "</english_simple_past>";
		s = s + "\n\t<english_past_participle>" + this.getEnglishPastParticiple() + "</english_past_participle>";
		if (this.isReflexive) { s = s + "\n\t<reflexive>true</reflexive>"; }
		if (this.preposition != "" && this.preposition != null) { s = s + "\n\t<preposition>" + this.preposition + "</preposition>"; }
		if (this.nounCase != null) { s = s + "\n\t<noun_case>" + this.nounCase.toString().toLowerCase() + "</noun_case>"; }
		if (this.notes != null) { s = s + "\n\t<notes>" + this.notes + "</notes>"; }
		
		String[] p = this.getPresentTense();
		s = s + "\n\t<present>";
		for (int i = 0; i < p.length; i++) {
			s = s + "\n\t\t" + xmlPersonLine(i, p[i]);
		}
		s = s + "\n\t</present>";
		
		p = this.getPastTense();
		s = s + "\n\t<past>";
		for (int i = 0; i < p.length; i++) {
			s = s + "\n\t\t" + xmlPersonLine(i, p[i]);
		}
		s = s + "\n\t</past>";
		
		p = this.getSubjPresTense();
		s = s + "\n\t<subjunctive_present>";
		for (int i = 0; i < p.length; i++) {
			s = s + "\n\t\t" + xmlPersonLine(i, p[i]);
		}
		s = s + "\n\t</subjunctive_present>";
		
		p = this.getSubjPastTense();
		s = s + "\n\t<subjunctive_past>";
		for (int i = 0; i < p.length; i++) {
			s = s + "\n\t\t" + xmlPersonLine(i, p[i]);
		}
		s = s + "\n\t</subjunctive_past>";
		
		p = this.getImperativeMood();
		if (p != null) {
			s = s + "\n\t<imperative>";
			for (int i = 0; i < p.length; i++) {
				s = s + "\n\t\t" + xmlPersonLine(i, p[i]);
			}
			s = s + "\n\t</imperative>";
		}
		
		s = s + "\n</verb>";
		
		return s;
	}
	
	public void testSpool(String tag, String[] arr) {
		String s = "";
		for (int i = 0; i < arr.length; i++) {
			s = s + arr[i];
			if (i < (arr.length-1)) {
				s = s + ", ";
			}
		}
		Log.d(tag, s);
	}
	
	public String createStringFromArray(String[] arr) {
		String s = "";
		for (int i = 0; i < arr.length; i++) {
			s = s + arr[i];
			if (i < (arr.length-1)) {
				s = s + ", ";
			}
		}
		return s;
	}
	
	/**
	 * i must be 0..5, one tag per person.
	 */
	private String xmlPersonLine(int i, String s)
	{
		String[] p = { "fps", "sps", "tps", "fpp", "spp", "tpp" };
		return "<" + p[i] + ">" + s + "</" + p[i] + ">";
	}
	
	// Glues root and ending together, with the appropriate fixes added as required.
	public String glueRootAndEnding(String r, String e) {
		String glue = "";
		// Get root ending and check if it's 't' or 'd'
		if (r.substring((r.length() - 1)).equalsIgnoreCase("t") || r.substring((r.length() - 1)).equalsIgnoreCase("d")) {
			// If yes, check if ending starts with 't' or is "st"
			// If yes, glue stem and ending together with an 'e' to separate
			// If no, glue together without 'e'
			Log.e("German", "ending is " + e);
			// The length test is needed because past-tense endings for an explicit past stem
			// include "".
			if ((e.length() > 0) && (e.substring(0, 1).equalsIgnoreCase("t") || e.equalsIgnoreCase("st"))) { glue = "e"; }
		}
		// Check if root ends in 'z' and the ending is "st"
		if (r.substring((r.length() - 1)).equalsIgnoreCase("z") && e.equalsIgnoreCase("st")) {
			// If yes, replace ending with t instead
			e = "t";
		}
		// Check if root ends in "ckn"
		if ((r.length() > 3) && (r.substring((r.length() - 3)).equalsIgnoreCase("ckn"))) {
			// If the ending starts with 'e', do not add glue
			// If no, add an 'e' as glue
			if (e.substring(0, 1).equalsIgnoreCase("e")) {}
			else { glue = "e"; }
		}
		// Glue root, any necesary glue and ending together
		String s = r + glue + e;
		// Collapse triple 's' to double 's', and 'ß' followed by 's' to 'ß'
		s = s.replace("sss", "ss");
		// Runs on the joined string, so it catches doubled letters across the root/ending
		// boundary: "lass"+"st" -> "lassst" -> "lasst".
		s = s.replace("ßs", "ß");
		return s;
	}
	
	// Returns the root of a verb, as cut off from the infinitive
	public String getRoot()
	{
		// Strips two letters, or only the 'n' for -eln/-ern verbs. The infinitive must have at
		// least two characters. "machen" -> "mach", "sammeln" -> "sammel", "klettern" ->
		// "kletter", "an|fangen" -> "an|fang" -> "fang".
		String root = this.infinitive.substring(0, (this.infinitive.length() - 2)); // remove minimum of -en
		
		// If it ends in -eln, keep the 'l': sammeln
		if (this.infinitive.substring((this.infinitive.length() - 2)).equalsIgnoreCase("ln")) {
			root = this.infinitive.substring(0, (this.infinitive.length() - 1));
		}
		// If it ends in -ern, keep the 'r': klettern
		if (this.infinitive.substring((this.infinitive.length() - 2)).equalsIgnoreCase("rn")) {
			root = this.infinitive.substring(0, (this.infinitive.length() - 1));
		}
		// If separable verb, remove separable prefix and | character
		if (this.isSeparable) {
			// Done after the suffix checks, which look at the whole infinitive. Only the text up
			// to the first '|' is removed.
			int pipeIndex = root.indexOf("|");
			if (pipeIndex >= 0) {
				root = root.substring((pipeIndex + 1));
			}
		}
		return root;
	}
	
	/**
	 * Builds the six present forms in pronoun order. An explicit entry in present wins. Otherwise
	 * the ending is chosen, then the stem change for du/er, then the -eln/-ern rules, then gluing.
	 * Reflexive pronoun, preposition and separable prefix are then appended in that order, also to
	 * explicit entries, so those should hold only the verb: "fange mich an".
	 */
	public String[] getPresentTense()
	{
		String[] endings = { "e", "st", "t", "en", "t", "en" };
		String[] fullArray = { "", "", "", "", "", "" };
		String d;
		String stem;
		String root = getRoot();
		String gl;
		Boolean hasExplicitForm;
		
		for (int i = 0; i < fullArray.length; i++) {
			hasExplicitForm = false;
			// Use the explicitly given irregular form if there is one
			if ((this.present != null) && (this.present.length > i) && (this.present[i] != null)) {
				hasExplicitForm = true;
				fullArray[i] = this.present[i];
			}
			if (hasExplicitForm == false) {
				// 1. set the ending
				d = endings[i];
				// 2. stem change for 2nd and 3rd person singular
				stem = root;
				// Only du and er/sie/es change the stem: "fahr" -> "fähr" -> "fährst", "fährt".
				if ((this.hasStemChangeInPresentTense) && ((i == 1) || (i == 2))) {
					stem = stemChangeForPresentTense(root, false);
				}
				// 3. if ends in -eln
				if (this.infinitive.substring((this.infinitive.length() - 2)).equalsIgnoreCase("ln")) {
					if (i == 0) {
						// ich form of -eln verbs drops the 'e' before 'l': "sammel" -> "samml" +
						// "e" = "sammle".
						stem = stem.substring(0, (stem.length() - 2)) + stem.substring((stem.length() - 1)); // drops the 'e' before the 'l'
					}
					// 1st and 3rd person plural: same as infinitive, without a separable prefix
					if ((i == 3) || (i == 5)) { stem = root + "n"; d = ""; }
				}
				// 4. if ends in -ern, 1st and 3rd person plural: same as infinitive, without a separable prefix
				if ((this.infinitive.substring((this.infinitive.length() - 2)).equalsIgnoreCase("rn"))
					&& ((i == 3) || (i == 5))) { stem = root + "n"; d = ""; }

				// -ern verbs keep the 'r' in the root, so "kletter" + "st" = "kletterst".
				gl = glueRootAndEnding(stem, d);
				fullArray[i] = gl;
				
				// special case for general 2nd person singular: -sst should be -st, unless the stem
				// ends in "ss" ("küsst")
				if ((i == 1) && !stem.endsWith("ss")) { fullArray[i] = fullArray[i].replace("sst", "st"); }
			}
			// If also reflexive concord with reflexive pronoun
			if (this.isReflexive) {
				fullArray[i] = fullArray[i] + " " + this.reflexivePronouns[i];
			}
			// add preposition if necessary
			if (this.preposition.length() > 0) {
				fullArray[i] = fullArray[i] + " " + this.preposition + " ...";
			}
			// If also separable concord with separable suffix
			if (this.isSeparable) {
				fullArray[i] = fullArray[i] + " " + this.separablePrefix;
			}
		}
		
		return fullArray;
	}
	
	// Changes the last vowel of the stem (a->ä unless forImperative, e->i/ie)
	public String stemChangeForPresentTense(String d, Boolean forImperative) {
		String[] vow = "aeiouáéíóú".split("");
		int lastVowelIndex = -1;
		String lastVowel = "";
		int vowIndex;
		for (int vo = 0; vo < vow.length; vo++) {
			Log.e("Verb", vow[vo]);
			vowIndex = d.lastIndexOf(vow[vo]);
			Log.e("Verb", "last index of " + vow[vo] + " is " + vowIndex);
			// The upper bound skips an empty element from the split, because lastIndexOf("")
			// returns d.length(). The strict '>' keeps the rightmost vowel, e.g. "sprech" gives
			// index 4 for 'e'.
			if (vowIndex > lastVowelIndex && vowIndex < d.length()) { // checks that the vowel index is the last one
				lastVowel = vow[vo];
				lastVowelIndex = vowIndex;
			}
		}
		Log.e("Verb", "stem is " + d);
		Log.e("Verb", "last vowel index is " + lastVowelIndex + " and vowel is " + lastVowel);
		String part1;
		String part2;
		if (lastVowelIndex >= 0) {
			part1 = d.substring(0, lastVowelIndex);
			Log.e("Verb", "first part is " + part1);
			part2 = d.substring((lastVowelIndex + 1));
			Log.e("Verb", "second part is " + part2);
			switch (lastVowel)
			{
				case "a":
					if (!forImperative) { lastVowel = "ä"; }
					break;
				case "e":
					// Side effect read by getImperativeMood, which must call this method before it
					// tests hasStemChangeInE.
					hasStemChangeInE = true;
					lastVowel = "ie";
					if (part2.substring(0, 1).equalsIgnoreCase("r")) { lastVowel = "i"; }
					if (part2.substring(0, 1).equalsIgnoreCase("l")) { lastVowel = "i"; }
					if (part2.substring(0, 1).equalsIgnoreCase("f")) { lastVowel = "i"; }
					if (part2.length() >= 2) {
						if (part2.substring(0, 2).equalsIgnoreCase("ch")) { lastVowel = "i"; }
					}
					if (d.length() >= 3) {
						if (d.substring((d.length() - 3)).equalsIgnoreCase("geb")) { lastVowel = "i"; }
					}
					break;
			}
			d = part1 + lastVowel + part2;
		}
		Log.e("Verb", "the new stem is " + d);
		return d;
	}
	
	/**
	 * Present subjunctive endings all carry an 'e', so no glue is needed after t/d: "arbeit" +
	 * "est" = "arbeitest".
	 */
	public String[] getSubjPresTense() {
		String[] endings = { "e", "est", "e", "en", "et", "en" };
		String[] fullArray = { "", "", "", "", "", "" };
		String root = this.getRoot();
		String[] sp = this.subjunctivePresent;
		// -eln/-ern roots keep the 'l' or 'r', so the plural takes only "n": "sammeln"
		if (this.infinitive.matches(".*[lr]n")) { endings[3] = "n"; endings[5] = "n"; }
		for (int i = 0; i < fullArray.length; i++) {
			Boolean hasExplicitForm = false;
			if ((sp != null) && (sp.length > i) && (sp[i] != null)) {
				hasExplicitForm = true;
				fullArray[i] = sp[i];
			}
			if (hasExplicitForm == false) {
				fullArray[i] = glueRootAndEnding(root, endings[i]);
			}
			// If also reflexive concord with reflexive pronoun
			if (this.isReflexive) {
				fullArray[i] = fullArray[i] + " " + this.reflexivePronouns[i];
			}
			// add preposition if necessary
			if (this.preposition.length() > 0) {
				fullArray[i] = fullArray[i] + " " + this.preposition + " ...";
			}
			// If also separable concord with separable suffix
			if (this.isSeparable) {
				fullArray[i] = fullArray[i] + " " + this.separablePrefix;
			}
		}
		return fullArray;
	}
	
	/**
	 * Without pastStem the weak endings apply: "mach" + "te" = "machte", "arbeit" + "te" =
	 * "arbeitete". With pastStem the strong endings apply: "ging", "gingst", "ging", "gingen",
	 * "gingt", "gingen". After a t/d stem, glue gives "fandest" and "fandet".
	 */
	public String[] getPastTense()
	{
		String[] endings = { "te", "test", "te", "ten", "tet", "ten" };
		String[] fullArray = { "", "", "", "", "", "" };
		String root = getRoot();
		String cr = this.pastStem;
		if (cr != null) {
			endings = new String[] { "", "st", "", "en", "t", "en" };
			if (this.pastStem.length() > 3) {
				// Past stems ending in "sch" (longer than three letters) take "est" in the du
				// form: "wusch" -> "wuschest".
				if (this.pastStem.substring((this.pastStem.length() - 3)).equalsIgnoreCase("sch")) { endings[1] = "est"; }
			}
			root = this.pastStem;
		}
		for (int i = 0; i < fullArray.length; i++) {
			Boolean hasExplicitForm = false;
			// Use the explicitly given irregular form if there is one
			if ((this.past != null) && (this.past.length > i) && (this.past[i] != null)) {
				hasExplicitForm = true;
				fullArray[i] = this.past[i];
			}
			cr = this.pastStem;
			if (cr != null) {
				root = cr;
			}
					
			if (hasExplicitForm == false) {
				fullArray[i] = glueRootAndEnding(root, endings[i]);
			}
			// If also reflexive concord with reflexive pronoun
			if (this.isReflexive) {
				fullArray[i] = fullArray[i] + " " + this.reflexivePronouns[i];
			}
			// add preposition if necessary
			if (this.preposition.length() > 0) {
				fullArray[i] = fullArray[i] + " " + this.preposition + " ...";
			}
			// If also separable concord with separable suffix
			if (this.isSeparable) {
				fullArray[i] = fullArray[i] + " " + this.separablePrefix;
			}
		}
		return fullArray;
	}
	
	/**
	 * With pastStem, the last 'a', 'o' and 'u' of the stem are each umlauted: "gab" -> "gäbe",
	 * "flog" -> "flöge", "fuhr" -> "führe". Without it, the forms equal the weak past: "machte".
	 */
	public String[] getSubjPastTense() {
		String[] endings = { "te", "test", "te", "ten", "tet", "ten" };
		String[] fullArray = { "", "", "", "", "", "" };
		String root = this.getRoot();
		String cr = this.pastStem;
		if (cr != null) {
			endings = new String[] { "e", "est", "e", "en", "et", "en" };
			// replace a with ä, o with ö, and u with ü (last occurrence only)
			int vowelIndex;
			vowelIndex = cr.lastIndexOf("a");
			if (vowelIndex >= 0) {
				cr = cr.substring(0, vowelIndex) + "ä" + cr.substring(vowelIndex + 1);
			}
			vowelIndex = cr.lastIndexOf("o");
			if (vowelIndex >= 0) {
				cr = cr.substring(0, vowelIndex) + "ö" + cr.substring(vowelIndex + 1);
			}
			vowelIndex = cr.lastIndexOf("u");
			// A 'u' is left alone once "äu" exists, so "lauf" becomes "läuf" rather than "läüf".
			if (vowelIndex >= 0 && cr.lastIndexOf("äu") < 0) {
				cr = cr.substring(0, vowelIndex) + "ü" + cr.substring(vowelIndex + 1);
			}
			root = cr;
		}
		for (int i = 0; i < fullArray.length; i++) {
			Boolean hasExplicitForm = false;
			if ((this.subjunctivePast != null) && (this.subjunctivePast.length > i) && (this.subjunctivePast[i] != null)) {
				hasExplicitForm = true;
				fullArray[i] = this.subjunctivePast[i];
			}
			if (hasExplicitForm == false) {
				fullArray[i] = glueRootAndEnding(root, endings[i]);
			}
			// If also reflexive concord with reflexive pronoun
			if (this.isReflexive) {
				fullArray[i] = fullArray[i] + " " + this.reflexivePronouns[i];
			}
			// add preposition if necessary
			if (this.preposition.length() > 0) {
				fullArray[i] = fullArray[i] + " " + this.preposition + " ...";
			}
			// If also separable concord with separable suffix
			if (this.isSeparable) {
				fullArray[i] = fullArray[i] + " " + this.separablePrefix;
			}
		}
		return fullArray;
	}
	
	public String[] getImperativeMood() {
		String[] fullArray = { "", "", "", "", "", "" };
		String root = this.getRoot();
		String gl;
		Boolean hasExplicitForm;
		for (int i = 0; i < fullArray.length; i++) {
			hasExplicitForm = false;
			// Explicit imperative entries are used verbatim. The pronoun, preposition, prefix and
			// '!' suffixes are added only to generated forms.
			if ((this.imperative != null) && (this.imperative.length > i) && (this.imperative[i] != null)) {
				hasExplicitForm = true;
				fullArray[i] = this.imperative[i];
			}
			if (hasExplicitForm == false) {
				switch (i)
				{
					case 1:
						// du form: stem (with e->i/ie change) plus optional 'e'
						String stem = root;
					// Passing true keeps 'a' unchanged, so the du imperative of "fahren" stays
					// "fahr(e)" while an 'e' stem still changes ("sieh").
					if (this.hasStemChangeInPresentTense) { stem = stemChangeForPresentTense(root, true); }
						gl = stem;
					// Evaluated after the stem change above, because that call is what sets
					// hasStemChangeInE. Changed e-stems get no optional 'e' ("sieh!"). Roots
					// ending in "ckn" get a fixed 'e' ("trockne").
					if (!(this.hasStemChangeInPresentTense && this.hasStemChangeInE)) {
						gl = (stem.length() > 3 && stem.substring((stem.length() - 3)).equalsIgnoreCase("ckn")) ? stem + "e" : stem + "(e)";
					}
					// The checks below run in order, and each one overrides the previous: d/t
					// roots take a fixed 'e' ("arbeite"). -eln infinitives drop the 'e' before the
					// 'l' ("sammeln" -> "samm" + "le" = "sammle").
					if ("dt".indexOf(stem.substring(stem.length() - 1)) >= 0) { gl = stem + "e"; }
					if (this.infinitive.substring((this.infinitive.length() - 2)).equalsIgnoreCase("ln")) {
						gl = root.substring(0, (root.length() - 2)) + "le";
					}
					if (this.infinitive.substring((this.infinitive.length() - 2)).equalsIgnoreCase("rn")) {
						gl = root.substring(0, (root.length() - 2)) + "re";
					}
						break;
					case 3:
						// -eln/-ern roots keep the 'l' or 'r', so they take only "n": "sammeln wir"
						gl = this.getRoot() + (this.infinitive.matches(".*[lr]n") ? "n" : "en") + " wir";
						break;
					case 4:
						gl = glueRootAndEnding(root, "t");
						break;
					case 5:
						gl = this.getRoot() + (this.infinitive.matches(".*[lr]n") ? "n" : "en") + " Sie";
						break;
					default:
						// no imperative for 1st and 3rd person singular
						gl = "-";
						break;
				}
				// Person 0 and 2 hold "-" and get no suffixes. Every other generated form ends
				// with '!', after any separable prefix: "fang(e) an!".
				fullArray[i] = gl;
				if (this.isReflexive) {
					if (i != 0 && i != 2) { fullArray[i] = fullArray[i] + " " + this.reflexivePronouns[i]; }
				}
				if (this.preposition.length() > 0) {
					if (i != 0 && i != 2) { fullArray[i] = fullArray[i] + " " + this.preposition + " ..."; }
				}
				// If also separable concord with separable suffix
				if (this.isSeparable) {
					if (i != 0 && i != 2) { fullArray[i] = fullArray[i] + " " + this.separablePrefix + ""; }
				}
				if (!fullArray[i].equalsIgnoreCase("-")) {
					fullArray[i] = fullArray[i] + "!";
				}
			}
		}
		return fullArray;
	}
	
	/**
	 * Aux + reflexive pronoun + preposition + infinitive with '|' removed: "werde mich anfangen".
	 */
	public String[] getFutureTense()
	{
		String[] fullArray = { "", "", "", "", "", "" };
		for (int i = 0; i < auxFuture.length; i++) {
			fullArray[i] = auxFuture[i];
			if (this.isReflexive) {
				fullArray[i] = fullArray[i] + " " + this.reflexivePronouns[i];
			}
			if (this.preposition.length() > 0) {
				fullArray[i] = fullArray[i] + " " + this.preposition + " ... ";
			}
			fullArray[i] = fullArray[i] + " " + this.getInfinitiveNoReflexivePronoun();
		}
		return fullArray;
	}
	
	public String[] getConditionalTense()
	{
		String[] fullArray = { "", "", "", "", "", "" };
		for (int i = 0; i < auxCond.length; i++) {
			fullArray[i] = auxCond[i];
			if (this.isReflexive) {
				fullArray[i] = fullArray[i] + " " + this.reflexivePronouns[i];
			}
			if (this.preposition.length() > 0) {
				fullArray[i] = fullArray[i] + " " + this.preposition + " ... ";
			}
			fullArray[i] = fullArray[i] + " " + this.getInfinitiveNoReflexivePronoun();
		}
		return fullArray;
	}
	
	/**
	 * An explicit pastParticiple wins and nothing is cached. Otherwise the result is prefix + "ge"
	 * + root + 't': "machen" -> "gemacht", "an|machen" -> "angemacht", "arbeiten" -> "gearbeitet".
	 * Inseparable prefixes and -ieren verbs drop "ge": "studieren" -> "studiert".
	 */
	public String getPastParticiple()
	{
		String pp = this.pastParticiple;
		if (pp == null) { // need to construct
			Boolean need = true;
			String root = this.getRoot();
			String gl;
			String bp = "ge";
			// Exceptions
			if ((root.length() > 5) && (root.substring(0, 6)).equalsIgnoreCase("wieder")) { need = false; } // wieder- exception
			if ((root.length() > 4) && (root.substring(0, 5)).equalsIgnoreCase("unter")) { need = false; } // unter- exception
			if (root.length() > 3) {
				if ((root.substring(0, 4)).equalsIgnoreCase("miss")) { need = false; } // miss- exception
				if ((root.substring(0, 4)).equalsIgnoreCase("über")) { need = false; } // über- exception
			}
			if (root.length() > 2) {
				if ((root.substring(0, 3)).equalsIgnoreCase("ent")) { need = false; } // ent- exception
				if ((root.substring(0, 3)).equalsIgnoreCase("emp")) { need = false; } // emp- exception
				if ((root.substring(0, 3)).equalsIgnoreCase("ver")) { need = false; } // ver- exception
				if ((root.substring(0, 3)).equalsIgnoreCase("zer")) { need = false; } // zer- exception
			}
			if (root.length() > 1) {
				if ((root.substring(0, 2)).equalsIgnoreCase("er")) { need = false; } // er- exception
				if ((root.substring(0, 2)).equalsIgnoreCase("ge")) { need = false; } // ge- exception
				if ((root.substring(0, 2)).equalsIgnoreCase("be")) { need = false; } // be- exception
			}
			if (this.infinitive.length() > 4) {
				if ((this.infinitive.substring((this.infinitive.length() - 5))).equalsIgnoreCase("ieren")) { need = false; } // -ieren verbs
			}
			
			if (need == false) { bp = ""; }
			gl = bp + glueRootAndEnding(root, "t");
			if (this.isSeparable) { gl = this.separablePrefix + gl; }
			pp = gl;
		}
		return pp;
	}
	
	/**
	 * Picks the sein auxiliary when perfectWithSein is set; both auxiliary arrays have six
	 * entries. Output such as "bin mich ... gegangen" joins aux, reflexive, preposition and
	 * participle.
	 */
	public String[] getPerfectTense()
	{
		String[] fullArray = { "", "", "", "", "", "" };
		String[] auxToUse = this.auxPresent;
		if (this.perfectWithSein) { auxToUse = this.auxPresentSein; }
		for (int i = 0; i < auxPresent.length; i++) {
			fullArray[i] = auxToUse[i];
			if (this.isReflexive) {
				fullArray[i] = fullArray[i] + " " + this.reflexivePronouns[i];
			}
			if (this.preposition.length() > 0) {
				fullArray[i] = fullArray[i] + " " + this.preposition + " ... ";
			}
			fullArray[i] = fullArray[i] + " " + this.getPastParticiple();
		}
		return fullArray;
	}
	
	public String[] getPluperfectTense()
	{
		String[] fullArray = { "", "", "", "", "", "" };
		String[] auxToUse = this.auxPast;
		if (this.perfectWithSein) { auxToUse = this.auxPastSein; }
		for (int i = 0; i < auxPast.length; i++) {
			fullArray[i] = auxToUse[i];
			if (this.isReflexive) {
				fullArray[i] = fullArray[i] + " " + this.reflexivePronouns[i];
			}
			if (this.preposition.length() > 0) {
				fullArray[i] = fullArray[i] + " " + this.preposition + " ... ";
			}
			fullArray[i] = fullArray[i] + " " + this.getPastParticiple();
		}
		return fullArray;
	}
	
	/**
	 * Any exception while building yields a fixed error page instead of a partial table. Verb text
	 * is inserted without HTML escaping.
	 */
	public String getHTMLTable() {
		try {
			// Main
			String s = "<html><head><title>Verb Table for " + this.key + "</title>";
			s = s + "<style>";
			s = s + "body { color: #000000; text-align: center; padding-bottom: 100px; }";
			s = s + "table { width: 100%; margin: 10dp auto; }";
			s = s + "h2 { font-style: italic; }";
			s = s + "h3 { width: 100%; border-bottom: 1px solid black; margin-bottom: 5px; }";
			s = s + "h4 { font-style: italic; }";
			s = s + "h4.gloss { color: #BBBBBB; margin-top: 0; }";
			s = s + "td { width: 50%; }";
			s = s + "td.pronoun { width: 40%; text-align: right; color: #999999; }";
			s = s + "td.verb { width: 60%; font-weight: bold; }";
			s = s + "a { text-decoration: none; color: inherit; }";
			// Classes person1..person6 come from i+1. Singular and plural of the same person share
			// a colour (1/4, 2/5, 3/6).
			if (this.colourCodePersons) {
				s = s + "tr.person1, tr.person4 { color: #990000 }";
				s = s + "tr.person2, tr.person5 { color: #009900 }";
				s = s + "tr.person3, tr.person6 { color: #000099 }";
				s = s + "tr.person1 td.pronoun, tr.person4 td.pronoun { color: #990000 }";
				s = s + "tr.person2 td.pronoun, tr.person5 td.pronoun { color: #009900 }";
				s = s + "tr.person3 td.pronoun, tr.person6 td.pronoun { color: #000099 }";
			}
			s = s + "</style>";
			s = s + "</head>";
			s = s + "<body>";
			// Infinitive + English
			s = s + "<h1><a href=\"http://www.play.com/" + this.getInfinitive() + "\">" + this.getInfinitive() + "</a></h1>";
			s = s + "<h2>" + this.getEnglishInfinitive() + "</h2>";
			// Add notes if they exist
			if (this.notes != null) {
				if (this.notes.length() > 0) {
					s = s + "<h4>Notes</h4>";
					s = s + "<p>" + this.notes + "</p>";
				}
			}
			// Present Tense
			s = s + "<h3>Present Tense</h3>";
			s = s + "<h4 class=\"gloss\">" + this.getEnglishInfinitive() + "</h4>";
			String[] tense = this.getPresentTense();
			s = s + "<table>";
			for (int i = 0; i < tense.length; i++) {
				String link = "http://www.play.com/" + pronouns[i] + " " + tense[i];
				s = s + "<tr class=\"person" + (i+1) + "\"><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\"><a href=\"" + link + "\">" + tense[i] + "</a></td></tr>";
			}
			s = s + "</table>";
			// Past Tense
			s = s + "<h3>Past Tense</h3>";
			s = s + "<h4 class=\"gloss\">" + this.getEnglishSimplePast() + "</h4>";
			tense = this.getPastTense();
			s = s + "<table>";
			for (int i = 0; i < tense.length; i++) {
				String link = "http://www.play.com/" + pronouns[i] + " " + tense[i];
				s = s + "<tr class=\"person" + (i+1) + "\"><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\"><a href=\"" + link + "\">" + tense[i] + "</a></td></tr>";
			}
			s = s + "</table>";
			// Perfect Tense
			s = s + "<h3>Perfect Tense</h3>";
			s = s + "<h4 class=\"gloss\">have " + this.getEnglishPastParticiple() + "</h4>";
			tense = this.getPerfectTense();
			s = s + "<table>";
			for (int i = 0; i < tense.length; i++) {
				String link = "http://www.play.com/" + pronouns[i] + " " + tense[i];
				s = s + "<tr class=\"person" + (i+1) + "\"><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\"><a href=\"" + link + "\">" + tense[i] + "</a></td></tr>";
			}
			s = s + "</table>";
			// Pluperfect Tense
			s = s + "<h3>Pluperfect Tense</h3>";
			s = s + "<h4 class=\"gloss\">had " + this.getEnglishPastParticiple() + "</h4>";
			tense = this.getPluperfectTense();
			s = s + "<table>";
			for (int i = 0; i < tense.length; i++) {
				String link = "http://www.play.com/" + pronouns[i] + " " + tense[i];
				s = s + "<tr class=\"person" + (i+1) + "\"><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\"><a href=\"" + link + "\">" + tense[i] + "</a></td></tr>";
			}
			s = s + "</table>";
			// Future Tense
			s = s + "<h3>Future Tense</h3>";
			s = s + "<h4 class=\"gloss\">will " + this.getEnglishInfinitive() + "</h4>";
			tense = this.getFutureTense();
			s = s + "<table>";
			for (int i = 0; i < tense.length; i++) {
				String link = "http://www.play.com/" + pronouns[i] + " " + tense[i];
				s = s + "<tr class=\"person" + (i+1) + "\"><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\"><a href=\"" + link + "\">" + tense[i] + "</a></td></tr>";
			}
			s = s + "</table>";
			// Conditional Tense
			s = s + "<h3>Conditional Tense</h3>";
			s = s + "<h4 class=\"gloss\">would " + this.getEnglishInfinitive() + "</h4>";
			tense = this.getConditionalTense();
			s = s + "<table>";
			for (int i = 0; i < tense.length; i++) {
				String link = "http://www.play.com/" + pronouns[i] + " " + tense[i];
				s = s + "<tr class=\"person" + (i+1) + "\"><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\"><a href=\"" + link + "\">" + tense[i] + "</a></td></tr>";
			}
			s = s + "</table>";
			// Subjunctive Present
			s = s + "<h3>Konjunktiv I / Present subjunctive</h3>";
			s = s + "<h4 class=\"gloss\">may " + this.getEnglishInfinitive() + "</h4>";
			tense = this.getSubjPresTense();
			s = s + "<table>";
			for (int i = 0; i < tense.length; i++) {
				String link = "http://www.play.com/" + pronouns[i] + " " + tense[i];
				s = s + "<tr class=\"person" + (i+1) + "\"><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\"><a href=\"" + link + "\">" + tense[i] + "</a></td></tr>";
			}
			s = s + "</table>";
			// Subjunctive Past
			s = s + "<h3>Konjunktiv II / Past subjunctive</h3>";
			s = s + "<h4 class=\"gloss\">might " + this.getEnglishInfinitive() + "</h4>";
			tense = this.getSubjPastTense();
			s = s + "<table>";
			for (int i = 0; i < tense.length; i++) {
				String link = "http://www.play.com/" + pronouns[i] + " " + tense[i];
				s = s + "<tr class=\"person" + (i+1) + "\"><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\"><a href=\"" + link + "\">" + tense[i] + "</a></td></tr>";
			}
			s = s + "</table>";
			// Imperative mood
			s = s + "<h3>Imperative</h3>";
			s = s + "<h4 class=\"gloss\">" + this.getEnglishInfinitive() + "!</h4>";
			tense = this.getImperativeMood();
			s = s + "<table>";
			for (int i = 0; i < tense.length; i++) {
				if (!tense[i].equalsIgnoreCase("-")) { // skip persons without an imperative
					String pronoun = pronouns[i];
					// The imperative row for index 5 shows only the formal "Sie".
					if (i == 5) { pronoun = "Sie"; } // only the formal Sie in the imperative
					String link = "http://www.play.com/" + tense[i];
					s = s + "<tr class=\"person" + (i+1) + "\"><td class=\"pronoun\">(" + pronoun + ")</td><td class=\"verb\"><a href=\"" + link + "\">" + tense[i] + "</a></td></tr>";
				}
			}
			s = s + "</table>";
			// Finish
			s = s + "</body>";
			s = s + "</html>";
			return s;
		} catch (Exception e) {
			e.printStackTrace();
			return "<html><head></head><body><p>Error parsing verb table. Please go back and try again.</p></body></html>";
		}
	}
	
	/**
	 * Returns either the German or the English sentences, in the same tense order: present, past,
	 * future, perfect, pluperfect. The two lists are meant to line up by position.
	 */
	public ArrayList<String> createAllPossibleSentences(Boolean en) {
		ArrayList<String> p = new ArrayList<String>();
		ArrayList<String> e1 = new ArrayList<String>();
		ArrayList<String> p2 = new ArrayList<String>();
		ArrayList<String> e2 = new ArrayList<String>();
		ArrayList<String> p3 = new ArrayList<String>();
		ArrayList<String> e3 = new ArrayList<String>();
		ArrayList<String> p4 = new ArrayList<String>();
		ArrayList<String> e4 = new ArrayList<String>();
		ArrayList<String> p5 = new ArrayList<String>();
		ArrayList<String> e5 = new ArrayList<String>();
		
		// == CREATE ALL SENTENCES IN THE PRESENT TENSE == 
		String t[];
		t = this.getPresentTense();
		for (int i = 0; i < t.length; i++) {
			// Add only if it's a conjugation in the present tense:
			if (!t[i].equalsIgnoreCase("-")) {
				p.add(pronouns[i] + " " + t[i]);
			}
			// English sentences: create sentences:
			e1 = English.createEnglishPresentTense(this.englishInfinitive, this.pronounsEnglish);
		}
		// == == == == == == == == == == == == == == == == ==
		
		// == CREATE ALL SENTENCES IN THE PAST TENSE == 
		t = this.getPastTense();
		// Indexed by person below, so this list needs an entry for each of the six persons.
		ArrayList<String> pastArray = English.createEnglishPastTense(this.getEnglishSimplePast(), this.pronounsEnglish);
		for (int i = 0; i < t.length; i++) {
				// Add only if it's a conjugation in the past tense:
			if (!t[i].equalsIgnoreCase("-")) {
				p2.add(pronouns[i] + " " + t[i]);
					// English sentences: create sentences:
					e2.add(pastArray.get(i));
			}
		}
		// == == == == == == == == == == == == == == == == ==
		
		// == CREATE ALL SENTENCES IN THE FUTURE TENSE == 
		t = this.getFutureTense();
		for (int i = 0; i < t.length; i++) {
			p3.add(pronouns[i] + " " + t[i]);
			// English sentences: create sentences:
			e3.add(this.pronounsEnglish[i] + " will " + this.getEnglishInfinitive());
		}
		// == == == == == == == == == == == == == == == == ==
		
		// == CREATE ALL SENTENCES IN THE PERFECT TENSE == 
		String pp;
		// The English perfect falls back to the simple past when no participle field is set.
		if (this.englishPastParticiple == null) { pp = this.englishSimplePast; } // if empty, just use past tense
		else { pp = this.englishPastParticiple; } // otherwise use past particple
		String ha;
		t = this.getPerfectTense();
		for (int i = 0; i < t.length; i++) {
			p4.add(pronouns[i] + " " + t[i]);
			ha = "have";
			// Only he/she/it takes "has".
			if (i == 2) { ha = "has"; }
			e4.add(this.pronounsEnglish[i] + " " + ha + " " + pp);
		}
		// == == == == == == == == == == == == == == == == ==
		
		// == CREATE ALL SENTENCES IN THE PLUPERFECT TENSE == 
		t = this.getPluperfectTense();
		for (int i = 0; i < t.length; i++) {
			p5.add(pronouns[i] + " " + t[i]);
			e5.add(this.pronounsEnglish[i] + " had " + pp);
		}
		// == == == == == == == == == == == == == == == == ==
		
		// Put all the arrays together and return all sentences
		ArrayList<String> allStrings = new ArrayList<String>();
		ArrayList<String> allEnglish = new ArrayList<String>();
		allStrings.addAll(p);
		allEnglish.addAll(e1);
		allStrings.addAll(p2);
		allEnglish.addAll(e2);
		allStrings.addAll(p3);
		allEnglish.addAll(e3);
		allStrings.addAll(p4);
		allEnglish.addAll(e4);
		allStrings.addAll(p5);
		allEnglish.addAll(e5);
		if (en) { return allEnglish; }
		
		return allStrings;
	}
	
	// Getters and setters
	public String getKey() { return this.key; }
	public void setKey(String s) { this.key = s; }
	public String getEnglishInfinitive() {
		String s = this.englishInfinitive;
		// englishInfinitive must be set before this is called.
		if (s.indexOf("|") >= 0) { s = s.replace("|", ""); }
		return s;
	}
	public void setEnglishInfinitive(String in) { this.englishInfinitive = in; }
	public String getEnglishSimplePast() {
		// Caches the generated simple past in the field, so later direct reads of
		// englishSimplePast see it.
		if (this.englishSimplePast == null) {
			this.englishSimplePast = English.createRegularSimplePast(this.englishInfinitive);
		}
		return this.englishSimplePast;
	}
	public String getEnglishPastParticiple() {
		// Falls back to the stored simple past, or builds the regular form directly when none is
		// stored; either way the result is cached.
		if (this.englishPastParticiple == null) {
			if (this.englishSimplePast != null) {
				this.englishPastParticiple = this.englishSimplePast;
			} else {
				this.englishPastParticiple = English.createRegularSimplePast(this.englishInfinitive);
			}
		}
		return this.englishPastParticiple;
	}
	public void setEnglishSimplePast(String in) { this.englishSimplePast = in; }
	public String transliterate(String s) {
		return s;
	}
	public String getInfinitiveNoReflexivePronoun() { return this.infinitive.replace("|", ""); }
	public String getInfinitive() {
		String p = "";
		// Reflexive infinitives are shown with "sich" (person index 2): "sich auf ... freuen".
		if (this.isReflexive) { p = this.reflexivePronouns[2] + " "; }
		if (this.preposition.length() > 0) {
			p = p + preposition + " ... ";
		}
		return (p + this.infinitive).replace("|", "");
	}
	
	/**
	 * Text before the first '|' becomes separablePrefix: "an|fangen" -> "an". An infinitive
	 * without '|' leaves isSeparable and separablePrefix as they were. in must not be null.
	 */
	public void setInfinitive(String in) {
		this.infinitive = in;
		int pipeIndex = in.indexOf("|");
		if (pipeIndex >= 0) {
			this.isSeparable = true;
			this.separablePrefix = in.substring(0, pipeIndex);
		}
	}
	public String[] getPresent() { return this.present; }
	public void setPresent(String[] in) { this.present = in; }
	public String[] getPast() { return this.past; }
	public void setPast(String[] in) { this.past = in; }
	public String getPastRoot() { return this.pastRoot; }
	public void setPastRoot(String s) { this.pastRoot = s; }
	public void setPastParticiple(String in) { this.pastParticiple = in; }
	public String getPresentParticiple() { return this.presentParticiple; }
	public void setPresentParticiple(String in) { this.presentParticiple = in; }
	public String getNotes() { return this.notes; }
	public void setNotes(String in) { this.notes = in; }
	private String presentSingularStem;
	public String getPresentSingularStem() { return this.presentSingularStem; }
	public void setPresentSingularStem(String in) { this.presentSingularStem = in; }
	/**
	 * When set, switches the past and past subjunctive from weak to strong endings.
	 */
	private String pastStem;
	public String getPastStem() { return this.pastStem; }
	public void setPastStem(String in) { this.pastStem = in; }
	public int getConfidenceLevel() { return this.confidenceLevel; }
	public void setConfidenceLevel(int in) { this.confidenceLevel = in; }
	public int getFails() { return this.fails; }
	public void setFails(int in) { this.fails = in; }
	public Boolean getIsLearnt() { return this.isLearnt; }
	public void setIsLearnt(Boolean in) { this.isLearnt = in; }
	public void setEnglishPastParticiple(String in) { this.englishPastParticiple = in; }
	public Boolean getPerfectWithSein() { return this.perfectWithSein; }
	public void setPerfectWithSein(Boolean in) { this.perfectWithSein = in; }
	public String[] getSubjunctivePresent() { return this.subjunctivePresent; }
	public void setSubjunctivePresent(String[] in) { this.subjunctivePresent = in; }
	public String[] getSubjunctivePast() { return this.subjunctivePast; }
	public void setSubjunctivePast(String[] in) { this.subjunctivePast = in; }
	public String[] getImperative() { return this.imperative; }
	public void setImperative(String[] in) { this.imperative = in; }
	
	public String englishInfinitiveExtra = "";
	
}
