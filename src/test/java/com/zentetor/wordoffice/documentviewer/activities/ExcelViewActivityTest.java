/*
 * Robolectric tests of the spreadsheet viewer. open starts ExcelViewActivity with the path in the
 * "filepath" extra, using workbooks written by Docs.make. The tests check one tab per sheet, the
 * cell texts, and the bookmark, share and back buttons. The xls grid can be read right after
 * setup. The xlsx sheets appear later, so that test waits until both tabs exist before reading
 * them.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;

import com.zentetor.wordoffice.documentviewer.Docs;
import com.zentetor.wordoffice.documentviewer.R;
import com.zentetor.wordoffice.documentviewer.Robo;
import com.zentetor.wordoffice.documentviewer.ads.BookmarkStore;
import com.zentetor.wordoffice.documentviewer.zoom.SheetView;
import com.zentetor.wordoffice.documentviewer.zoom.ZoomLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExcelViewActivityTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private ExcelViewActivity open(File sheet) {
        Intent intent = new Intent().putExtra("filepath", sheet.getAbsolutePath());
        return Robolectric.buildActivity(ExcelViewActivity.class, intent).setup().get();
    }

    @Test
    public void xlsShowsATabAndAGridForEachSheet() throws Exception {
        ExcelViewActivity excel = open(Docs.make(storage.getRoot(), "old.xls", "Legacy"));
        TabHost tabs = excel.findViewById(R.id.sheets);
        // The Docs xls has sheets Alpha and Beta, so there are two tabs with labels padded by four
        // spaces on each side. The first tab shows its A1 text "Legacy" in a SheetView.
        assertEquals(2, tabs.getTabWidget().getTabCount());
        assertTrue(tabs.getCurrentView() instanceof SheetView);
        assertTrue(Robo.texts(excel).containsAll(Arrays.asList("old.xls", "    Alpha    ", "    Beta    ", "Legacy")));
        tabs.setCurrentTab(1);
        // The second sheet holds "b2" at B2, so after switching tabs it must appear in the current
        // view.
        assertTrue(Robo.texts(tabs.getCurrentView()).contains("b2"));

        // A path with no file behind it must still open, with the sheet tabs showing no text.
        ExcelViewActivity missing = open(new File(storage.getRoot(), "gone.xls"));
        assertTrue(Robo.texts(missing.sheetTabs).isEmpty());
    }

    @Test
    public void xlsxShowsEachSheetInAZoomLayoutWithBookmarkAndShare() throws Exception {
        File file = Docs.make(storage.getRoot(), "budget.xlsx", "Budget");
        ExcelViewActivity excel = open(file);
        Robo.idleUntil(() -> excel.sheetTabs.getTabWidget().getTabCount() == 2);
        assertTrue(excel.sheetTabs.getCurrentView() instanceof ZoomLayout);
        // Only the two filled cells show, A1 text then B1 number, and 42 is shown as "42" with no
        // decimal part.
        assertEquals(Arrays.asList("Budget", "42"), Robo.texts(excel.sheetTabs.getCurrentView()));
        assertEquals(Arrays.asList("    First    ", "    Second    "), Robo.texts(excel.sheetTabs.getTabWidget()));

        excel.findViewById(R.id.img_add_bookmark).performClick();
        // The bookmark button makes this file the only bookmark.
        assertEquals(Collections.singletonList(file), new BookmarkStore(excel).getBookmarks(excel));

        excel.findViewById(R.id.img_more).performClick();
        // Advancing the clock by 1.5 s lets a delayed step run, and the first press must start a
        // chooser.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(excel).getNextStartedActivity().getAction());
        // With checkActivities on, Robolectric throws when a started intent resolves to nothing.
        // The second press therefore checks that the more button is enabled again after that
        // failure.
        shadowOf(excel.getApplication()).checkActivities(true);
        excel.findViewById(R.id.img_more).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(excel.moreButton.isEnabled());

        // The back button finishes the viewer.
        excel.findViewById(R.id.btn_back).performClick();
        assertTrue(excel.isFinishing());
    }
}
