/*
 * Notice board screen. onCreate runs GetNewsData with the URL from Apis.get_news(). The task
 * clears the activity's two parallel lists, fetches the URL with an HTTP GET on a background
 * thread, and appends each object's Title and Description. When it finishes, it closes the
 * progress dialog and binds CustNewsView to the list view. Tapping a row or its button opens
 * DisplayNews with that row's title and message as extras.
 */
package com.dorlatra.srihemkuntinstitutes;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.DalteTec.Apis;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class News extends AppCompatActivity {
    ListView lv;
    /**
     * Parallel lists, where index i holds the i-th notice. They are filled in doInBackground and
     * read by the adapter only after onPostExecute binds it.
     */
    ArrayList<String> title_list = new ArrayList<String>();
    ArrayList<String> message_list = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        lv = findViewById(R.id.listView3);
        Apis apis_obj = new Apis();
        // The URL becomes params[0] in doInBackground.
        new GetNewsData().execute(apis_obj.get_news());
    }

    private class CustNewsView extends BaseAdapter {
        ArrayList<String> get_title_list = new ArrayList<String>();
        ArrayList<String> get_message_list = new ArrayList<String>();
        Context ctx;
        LayoutInflater inflater;

        public CustNewsView(News news, ArrayList<String> title_list, ArrayList<String> message_list) {
            this.get_title_list = title_list;
            this.get_message_list = message_list;
            ctx = news;
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            // The count comes from the message list; it matches the title list because both get
            // one entry per parsed notice.
            return get_message_list.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = inflater.inflate(R.layout.news_cust_list, parent, false);
            TextView title_txt = view.findViewById(R.id.textView4);
            TextView description_txt = view.findViewById(R.id.textView8);
            Button view_btn = view.findViewById(R.id.button3);
            // The font is loaded from assets again for every row that is built.
            Typeface font_style = Typeface.createFromAsset(ctx.getAssets(), "fonts/Luna-Bold.otf");
            title_txt.setTypeface(font_style);
            title_txt.setText(get_title_list.get(position));
            description_txt.setText(get_message_list.get(position));
            // The button and the whole row both open the same detail screen with the same two
            // extras.
            view_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent appints = new Intent(ctx, DisplayNews.class);
                    appints.putExtra("title", get_title_list.get(position));
                    appints.putExtra("message", get_message_list.get(position));
                    startActivity(appints);

                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent appints = new Intent(ctx, DisplayNews.class);
                    appints.putExtra("title", get_title_list.get(position));
                    appints.putExtra("message", get_message_list.get(position));
                    startActivity(appints);
                }
            });

            return view;
        }
    }

    private class GetNewsData extends AsyncTask<String, String, String> {
        /**
         * The dialog is created when the task object is constructed, with News as its context.
         */
        ProgressDialog dialog = new ProgressDialog(News.this);
        private final HttpClient Client = new DefaultHttpClient();
        private String Content = null;
        int get_sts = 0;
        JSONArray jArray;
        String title;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog.setMessage("Please wait..");
            // Cancelling the dialog only hides it; the request keeps running, and the list still
            // fills when it ends.
            dialog.setCancelable(true);
            dialog.show();
            // Clearing first makes the lists hold only this fetch's notices.
            message_list.clear();
            title_list.clear();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                HttpGet httpget = new HttpGet(params[0]);
                ResponseHandler<String> resHandler = new BasicResponseHandler();
                // BasicResponseHandler returns the body as a string and throws an IOException
                // subclass for statuses of 300 and above, which the catch below handles.
                Content = Client.execute(httpget, resHandler);
                jArray = new JSONArray(Content);
                // A notice missing either key throws JSONException and ends the loop; notices
                // parsed before it are kept.
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObjects = jArray.getJSONObject(i);
                    title = jObjects.getString("Title");
                    String message = jObjects.getString("Description");
                    title_list.add(title);
                    message_list.add(message);

                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // The client's connections are shut down whether the request succeeded or failed.
                Client.getConnectionManager().shutdown();
            }
            // Returns the last parsed title. It is null when the request or parse fails before any
            // notice, or when the array is empty ("[]"). If only the second object is bad, the
            // first title is returned and that one notice is shown.
            return title;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dialog.dismiss();
            // A null title means nothing was loaded
            if (s != null) {
                // The adapter wraps the activity's lists directly, so it shows exactly what
                // doInBackground appended.
                CustNewsView news_view = new CustNewsView(News.this, title_list, message_list);
                lv.setAdapter(news_view);
            }
        }
    }
}
