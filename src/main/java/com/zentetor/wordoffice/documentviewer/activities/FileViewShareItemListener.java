/*
 * Click handler for the share row in the viewer's options popup; it sends the file at the
 * activity's filePath through a share chooser. A FileProvider content URI is used when the
 * provider covers the path, and a file URI otherwise. Unlike the share button, it runs at once,
 * changes no button state, and only logs failures.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;

import java.io.File;

class FileViewShareItemListener implements View.OnClickListener {
    final FileViewMenuClickListener parent;

    FileViewShareItemListener(FileViewMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("file/*");
            Uri shareUri = null;
            try {
                // The authority must match a provider declared for the app; a mismatch or a path
                // outside its configured paths throws, which leads to the fallback.
                shareUri = FileProvider.getUriForFile(parent.activity, "com.zentetor.wordoffice.documentviewer.provider", new File(parent.activity.filePath));
            } catch (Exception e) {
                shareUri = Uri.fromFile(new File(parent.activity.filePath));
            }
            share.putExtra("android.intent.extra.STREAM", shareUri);
            parent.activity.startActivity(Intent.createChooser(share, "Share Document!"));
            Log.e("TAGGGG", "shareFile: 111 ");
        } catch (Exception e) {
            Log.e("TAGGGG", "shareFile: 222 ");
        }
    }
}
