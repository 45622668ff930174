/*
 * Robolectric test of the launcher activity, plus the button lookup helper the other tests import.
 * button searches a view tree depth first for the first Button whose text equals the given string,
 * so tests need no view ids. The test checks that the launcher intent resolves to MainActivity and
 * that each menu button starts its activity or finishes.
 */
package com.TelreZo.genepool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static Button button(View root, String text) {
        // The match is on exact text, case included. The method returns null when nothing in the
        // tree matches.
        if (root instanceof Button && ((Button) root).getText().toString().equals(text))
            return (Button) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = button(group.getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    static Button button(Activity activity, String text) {
        // Starting at the decor view searches all of the activity window's content.
        return button(activity.getWindow().getDecorView(), text);
    }

    @Test
    public void launcherStartsMainActivityAndEachButtonDoesItsJob() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.TelreZo.genepool");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // Only the first resolved activity is checked.
        assertEquals(MainActivity.class.getName(), found.get(0).activityInfo.name);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[][] jobs = { { "Start", Campaign.class.getName() },
                { "Instructions", Instructions.class.getName() },
                { "Free Play", Free.class.getName() } };
        for (String[] job : jobs) {
            // performClick returns true only when a click listener ran.
            assertTrue(button(main, job[0]).performClick());
            // getNextStartedActivity consumes each started intent, so every pass sees the intent
            // its own click made.
            assertEquals(job[1], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        button(main, "Exit").performClick();
        assertTrue(main.isFinishing());
    }
}
