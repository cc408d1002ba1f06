/*
 * Opens MainActivity on a temp storage root and taps the folder button. It then finds the
 * FilePickerFragment among the child fragments of the activity's top fragments. Each test drives
 * the picker's list by calling onItemClick directly. The tests browse into a folder under /mnt,
 * mark a file and select it so that ViewFilesActivity starts, use back to walk up to the root, and
 * check the error toast for an unreadable folder. MarkedItemList holds its selection statically
 * across tests, so it is cleared both before and after each one.
 */
package com.zentetor.wordoffice.documentviewer.fragment;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.angads25.filepicker.model.FileListItem;
import com.github.angads25.filepicker.model.MarkedItemList;
import com.zentetor.wordoffice.documentviewer.MainActivity;
import com.zentetor.wordoffice.documentviewer.R;
import com.zentetor.wordoffice.documentviewer.Robo;
import com.zentetor.wordoffice.documentviewer.activities.ViewFilesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The picker starts at its library's root, /mnt, so the folder it browses is made there.
 */
@RunWith(RobolectricTestRunner.class)
public class FilePickerFragmentTest {
    /**
     * This folder is created inside /mnt, so the tests need write access there.
     */
    @Rule
    public TemporaryFolder mnt = new TemporaryFolder(new File("/mnt"));
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    private MainActivity main;
    private FilePickerFragment picker;
    private ListView list;

    @Before
    public void openTheFileManager() {
        // The static selection is cleared before setup so marks left by other tests cannot change
        // the count on the select button.
        MarkedItemList.clearSelectionList();
        main = Robo.startMain(storage.getRoot());
        main.findViewById(R.id.img_folder).performClick();
        // 100 ms of main-looper time let the fragment shown by the click attach before it is
        // searched for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Only one level of nesting is searched. get() throws NoSuchElementException if no picker
        // is attached.
        picker = (FilePickerFragment) main.getSupportFragmentManager().getFragments().stream()
                .flatMap(tabs -> tabs.getChildFragmentManager().getFragments().stream()).filter(fragment -> fragment instanceof FilePickerFragment).findFirst().get();
        list = picker.getView().findViewById(R.id.fileList);
    }

    @After
    public void clearMarks() {
        MarkedItemList.clearSelectionList();
    }

    /**
     * Scans the adapter by file name. The AssertionError names the entry when it is not listed.
     */
    private int position(String name) {
        for (int i = 0; i < picker.fileListAdapter.getCount(); i++) {
            if (((FileListItem) picker.fileListAdapter.getItem(i)).getFilename().equals(name)) return i;
        }
        throw new AssertionError(name + " not listed");
    }

    private void tap(String name) {
        int i = position(name);
        // Builds the row view through the adapter and calls onItemClick itself, passing the
        // position as the id too, so ListView's own click handling is not involved.
        picker.onItemClick(list, picker.fileListAdapter.getView(i, null, list), i, i);
    }

    private String folder() {
        return ((TextView) picker.getView().findViewById(R.id.dname)).getText().toString();
    }

    @Test
    public void browseMarkAndSelectOpensTheFile() throws Exception {
        File docs = mnt.newFolder("docs");
        File report = new File(docs, "report.docx");
        report.createNewFile();
        // The temp folder under /mnt is listed by its generated name, so the tap goes there first
        // and then into docs.
        tap(mnt.getRoot().getName());
        tap("docs");
        assertEquals("docs", folder());

        tap("report.docx");
        View select = picker.getView().findViewById(R.id.select);
        assertEquals(View.VISIBLE, select.getVisibility());
        // The select button's text must end in the marked count in parentheses followed by a
        // space; here the count is one file.
        assertTrue(((TextView) select).getText().toString().endsWith("(1) "));
        select.performClick();
        assertEquals(ViewFilesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backGoesUpUntilTheRoot() throws Exception {
        mnt.newFolder("docs");
        tap(mnt.getRoot().getName());
        tap("docs");
        // Back must return true while it can go up: docs, then the temp folder, then "mnt". At the
        // root it must return false, leaving the back press unhandled.
        assertTrue(picker.onBackPressed());
        assertEquals(mnt.getRoot().getName(), folder());
        assertTrue(picker.onBackPressed());
        assertEquals("mnt", folder());
        assertFalse(picker.onBackPressed());
    }

    @Test
    public void anUnreadableFolderShowsTheError() {
        FileListItem item = (FileListItem) picker.fileListAdapter.getItem(position(mnt.getRoot().getName()));
        // The listed name stays the same while the location points to a folder that does not
        // exist. The tap still finds the row, and opening it must show error_dir_access.
        item.setLocation(new File(mnt.getRoot(), "gone").getAbsolutePath());
        tap(mnt.getRoot().getName());
        assertEquals(main.getString(R.string.error_dir_access), ShadowToast.getTextOfLatestToast());
    }
}
