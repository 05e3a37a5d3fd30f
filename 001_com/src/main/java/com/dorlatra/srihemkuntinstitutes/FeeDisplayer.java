/*
 * Shows the pending fee for one fee session that the user picks from a spinner. onCreate starts
 * GetMonth_List, which fills two parallel lists of session names and IDs and, on success, attaches
 * them to the spinner. Choosing an entry builds the pending-fee URL from the student, year-session
 * and user IDs saved in LoginPrefs, then runs Feedisplayapiexecute. That task shows the amount,
 * "No Fee Pending", or a network message.
 */
package com.dorlatra.srihemkuntinstitutes;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.DalteTec.Apis;
import com.DalteTec.LoginPrefs;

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

public class FeeDisplayer extends AppCompatActivity {
    Spinner spins;
    TextView feesshow, fees_ttls;
    String getpos_value;
    String getname_month;
    /**
     * month_list and month_id_list are kept index for index; position i in the spinner is name i
     * and ID i.
     */
    ArrayList<String> month_list = new ArrayList<>();
    ArrayList<String> fees_list = new ArrayList<>();
    ArrayList<String> month_id_list = new ArrayList<>();
    byte[] month_id_byte, student_byte;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_displayer);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        spins = findViewById(R.id.spinner1);
        feesshow = findViewById(R.id.getfeessts);
        fees_ttls = findViewById(R.id.fee_ttls);
        Apis apis = new Apis();


        new GetMonth_List().execute(apis.get_month_list());
    }

    private class GetMonth_List extends AsyncTask<String, String, String> {
        ProgressDialog dialog = new ProgressDialog(FeeDisplayer.this);
        private final HttpClient Client = new DefaultHttpClient();
        private String Content = null;
        String get_sts, ID;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("Please wait..");
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // Both lists are cleared and given the placeholder at index 0 together, so the later
            // rows stay aligned with the spinner positions.
            month_id_list.clear();
            month_list.clear();

            // placeholder entry; id "0" means no month chosen
            month_id_list.add("0");
            month_list.add("Select Month");


        }

        @Override
        protected String doInBackground(String... params) {
            try {
                HttpGet httpget = new HttpGet(params[0]);
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                // BasicResponseHandler throws an IOException for a status of 300 or above, so an
                // HTTP error ends the loading.
                Content = Client.execute(httpget, responseHandler);
                JSONArray pages = new JSONArray(Content);

                for (int i = 0; i < pages.length(); i++) {
                    JSONObject new_jObject = pages.getJSONObject(i);

                    // ID keeps only the last row's value; it serves as the success signal returned
                    // below.
                    ID = new_jObject.getString("FeeSessionID");

                    String title = new_jObject.getString("FeeSession");


                    month_list.add(title);
                    month_id_list.add(ID);


                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The result is null when the request fails before the first row or the array is
            // empty, and then onPostExecute leaves the spinner without an adapter. A parse error
            // part way keeps the rows already added.
            return ID;


        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dialog.dismiss();

            if (s != null) {
                ArrayAdapter<String> name_adpt = new ArrayAdapter<String>(FeeDisplayer.this, R.layout.spinner_cust_textview, month_list);
                name_adpt.setDropDownViewResource(R.layout.spinner_dropdowns_cust);
                spins.setAdapter(name_adpt);
                // The spinner reports its first selection, position 0, once the adapter is set, so
                // "Please Select Month" is shown first.
                spins.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        getpos_value = month_id_list.get(position);
                        getname_month = month_list.get(position);
                        // "0" is the placeholder ID, so no fee request is made for it.
                        if (getpos_value.equalsIgnoreCase("0")) {

                            fees_ttls.setVisibility(View.VISIBLE);
                            fees_ttls.setText("Please Select Month");
                            feesshow.setVisibility(View.GONE);

                        } else {
                            Apis apis = new Apis();
                            LoginPrefs prefs = new LoginPrefs(FeeDisplayer.this);
                            // The IDs come from LoginPrefs.insert_id; if none were saved, each
                            // parameter is sent as "".
                            String Apis_fee_fetcher = apis.pending_fee_Api(prefs.GetStudentid(), prefs.get_yearsessionID(),
                                    prefs.get_userID(), month_id_list.get(position));
                            // Every space is removed from the URL, including spaces inside the
                            // saved IDs.
                            new Feedisplayapiexecute().execute(Apis_fee_fetcher.replace(" ", ""));

                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            }


        }
    }


    private class Feedisplayapiexecute extends AsyncTask<String, String, String> {
        private final HttpClient Client = new DefaultHttpClient();
        String Content;

        ProgressDialog dialog = new ProgressDialog(FeeDisplayer.this);
        private String Error = null;
        int PendingFees;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog.setTitle("Pending Fee..");
            dialog.setMessage("Please Wait...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                HttpGet httpget = new HttpGet(params[0]);
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                Content = Client.execute(httpget, responseHandler);
                JSONObject json_rk = new JSONObject(Content);



                // A missing or non-numeric "Pending_Fee" throws JSONException, which becomes a
                // null result.
                PendingFees = json_rk.getInt("Pending_Fee");


            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            } finally {
                // Runs on success and on failure, closing this task's client, which is created new
                // for each selection.
                Client.getConnectionManager().shutdown();
            }
            // onPostExecute uses the string only to test for success and reads the amount from
            // PendingFees.
            return String.valueOf(PendingFees);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dialog.dismiss();

            if (s != null) {
                // Zero and negative amounts both count as nothing pending; for example, -100 shows
                // "No Fee Pending".
                if (PendingFees > 0) {
                    fees_ttls.setVisibility(View.VISIBLE);
                    feesshow.setVisibility(View.VISIBLE);
                    // getname_month holds the name of the most recently selected month.
                    fees_ttls.setText(getname_month+" Fee Pending ");
                    // An amount of 1500 is shown as "Rs   1500".
                    feesshow.setText("Rs   " + String.valueOf(PendingFees));
                } else {
                    fees_ttls.setVisibility(View.GONE);
                    feesshow.setVisibility(View.VISIBLE);
                    feesshow.setText("No Fee Pending");

                }

            } else {
                // Every IOException or JSONException ends here, including an HTTP error status or
                // a malformed body, and all of them show the same message.
                feesshow.setVisibility(View.VISIBLE);
                feesshow.setText("Internet Problem Please try after some time");

            }


        }
    }

}
