/*
 * Handles the dialog's OK button by passing the dialog's current versionInfo to its
 * updateCallback's onConfirm. It dismisses the dialog only after that call returns.
 */
package com.zentetor.wordoffice.documentviewer.zoom;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final UpdateVersionDialog updateVersionDialog;

    ConfirmClickListener(UpdateVersionDialog updateVersionDialog) {
        this.updateVersionDialog = updateVersionDialog;
    }

    public void onClick(View v) {
        this.updateVersionDialog.updateCallback.onConfirm(this.updateVersionDialog.versionInfo);
        this.updateVersionDialog.dismiss();
    }
}
