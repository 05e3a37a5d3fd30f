/*
 * Shows one message in a WebView. The sender name, the "from" line and the message body come from
 * intent extras and are placed into a fixed HTML layout: the body is shown justified, followed by
 * a "With Best Wishes" signature block.
 */
package com.Ixlavan.pkd;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.dorlatra.srihemkuntinstitutes.R;

public class Display_message extends AppCompatActivity {
    WebView webs;
    String get_title_name, get_message_post, get_message;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_message);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        webs=findViewById(R.id.webView5);
        // getExtras() is read directly, so the intent must carry extras; a missing key gives null,
        // which the string concatenation below writes as the text "null".
        get_title_name=getIntent().getExtras().getString("title_name");
        get_message_post=getIntent().getExtras().getString("from");
        get_message=getIntent().getExtras().getString("message");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Message By"+get_title_name);
        // The message is inserted as raw HTML, so any tags in it are rendered. Below it, the
        // signature block holds the fixed greeting, the sender name and the "from" line, each
        // ended by <br>.
        String yourData="<html>"
                +
                "<head></head>"
                +
                "<body>"
                +
                "<div style=\"width:100%\">"
                +
                "\t<div style=\"100%; margin:auto;\">\n"
                +
                "    \t<div style=\"width:90%;float:left;\">\n"
                +
                "        \t<div style=\"width:100%;float:left;margin-left:5%;text-align:justify;margin-top:10px\">\n"
                +get_message
                +
                "            </div>\n"
                +
                "            <div style=\"width:100%; float:left;\">\n"
                +
                "            \t<div style=\"width:50%;float:left;margin-top:30px;margin-left:10px;margin-bottom:30px\">\n"
                +
                "                With Best Wishes <br>\n"
                +
                get_title_name
                + "<br>\n"
                +
                get_message_post+"<br>\n"
                +
                "                </div>\n"
                +
                "             </div>\n"
                +
                "        </div>\n"
                +
                "    </div>\n"
                +
                "</div>\n"
                +
                "</body>\n"
                +
                "</html>\n";
        // Renders the built string as it is, with no base URL; "#" and "%" in it are plain text.
        webs.loadDataWithBaseURL(null, yourData, "text/html", "UTF-8", null);
    }
}
