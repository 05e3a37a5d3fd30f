/*
 * Builds the GET request URLs for the portal's PHP endpoints and returns them as strings; nothing
 * here opens a connection. Every URL is the base in MainUrls plus a script name and query string.
 * Values typed by users (login, enquiry) go through encode, while IDs and dates are appended as
 * passed. Several fixed-status URLs then turn spaces into "%20" so the literal status text stays
 * valid in a URL.
 */
package com.DalteTec;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Apis {
    /**
     * Read from the "portal.url" system property each time an instance is built, falling back to
     * the default. It must end with "/" because script names are appended directly.
     */
    public String MainUrls = System.getProperty("portal.url", "http://school-portal.example/app/API/");



    public String login_Api(String username, String password) {
        // Both values pass through encode, so a password such as "a&b" arrives as one field
        // instead of starting a new parameter.
        String final_apis = MainUrls +"Log_In.php?username="+encode(username)+"&password="+encode(password);
        return final_apis;
    }

    public String GET_PROFILE(String ids) {
        // The ID is appended unencoded, so it must not contain "&", "#" or spaces.
        String final_url = MainUrls+"Profile.php?ID="+ids;
        return final_url;
    }

    public String get_month_list() {
//        FeeSessionID
//        FeeSession
        String final_url = MainUrls + "Fee_Session.php?Status=1";
        return final_url;
    }

    public String pending_fee_Api(String studentID, String yearsessionID, String userID, String feessessionID) {
        // All four IDs go in unencoded; FeeDisplayer strips spaces from the finished URL before
        // requesting it.
        String final_url = MainUrls + "Pending_Fee.php?studentID=" + studentID + "&yearsessionID=" + yearsessionID + "&userID=" + userID + "&feessessionID=" + feessessionID;
        return final_url;
    }

    public String get_news() {
        String final_url = MainUrls + "News.php?Status=1";
        return final_url;
    }

    public String Get_Gallery() {
        String final_url = MainUrls + "Gallary.php?Status=1";
        return final_url;
    }

    public String get_gal_data(String ids) {
        String final_url = MainUrls + "Gallary_Dtl.php?ID="+ids;
        return final_url;
    }

    public String Get_message() {

        String final_url = MainUrls + "Messages.php?Status=1";
        return final_url;
    }

    public String Get_Rules(){
        String final_url = MainUrls+"Files.php?Status=Rules";
        return final_url;
    }

    public String Get_Aims(){
        String final_url = MainUrls+"Files.php?Status=School Aims";
    // The status literal holds a space, so "School Aims" is sent as "School%20Aims".
    final_url = final_url.replace(" ","%20");
        return final_url;
    }

    public String Get_Facilities(){
        String final_url = MainUrls+"Files.php?Status=Facilities";
        final_url = final_url.replace(" ","%20");
        return final_url;
    }

    public String Get_Discipline(){
        String final_url = MainUrls+"Files.php?Status=Discipline";
        final_url = final_url.replace(" ","%20");
        return final_url;
    }

    public String SendRequest(String Name,String EmailID,String Address,String Mobile,String Message){
        String final_url = MainUrls+"Enquiry.php?Name="+encode(Name)+"&EmailID="+encode(EmailID)+"&Address="+encode(Address)+"&Mobile="+encode(Mobile)+"&Message="+encode(Message);
        final_url = final_url.replace("\n"," ");
        // A space typed by the user is already "+" after encode, so this only reaches spaces in
        // the literal text or in MainUrls.
        final_url = final_url.replace(" ","%20");
        return final_url;
    }

    public String Get_Syallabus(){
        String final_url = MainUrls+"Syallabus.php?Status=1";
        return final_url;
    }

    public String Get_Syallabus_Subject(String my_class){
        // my_class is raw, so a trailing newline becomes a space and then "%20", for example "5\n"
        // gives "ID=5%20".
        String final_url = MainUrls+"Syallabus_Dtl.php?ID="+my_class;
        final_url = final_url.replace("\n"," ");
        final_url = final_url.replace(" ","%20");
        return final_url;
    }

    public String Get_AdmissionRules(){
        // "Admission Rules" goes out as "Admission%20Rules"; the server matches on this exact
        // status text.
        String final_url = MainUrls+"Files.php?Status=Admission Rules";
        final_url = final_url.replace("\n"," ");
        final_url = final_url.replace(" ","%20");
        return final_url;
    }

    public String Get_AboutUS(){
        String final_url = MainUrls+"Files.php?Status=About US";
        final_url = final_url.replace("\n"," ");
        final_url = final_url.replace(" ","%20");
        return final_url;
    }

    public String Get_Activities(){
        String final_url = MainUrls+"Files.php?Status=Activities";
        final_url = final_url.replace("\n"," ");
        final_url = final_url.replace(" ","%20");
        return final_url;
    }

    public String Get_Study_Method(){
        // The status string is sent exactly as spelled here, with its space turned into "%20".
        String final_url = MainUrls+"Files.php?Status=Study Methdos";
        final_url = final_url.replace("\n"," ");
        final_url = final_url.replace(" ","%20");
        return final_url;
    }

    public String get_home_work_class(){
        // Status 1 and Status 2 on the same Masters script return the class list and the section
        // list for the homework screens.
        String final_url = MainUrls+"Masters.php?Status=1";
        return final_url;
    }
    public String get_home_work_class_section(){
        String final_url = MainUrls+"Masters.php?Status=2";
        return final_url;
    }
    public String get_home_work_date(){
        String final_url = MainUrls+"Dates.php?Status=1";
        return final_url;
    }
    public String Get_home_work_result(String classID,String sectionID,String hm_date){
        // hm_date is appended unencoded, so it must already be in the form the server expects.
        String final_url = MainUrls+"HM_Diary.php?classID="+classID+"&sectionID="+sectionID+"&hm_date="+hm_date;
        return final_url;
    }

    // A value typed by the user goes URL-encoded, so that "&", "#", "+" or "%" stays in its field;
    // a line break goes as a space.
    private String encode(String value) {
        // A null value throws NullPointerException at replace; it is not caught here.
        try {
            return URLEncoder.encode(value.replace("\n"," "), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // UTF-8 is a charset every Java platform must support, so this fallback should not
            // run; if it does, the text goes out unencoded.
            return value;
        }
    }
}
