/*
 * Back-button handler for the document viewer: it leaves through onBackPressed and then replaces
 * the exit transition.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.view.View;

import com.zentetor.wordoffice.documentviewer.R;

class FileViewBackClickListener implements View.OnClickListener {
    final ViewFilesActivity activity;

    FileViewBackClickListener(ViewFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        // Called after onBackPressed so that it applies to that exit: the incoming screen does not
        // animate and the leaving one slides down.
        activity.overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }
}
