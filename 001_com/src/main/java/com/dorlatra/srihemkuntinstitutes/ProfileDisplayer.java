/*
 * Fetches the chosen child's profile using the AutoID kept in LoginPrefs and lists each field of
 * the first object in the answer array as one row. The title is set from LoginPrefs before the
 * request, so it already shows while the wait dialog is up.
 */
package com.dorlatra.srihemkuntinstitutes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.DalteTec.Apis;
import com.DalteTec.LoginPrefs;
import com.DalteTec.PortalGet;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chosen child's profile from the portal, one "name: value" row a field.
 */
public class ProfileDisplayer extends AppCompatActivity {
    ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_displayer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        lv = findViewById(R.id.profile_list);
        LoginPrefs prefs = new LoginPrefs(this);
        setTitle(prefs.Get_Student_Name());
        new PortalGet(this) {
            @Override
            protected void onAnswer(String answer) {
                Showprofile(answer);
            }
        }.execute(new Apis().GET_PROFILE(prefs.GetAutoID()));
    }

    /**
     * Builds rows from the keys of the first array element, in JSONObject's key order, which need
     * not match the order in the answer. For example, {"Father_Name":"X"} gives the row "Father
     * Name: X". A null answer or an empty array leaves rows empty, and a parse error keeps only
     * the rows added before it.
     */
    private void Showprofile(String answer) {
        ArrayList<String> rows = new ArrayList<>();
        if (answer != null) {
            try {
                JSONObject profile = new JSONArray(answer).getJSONObject(0);
                Iterator<String> names = profile.keys();
                while (names.hasNext()) {
                    String name = names.next();
                    rows.add(name.replace("_", " ") + ": " + profile.getString(name));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (rows.isEmpty()) {
            Toast.makeText(this, "Profile not found, please try after some time", Toast.LENGTH_SHORT).show();
        }
        // The adapter is set even when rows is empty, so the list always reflects the latest
        // answer.
        lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
