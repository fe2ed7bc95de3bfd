package com.evdarex.verbblitz;

import org.robolectric.RuntimeEnvironment;

/**
 * Finds a verb of the shipped verbs.xml in the application's list.
 */
class Verbs {

    static Verb byKey(String key) {
        return byKey((MyApplication) RuntimeEnvironment.getApplication(), key);
    }

    static Verb byKey(MyApplication app, String key) {
        for (Verb v : app.getVerbs()) {
            if (v.key.equals(key)) {
                return v;
            }
        }
        throw new AssertionError("no verb " + key);
    }

}
