/*
 * Renders a PDF as plain text. load() opens the Uri through the content resolver and extracts each
 * page's text with PDFBox on an io thread. Back on the main thread, show() builds one TextView per
 * page inside a vertical LinearLayout within a ScrollView. The Configurator's options are read
 * when load and show run, so they should be set before load. Scroll changes drive pageAt, which
 * reports only page changes, tracked in the view's currentPage and shared by every configurator of
 * this view.
 */
package com.zentetor.wordoffice.documentviewer.pdf;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.zentetor.wordoffice.documentviewer.pdf.listener.PdfLoadListener;
import com.zentetor.wordoffice.documentviewer.pdf.listener.PdfPageListener;
import com.zentetor.wordoffice.documentviewer.pdf.listener.PdfTapListener;
import com.zentetor.wordoffice.documentviewer.pdf.ui.PdfPageLabel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows a PDF's pages one under another, each as its text, with a page label over them. It is
 * set up through the configurator that fromUri returns and loads on load().
 */
public class PDFView extends FrameLayout {
    private final ScrollView scrollView;
    private final LinearLayout pages;
    /**
     * Starts at -1, matching no page, so the first pageAt after show always reports.
     */
    private int currentPage = -1;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pages);
        addView(scrollView);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    /**
     * An inner class so it can reach the enclosing view's scrollView, pages and currentPage.
     */
    public class Configurator {
        private final Uri uri;
        private PdfPageListener pageListener;
        private PdfLoadListener loadListener;
        private PdfTapListener tapListener;
        private PdfPageLabel label;
        private boolean swipeEnabled;
        private boolean nightMode;
        private int spacing;

        Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator onPageChange(PdfPageListener listener) {
            pageListener = listener;
            return this;
        }

        /**
         * Whether the pages scroll under the finger.
         */
        public Configurator enableSwipe(boolean enableSwipe) {
            swipeEnabled = enableSwipe;
            return this;
        }

        public Configurator onLoad(PdfLoadListener listener) {
            loadListener = listener;
            return this;
        }

        public Configurator pageLabel(PdfPageLabel pageLabel) {
            label = pageLabel;
            return this;
        }

        /**
         * The gap between pages, in dp.
         */
        public Configurator spacing(int pageSpacing) {
            spacing = pageSpacing;
            return this;
        }

        public Configurator onTap(PdfTapListener listener) {
            tapListener = listener;
            return this;
        }

        /**
         * Light text on dark pages when true.
         */
        public Configurator nightMode(boolean night) {
            nightMode = night;
            return this;
        }

        /**
         * Reads each page's text off the main thread, then shows the pages.
         */
        public void load() {
            // Returning true consumes the touch, so with swipe off the ScrollView never sees
            // drags; swipeEnabled is read at each touch.
            scrollView.setOnTouchListener((v, event) -> !swipeEnabled);
            Observable.fromCallable(() -> {
                List<String> texts = new ArrayList<>();
                // Try-with-resources closes the document, then the stream; an unreadable Uri or
                // PDF throws here and reaches the error consumer.
                try (InputStream in = getContext().getContentResolver().openInputStream(uri);
                     PDDocument document = PDDocument.load(in)) {
                    PDFTextStripper stripper = new PDFTextStripper();
                    // PDFBox numbers pages from 1, and equal start and end pages make getText
                    // return one page; a 3-page file yields texts for pages 1 to 3 at indices 0 to
                    // 2.
                    for (int i = 1; i <= document.getNumberOfPages(); i++) {
                        stripper.setStartPage(i);
                        stripper.setEndPage(i);
                        texts.add(stripper.getText(document));
                    }
                }
                return texts;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::show, error -> {
                        // show never runs on error, so pages from an earlier load stay on screen.
                        if (loadListener != null) loadListener.onLoadError(0, error);
                    });
        }

        private void show(List<String> texts) {
            // Converts dp to pixels: 8 dp at density 2.0 gives 16 px, truncated by the cast.
            int gap = (int) (spacing * getResources().getDisplayMetrics().density);
            // Clears any earlier load, so a second load replaces the pages rather than appending.
            pages.removeAllViews();
            for (int i = 0; i < texts.size(); i++) {
                TextView page = new TextView(getContext());
                page.setText(texts.get(i));
                page.setTextColor(nightMode ? Color.WHITE : Color.BLACK);
                page.setBackgroundColor(nightMode ? Color.BLACK : Color.WHITE);
                // setPadding takes pixels, so this padding does not scale with density.
                page.setPadding(32, 32, 32, 32);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Left, top and right only: neighbouring pages are one gap apart and the last page
                // has no bottom margin.
                params.setMargins(gap, gap, gap, 0);
                pages.addView(page, params);
                // A 3-page file reports 1/3, 2/3 and 3/3, all within this one main-thread pass.
                if (loadListener != null) loadListener.onPageProgress(i + 1, texts.size());
            }
            // The parent check stops a second load adding the label again, which addView would
            // reject with IllegalStateException; added last, it draws over the scroll view.
            if (label != null && label.getParent() == null) {
                addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
            }
            // Each show replaces the listener with one bound to the new page count;
            // View.setOnScrollChangeListener needs API level 23 or later.
            scrollView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> pageAt(y, texts.size()));
            // With scrollY 0 the loop stops at index 0 whatever the layout, so page 0 is reported
            // before any scroll.
            pageAt(0, texts.size());
        }

        /**
         * The page whose bottom lies below the top of the view is the current one.
         */
        private void pageAt(int scrollY, int count) {
            int index = 0;
            // Stops at count - 1, so the last page wins once every earlier bottom is above
            // scrollY; bottoms 1000, 2000, 3000 with scrollY 1500 give page 1. With count 0 the
            // loop never runs.
            while (index < count - 1 && pages.getChildAt(index).getBottom() < scrollY) {
                index++;
            }
            // Scrolling within one page calls no listener.
            if (index == currentPage) return;
            currentPage = index;
            if (label != null) label.setPage(index, count);
            if (pageListener != null) pageListener.onPageIndexChanged(index);
        }
    }
}
