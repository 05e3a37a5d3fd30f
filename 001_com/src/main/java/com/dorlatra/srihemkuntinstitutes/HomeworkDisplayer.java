/*
 * Sets up a homework screen with three spinners and a list. On creation it starts three fetches:
 * one for dates through Datefetcher, and two for class and section names through PortalGet and
 * Fill. Each spinner is backed by lists that begin with a placeholder entry. Picking a real date
 * starts GetHomeWorkData, which puts the subject and task rows into the list through Custlistview.
 * The class and section spinners only record their current choice for the button's extras. The
 * listeners read their lists by position, so each id list and its name list must stay
 * index-aligned.
 */
package com.dorlatra.srihemkuntinstitutes;

import android.content.Context;
import android.content.Intent;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.DalteTec.Apis;
import com.DalteTec.LoginPrefs;
import com.DalteTec.PortalGet;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user pick a homework date and lists each subject's task for that date, using the class
 * and section saved in LoginPrefs. Its button opens Homework_detail for the chosen class, section
 * and date.
 */
public class HomeworkDisplayer extends AppCompatActivity {

    Button btn;
    Spinner spin_class,spin_section,spin_date;
    /**
     * class_list_id and class_name_list are parallel. Fill adds an id and a name together, so one
     * index names one class, and index 0 is the placeholder with id "0".
     */
    ArrayList<String> class_list_id=new ArrayList<String>();
    ArrayList<String> class_name_list=new ArrayList<String>();
    /**
     * Same pairing for sections. Note that the name list is declared before the id list here.
     */
    ArrayList<String> section_list_name=new ArrayList<String>();
    ArrayList<String> section_list_id=new ArrayList<String>();
    /**
     * Filled by Datefetcher: index 0 is "Select Date", which the date listener skips. Later
     * entries are Dates strings from rows whose Status is 1.
     */
    ArrayList<String> date_list=new ArrayList<String>();
    ArrayAdapter<String> class_adopter;
    ArrayAdapter<String> sectionadopter;
    ArrayAdapter<String> dateadopter;
    /**
     * Host view for every snackbar this activity shows.
     */
    CoordinatorLayout cords;
    ListViewCompat lv;
    /**
     * Set by the three spinner listeners. They stay null until the matching spinner reports a
     * selection, and the button passes whatever they hold at that moment.
     */
    String get_class_name,get_class_id,get_section_id,get_section_name,get_date;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_displayer);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Homework Diary!");
        cords=findViewById(R.id.cords);
        spin_class = findViewById(R.id.spinner_1);
        spin_section = findViewById(R.id.spinner_2);
        spin_date = findViewById(R.id.spinner_3);
        btn = findViewById(R.id.btn);
        lv=findViewById(R.id.list);
        Apis api=new Apis();
        // The date fetch's onPreExecute shows the wait snackbar and resets date_list before any
        // request goes out.
        new Datefetcher().execute(api.get_home_work_date());
        spin_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This also runs when an adapter is first bound, because a Spinner reports its
                // initial selection. That first entry is the "Select Date" placeholder, so the
                // check below keeps it from starting a request.
                get_date=date_list.get(position);
                if (!get_date.equalsIgnoreCase("Select Date"))
                {
                    Apis api=new Apis();
                    LoginPrefs prefs=new LoginPrefs(HomeworkDisplayer.this);
                    // Class and section come from LoginPrefs, not from spin_class or spin_section,
                    // so the list shown here does not follow those two spinners.
                    String get_homework_data=api.Get_home_work_result(prefs.get_Class_ID(),prefs.get_Section_id(),get_date);
                    // Each real pick starts a new GetHomeWorkData with its own lists and snackbar.
                    new GetHomeWorkData().execute(get_homework_data);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        new PortalGet(this) {
            @Override
            protected void onAnswer(String answer) {
                // The spinner already holds this adapter through Fill; the field just keeps a
                // reference to it.
                class_adopter = Fill(spin_class, answer, "Select Class", "ClassID", "Class", class_list_id, class_name_list);
            }
        }.execute(api.get_home_work_class());
        new PortalGet(this) {
            @Override
            protected void onAnswer(String answer) {
                sectionadopter = Fill(spin_section, answer, "Select Section", "SectionID", "Section", section_list_id, section_list_name);
            }
        }.execute(api.get_home_work_class_section());
        spin_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes both lists, so position 0 yields the name "Select Class" and
                // the id "0".
                get_class_name=class_name_list.get(position);
                get_class_id=class_list_id.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spin_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Section name and id are read at the same index, which relies on Fill adding them
                // in pairs.
                get_section_name=section_list_name.get(position);
                get_section_id=section_list_id.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry the recorded values as they stand. With no choice made they may
                // be placeholder text and id "0", or null if no selection was reported.
                Intent intent=new Intent(HomeworkDisplayer.this,Homework_detail.class);
                intent.putExtra("get_class_name",get_class_name);
                // Keys must match the ones Homework_detail reads. Note that the section name
                // travels under "get_class_section_name".
                intent.putExtra("get_class_section_name",get_section_name);
                intent.putExtra("get_date",get_date);
                intent.putExtra("get_class_id",get_class_id);
                intent.putExtra("get_section_id",get_section_id);
                startActivity(intent);
            }
        });
    }

    /**
     * Puts the placeholder (id "0") and then each row's id and name of a JSON array answer into
     * ids and names, and binds names to the spinner.
     */
    private ArrayAdapter<String> Fill(Spinner spin, String answer, String placeholder, String id_key, String name_key, ArrayList<String> ids, ArrayList<String> names) {
        // Index 0 of both lists and of the spinner is the placeholder, so fetched rows start at
        // index 1. The listeners depend on this when they index by position.
        ids.add("0");
        names.add(placeholder);
        // If rows yields nothing, the spinner shows only the placeholder.
        for (Map<String, String> row : PortalGet.rows(answer, id_key, name_key)) {
            ids.add(row.get(id_key));
            names.add(row.get(name_key));
        }
        ArrayAdapter<String> adopter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
        spin.setAdapter(adopter);
        return adopter;
    }

    /**
     * Fetches the date list in the background. status ends up holding the Status of the last row
     * read, and result stays null unless the whole reply was read and parsed. onPostExecute
     * chooses its outcome from these two fields.
     */
    private class Datefetcher extends AsyncTask<String,String,String>
    {
        String result;
        int status;
        Snackbar snackbar;
        JSONArray jArray;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            snackbar=Snackbar.make(cords,"Please wait....",Snackbar.LENGTH_INDEFINITE);
            View sbView=snackbar.getView();
            sbView.setMinimumHeight(150);
            sbView.setBackgroundColor(Color.parseColor("#613374"));
            TextView textView=sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(24);
            snackbar.show();
            // Cleared and re-seeded before the fetch so a rerun does not keep old dates. The
            // placeholder always goes back in at index 0.
            date_list.clear();
            date_list.add("Select Date");
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection connection = null;
            try {
                // params[0] is the URL string from Apis. A malformed one is caught below and
                // leaves result null.
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoOutput(false);
                connection.setRequestMethod("GET");
                int rescode = connection.getResponseCode();
                // Any code other than 200 skips reading, so result stays null and onPostExecute
                // shows the error snackbar.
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
                        // getInt throws JSONException when a row has no Status, which ends the
                        // loop with result still null. Example:
                        // [{"Status":1,"Dates":"X"},{"Status":1,"Dates":"Y"}] gives "Select Date",
                        // "X", "Y" and a final status of 1.
                        status=item.getInt("Status");
                        if (status==1)
                        {
                            String Dates=item.getString("Dates");
                            date_list.add(Dates);
                            }
                        }
                    streamReader.close();
                    in.close();
                    // result is set only after the whole array parsed. A parse error part way
                    // leaves it null, even though some dates may already sit in date_list.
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
                // Runs on the exception paths and for non-200 replies as well, where the
                // disconnect above is never reached.
                if (connection != null) connection.disconnect();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Outcomes: a non-null s with last status 1 binds the dates. A last status of 0, which
            // an empty array also gives, shows an error. Any other status only drops the wait
            // snackbar and leaves the spinner unbound. A null s shows the error.
            if (s != null) {
                if (status == 1) {
                    snackbar.dismiss();
                    dateadopter = new ArrayAdapter<String>(HomeworkDisplayer.this, android.R.layout.simple_list_item_1, date_list);
                    spin_date.setAdapter(dateadopter);

                } else if (status == 0) {
                    snackbar.dismiss();
                    // LENGTH_INDEFINITE keeps this message up until something dismisses it, and
                    // this task never does.
                    snackbar=Snackbar.make(cords,"Sorry something went wrong",Snackbar.LENGTH_INDEFINITE);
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
                }
            }
            else
            {
                snackbar.dismiss();
                snackbar=Snackbar.make(cords,"Sorry something went wrong",Snackbar.LENGTH_INDEFINITE);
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
     * Fetches one date's subject and task rows. Each instance owns its pair of lists, and the
     * adapter built in onPostExecute reads those lists directly.
     */
    private class GetHomeWorkData extends AsyncTask<String,String,String>
    {
        String result;
        int status;
        Snackbar snackbar;
        JSONArray jArray;
        /**
         * Parallel lists: each Status 1 row adds its Subject and Subject_Task together, so index i
         * in both belongs to one row.
         */
        ArrayList<String> Subject_list=new ArrayList<String>();
        ArrayList<String> Subject_Task_list=new ArrayList<String>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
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
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoOutput(false);
                connection.setRequestMethod("GET");
                int rescode = connection.getResponseCode();
                if (rescode == HttpURLConnection.HTTP_OK) {

                    InputStream in = new BufferedInputStream(connection.getInputStream());
                    BufferedReader streamReader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder responseStrBuilder = new StringBuilder();

                    String inputStr;
                    while ((inputStr = streamReader.readLine()) != null)
                        responseStrBuilder.append(inputStr).append("\n");

                    jArray = new JSONArray(responseStrBuilder.toString());
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject item = (JSONObject) jArray.get(i);
                        // Worked case: for
                        // [{"Status":1,"Subject":"A","Subject_Task":"B"},{"Status":0}], row A is
                        // stored but status ends at 0. onPostExecute then hides the list and shows
                        // "Sorry No Result Found".
                        status=item.getInt("Status");
                        if (status==1)
                        {
                            String Subject=item.getString("Subject");
                            // getString throws JSONException when a Status 1 row lacks either key,
                            // leaving result null.
                            String Subject_Task=item.getString("Subject_Task");
                            Subject_list.add(Subject);
                            Subject_Task_list.add(Subject_Task);

                            }
                        }
                    streamReader.close();
                    in.close();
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
                if (connection != null) connection.disconnect();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // An empty array leaves status at 0, which reports "Sorry No Result Found". A failed
            // request or a reply that did not parse whole leaves s null, which is told as an error.
            if (s == null) status = -1;
            if (status == 1) {
                snackbar.dismiss();
                // Shown again here because a previous empty result sets it to GONE.
                lv.setVisibility(View.VISIBLE);
                // The adapter keeps these task-owned lists, which nothing changes after this
                // point.
                Custlistview adopts=new Custlistview(HomeworkDisplayer.this,Subject_list,Subject_Task_list);
                lv.setAdapter(adopts);

            } else if (status == 0) {
                lv.setVisibility(View.GONE);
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
     * Adapter over two parallel lists. The count is the subject list's size, and row i shows
     * subject i and task i, so the task list must be at least as long.
     */
    private class Custlistview extends BaseAdapter
    {
        Context ctx;
        LayoutInflater inflater;
        ArrayList<String> Subject_list=new ArrayList<String>();
        ArrayList<String> Subject_Task_list=new ArrayList<String>();

        public Custlistview(HomeworkDisplayer homework_displayer, ArrayList<String> subject_list, ArrayList<String> subject_Task_list) {
            Subject_list=subject_list;
            Subject_Task_list=subject_Task_list;
            ctx=homework_displayer;
            inflater=(LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return Subject_list.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId both return the position itself rather than row data.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call. Passing parent with false gives the row the
            // parent's layout params without attaching it.
            View view=inflater.inflate(R.layout.cust_hom_work_row,parent,false);
            TextView txt=view.findViewById(R.id.textView13);
            TextView detail=view.findViewById(R.id.detail);
            txt.setText(Subject_list.get(position));
            detail.setText(Subject_Task_list.get(position));
            return view;
        }
    }



}
