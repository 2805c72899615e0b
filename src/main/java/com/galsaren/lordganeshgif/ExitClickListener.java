/*
 * Handles the "Yes" button of the exit dialog in MainActivity.onBackPressed; a click calls
 * finishAffinity, which closes MainActivity and the activities below it in its task that share its
 * affinity.
 */
package com.galsaren.lordganeshgif;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

class ExitClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
    public void onClick(DialogInterface dialogInterface, int i) {
    	activity.finishAffinity();
    }
}
