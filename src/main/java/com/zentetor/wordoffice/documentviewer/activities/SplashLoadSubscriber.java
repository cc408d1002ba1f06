/*
 * Ends the splash screen when its background load reports back. The first emitted value, or an
 * error, starts MainActivity and finishes the splash activity. The subscription's disposable is
 * stored in the activity's subscriptions, and only a normal completion sets the static isLaunched
 * flag.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.content.Intent;

import com.zentetor.wordoffice.documentviewer.MainActivity;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SplashLoadSubscriber implements Observer {
    final SplashScreenActivity activity;

    SplashLoadSubscriber(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        activity.subscriptions.add(disposable);
    }

    @Override
    public void onError(Throwable error) {
        // Errors still move on to the main screen, so a failed load never leaves the user on the
        // splash screen.
        openMainActivity(null);
    }

    public void openMainActivity(ArrayList<File> arrayList) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onNext(Object value) {
        openMainActivity((ArrayList<File>) value);
    }

    @Override
    public void onComplete() {
        // Completion can arrive after onNext has already finished the activity; the flag is still
        // set, whereas the error path never reaches here.
        SplashScreenActivity.isLaunched = true;
    }
}
