/*
 * Returns pieces of the current moment as strings, using SimpleDateFormat or Calendar in the
 * device's default locale and time zone. Each method reads the clock on its own, so calling
 * several in a row can straddle a minute, day or year boundary. get_timestamp also stores its
 * result in a static field that all instances share.
 */
package com.talvovel.webchillandroidlibs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Currentdatetime {



    public static String current_time;
    /*Get the current timestamp */
    public String get_timestamp(){

        // Integer division turns milliseconds into whole seconds and drops the remainder, so 12345
        // ms becomes "12".
        current_time=""+System.currentTimeMillis()/1000L;

        return current_time;
    }

    /**
     * The argument is a SimpleDateFormat pattern such as "dd-MMM-yyyy". A pattern with unknown
     * letters makes the constructor throw IllegalArgumentException.
     */
    public String getcurrentdate(String pass_the_date_format_like_dd_MMM_yyyy){

        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        SimpleDateFormat df = new SimpleDateFormat(pass_the_date_format_like_dd_MMM_yyyy);
        String formattedDate = df.format(c.getTime());

        return formattedDate;

    }

    public static String getcurrenttime(){

        // Creates a new date object.
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
        // "h:mm a" gives a 12-hour clock with no leading zero on the hour, such as "9:05 PM". The
        // AM/PM marker follows the locale.
        String currentDateandTime = sdf.format(new Date());

        return currentDateandTime;
    }



    public static String getFullDayName(){

        // "EEEE" gives the full weekday name, such as "Monday". The "EEE" below gives its short
        // form, "Mon".
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        Date d = new Date();
        String full_day_name = sdf.format(d);

        return full_day_name;

    }

    public static String getshortdayname(){

        SimpleDateFormat sdf = new SimpleDateFormat("EEE");
        Date d = new Date();
        String short_name = sdf.format(d);

        return short_name;

    }

    public static String getcurrentMonthh(){

        Calendar cal = Calendar.getInstance();
        // "MMMM" gives the full month name in the default locale.
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
        String month_name = month_date.format(cal.getTime());

        return month_name;

    }

    public static String getcurrenmt_year(){

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        String year_now= String.valueOf(year);

        return year_now;
        }



}
