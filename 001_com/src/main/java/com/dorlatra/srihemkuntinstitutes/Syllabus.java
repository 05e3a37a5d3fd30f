/*
 * Fetches the class list into a spinner, then fetches the chosen class's subjects into a list
 * whenever a real class is picked. class_list and class_id_list are parallel: spinner position i
 * shows class_list[i] and sends class_id_list[i], and position 0 is a placeholder. Each request
 * runs through PortalGet behind a wait dialog.
 */
package com.dorlatra.srihemkuntinstitutes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.DalteTec.Apis;
import com.DalteTec.PortalGet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lets the user pick a class and lists that class's subjects with their descriptions.
 */
public class Syllabus extends AppCompatActivity {
    Spinner spins;
    ListView lv;
    /**
     * These are fields rather than locals because the spinner listener reads class_id_list by
     * position long after Showclasses has returned.
     */
    ArrayList<String> class_list = new ArrayList<>();
    ArrayList<String> class_id_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        spins = findViewById(R.id.spinner1);
        lv = findViewById(R.id.syllabus_list);
        new PortalGet(this) {
            @Override
            protected void onAnswer(String answer) {
                Showclasses(answer);
            }
        }.execute(new Apis().Get_Syallabus());
    }

    private void Showclasses(String answer) {
        // placeholder entry; id "0" means no class chosen
        class_list.add("Select Class");
        class_id_list.add("0");
        // PortalGet.rows stops at the first object missing "ID" or "Class" and keeps the classes
        // before it.
        for (Map<String, String> row : PortalGet.rows(answer, "ID", "Class")) {
            class_id_list.add(row.get("ID"));
            class_list.add(row.get("Class"));
        }
        // Only the placeholder is left when the answer was null, was not an array or held no
        // usable classes. In that case the spinner gets no adapter and no listener.
        if (class_id_list.size() == 1) {
            Toast.makeText(this, "Internet Problem Please try after some time", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayAdapter<String> name_adpt = new ArrayAdapter<>(this, R.layout.spinner_cust_textview, class_list);
        name_adpt.setDropDownViewResource(R.layout.spinner_dropdowns_cust);
        spins.setAdapter(name_adpt);
        spins.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, which the spinner can report as soon as the
                // adapter is set, so no subject request fires until a real class is chosen.
                if (position > 0) {
                    new PortalGet(Syllabus.this) {
                        @Override
                        protected void onAnswer(String answer) {
                            Showsubjects(answer);
                        }
                    }.execute(new Apis().Get_Syallabus_Subject(class_id_list.get(position)));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Unlike Showclasses, an empty result still replaces the list adapter, so the previous class's
     * subjects disappear. SimpleAdapter maps "Subject" to textView13 and "Description" to detail
     * in each cust_hom_work_row.
     */
    private void Showsubjects(String answer) {
        List<Map<String, String>> subjects = PortalGet.rows(answer, "Subject", "Description");
        if (subjects.isEmpty()) {
            Toast.makeText(this, "No syllabus found for this class", Toast.LENGTH_SHORT).show();
        }
        lv.setAdapter(new SimpleAdapter(this, subjects, R.layout.cust_hom_work_row,
                new String[] {"Subject", "Description"}, new int[] {R.id.textView13, R.id.detail}));
    }
}
