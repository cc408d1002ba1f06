/*
 * Supplies a tab's content on demand: when TabHost asks for the tab's view, a new SheetView is
 * created in the Excel activity's context and given the single jxl Sheet this factory was built
 * with.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.view.View;
import android.widget.TabHost;

import com.zentetor.wordoffice.documentviewer.zoom.SheetView;

import jxl.Sheet;

class SheetTabContentFactory implements TabHost.TabContentFactory {
    final ExcelViewActivity activity;

    final Sheet sheet;


    SheetTabContentFactory(ExcelViewActivity activity, Sheet sheet){
        this.activity=activity;
        this.sheet=sheet;
    }

    @Override
    public View createTabContent(String tag) {
        SheetView sheetView = new SheetView(activity);
        sheetView.setSheet(sheet);
        return sheetView;
    }

}
