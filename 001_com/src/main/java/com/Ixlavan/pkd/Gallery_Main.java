/*
 * Fetches a JSON array of gallery entries over HTTP on a background task and shows them as a list
 * of titled images. Tapping a row opens a detail screen for that entry. onCreate passes the
 * endpoint string to CreateGalleryFromWeb. That task clears the three activity-level lists, fills
 * them from each entry's ID, Title and BGImage fields, and then builds a GalleryCustadpts over
 * those same lists. A loading layout is shown before the request and hidden afterwards, whether or
 * not anything arrived.
 */
package com.Ixlavan.pkd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.DalteTec.Apis;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dorlatra.srihemkuntinstitutes.R;
import com.wang.avi.AVLoadingIndicatorView;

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

public class Gallery_Main extends AppCompatActivity {
    /**
     * These three lists are index-aligned: each parsed entry adds one element to each list, in
     * array order, and row i of the adapter reads element i of all three.
     */
    ArrayList<String> id_list = new ArrayList<>();
    ArrayList<String> name_list = new ArrayList<>();
    ArrayList<String> big_list = new ArrayList<>();
    ListView lv;
    LinearLayout loading_anim_llts;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery__main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("School Gallery");
        lv=findViewById(R.id.listView4);
        loading_anim_llts=findViewById(R.id.loading_anim_llts);
        AVLoadingIndicatorView view=findViewById(R.id.avloadingIndicatorView);
        Apis api=new Apis();
        // The returned string becomes params[0] of the task, which is the URL of the GET request.
        String end=api.Get_Gallery();
        new CreateGalleryFromWeb().execute(end);
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, and doInBackground runs the request and
     * parsing off it. The String passed between them is the last ID read, and onPostExecute uses
     * it only as a null check.
     */
    private class CreateGalleryFromWeb extends AsyncTask<String, String, String> {

        private final HttpClient Client = new DefaultHttpClient();
        private String Content = null;
        int get_sts = 0;
        JSONArray jArray;
        String ID , NAME, IMG;
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // Clearing first means a second run starts from empty lists instead of appending after
            // the earlier rows.
            id_list.clear();
            name_list.clear();
            big_list.clear();
            loading_anim_llts.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                HttpGet httpget = new HttpGet(params[0]);
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                try {
                    // BasicResponseHandler returns the body as a String and throws an
                    // HttpResponseException, which is an IOException, for status 300 or above.
                    // Such a response is caught below with no rows added, so ID stays null.
                    Content = Client.execute(httpget, responseHandler);
                    jArray = new JSONArray(Content);
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObjects = jArray.getJSONObject(i);
                        // ID is set before Title and BGImage are read. If entries 0 and 1 parse
                        // fully but entry 2 lacks "Title", getString throws. ID then holds entry
                        // 2's ID while the lists hold two rows, so the adapter still shows those
                        // two rows.
                        ID = jObjects.getString("ID");
                        NAME = jObjects.getString("Title");
                        IMG = jObjects.getString("BGImage");
                        id_list.add(ID);
                        name_list.add(NAME);
                        big_list.add(IMG);
                    }
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            catch (JSONException e1) {
                e1.printStackTrace();
            }

            // null when nothing was loaded
            return ID;
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            loading_anim_llts.setVisibility(View.GONE);
            // A null result means no entry's ID was read, so no adapter is set and the list stays
            // empty.
            if (result != null) {
                LayoutInflater inflater = getLayoutInflater();
                ViewGroup header = (ViewGroup) inflater.inflate(R.layout.gallery_header, lv,false);
                GalleryCustadpts adpts=new GalleryCustadpts(Gallery_Main.this, id_list, name_list,big_list);
                lv.setAdapter(adpts);
            }
        }
    }
    /**
     * The row count comes from the ID list, so the name and image lists must be at least as long
     * for getView's lookups to succeed.
     */
    private class GalleryCustadpts extends BaseAdapter
    {
        Context ctx;
        LayoutInflater inflater;
        ArrayList<String> get_id_list = new ArrayList<>();
        ArrayList<String> get_name_list = new ArrayList<>();
        ArrayList<String> get_big_list = new ArrayList<>();

        public GalleryCustadpts(Gallery_Main context, ArrayList<String> id_list, ArrayList<String> name_list,ArrayList<String> big_list) {

            // These assignments keep the activity's own list instances, replacing the empty lists
            // from the field initializers. The adapter therefore sees whatever the task later
            // clears or adds.
            get_id_list=id_list;
            get_name_list=name_list;
            get_big_list=big_list;
            ctx=context;
            inflater=(LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {

            return get_id_list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position rather than the entry's data, and getItemId also returns
            // the position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated from gallery_cust_list on every call. Passing parent with
            // attachToRoot false applies the parent's layout params without adding the row to it.
            convertView=inflater.inflate(R.layout.gallery_cust_list,parent,false);

            ImageView img=convertView.findViewById(R.id.imageView4);
            TextView txt=convertView.findViewById(R.id.textView11);
            // The font is loaded from the app's assets by path on each call. createFromAsset
            // throws if the file is absent.
            Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/Luna-Bold.otf");
            final AVLoadingIndicatorView loader=convertView.findViewById(R.id.avloadingIndicatorView);
            txt.setTypeface(myTypeface);
            txt.setText(get_name_list.get(position));
            String url=get_big_list.get(position);
            ImageLoader imageLoader = ImageLoader.getInstance();
            // The rows use memory and disc caching. The gallery drawable is shown while loading,
            // for an empty URI and on failure. resetViewBeforeLoading clears the view before each
            // load, so a previous image does not linger.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .resetViewBeforeLoading(true)
                    .showImageForEmptyUri(R.drawable.gallery)
                    .showImageOnFail(R.drawable.gallery)
                    .showImageOnLoading(R.drawable.gallery)
                    .build();
            imageLoader.displayImage(url,img,options);
            // hide the row's loading indicator once the image has loaded
            imageLoader.loadImage(url, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    loader.setVisibility(View.GONE);
                }
            });
            // position is captured as final, so each row opens Display_Cat_Gallery with its own
            // "id" and "title" extras.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent appints=new Intent(ctx,Display_Cat_Gallery.class);
                    appints.putExtra("id",get_id_list.get(position));
                    appints.putExtra("title",get_name_list.get(position));
                    ctx.startActivity(appints);
                }
            });

            return convertView;
        }
    }
}
