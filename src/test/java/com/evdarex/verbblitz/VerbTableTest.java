/*
 * Opens VerbTable the way a user would: it searches the list, taps the first row, and starts the
 * activity from the intent that the tap recorded. It then checks the HTML given to the WebView. It
 * checks that a tapped link is spoken in German instead of loaded. It checks that destroying the
 * activity shuts down the speech engine.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class VerbTableTest {

    // searches the list for a verb and taps its row, then starts the activity that the tap asked for
    private ActivityController<VerbTable> open(String search) {
        VerbList verbList = Robolectric.buildActivity(VerbList.class).setup().get();
        ((EditText) verbList.findViewById(R.id.searchTerms)).setText(search);
        ListView listView = (ListView) verbList.findViewById(R.id.listView);
        // Row 0 is the only match left after the search.
        listView.performItemClick(listView, 0, 0);
        // The recorded intent carries the "position" extra, and setup() runs onCreate, which loads
        // the table.
        return Robolectric.buildActivity(VerbTable.class, shadowOf(verbList).getNextStartedActivity()).setup();
    }

    @Test
    public void tapInTheListOpensTheVerbsTable() {
        VerbTable verbTable = open("helf").get();
        // The last loadDataWithBaseURL call holds the HTML and the encoding passed to it.
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(verbTable.webView).getLastLoadDataWithBaseURL();
        assertEquals("UTF-8", loaded.encoding);
        // The hrefs keep a raw space ("du hilfst"); the spoken text is taken from the URL after
        // the prefix is removed.
        String[] shown = { "<h1><a href=\"http://www.play.com/helfen\">helfen</a></h1>", "<h2>help</h2>",
                "Takes the dative", "<a href=\"http://www.play.com/du hilfst\">hilfst</a>", "half",
                "habe geholfen", "hatte geholfen", "werde helfen", "würde helfen", "helfest", "hälfe", "hilf!" };
        for (String s : shown) {
            assertTrue(s, loaded.data.contains(s));
        }
    }

    @Test
    public void tappingAFormSpeaksIt() {
        ActivityController<VerbTable> controller = open("fahr");
        VerbTable verbTable = controller.get();
        boolean handled = shadowOf(verbTable.webView).getWebViewClient()
                .shouldOverrideUrlLoading(verbTable.webView, "http://www.play.com/du%20f%C3%A4hrst");
        // Returning true keeps the WebView from navigating.
        assertTrue(handled);
        TextToSpeech textToSpeech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // the speech engine reports that it is ready
        shadowOf(textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("du fährst", shadowOf(textToSpeech).getLastSpokenText());
        assertEquals(Verb.locale, shadowOf(textToSpeech).getCurrentLanguage());
        // destroy() runs onDestroy, which calls shutdown before the superclass.
        controller.destroy();
        assertTrue(shadowOf(textToSpeech).isShutdown());
    }

}
