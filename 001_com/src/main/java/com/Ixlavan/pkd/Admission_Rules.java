/*
 * Shows the admission rules page. onCreate gets the address from page_url and starts a background
 * task, which fetches it with an HTTP GET while a progress dialog is shown. When the body arrives,
 * it is tidied, wrapped in a small HTML page with justified text and loaded into the WebView.
 */
package com.Ixlavan.pkd;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.DalteTec.Apis;
import com.dorlatra.srihemkuntinstitutes.R;

import java.io.IOException;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class Admission_Rules extends AppCompatActivity {
    WebView webs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission__rules);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        webs=findViewById(R.id.webView2);
        Apis api=new Apis();
        // page_url is protected, so a subclass can point this same screen at another address; the
        // fetch runs on a background thread.
        new AddmissionRules().execute(page_url(api));
    }
    /**
     * The page's address; each school page shown this way returns its own call.
     */
    protected String page_url(Apis api) {
        return api.Get_AdmissionRules();
    }

    private class AddmissionRules extends AsyncTask<String,String,String> {
        ProgressDialog dialog=new ProgressDialog(Admission_Rules.this);
        private final HttpClient Client = new DefaultHttpClient();
        private String Content=null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("Please wait...");
            dialog.setCancelable(true);
            // The back key can close the dialog but a touch outside cannot; closing it does not
            // stop the running task.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                HttpGet httpget=new HttpGet(params[0]);
                ResponseHandler<String> responseHandler=new BasicResponseHandler();
                // BasicResponseHandler returns the body text and throws for a status of 300 or
                // more; that exception is an IOException, so any failure leaves Content null.
                Content=Client.execute(httpget,responseHandler);

            } catch (IOException e) {
                e.printStackTrace();

            }
            return Content;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dialog.dismiss();
            // s is the same string as Content, so null means the fetch failed and the WebView is
            // left untouched; the dialog is already dismissed either way.
            if(s!=null)
            {
                Content=Content.trim();
                // Each "&nbsp;" becomes one space, e.g. "a&nbsp;&nbsp;b" becomes "a  b".
                Content=Content.replaceAll("&nbsp;+"," ");
                // A break follows each ":-", e.g. "Fees:-Paid" becomes "Fees:-<br> Paid".
                Content=Content.replace(":-", ":-<br> ");
                String yourData="<html><head><style type=\"text/css\">body{\ttext-align:justify;}}</style></head><body>"+Content+"<body></html>";
                webs.loadDataWithBaseURL(null, yourData, "text/html", "UTF-8", null);
            }
        }
    }
}
