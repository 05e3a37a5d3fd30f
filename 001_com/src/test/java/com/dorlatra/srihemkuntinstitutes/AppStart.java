package com.dorlatra.srihemkuntinstitutes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import org.junit.Test;

/**
 * README's start command, not a test: starts the app as a phone does, from its launcher, with
 * Robolectric as the host and Apis pointed at the portal stand-in, launches each screen that it
 * opens in turn, and prints each screen's title and the texts it shows.
 */
public class AppStart extends AppTest {
    @Test
    public void start() throws Exception {
        for (Activity screen = launch(LoginStatusCheaker.class); screen != null; screen = follow()) {
            background.runAll();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
            print(screen.getWindow().getDecorView());
        }
    }

    static void print(View view) {
        if (view instanceof AdapterView) {
            for (String row : rows((AdapterView<?>) view)) {
                System.out.println("   " + row);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else {
            texts(view).forEach(text -> System.out.println("   " + text));
        }
    }
}
