/*
 * A TextView styled white on a translucent dark background with pixel padding; PDFView adds it
 * over the pages and passes setPage a zero-based index.
 */
package com.zentetor.wordoffice.documentviewer.pdf.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * The page label shown over the pages, "current / count".
 */
public class PdfPageLabel extends TextView {

    public PdfPageLabel(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x99000000);
        setPadding(16, 8, 16, 8);
    }

    public void setPage(int current, int count) {
        // setPage(0, 5) shows "1 / 5".
        setText((current + 1) + " / " + count);
    }
}
