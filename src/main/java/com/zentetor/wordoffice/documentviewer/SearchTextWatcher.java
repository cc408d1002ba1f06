package com.zentetor.wordoffice.documentviewer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final MainActivity activity;

    SearchTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button is INVISIBLE while the trimmed input is blank, so it keeps its space,
        // and VISIBLE otherwise.
        this.activity.searchClose.setVisibility("".equals(this.activity.searchInput.getText().toString().trim()) ? View.INVISIBLE : View.VISIBLE);
        if (this.activity.searchFragment != null) {
            this.activity.searchFragment.onQueryChanged(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.activity.searchFragment != null) {
            // afterTextChanged follows onTextChanged for the same edit, so this search runs with the
            // query just stored.
            this.activity.searchFragment.onSearch();
        }
    }
}
