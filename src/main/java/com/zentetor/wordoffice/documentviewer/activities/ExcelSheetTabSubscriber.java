/*
 * Turns the rendered content of one workbook sheet into a tab in the activity's sheet TabHost.
 * ExcelSheetsSubscriber creates one instance per sheet, passing in the tab spec, a zoom container
 * and the sheet. onNext sets the tab's content factory and padded sheet-name label, adds the tab,
 * colors the current tab's title, and hides the loading indicator. An error also hides the
 * indicator, but no tab is added.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.graphics.Color;
import android.widget.TabHost;
import android.widget.TextView;

import com.zentetor.wordoffice.documentviewer.zoom.ZoomLayout;

import org.apache.poi.xssf.usermodel.XSSFSheet;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ExcelSheetTabSubscriber implements Observer {
    final ExcelSheetsSubscriber parent;
    final TabHost.TabSpec spec;
    final ZoomLayout sheetView;
    final XSSFSheet sheet;

    ExcelSheetTabSubscriber(ExcelSheetsSubscriber parent, TabHost.TabSpec spec, ZoomLayout sheetView, XSSFSheet sheet) {
        this.parent = parent;
        this.spec = spec;
        this.sheetView = sheetView;
        this.sheet = sheet;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onError(Throwable error) {
        parent.activity.hideLoading();
    }

    @Override
    public void onNext(Object value) {
        // The factory receives this subscriber and the emitted value, and the tab body is built
        // from them.
        spec.setContent(new SheetTableTabContentFactory(this, value));
        spec.setIndicator("    " + sheet.getSheetName() + "    ");
        parent.activity.sheetTabs.addTab(spec);
        ((TextView) parent.activity.sheetTabs.getTabWidget().getChildAt(parent.activity.sheetTabs.getCurrentTab()).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#107c11"));
        // Registered again for every sheet added; TabHost keeps only the most recent listener.
        parent.activity.sheetTabs.setOnTabChangedListener(new SheetTabChangeListener(this));
        // Runs for each sheet tab added, not only for the last one.
        parent.activity.hideLoading();
    }

    @Override
    public void onComplete() {
    }
}
