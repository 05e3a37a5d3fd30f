/*
 * Shows one gallery category as a grid of images. onCreate reads the category title and id from
 * the intent and starts GalleryHolder, which fetches a JSON array for that id and fills three
 * parallel lists from it. Once the task finishes with a non-null result, a GalleryCustadpts
 * adapter is built over those same lists. The adapter shows one image per entry, and a tap opens
 * DISPLAY_IMAGEVIEW with the tapped index and the full image list.
 */
package com.Ixlavan.pkd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class Display_Cat_Gallery extends AppCompatActivity {
    GridView gride;
    /**
     * Three parallel lists, one entry per JSON object at the same index; the adapter is given
     * these same list objects, not copies.
     */
    ArrayList<String> id_list=new ArrayList<>();
    ArrayList<String> name_list=new ArrayList<>();
    ArrayList<String> big_list=new ArrayList<>();
    LinearLayout loading_anim_llts;
    /**
     * Category title from the launching intent; it is set as the screen title and passed on to the
     * image viewer.
     */
    String getter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display__cat__gallery);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getExtras() is used directly, so this screen must be started with extras that hold
        // "title" and "id".
        getter=getIntent().getExtras().getString("title");
        setTitle(getter);
        loading_anim_llts=findViewById(R.id.loading_anim_llts);
        gride=findViewById(R.id.gridView);
        // The field keeps the title, which is passed on when an image is opened; the category id
        // is used for the request.
        String category_id=getIntent().getExtras().getString("id");
        Apis api=new Apis();
        new GalleryHolder().execute(api.get_gal_data(category_id));
    }
    private class GalleryHolder extends AsyncTask<String,String,String>{

        private final HttpClient Client = new DefaultHttpClient();
        private String Content=null;
        JSONArray jArray;
        String ID,NAME,IMG;
        int get_sts=0;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing first keeps a repeated run from appending to earlier results.
            id_list.clear();
            name_list.clear();
            big_list.clear();
            loading_anim_llts.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                HttpGet httpget=new HttpGet(params[0]);
                ResponseHandler<String> responseHandler=new BasicResponseHandler();
                Content=Client.execute(httpget,responseHandler);
                // The body must be a JSON array of objects, each with "ID" and "BGImage". A
                // missing key throws JSONException and stops the loop, keeping the entries added
                // so far.
                jArray=new JSONArray(Content);
                for(int i=0;i<jArray.length();i++)
                {
                    JSONObject jObjects=jArray.getJSONObject(i);
                    ID=jObjects.getString("ID");
                    // name_list receives the "ID" value as well, so it holds the same strings as
                    // id_list.
                    NAME=jObjects.getString("ID");
                    IMG=jObjects.getString("BGImage");
                    id_list.add(ID);
                    name_list.add(NAME);
                    big_list.add(IMG);

                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Returns the last parsed ID: null when the request fails or the array is empty, which
            // onPostExecute reads as nothing to show. E.g. three objects with IDs 4, 7 and 9
            // return "9".
            return ID;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            loading_anim_llts.setVisibility(View.GONE);
            if(s!=null)
            {
                // Built only after the lists are filled, so getCount matches their shared size.
                GalleryCustadpts adpts=new GalleryCustadpts(Display_Cat_Gallery.this,id_list,name_list,big_list);
                gride.setAdapter(adpts);
            }
        }
    }
    private class GalleryCustadpts extends BaseAdapter
    {
        LayoutInflater inflater;
        Context ctx;
        ArrayList<String> get_id_list=new ArrayList<>();
        ArrayList<String> get_name_list=new ArrayList<>();
        ArrayList<String> get_big_list=new ArrayList<>();
        public GalleryCustadpts(Display_Cat_Gallery dp,ArrayList<String> id_list,ArrayList<String> name_list,ArrayList<String> big_list)
        {
            get_id_list=id_list;
            get_name_list=name_list;
            get_big_list=big_list;
            ctx=dp;
            inflater=(LayoutInflater)ctx.getSystemService(LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            // The count follows id_list; the other two lists are read at the same position.
            return get_id_list.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            View view=inflater.inflate(R.layout.grid_cutlist, parent, false);
            final ImageView img=view.findViewById(R.id.imageView4);
            final AVLoadingIndicatorView loader=view.findViewById(R.id.avloadingIndicatorView);
            ImageLoader imageLoader=ImageLoader.getInstance();
            int fallback=R.drawable.gallery;
            // The fallback drawable shows while loading, for an empty URI and on failure; memory
            // and disk caching avoid fetching again when the grid scrolls.
            imageLoader.displayImage(get_big_list.get(position),img, new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .resetViewBeforeLoading(true)
                    .showImageForEmptyUri(fallback)
                    .showImageOnFail(fallback)
                    .showImageOnLoading(fallback).build());
            // A second request for the same URI is used to hide the row's spinner once the image
            // has loaded.
            imageLoader.loadImage(get_big_list.get(position), new SimpleImageLoadingListener() {

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    loader.setVisibility(View.GONE);
                }
            });


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent appints=new Intent(ctx, DISPLAY_IMAGEVIEW.class);
                    // The viewer receives the tapped index, the full URL list and the category
                    // title.
                    appints.putExtra("img",position);
                    appints.putStringArrayListExtra("img_array",get_big_list);
                    appints.putExtra("title",getter);
                    ctx.startActivity(appints);
                }
            });
            return view;
        }
    }
}
