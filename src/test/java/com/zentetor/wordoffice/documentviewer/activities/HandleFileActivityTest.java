/*
 * Tests of the activity that receives VIEW intents from other apps. open starts it with a URI, and
 * viewer reads the class of the next activity started for result. The tests check where each file
 * type is routed, that the handler finishes when the viewer returns, that sheets and PDFs are
 * recorded in the files list, that content URIs are copied to a file, and that a missing URI shows
 * an error.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.artifex.mupdf.viewer.DocumentActivity;
import com.zentetor.wordoffice.documentviewer.R;
import com.zentetor.wordoffice.documentviewer.ads.BookmarkStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HandleFileActivityTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private HandleFileActivity open(Uri uri) {
        return Robolectric.buildActivity(HandleFileActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
    }

    private static String viewer(Activity activity) {
        // peek leaves the intent queued, so later reads of started activities still find it.
        return shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent().getClassName();
    }

    @Test
    public void viewIntentOpensTheViewerAndClosesWhenItReturns() throws Exception {
        File pdf = storage.newFile("manual.pdf");
        HandleFileActivity handler = open(Uri.fromFile(pdf));
        // A pdf opens in the mupdf DocumentActivity for result, with the same file URI as data.
        ShadowActivity.IntentForResult started = shadowOf(handler).getNextStartedActivityForResult();
        assertEquals(DocumentActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(pdf), started.intent.getData());
        // Returning RESULT_OK from the viewer must finish the handler.
        shadowOf(handler).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(handler.isFinishing());
    }

    @Test
    public void filesAreRoutedByTypeAndSheetsGoIntoRecents() throws Exception {
        // newFile creates empty files, so routing can depend only on the extension.
        File sheet = storage.newFile("budget.xls");
        assertEquals(ExcelViewActivity.class.getName(), viewer(open(Uri.fromFile(sheet))));
        File slides = storage.newFile("slides.pptx");
        HandleFileActivity office = open(Uri.fromFile(slides));
        assertEquals(ViewFilesActivity.class.getName(), viewer(office));
        // The office viewer gets the path as the "filepath" extra, not only as the intent data.
        assertEquals(slides.getAbsolutePath(), shadowOf(office).getNextStartedActivity().getStringExtra("filepath"));
        File pdf = storage.newFile("manual.pdf");
        open(Uri.fromFile(pdf));
        // The list is read through one handler's context but includes files opened by other
        // handler instances. It lists the pdf before the sheet and leaves out the pptx.
        assertEquals(Arrays.asList(pdf, sheet), new BookmarkStore(office).getFiles(office));
    }

    @Test
    public void contentUriIsReadIntoACopy() throws Exception {
        Uri uri = Uri.parse("content://mail.app/attachments/slides.pptx");
        // Registers a stream for the content URI. The handler must copy it to a file named after
        // the URI's last segment and pass that path on, holding the same bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("slides".getBytes()));
        String copy = shadowOf(open(uri)).getNextStartedActivity().getStringExtra("filepath");
        assertTrue(copy.endsWith("/slides.pptx"));
        assertEquals("slides", new String(Files.readAllBytes(new File(copy).toPath())));
    }

    @Test
    public void noUriShowsTheError() {
        // A VIEW intent without data must show the could-not-open-file toast.
        Robolectric.buildActivity(HandleFileActivity.class, new Intent(Intent.ACTION_VIEW)).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.could_not_open_file), ShadowToast.getTextOfLatestToast());
    }
}
