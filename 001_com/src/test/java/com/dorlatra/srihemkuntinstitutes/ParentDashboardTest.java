/*
 * Tests the parent's dashboard after AppTest.loggedIn stored two children with the first chosen.
 * It covers choosing a child, the screens that grid cells, drawer items and menu items start,
 * sharing and logout. It also checks the profile, attendance and syllabus screens for the chosen
 * child. Requested screens are read with started() without launching them, except where a screen's
 * own contents are checked.
 */
package com.dorlatra.srihemkuntinstitutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.DalteTec.LoginPrefs;
import com.Ixlavan.pkd.Enquiry;
import com.Ixlavan.pkd.Gallery_Main;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ParentDashboardTest extends AppTest {
    /**
     * Logs in first so the spinner has the stored children to show.
     */
    MainActivity dashboard() {
        loggedIn();
        return launch(MainActivity.class);
    }

    /**
     * Runs the main looper for 100 ms of simulated time after selecting, so the selection's
     * listener has run before the caller reads its effects.
     */
    void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void choosingTheSecondChildStoresItsIds() {
        Spinner children = dashboard().findViewById(R.id.spinner1);
        assertEquals("Aarav Sharma", children.getItemAtPosition(0));
        choose(children, 1);
        LoginPrefs prefs = new LoginPrefs(RuntimeEnvironment.getApplication());
        // The second child's ids from CHILD_2: Student_ID 102, AutoID 502, ClassID 2 and SectionID
        // 2.
        assertEquals("102", prefs.GetStudentid());
        assertEquals("502", prefs.GetAutoID());
        assertEquals("2", prefs.get_Class_ID());
        assertEquals("2", prefs.get_Section_id());
    }

    @Test
    public void gridCellsAndDrawerItemsStartTheirScreens() {
        MainActivity screen = dashboard();
        GridView grid = screen.findViewById(R.id.gridView1);
        // Eight cells found by label; Attendance, Result and Examination all open
        // AttendanceDisplayer. started() takes each request off the queue, so every check sees
        // only the latest tap, and the label names a failing cell.
        String[][] cells = {{"Profile", ProfileDisplayer.class.getName()}, {"Attendance", AttendanceDisplayer.class.getName()},
                {"Fee", FeeDisplayer.class.getName()}, {"Result", AttendanceDisplayer.class.getName()},
                {"Homework", HomeworkDisplayer.class.getName()}, {"Syllabus", Syllabus.class.getName()},
                {"Notice Board", News.class.getName()}, {"Examination", AttendanceDisplayer.class.getName()}};
        for (String[] cell : cells) {
            tap(grid, cell[0]);
            assertEquals(cell[0], cell[1], started());
        }
        NavigationView drawer = screen.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_camera, R.id.nav_gallery, R.id.fee, R.id.nav_manage, R.id.nav_send};
        String[] screens = {ProfileDisplayer.class.getName(), Gallery_Main.class.getName(), FeeDisplayer.class.getName(),
                AttendanceDisplayer.class.getName(), Enquiry.class.getName()};
        for (int i = 0; i < items.length; i++) {
            // Each drawer item is fired through the menu, as a tap on it would be.
            drawer.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i], started());
        }
    }

    @Test
    public void shareStartsAChooserWithTheStoreLink() {
        MainActivity screen = dashboard();
        shadowOf(screen).clickMenuItem(R.id.action_settings);
        ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_share, 0);
        // The settings menu item and the drawer's share item each start a chooser, read in that
        // order; the shared text ends with the store link for the app id.
        for (int i = 0; i < 2; i++) {
            Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.dorlatra.sampleschool"));
        }
    }

    @Test
    public void logoutClearsTheLoginAndReturnsToTheStart() {
        MainActivity screen = dashboard();
        shadowOf(screen).clickMenuItem(R.id.logout);
        // Five seconds of simulated time let any delayed step of the logout run before its effects
        // are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("", new LoginPrefs(screen).Get_Login_Status());
        assertEquals(LoginStatusCheaker.class.getName(), started());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void profileOfTheChosenChild() {
        choose(dashboard().findViewById(R.id.spinner1), 1);
        // Launched directly, the profile takes the child chosen just before as its title and lists
        // that child's details from the portal.
        ProfileDisplayer screen = launch(ProfileDisplayer.class);
        ListView rows = screen.findViewById(R.id.profile_list);
        await(() -> rows.getAdapter() != null);
        assertEquals("Diya Sharma", screen.getTitle().toString());
        assertTrue(rows(rows).toString(), rows(rows).contains("Date of Birth: 2018-07-30"));
    }

    @Test
    public void attendanceNamesTheChildAndItsClass() {
        loggedIn();
        String shown = texts(launch(AttendanceDisplayer.class)).toString();
        // The name, then 'Class' with the class and section stored by loggedIn, V and A.
        assertTrue(shown, shown.contains("Aarav Sharma\nClass V A"));
        assertTrue(shown, shown.contains("not online yet"));
    }

    @Test
    public void syllabusListsTheChosenClassesSubjects() {
        loggedIn();
        Syllabus screen = launch(Syllabus.class);
        Spinner classes = screen.findViewById(R.id.spinner1);
        // The class list comes from the portal with the 'Select Class' prompt first; position 2
        // loads that class's subjects, each row a subject and its topics.
        await(() -> classes.getCount() == 3);
        assertEquals("Select Class", classes.getItemAtPosition(0));
        choose(classes, 2);
        ListView subjects = screen.findViewById(R.id.syllabus_list);
        await(() -> subjects.getAdapter() != null);
        assertEquals("EVS | Plants, animals and our home", rows(subjects).get(0));
        assertEquals(2, rows(subjects).size());
    }
}
