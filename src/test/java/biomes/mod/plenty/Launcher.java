/*
 * Drives the app under Robolectric and prints instead of asserting. It sets up StartActivity, lets
 * three seconds of main-looper time pass and builds whichever activity the splash started, with
 * that intent. It then prints the class name and the text of every shown TextView.
 */
package biomes.mod.plenty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start, no test: runs the splash, opens the activity it starts and prints that screen. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Activity splash = Robolectric.setupActivity(StartActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class comes from the started intent, so the output follows the splash's own choice
        // of screen.
        Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
        System.out.println("Screen: " + type.getSimpleName());
        print(Robolectric.buildActivity(type, next).setup().get().getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown())
            System.out.println("  " + ((TextView) view).getText());
        // Recurses through every ViewGroup child, so text appears in depth-first layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            print(((ViewGroup) view).getChildAt(i));
    }
}
