/*
 * Opens FirstDisplayerDashboard when Get_Login_Status is not "1" (ignoring case) or does not
 * contain "status". Otherwise it starts nothing and sets no layout of its own.
 */
package com.dorlatra.srihemkuntinstitutes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.Ixlavan.pkd.FirstDisplayerDashboard;
import com.DalteTec.LoginPrefs;

public class LoginStatusCheaker extends Activity {
    LoginPrefs prefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs=new LoginPrefs(this);
        if (!prefs.Get_Login_Status().equalsIgnoreCase("1") || !prefs.Get_Login_Status().contains("status"))
        {
            Intent appints=new Intent(this, FirstDisplayerDashboard.class);
            startActivity(appints);
        }
    }
}
