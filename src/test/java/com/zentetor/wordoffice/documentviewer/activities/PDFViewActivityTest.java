/*
 * Drives PDFViewActivity under Robolectric. The first test opens a generated two-page PDF through
 * an ACTION_VIEW intent on its file URI and waits for the "1 / 2" page counter. It then clicks
 * each control and checks the result in the bookmark store, the started activities, the toasts,
 * the icons, the panel visibility, the night-mode filter colour and whether the activity is
 * finishing. The second test hands a file that is not a PDF to the activity's PDFView and expects
 * the load listener to get an IOException. Each test builds its own files in the TemporaryFolder,
 * so the tests share no files.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;

import com.zentetor.wordoffice.documentviewer.Docs;
import com.zentetor.wordoffice.documentviewer.R;
import com.zentetor.wordoffice.documentviewer.Robo;
import com.zentetor.wordoffice.documentviewer.ads.BookmarkStore;
import com.zentetor.wordoffice.documentviewer.pdf.PDFView;
import com.zentetor.wordoffice.documentviewer.pdf.listener.PdfLoadListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PDFViewActivityTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /**
     * setup() runs create, start, postCreate, resume and visible, so the returned activity already
     * has its views in place and its loading under way.
     */
    private PDFViewActivity open(File pdf) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf));
        return Robolectric.buildActivity(PDFViewActivity.class, view).setup().get();
    }

    /**
     * The cast expects the overlay background to be a plain ColorDrawable. Any other drawable
     * throws ClassCastException, and a null background throws NullPointerException.
     */
    private int filter(PDFViewActivity pdf) {
        return ((ColorDrawable) pdf.filterLayout.getBackground()).getColor();
    }

    @Test
    public void showsThePagesAndItsControlsWork() throws Exception {
        File file = Docs.make(storage.getRoot(), "manual.pdf", "First page|Second page");
        PDFViewActivity pdf = open(file);
        // The counter appears only after loading ends, so every check below waits for it.
        Robo.idleUntil(() -> Robo.texts(pdf).contains("1 / 2"));
        assertTrue(Robo.texts(pdf).contains("manual.pdf"));
        assertTrue(Robo.shows(pdf.getWindow().getDecorView(), "Second page"));

        // The same button toggles. The first click must store the file and the second must remove
        // it. Each check reads a fresh BookmarkStore, so it sees what was stored, not the
        // activity's own object.
        pdf.findViewById(R.id.img_add_bookmark).performClick();
        assertEquals(Collections.singletonList(file), new BookmarkStore(pdf).getBookmarks(pdf));
        pdf.findViewById(R.id.img_add_bookmark).performClick();
        assertTrue(new BookmarkStore(pdf).getBookmarks(pdf).isEmpty());

        pdf.findViewById(R.id.img_pdf_view_activity__share).performClick();
        // Sharing is delayed: right after the click nothing has started, and the chooser appears
        // only after 1500 ms of main-looper time.
        assertNull(shadowOf(pdf).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(pdf).getNextStartedActivity().getAction());
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException when no activity
        // resolves an intent. The second share therefore fails, and the test expects the button
        // enabled again and the could_not_share toast.
        shadowOf(pdf.getApplication()).checkActivities(true);
        pdf.findViewById(R.id.img_pdf_view_activity__share).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(pdf.shareButton.isEnabled());
        assertEquals(pdf.getString(R.string.could_not_share), ShadowToast.getTextOfLatestToast());

        ImageView favorite = pdf.findViewById(R.id.img_pdf_view_activity__favorite);
        favorite.performClick();
        // getCreatedFromResId tells which resource the new drawable came from, which shows that
        // the icon switched to the filled favourite.
        assertEquals(R.drawable.icon_button_favorite, shadowOf(favorite.getDrawable()).getCreatedFromResId());

        pdf.findViewById(R.id.img_pdf_view_activity__more).performClick();
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.lnl_pdf_view_activity__layout_more).getVisibility());
        // With the more-panel open, a back press is expected to hide the panel within 500 ms.
        pdf.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, pdf.findViewById(R.id.lnl_pdf_view_activity__layout_more).getVisibility());

        ((Switch) pdf.findViewById(R.id.sw_pdf_view_activity__on_of_night_mode)).setChecked(true);
        // Turning night mode on must give the overlay a background before any colour is picked.
        assertTrue(pdf.filterLayout.getBackground() != null);
        pdf.findViewById(R.id.img_pdf_view_activity__color_seven).performClick();
        assertEquals(pdf.getResources().getColor(R.color.col_shape_seven), filter(pdf));
        ((SeekBar) pdf.findViewById(R.id.sb_pdf_view_activity__brightness)).setProgress(200);
        // After the brightness bar moves to 200, the filter colour must be exactly 0xFFC86464. Any
        // change to how brightness enters the colour changes this expected value.
        assertEquals(0xFFC86464, filter(pdf));

        pdf.findViewById(R.id.img_pdf_view_activity__back).performClick();
        assertTrue(pdf.isFinishing());
    }

    @Test
    public void anUnreadableFileReachesTheLoadError() throws Exception {
        // The name ends in .pdf but the bytes are plain text, so only the content makes the file
        // unreadable.
        File pdf = Files.write(new File(storage.getRoot(), "broken.pdf").toPath(), "not a pdf".getBytes()).toFile();
        PDFView view = open(pdf).findViewById(R.id.pdfv_pdf_view_activity_view_vertical);
        List<Throwable> errors = new ArrayList<>();
        // onPageProgress is left empty; only errors passed to onLoadError are collected.
        view.fromUri(Uri.fromFile(pdf)).onLoad(new PdfLoadListener() {
            @Override
            public void onPageProgress(int progress, int maxValue) {
            }

            @Override
            public void onLoadError(int statusCode, Throwable error) {
                errors.add(error);
            }
        }).load();
        // Only the first reported error is checked, and it must be an IOException.
        Robo.idleUntil(() -> !errors.isEmpty());
        assertTrue(errors.get(0) instanceof IOException);
    }
}
