/*
 * Opens the notice board, the school messages and the galleries, waits for each list to fill from
 * the portal, taps a row by its text and follows the screen it starts. It then checks that
 * screen's title and content. Last, it checks that the connectivity receiver is declared and
 * registered, and takes a broadcast when no network is active.
 */
package com.dorlatra.srihemkuntinstitutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.Ixlavan.pkd.DISPLAY_IMAGEVIEW;
import com.Ixlavan.pkd.Display_Cat_Gallery;
import com.Ixlavan.pkd.Display_message;
import com.Ixlavan.pkd.Gallery_Main;
import com.Ixlavan.pkd.MessagesSchool;
import com.talvovel.webchillandroidlibs.InternetBroadcaster;

import java.util.ArrayList;
import java.util.stream.IntStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NoticesGalleryTest extends AppTest {
    /**
     * The HTML the screen last gave the web view with this id through loadDataWithBaseURL.
     */
    static String page(Activity screen, int web) {
        return shadowOf((WebView) screen.findViewById(web)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void tappingTheSecondNoticeOpensIt() throws Exception {
        ListView list = launch(News.class).findViewById(R.id.listView3);
        await(() -> list.getAdapter() != null);
        // Three notices come from the portal; the row is found by its text, not its position.
        assertEquals(3, rows(list).size());
        tap(list, "Science Fair");
        Activity notice = follow();
        assertTrue(notice instanceof DisplayNews);
        assertEquals("Science Fair", notice.getTitle().toString());
        assertTrue(page(notice, R.id.webView5).contains("Projects are due on 20 January"));
    }

    @Test
    public void tappingAMessageShowsItWithItsSender() throws Exception {
        ListView list = launch(MessagesSchool.class).findViewById(R.id.listView5);
        await(() -> list.getAdapter() != null);
        // A message row has two texts, the message and a View label, joined with ' | ' by
        // AppTest.rows.
        assertEquals("Thank you for your support at the annual day. | View", rows(list).get(1));
        tap(list, "Thank you for your support at the annual day.");
        Activity message = follow();
        assertTrue(message instanceof Display_message);
        // The title is 'Message By' followed directly by the sender.
        assertEquals("Message ByDirector", message.getTitle().toString());
        assertTrue(page(message, R.id.webView5).contains("Board of Directors"));
    }

    @Test
    public void galleryTitlesThenAGallerysImagesThenOneFullSize() throws Exception {
        ListView list = launch(Gallery_Main.class).findViewById(R.id.listView4);
        await(() -> list.getAdapter() != null);
        assertEquals("[Annual Day, Sports Meet]", rows(list).toString());
        tap(list, "Annual Day");
        Display_Cat_Gallery gallery = (Display_Cat_Gallery) follow();
        GridView grid = gallery.findViewById(R.id.gridView);
        await(() -> grid.getAdapter() != null);
        // The image loader fetches the three images on its own threads, which is why await also
        // sleeps in real time.
        assertEquals(3, grid.getAdapter().getCount());
        // a shown cell hides its own loader once its image has loaded
        await(() -> IntStream.range(0, grid.getChildCount())
                .anyMatch(i -> grid.getChildAt(i).findViewById(R.id.avloadingIndicatorView).getVisibility() == View.GONE));
        grid.getAdapter().getView(1, null, grid).performClick();
        // peek leaves the intent queued so follow can still launch it; its extra holds the full
        // image URLs.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        ArrayList<String> images = intent.getStringArrayListExtra("img_array");
        assertTrue(images.get(1), images.get(1).endsWith("/images/annual2.png"));
        DISPLAY_IMAGEVIEW full = (DISPLAY_IMAGEVIEW) follow();
        ViewPager pager = full.findViewById(R.id.pager);
        // The pager opens on the tapped image, position 1 of 3, under the gallery's title.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Annual Day", full.getTitle().toString());
    }

    @Test
    public void connectivityReceiverIsRegisteredAndTakesABroadcastWithNoNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver must be both declared for the connectivity action and registered with the
        // application; the first match is the one checked.
        assertEquals(InternetBroadcaster.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(change, 0).get(0).activityInfo.name);
        assertTrue(shadowOf(app).getReceiversForIntent(change).get(0) instanceof InternetBroadcaster);
        // With no active network the broadcast is sent and the main looper drained; the test
        // passes as long as the receiver does not throw.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
