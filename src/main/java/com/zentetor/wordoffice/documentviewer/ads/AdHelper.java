/*
 * Static ad layer: the banner and lifecycle methods are empty, trackEvent forwards to
 * EventTracker's log, and one stored AdsResultCallback links loadInterstitial to showInterstitial.
 * A screen must call loadInterstitial before showInterstitial, which does nothing until then;
 * after that, actions go to whichever screen called loadInterstitial most recently.
 */
package com.zentetor.wordoffice.documentviewer.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;

/**
 * The ad layer. There is no ad network here: banners show nothing and an interstitial closes at
 * once, handing its action back to the screen that loaded it.
 */
public class AdHelper {
    /**
     * Lets the title bar flip between its two faces when the pages change.
     */
    public static boolean flipEnabled = true;

    /**
     * Static, so it outlives the screen that set it; each loadInterstitial call replaces it.
     */
    private static AdsResultCallback callback;

    public static void init(Context context) {
    }

    public static void pause() {
    }

    public static void resume() {
    }

    public static void destroy() {
    }

    public static void showBanner(Activity activity, RelativeLayout container) {
    }

    public static void showNativeBanner(Activity activity, RelativeLayout container) {
    }

    public static void loadNativeBanner(Activity activity, RelativeLayout container) {
    }

    public static void showBannerAd(Activity activity, RelativeLayout container) {
    }

    public static void trackEvent(Context context, String event) {
        // The context is used only to fetch EventTracker's single instance.
        EventTracker.getInstance(context).logEvent(event);
    }

    /**
     * Keeps the callback for showInterstitial and hands it the update offer stored in the "promo"
     * settings, when one is there. The flag is the ad server's preload switch.
     */
    public static void loadInterstitial(Activity activity, boolean preload, AdsResultCallback resultCallback) {
        callback = resultCallback;
        // resultCallback must be non-null, because it is called here at once.
        callback.refreshScreen();
        // The offer is read from the "promo" settings on every load. Only the presence of the url
        // key decides whether an offer is sent; other missing keys fall back to 0 or false.
        SharedPreferences promo = activity.getSharedPreferences("promo", Context.MODE_PRIVATE);
        if (promo.contains("url")) {
            callback.onUpdateAvailable(new PromoItem(promo.getString("url", ""), promo.getInt("version_code", 0),
                    promo.getInt("update_type", 0), promo.getBoolean("mandatory", false), promo.getString("content", "")));
        }
    }

    /**
     * With no ad to show, the action goes straight to the stored callback.
     */
    public static void showInterstitial(Activity activity, String action) {
        if (callback != null) {
            // needFinish is always false on this path.
            callback.onActionSelected(activity, action, false);
        }
    }
}
