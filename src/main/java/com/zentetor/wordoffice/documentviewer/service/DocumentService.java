/*
 * onBind returns null, so clients cannot bind to it; it can only be started and stopped, and it
 * overrides nothing else.
 */
package com.zentetor.wordoffice.documentviewer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The background service of the PDF reader; the reader stops it when it closes.
 */
public class DocumentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
