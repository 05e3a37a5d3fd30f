package com.DalteTec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One GET on the portal in the background behind a wait dialog. The answer, or null when none
 * came, goes to onAnswer on the UI thread.
 */
public abstract class PortalGet extends AsyncTask<String, String, String> {
    private final HttpClient Client = new DefaultHttpClient();
    private final ProgressDialog dialog;

    public PortalGet(Activity activity) {
        dialog = new ProgressDialog(activity);
    }

    protected abstract void onAnswer(String answer);

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.setMessage("Please wait..");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            return Client.execute(new HttpGet(params[0]), new BasicResponseHandler());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        dialog.dismiss();
        onAnswer(s);
    }

    /**
     * The given keys of each object in a JSON array; none when the answer is missing or no array.
     */
    public static List<Map<String, String>> rows(String answer, String... keys) {
        List<Map<String, String>> rows = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(answer == null ? "[]" : answer);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Map<String, String> row = new HashMap<>();
                for (String key : keys) {
                    row.put(key, object.getString(key));
                }
                rows.add(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rows;
    }
}
