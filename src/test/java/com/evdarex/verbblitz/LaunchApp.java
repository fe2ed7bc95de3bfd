package com.evdarex.verbblitz;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as a phone would (MyApplication from the manifest, then the
 * launcher activity VerbList) and prints each row of its list. Not part of the test run; start it
 * with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        VerbList verbList = Robolectric.buildActivity(VerbList.class).setup().get();
        ListView listView = (ListView) verbList.findViewById(R.id.listView);
        ListAdapter adapter = listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            String header = ((TextView) row.findViewById(R.id.header)).getText().toString();
            String subheader = ((TextView) row.findViewById(R.id.subheader)).getText().toString();
            boolean marked = row.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) row.getBackground()).getColor() != 0;
            System.out.println(header + " - " + subheader + (marked ? "  [learnt]" : ""));
        }
    }

}
