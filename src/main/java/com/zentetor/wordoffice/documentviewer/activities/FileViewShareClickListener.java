/*
 * Handles the viewer's share button: it disables the button, then runs FileViewShareRunnable on
 * this thread's handler 1500 ms later.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.os.Handler;
import android.view.View;

class FileViewShareClickListener implements View.OnClickListener {
    final ViewFilesActivity activity;

    FileViewShareClickListener(ViewFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Prevents repeated taps from queueing several shares; FileViewShareRunnable enables the
        // button again once its intent is built.
        activity.shareButton.setEnabled(false);
        new Handler().postDelayed(new FileViewShareRunnable(this), 1500);
    }
}
