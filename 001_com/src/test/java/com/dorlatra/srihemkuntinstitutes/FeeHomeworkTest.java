/*
 * Robolectric tests of FeeDisplayer and HomeworkDisplayer run against the in-process PortalServer,
 * with LoginPrefs filled by loggedIn() where a child is needed. They choose spinner items, wait
 * with await() until the screen's fetch has shown something, and compare the texts with what the
 * server returns. One test stops the server to check how a failed request is reported.
 */
package com.dorlatra.srihemkuntinstitutes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlatra.portal.PortalServer;

import java.time.Duration;

import org.junit.Test;

public class FeeHomeworkTest extends AppTest {
    /**
     * fee is set by months(), and feeShown reads views from it, so months() has to run first.
     */
    FeeDisplayer fee;

    Spinner months() {
        loggedIn();
        fee = launch(FeeDisplayer.class);
        Spinner months = fee.findViewById(R.id.spinner1);
        // Four entries means the placeholder plus the server's months, so the month fetch is
        // finished before any test makes a selection.
        await(() -> months.getCount() == 4);
        return months;
    }

    /**
     * Returns the fee text once it differs from the text shown before the selection and is
     * visible. A month whose text matched the previous one would wait until await gives up.
     */
    String feeShown(Spinner months, int month) {
        months.setSelection(month);
        TextView shown = fee.findViewById(R.id.getfeessts);
        String before = shown.getText().toString();
        await(() -> !shown.getText().toString().equals(before) && shown.getVisibility() == View.VISIBLE);
        return shown.getText().toString();
    }

    @Test
    public void pendingFeeOfTheChosenMonth() {
        Spinner months = months();
        assertEquals("April", months.getItemAtPosition(1));
        assertEquals("Rs   1500", feeShown(months, 1));
        assertEquals("April Fee Pending ", ((TextView) fee.findViewById(R.id.fee_ttls)).getText().toString());
        // Position 3 is a month with nothing due, shown as a message instead of an amount.
        assertEquals("No Fee Pending", feeShown(months, 3));
    }

    @Test
    public void selectMonthAsksForAMonth() {
        months();
        // Only the looper is idled and no month is selected, so the title still asks for one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Please Select Month", ((TextView) fee.findViewById(R.id.fee_ttls)).getText().toString());
    }

    @Test
    public void failedRequestIsTold() throws Exception {
        Spinner months = months();
        HomeworkDisplayer homework = launch(HomeworkDisplayer.class);
        Spinner dates = homework.findViewById(R.id.spinner_3);
        await(() -> dates.getCount() == 3);
        // The server is stopped only after both spinners are filled, so only the later fee and
        // homework requests fail. The finally block starts a new server on a free port, and the
        // next test's startPortal points the portal.url property at it.
        portal.stop();
        try {
            // A failed fee request puts the network message in the fee text view, and a failed
            // homework request shows "Something wrong....".
            assertEquals("Internet Problem Please try after some time", feeShown(months, 2));
            dates.setSelection(1);
            await(() -> texts(homework).contains("Something wrong...."));
        } finally {
            portal = PortalServer.start(0);
        }
    }

    @Test
    public void homeworkOfTheChosenDateForTheStoredClass() {
        loggedIn();
        HomeworkDisplayer screen = launch(HomeworkDisplayer.class);
        Spinner dates = screen.findViewById(R.id.spinner_3);
        await(() -> dates.getCount() == 3);
        assertEquals("2026-12-14", dates.getItemAtPosition(1));
        ListView list = screen.findViewById(R.id.list);
        dates.setSelection(1);
        await(() -> list.getAdapter() != null);
        assertEquals("[Maths | Exercise 4.2, questions 1 to 10, English | Write a paragraph on winter]", rows(list).toString());
    }

    @Test
    public void dateWithNothingForTheClassSaysNoResult() {
        // insert_id replaces the chosen child with the second child, so homework is requested for
        // that child's class and section.
        loggedIn().insert_id("102", "Diya Sharma", "7", "11", "502", "II", "2", "B", "2");
        HomeworkDisplayer screen = launch(HomeworkDisplayer.class);
        Spinner dates = screen.findViewById(R.id.spinner_3);
        await(() -> dates.getCount() == 3);
        dates.setSelection(2);
        await(() -> texts(screen).contains("Sorry No Result Found"));
        // When the chosen date has no rows for the class, the list is hidden as well as the
        // message being shown.
        assertEquals(View.GONE, screen.findViewById(R.id.list).getVisibility());
    }

    @Test
    public void homeworkOfTheChosenClassSectionAndDate() throws Exception {
        // There is no loggedIn() here: the class, section and date are picked on the screen, and
        // the button opens Homework_detail.
        HomeworkDisplayer screen = launch(HomeworkDisplayer.class);
        Spinner classes = screen.findViewById(R.id.spinner_1);
        Spinner sections = screen.findViewById(R.id.spinner_2);
        Spinner dates = screen.findViewById(R.id.spinner_3);
        await(() -> classes.getCount() == 3 && sections.getCount() == 3 && dates.getCount() == 3);
        classes.setSelection(2);
        sections.setSelection(1);
        dates.setSelection(2);
        // Runs the three selection callbacks before the click reads the chosen values.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn).performClick();
        Homework_detail detail = (Homework_detail) follow();
        ListView list = detail.findViewById(R.id.list);
        await(() -> list.getAdapter() != null);
        // The detail title joins the chosen class and section names, here class position 2 and
        // section position 1.
        assertEquals("V A", detail.getTitle().toString());
        assertEquals("[Science | Read chapter 6]", rows(list).toString());
    }
}
