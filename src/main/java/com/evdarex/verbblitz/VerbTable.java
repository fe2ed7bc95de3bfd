package com.evdarex.verbblitz;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows one verb's conjugation table. Its words are links to "http://www.play.com/<text>"; a tap
 * on one speaks the text in German instead of leaving the page.
 */
public class VerbTable extends Activity {

    WebView webView;
    TextToSpeech textToSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verb_table);

        // position is the verb's index in the application's list (see ParseVerbs)
        MyApplication app = (MyApplication) getApplication();
        Verb verb = app.getVerbs().get(getIntent().getIntExtra("position", 0));

        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(Verb.locale);
                }
            }
        });

        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String text = Uri.decode(url.replace("http://www.play.com/", ""));
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
                return true;
            }
        });
        webView.loadDataWithBaseURL(null, verb.getHTMLTable(), "text/html", "UTF-8", null);
    }

    @Override
    public void onDestroy() {
        textToSpeech.shutdown();
        super.onDestroy();
    }

}
