/*
 * Shows a fixed contact screen: it only inflates activity_contact_us and sets the toolbar as the
 * action bar with an up arrow, so everything it shows comes from that layout.
 */
package com.Ixlavan.pkd;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.dorlatra.srihemkuntinstitutes.R;

/**
 * The school's contact details, from a string resource.
 */
public class Contact_Us extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
