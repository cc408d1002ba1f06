/*
 * One callback carrying the service's running state as its only argument.
 */
package com.zentetor.wordoffice.documentviewer.service.listener;

/**
 * Told whether the document service runs (true) or has stopped (false).
 */
public interface PdfStatusListener {
    void updateStopStartLabel(boolean b);
}
