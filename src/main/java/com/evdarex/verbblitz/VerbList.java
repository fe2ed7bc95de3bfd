/*
 * Shows the application's verbs in a list that the user filters with a regular-expression search
 * box and sorts by English or German infinitive. Each search rebuilds displayVerbs from the
 * application's verbs, sorts it with VerbComparator and installs a new VerbAdapter over it.
 * Because of this, the row index the click listeners receive indexes the same list the adapter
 * shows. A tap opens VerbTable for that verb, and a long press toggles its learnt flag and reports
 * it to the application.
 */
package com.evdarex.verbblitz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class VerbList extends Activity {

    // attributes
    ListView listView;
    EditText searchTerms;
    Button buttonSortEnglish;
    Button buttonSortGerman;
    Button buttonSortGroup1;
    Button buttonSortGroup2;
    Button buttonSortGroup3;
    Button buttonSortGroup4;
    Button buttonSortGroup5;

    ArrayList<Verb> displayVerbs;

    /**
     * Read by VerbComparator while sorting and copied into each new adapter's header flag; false
     * means sorting by German infinitive.
     */
    Boolean sortEnglish = false;

    VerbAdapter verbAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verb_list);

        Toast.makeText(getApplicationContext(), "Long press an item to mark it as learnt.", Toast.LENGTH_SHORT).show();

        // assign listView to map listView xml reference
        listView = findViewById(R.id.listView);

        // add listener to listView for click events
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parentAdapter, View view, int position, long id) {
                Verb v = displayVerbs.get(position);
                Log.d("MainActivity", "key: " + v.key);
                Intent myIntent = new Intent(getApplicationContext(), VerbTable.class);
                // Sends the verb's parse-order position rather than the row index, which differs
                // once the list is sorted or filtered.
                myIntent.putExtra("position", v.position);
                startActivity(myIntent);
            }
        });

        // add listener to listView for long click events
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parentAdapter, View view, int position, long id) {
                Verb v = displayVerbs.get(position);
                // The flag is flipped on the Verb object that the application's list also
                // references, so notifyDataSetChanged redraws the row without rebuilding the list.
                v.isLearnt = !v.isLearnt;
                setVerbIsLearnt(v, v.isLearnt);
                verbAdapter.notifyDataSetChanged();
                return true;
            }
        });

        // add button listeners
        buttonSortEnglish = findViewById(R.id.buttonSortEnglish);
        buttonSortEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before searching because the comparator reads this field during the sort;
                // the empty search lists every verb whatever the box still contains.
                sortEnglish = true;
                search("");
            }
        });

        buttonSortGerman = findViewById(R.id.buttonSortGerman);
        buttonSortGerman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortEnglish = false;
                search("");
            }
        });

        // listener for search box
        searchTerms = findViewById(R.id.searchTerms);
        // Cleared before the watcher is attached, so this does not trigger a search.
        searchTerms.setText("");
        searchTerms.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("MainActivity", "Editable s is " + s);
                // Empty text matches every verb, so clearing the box lists them all again.
                search(s.toString());
            }
        });

        // The first list is a full copy sorted by German infinitive, since sortEnglish starts
        // false.
        resetVerbList();
        // sort the verbs
        Collections.sort(displayVerbs, new VerbComparator());
        verbAdapter = new VerbAdapter(this, displayVerbs);
        verbAdapter.headerIsEnglish = sortEnglish; // make sure header displays correctly
        listView.setAdapter(verbAdapter);
    }

    private void setVerbIsLearnt(Verb v, Boolean isLearnt) {
        MyApplication app = (MyApplication) getApplication();
        app.verbIsLearnt(v, v.isLearnt);
    }

    private void resetVerbList() {
        MyApplication app = (MyApplication) getApplication();
        // A new list holds the same Verb references, so the sort in onCreate reorders only this
        // copy.
        displayVerbs = new ArrayList<Verb>();
        for (Verb v : app.getVerbs()) {
            displayVerbs.add(v);
        }
        Log.d("VerbList", "displayVerbs is " + displayVerbs.size() + " long");
    }

    private void searchGroup(int groupNum, Boolean sortEnglish) {
        MyApplication app = (MyApplication) getApplication();
        displayVerbs = new ArrayList<Verb>();
        for (Verb v : app.getVerbs()) {

        }
        verbAdapter = new VerbAdapter(this, displayVerbs);
        this.sortEnglish = sortEnglish;
        verbAdapter.headerIsEnglish = sortEnglish; // make sure header displays correctly
        Collections.sort(displayVerbs, new VerbComparator());
        listView.setAdapter(verbAdapter);
    }

    private void search(String searchFor) {
        Log.d("MainActivity", "Searching for " + searchFor);
        Pattern pattern;
        try {
            // The text is a regular expression matched case-sensitively with find(), so geh
            // matches anywhere in a field and ^ab only at its start; a lone [ does not compile.
            pattern = Pattern.compile(searchFor);
        } catch (PatternSyntaxException e) {
            // incomplete search text; keep the current list
            return;
        }
        Matcher matcherEng;
        Matcher matcherInf;
        Matcher matcherKey;
        ArrayList<Verb> newDisplayVerbs = new ArrayList<Verb>();
        MyApplication app = (MyApplication) getApplication();
        for (Verb v : app.getVerbs()) {
            matcherEng = pattern.matcher(v.getEnglishInfinitive());
            matcherInf = pattern.matcher(v.getInfinitive());
            matcherKey = pattern.matcher(v.key);
            // A verb is kept if the pattern occurs in any of its English infinitive, infinitive or
            // key.
            if (matcherEng.find() || matcherInf.find() || matcherKey.find()) {
                newDisplayVerbs.add(v);
            }
        }
        displayVerbs = newDisplayVerbs;
        Collections.sort(displayVerbs, new VerbComparator());
        // A new adapter is needed because displayVerbs now refers to a different list from the one
        // the old adapter was built over.
        verbAdapter = new VerbAdapter(this, displayVerbs);
        verbAdapter.headerIsEnglish = sortEnglish; // make sure header displays correctly
        listView.setAdapter(verbAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Uses String.compareTo, which orders by character code: capitals sort before lower case, so
     * Zug precedes ab, and ä (228) follows z (122).
     */
    public class VerbComparator implements Comparator<Verb> {
        @Override
        public int compare(Verb v1, Verb v2) {
            if (sortEnglish) {
                return v1.englishInfinitive.compareTo(v2.englishInfinitive);
            } else {
                return v1.infinitive.compareTo(v2.infinitive);
            }
        }
    }

}
