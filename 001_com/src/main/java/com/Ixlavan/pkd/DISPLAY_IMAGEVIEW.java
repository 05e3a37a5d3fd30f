/*
 * Pages through a list of image URLs at full size, one ImageView per page, each loaded by the
 * shared ImageLoader, and opens at the index given in the "img" extra. The "title", "img_array"
 * and "img" extras are all read straight from getExtras(), so the starting intent has to carry
 * them.
 */
package com.Ixlavan.pkd;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorlatra.srihemkuntinstitutes.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Shows a gallery's images full size, one page each, opening at the tapped one. It needs the
 * "img", "img_array" and "title" extras that Display_Cat_Gallery puts.
 */
public class DISPLAY_IMAGEVIEW extends AppCompatActivity {
    ViewPager pager;
    ArrayList<String> img_array;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_imageview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getExtras().getString("title"));
        img_array = getIntent().getExtras().getStringArrayList("img_array");
        // Every state (empty URI, loading, failed) shows the same gallery drawable. Images are
        // kept in memory, so paging back can reuse them rather than fetch them again.
        final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageForEmptyUri(R.drawable.gallery)
                .showImageOnFail(R.drawable.gallery)
                .showImageOnLoading(R.drawable.gallery)
                .build();
        pager = findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return img_array.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so each page is
                // its own view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh ImageView is made for each page, and destroyItem takes it out of the
                // pager when the page leaves the pager's kept range.
                ImageView img = new ImageView(DISPLAY_IMAGEVIEW.this);
                ImageLoader.getInstance().displayImage(img_array.get(position), img, options);
                container.addView(img);
                return img;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This runs after setAdapter, so the index is checked against getCount. For example, "img"
        // 3 with five URLs opens the fourth image.
        pager.setCurrentItem(getIntent().getExtras().getInt("img"));
    }
}
