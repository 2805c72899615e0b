/*
 * Shows the twenty drawables full screen in a ViewPager, opened at the grid position carried in
 * the intent's "id" extra, and writes the current page to a numbered file for saving or sharing.
 * onCreate has to run first: it creates the interstitial, attaches FullScreenPagerAdapter and
 * wires the four click targets to onClick. Every save, inline or deferred, writes a PNG of the
 * decoded bitmap, adds media-store rows for the path, then overwrites the file with the resource's
 * own bytes. FullScreenAdListener, in the same package, calls saveImageToGallery and
 * loadInterstitial, which use the same pager and interstitialAd fields as onClick.
 */
package com.galsaren.lordganeshgif;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

/**
 * Full-screen pager over the twenty images. The save buttons and the share buttons both write the
 * current page to a Gif_Images folder on external storage. Share always saves. Save runs directly
 * when there is no active network or no interstitial loaded; otherwise it waits for
 * FullScreenAdListener.onAdClosed to call saveImageToGallery.
 */
@SuppressLint("ShowToast")
public class FullScreen_activity extends Activity implements View.OnClickListener {
	 
    /**
     * Only FullScreenAdListener.onAdLoaded writes this, setting it to false; nothing in this class
     * reads it.
     */
    public boolean adPending = true;
    /**
     * Built in onCreate and used only for the first interstitial load; each reload through
     * loadInterstitial builds its own request.
     */
    AdRequest adRequest ;
	/**
	 * FullScreenPagerAdapter reads this for its count and pages, and every save or share indexes
	 * it by the pager's current item, so positions 0 to 19 select ganesh1 to ganesh20. It must
	 * keep the order of ImageGridAdapter.ganeshImages: a tap on grid cell 4 arrives here as "id" 4
	 * and opens index 4.
	 */
	public static Integer[] ganeshImages ={
			R.drawable.ganesh1,
			R.drawable.ganesh2,
			R.drawable.ganesh3,
			R.drawable.ganesh4,
			R.drawable.ganesh5,
			R.drawable.ganesh6,
			R.drawable.ganesh7,
			R.drawable.ganesh8,
			R.drawable.ganesh9,
			R.drawable.ganesh10,
			R.drawable.ganesh11,
			R.drawable.ganesh12,
			R.drawable.ganesh13,
			R.drawable.ganesh14,
			R.drawable.ganesh15,
			R.drawable.ganesh16,
			R.drawable.ganesh17,
			R.drawable.ganesh18,
			R.drawable.ganesh19,
			R.drawable.ganesh20};

    /**
     * Set in onCreate; its current item decides which image every save and share writes.
     */
    ViewPager pager;
    /**
     * The grid position from the "id" extra, applied once as the pager's first page; later swipes
     * do not change it.
     */
    int startIndex; 
    /**
     * Created and first loaded in onCreate. In onClick, its isLoaded result decides whether a save
     * runs at once or waits for the ad.
     */
    private InterstitialAd interstitialAd;
	/**
	 * Static, so the value outlives this activity instance; only the share branch writes it,
	 * copying the current item just before the share.
	 */
	public  static int sharePosition;

	 /**
	  * Calls show only when isLoaded returns true; otherwise nothing happens and no callback follows
	  * from this call.
	  */
	 void showInterstitial() {
	        if (interstitialAd.isLoaded()) {
	            interstitialAd.show();
	        }
	    }
	 /**
	  * Starts a new load with a fresh request. FullScreenAdListener calls this after each close,
	  * so a later save finds isLoaded true once that load completes.
	  */
	 void loadInterstitial() {
	        interstitialAd.loadAd(new AdRequest.Builder()
	                .addTestDevice(getResources().getString(R.string.interstial_ad_unit_id))
	                .build());
	    }
	 /**
	  * Saves the page now showing. Order: decode, make the folder, pick a name, write a PNG,
	  * register with the media store, then copy the raw resource bytes over the file and show the
	  * toast. A failed PNG write is caught; a failed copy shows a failure toast instead, and
	  * getUriForFile throwing skips both toasts.
	  */
	 void saveImageToGallery() {

	        // Read when this method runs, so the deferred path saves the page that is current when
	        // the ad closes.
	        int currentItem = pager.getCurrentItem();       
	        // This bitmap feeds only the PNG write; the raw copy below reads the resource again by
	        // name.
	        Bitmap image = BitmapFactory.decodeResource(getResources(), ganeshImages[currentItem]);

	        // getExternalStorageDirectory is the shared storage root, so files land in Gif_Images
	        // directly under it. Writing there relies on the WRITE_EXTERNAL_STORAGE grant that
	        // MainActivity requests.
	        String SD_CARD_TEMP_DIR = Environment.getExternalStorageDirectory() + "/"+"Gif_Images";
	        String mPath;
	        File mFolder = new File(SD_CARD_TEMP_DIR);

	        // If mkdirs fails, opening the FileOutputStream below throws and the catch blocks
	        // handle it.
	        if (!mFolder.exists()) {
	            mFolder.mkdirs();
	        }

	        Random generator = new Random();
	        // nextInt(1000) yields 0 to 999, so names start from Gif_Images_0.gif to
	        // Gif_Images_999.gif; n = 42 gives "Gif_Images_42.gif". A number already taken moves on
	        // to the next free one, so an earlier file is kept.
	        int n = generator.nextInt(1000);
	        while (new File(SD_CARD_TEMP_DIR + "/" + String.format("%s_%d.gif", "Gif_Images", n)).exists()) {
	            n++;
	        }
	        String fname = String.format("%s_%d.gif", "Gif_Images", n);

	        mPath = SD_CARD_TEMP_DIR + "/" + fname;
	        File mFile = new File(mPath);

	        // The loop above picked a path with no file, so this runs only if a file is created
	        // there in between; that file is then replaced with an empty one.
	        if(mFile.exists()) {
	            if(mFile.delete()) {
	                try {
	                    mFile.createNewFile();
	                } catch (IOException e) {
	                    e.printStackTrace();
	                }
	            }
	        }

	        // First write: the bitmap as PNG, whose compression ignores the quality value 100. The
	        // raw copy further down overwrites this content.
	        try {
	            OutputStream out = new FileOutputStream(mFile);

	            try {
	                image.compress(Bitmap.CompressFormat.PNG, 100, out);
	            } catch(Exception e) {
	                // If compress throws, the path is still registered here before the stream is
	                // closed.
	                ContentValues values = new ContentValues(3);
	                values.put(android.provider.MediaStore.Images.Media.TITLE,"Gif_Images");
	                values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/gif");
	                values.put(MediaStore.Images.ImageColumns.DATA, mFile.getAbsolutePath() );

	                // FileProvider.getUriForFile throws IllegalArgumentException when the file
	                // lies outside the provider's configured paths, and that skips the insert
	                // below.
	                FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",  mFile);

	                FullScreen_activity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI ,values);


	            }
	            // Runs after compress returns or after its exception was handled; if opening or
	            // closing the stream throws, the catch below runs instead.
	            out.close();

	        } catch (Exception e) {
	            // Reached when opening or closing the stream fails, for example if the folder
	            // could not be made; the path is registered anyway.
	            ContentValues values = new ContentValues(3);
	            values.put(android.provider.MediaStore.Images.Media.TITLE,"Gif_Images");
	            values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/gif");
	            values.put(MediaStore.Images.ImageColumns.DATA, mFile.getAbsolutePath() );

	            FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",  mFile);
	            FullScreen_activity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI ,values);

	        } catch (Throwable t) {
	            // errors while writing the bitmap are ignored
	        }

	        // Runs whether or not a catch block above already inserted a row, so one save adds one
	        // or two media-store rows for the same path.
	        ContentValues values = new ContentValues(3);
	        values.put(android.provider.MediaStore.Images.Media.TITLE,"Gif_Images");
	        values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/gif");
	        values.put(MediaStore.Images.ImageColumns.DATA, mFile.getAbsolutePath() );
	        FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",  mFile);
	          FullScreen_activity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI ,values);		 
		 	 

	        // copy the raw resource bytes over the file
	        int size = 0; 
	        // Maps the id to its full name and back with type "drawable", then opens the stored
	        // bytes. The file ends up with the resource's own encoding, not the re-encoded bitmap.
	        // Both streams are closed however the copy ends.
	        try (InputStream ins = getResources().openRawResource( getResources().getIdentifier(getResources().getResourceName(ganeshImages[currentItem]),"drawable", getPackageName()) );
	            FileOutputStream fout = new FileOutputStream( mFile )) {
	            // Each read fills up to 512000 bytes and may return fewer, so write uses the
	            // returned count. A 1,200,000-byte resource read in full chunks is written as
	            // 512000, 512000 and 176000 bytes before read returns -1.
	            byte[] buffer = new byte[512000];
	            size = ins.read(buffer);
	            while( size != -1) {
	                fout.write(buffer, 0, size);
	                size = ins.read(buffer);
	            }
	        } catch (IOException e) {
	            // An IOException while opening the output or copying lands here. The file may
	            // still hold the PNG or only part of the raw bytes, and no success toast follows.
	            Toast.makeText(getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
	            return;
	        }


	        System.out.println("===sharing file==" + mFile);
	        // Shown once the copy has finished; the media-store rows added earlier point at this
	        // same path.
	        Toast.makeText(getApplicationContext(), "Image saved succesfully in gallery", Toast.LENGTH_SHORT).show();

	    }
	 /**
	  * getActiveNetworkInfo returns null when there is no default network, so that case counts as
	  * offline, just like a network that is not connected.
	  */
	 protected boolean isNetworkAvailable() {
			ConnectivityManager connectivityManager 
			      = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		}

    /**
     * onCreate registers this handler only after pager and interstitialAd are set, and both
     * branches use them.
     */
    @Override
    public void onClick(View v) {

        // One handler serves img_setas, layout_setas, img_share and layout_share.
        switch(v.getId()) {           
        case R.id.img_setas: case R.id.layout_setas:

        	// Offline or with no ad loaded, the save runs inline. Otherwise only showInterstitial is
        	// called, and the save waits for FullScreenAdListener.onAdClosed.
        	if(!isNetworkAvailable() || !interstitialAd.isLoaded())
        	{
        	
            // An inline save with the same steps as saveImageToGallery: decode, folder, free name,
            // PNG write, media-store rows, raw copy, toast.
            int currentItem = pager.getCurrentItem();       
            Bitmap image = BitmapFactory.decodeResource(getResources(), ganeshImages[currentItem]);

            String SD_CARD_TEMP_DIR = Environment.getExternalStorageDirectory() + "/"+"Gif_Images";
            String mPath;
            File mFolder = new File(SD_CARD_TEMP_DIR);

            if (!mFolder.exists()) {
                mFolder.mkdirs();
            }

            Random generator = new Random();
            // Same naming as saveImageToGallery: start at a random number from 0 to 999 and step
            // up past names already taken.
            int n = generator.nextInt(1000);
            while (new File(SD_CARD_TEMP_DIR + "/" + String.format("%s_%d.gif", "Gif_Images", n)).exists()) {
                n++;
            }
            String fname = String.format("%s_%d.gif", "Gif_Images", n);

            mPath = SD_CARD_TEMP_DIR + "/" + fname;
            File mFile = new File(mPath);

            // Runs only if a file appears at the chosen path after the loop checked it.
            if(mFile.exists()) {
                if(mFile.delete()) {
                    try {
                        mFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            try {
                OutputStream out = new FileOutputStream(mFile);

                try {
                    image.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch(Exception e) {
                    ContentValues values = new ContentValues(3);
                    values.put(android.provider.MediaStore.Images.Media.TITLE,"Gif_Images");
                    values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/gif");
                    values.put(MediaStore.Images.ImageColumns.DATA, mFile.getAbsolutePath() );

                    FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",  mFile);

                    FullScreen_activity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI ,values);


                }
                out.close();

            } catch (Exception e) {
                // Reached when opening or closing the stream fails; the path is still registered.
                ContentValues values = new ContentValues(3);
                values.put(android.provider.MediaStore.Images.Media.TITLE,"Gif_Images");
                values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/gif");
                values.put(MediaStore.Images.ImageColumns.DATA, mFile.getAbsolutePath() );

                FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",  mFile);
                FullScreen_activity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI ,values);

            } catch (Throwable t) {
                // errors while writing the bitmap are ignored
            }

            // Inserted on every path, so this click can add one or two rows for the file.
            ContentValues values = new ContentValues(3);
            values.put(android.provider.MediaStore.Images.Media.TITLE,"Gif_Images");
            values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/gif");
            values.put(MediaStore.Images.ImageColumns.DATA, mFile.getAbsolutePath() );
            FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",  mFile);
              FullScreen_activity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI ,values);		 
			 	 

            // copy the raw resource bytes over the file
            int size = 0; 
            // Overwrites the PNG with the resource's stored bytes, as saveImageToGallery does.
            try (InputStream ins = getResources().openRawResource( getResources().getIdentifier(getResources().getResourceName(ganeshImages[currentItem]),"drawable", getPackageName()) );
                FileOutputStream fout = new FileOutputStream( mFile )) {
                byte[] buffer = new byte[512000];
                size = ins.read(buffer);
                while( size != -1) {
                    fout.write(buffer, 0, size);
                    size = ins.read(buffer);
                }
            } catch (IOException e) {
                // Returning skips the success toast; the file may be left with the PNG or a
                // partial copy.
                Toast.makeText(getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }


            System.out.println("===sharing file==" + mFile);
            Toast.makeText(getApplicationContext(), "Image saved succesfully in gallery", Toast.LENGTH_SHORT).show();
        }
        	
        	else
        	{
        		
        		// Nothing is saved here. FullScreenAdListener.onAdClosed calls saveImageToGallery
        		// when the ad closes, then loadInterstitial.
        		showInterstitial();
        		

        	}
            break;

        // No network or ad check here: each share writes a new numbered file the same way, then
        // offers it to other apps.
        case R.id.img_share: case R.id.layout_share:        

            int currentItem = pager.getCurrentItem();
            // Recorded in the static field before decoding; the reads below use sharePosition,
            // which equals currentItem at this point.
            sharePosition = currentItem;
            Bitmap image = BitmapFactory.decodeResource(getResources(), ganeshImages[sharePosition]);

            String SD_CARD_TEMP_DIR = Environment.getExternalStorageDirectory() + "/"+"Gif_Images";
            String mPath;
            File mFolder = new File(SD_CARD_TEMP_DIR);

            if (!mFolder.exists()) {
                mFolder.mkdirs();
            }

            Random generator = new Random();
            int n = generator.nextInt(1000);
            while (new File(SD_CARD_TEMP_DIR + "/" + String.format("%s_%d.gif", "Gif_Images", n)).exists()) {
                n++;
            }
            String fname = String.format("%s_%d.gif", "Gif_Images", n);

            mPath = SD_CARD_TEMP_DIR + "/" + fname;
            File mFile = new File(mPath);

            if(mFile.exists()) {
                if(mFile.delete()) {
                    try {
                        mFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            try {
                OutputStream out = new FileOutputStream(mFile);

                try {
                    image.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch(Exception e) {
                    ContentValues values = new ContentValues(3);
                    values.put(android.provider.MediaStore.Images.Media.TITLE,"Gif_Images");
                    values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/gif");
                    values.put(MediaStore.Images.ImageColumns.DATA, mFile.getAbsolutePath());

                    FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",  mFile);

                    FullScreen_activity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI ,values);


                }
                out.close();

            } catch (Exception e) {
                ContentValues values = new ContentValues(3);
                values.put(android.provider.MediaStore.Images.Media.TITLE,"Gif_Images");
                values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/gif");
                values.put(MediaStore.Images.ImageColumns.DATA, mFile.getAbsolutePath() );

                FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",  mFile);
                FullScreen_activity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI ,values);

            } catch (Throwable t) {
                // errors while writing the bitmap are ignored
            }

            ContentValues values = new ContentValues(3);
            values.put(android.provider.MediaStore.Images.Media.TITLE,"Gif_Images");
            values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/gif");
            values.put(MediaStore.Images.ImageColumns.DATA, mFile.getAbsolutePath() );
            FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",  mFile);
            FullScreen_activity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI ,values);


            // copy the raw resource bytes over the file
            int size = 0; 
            // The same raw copy as the save path, keyed by sharePosition.
            try (InputStream ins = getResources().openRawResource(getResources().getIdentifier(getResources().getResourceName(ganeshImages[sharePosition]),"drawable", getPackageName()));
                FileOutputStream fout = new FileOutputStream( mFile )) {
                byte[] buffer = new byte[512000];
                size = ins.read(buffer);
                while( size != -1) {
                    fout.write(buffer, 0, size);
                    size = ins.read(buffer);
                }
            } catch (IOException e) {
                // nothing is shared when the copy fails
                Toast.makeText(getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }


            System.out.println("===sharing file==" + mFile);
            
            // The store page for this package, sent as the text part of the share.
            String appLink = "https://play.google.com/store/apps/details?id="
    				+ getPackageName();

    		// An ACTION_SEND carrying a subject, the store link as text and the saved file as
    		// stream, typed image/gif to match the file name.
    		Intent intent = new Intent(Intent.ACTION_SEND);

    		intent.setType("image/gif");

    		intent.putExtra(Intent.EXTRA_SUBJECT,
    				"Download Our APP for Amazing WallPapers");

    		intent.putExtra(Intent.EXTRA_TEXT, appLink);

    		Uri uri = Uri.fromFile(mFile);
    		System.out.println("===URIURIURIURIURIURIURIsharing file==" + uri);

    		intent.putExtra(Intent.EXTRA_STREAM, uri);

    		// The chooser lists the apps that accept this type, with "Share Emoji" as its title.
    		startActivity(Intent.createChooser(intent,
    				"Share Emoji"));
    		
            break;

        } // End switch(v.getId()

    } // End onClick
    /**
     * Order matters here: interstitialAd and pager are set before the click handlers are attached,
     * since onClick reads both.
     */
    @SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
		AdView adView = this.findViewById(R.id.adView);
		// Loads the banner in the layout's adView, separately from the interstitial.
		adView.loadAd(new AdRequest.Builder().build());
        adRequest = new AdRequest.Builder().build();

        // The listener is set after loadAd; its onAdClosed drives the deferred save.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new FullScreenAdListener(FullScreen_activity.this));
       	 
        // Needs an intent with extras, which both grid-screen launchers supply by putting "id";
        // getInt returns 0 if that key alone is missing.
        Bundle bundle = getIntent().getExtras();
        startIndex = bundle.getInt("id");

        FullScreenPagerAdapter adapter = new FullScreenPagerAdapter(this);
        pager = findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // Must follow setAdapter: without an adapter, ViewPager ignores the call, and with one it
        // clamps out-of-range values, so "id" 25 would open index 19.
        pager.setCurrentItem(startIndex);

        // The icon and its surrounding layout share one handler, so tapping either takes the same
        // branch; the share pair below works the same way.
        LinearLayout ll = findViewById(R.id.layout_setas);
        ImageButton ib = findViewById(R.id.img_setas);
        ib.setOnClickListener(this);
        ll.setOnClickListener(this);

        ll = findViewById(R.id.layout_share);
        ib = findViewById(R.id.img_share);
        ib.setOnClickListener(this);        
        ll.setOnClickListener(this);

    }

}
