/*
 * Tints the PDF viewer's filter overlay from a seek bar. Progress sets the red channel, while
 * green and blue stay at 100 and alpha at full opacity.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.graphics.Color;
import android.widget.SeekBar;

class PdfSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PDFViewActivity activity;

    PdfSeekBarListener(PDFViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: progress 200 gives argb(255, 200, 100, 100); user and programmatic changes are
        // handled the same way.
        activity.filterLayout.setBackgroundColor(Color.argb(255, progress, 100, 100));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
