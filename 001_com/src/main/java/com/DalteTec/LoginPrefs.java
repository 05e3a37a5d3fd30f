/*
 * Keeps the logged-in account and the chosen student in a private SharedPreferences file named
 * "login_prefs". Login stores the raw account data, the credentials and an "ok" status; insert_id
 * separately stores the student, session, user, class and section IDs. Every getter returns ""
 * when its key was never written or after logout. Each instance opens the same named file, so
 * values written through one instance are read by any other.
 */
package com.DalteTec;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPrefs {
    Context ctx;
      SharedPreferences prefs;
    public LoginPrefs(Context ctx) {
        this.ctx=ctx;
        // The same name and mode give every instance in the app the same store, which is how
        // FeeDisplayer reads what was saved at login.
        prefs = ctx.getSharedPreferences("login_prefs", Context.MODE_PRIVATE);
    }

    public void Insert_Array_data_Holder(String arraydata,String username,String password){
        SharedPreferences.Editor edts =prefs.edit();
        edts.putString("array_data",arraydata);
        edts.putString("username",username);
        edts.putString("password",password);
        // Get_Login_Status returns "ok" only after this method has run and before logout.
        edts.putString("status","ok");
        // commit writes to disk before returning, so a reader created right after sees the new
        // values.
        edts.commit();
    }

    public void insert_id(String student_id, String student_name, String YearSessionID, String userID,String AutoID,
                          String Class_name,String Class_ID,String Section_name,String Section_id){
        SharedPreferences.Editor edts =prefs.edit();
        edts.putString("student_id",student_id);
        edts.putString("student_name",student_name);
        edts.putString("YearSessionID",YearSessionID);
        edts.putString("userID",userID);
        edts.putString("AutoID",AutoID);
        edts.putString("Class_name",Class_name);
        edts.putString("Class_ID",Class_ID);
        edts.putString("Section_name",Section_name);
        edts.putString("Section_id",Section_id);

        // Only these nine keys change, so the credentials saved at login stay in place.
        edts.commit();

    }

    public String get_Class_name(){
        return prefs.getString("Class_name","");
    }

    public String get_Class_ID(){
        return prefs.getString("Class_ID","");
    }

    public String get_Section_name(){
        return prefs.getString("Section_name","");
    }

    public String get_Section_id(){
        return prefs.getString("Section_id","");
    }

    public String Get_Login_Status(){
        // The value is "" before any login and again after logout.
        return prefs.getString("status","");
    }

    public String GetAutoID(){
        return prefs.getString("AutoID","");
    }

    public String get_ChildData_from_Array(){
        return prefs.getString("array_data","");
    }

    public String get_username(){
        return prefs.getString("username","");
    }

    public String GetStudentid(){
        return prefs.getString("student_id","");
    }

    public String Get_Student_Name(){
        return prefs.getString("student_name","");
    }

    public String get_password(){
        return prefs.getString("password","");
    }

    public String get_yearsessionID(){
        return prefs.getString("YearSessionID","");
    }

    public String get_userID(){
        return prefs.getString("userID","");
    }



    public void logout(){
        SharedPreferences.Editor edts =prefs.edit();
        // Clears both groups of keys, the login data and the student IDs, so every getter returns
        // "" afterwards.
        edts.clear();
        edts.commit();
    }
}
