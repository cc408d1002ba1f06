/*
 * Both flags live in one private preferences file and default to false until written. The
 * show-case methods are instance methods while the vertical-mode methods are static, yet all four
 * share that same file.
 */
package com.zentetor.wordoffice.documentviewer.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The office viewer's settings: whether its tutorial was dismissed, and the page mode.
 */
public class ViewSettings {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("view_settings", Context.MODE_PRIVATE);
    }

    public boolean isShowCase(Context context) {
        // Stays false until markShowCaseShown runs; apply writes in the background, but the new
        // value is read back at once.
        return preferences(context).getBoolean("show_case", false);
    }

    public void markShowCaseShown(Context context) {
        preferences(context).edit().putBoolean("show_case", true).apply();
    }

    public static boolean isVerticalMode(Context context) {
        return preferences(context).getBoolean("vertical_mode", false);
    }

    public static void setVerticalMode(Context context, boolean vertical) {
        preferences(context).edit().putBoolean("vertical_mode", vertical).apply();
    }
}
