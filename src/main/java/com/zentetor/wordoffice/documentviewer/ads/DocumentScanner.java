/*
 * Static helpers that search the storage tree for documents, open .xlsx workbooks with Apache POI
 * and turn a sheet into Android table views, plus size and date formatting and hiding the
 * keyboard. Each long task is built with fromCallable and wrapped by background, so nothing runs
 * until something subscribes, and errors thrown inside the task reach the subscriber's onError.
 * walk and listOf together decide what counts as a document, and loadDocumentFiles also refills
 * five public static lists sorted by kind.
 */
package com.zentetor.wordoffice.documentviewer.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Finds the documents under a folder and reads spreadsheets. The work runs off the main thread, one
 * piece at a time so that results keep the order they were asked in, and its results arrive on it.
 */
public class DocumentScanner {
    /**
     * Cleared and refilled on each loadDocumentFiles run, in the name order that walk produces.
     */
    public static ArrayList<File> wordFiles = new ArrayList<>();
    public static ArrayList<File> pdfFiles = new ArrayList<>();
    public static ArrayList<File> excelFiles = new ArrayList<>();
    public static ArrayList<File> powerPointFiles = new ArrayList<>();
    public static ArrayList<File> textFiles = new ArrayList<>();

    /**
     * Fills the five lists from the folder tree and emits every document found.
     */
    public static Observable<ArrayList<File>> loadDocumentFiles(File root, Context context) {
        return background(Observable.fromCallable(() -> {
            ArrayList<File> found = new ArrayList<>();
            walk(root, "", found);
            // The lists are cleared only after the walk has finished, so they are empty only just
            // before being refilled.
            for (ArrayList<File> list : Arrays.asList(wordFiles, pdfFiles, excelFiles, powerPointFiles, textFiles)) {
                list.clear();
            }
            for (File file : found) {
                // listOf cannot return null here, because walk adds only files that listOf
                // accepts; each file goes into exactly one list.
                listOf(file).add(file);
            }
            return found;
        }));
    }

    /**
     * Emits the documents under root whose names hold the query, ignoring case.
     */
    public static Observable<ArrayList<File>> searchFiles(File root, String query) {
        return background(Observable.fromCallable(() -> {
            ArrayList<File> found = new ArrayList<>();
            // The query is lower-cased with Locale.ROOT to match walk's lower-cased names, so
            // "Report" finds both report.pdf and REPORT.PDF. The query must be non-null.
            walk(root, query.toLowerCase(Locale.ROOT), found);
            return found;
        }));
    }

    public static Observable<XSSFWorkbook> loadWorkbook(File file) {
        return background(Observable.fromCallable(() -> {
            // try-with-resources closes the stream once POI has read the workbook. XSSFWorkbook
            // reads only the .xlsx format, so an .xls file fails here and goes to onError.
            try (InputStream in = new FileInputStream(file)) {
                return new XSSFWorkbook(in);
            }
        }));
    }

    /**
     * Emits the sheet as a table of its cells' shown text. The cells are read off the main thread;
     * the views are made on it.
     */
    public static Observable<TableLayout> loadSheetTable(XSSFSheet sheet, XSSFWorkbook workbook, Context context) {
        return background(Observable.fromCallable(() -> {
            DataFormatter formatter = new DataFormatter();
            // The evaluator makes formula cells show their computed value, and DataFormatter
            // applies each cell's number format, so 0.5 formatted as a percentage shows as 50%.
            FormulaEvaluator evaluator = workbook.getCreationHelper().createFormulaEvaluator();
            List<List<String>> rows = new ArrayList<>();
            // getLastRowNum is zero-based and inclusive, hence <=. A missing row comes back null
            // and still adds an empty row, so the rows after it keep their places.
            for (int r = 0; r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                List<String> cells = new ArrayList<>();
                // getLastCellNum is one past the last cell, hence <, and it is -1 for a row with
                // no cells, which skips the loop. A missing cell is null, which formatCellValue
                // shows as blank.
                for (int c = 0; row != null && c < row.getLastCellNum(); c++) {
                    cells.add(formatter.formatCellValue(row.getCell(c), evaluator));
                }
                rows.add(cells);
            }
            return rows;
        })).map(rows -> toTable(context, rows));
    }

    /**
     * A grid of bordered cells, one row of text views for each row.
     */
    public static TableLayout toTable(Context context, List<List<String>> rows) {
        TableLayout table = new TableLayout(context);
        // The grey background shows through each cell's 1-pixel left and top margins, drawing the
        // grid lines between the white cells.
        table.setBackgroundColor(0xFFBDBDBD);
        for (List<String> cells : rows) {
            TableRow tableRow = new TableRow(context);
            for (String text : cells) {
                TextView cell = new TextView(context);
                cell.setText(text);
                cell.setTextColor(0xFF000000);
                cell.setBackgroundColor(0xFFFFFFFF);
                cell.setPadding(8, 4, 8, 4);
                TableRow.LayoutParams params = new TableRow.LayoutParams();
                params.setMargins(1, 1, 0, 0);
                tableRow.addView(cell, params);
            }
            table.addView(tableRow);
        }
        return table;
    }

    /**
     * 11 word, 8 PowerPoint, 7 PDF, 5 spreadsheet, 6 image, 0 anything else.
     */
    public static int getFileCategory(File file) {
        // Only the lower-cased ending of the name counts; the file's contents, and whether it
        // exists, are not checked. For example, notes.PDF gives 7.
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".doc") || name.endsWith(".docx")) return 11;
        if (name.endsWith(".ppt") || name.endsWith(".pptx")) return 8;
        if (name.endsWith(".pdf")) return 7;
        if (name.endsWith(".xls") || name.endsWith(".xlsx")) return 5;
        if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".gif")) return 6;
        return 0;
    }

    public static String formatFileSize(long size) {
        // Under 1024 bytes the exact count is shown, e.g. 512 B.
        if (size < 1024) return size + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        // Divides by 1024 until the value is under 1024 or the unit reaches TB. For example,
        // 5,242,880 bytes is 5120 KB, one more step gives 5.0 MB, and Locale.US keeps the decimal
        // point a dot.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    /**
     * Rewrites a date from one pattern into another; what cannot be parsed gives "".
     */
    public static String formatDate(String date, String from, String to) {
        try {
            // from and to are SimpleDateFormat patterns used in the default locale; an invalid
            // pattern throws IllegalArgumentException, which is caught the same way as a parse
            // failure.
            return new SimpleDateFormat(to).format(new SimpleDateFormat(from).parse(date));
        } catch (ParseException | IllegalArgumentException e) {
            return "";
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view, a new View ensures there is still something to ask for a window
        // token.
        if (view == null) view = new View(activity);
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static <T> Observable<T> background(Observable<T> work) {
        // Schedulers.single is one shared thread, so a slow folder walk delays any workbook load
        // subscribed after it; results come back on the main thread.
        return work.subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread());
    }

    private static ArrayList<File> listOf(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        // Checked before the category because .txt files have category 0, which would otherwise
        // give null.
        if (name.endsWith(".txt")) return textFiles;
        switch (getFileCategory(file)) {
            case 11:
                return wordFiles;
            case 8:
                return powerPointFiles;
            case 7:
                return pdfFiles;
            case 5:
                return excelFiles;
            // Images (6) and every other kind get null, which walk takes to mean "not a document".
            default:
                return null;
        }
    }

    /**
     * Adds the documents under dir whose lower-case names hold query, in name order.
     */
    private static void walk(File dir, String query, ArrayList<File> found) {
        File[] children = dir.listFiles();
        // listFiles returns null for an unreadable folder or a path that isn't a folder, so such a
        // root yields no results rather than an error.
        if (children == null) return;
        // File sorts by path name, case-sensitively on Android, so Zeta.pdf comes before alpha.pdf
        // and the result order is fixed.
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                // Depth-first: a folder's documents are added at the place the folder takes in the
                // sorted order.
                walk(child, query, found);
            } else if (listOf(child) != null && child.getName().toLowerCase(Locale.ROOT).contains(query)) {
                found.add(child);
            }
        }
    }
}
