package com.dorlatra.srihemkuntinstitutes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.DalteTec.LoginPrefs;
import com.dorlatra.portal.PortalServer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Shared by the app's tests: the portal stand-in, started in-process with Apis pointed at it,
 * AsyncTasks run on demand, and ways to reach what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static PortalServer portal;
    PausedExecutorService background;

    @Before
    public void startPortal() throws Exception {
        if (portal == null) {
            portal = PortalServer.start(0);
        }
        System.setProperty("portal.url", portal.baseUrl());
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void stopTasks() {
        background.shutdownNow();
        // SchoolApplication sets up the image loader once a process; each test has its own application.
        ImageLoader.getInstance().destroy();
    }

    /**
     * Runs the waiting AsyncTasks and the main looper until the condition holds, a bounded number of
     * rounds; each round also gives the image loader's own threads 50 ms of real time.
     */
    void await(BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            background.runAll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("waited in vain", condition.getAsBoolean());
    }

    <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The screen that the app asked to start last, by class name; null when none. */
    String started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** Launches the screen that the app asked to start last, with the intent it gave; null when none. */
    Activity follow() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null
                : launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Every text shown under the view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of each row an adapter view's adapter makes, one string a row. */
    static List<String> rows(AdapterView<?> list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(String.join(" | ", texts(list.getAdapter().getView(i, null, list))));
        }
        return rows;
    }

    /** Taps the row, as its adapter makes it, that shows the text. */
    static void tap(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    /** Logs in the first parent as Login does, with the first child chosen. */
    static LoginPrefs loggedIn() {
        LoginPrefs prefs = new LoginPrefs(RuntimeEnvironment.getApplication());
        prefs.Insert_Array_data_Holder("[" + CHILD_1 + "," + CHILD_2 + "]", "rsharma", "maple123");
        prefs.insert_id("101", "Aarav Sharma", "7", "11", "501", "V", "5", "A", "1");
        return prefs;
    }

    static final String CHILD_1 = "{\"Student_Name\":\"Aarav Sharma\",\"Student_ID\":\"101\",\"YearSessionID\":\"7\",\"UserID\":\"11\","
            + "\"AutoID\":\"501\",\"Class\":\"V\",\"ClassID\":\"5\",\"Section\":\"A\",\"SectionID\":\"1\"}";
    static final String CHILD_2 = "{\"Student_Name\":\"Diya Sharma\",\"Student_ID\":\"102\",\"YearSessionID\":\"7\",\"UserID\":\"11\","
            + "\"AutoID\":\"502\",\"Class\":\"II\",\"ClassID\":\"2\",\"Section\":\"B\",\"SectionID\":\"2\"}";
}
