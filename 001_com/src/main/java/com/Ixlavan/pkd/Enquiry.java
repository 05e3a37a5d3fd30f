/*
 * Collects five enquiry fields, requires each to be non-blank after trimming, and sends them in
 * one GET through PortalGet. The portal's JSON answer decides which toast appears and whether the
 * form is cleared. Checking stops at the first empty field, so no request is made until all five
 * hold text.
 */
package com.Ixlavan.pkd;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.DalteTec.Apis;
import com.DalteTec.PortalGet;
import com.dorlatra.srihemkuntinstitutes.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an enquiry form to the portal; every field must be filled in.
 */
public class Enquiry extends AppCompatActivity {
    EditText[] fields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // In the order that Apis.SendRequest takes them.
        int[] ids = {R.id.name, R.id.email, R.id.address, R.id.mobile, R.id.message};
        // fields is filled in the same order as ids, so values[i] below lines up with the i-th
        // argument passed to SendRequest.
        fields = new EditText[ids.length];
        for (int i = 0; i < ids.length; i++) {
            fields[i] = findViewById(ids[i]);
        }
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] values = new String[fields.length];
                for (int i = 0; i < fields.length; i++) {
                    // Values are trimmed, so a field holding only spaces counts as empty and is
                    // never sent.
                    values[i] = fields[i].getText().toString().trim();
                    if (values[i].isEmpty()) {
                        Toast.makeText(Enquiry.this, "Please fill in every field", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The anonymous PortalGet shows its dialog on this activity and calls Sendresult
                // with the answer on the UI thread.
                new PortalGet(Enquiry.this) {
                    @Override
                    protected void onAnswer(String answer) {
                        Sendresult(answer);
                    }
                }.execute(new Apis().SendRequest(values[0], values[1], values[2], values[3], values[4]));
            }
        });
    }

    /**
     * Picks one of three messages. A null answer means no response came. Any other answer counts
     * as not sent unless it parses as a JSON object whose Status is 1. For example, {"Status":0}
     * or a body that does not parse keeps "not sent", while {"Status":1} also clears every field.
     */
    private void Sendresult(String answer) {
        String message = "Internet Problem Please try after some time";
        if (answer != null) {
            message = "Sorry, your enquiry was not sent";
            try {
                // A missing Status key throws JSONException, which lands in the catch, so the
                // message stays "not sent".
                if (new JSONObject(answer).getInt("Status") == 1) {
                    message = "Your enquiry has been sent";
                    for (EditText field : fields) {
                        field.setText("");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
