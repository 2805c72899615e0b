/*
 * Drives the app as a host would, one screen at a time. start() builds each activity from the
 * intent the previous one started, beginning with the launcher intent. It idles the main looper so
 * work posted during setup runs, then passes the decor view to describe(). describe() walks the
 * visible view tree depth-first and appends to a single line that is printed per screen.
 */
package com.galsaren.lordganeshgif;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, run by the README's start command: it does the host's part and no more. It resolves
 * the launcher activity from the manifest, starts it, lets the main looper run as a device would,
 * starts each activity that the app asks for and prints each screen it reaches. Its name matches
 * none of surefire's patterns, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The loop continues only while the started intent names a component; an action-only
        // intent leaves the loop and is reported after it.
        while (next.getComponent() != null) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Idling runs what the activity posted during setup, such as ad callbacks, so the
            // printed screen and the next started intent reflect their results.
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder screen = new StringBuilder("screen: " + activity.getLocalClassName());
            describe(activity.getWindow().getDecorView(), screen);
            System.out.println(screen);
            next = shadowOf(activity).getNextStartedActivity();
        }
        // What the platform itself shows, such as the permission request, is not the app's to start.
        System.out.println("asks the platform: " + next.getAction());
    }

    /** Names each shown view that has an id of the app's, and what an adapter view holds. */
    private static void describe(View view, StringBuilder screen) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with no id (ids of zero or below) are skipped before any lookup, and the package
        // check drops framework ids, which belong to the android package.
        if (view.getId() > 0 && view.getResources().getResourcePackageName(view.getId()).equals(view.getContext().getPackageName())) {
            screen.append(' ').append(view.getResources().getResourceEntryName(view.getId()));
        }
        // An adapter view is reported by its count and not walked, since its children are only the
        // cells laid out on screen.
        if (view instanceof android.widget.AdapterView) {
            screen.append('(').append(((android.widget.AdapterView<?>) view).getCount()).append(" items)");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
