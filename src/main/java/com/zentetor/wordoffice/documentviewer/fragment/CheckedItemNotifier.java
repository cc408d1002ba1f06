/*
 * Updates the file picker's select button each time a file checkbox changes. It reads the marked
 * count from the library's static MarkedItemList. With nothing marked, the button is disabled,
 * hidden and dimmed; otherwise it is enabled, shown in full accent colour and labelled with the
 * count.
 */
package com.zentetor.wordoffice.documentviewer.fragment;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.github.angads25.filepicker.controller.NotifyItemChecked;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.MarkedItemList;
import com.zentetor.wordoffice.documentviewer.R;

class CheckedItemNotifier implements NotifyItemChecked {
    final FilePickerFragment filePicker;

    CheckedItemNotifier(FilePickerFragment filePickerFragment) {
        filePicker = filePickerFragment;
    }

    @Override
    public void notifyCheckBoxIsClicked() {
        // Falls back to the choose label when no label has been set, so the text below is never
        // built from null.
        filePicker.selectLabel = filePicker.selectLabel == null ? filePicker.context.getResources().getString(R.string.choose_button_label) : filePicker.selectLabel;
        int count = MarkedItemList.getFileCount();
        if (count == 0) {
            filePicker.selectButton.setEnabled(false);
            filePicker.selectButton.setVisibility(View.INVISIBLE);
            int color;
            // The getColor overload that takes a theme exists only from API 23; older versions use
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                color = filePicker.context.getResources().getColor(R.color.colorAccent, filePicker.context.getTheme());
            else color = filePicker.context.getResources().getColor(R.color.colorAccent);
            // An alpha of 128 out of 255 draws the accent colour at about half opacity, the same
            // dimmed look bindViews gives an empty selection.
            filePicker.selectButton.setTextColor(Color.argb(128, Color.red(color), Color.green(color),
                    Color.blue(color)));
            filePicker.selectButton.setText(filePicker.selectLabel);
        } else {
            filePicker.selectButton.setEnabled(true);
            filePicker.selectButton.setVisibility(View.VISIBLE);
            int color = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                    filePicker.context.getResources().getColor(R.color.colorAccent, filePicker.context.getTheme()) :
                    filePicker.context.getResources().getColor(R.color.colorAccent);
            filePicker.selectButton.setTextColor(color);
            // With three marked files the text becomes the label followed by " (3) ".
            filePicker.selectButton.setText(filePicker.selectLabel + " (" + count + ") ");
        }
        // In single-selection mode every row is redrawn, so the checkbox states shown across the
        // list follow the marked list after this change.
        if (filePicker.properties.selection_mode == DialogConfigs.SINGLE_MODE)
            filePicker.fileListAdapter.notifyDataSetChanged();
    }
}
