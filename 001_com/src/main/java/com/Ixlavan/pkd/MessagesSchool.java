/*
 * Loads school messages from a JSON endpoint in the background and lists them. Tapping a row or
 * its button opens a detail screen. onCreate passes the endpoint string to Messageapiexecute. That
 * task shows a progress dialog, clears the three activity-level lists and fills them from each
 * entry's Title, Description and Message_From. If at least one Title was read, it builds a
 * Custlistview over those same lists. The dialog is dismissed in every case.
 */
package com.Ixlavan.pkd;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.dorlatra.srihemkuntinstitutes.R;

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

public class MessagesSchool extends AppCompatActivity {
    /**
     * These lists are index-aligned: element i of each list belongs to the same message, and the
     * adapter reads all three lists at the same index.
     */
    ArrayList<String>  title_list=new ArrayList<>();
    ArrayList<String> message_list=new ArrayList<>();
    ArrayList<String> message_from=new ArrayList<>();
    ListView lv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages_school);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        lv=findViewById(R.id.listView5);
        Apis api=new Apis();
        String end=api.Get_message();
        new Messageapiexecute().execute(end);
    }

    private class Messageapiexecute extends AsyncTask<String, String, String> {
        /**
         * The dialog is built with the activity as its context when the task object is created. It
         * is cancelable, and no cancel listener is set, so dismissing it with back leaves the
         * background work running.
         */
        ProgressDialog dialog = new ProgressDialog(MessagesSchool.this);
        private final HttpClient Client = new DefaultHttpClient();
        private String Content = null;
        int get_sts = 0;
        JSONArray jArray;
        String title;
        @Override
        protected void  onPreExecute() {
            super.onPreExecute();

            dialog.setMessage("Please wait..");
            dialog.setCancelable(true);
            dialog.show();

            message_list.clear();
            title_list.clear();
            message_from.clear();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                HttpGet httpget = new HttpGet(params[0]);
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                try {
                    // For status 300 or above, BasicResponseHandler throws an IOException, so
                    // nothing is parsed and title stays null.
                    Content = Client.execute(httpget, responseHandler);
                    jArray = new JSONArray(Content);
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObjects = jArray.getJSONObject(i);
                        // title is assigned before the other two fields. If an entry has a Title
                        // but lacks "Description", title becomes non-null but that entry adds no
                        // row. Rows from earlier entries are still shown.
                        title = jObjects.getString("Title");
                        String message = jObjects.getString("Description");
                        String Message_From = jObjects.getString("Message_From");

                        title_list.add(title);
                        message_list.add(message);
                        message_from.add(Message_From);
                    }
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            catch (JSONException e1) {
                e1.printStackTrace();
            }

            // null when nothing was loaded
            return title;
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // A null result means no Title was read, so the list keeps no adapter and shows
            // nothing.
            if (result != null) {
                Custlistview adpts=new Custlistview(MessagesSchool.this, title_list, message_list,message_from);
                lv.setAdapter(adpts);
            }
        }
    }
    private class Custlistview extends BaseAdapter
    {
        Context ctx;
        LayoutInflater inflater;
        ArrayList<String> get_title_list = new ArrayList<>();
        ArrayList<String> get_message_list = new ArrayList<>();
        ArrayList<String> get_message_from_list = new ArrayList<>();

        public Custlistview(MessagesSchool context, ArrayList<String> title_list, ArrayList<String>  message_list, ArrayList<String>  message_from) {
            // The adapter keeps references to the activity's lists rather than copies, so its row
            // count follows title_list.
            get_title_list=title_list;
            get_message_list=message_list;
            get_message_from_list=message_from;
            ctx=context;
            inflater=(LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {

            return get_title_list.size();
        }

        @Override
        public Object getItem(int postion) {
            return postion;
        }

        @Override
        public long getItemId(int postion) {
            return postion;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            view=inflater.inflate(R.layout.message_cust_list,null);
            TextView title_txt=view.findViewById(R.id.textView4);
            Button view_btn=view.findViewById(R.id.button3);
            // The row's text view shows the message body from get_message_list, not the title.
            title_txt.setText(get_message_list.get(i));
            // The button and the whole row build the same Intent, so tapping either opens
            // Display_message with the title, sender and message of row i.
            view_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent appints=new Intent(ctx,Display_message.class);
                    appints.putExtra("title_name",get_title_list.get(i));
                    appints.putExtra("from",get_message_from_list.get(i));
                    appints.putExtra("message",get_message_list.get(i));
                    ctx.startActivity(appints);
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent appints=new Intent(ctx,Display_message.class);
                    appints.putExtra("title_name",get_title_list.get(i));
                    appints.putExtra("from",get_message_from_list.get(i));
                    appints.putExtra("message",get_message_list.get(i));
                    ctx.startActivity(appints);
                }
            });
            return view;
        }
    }
}
