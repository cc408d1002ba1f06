/*
 * Writes a small real document whose type comes from the file name's extension, so tests can open
 * files that the viewers can parse. make picks a writer from the text after the last dot and puts
 * the given text where that format's viewer shows it, then returns the file. The spreadsheet
 * formats get two fixed sheets with extra cells. PDF text is split on '|' into one page per part,
 * and any other extension gets the text as raw UTF-8 bytes.
 */
package com.zentetor.wordoffice.documentviewer;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableWorkbook;

/**
 * Small documents for the tests, each holding the text it is given.
 */
public class Docs {

    public static File make(File dir, String name, String text) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        // A name without a dot gives lastIndexOf -1, so the whole name becomes the type and the
        // default branch writes plain text.
        String type = name.substring(name.lastIndexOf('.') + 1);
        try (OutputStream out = new FileOutputStream(file)) {
            switch (type) {
                case "docx":
                    XWPFDocument doc = new XWPFDocument();
                    doc.createParagraph().createRun().setText(text);
                    doc.write(out);
                    break;
                case "pptx":
                    XMLSlideShow show = new XMLSlideShow();
                    XSLFTextBox box = show.createSlide().createTextBox();
                    box.setText(text);
                    show.write(out);
                    break;
                case "xlsx":
                    XSSFWorkbook book = new XSSFWorkbook();
                    // Each of the two sheets gets the text in A1 and the number 42 in B1, so tests
                    // can check one tab per sheet and a numeric cell.
                    for (String sheetName : new String[]{"First", "Second"}) {
                        XSSFSheet sheet = book.createSheet(sheetName);
                        sheet.createRow(0).createCell(0).setCellValue(text);
                        sheet.getRow(0).createCell(1).setCellValue(42);
                    }
                    book.write(out);
                    break;
                case "xls":
                    WritableWorkbook xls = Workbook.createWorkbook(out);
                    // Label takes column then row, so "b2" lands at column 1, row 1 of the second
                    // sheet, which is cell B2, and the first sheet holds only A1.
                    xls.createSheet("Alpha", 0).addCell(new Label(0, 0, text));
                    xls.createSheet("Beta", 1).addCell(new Label(1, 1, "b2"));
                    // The workbook must be written before it is closed; the output stream itself
                    // is closed afterwards by the outer try.
                    xls.write();
                    xls.close();
                    break;
                case "pdf":
                    try (PDDocument pdf = new PDDocument()) {
                        // split takes a regex, so the bar is escaped: "a|b" gives two pages, and
                        // text without a bar gives one.
                        for (String line : text.split("\\|")) {
                            PDPage page = new PDPage();
                            pdf.addPage(page);
                            try (PDPageContentStream stream = new PDPageContentStream(pdf, page)) {
                                stream.beginText();
                                stream.setFont(PDType1Font.HELVETICA, 12);
                                // Each line starts 72 points from the left edge and 700 points up
                                // from the bottom of the default page size.
                                stream.newLineAtOffset(72, 700);
                                stream.showText(line);
                                stream.endText();
                            }
                        }
                        pdf.save(out);
                    }
                    break;
                default:
                    out.write(text.getBytes("UTF-8"));
            }
        }
        return file;
    }
}
