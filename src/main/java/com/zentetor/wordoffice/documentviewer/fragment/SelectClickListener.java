/*
 * Passes the paths of every file in the picker's static marked list to the host's selection
 * listener when select is tapped, skipping the call when there is no listener.
 */
package com.zentetor.wordoffice.documentviewer.fragment;

import android.view.View;

import com.github.angads25.filepicker.model.MarkedItemList;

class SelectClickListener implements View.OnClickListener {
    final FilePickerFragment filePicker;

    SelectClickListener(FilePickerFragment filePickerFragment) {
        filePicker = filePickerFragment;
    }

    @Override
    public void onClick(View mView) {
        // The paths come from the library's shared list, not from this fragment's rows.
        String[] files = MarkedItemList.getSelectedPaths();
        if (filePicker.selectionListener != null)
            filePicker.selectionListener.onSelectedFilePaths(files);
    }
}
