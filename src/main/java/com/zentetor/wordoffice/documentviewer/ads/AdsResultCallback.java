/*
 * Contract a screen implements to hear back from AdHelper. loadInterstitial calls refreshScreen
 * and, when an offer is stored, onUpdateAvailable; showInterstitial calls onActionSelected.
 */
package com.zentetor.wordoffice.documentviewer.ads;

import android.app.Activity;

import java.util.ArrayList;

/**
 * What the ad layer reports back to a screen: a refresh, the action behind a closed
 * interstitial, and an update offer.
 */
public interface AdsResultCallback {
    void refreshScreen();

    void onActionSelected(Activity activity, String value, boolean needFinish);

    void onUpdateAvailable(PromoItem promoItem);

    void onDismissed();

    void onItemsLoaded(ArrayList<UpdateItem> items);
}
