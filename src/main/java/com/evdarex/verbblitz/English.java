package com.evdarex.verbblitz;

import java.util.ArrayList;

/**
 * Builds English verb forms and sentences. An English infinitive may hold '|' right after the word
 * that inflects: "get| up" -> "he/she/it gets up". No result holds a '|'.
 */
public class English {

	// The simple past of a regular verb: "like" -> "liked", "study" -> "studied", "play" -> "played"
	public static String createRegularSimplePast(String englishInfinitive) {
		String[] parts = splitAtPipe(englishInfinitive);
		String word = parts[0];
		if (word.endsWith("e")) {
			word = word + "d";
		} else if (endsWithConsonantAndY(word)) {
			word = word.substring(0, (word.length() - 1)) + "ied";
		} else {
			word = word + "ed";
		}
		return word + parts[1];
	}

	// Six present tense sentences in pronoun order; only the third person singular inflects
	public static ArrayList<String> createEnglishPresentTense(String englishInfinitive, String[] pronounsEnglish) {
		String[] parts = splitAtPipe(englishInfinitive);
		String word = parts[0];
		String third;
		if (word.equalsIgnoreCase("have")) {
			third = "has";
		} else if (word.matches(".*(s|x|z|ch|sh|o)")) {
			third = word + "es";
		} else if (endsWithConsonantAndY(word)) {
			third = word.substring(0, (word.length() - 1)) + "ies";
		} else {
			third = word + "s";
		}
		ArrayList<String> sentences = new ArrayList<String>();
		for (int i = 0; i < pronounsEnglish.length; i++) {
			String verb = word;
			if (i == 2) { verb = third; }
			sentences.add(pronounsEnglish[i] + " " + verb + parts[1]);
		}
		return sentences;
	}

	// Six past tense sentences in pronoun order, all with the same simple past
	public static ArrayList<String> createEnglishPastTense(String simplePast, String[] pronounsEnglish) {
		ArrayList<String> sentences = new ArrayList<String>();
		for (int i = 0; i < pronounsEnglish.length; i++) {
			sentences.add(pronounsEnglish[i] + " " + simplePast.replace("|", ""));
		}
		return sentences;
	}

	// "get| up" -> { "get", " up" }; without '|' the rest is ""
	private static String[] splitAtPipe(String s) {
		int pipeIndex = s.indexOf("|");
		if (pipeIndex < 0) {
			return new String[] { s, "" };
		}
		return new String[] { s.substring(0, pipeIndex), s.substring(pipeIndex + 1) };
	}

	private static boolean endsWithConsonantAndY(String word) {
		return word.length() > 1 && word.endsWith("y") && "aeiou".indexOf(word.charAt(word.length() - 2)) < 0;
	}

}
