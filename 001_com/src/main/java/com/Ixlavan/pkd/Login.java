/*
 * Takes a user name and password, asks the portal through PortalGet, and treats a non-empty JSON
 * array as a successful login. On success the raw answer and the credentials go to LoginPrefs,
 * MainActivity starts, and this screen finishes. Every other answer ends in a toast.
 */
package com.Ixlavan.pkd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.DalteTec.Apis;
import com.DalteTec.LoginPrefs;
import com.DalteTec.PortalGet;
import com.dorlatra.srihemkuntinstitutes.MainActivity;
import com.dorlatra.srihemkuntinstitutes.R;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Logs a parent in: the portal answers with the parent's children, which LoginPrefs keeps before
 * the parent's dashboard opens.
 */
public class Login extends AppCompatActivity {
    EditText username_edt, password_edt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        username_edt = findViewById(R.id.username);
        password_edt = findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are final so the anonymous PortalGet can hand them to Logincheck once the
                // answer arrives.
                final String username = username_edt.getText().toString().trim();
                final String password = password_edt.getText().toString().trim();
                // The trimmed values are the ones both checked and sent, so surrounding spaces are
                // never part of the credentials.
                if (username.isEmpty() || password.isEmpty()) {
                    Toast.makeText(Login.this, "Please enter user name and password", Toast.LENGTH_SHORT).show();
                    return;
                }
                new PortalGet(Login.this) {
                    @Override
                    protected void onAnswer(String answer) {
                        Logincheck(answer, username, password);
                    }
                }.execute(new Apis().login_Api(username, password));
            }
        });
    }

    /**
     * There are three outcomes. A null answer shows the network toast. A parseable non-empty array
     * logs in. An empty array, a JSON object or text that does not parse all reach the
     * wrong-credentials toast.
     */
    private void Logincheck(String answer, String username, String password) {
        if (answer == null) {
            Toast.makeText(this, "Internet Problem Please try after some time", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // A non-empty array is the user's children; [] means a wrong user name or password.
            if (new JSONArray(answer).length() > 0) {
                // The children are stored before MainActivity starts, so the next screens can read
                // them from LoginPrefs.
                new LoginPrefs(this).Insert_Array_data_Holder(answer, username, password);
                startActivity(new Intent(this, MainActivity.class));
                // Finishing takes the login screen off the back stack, so Back from the dashboard
                // does not return to it.
                finish();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Toast.makeText(this, "Wrong user name or password", Toast.LENGTH_SHORT).show();
    }
}
