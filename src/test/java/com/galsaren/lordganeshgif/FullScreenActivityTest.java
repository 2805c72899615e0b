/*
 * Tests the full-screen viewer, FullScreen_activity. Each test opens it through open() with an
 * "id" extra, clicks its buttons and checks what lands in the Gif_Images folder of a temp external
 * storage that emptyStorage() clears before each test. Saved files are compared byte for byte with
 * the drawable at the same index of ganeshImages. The ConnectivityManager shadow switches between
 * the offline path, the path that waits for the stub interstitial, and the path with no ad loaded.
 */
package com.galsaren.lordganeshgif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FullScreenActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /** One external storage for all the tests, as on a device: FileProvider keeps the first root it sees. */
    private static final File STORAGE = new File(System.getProperty("java.io.tmpdir"), "lordganeshgif-storage");
    /**
     * The folder the viewer saves into; onlySavedFile() lists it.
     */
    private final File folder = new File(STORAGE, "Gif_Images");

    @Before
    public void emptyStorage() {
        // Set before every test so the activity's paths resolve under STORAGE; using the same path
        // each time keeps FileProvider's first root valid.
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        // listFiles() gives null while the folder does not exist yet, hence the null guard; only
        // the files are deleted and the folder stays.
        File[] old = folder.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
    }

    @Test
    public void theViewerPagesThroughTheTwentyImagesFromTheTappedOne() {
        // The id extra is a zero-based index, so open(7) shows item 7 of the 20.
        ViewPager pager = open(7).findViewById(R.id.pager);
        assertEquals(20, pager.getAdapter().getCount());
        assertEquals(7, pager.getCurrentItem());
        pager.setCurrentItem(8);
        assertEquals(8, pager.getCurrentItem());
    }

    @Test
    public void offlineSaveWritesThePageShowingAtOnceFromTheButtonOrItsArea() throws Exception {
        // With no active network, the stub InterstitialAd's load fails, so the save below happens
        // without waiting for the looper.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FullScreen_activity viewer = open(2);
        ((ViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(3);
        viewer.findViewById(R.id.img_setas).performClick();
        // onlySavedFile() asserts exactly one file, so a missing write or a second write fails
        // here.
        File saved = onlySavedFile();
        // The pattern accepts the prefix followed by one to three digits, for example
        // Gif_Images_42.gif.
        assertTrue(saved.getName().matches("Gif_Images_\\d{1,3}\\.gif"));
        assertHoldsPage(3, saved);
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(viewer.getContentResolver()).getInsertStatements();
        // The resolver shadow records every insert; the last one belongs to this save.
        ShadowContentResolver.InsertStatement insert = inserts.get(inserts.size() - 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        ContentValues values = insert.getContentValues();
        assertEquals("Gif_Images", values.getAsString(MediaStore.Images.Media.TITLE));
        assertEquals("image/gif", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals(saved.getAbsolutePath(), values.getAsString(MediaStore.Images.ImageColumns.DATA));
        assertEquals("Image saved succesfully in gallery", ShadowToast.getTextOfLatestToast());

        // Removing the first file lets onlySavedFile() check the click on the surrounding layout
        // on its own.
        saved.delete();
        viewer.findViewById(R.id.layout_setas).performClick();
        assertHoldsPage(3, onlySavedFile());
    }

    @Test
    public void onlineSaveWaitsForTheInterstitialToCloseAndLoadsTheNextOneOrSavesAtOnceWithNoAd() throws Exception {
        FullScreen_activity viewer = open(9);
        viewer.findViewById(R.id.img_setas).performClick();
        // Online, the click only shows the interstitial; nothing is written until the looper
        // delivers the stub's posted onAdClosed.
        assertFalse(folder.exists() && folder.list().length > 0);
        shadowOf(Looper.getMainLooper()).idle();
        File saved = onlySavedFile();
        assertHoldsPage(9, saved);
        assertEquals("Image saved succesfully in gallery", ShadowToast.getTextOfLatestToast());

        saved.delete();
        // A second save also waits for an ad, so a new ad must have been loaded after the first
        // one closed.
        viewer.findViewById(R.id.img_setas).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertHoldsPage(9, onlySavedFile());

        onlySavedFile().delete();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // The viewer is created offline so its ad load fails; after the network returns, the click
        // saves at once because no ad is loaded.
        shadowOf(network).setActiveNetworkInfo(null);
        FullScreen_activity noAd = open(6);
        shadowOf(network).setActiveNetworkInfo(connected);
        noAd.findViewById(R.id.img_setas).performClick();
        assertHoldsPage(6, onlySavedFile());
    }

    @Test
    public void shareSavesThePageAndOffersItInAChooser() throws Exception {
        FullScreen_activity viewer = open(12);
        viewer.findViewById(R.id.img_share).performClick();
        File saved = onlySavedFile();
        assertHoldsPage(12, saved);
        // The share click starts a chooser that wraps the ACTION_SEND intent inside EXTRA_INTENT.
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/gif", send.getType());
        assertEquals("Download Our APP for Amazing WallPapers", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.galsaren.lordganeshgif",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // The stream is a file Uri of the same file that was saved to the folder.
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private FullScreen_activity open(int id) {
        // The "id" extra sets the starting page and is the same index that assertHoldsPage() uses
        // into ganeshImages.
        Intent intent = new Intent(app, FullScreen_activity.class).putExtra("id", id);
        return Robolectric.buildActivity(FullScreen_activity.class, intent).setup().get();
    }

    private File onlySavedFile() {
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        return saved[0];
    }

    /** The file holds the drawable's own bytes. */
    private void assertHoldsPage(int page, File file) throws Exception {
        // openRawResource gives the resource's stored bytes, so a match shows the file is a copy
        // of them and not a re-encoded image.
        try (InputStream drawable = app.getResources().openRawResource(FullScreen_activity.ganeshImages[page])) {
            assertArrayEquals(drawable.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
    }
}
