/*
 * PDFView calls this only when the index changes, not on every scroll.
 */
package com.zentetor.wordoffice.documentviewer.pdf.listener;

/**
 * Told the index of the page at the top of the view, from 0.
 */
public interface PdfPageListener {
    void onPageIndexChanged(int currentPage);
}
