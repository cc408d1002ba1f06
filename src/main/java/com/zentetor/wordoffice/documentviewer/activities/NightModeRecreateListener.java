package com.zentetor.wordoffice.documentviewer.activities;

import android.view.View;

import com.zentetor.wordoffice.documentviewer.ads.ViewSettings;

/**
 * Saves vertical mode as false and recreates, so setupViews runs again and passes byte 1 to the
 * reader.
 */
class NightModeRecreateListener implements View.OnClickListener
{
    final FileViewMenuClickListener parent;

    NightModeRecreateListener(FileViewMenuClickListener menuclicklistener) {
        parent = menuclicklistener;
    }

    @Override
    public void onClick(View view)
    {
        ViewSettings.setVerticalMode(parent.activity, false);
        parent.activity.recreate();
    }
}
