package com.talvovel.webchillandroidlibs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * This class is use to get the current,date and time,in app and also get time stamp value.
 */


public class Currentdatetime {
	public static String current_time;
	/**
	 * This is use to get time stamp of current date and time ..
	 * @return seconds since the epoch, e.g. 1411843085
	 */
	public String get_timestamp(){
		 // Integer division drops the milliseconds, so 1411843085123 ms becomes 1411843085. The
		 // static field is shared and overwritten by every call.
		 current_time=System.currentTimeMillis()/1000+"";
		 return current_time;
	}
	/**
	 * Get the current date as per  date format .
	 * @param pass_the_date_format_like_dd_MMM_yyyy
	 * @return the current date in the given format, e.g. 12 May 2014 for dd MMM yyyy
	 */
	public String getcurrentdate(String pass_the_date_format_like_dd_MMM_yyyy){
		
		Calendar c = Calendar.getInstance();
	    System.out.println("Current time => "+c.getTime());

	    // The pattern is parsed on every call, and an invalid pattern throws
	    // IllegalArgumentException. Month and day names follow the default locale.
	    SimpleDateFormat df = new SimpleDateFormat(pass_the_date_format_like_dd_MMM_yyyy);
	    String formattedDate = df.format(c.getTime());
	    return formattedDate;
		
	}
	
	
	
	
		public static String getcurrenttime() {
		
		 // This uses a 12-hour clock with an AM/PM marker, e.g. 3:05 PM.
		 SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
        String currentDateandTime = sdf.format(new Date());
		return currentDateandTime;
	}

	/**
	 * Get current Full name of the day/
	 * @return Sunday,Monday...etc
	 */
	public static String getFullDayName() {
		  SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
	        String currentDateandTime=null;
	        Date d = new Date();
	        
	        
	         currentDateandTime = sdf.format(d);
	     return currentDateandTime;
	}
	
		
	
	
	public static String getshortdayname() {
		  // Three-letter day name, e.g. Mon in an English locale.
		  SimpleDateFormat sdf = new SimpleDateFormat("EEE");
	        String short_name=null;
	        Date d = new Date();
	        
	        
	         short_name = sdf.format(d);
	     return short_name;
	}
	
	/**
	 * Get current month name 
	 * @return May,June(in full name)
	 */
	public static String getcurrentMonthh(){
		Calendar cal = Calendar.getInstance();
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
        String month_name = month_date.format(cal.getTime());
        return month_name;
	}
	
	/**
	 * Get current year
	 * @return 2014,2015...etc
	 */
	public static String getcurrenmt_year(){
		Calendar calendar = Calendar.getInstance ();  
		// The year is read in the default time zone.
		int year= calendar.get(Calendar.YEAR);
		String year_now=String.valueOf(year);
		return year_now;
		
	}
	
	
	
	
}
