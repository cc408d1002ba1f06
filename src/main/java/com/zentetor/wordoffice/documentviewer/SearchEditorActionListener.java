package com.zentetor.wordoffice.documentviewer;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.zentetor.wordoffice.documentviewer.ads.DocumentScanner;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final MainActivity activity;

    SearchEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Reacts only to the IME send action or the Enter key. Everything else is passed on by
        // returning false.
        if (actionId != EditorInfo.IME_ACTION_SEND && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        // For key events, only key-up goes on. Key-down is consumed so Enter is not handled
        // twice.
        if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
            return true;
        }
        if (this.activity.searchInput.getText().toString().trim().equals("")) {
            // Blank or whitespace-only input shows a short toast instead of searching.
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.plz_enter_content), Toast.LENGTH_SHORT).show();
            return true;
        } else if (this.activity.searchFragment == null) {
            return true;
        } else {
            this.activity.searchFragment.onSearch();
            DocumentScanner.hideKeyboard(this.activity);
            return true;
        }
    }
}
