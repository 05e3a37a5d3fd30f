/*
 * Dashboard screen for the signed-in account. It parses the stored JSON array of children into
 * parallel per-field lists and shows their names in a spinner; picking one hands that child's nine
 * fields to LoginPrefs.insert_id. An animated grid of eight labelled tiles routes each click
 * through Locationhandler, which maps the tile label to an activity that LocationExecution starts.
 * The navigation drawer and the options menu open further screens or a text share chooser. Logout
 * waits five seconds behind a blocking dialog, then clears the login, starts LoginStatusCheaker
 * and finishes.
 */
package com.dorlatra.srihemkuntinstitutes;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.Ixlavan.pkd.Enquiry;
import com.Ixlavan.pkd.Gallery_Main;
import com.DalteTec.LoginPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Spinner of child names; its selected position is the index used into every parallel list
     * below.
     */
    Spinner child_selections;
    JSONArray jArray;
    JSONObject jsonData;
    JSONObject oneObject;
    ArrayList<String> name_list = new ArrayList<String>();
    List<Integer> imageHolder = new ArrayList<Integer>();

    Animation animation;
    LayoutAnimationController controller;
    /**
     * Parallel lists from show_childe_name down to get_section_id_list: index i holds a field of
     * the i-th parsed child. They must stay the same length, because onItemSelected reads all of
     * them at one position.
     */
    ArrayList<String> show_childe_name = new ArrayList<String>();
    ArrayList<String> show_childe_id = new ArrayList<String>();
    ArrayList<String> userID_list = new ArrayList<String>();
    ArrayList<String> yearsessionID_list = new ArrayList<String>();
    ArrayList<String> Autoids_list = new ArrayList<String>();

    ArrayList<String> get_class_name_list = new ArrayList<String>();
    ArrayList<String> get_class_id_list = new ArrayList<String>();

    ArrayList<String> get_section_list_name = new ArrayList<String>();
    ArrayList<String> get_section_id_list = new ArrayList<String>();

    /**
     * Name and id_child are overwritten for each parsed child, so after the loop they hold the
     * last child's values.
     */
    String Name;
    String id_child;
    String get_spin_std_id;
    GridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();


        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        child_selections = findViewById(R.id.spinner1);
        grid = findViewById(R.id.gridView1);

        LoginPrefs obj_lp = new LoginPrefs(MainActivity.this);
        // The stored child data is expected to be the text of a JSON array of objects.
        String get_data = obj_lp.get_ChildData_from_Array();
        try {
            jArray = new JSONArray(get_data);
            // Every key is read before anything is added, so an object missing a key throws
            // JSONException and adds nothing. The loop then stops, keeping the earlier children
            // and dropping the later ones.
            for (int i = 0; i < jArray.length(); i++) {
                oneObject = jArray.getJSONObject(i);
                Name = oneObject.getString("Student_Name");
                id_child = oneObject.getString("Student_ID");
                String yearsessionID = oneObject.getString("YearSessionID");
                String userID = oneObject.getString("UserID");
                String AutoID = oneObject.getString("AutoID");


                String get_class_name = oneObject.getString("Class");
                String get_class_id = oneObject.getString("ClassID");

                String get_section_name = oneObject.getString("Section");
                String get_section_id = oneObject.getString("SectionID");

                show_childe_name.add(Name);
                show_childe_id.add(id_child);
                yearsessionID_list.add(yearsessionID);
                userID_list.add(userID);
                Autoids_list.add(AutoID);

                get_class_name_list.add(get_class_name);
                get_class_id_list.add(get_class_id);

                get_section_list_name.add(get_section_name);
                get_section_id_list.add(get_section_id);


            }
        } catch (JSONException e) {
            // If the text is not a valid array, the lists stay empty, the spinner shows nothing
            // and onItemSelected never runs.
            e.printStackTrace();
        }

        // The adapter uses show_childe_name itself, so spinner position n is index n in all the
        // other lists.
        ArrayAdapter name_adpt = new ArrayAdapter<String>(MainActivity.this,R.layout.spin_drop_list,show_childe_name);
        name_adpt.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        child_selections.setAdapter(name_adpt);
        // The spinner also reports its initial selection, so the first child's fields are stored
        // without the user touching it.
        child_selections.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                get_spin_std_id = show_childe_id.get(position);
                String get_name=show_childe_name.get(position);

                String get_year_seccion=yearsessionID_list.get(position);
                String get_user_id=userID_list.get(position);
                String get_AutoID=Autoids_list.get(position);

                String get_cls_name=get_class_name_list.get(position);
                String get_cls_ids=get_class_id_list.get(position);

                String get_sec_name=get_section_list_name.get(position);
                String get_sec_ids=get_section_id_list.get(position);



                // The argument order of insert_id is: id, name, year session, user id, AutoID,
                // class name, class id, section name, section id.
                LoginPrefs pref_objs = new LoginPrefs(MainActivity.this);
                pref_objs.insert_id(get_spin_std_id,get_name,get_year_seccion,get_user_id,get_AutoID,get_cls_name,get_cls_ids,
                        get_sec_name,get_sec_ids);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Tile labels also serve as the keys Locationhandler matches, ignoring case, so renaming
        // one here needs the same change there. Label i is shown with icon i of imageHolder, so
        // both lists must keep the same order.
        name_list.add("Profile");
        name_list.add("Attendance");
        name_list.add("Fee");
        name_list.add("Result");
        name_list.add("Homework");
        name_list.add("Syllabus");
        name_list.add("Notice Board");
        name_list.add("Examination");


        imageHolder.add(R.drawable.user_profile);
        imageHolder.add(R.drawable.attand_icn_new);
        imageHolder.add(R.drawable.fee_icn_new);
        imageHolder.add(R.drawable.result_icn_new);
        imageHolder.add(R.drawable.holiday_work);
        imageHolder.add(R.drawable.syllabus_icn);
        imageHolder.add(R.drawable.news_icn_new);
        imageHolder.add(R.drawable.exam_icn);


        // The true argument makes both child animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        set.addAnimation(animation);

        // RELATIVE_TO_SELF with 50.0f starts each tile fifty widths to the right of its place, and
        // it slides in over 200 ms while it fades in over 300 ms.
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 50.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(200);
        set.addAnimation(animation);

        // The delay is a fraction of the set's 300 ms duration, so tiles start 150 ms apart. The
        // tile at index 3, for example, begins at 450 ms.
        controller = new LayoutAnimationController(set, 0.5f);
        grid.setLayoutAnimation(controller);

        CustGrideview adpt = new CustGrideview(MainActivity.this, name_list, imageHolder);
        grid.setAdapter(adpt);


    }

    /**
     * Maps a tile label to its screen. Result and Examination open AttendanceDisplayer, the same
     * screen as Attendance, and an unmatched label starts nothing.
     */
    private void Locationhandler(String data) {
        if (data.equalsIgnoreCase("Profile")) {
            LocationExecution(ProfileDisplayer.class);
        } else if (data.equalsIgnoreCase("Attendance")) {
            LocationExecution(AttendanceDisplayer.class);
        } else if (data.equalsIgnoreCase("Fee")) {
            LocationExecution(FeeDisplayer.class);
        } else if (data.equalsIgnoreCase("Result")) {
            LocationExecution(AttendanceDisplayer.class);
        } else if (data.equalsIgnoreCase("Homework")) {
            LocationExecution(HomeworkDisplayer.class);
        } else if (data.equalsIgnoreCase("Syllabus")) {
            LocationExecution(Syllabus.class);
        } else if (data.equalsIgnoreCase("Notice Board")) {
            LocationExecution(News.class);
        } else if (data.equalsIgnoreCase("Examination")) {
            LocationExecution(AttendanceDisplayer.class);
        }
    }

    /**
     * Starts the given activity with no extras, leaving this dashboard on the back stack.
     */
    private void LocationExecution(Class<?> classname) {
        Intent appints = new Intent(MainActivity.this, classname);
        startActivity(appints);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first, and only leaves the screen when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Items handled here report true; any other item is passed to the superclass.
        boolean res = true;
        if (id == R.id.action_settings) {
            String link = "https://play.google.com/store/apps/details?id=com.dorlatra.sampleschool";
            String subs = "Hello friends please share this app with your friends and faimly";
            // Plain-text share: the subject carries the invitation, the body carries the store
            // link, and the chooser is titled with the app name.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, subs);
            sendIntent.putExtra(Intent.EXTRA_TEXT, link);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.app_name)));

        } else if (id == R.id.logout) {
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setTitle("Logout..");
            dialog.setIcon(R.drawable.logout);
            dialog.setMessage("Please wait...");
            dialog.setCanceledOnTouchOutside(false);
            // The dialog cannot be dismissed, which keeps the user on this screen during the
            // logout delay.
            dialog.setCancelable(false);

            dialog.show();

            // Log out after a short delay, then return to the start screen
            Handler lagout_handler = new Handler();
            // The runnable runs on the main thread after 5000 ms. finish() removes the dashboard,
            // so Back from the login check screen does not return to it.
            lagout_handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    LoginPrefs pref_objs = new LoginPrefs(MainActivity.this);
                    pref_objs.logout();
                    Intent splash_intent = new Intent(MainActivity.this, LoginStatusCheaker.class);
                    startActivity(splash_intent);
                    finish();

                }
            }, 5000l);
        } else {
            res = super.onOptionsItemSelected(item);
        }
        return res;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Drawer ids are matched one by one; an unmatched id only closes the drawer. Share builds
        // the same intent as the options menu.
        if (id == R.id.nav_camera) {
            LocationExecution(ProfileDisplayer.class);
        } else if (id == R.id.nav_gallery) {
            LocationExecution(Gallery_Main.class);
        }else if(id==R.id.fee){
            LocationExecution(FeeDisplayer.class);
        } else if (id == R.id.nav_manage) {
            LocationExecution(AttendanceDisplayer.class);
        } else if (id == R.id.nav_share) {
            String link = "https://play.google.com/store/apps/details?id=com.dorlatra.sampleschool";
            String subs = "Hello friends please share this app with your friends and faimly";
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, subs);
            sendIntent.putExtra(Intent.EXTRA_TEXT, link);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.app_name)));
        } else if (id == R.id.nav_send) {
            LocationExecution(Enquiry.class);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer is closed after every item, including those that start another screen.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Grid adapter over the activity's label and icon lists; it stores references to them, not
     * copies.
     */
    private class CustGrideview extends BaseAdapter {
        Context appctx;
        ArrayList<String> get_list = new ArrayList<String>();
        LayoutInflater inflater;
        List<Integer> get_img_list = new ArrayList<Integer>();

        public CustGrideview(MainActivity mainActivity, ArrayList<String> name_list, List<Integer> imageHolder) {
            this.get_list = name_list;
            this.get_img_list = imageHolder;
            appctx = mainActivity;
            inflater = (LayoutInflater) appctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public int getCount() {
            return get_list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the label; clicks read the label from get_list
            // instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;

            // A new tile view is inflated on every call, with convertView ignored and no parent
            // passed to the inflater.
            view = inflater.inflate(R.layout.dashboard_gride_cust, null);
            TextView Names = view.findViewById(R.id.names);
            ImageView icns = view.findViewById(R.id.imageView1);
            icns.setImageResource(get_img_list.get(position));
            Names.setText(get_list.get(position));
            // The listener captures this tile's position, so a click sends the label at that index
            // to Locationhandler.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Locationhandler(get_list.get(position));
                }
            });


            return view;
        }
    }
}
