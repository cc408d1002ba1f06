/*
 * Shares the PDF viewer's currentFile through a chooser, using a FileProvider content URI or a
 * file URI when the provider rejects the file. It enables the share button again before launching,
 * and an exception elsewhere shows a could-not-share toast. It uses the File object directly
 * rather than building one from a path.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.zentetor.wordoffice.documentviewer.R;

class PdfShareRunnable implements Runnable {
    final PDFViewActivity activity;

    PdfShareRunnable(PDFViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("file/*");
            Uri shareUri = null;
            try {
                // Throws when the authority or file location is not covered by the provider, which
                // leads to the fallback below.
                shareUri = FileProvider.getUriForFile(activity, "com.zentetor.wordoffice.documentviewer.provider", activity.currentFile);
            } catch (Exception e) {
                shareUri = Uri.fromFile(activity.currentFile);
            }
            share.putExtra("android.intent.extra.STREAM", shareUri);
            activity.shareButton.setEnabled(true);
            activity.startActivity(Intent.createChooser(share, "Share Document!"));
        } catch (Exception e) {
            Toast.makeText(activity, R.string.could_not_share, Toast.LENGTH_SHORT).show();
        }
    }
}
