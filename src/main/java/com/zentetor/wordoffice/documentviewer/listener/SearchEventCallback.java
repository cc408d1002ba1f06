/*
 * Two calls from host to tab: a search request and each new query text.
 */
package com.zentetor.wordoffice.documentviewer.listener;

/**
 * The host's search box drives the search tab through this.
 */
public interface SearchEventCallback {
    void onSearch();

    void onQueryChanged(CharSequence s);
}
