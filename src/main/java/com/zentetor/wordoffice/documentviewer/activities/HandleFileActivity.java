/*
 * Takes the Uri from its launching intent, turns it into a filesystem path with FilePathResolver
 * and hands the file to a matching viewer. openFile logs an analytics event by extension, records
 * PDF and Excel files as recent, then starts mupdf's DocumentActivity, ExcelViewActivity or
 * ViewFilesActivity. Each viewer is started with request code 998, and onActivityResult finishes
 * this activity when that code returns, so it passes the file through instead of staying open.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.artifex.mupdf.viewer.DocumentActivity;
import com.zentetor.wordoffice.documentviewer.R;
import com.zentetor.wordoffice.documentviewer.ads.BookmarkStore;
import com.zentetor.wordoffice.documentviewer.ads.EventTracker;
import com.zentetor.wordoffice.documentviewer.ads.FilePathResolver;

import java.io.File;
import java.net.URISyntaxException;

public class HandleFileActivity extends AppCompatActivity
{

    private File file;

    /**
     * For a path that is already absolute, this gives back the same path.
     */
    @NonNull
    private String absolutePathOf(String path)
    {
        return new File(path).getAbsolutePath();
    }

    private void showOpenError()
    {
        Toast.makeText(this, getString(R.string.could_not_open_file), Toast.LENGTH_SHORT).show();
    }

    /**
     * A null Uri shows the open-error toast. A path that cannot be resolved returns silently,
     * opening nothing and not finishing.
     */
    private void resolveIntentFile()
    {
        Uri uri = getIntent().getData();
        if (uri == null)
        {
            showOpenError();
            return;
        }
        String path = null;
        try
        {
            path = FilePathResolver.getPathFromUri(this, uri);
        }
        catch (URISyntaxException e)
        {
            e.printStackTrace();
        }
        if (path == null)
        {
            return;
        }
        file = new File(path);
        // file is set just before this call because openFile reads the field, not a parameter.
        openFile();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_handle_file);
        resolveIntentFile();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any viewer launched from here returns with 998, so closing a viewer closes this screen
        // too.
        if(requestCode == 998)
            finish();
    }

    /**
     * Anything but an existing regular file gets a toast. Otherwise the file Uri goes to mupdf's
     * viewer with the VIEW action.
     */
    public void openDocument(String path)
    {
        File document = new File(path);
        if(!document.isFile())
        {
            Toast.makeText(this, "Doesn't support this file!", Toast.LENGTH_SHORT).show();
            return;
        } else
        {
            Uri uri = Uri.fromFile(document);
            Intent intent = new Intent(this, DocumentActivity.class);
            intent.setAction("android.intent.action.VIEW");
            intent.setData(uri);
            startActivityForResult(intent, 998);
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
            return;
        }
    }

    /**
     * Extension checks are case-sensitive. For example, "a.pdf" logs file_pdf and opens in mupdf,
     * and "b.docx" logs file_word and goes to ViewFilesActivity. "c.pptx" logs file_other because
     * only ".ppt" matches, and "d.XLS" also logs file_other and goes to ViewFilesActivity.
     */
    private void openFile()
    {
        if(file != null  && file.isFile()) {
            if(file.getName().endsWith(".pdf")) {
                EventTracker.getInstance(this).logEvent("file_pdf");
            } else if (!file.getName().endsWith(".docx") && !file.getName().endsWith(".doc")) {
                if (file.getName().endsWith(".ppt")) {
                    EventTracker.getInstance(this).logEvent("file_ppt");
                } else {
                    EventTracker.getInstance(this).logEvent("file_other");
                }
            } else {
                EventTracker.getInstance(this).logEvent("file_word");
            }
            if (file.getName().endsWith(".pdf")) {
                // Only PDF and xls/xlsx files are added to the recent list; other types are opened
                // without it.
                new BookmarkStore(this).addRecent(this, file);
                openDocument(absolutePathOf(file.getAbsolutePath()));
                return;
            } else {
                if (file.getName().endsWith(".xls") || file.getName().endsWith(".xlsx")) {
                    new BookmarkStore(this).addRecent(this, file);
                    ExcelViewActivity.start(this, file.getAbsolutePath());
                } else {
                    Intent intent = new Intent(this, ViewFilesActivity.class);
                    intent.putExtra("filepath", file.getAbsolutePath());
                    startActivityForResult(intent, 998);
                }
            }
            // The PDF branch returns early because openDocument already applied this same slide-up
            // transition.
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
            return;
        }
    }
}
