/*
 * On every sheet-tab switch, it recolors the tab titles through ExcelViewActivity.colorTabTitles,
 * reaching the TabHost through its subscriber's parent.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.widget.TabHost;

class SheetTabChangeListener implements TabHost.OnTabChangeListener {
    final ExcelSheetTabSubscriber parent;

    SheetTabChangeListener(ExcelSheetTabSubscriber parent) {
        this.parent = parent;
    }

    @Override
    public void onTabChanged(String tabId) {
        ExcelViewActivity.colorTabTitles(parent.parent.activity.sheetTabs);
    }
}
