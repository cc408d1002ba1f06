package com.zentetor.wordoffice.documentviewer.pdf.listener;

/**
 * Marks a screen that takes taps on the pages.
 */
public interface PdfTapListener {
}
