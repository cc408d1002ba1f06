/*
 * Receives the opened workbook and starts a separate load for each of its sheets, in workbook
 * order. For each sheet it creates a zoom container and a tab spec tagged with the sheet name. It
 * then subscribes an ExcelSheetTabSubscriber to DocumentScanner.loadSheetTable, and that
 * subscriber adds the tab when the sheet's content arrives. If the workbook cannot be delivered,
 * the loading indicator is hidden.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.widget.TabHost;

import com.zentetor.wordoffice.documentviewer.ads.DocumentScanner;
import com.zentetor.wordoffice.documentviewer.zoom.ZoomLayout;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import java.util.Iterator;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ExcelSheetsSubscriber implements Observer {
    final ExcelViewActivity activity;

    ExcelSheetsSubscriber(ExcelViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onError(Throwable error) {
        activity.hideLoading();
    }

    @Override
    public void onNext(Object value) {
        XSSFSheet current;
        // The emitted value must be an XSSFWorkbook; any other type throws ClassCastException
        // here.
        XSSFWorkbook book = (XSSFWorkbook) value;
        Iterator sheetIterator = book.iterator();
        while (sheetIterator.hasNext()) {
            current = (XSSFSheet) sheetIterator.next();
            ZoomLayout sheetView = new ZoomLayout(activity);
            TabHost.TabSpec newTab = activity.sheetTabs.newTabSpec(current.getSheetName());
            // Each sheet gets its own subscriber, which carries the tab spec, the container and
            // the sheet it belongs to.
            DocumentScanner.loadSheetTable(current, book, activity).subscribe(new ExcelSheetTabSubscriber(this, newTab, sheetView, current));
        }
    }

    @Override
    public void onComplete() {
    }
}
