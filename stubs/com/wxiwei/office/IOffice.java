// Stand-in for an office document renderer, which is not rebuilt here. openFile shows the
// document's text, read with Apache POI's extractors (plain text as it is), in pages of forty
// lines, then calls openFileFinish() and completeLayout(); scrolling onto another page calls
// isChangePage().
package com.wxiwei.office;

import android.app.Activity;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.extractor.POITextExtractor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Turns the file into a vertical ScrollView of white TextView pages, forty lines each, and sets
 * the 1-based current page from the scroll offset: the first page whose bottom is at or below the
 * scroll position, capped at the page count. A read or extraction failure is shown as the
 * exception's text in place of the document.
 */
public abstract class IOffice {
    private static final int LINES_PER_PAGE = 40;
    private Viewer viewer;
    private byte aByte;

    public abstract Activity getActivity();

    public abstract String getAppName();

    public abstract File getTemporaryDirectory();

    public abstract void openFileFinish();

    public void completeLayout() {
    }

    public boolean isChangePage() {
        return true;
    }

    /**
     * The page mode the screen asks for; this plain renderer always lays pages one under another.
     */
    public void setaByte(byte aByte) {
        this.aByte = aByte;
    }

    public Viewer getView() {
        return viewer;
    }

    public Viewer getControl() {
        return viewer;
    }

    public void openFile(String path) {
        String text;
        try {
            File file = new File(path);
            if (path.toLowerCase().endsWith(".txt")) {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } else {
                try (POITextExtractor extractor = ExtractorFactory.createExtractor(file)) {
                    text = extractor.getText();
                }
            }
        } catch (Exception e) {
            text = e.toString();
        }
        viewer = new Viewer(getActivity(), text.split("\n", -1));
        openFileFinish();
        completeLayout();
    }

    public class Viewer extends ScrollView {
        private final LinearLayout pages;
        private int currentIndex = 1;

        Viewer(Activity activity, String[] lines) {
            super(activity);
            pages = new LinearLayout(activity);
            pages.setOrientation(LinearLayout.VERTICAL);
            for (int start = 0; start < lines.length; start += LINES_PER_PAGE) {
                TextView page = new TextView(activity);
                page.setText(String.join("\n", java.util.Arrays.copyOfRange(lines, start, Math.min(lines.length, start + LINES_PER_PAGE))));
                page.setTextColor(Color.BLACK);
                page.setBackgroundColor(Color.WHITE);
                page.setPadding(24, 24, 24, 24);
                pages.addView(page);
            }
            addView(pages);
            setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                int index = 1;
                while (index < getPageCount() && pages.getChildAt(index - 1).getBottom() < y) {
                    index++;
                }
                if (index != currentIndex) {
                    currentIndex = index;
                    isChangePage();
                }
            });
        }

        public int getPageCount() {
            return pages.getChildCount();
        }

        /**
         * The current page, from 1.
         */
        public int getCurrentViewIndex() {
            return currentIndex;
        }

        public void setZoom(float zoom, boolean animate) {
            pages.setScaleX(zoom);
            pages.setScaleY(zoom);
        }
    }
}
