/*
 * Reads class and section names, their ids and a date from the starting intent's extras, and
 * titles the screen with the two names. It fetches that date's homework through Apis using only
 * the ids and the date. GetHomeWorkData reads the reply in the background into parallel subject
 * and task lists. On the UI thread it then either binds those lists to the list view through
 * Custlistview or replaces its wait snackbar with a no-result or error message. The status and
 * result fields, carried from doInBackground to onPostExecute, choose among these outcomes.
 */
package com.dorlatra.srihemkuntinstitutes;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ListViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.DalteTec.Apis;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Homework_detail extends AppCompatActivity {

    CoordinatorLayout cords;
    ListViewCompat lv;
    /**
     * Filled from intent extras in onCreate; the keys read there must match the ones
     * HomeworkDisplayer's button writes.
     */
    String get_class_name,get_class_section_name,get_date,get_class_id,get_section_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        cords=findViewById(R.id.cods);
        lv=findViewById(R.id.list);
        // getExtras() returns null for an intent without extras, so this screen must be started
        // with them. A missing key gives null, and a null name appears as "null" in the title.
        get_class_name=getIntent().getExtras().getString("get_class_name");
        get_class_section_name=getIntent().getExtras().getString("get_class_section_name");
        get_date=getIntent().getExtras().getString("get_date");
        get_class_id=getIntent().getExtras().getString("get_class_id");
        get_section_id=getIntent().getExtras().getString("get_section_id");
        setTitle(get_class_name+" "+get_class_section_name);
        Apis api=new Apis();
        // Ids and date shape the request; the names serve only the title.
        String get_homework_data=api.Get_home_work_result(get_class_id,get_section_id,get_date);
        new GetHomeWorkData().execute(get_homework_data);

    }

    /**
     * Runs once per creation of the screen. status and result are the only state handed from the
     * background step to onPostExecute.
     */
    private class GetHomeWorkData extends AsyncTask<String,String,String>
    {
        String result;
        int status;
        Snackbar snackbar;
        JSONArray jArray;
        ArrayList<String> Subject_list=new ArrayList<String>();
        ArrayList<String> Subject_Task_list=new ArrayList<String>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Indefinite, so it stays until onPostExecute dismisses it.
            snackbar=Snackbar.make(cords,"Please wait....",Snackbar.LENGTH_INDEFINITE);
            View sbView=snackbar.getView();
            sbView.setMinimumHeight(150);
            sbView.setBackgroundColor(Color.parseColor("#613374"));
            TextView textView=sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(24);
            snackbar.show();
            Subject_list.clear();
            Subject_Task_list.clear();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection connection = null;
            try {
                // A malformed URL string is caught below, and the task returns null.
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoOutput(false);
                connection.setRequestMethod("GET");
                int rescode = connection.getResponseCode();
                // A non-200 reply is not read, so result stays null.
                if (rescode == HttpURLConnection.HTTP_OK) {

                    InputStream in = new BufferedInputStream(connection.getInputStream());
                    BufferedReader streamReader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder responseStrBuilder = new StringBuilder();

                    String inputStr;
                    while ((inputStr = streamReader.readLine()) != null)
                        responseStrBuilder.append(inputStr).append("\n");

                    jArray = new JSONArray(responseStrBuilder.toString());
                    for (int i = 0; i < jArray.length(); i++) {
                        // Each element of the array must be a JSON object for this cast.
                        JSONObject item = (JSONObject) jArray.get(i);
                        // status keeps the last row's value. An empty array leaves it at 0, which
                        // is shown as "Sorry No Result Found".
                        status=item.getInt("Status");
                        if (status==1)
                        {
                            String Subject=item.getString("Subject");
                            // getString throws JSONException when a Status 1 row lacks Subject or
                            // Subject_Task, ending the loop before result is assigned.
                            String Subject_Task=item.getString("Subject_Task");
                            Subject_list.add(Subject);
                            Subject_Task_list.add(Subject_Task);

                            }
                        }
                    streamReader.close();
                    in.close();
                    // result is assigned only after the full array parses; onPostExecute tells a
                    // null result as an error.
                    result = responseStrBuilder.toString();
                    connection.disconnect();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Covers the non-200 and exception paths, where the earlier disconnect is skipped.
                if (connection != null) connection.disconnect();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Worked cases: a single row with Status 1, Subject "A" and Subject_Task "B" gives
            // status 1 and a one-row list. A 404 reply leaves s null, so status becomes -1 and
            // "Something wrong...." is shown.
            if (s == null) status = -1;
            if (status == 1) {
                snackbar.dismiss();
                Custlistview adopts=new Custlistview(Homework_detail.this,Subject_list,Subject_Task_list);
                // The adapter reads the task's lists directly; nothing changes them after this
                // point.
                lv.setAdapter(adopts);

            } else if (status == 0) {
                snackbar.dismiss();
                snackbar=Snackbar.make(cords,"Sorry No Result Found",Snackbar.LENGTH_INDEFINITE);
                View sbView=snackbar.getView();
                sbView.setMinimumHeight(150);
                sbView.setBackgroundColor(Color.parseColor("#613374"));
                TextView textView=sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(24);
                snackbar.show();

            }
            else
            {
                snackbar.dismiss();
                snackbar=Snackbar.make(cords,"Something wrong....",Snackbar.LENGTH_INDEFINITE);
                View sbView=snackbar.getView();
                sbView.setMinimumHeight(150);
                sbView.setBackgroundColor(Color.parseColor("#613374"));
                TextView textView=sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(24);
                snackbar.show();
            }

        }
    }

    /**
     * Row i puts subject i in textView13 and task i in detail. The count comes from the subject
     * list, so both lists must be the same length, as GetHomeWorkData keeps them.
     */
    private class Custlistview extends BaseAdapter
    {
        Context ctx;
        LayoutInflater inflater;
        ArrayList<String> Subject_list=new ArrayList<String>();
        ArrayList<String> Subject_Task_list=new ArrayList<String>();

        public Custlistview(Homework_detail homework_detail, ArrayList<String> subject_list, ArrayList<String> subject_Task_list) {
            Subject_list=subject_list;
            Subject_Task_list=subject_Task_list;
            ctx=homework_detail;
            inflater=(LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return Subject_list.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId both return the position itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on each call, taking parent's layout params without attaching
            // the row.
            View view=inflater.inflate(R.layout.cust_hom_work_row,parent,false);
            TextView txt=view.findViewById(R.id.textView13);
            TextView detail=view.findViewById(R.id.detail);
            txt.setText(Subject_list.get(position));
            detail.setText(Subject_Task_list.get(position));
            return view;
        }
    }

}
