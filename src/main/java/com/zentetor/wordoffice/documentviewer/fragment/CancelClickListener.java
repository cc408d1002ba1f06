/*
 * Click handler for the file picker's cancel button; it keeps a reference to the picker but takes
 * no action on click.
 */
package com.zentetor.wordoffice.documentviewer.fragment;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final FilePickerFragment filePicker;

    CancelClickListener(FilePickerFragment filePickerFragment) {
        filePicker = filePickerFragment;
    }

    @Override
    public void onClick(View v) {
        // cancelling does nothing here
    }
}
