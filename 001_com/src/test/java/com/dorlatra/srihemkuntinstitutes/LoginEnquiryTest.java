/*
 * Drives the Login and Enquiry screens through their fields and buttons against the in-process
 * portal from AppTest. It then checks what LoginPrefs kept, which screen was asked to start, the
 * toast and the record the portal stored. Requests run on AppTest's paused executor, so a test
 * expecting an answer waits with await first.
 */
package com.dorlatra.srihemkuntinstitutes;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import com.DalteTec.LoginPrefs;
import com.Ixlavan.pkd.Enquiry;
import com.Ixlavan.pkd.Login;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginEnquiryTest extends AppTest {
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Returns right after the click, while any login request still waits on the paused executor,
     * so callers await before reading the outcome.
     */
    Login login(String username, String password) {
        Login screen = launch(Login.class);
        type(screen, R.id.username, username);
        type(screen, R.id.password, password);
        screen.findViewById(R.id.login).performClick();
        return screen;
    }

    @Test
    public void rightPasswordKeepsTheChildrenAndOpensTheParentsDashboard() {
        Login screen = login("rsharma", "maple123");
        // Login finishing shows the answer was handled; MainActivity is then launched afresh and
        // its spinner holds the two children the login stored.
        await(screen::isFinishing);
        assertEquals("ok", new LoginPrefs(screen).Get_Login_Status());
        assertEquals(MainActivity.class.getName(), started());
        Spinner children = launch(MainActivity.class).findViewById(R.id.spinner1);
        assertEquals(2, children.getCount());
        assertEquals("Diya Sharma", children.getItemAtPosition(1));
    }

    @Test
    public void passwordWithAHashSignLogsIn() {
        // An unescaped '#' in a GET URL would start the fragment, so this checks such a password
        // still logs in.
        Login screen = login("kverma", "oak#456");
        await(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void wrongPasswordAndEmptyFieldAreToldAndKeepNothing() {
        login("rsharma", "wrong");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast());
        // Clearing the toast means the next assertion sees only the empty-field one, which is
        // checked without await and so must come from the click itself.
        ShadowToast.reset();
        login("rsharma", "");
        assertEquals("Please enter user name and password", ShadowToast.getTextOfLatestToast());
        assertEquals("", new LoginPrefs(RuntimeEnvironment.getApplication()).Get_Login_Status());
        assertEquals(null, started());
    }

    Enquiry enquiry(String message) {
        Enquiry screen = launch(Enquiry.class);
        type(screen, R.id.name, "Meera Iyer");
        type(screen, R.id.email, "meera@mail.example");
        type(screen, R.id.address, "Flat #2, 7 Park Lane");
        type(screen, R.id.mobile, "9876543210");
        type(screen, R.id.message, message);
        screen.findViewById(R.id.send).performClick();
        return screen;
    }

    @Test
    public void enquiryReachesThePortalWithTheValuesTyped() {
        // The portal lives for the whole process and keeps earlier tests' enquiries, so the new
        // record sits at the old count.
        int before = portal.enquiries().size();
        Enquiry screen = enquiry("Is there a bus\nfrom Park Lane & Hill Road?");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your enquiry has been sent", ShadowToast.getTextOfLatestToast());
        Map<String, String> kept = portal.enquiries().get(before);
        assertEquals("meera@mail.example", kept.get("EmailID"));
        assertEquals("Flat #2, 7 Park Lane", kept.get("Address"));
        // The typed line break comes back as a space, while '#' and '&' arrive as typed.
        assertEquals("Is there a bus from Park Lane & Hill Road?", kept.get("Message"));
        assertEquals("", ((EditText) screen.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void enquiryWithAnEmptyFieldSendsNothing() {
        int before = portal.enquiries().size();
        // A blank message counts as empty; running the executor lets any queued send reach the
        // portal before the count is compared.
        enquiry(" ");
        background.runAll();
        assertEquals("Please fill in every field", ShadowToast.getTextOfLatestToast());
        assertEquals(before, portal.enquiries().size());
    }
}
