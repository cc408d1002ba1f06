/*
 * Copies a jxl Sheet into rows of cell strings and adds the table that DocumentScanner.toTable
 * builds from them as a child of this ZoomLayout, which supplies the dragging and zooming.
 */
package com.zentetor.wordoffice.documentviewer.zoom;

import android.content.Context;

import com.zentetor.wordoffice.documentviewer.ads.DocumentScanner;

import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;

/**
 * An .xls sheet as a grid of its cells' text, which can be dragged and zoomed.
 */
public class SheetView extends ZoomLayout {

    public SheetView(Context context) {
        super(context);
    }

    public void setSheet(Sheet sheet) {
        List<List<String>> rows = new ArrayList<>();
        for (int r = 0; r < sheet.getRows(); r++) {
            List<String> cells = new ArrayList<>();
            for (int c = 0; c < sheet.getColumns(); c++) {
                // jxl's getCell takes the column first, then the row; cells are read row by row,
                // left to right.
                cells.add(sheet.getCell(c, r).getContents());
            }
            rows.add(cells);
        }
        // Each call adds another table without removing earlier ones.
        addView(DocumentScanner.toTable(getContext(), rows));
    }
}
