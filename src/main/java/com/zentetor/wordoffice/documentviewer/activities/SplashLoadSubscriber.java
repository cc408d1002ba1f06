package com.zentetor.wordoffice.documentviewer.activities;

import android.content.Intent;

import com.zentetor.wordoffice.documentviewer.MainActivity;

import java.io.File;
import java.util.ArrayList;

class SplashLoadSubscriber implements e.a.h {
    final SplashScreenActivity activity;

    SplashLoadSubscriber(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.a.b.b_2 disposable) {
        // The handle is kept in the activity's subscriptions.
        activity.subscriptions.a(disposable);
    }

    @Override
    public void a(Throwable error) {
        // A load error still leaves the splash screen, so startup does not stop here.
        openMainActivity((ArrayList<File>) null);
    }

    public void openMainActivity(ArrayList<File> arrayList) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void a_(Object value) {
        openMainActivity((ArrayList<File>) value);
    }

    @Override
    public void c_() {
        // Marks the splash as launched. The error and value paths do not set this flag.
        SplashScreenActivity.isLaunched = true;
    }
}
