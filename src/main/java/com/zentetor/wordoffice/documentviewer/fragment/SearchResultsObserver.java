/*
 * Receives a search's results and hands them to the search fragment reached through owner.owner. A
 * result list is shown, then the progress bar hidden. An error dismisses the popup and shows an
 * empty list. These calls touch views, so events need to arrive on the Android main thread.
 */
package com.zentetor.wordoffice.documentviewer.fragment;

import android.view.View;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The raw Observer type and the unchecked cast in onNext are what the suppression covers.
 */
@SuppressWarnings("all")
class SearchResultsObserver implements Observer {

    final SearchCallback owner;

    SearchResultsObserver(SearchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        // An error dismisses the popup and ends the search with no results: the empty view shows.
        owner.owner.dismissPopup();
        onFilesLoaded(new ArrayList<>());
    }

    @Override
    public void onComplete() {
    }

    /**
     * Reached through onNext, which casts the result to ArrayList<File>. Results are shown before the
     * progress bar is hidden.
     */
    public void onFilesLoaded(ArrayList<File> item) {
        owner.owner.showResults(item);
        owner.owner.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onNext(Object o) {
        // A value that is not an ArrayList throws ClassCastException at this cast.
        onFilesLoaded((ArrayList<File>) o);
    }
}
