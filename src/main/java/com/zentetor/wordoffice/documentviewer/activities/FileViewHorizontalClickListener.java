/*
 * Click handler in the viewer's layout menu that switches page scrolling to horizontal. It writes
 * the choice through ViewSettings and relies on recreate to rebuild the screen with it.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.view.View;

import com.zentetor.wordoffice.documentviewer.ads.ViewSettings;

/**
 * Saves vertical mode as false and recreates, so setupViews runs again and passes byte 1 to the
 * reader.
 */
class FileViewHorizontalClickListener implements View.OnClickListener
{
    final FileViewMenuClickListener parent;

    FileViewHorizontalClickListener(FileViewMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view)
    {
        ViewSettings.setVerticalMode(parent.activity, false);
        // Runs only after the save, so the rebuilt activity reads the new value.
        parent.activity.recreate();
    }
}
