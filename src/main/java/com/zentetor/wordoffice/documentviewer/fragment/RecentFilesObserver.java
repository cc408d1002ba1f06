package com.zentetor.wordoffice.documentviewer.fragment;

import android.view.View;

import java.io.File;
import java.util.ArrayList;

@SuppressWarnings("all")
class RecentFilesObserver implements e.a.h {

    final SearchCallback owner;

    RecentFilesObserver(SearchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a(e.a.b.b_2 d) {
    }

    @Override
    public void a(Throwable e) {
        // An error only dismisses the popup and leaves the progress bar as it is.
        owner.owner.dismissPopup();
    }

    @Override
    public void c_() {
    }

    /**
     * Reached through a_, which casts the result to ArrayList<File>. Results are shown before the
     * progress bar is hidden.
     */
    public void onFilesLoaded(ArrayList<File> item) {
        owner.owner.showResultsFor(item);
        owner.owner.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void a_(Object o) {
        onFilesLoaded((ArrayList<File>) o);
    }
}
