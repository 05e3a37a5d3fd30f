/*
 * Acts as the school's main menu. onCreate builds two parallel lists, thirteen labels and thirteen
 * icons, and shows them through Custlistview. The first label is "Profile" or "Login" depending on
 * the saved login status. A tap on a row sends its label text to Locationparser, which picks the
 * matching activity, and LocationExecution starts it.
 */
package com.Ixlavan.pkd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.DalteTec.LoginPrefs;
import com.dorlatra.srihemkuntinstitutes.MainActivity;
import com.dorlatra.srihemkuntinstitutes.R;

import java.util.ArrayList;

public class FirstDisplayerDashboard extends AppCompatActivity {
    ListView lv;
    LoginPrefs prefs;
    /**
     * Parallel lists: the label at index i is shown with the icon at index i, so both must keep
     * the same count and order.
     */
    ArrayList<String> name_list=new ArrayList<>();
    ArrayList<Integer> img_list=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_displayer_dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        lv=findViewById(R.id.listView);
        setTitle("Maplewood Academy");
        prefs=new LoginPrefs(this);
        // Only the first label depends on the login status: "Profile" when it equals "ok" in any
        // letter case, otherwise "Login". The other twelve labels are the same in both branches.
        if(prefs.Get_Login_Status().equalsIgnoreCase("ok"))
        {
            name_list.add("Profile");
            name_list.add("About Us");
            name_list.add("Admission Rules");
            name_list.add("Gallery");
            name_list.add("Rules");
            name_list.add("School Aims");
            name_list.add("Messages");
            name_list.add("Facilities");
            name_list.add("Discipline");
            name_list.add("Activities");
            name_list.add("Study Methdos");
            name_list.add("Enquiry");
            name_list.add("Contact Us");
        }
        else
        {
            name_list.add("Login");
            name_list.add("About Us");
            name_list.add("Admission Rules");
            name_list.add("Gallery");
            name_list.add("Rules");
            name_list.add("School Aims");
            name_list.add("Messages");
            name_list.add("Facilities");
            name_list.add("Discipline");
            name_list.add("Activities");
            name_list.add("Study Methdos");
            name_list.add("Enquiry");
            name_list.add("Contact Us");
        }

        // Icon 0 serves both "Profile" and "Login".
        img_list.add(R.drawable.user_icn);
        img_list.add(R.drawable.error);
        img_list.add(R.drawable.factility);
        img_list.add(R.drawable.gallary_icns_new);
        img_list.add(R.drawable.rules);
        img_list.add(R.drawable.schoolaims);
        img_list.add(R.drawable.messages);
        img_list.add(R.drawable.facilities);
        img_list.add(R.drawable.discipline);
        img_list.add(R.drawable.activities);
        img_list.add(R.drawable.studymethods);
        img_list.add(R.drawable.enquiry);
        img_list.add(R.drawable.contact_icns);

        // The adapter holds these same list objects, so later changes to them would show on the
        // next redraw.
        Custlistview adpts=new Custlistview(this,name_list,img_list);
        lv.setAdapter(adpts);

    }
    private class Custlistview extends BaseAdapter
    {
        LayoutInflater inflater;
        Context ctx;
        ArrayList<String> get_name_list=new ArrayList<>();
        ArrayList<Integer> get_img_list=new ArrayList<>();
        public Custlistview(FirstDisplayerDashboard dp,ArrayList<String> name_list,ArrayList<Integer> img_list)
        {
            ctx=dp;
            inflater=(LayoutInflater)ctx.getSystemService(LAYOUT_INFLATER_SERVICE);
            get_name_list=name_list;
            get_img_list=img_list;
        }
        @Override
        public int getCount() {
            return get_name_list.size();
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
            View view=inflater.inflate(R.layout.custlistview_adpts, parent, false);
            TextView name_txt=view.findViewById(R.id.textView2);
            ImageView imgs=view.findViewById(R.id.imageView2);
            imgs.setImageResource(get_img_list.get(position));
            name_txt.setText(get_name_list.get(position));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation keys off the label text rather than the position, so any label
                    // change must be matched in Locationparser.
                    Locationparser(get_name_list.get(position));
                }
            });
            return view;
        }
    }
    /**
     * Compares the label case-insensitively against each known label; a string that matches no
     * branch starts nothing. E.g. "Gallery", at index 3, opens Gallery_Main.
     */
    private void Locationparser(String result)
    {
        if(result.equalsIgnoreCase("Profile"))
        {
            LocationExecution(MainActivity.class);
        }
        else if(result.equalsIgnoreCase("Login"))
        {
            LocationExecution(Login.class);
        }
        else if(result.equalsIgnoreCase("About Us"))
        {
            LocationExecution(AboutUs.class);
        }
        else if(result.equalsIgnoreCase("Admission Rules"))
        {
            LocationExecution(Admission_Rules.class);
        }
        else if(result.equalsIgnoreCase("Rules"))
        {
            LocationExecution(Rules.class);
        }
        else if(result.equalsIgnoreCase("School Aims"))
        {
            LocationExecution(School_Aims.class);
        }
        else if(result.equalsIgnoreCase("Messages"))
        {
            LocationExecution(MessagesSchool.class);
        }
        else if(result.equalsIgnoreCase("Facilities"))
        {
            LocationExecution(Facilities.class);
        }
        else if(result.equalsIgnoreCase("Discipline"))
        {
            LocationExecution(Discipline.class);
        }
        else if(result.equalsIgnoreCase("Activities"))
        {
            LocationExecution(Activities.class);
        }
        else if(result.equalsIgnoreCase("Study Methdos"))
        {
            LocationExecution(StudyMethdos.class);
        }
        else if(result.equalsIgnoreCase("Enquiry"))
        {
            LocationExecution(Enquiry.class);
        }
        else if(result.equalsIgnoreCase("Gallery"))
        {
            LocationExecution(Gallery_Main.class);
        }
        else if(result.equalsIgnoreCase("Contact Us"))
        {
            LocationExecution(Contact_Us.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new LoginPrefs is made on each resume, but only onCreate builds the lists, so the
        // first label keeps the status read at creation.
        prefs=new LoginPrefs(this);
    }

    /**
     * Starts the given activity on top of the dashboard; the dashboard is not finished, so going
     * back returns here.
     */
    private void LocationExecution(Class<?> classname)
    {
        Intent appints=new Intent(FirstDisplayerDashboard.this,classname);
        startActivity(appints);

    }
}
