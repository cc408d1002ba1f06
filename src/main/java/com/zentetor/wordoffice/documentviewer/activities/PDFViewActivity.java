/*
 * Shows a PDF passed in with an ACTION_VIEW intent and wraps it in reader controls. onCreate reads
 * the file URI into currentFile and fileName. initViews then finds the views, wires the buttons to
 * the shared onClick switch, sets the bookmark icon from BookmarkStore and hands the URI to
 * PDFView's builder in loadPdf. One filter layout carries both the seven colour choices and the
 * night-mode drawable, and a more panel slides in and out while isMoreVisible records which way it
 * last moved. The activity registers itself as PDFView's load, page and tap listener and as its
 * own PdfStatusListener, and it stops DocumentService when destroyed.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdView;
import com.google.android.gms.Config;
import com.zentetor.wordoffice.documentviewer.R;
import com.zentetor.wordoffice.documentviewer.ads.ActivityInitHelper;
import com.zentetor.wordoffice.documentviewer.ads.AdHelper;
import com.zentetor.wordoffice.documentviewer.ads.AnimationHelper;
import com.zentetor.wordoffice.documentviewer.ads.BookmarkStore;
import com.zentetor.wordoffice.documentviewer.pdf.PDFView;
import com.zentetor.wordoffice.documentviewer.pdf.listener.PdfLoadListener;
import com.zentetor.wordoffice.documentviewer.pdf.listener.PdfPageListener;
import com.zentetor.wordoffice.documentviewer.pdf.listener.PdfTapListener;
import com.zentetor.wordoffice.documentviewer.pdf.ui.PdfPageLabel;
import com.zentetor.wordoffice.documentviewer.service.DocumentService;
import com.zentetor.wordoffice.documentviewer.service.listener.PdfStatusListener;

import java.io.File;
import java.util.ArrayList;

public class PDFViewActivity extends AppCompatActivity implements View.OnClickListener, PdfStatusListener, PdfLoadListener, PdfPageListener, PdfTapListener {

    private static final String TAG = PDFViewActivity.class.getName();
    private ImageView favoriteButton;
    private LinearLayout moreLayout;
    /**
     * Records whether the more panel was last animated in. showMoreLayout and hideMoreLayout each
     * flip it, so callers check it first to keep the flag and the panel in step.
     */
    private boolean isMoreVisible = false;
    private LinearLayout searchListLayout;
    /**
     * Overlay whose background is either a solid tint from the colour buttons or the night-mode
     * drawable; setting one replaces the other.
     */
    RelativeLayout filterLayout;
    private EditText searchText;
    private boolean isFavorite;
    ImageView shareButton;
    /**
     * Set only in readIntentFile for ACTION_VIEW intents; initViews compares its absolute path
     * with each stored bookmark.
     */
    File currentFile;
    private PDFView pdfView;
    /**
     * Points back at this activity, so the label update in stopReaderService lands in
     * updateStopStartLabel here.
     */
    private PdfStatusListener pdfListener;
    private Uri fileUri;
    private  String fileName;
    /**
     * Passed to applyScrollMode after loading; vertical is the only value with a case there.
     */
    private  String scrollMode = "vertical";
    private AdView adView;
    private ArrayList<String> searchResults = new ArrayList<>();
    /**
     * Its drawable level encodes the bookmark state: 2 for bookmarked and 1 for not, as set in
     * initViews.
     */
    ImageView bookmarkButton;
    @Override
    protected void attachBaseContext(Context newBase) {
        // MultiDex.install lets the app load classes from its secondary dex files on platforms
        // without built-in multidex support. It runs as soon as the base context is attached,
        // before those classes are needed.
        super.attachBaseContext(newBase);
        MultiDex.install(this);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open more panel instead of leaving the activity.
        if (isMoreVisible){
            hideMoreLayout();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // One handler serves every view registered in initViews. Registered views with no case
        // here, such as the search button and the more panel itself, do nothing.
        switch (view.getId()){
            case R.id.img_pdf_view_activity__color_one:
                // Each colour button replaces the filter background with a solid colour, which
                // also drops any night-mode drawable.
                filterLayout.setBackgroundColor(getResources().getColor(R.color.col_shape_one));
                break;
            case R.id.img_pdf_view_activity__color_two:
                filterLayout.setBackgroundColor(getResources().getColor(R.color.col_shape_two));
                break;
            case R.id.img_pdf_view_activity__color_three:
                filterLayout.setBackgroundColor(getResources().getColor(R.color.col_shape_three));
                break;
            case R.id.img_pdf_view_activity__color_four:
                filterLayout.setBackgroundColor(getResources().getColor(R.color.col_shape_four));
                break;
            case R.id.img_pdf_view_activity__color_five:
                filterLayout.setBackgroundColor(getResources().getColor(R.color.col_shape_five));
                break;
            case R.id.img_pdf_view_activity__color_six:
                filterLayout.setBackgroundColor(getResources().getColor(R.color.col_shape_six));
                break;
            case R.id.img_pdf_view_activity__color_seven:
                filterLayout.setBackgroundColor(getResources().getColor(R.color.col_shape_seven));
                break;
            case R.id.img_pdf_view_activity__back:
                finish();
                break;
            case R.id.img_pdf_view_activity__share:
                // The button is disabled before the share runs 1500 ms later, so taps during the
                // delay do not reach this handler.
                shareButton.setEnabled(false);
                new Handler().postDelayed(new PdfShareRunnable(this), 1500);
                break;
            case R.id.img_pdf_view_activity__more:
                if (isMoreVisible){
                    hideMoreLayout();
                }else {
                    showMoreLayout();
                }
                break;
            case R.id.img_layout_search_in_pdf_view__clear:
                searchText.setText("");
                break;
            case R.id.img_layout_search_in_pdf_view__exit:
                // The exit button only hides the panel. Calling hideMoreLayout when the panel is
                // already hidden would flip isMoreVisible out of step with the panel.
                if (isMoreVisible) hideMoreLayout();
                break;
            case R.id.img_pdf_view_activity__favorite:
                // The favourite flag lives only in this field, starting false for each new
                // activity instance, and the icon follows it.
                isFavorite = !isFavorite;
                favoriteButton.setImageResource(isFavorite ? R.drawable.icon_button_favorite : R.drawable.image_unselect_favorite);
                break;
        }
    }
    private void loadPdf(Uri uri) {
        // Configures PDFView's builder and starts loading. Page changes, load results and taps
        // come back to this activity, page labels come from PdfPageLabel and pages sit 5 apart.
        // The builder's night mode stays off; the night-mode switch only changes the filter
        // layout.
        pdfView.fromUri(uri)
                .onPageChange(this)
                .enableSwipe(true)
                .onLoad(this)
                .pageLabel(new PdfPageLabel(this))
                .spacing(5)
                .onTap(this)
                .nightMode(false)
                .load();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ActivityInitHelper.init(this);
        setContentView(R.layout.screen_view_pdf);

        try {
            pdfListener = this;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // readIntentFile must run before initViews, which uses fileName for the title, currentFile
        // for the bookmark check and fileUri for loading.
        readIntentFile();
        initViews();
        Config.cc();

    }
    private void applyNightFilter(CompoundButton compoundButton, boolean isChecked){
        // When checked, the night-mode drawable covers the page. When unchecked, the background is
        // cleared entirely, which also removes any colour picked earlier.
        filterLayout.setBackground(isChecked ? getResources().getDrawable(R.drawable.filter_night_mode) : null);
    }
    private void applyScrollMode (String scrollMode){
        // The vertical case makes the vertical PDFView visible; any other value leaves the views
        // as they are.
        switch (scrollMode){
            case "vertical":
                pdfView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initViews(){
        ImageView moreButton = findViewById(R.id.img_pdf_view_activity__more);
        ImageView searchButton = findViewById(R.id.img_pdf_view_activity__search);
        favoriteButton = findViewById(R.id.img_pdf_view_activity__favorite);
        shareButton = findViewById(R.id.img_pdf_view_activity__share);
        ImageView backButton = findViewById(R.id.img_pdf_view_activity__back);
        TextView titleText = findViewById(R.id.tv_pdf_view_activity__title);
        Switch switchNightMode = findViewById(R.id.sw_pdf_view_activity__on_of_night_mode);
        SeekBar seekBarAdjustBrightness = findViewById(R.id.sb_pdf_view_activity__brightness);
        moreLayout = findViewById(R.id.lnl_pdf_view_activity__layout_more);
        pdfView = findViewById(R.id.pdfv_pdf_view_activity_view_vertical);
        ImageView colorOne = findViewById(R.id.img_pdf_view_activity__color_one);
        ImageView colorTwo = findViewById(R.id.img_pdf_view_activity__color_two);
        ImageView colorThree = findViewById(R.id.img_pdf_view_activity__color_three);
        ImageView colorFour = findViewById(R.id.img_pdf_view_activity__color_four);
        ImageView colorFive = findViewById(R.id.img_pdf_view_activity__color_five);
        ImageView colorSix = findViewById(R.id.img_pdf_view_activity__color_six);
        ImageView colorSeven = findViewById(R.id.img_pdf_view_activity__color_seven);
        filterLayout = findViewById(R.id.rlt_activity_pdf_view__filter);
        ImageView closeButton = findViewById(R.id.img_layout_search_in_pdf_view__exit);
        // The more panel is its own click target. With no case for it in onClick, taps on it are
        // consumed there and do not reach the views behind it.
        moreLayout.setOnClickListener(this);
        LinearLayout searchLayout = findViewById(R.id.lnl_layout_search_in_pdf_view__layout_search);
        searchText = findViewById(R.id.edt_layout_search_in_pdf_view__search_text);
        ImageView clearSearchTextButton = findViewById(R.id.img_layout_search_in_pdf_view__clear);
        searchListLayout = findViewById(R.id.lnl_layout_list_search_from_text__list);
        titleText.setText(fileName);
        // The panel starts hidden, matching the initial false of isMoreVisible.
        moreLayout.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        clearSearchTextButton.setOnClickListener(this);
        colorOne.setOnClickListener(this);
        colorTwo.setOnClickListener(this);
        colorThree.setOnClickListener(this);
        colorFour.setOnClickListener(this);
        colorFive.setOnClickListener(this);
        colorSix.setOnClickListener(this);
        colorSeven.setOnClickListener(this);

        bookmarkButton = findViewById(R.id.img_add_bookmark);

        // Counts stored bookmarks whose absolute path equals this file's path. Any match sets
        // level 2 and no match sets level 1. With three bookmarks, one of them this file,
        // bookmarked becomes 1 and the icon shows level 2. A null list leaves the icon's level
        // unchanged.
        BookmarkStore store = new BookmarkStore(this);
        ArrayList<File> bookmarks = store.getBookmarks(this);
        if (bookmarks != null) {
            int bookmarked = 0;
            for (int i = 0; i < bookmarks.size(); i++) {
                if (currentFile.getAbsolutePath().equals(bookmarks.get(i).getAbsolutePath())) {
                    bookmarked++;
                }
            }
            bookmarkButton.setImageLevel(bookmarked > 0 ? 2 : 1);
        }
        // The toggle listener gets the same store instance that was used for the initial check.
        bookmarkButton.setOnClickListener(new PdfBookmarkToggleListener(this, store));

        switchNightMode.setOnCheckedChangeListener((compoundButton, aBoolean) -> applyNightFilter(compoundButton, aBoolean));
        // The slider covers 0 to 255, the range handed to PdfSeekBarListener.
        seekBarAdjustBrightness.setMax(255);
        seekBarAdjustBrightness.setOnSeekBarChangeListener(new PdfSeekBarListener(this));

        // An exception thrown while building or starting the load is only printed, so the screen
        // still opens. Errors reported through the load listener arrive in onLoadError.
        try {
            loadPdf(fileUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        applyScrollMode(scrollMode);

        favoriteButton.setImageResource(isFavorite ? R.drawable.icon_button_favorite : R.drawable.image_unselect_favorite);

        // Enter on key-down closes the keyboard and collapses the results list, and returning true
        // keeps the key from reaching the EditText. Every other key returns false and is handled
        // normally.
        searchText.setOnKeyListener((view, i, keyEvent) -> {
            if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (i == KeyEvent.KEYCODE_ENTER)){
                hideSearchLayout();
                Log.d("TAG", "onKey: "+searchText.getText());
                return true;
            }
            return false;
        });
    }

    private void readIntentFile(){
        Intent intent = getIntent();
        String action = intent.getAction();
        // Any other action leaves fileUri, currentFile and fileName null.
        if (Intent.ACTION_VIEW.equals(action)) {
            fileUri = intent.getData();
            // currentFile takes the URI's path component, which supplies the title through getName
            // and the key for bookmark matching.
            currentFile = new File(fileUri.getPath());
            fileName = currentFile.getName();
            Log.e(TAG, "initData: " + currentFile.getAbsolutePath());
        }
    }
    private void hideSearchLayout(){
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The service lookup may return null, so it is checked before hiding the keyboard.
        if (inputMethodManager != null){
            inputMethodManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        }
        // Collapses the results list from its current height to 0 over 200 ms.
        AnimationHelper.getInstance().animateCollapse(searchListLayout, searchListLayout.getHeight(), 0, 200);
    }
    private void hideMoreLayout(){
        // Slides the panel from offset 0 to its own height over 200 ms, then flips the flag. The
        // flip assumes the panel was showing.
        AnimationHelper.getInstance().animateOut(moreLayout, 0, moreLayout.getHeight(), 200);
        isMoreVisible = !isMoreVisible;
    }
    private void showMoreLayout(){
        // Slides the panel from its height back to 0 over 200 ms and flips the flag to showing.
        AnimationHelper.getInstance().animateIn(moreLayout, moreLayout.getHeight(), 0, 200);
        isMoreVisible = !isMoreVisible;
    }

    @Override
    protected void onDestroy() {
        if (adView != null){
            adView.destroy();
        }
        super.onDestroy();
        // The reader service is stopped after super.onDestroy, and the same call resets the
        // start/stop label through pdfListener.
        stopReaderService();
    }

    public void stopReaderService(){
        Intent readerServiceIntent = new Intent(this, DocumentService.class);
        stopService(readerServiceIntent);
        pdfListener.updateStopStartLabel(false);
    }


    @Override
    public void onPageIndexChanged(int currentPage) {

    }

    @Override
    protected void onPause() {
        // Ad work pauses here and resumes in onResume, following the activity's lifecycle.
        AdHelper.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        AdHelper.resume();
        super.onResume();
    }

    @Override
    public void onPageProgress(int progress, int maxValue) {

    }
    @Override
    protected void onStart() {
        super.onStart();

    }
    @Override
    public void updateStopStartLabel(boolean b) {
        getString(b ? R.string.stop : R.string.start);
    }

    @Override
    public void onLoadError(int statusCode, Throwable error) {
        // Every load failure shows the same short toast, whatever its status code, and the
        // activity stays open.
        Toast.makeText(this, R.string.could_not_open_file, Toast.LENGTH_SHORT).show();
    }
}
