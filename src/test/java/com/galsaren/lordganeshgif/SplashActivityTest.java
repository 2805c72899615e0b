/*
 * Tests the splash screen. It checks that the manifest launches SplashActivity, and that offline
 * the splash waits at least three seconds before starting MainActivity and finishing. Online, the
 * stub interstitial's close starts MainActivity during setup. The offline test polls in real time,
 * sleeping and idling the main looper. It then compares centre pixels of the decoded resources
 * with the two layers of the TransitionDrawable that Glide set on the image.
 */
package com.galsaren.lordganeshgif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Robolectric drops the main looper's queue between tests while Glide's engine stays, so a load
     * of ganesh5 that another test began can stay pending; a screen size of its own gives this
     * test's load a key of its own.
     */
    @Config(qualifiers = "w360dp-h640dp")
    @Test
    public void launchShowsGanesh5AndOfflineOpensTheGridAfterThreeSeconds() throws Exception {
        goOffline();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        long started = System.currentTimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ProgressBar progress = splash.findViewById(R.id.pb);
        // The indeterminate drawable is tinted brand_red with SRC_IN; getCurrent() takes the layer
        // shown at that moment.
        assertEquals(new PorterDuffColorFilter(app.getColor(R.color.brand_red), PorterDuff.Mode.SRC_IN),
                progress.getIndeterminateDrawable().getCurrent().getColorFilter());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.rl).getVisibility());
        // Back is ignored on the splash, so the activity keeps running.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());

        Intent next = null;
        // Checks every 100 ms for up to six seconds of wall time; started is taken before setup,
        // so the three-second lower bound counts from launch.
        while (next == null && System.currentTimeMillis() - started < 6000) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertTrue(System.currentTimeMillis() - started >= 3000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Layer 0 is the loading placeholder and layer 1 is the loaded ganesh5 that the transition
        // fades into.
        TransitionDrawable shown = (TransitionDrawable) ((ImageView) splash.findViewById(R.id.splashh)).getDrawable();
        // Comparing only centre pixels tolerates bitmaps whose size or bytes differ from the
        // decoded resource.
        assertEquals(centre(BitmapFactory.decodeResource(app.getResources(), R.drawable.loading)),
                centre(((BitmapDrawable) shown.getDrawable(0)).getBitmap()));
        assertEquals(centre(BitmapFactory.decodeResource(app.getResources(), R.drawable.ganesh5)),
                centre(((GlideBitmapDrawable) shown.getDrawable(1)).getBitmap()));
    }

    @Test
    public void onlineTheClosedInterstitialOpensTheGrid() {
        // Online, the posted ad load and close have already run by the end of setup, so no idle is
        // needed before the check.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static int centre(Bitmap bitmap) {
        // Integer halves pick the centre pixel; for example, a 100 by 81 bitmap gives (50, 40).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private void goOffline() {
        // With a null active network, every stub InterstitialAd load fails.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
