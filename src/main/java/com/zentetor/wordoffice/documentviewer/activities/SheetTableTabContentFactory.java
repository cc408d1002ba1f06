/*
 * Supplies a TabHost tab's content for one sheet. When the tab asks for its view, the table
 * prepared for it is added to the parent's sheetView container, and that container is returned as
 * the tab's content.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.view.View;
import android.widget.TabHost;
import android.widget.TableLayout;

class SheetTableTabContentFactory implements TabHost.TabContentFactory {
    final ExcelSheetTabSubscriber parent;
    final Object content;

    SheetTableTabContentFactory(ExcelSheetTabSubscriber parent, Object content) {
        this.parent = parent;
        this.content = content;
    }

    @Override
    public View createTabContent(String tag) {
        // The loaded value must be a TableLayout, or the cast throws ClassCastException when the
        // tab's content is created.
        parent.sheetView.addView((TableLayout) content);
        // Every factory made with the same parent returns the same sheetView, so each call adds
        // one more table to that container.
        return parent.sheetView;
    }
}
