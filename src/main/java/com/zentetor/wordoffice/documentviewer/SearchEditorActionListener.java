package com.zentetor.wordoffice.documentviewer;

import android.view.KeyEvent;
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
        // Reacts only to IME action 4 (send) or the Enter key (66). Everything else is passed on
        // by returning false.
        if (actionId != 4 && (event == null || event.getKeyCode() != 66)) {
            return false;
        }
        // For key events, only key-up (1) goes on. Key-down is consumed so Enter is not handled
        // twice.
        if (event != null && event.getAction() != 1) {
            return true;
        }
        if (this.activity.searchInput.getText().toString().trim().equals("")) {
            // Blank or whitespace-only input shows a short toast (0) instead of searching.
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.plz_enter_content), 0).show();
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
