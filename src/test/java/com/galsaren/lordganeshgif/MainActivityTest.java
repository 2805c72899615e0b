/*
 * Tests the grid screen, MainActivity: the storage permission request and its outcomes, the twenty
 * recycled cells, taps that open FullScreen_activity either at once or after the stub interstitial
 * closes, and the back dialog. Each test builds its own activity. Several tests discard one intent
 * started during setup so that later checks see only what the step under test starts. The helpers
 * tap, pressBack and click drive the UI, and click idles the main looper so posted work runs
 * before the asserts.
 */
package com.galsaren.lordganeshgif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void storageIsAskedForAndTheGridClosesUnlessItIsGranted() {
        MainActivity granted = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The request must name only the write-storage permission, under code 786; the results
        // below reuse that code.
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(granted).getLastRequestedPermission().requestedPermissions);
        assertEquals(786, shadowOf(granted).getLastRequestedPermission().requestCode);
        granted.onRequestPermissionsResult(786, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertFalse(granted.isFinishing());

        MainActivity refused = Robolectric.buildActivity(MainActivity.class).setup().get();
        refused.onRequestPermissionsResult(786, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());

        MainActivity cancelled = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Empty arrays stand for a request dismissed without an answer, which finishes the
        // activity just as a refusal does.
        cancelled.onRequestPermissionsResult(786, new String[0], new int[0]);
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void theGridShowsTwentyImagesInRecycledCells() {
        MainActivity grid = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView cells = grid.findViewById(R.id.img_gridview);
        assertEquals(20, cells.getAdapter().getCount());
        // The first laid-out cell has a drawable, which shows that the adapter bound an image to
        // it.
        View cell = cells.getChildAt(0);
        assertNotNull(((ImageView) cell.findViewById(R.id.img_grid)).getDrawable());
        // Passing the cell as convertView for position 19 returns the same view, and the
        // GridViewHolder kept in its tag still points at its ImageView.
        View recycled = cells.getAdapter().getView(19, cell, cells);
        assertSame(cell, recycled);
        assertSame(((GridViewHolder) cell.getTag()).imageView, recycled.findViewById(R.id.img_grid));
    }

    @Test
    public void aTapOpensTheViewerAtOnceOfflineOrWithNoAdAndAfterTheInterstitialOnline() {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        MainActivity online = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Discards the intent started during setup, so the null check below sees only what the tap
        // starts.
        shadowOf(online).getNextStartedActivity();
        tap(online, 4);
        // Online, the tap starts nothing until the looper runs the stub's posted onAdClosed.
        assertNull(shadowOf(online).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertViewerAt(4, shadowOf(online).getNextStartedActivity());
        // The second tap also waits for an ad, so another ad has been loaded after the first one
        // closed.
        tap(online, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertViewerAt(5, shadowOf(online).getNextStartedActivity());

        // Created offline, this activity's ad load fails, so its taps start the viewer without
        // idling.
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(offline).getNextStartedActivity();
        tap(offline, 1);
        assertViewerAt(1, shadowOf(offline).getNextStartedActivity());

        // No looper run follows the network's return, so no ad has loaded and the tap still opens
        // the viewer at once.
        shadowOf(network).setActiveNetworkInfo(connected);
        tap(offline, 2);
        assertViewerAt(2, shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void backAsksInADialogThatYesEndsAndRateOpensTheStore() {
        MainActivity grid = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(grid).getNextStartedActivity();
        AlertDialog dialog = pressBack(grid);
        // A dialog that cannot be cancelled must be closed with one of its buttons.
        assertFalse(shadowOf(dialog).isCancelable());
        // The negative button is the rate button; it opens the market URI for this package.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Uri.parse("market://details?id=com.galsaren.lordganeshgif"),
                shadowOf(grid).getNextStartedActivity().getData());

        // The positive button finishes the activity.
        click(pressBack(grid), AlertDialog.BUTTON_POSITIVE);
        assertTrue(grid.isFinishing());
    }

    @Test
    public void rateFallsBackToTheWebLinkWhenNoStoreAppIsThere() {
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.galsaren.lordganeshgif"));
        // Only the web link resolves. With checkActivities(true), starting the market intent
        // fails, so the web link is what gets started.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        MainActivity grid = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(grid).getNextStartedActivity();
        // Turned on after setup, so that intents started during launch are not checked against the
        // resolver.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(pressBack(grid), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(web.getData(), shadowOf(grid).getNextStartedActivity().getData());
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(MainActivity grid, int position) {
        GridView cells = grid.findViewById(R.id.img_gridview);
        // The position is used both as the child index and as the adapter position, which matches
        // only for cells laid out on screen.
        cells.performItemClick(cells.getChildAt(position), position, 0);
    }

    private static AlertDialog pressBack(MainActivity grid) {
        grid.onBackPressed();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void assertViewerAt(int id, Intent started) {
        assertEquals(FullScreen_activity.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of matching id 0.
        assertEquals(id, started.getIntExtra("id", -1));
    }
}
