package com.dorlatra.srihemkuntinstitutes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.DalteTec.LoginPrefs;

/**
 * Shared by Attendance, Result and Examination: the portal has no call for these records yet, so
 * it names the chosen child and says so.
 */
public class AttendanceDisplayer extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_displayer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LoginPrefs prefs = new LoginPrefs(this);
        TextView txt = findViewById(R.id.attendance_text);
        txt.setText(prefs.Get_Student_Name() + "\nClass " + prefs.get_Class_name() + " " + prefs.get_Section_name()
                + "\n\nAttendance, results and examinations are not online yet.");
    }
}
