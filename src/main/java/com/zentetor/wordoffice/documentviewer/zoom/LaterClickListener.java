/*
 * The cancel-button handler for button mode 1: it dismisses the dialog first, then calls onLater
 * on the dialog's updateCallback.
 */
package com.zentetor.wordoffice.documentviewer.zoom;

import android.view.View;

class LaterClickListener implements View.OnClickListener {
    final UpdateVersionDialog updateVersionDialog;

    LaterClickListener(UpdateVersionDialog updateVersionDialog) {
        this.updateVersionDialog = updateVersionDialog;
    }

    public void onClick(View v) {
        this.updateVersionDialog.dismiss();
        this.updateVersionDialog.updateCallback.onLater();
    }
}
