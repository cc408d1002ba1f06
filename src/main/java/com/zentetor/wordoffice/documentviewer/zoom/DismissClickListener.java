/*
 * The cancel-button handler for any button mode other than 1: it dismisses the dialog and calls no
 * UpdateCallback method.
 */
package com.zentetor.wordoffice.documentviewer.zoom;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final UpdateVersionDialog updateVersionDialog;

    DismissClickListener(UpdateVersionDialog updateVersionDialog) {
        this.updateVersionDialog = updateVersionDialog;
    }

    public void onClick(View v) {
        this.updateVersionDialog.dismiss();
    }
}
