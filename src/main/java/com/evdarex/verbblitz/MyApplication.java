package com.evdarex.verbblitz;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * Holds the one verb list that every screen reads, and keeps the learnt marks between starts.
 */
public class MyApplication extends Application {

    private ArrayList<Verb> verbs;

    // Parses res/xml/verbs.xml once and puts the saved learnt marks back on the verbs
    public ArrayList<Verb> getVerbs() {
        if (verbs == null) {
            ParseVerbs parseVerbs = new ParseVerbs(getResources().getXml(R.xml.verbs));
            parseVerbs.parse();
            verbs = parseVerbs.verbs;
            SharedPreferences learnt = getLearnt();
            for (Verb v : verbs) {
                v.isLearnt = learnt.getBoolean(v.key, false);
            }
        }
        return verbs;
    }

    public void verbIsLearnt(Verb v, Boolean isLearnt) {
        getLearnt().edit().putBoolean(v.key, isLearnt).apply();
    }

    private SharedPreferences getLearnt() {
        return getSharedPreferences("learnt", MODE_PRIVATE);
    }

}
