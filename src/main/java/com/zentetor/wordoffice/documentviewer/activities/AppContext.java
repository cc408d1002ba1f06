/*
 * Application subclass that records itself in a static field during onCreate, so getInstance
 * returns null until the platform has created the application. It also initialises the pdfbox
 * resource loader once for the whole process.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.support.multidex.MultiDexApplication;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

/**
 * The application. Lists and stores that outlive a screen take their context from here.
 */
public class AppContext extends MultiDexApplication {

    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The PDF viewer reads page text with pdfbox, which needs its resources first.
        PDFBoxResourceLoader.init(this);
    }
}
