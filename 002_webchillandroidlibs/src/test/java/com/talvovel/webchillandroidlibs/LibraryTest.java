/*
 * Checks the library's helpers under Robolectric. The date helpers are compared with the system
 * clock and the hashes with known values, plus a Base64 round trip. The two notification classes
 * are checked by reading their posts back from the NotificationManager.
 */
package com.talvovel.webchillandroidlibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Each test runs on a fresh application, so the manager holds only that test's notifications.
     */
    Context ctx = RuntimeEnvironment.getApplication();
    NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void dateInAGivenPatternAndYearAgreeWithTheClock() {
        // Both sides format today with the same pattern; the year is compared as a decimal string.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), new Currentdatetime().getcurrentdate("yyyy-MM-dd"));
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), Currentdatetime.getcurrenmt_year());
    }

    @Test
    public void hashesGiveTheirPublishedValues() {
        UniversalHashCodeGenerater hash = new UniversalHashCodeGenerater();
        // MD5 comes back as 32 lowercase hex digits; get_hmac256 takes the message, then the key,
        // and returns the digest in Base64.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", hash.get_md5("abc"));
        // RFC 4231 test case 2
        assertEquals("W9zBRr9gdU5qBCQmCJV1x1oAPwidJzmDnexYuWTsOEM=", hash.get_hmac256("what do ya want for nothing?", "Jefe"));
        String encoded = hash.get_base64(null, "Maplewood Academy", null);
        // Only the round trip is fixed: decoding with the platform Base64 and UTF-8 gives back the
        // input.
        assertEquals("Maplewood Academy", new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8));
    }

    @Test
    public void customNotificationCarriesTheTickerAndAContentView() {
        new Custom_Notification(ctx, ctx.getPackageName(), android.R.layout.simple_list_item_1,
                android.R.layout.simple_list_item_1, android.R.id.text1, "Fee reminder", "Fee",
                "April fee is due", android.R.drawable.ic_dialog_info, LibraryExample.Opened.class);
        // Custom_Notification posts under id 0 and sets a content view.
        Notification posted = shadowOf(manager).getNotification(0);
        assertEquals("Fee reminder", posted.tickerText.toString());
        assertNotNull(posted.contentView);
    }

    @Test
    public void pushedNotificationOpensTheGivenActivity() {
        new Notification_Pusher(ctx, "Homework", "New homework is posted", android.R.drawable.ic_dialog_email,
                LibraryExample.Opened.class);
        // Notification_Pusher posts under id 101; its content intent names the activity class it
        // was given.
        Notification posted = shadowOf(manager).getNotification(101);
        assertEquals("Homework", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New homework is posted", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(LibraryExample.Opened.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
