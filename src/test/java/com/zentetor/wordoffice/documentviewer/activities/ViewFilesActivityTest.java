/*
 * Opens ViewFilesActivity for generated office files, passing each file's absolute path in the
 * "filepath" extra. The first test checks the rendered text, the page count, the Word bar colour,
 * the recent-files record, the bookmark and the delayed share with its failure path. It also
 * checks that the ad panel can be closed and that the more popup can switch on vertical mode. The
 * second test checks the PowerPoint colours and the swipe_left tutorial, which appears 500 ms
 * after opening and goes away when tapped; a text file opened afterwards shows no tutorial.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.zentetor.wordoffice.documentviewer.Docs;
import com.zentetor.wordoffice.documentviewer.R;
import com.zentetor.wordoffice.documentviewer.Robo;
import com.zentetor.wordoffice.documentviewer.ads.BookmarkStore;
import com.zentetor.wordoffice.documentviewer.ads.ViewSettings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewFilesActivityTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /**
     * Unlike PDFViewActivity, this activity takes the path as a string extra rather than as intent
     * data. The controller is returned after setup(), so the activity is already resumed and
     * visible.
     */
    private ActivityController<ViewFilesActivity> open(File file) {
        return Robolectric.buildActivity(ViewFilesActivity.class, new Intent().putExtra("filepath", file.getAbsolutePath())).setup();
    }

    /**
     * Throws ClassCastException unless the background was set as a plain colour.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void showsTheDocumentWithItsPagesAndControls() throws Exception {
        File file = Docs.make(storage.getRoot(), "report.docx", "Quarterly report");
        ViewFilesActivity office = open(file).get();
        assertTrue(Robo.shows(office.getWindow().getDecorView(), "Quarterly report"));
        // A one-paragraph document must count as one page.
        assertEquals("1", office.totalPageView.getText().toString());
        assertEquals(office.getResources().getColor(R.color.word), color(office.findViewById(R.id.rl_bar)));
        // Opening the file alone must record it among the recent files, with no click needed.
        assertEquals(Collections.singletonList(file), new BookmarkStore(office).getFiles(office));

        office.findViewById(R.id.img_add_bookmark).performClick();
        assertEquals(Collections.singletonList(file), new BookmarkStore(office).getBookmarks(office));

        office.findViewById(R.id.img_file_view_activity__share).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // As in the PDF viewer, the chooser starts only after 1500 ms of main-looper time.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(office).getNextStartedActivity().getAction());
        shadowOf(office.getApplication()).checkActivities(true);
        office.findViewById(R.id.img_file_view_activity__share).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // With unresolvable intents made to throw, the second share must re-enable the button and
        // show the could_not_share toast.
        assertTrue(office.shareButton.isEnabled());
        assertEquals(office.getString(R.string.could_not_share), ShadowToast.getTextOfLatestToast());

        // The ad panel is forced visible first, so that the close click can be seen as a change to
        // GONE.
        office.adsRootLayout.setVisibility(View.VISIBLE);
        office.findViewById(R.id.img_close_ads).performClick();
        assertEquals(View.GONE, office.adsRootLayout.getVisibility());

        office.findViewById(R.id.img_more).performClick();
        // The more button opens a PopupWindow rather than an activity view, so its rows are
        // reached through Robolectric's latest popup.
        PopupWindow popup = shadowOf(office.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.lnl_vertival).performClick();
        // The choice is read back through the static isVerticalMode, so it must be stored, not
        // just applied to this screen.
        assertTrue(ViewSettings.isVerticalMode(office));
    }

    @Test
    public void coloursFollowTheTypeAndTheTutorialShowsUntilDismissed() throws Exception {
        ViewFilesActivity slides = open(Docs.make(storage.getRoot(), "slides.pptx", "Hello slides")).get();
        assertTrue(Robo.shows(slides.getWindow().getDecorView(), "Hello slides"));
        assertEquals(slides.getResources().getColor(R.color.ppt), color(slides.findViewById(R.id.rl_bar)));
        // For a pptx file, both the bar and the outer layout must take the PowerPoint colours.
        assertEquals(slides.getResources().getColor(R.color.bg_ppt), color(slides.outerLayout));

        // The tutorial appears only after a delay, so 500 ms of main-looper time pass before it is
        // looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(Robo.shows(slides.getWindow().getDecorView(), slides.getString(R.string.swipe_left)));
        // The tap goes to the text view's parent, the overlay, and that tap must remove the text.
        View overlay = (View) Robo.findText(slides.getWindow().getDecorView(), slides.getString(R.string.swipe_left)).getParent();
        overlay.performClick();
        assertFalse(Robo.shows(slides.getWindow().getDecorView(), slides.getString(R.string.swipe_left)));
        // After the dismissal, a fresh ViewSettings must report isShowCase as true.
        assertTrue(new ViewSettings().isShowCase(slides));

        ViewFilesActivity notes = open(Docs.make(storage.getRoot(), "notes.txt", "Some notes")).get();
        // This activity opens after the slides tutorial was dismissed, and after the same 500 ms
        // no swipe_left text may appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(Robo.shows(notes.getWindow().getDecorView(), "Some notes"));
        assertFalse(Robo.shows(notes.getWindow().getDecorView(), notes.getString(R.string.swipe_left)));
    }
}
