/*
 * Switches the viewer to vertical page scrolling. It saves the mode through ViewSettings for
 * parent.activity, the activity held by the menu listener that created this handler, then rebuilds
 * that activity.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.view.View;

import com.zentetor.wordoffice.documentviewer.ads.ViewSettings;

class FileViewVerticalClickListener implements View.OnClickListener {
    final FileViewMenuClickListener parent;

    FileViewVerticalClickListener(FileViewMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        // The setting must be saved before recreate, so the rebuilt activity sees the new value.
        ViewSettings.setVerticalMode(parent.activity, true);
        parent.activity.recreate();
    }
}
