/*
 * Robolectric tests of FirstDisplayerDashboard run against the in-process PortalServer. They check
 * its entries, which screen each entry starts, and what the school pages load. started() reads the
 * activity intent that a tap requested, and follow() launches that screen so a test can wait until
 * its WebView has content.
 */
package com.dorlatra.srihemkuntinstitutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;

import com.Ixlavan.pkd.Admission_Rules;
import com.Ixlavan.pkd.Contact_Us;
import com.Ixlavan.pkd.FirstDisplayerDashboard;
import com.Ixlavan.pkd.Gallery_Main;
import com.Ixlavan.pkd.Login;
import com.Ixlavan.pkd.MessagesSchool;

import org.junit.Test;

public class DashboardTest extends AppTest {
    /**
     * Each call launches a fresh dashboard, so the list reflects LoginPrefs as they stand at that
     * moment.
     */
    ListView dashboard() {
        return launch(FirstDisplayerDashboard.class).findViewById(R.id.listView);
    }

    @Test
    public void launcherOpensTheDashboard() {
        launch(LoginStatusCheaker.class);
        assertEquals(FirstDisplayerDashboard.class.getName(), started());
    }

    @Test
    public void dashboardListsLoginUntilLoggedIn() {
        ListView list = dashboard();
        // There are thirteen entries. The first is Login until loggedIn() fills LoginPrefs, after
        // which a newly launched dashboard shows Profile in that place.
        assertEquals(13, rows(list).size());
        assertEquals("Login", rows(list).get(0));
        loggedIn();
        list = dashboard();
        assertEquals("Profile", rows(list).get(0));
    }

    @Test
    public void admissionRulesShowThePortalText() {
        Admission_Rules screen = launch(Admission_Rules.class);
        WebView web = screen.findViewById(R.id.webView2);
        // The page is fetched in a background AsyncTask, so await runs the tasks and the looper
        // until loadDataWithBaseURL has been called.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // each "&nbsp;" one space, a line break after ":-"
        assertTrue(page, page.contains("<p>Documents:-<br> Birth certificate  and photos.</p>"));
    }
    @Test
    public void entriesStartTheirScreens() {
        ListView list = dashboard();
        String[][] targets = {{"Login", Login.class.getName()}, {"Admission Rules", Admission_Rules.class.getName()},
                {"Messages", MessagesSchool.class.getName()}, {"Gallery", Gallery_Main.class.getName()}};
        // Each started() call takes the intent its own tap produced, so each assertion checks only
        // that tap's screen. The first argument names the entry in a failure message.
        for (String[] target : targets) {
            tap(list, target[0]);
            assertEquals(target[0], target[1], started());
        }
    }

    /** Each school page, opened from its entry, shows the text the portal keeps for it. */
    @Test
    public void schoolPagesShowTheirPortalText() throws Exception {
        ListView list = dashboard();
        String[][] pages = {{"About Us", "founded in 1998"}, {"Rules", "in uniform"}, {"School Aims", "to think and to care"},
                {"Facilities", "science labs"}, {"Discipline", "be on time"}, {"Activities", "chess"},
                {"Study Methdos", "daily reading"}};
        // follow() launches the screen the tap requested with that same intent, so each page runs
        // its own fetch and waits on its own WebView.
        for (String[] page : pages) {
            tap(list, page[0]);
            Activity screen = follow();
            WebView web = screen.findViewById(R.id.webView2);
            await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
            assertTrue(page[0], shadowOf(web).getLastLoadDataWithBaseURL().data.contains(page[1]));
        }
    }

    @Test
    public void contactUsShowsTheSchool() {
        tap(dashboard(), "Contact Us");
        assertEquals(Contact_Us.class.getName(), started());
        // The expected contact text is searched among all TextView texts of the launched screen,
        // which come from the Contact_Us layout.
        assertTrue(texts(launch(Contact_Us.class)).contains("Maplewood Academy\nschool-portal.example"));
    }
}
