/*
 * Start screen: a grid of the twenty drawables, with a banner and an interstitial. Grid taps go to
 * MainItemClickListener, which stores selectedPosition and either opens FullScreen_activity
 * directly or shows the ad; after the ad, MainAdListener opens the viewer and reloads. On API 23
 * and up, onCreate asks for storage write access, and the activity closes if it is not granted.
 * Back opens a dialog that exits through ExitClickListener or opens the store page.
 */
package com.galsaren.lordganeshgif;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
	/**
	 * Built in onCreate for the first interstitial load; reloads through loadInterstitial build
	 * their own request.
	 */
	AdRequest adRequest;

	/**
	 * Only MainAdListener.onAdLoaded changes this, to false; no code in this class reads it.
	 */
	public boolean adPending = true;
  

	Integer[] ganeshImages = {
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
	 * MainItemClickListener sets this before the ad is attempted; MainAdListener.onAdClosed reads it
	 * after the ad closes.
	 */
	int selectedPosition;
	/**
	 * MainItemClickListener reads this field directly for its isLoaded check.
	 */
	InterstitialAd interstitialAd;

	void showInterstitial() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/**
	 * MainAdListener calls this after each close, so the next grid tap can show an ad once the
	 * load finishes.
	 */
	void loadInterstitial() {
		interstitialAd.loadAd(new AdRequest.Builder()
				.addTestDevice(getResources().getString(R.string.interstial_ad_unit_id))
				.build());
	}

	protected boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		      = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Back never leaves directly. setCancelable(false) stops the dialog from being dismissed by
	 * Back or by an outside tap, so the user must pick Yes or Rate.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setCancelable(false);
        builder.setMessage("If You Like this App please rate us otherwise exit?");
        builder.setPositiveButton("Yes", new ExitClickListener(this));

        builder.setNegativeButton("Rate",new  DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
				Intent gotoMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));

				try {
					startActivity(gotoMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
				}
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Runtime permissions exist from API 23; below that no request is made, and
		// onRequestPermissionsResult never runs.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
		{
			// The request code must stay equal to the one that onRequestPermissionsResult checks.
			requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}
					,786);

		}
		AdView adView = this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		adRequest = new AdRequest.Builder().build();

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(
				R.string.interstial_ad_unit_id));

		// The first load uses the request built just above; MainAdListener is attached right
		// after.
		interstitialAd.loadAd(adRequest);

		interstitialAd.setAdListener(new MainAdListener(MainActivity.this));

		GridView gridview = findViewById(R.id.img_gridview);
		WindowManager windowManager = ((WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE));
		Display display = windowManager.getDefaultDisplay();
		// The full screen width in pixels is passed as the column width.
		gridview.setAdapter(new ImageGridAdapter(MainActivity.this, display
				.getWidth(), ganeshImages));

		// Grid taps go to MainItemClickListener, which records selectedPosition and either opens
		// the viewer or shows the ad first.
		gridview.setOnItemClickListener(new MainItemClickListener(this));

	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// an empty result means the request was cancelled
		if (requestCode != 786 || grantResults.length == 0
				|| grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			// Any other request code, an empty result or a denial ends the activity, so denying
			// storage access closes the app at once.
			finish();
		}
	}

}
