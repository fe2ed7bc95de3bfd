/*
 * Builds a list of Verb objects by walking an XML pull parser once to the end of the document.
 * Start tags open a new Verb or pick the tense whose person forms follow. Text events keep the
 * latest element text, and end tags copy that text into the current Verb. Each Verb is appended
 * when its verb element closes, so the list keeps document order. Callers construct with a parser,
 * call parse() once, then read verbs.
 */
package com.evdarex.verbblitz;

import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class ParseVerbs {

	// attributes
	private XmlResourceParser xrp;
	/**
	 * Filled only by parse(); it stays empty for a null parser, and on a parse error it keeps the
	 * verbs whose verb element had already closed.
	 */
	public ArrayList<Verb> verbs;

	// constructor
	public ParseVerbs(XmlResourceParser xrp) {
		this.xrp = xrp;
		this.verbs = new ArrayList<Verb>();
	}

	public void parse() {
		if (xrp != null) {
			// Tense is not reset for each verb, but a fresh six-slot array is made at every tense
			// start tag, so forms from one tense never land in another tense's array.
			Tense tense = Tense.NONE;
			String[] array = new String[6];
			try {
				Log.d("ParseVerbs", "trying to parse from xrp");
				int eventType = xrp.getEventType();
				String text = "";
				Verb v = null;
				boolean verb_yes = false;
				// Counts verb start tags, so the first verb gets position 0, the second 1, and so
				// on.
				int position = 0;
				while (eventType != XmlPullParser.END_DOCUMENT) {
					String name = xrp.getName();
					if (eventType == XmlPullParser.START_TAG) {
						if (name.equalsIgnoreCase("verb")) {
							v = new Verb();
							v.position = position;
							position++;
							verb_yes = true;
						}
						if (name.equalsIgnoreCase("present")) {
							tense = Tense.PRESENT;
							array = new String[6];
						}
						if (name.equalsIgnoreCase("past")) {
							tense = Tense.PAST;
							array = new String[6];
						}
						if (name.equalsIgnoreCase("sub_pres")) {
							tense = Tense.SUBJ_PRESENT;
							array = new String[6];
						}
						if (name.equalsIgnoreCase("sub_past")) {
							tense = Tense.SUBJ_PAST;
							array = new String[6];
						}
						if (name.equalsIgnoreCase("imperative")) {
							tense = Tense.IMPERATIVE;
							array = new String[6];
						}
						// Clearing here makes an element with no text, such as an empty
						// preposition, yield an empty string instead of the previous element's
						// text.
						text = "";
					} else if (eventType == XmlPullParser.TEXT) {
						text = xrp.getText();
					} else if (eventType == XmlPullParser.END_TAG) {
						// End tags outside a verb element are ignored, so wrapper elements around
						// the verbs have no effect.
						if (!verb_yes) {
							// don't do anything
						} else {
							String tag_name = name.toLowerCase();
							if (tag_name.equalsIgnoreCase("verb")) {
								verbs.add(v);
								verb_yes = false;
							}
							if (tag_name.equalsIgnoreCase("is_reflexive")) {
								if (text.equalsIgnoreCase("true")) {
									v.isReflexive = true;
								}
							}
							if (tag_name.equalsIgnoreCase("preposition")) {
								v.preposition = text;
							}
							if (tag_name.equalsIgnoreCase("noun_case")) {
								// Matched case-sensitively, unlike the tag names; any other value,
								// including an empty element, falls back to accusative.
								switch (text) {
									case "nominative":
										v.nounCase = Verb.NounCase.NOMINATIVE;
										break;
									case "accusative":
										v.nounCase = Verb.NounCase.ACCUSATIVE;
										break;
									case "dative":
										v.nounCase = Verb.NounCase.DATIVE;
										break;
									case "genitive":
										v.nounCase = Verb.NounCase.GENITIVE;
										break;
									default:
										v.nounCase = Verb.NounCase.ACCUSATIVE;
								}
							}
							if (tag_name.equalsIgnoreCase("notes")) {
								v.setNotes(text);
							}
							if (tag_name.equalsIgnoreCase("eng_present")) {
								v.setEnglishInfinitive(text);
							}
							if (tag_name.equalsIgnoreCase("eng_past")) {
								v.setEnglishSimplePast(text);
							}
							if (tag_name.equalsIgnoreCase("past_stem")) {
								v.setPastStem(text);
							}
							if (tag_name.equalsIgnoreCase("infinitive")) {
								v.setInfinitive(text);
								// The infinitive text is also passed as the key, which VerbList
								// searches alongside the infinitive.
								v.setKey(text);
							}
							if (tag_name.equalsIgnoreCase("past_participle")) {
								v.setPastParticiple(text);
							}
							if (tag_name.equalsIgnoreCase("eng_past_participle")) {
								v.setEnglishPastParticiple(text);
							}
							if (tag_name.equalsIgnoreCase("perfect_with_sein")) {
								// These flags are only ever set to true; any text other than true,
								// in any letter case, leaves the default.
								if (text.equalsIgnoreCase("true")) {
									v.setPerfectWithSein(true);
								}
							}
							if (tag_name.equalsIgnoreCase("stem_change")) {
								if (text.equalsIgnoreCase("true")) {
									v.hasStemChangeInPresentTense = true;
								}
							}
							// Each person tag fills a fixed slot, from fps at 0 through tpp at 5,
							// in the current tense's array.
							if (tag_name.equalsIgnoreCase("fps")) {
								array[0] = text;
							}
							if (tag_name.equalsIgnoreCase("sps")) {
								array[1] = text;
							}
							if (tag_name.equalsIgnoreCase("tps")) {
								array[2] = text;
							}
							if (tag_name.equalsIgnoreCase("fpp")) {
								array[3] = text;
							}
							if (tag_name.equalsIgnoreCase("spp")) {
								array[4] = text;
							}
							if (tag_name.equalsIgnoreCase("tpp")) {
								array[5] = text;
							}
							// The imperative is stored when its spp form closes, while other
							// tenses wait for tpp; a tpp under IMPERATIVE or NONE reaches the
							// default branch and stores nothing.
							if (tag_name.equalsIgnoreCase("spp")) {
								if (tense == Tense.IMPERATIVE) {
									v.setImperative(array);
								}
							}
							if (tag_name.equalsIgnoreCase("tpp")) {
								switch (tense) {
									case PRESENT:
										v.setPresent(array);
										break;
									case PAST:
										v.setPast(array);
										break;
									case SUBJ_PRESENT:
										v.setSubjunctivePresent(array);
										break;
									case SUBJ_PAST:
										v.setSubjunctivePast(array);
										break;
									default:
										break;
								}
							}
						}
					}
					eventType = xrp.next();
				}
				Log.d("ParseVerbs", "parser finished with " + verbs.size() + " verbs");
			} catch (Exception e) {
				Log.e("ParseVerbs", "Error parsing verbs.");
				e.printStackTrace();
			}
		}

	}

	private enum Tense {
		PRESENT, PAST, SUBJ_PRESENT, SUBJ_PAST, IMPERATIVE, NONE
	}

}
