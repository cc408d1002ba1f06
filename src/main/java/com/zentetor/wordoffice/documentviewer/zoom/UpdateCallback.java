/*
 * Receives the update dialog's outcome: onConfirm with the dialog's item, or onLater.
 */
package com.zentetor.wordoffice.documentviewer.zoom;

import com.zentetor.wordoffice.documentviewer.ads.PromoItem;

public interface UpdateCallback {
    void onConfirm(PromoItem promoItem);

    void onLater();
}
