/*
 * Click handler that hides the viewer's ad panel; GONE also removes the panel's space from the
 * layout.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.view.View;

class FileViewHideClickListener implements View.OnClickListener {
    final ViewFilesActivity activity;

    FileViewHideClickListener(ViewFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adsRootLayout.setVisibility(View.GONE);
    }
}
