package com.dorlatra.srihemkuntinstitutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import com.Ixlavan.pkd.Admission_Rules;
import com.Ixlavan.pkd.FirstDisplayerDashboard;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void launcherOpensTheDashboard() {
        launch(LoginStatusCheaker.class);
        assertEquals(FirstDisplayerDashboard.class.getName(), started());
    }

    @Test
    public void dashboardListsLoginUntilLoggedIn() {
        ListView list = launch(FirstDisplayerDashboard.class).findViewById(R.id.listView);
        assertEquals(13, rows(list).size());
        assertEquals("Login", rows(list).get(0));
        loggedIn();
        list = launch(FirstDisplayerDashboard.class).findViewById(R.id.listView);
        assertEquals("Profile", rows(list).get(0));
    }

    @Test
    public void admissionRulesShowThePortalText() {
        Admission_Rules screen = launch(Admission_Rules.class);
        WebView web = screen.findViewById(R.id.webView2);
        await(() -> shadowOf(web).getLastLoadData() != null);
        String page = shadowOf(web).getLastLoadData().data;
        // each "&nbsp;" one space, a line break after ":-"
        assertTrue(page, page.contains("<p>Documents:-<br> Birth certificate  and photos.</p>"));
    }
}
