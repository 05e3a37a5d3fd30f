/*
 * Shows one notice: the "title" extra becomes the screen title and the "message" extra is rendered
 * as HTML in a WebView, inside a body with justified text. The message is inserted as is, so any
 * markup it contains is rendered.
 */
package com.dorlatra.srihemkuntinstitutes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

/**
 * Shows one notice from the "title" and "message" extras that News puts.
 */
public class DisplayNews extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_message);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getExtras().getString("title"));
        WebView webs = findViewById(R.id.webView5);
        String yourData = "<html><body style=\"text-align:justify;\">"
                + getIntent().getExtras().getString("message") + "</body></html>";
        // With a null base URL the page loads as about:blank. The content is declared as UTF-8
        // HTML.
        webs.loadDataWithBaseURL(null, yourData, "text/html", "UTF-8", null);
    }
}
