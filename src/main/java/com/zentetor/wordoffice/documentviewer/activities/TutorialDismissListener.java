/*
 * Records that the viewer's swipe tutorial has been seen once it is dismissed, so openFileFinish
 * stops showing it.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import com.github.florent37.tutoshowcase.TutoShowcase;

class TutorialDismissListener implements TutoShowcase.Listener {
    final FileViewOffice parent;

    TutorialDismissListener(FileViewOffice parent) {
        this.parent = parent;
    }

    @Override
    public void onDismissed() {
        parent.activity.preferences.markShowCaseShown(parent.activity);
    }
}
