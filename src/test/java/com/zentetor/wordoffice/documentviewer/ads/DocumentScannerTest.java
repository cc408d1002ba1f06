/*
 * Tests DocumentScanner's static helpers and BookmarkStore. The tests cover extension-to-category
 * numbers, a recursive scan into static per-type lists, and case-insensitive search. They also
 * cover turning an xlsx sheet into a table with formulas evaluated, size and date formatting, and
 * the recent-file and bookmark lists. The scanner's slow work comes back as RxJava Observables,
 * and result() turns each one into a plain value before asserting.
 */
package com.zentetor.wordoffice.documentviewer.ads;

import com.zentetor.wordoffice.documentviewer.Docs;
import com.zentetor.wordoffice.documentviewer.Robo;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DocumentScannerTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /**
     * Subscribes, waits until the first value arrives and returns it; any later values are
     * ignored.
     */
    private static <T> T result(io.reactivex.Observable<T> work) {
        List<T> out = new ArrayList<>();
        work.subscribe(out::add);
        Robo.idleUntil(() -> !out.isEmpty());
        return out.get(0);
    }

    @Test
    public void categoriesByExtension() {
        String[] names = {"a.doc", "a.DOCX", "a.ppt", "a.pptx", "a.pdf", "a.xls", "a.xlsx", "a.jpg", "a.png", "a.gif", "a.txt", "a"};
        // categories pairs with names by index: doc/docx 11, ppt/pptx 8, pdf 7, xls/xlsx 5, images
        // 6, and txt or no extension 0. "a.DOCX" shows that case is ignored. Passing the name as
        // the message makes a failure report the file.
        int[] categories = {11, 11, 8, 8, 7, 5, 5, 6, 6, 6, 0, 0};
        for (int i = 0; i < names.length; i++) {
            // Passing the name as the assertion message makes a failure report which file was
            // miscategorised.
            assertEquals(names[i], categories[i], DocumentScanner.getFileCategory(new File(names[i])));
        }
    }

    @Test
    public void scanSortsDocumentsIntoListsAndSearchIgnoresCase() throws Exception {
        File sub = storage.newFolder("sub");
        // Five files are made, three of them in sub. The scan must find 4, so it descends into sub
        // and leaves out photo.jpg.
        for (String name : new String[]{"Report.DOCX", "sub/notes.txt", "sub/deck.ppt", "photo.jpg", "sub/Budget.xls"}) {
            new File(storage.getRoot(), name).createNewFile();
        }
        ArrayList<File> found = result(DocumentScanner.loadDocumentFiles(storage.getRoot(), RuntimeEnvironment.getApplication()));
        assertEquals(4, found.size());
        // The scan also fills one static list per type, replacing their earlier content. notes.txt
        // lands in textFiles even though txt has category 0.
        assertEquals(Collections.singletonList(new File(storage.getRoot(), "Report.DOCX")), DocumentScanner.wordFiles);
        assertEquals(Collections.singletonList(new File(sub, "deck.ppt")), DocumentScanner.powerPointFiles);
        assertEquals(Collections.singletonList(new File(sub, "Budget.xls")), DocumentScanner.excelFiles);
        assertEquals(Collections.singletonList(new File(sub, "notes.txt")), DocumentScanner.textFiles);

        // "rEPo" finds Report.DOCX, so the search ignores case. "photo" finds nothing although
        // photo.jpg exists, so the search returns only document types.
        assertEquals(Arrays.asList(new File(storage.getRoot(), "Report.DOCX")), result(DocumentScanner.searchFiles(storage.getRoot(), "rEPo")));
        assertEquals(Collections.emptyList(), result(DocumentScanner.searchFiles(storage.getRoot(), "photo")));
    }

    @Test
    public void sheetTableShowsTheCellsAsText() throws Exception {
        XSSFWorkbook book = result(DocumentScanner.loadWorkbook(Docs.make(storage.getRoot(), "b.xlsx", "Budget")));
        // The formula B1*2 is added in C1 of the second sheet. The expected "84" means B1 holds 42
        // and the table shows the evaluated result, not the formula text.
        book.getSheetAt(1).getRow(0).createCell(2).setCellFormula("B1*2");
        assertEquals(Arrays.asList("Budget", "42", "84"),
                Robo.texts(result(DocumentScanner.loadSheetTable(book.getSheetAt(1), book, RuntimeEnvironment.getApplication()))));
    }

    @Test
    public void sizesAndDates() {
        // Below 1024 the size stays in bytes. 1536 / 1024 gives "1.5 KB" and 3 × 1024 × 1024 gives
        // "3.0 MB", each with one decimal.
        assertEquals("512 B", DocumentScanner.formatFileSize(512));
        assertEquals("1.5 KB", DocumentScanner.formatFileSize(1536));
        assertEquals("3.0 MB", DocumentScanner.formatFileSize(3 * 1024 * 1024));
        // The date is parsed with the first pattern and written with the second. Empty patterns or
        // unparsable text must give "" rather than throw.
        assertEquals("2024-03-05", DocumentScanner.formatDate("03/05/2024 10:00:00", "MM/dd/yyyy HH:mm:ss", "yyyy-MM-dd"));
        assertEquals("", DocumentScanner.formatDate("", "", ""));
        assertEquals("", DocumentScanner.formatDate("yesterday", "MM/dd/yyyy", "yyyy"));
    }

    @Test
    public void storeKeepsNewestFirstWithoutDuplicates() {
        BookmarkStore store = new BookmarkStore(RuntimeEnvironment.getApplication());
        File a = new File(storage.getRoot(), "a.pdf");
        File b = new File(storage.getRoot(), "b.pdf");
        // The context argument is null throughout, so these calls must work with it null. Adding a
        // again moves it to the front: a, b, a gives [a, b].
        store.addRecent(null, a);
        store.addRecent(null, b);
        store.addRecent(null, a);
        assertEquals(Arrays.asList(a, b), store.getFiles(null));
        store.addBookmark(null, b);
        // Adding the same bookmark twice keeps a single entry.
        store.addBookmark(null, b);
        assertEquals(Collections.singletonList(b), store.getBookmarks(null));
        store.removeBookmark(null, b);
        assertEquals(Collections.emptyList(), store.getBookmarks(null));
        // A new store built on the same application sees the same recent files, so the list is
        // stored, not held in the instance.
        assertEquals(Arrays.asList(a, b), new BookmarkStore(RuntimeEnvironment.getApplication()).getFiles(null));
    }
}
