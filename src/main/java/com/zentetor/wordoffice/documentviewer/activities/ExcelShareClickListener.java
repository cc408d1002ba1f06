/*
 * Handles a click on the spreadsheet viewer's more button by disabling it and then running
 * ExcelShareRunnable 1500 ms later on this thread's handler.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.os.Handler;
import android.view.View;

class ExcelShareClickListener implements View.OnClickListener {
    final ExcelViewActivity activity;

    ExcelShareClickListener(ExcelViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Disabled so repeated taps cannot queue several shares; ExcelShareRunnable enables it
        // again once the share intent is built.
        activity.moreButton.setEnabled(false);
        new Handler().postDelayed(new ExcelShareRunnable(this), 1500);
    }
}
