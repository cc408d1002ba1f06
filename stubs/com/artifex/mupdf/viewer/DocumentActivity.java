// Stand-in for MuPDF's viewer activity, a renderer that is not rebuilt here: it shows which file
// it was given.
package com.artifex.mupdf.viewer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class DocumentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Shows the URI as text, where MuPDF renders the document.
        text.setText(String.valueOf(getIntent().getData()));
        setContentView(text);
    }
}
