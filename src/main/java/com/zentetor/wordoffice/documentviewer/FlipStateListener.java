/*
 * Stores each newly reported side in the activity's flipSide field, so the ads-menu handler can
 * check which side is showing.
 */
package com.zentetor.wordoffice.documentviewer;

import com.wajahatkarim3.easyflipview.EasyFlipView;
import com.wajahatkarim3.easyflipview.f_2;

class FlipStateListener implements f_2 {
    final MainActivity activity;

    FlipStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
        this.activity.flipSide = newCurrentSide;
    }
}
