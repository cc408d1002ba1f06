/*
 * PDFView calls onPageProgress with a 1-based page number and the total, and onLoadError with
 * status 0.
 */
package com.zentetor.wordoffice.documentviewer.pdf.listener;

/**
 * Told of each page as it is shown, out of the page count, and of a document that cannot be read.
 */
public interface PdfLoadListener {
    void onPageProgress(int progress, int maxValue);

    void onLoadError(int statusCode, Throwable error);
}
