package com.zentetor.wordoffice.documentviewer.fragment;

import android.view.View;

import com.zentetor.wordoffice.documentviewer.ads.DocumentScanner;
import com.zentetor.wordoffice.documentviewer.listener.SearchEventCallback;

/**
 * Connects the host's search input to DocumentScanner on behalf of the owning fragment.
 */
class SearchCallback implements SearchEventCallback {
    final SearchFragment owner;

    SearchCallback(SearchFragment searchFragment) {
        owner = searchFragment;
    }

    @Override
    public void onSearch() {
        // The empty view is hidden and progress shown before the scan starts. Results go to a
        // SearchResultsObserver.
        owner.emptyView.setVisibility(View.GONE);
        owner.progressBar.setVisibility(View.VISIBLE);
        // An exception while starting the scan is caught and dropped.
        try {
            DocumentScanner.searchFiles(owner.rootDir, owner.query)
                    .subscribe(new SearchResultsObserver(this));
        } catch (Exception e) {
            // a failed search is ignored
        }
    }

    @Override
    public void onQueryChanged(CharSequence s) {
        // Stored trimmed. In this code, query is only ever set here.
        owner.query = s.toString().trim();
    }
}
