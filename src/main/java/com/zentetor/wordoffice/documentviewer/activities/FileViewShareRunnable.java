package com.zentetor.wordoffice.documentviewer.activities;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.zentetor.wordoffice.documentviewer.R;

import java.io.File;

class FileViewShareRunnable implements Runnable {
    final FileViewShareClickListener parent;

    FileViewShareRunnable(FileViewShareClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("file/*");
            Uri shareUri = null;
            try {
                shareUri = FileProvider.getUriForFile(parent.activity, "com.zentetor.wordoffice.documentviewer.provider", new File(parent.activity.filePath));
            } catch (Exception e) {
                // Reached when the provider rejects the path or authority; the same filePath is
                // wrapped as a file URI.
                shareUri = Uri.fromFile(new File(parent.activity.filePath));
            }
            share.putExtra("android.intent.extra.STREAM", shareUri);
            // Enabled again before the chooser starts, so a failing startActivity still leaves the
            // button usable.
            parent.activity.shareButton.setEnabled(true);
            parent.activity.startActivity(Intent.createChooser(share, "Share Document!"));
        } catch (Exception e) {
            Toast.makeText(parent.activity, R.string.could_not_share, Toast.LENGTH_SHORT).show();
        }
    }
}
