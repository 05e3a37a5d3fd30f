/*
 * Prints what the library's date, hash and notification helpers give for a sample use. It shows
 * the current date and time in several forms, then the Base64, MD5 and HMAC-SHA256 of a word.
 * Last, it lists the notifications the two notification classes post, read back from the
 * NotificationManager.
 */
package com.talvovel.webchillandroidlibs;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The library's example, run under Robolectric as a caller would use it (see README). Its name
 * keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    /** The caller's activity that a notification opens. */
    public static class Opened extends Activity {
    }

    @Test
    public void run() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The time and day helpers are static; only get_timestamp and getcurrentdate need an
        // instance.
        Currentdatetime clock = new Currentdatetime();
        System.out.println("time stamp:  " + clock.get_timestamp());
        System.out.println("dd MMM yyyy: " + clock.getcurrentdate("dd MMM yyyy"));
        System.out.println("time:        " + Currentdatetime.getcurrenttime());
        System.out.println("day:         " + Currentdatetime.getFullDayName() + " (" + Currentdatetime.getshortdayname() + ")");
        System.out.println("month, year: " + Currentdatetime.getcurrentMonthh() + " " + Currentdatetime.getcurrenmt_year());

        UniversalHashCodeGenerater hash = new UniversalHashCodeGenerater();
        // get_base64 gets null for its first and last arguments; trim drops any line end around
        // the encoded text.
        System.out.println("Base64(\"school\"):             " + hash.get_base64(null, "school", null).trim());
        System.out.println("MD5(\"school\"):                " + hash.get_md5("school"));
        System.out.println("HMAC-SHA256(\"school\", \"key\"): " + hash.get_hmac256("school", "key"));

        // Both constructors post their notification at once, and nothing else is called on the
        // objects. Custom_Notification gets a platform list-item layout for its views, with text1
        // as its text view.
        new Custom_Notification(ctx, ctx.getPackageName(), android.R.layout.simple_list_item_1,
                android.R.layout.simple_list_item_1, android.R.id.text1, "Fee reminder", "Fee",
                "April fee is due", android.R.drawable.ic_dialog_info, Opened.class);
        new Notification_Pusher(ctx, "Homework", "New homework is posted", android.R.drawable.ic_dialog_email, Opened.class);
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Lists every notification posted so far with its id, its ticker, and the title and text
        // kept in its extras.
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            Notification n = posted.getNotification();
            System.out.println("notification " + posted.getId() + ": ticker=" + n.tickerText
                    + " title=" + n.extras.getString(Notification.EXTRA_TITLE)
                    + " text=" + n.extras.getString(Notification.EXTRA_TEXT));
        }
    }
}
