/*
 * Makes a viewer's window title-less and full screen. requestWindowFeature throws
 * AndroidRuntimeException once content has been added, which is why the order with setContentView
 * matters.
 */
package com.zentetor.wordoffice.documentviewer.ads;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * The window set-up of a full-screen viewer. It must run before setContentView.
 */
public class ActivityInitHelper {
    public static void init(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
