/*
 * A single run that starts the local backend and then follows each activity the current screen
 * starts, building each with the intent that started it, until a screen starts nothing. It prints
 * the class of that last screen and every non-empty visible text in its view tree. The backend is
 * stopped in finally even if a screen throws.
 */
package com.ralvanix.fish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvanix.fish.ui.main.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the backend replacement, launches the launcher under Robolectric
 * (which creates App first) and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        backend.Server server = TestSupport.startBackend();
        try {
            Activity screen = Robolectric.buildActivity(FirstActivity.class).setup().get();
            Intent next;
            // An intent with no component ends the walk as well.
            while ((next = shadowOf(screen).getNextStartedActivity()) != null && next.getComponent() != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
            System.out.println("First screen: " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // A hidden view is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
