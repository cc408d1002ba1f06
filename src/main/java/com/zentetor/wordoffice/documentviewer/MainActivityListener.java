/*
 * Handles results from the ads layer for MainActivity by reading and changing its fields directly.
 * The menu action switches to the document-type page in one fragment transaction, highlights the
 * current type's tab and animates the search bar away. The view-file action opens the selected
 * file. A refresh re-shows the native and banner ads, and a promo can open an update dialog.
 */
package com.zentetor.wordoffice.documentviewer;

import android.app.Activity;
import android.util.Log;

import com.zentetor.wordoffice.documentviewer.ads.AdHelper;
import com.zentetor.wordoffice.documentviewer.ads.AdsResultCallback;
import com.zentetor.wordoffice.documentviewer.ads.PromoItem;
import com.zentetor.wordoffice.documentviewer.ads.UpdateItem;
import com.zentetor.wordoffice.documentviewer.zoom.UpdateVersionDialog;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import java.util.ArrayList;

class MainActivityListener implements AdsResultCallback {
    /**
     * Every handler reads and writes this activity's views, fragments and page fields through this
     * reference.
     */
    final MainActivity activity;

    MainActivityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refreshScreen() {
        activity.showNativeAd();
        activity.showBanner();
    }

    @Override
    public void onActionSelected(Activity activity, String value, boolean needFinish) {
        if (value.equals("ads_menu")) {
            AdHelper.trackEvent(this.activity, "ads_menu");
            // This must run first, because hideFragments, show and the final commit all use
            // activity.transaction.
            this.activity.beginFragmentTransaction();
            this.activity.hideFragments(this.activity.transaction);
            this.activity.homePage = 0;
            this.activity.currentPage = 2;
            this.activity.resetTabBackgrounds();
            this.activity.resetTabButtonBackgrounds();
            this.activity.transaction.show(this.activity.documentTypeFragment);
            if (this.activity.documentTypeFragment != null) {
                this.activity.documentTypeFragment.scrollToPage(this.activity.documentType);
                // documentType picks which tab gets its highlight colour and round background: 0
                // word, 1 pdf, 2 the excel colour with the text background, 3 ppt. Any other value
                // leaves all the tabs reset.
                switch (this.activity.documentType) {
                    case 0:
                        this.activity.wordLabel.setTextColor(this.activity.getResources().getColor(R.color.word));
                        this.activity.wordIcon.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_round_word));
                        if (this.activity.currentPage != 2) {
                            this.activity.showPage(2);
                        }
                        break;
                    case 1:
                        this.activity.pdfLabel.setTextColor(this.activity.getResources().getColor(R.color.pdf));
                        this.activity.pdfIcon.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_round_pdf));
                        break;
                    case 2:
                        this.activity.excelLabel.setTextColor(this.activity.getResources().getColor(R.color.color_excel));
                        this.activity.excelIcon.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_round_text));
                        break;
                    case 3:
                        this.activity.pptLabel.setTextColor(this.activity.getResources().getColor(R.color.txt_ppt));
                        this.activity.pptIcon.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_round_ppt));
                        break;
                }
            }
            if (this.activity.homeFragment != null) {
                // Slides the search bar right by its own width while fading it out. The listener
                // then hides the search views and shows the home tabs, so homeFragment must be
                // non-null here.
                this.activity.searchLayout.animate().translationX(this.activity.searchLayout.getWidth()).alpha(0.0f).setListener(new AdsMenuHideAnimatorListener(this));
            }
            // Flips the view back only when it shows its back side and flipping is enabled.
            // flipSide is kept current by the flip listener.
            if (EasyFlipView.FlipState.BACK_SIDE == this.activity.flipSide && AdHelper.flipEnabled) {
                this.activity.flipView.a();
            }
            Log.e("TAGGGGG", "setChocie: 2222");
            // Commits at once, even after state is saved, so the page switch is applied before
            // this method returns.
            this.activity.transaction.commitNowAllowingStateLoss();
        } else if (value.equals("ads_view_file")) {
            AdHelper.trackEvent(this.activity, "ads_view_file");
            this.activity.openSelectedFile();
        }
    }

    @Override
    public void onUpdateAvailable(PromoItem promoItem) {
        // Only a version code above 7 goes on, so 8 can show the dialog and 7 cannot. Within that,
        // only update type 1 shows one.
        if (promoItem.getVersionCode() > 7) {
            switch (promoItem.getUpdateType()) {
                case 1:
                    UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog(this.activity);
                    updateVersionDialog.setVersionInfo(promoItem);
                    updateVersionDialog.setUpdateCallback(this.activity);
                    // Mandatory updates use mode 1 and others mode 2. The same value is stored in
                    // finishOnReturn for the activity to read.
                    int buttonMode = promoItem.isMandatory() ? 1 : 2;
                    updateVersionDialog.setButtonMode(buttonMode);
                    this.activity.finishOnReturn = buttonMode;
                    updateVersionDialog.setContentText(promoItem.getContent());
                    updateVersionDialog.show();
                    break;
                default:
                    break;
            }
        }
        Log.e("xxx", "showUpdateScreen: " + 7);
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onItemsLoaded(ArrayList<UpdateItem> items) {
    }
}
