/*
 * Runs the app's main screen. Two pagers share the fl_main container: a home pager with
 * recent-files, folders and search pages, and a document-type pager with Word, PDF, Excel and PPT
 * tabs. A bookmark list sits in a separate container that the navigation drawer swaps in. showPage
 * switches between the two pagers, reading the currentPage, pendingPage, homePage and documentType
 * fields to decide what to show and which button to highlight; the bottom buttons, drawer items,
 * back key and fragment callbacks all lead into it. File clicks store the chosen File in
 * selectedFile and request an interstitial, and openSelectedFile routes that file to a viewer by
 * its extension.
 */
package com.zentetor.wordoffice.documentviewer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.google.android.gms.Config;
import com.zentetor.wordoffice.documentviewer.activities.ExcelViewActivity;
import com.zentetor.wordoffice.documentviewer.activities.PDFViewActivity;
import com.zentetor.wordoffice.documentviewer.activities.ViewFilesActivity;
import com.zentetor.wordoffice.documentviewer.ads.AdHelper;
import com.zentetor.wordoffice.documentviewer.ads.BookmarkStore;
import com.zentetor.wordoffice.documentviewer.ads.DocumentScanner;
import com.zentetor.wordoffice.documentviewer.ads.EventTracker;
import com.zentetor.wordoffice.documentviewer.ads.PromoItem;
import com.zentetor.wordoffice.documentviewer.fragment.FileTabsFragment;
import com.zentetor.wordoffice.documentviewer.fragment.HomeActionListener;
import com.zentetor.wordoffice.documentviewer.fragment.HomeFragment;
import com.zentetor.wordoffice.documentviewer.fragment.BookmarkFragment;
import com.zentetor.wordoffice.documentviewer.listener.BackHandler;
import com.zentetor.wordoffice.documentviewer.listener.FileActionListener;
import com.zentetor.wordoffice.documentviewer.listener.FileItemCallbacks;
import com.zentetor.wordoffice.documentviewer.listener.SearchEventCallback;
import com.zentetor.wordoffice.documentviewer.zoom.UpdateCallback;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import java.io.File;
import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener,
        DialogSelectionListener,
        HomeActionListener,
        FileItemCallbacks,
        FileActionListener, UpdateCallback {
    boolean keepOpen = false;
    /**
     * Which pager is shown: -1 before the first showPage call, 1 for the home pager, 2 for the
     * document-type pager. Back handling and most button branches test it.
     */
    int currentPage = -1;
    private NavigationView navView;
    private DrawerLayout drawerLayout;
    private LinearLayout menuLayout;
    RelativeLayout searchLayout;
    RelativeLayout searchParent;
    private AppBarLayout appBar;
    private RelativeLayout appMenuLayout;
    HomeFragment homeFragment;
    MenuItem checkedItem;
    ImageView excelIcon;
    TextView excelLabel;
    ImageView wordIcon;
    TextView wordLabel;
    ImageView pdfIcon;
    TextView pdfLabel;
    ImageView pptIcon;
    TextView pptLabel;
    EasyFlipView flipView;
    /**
     * Checked against BACK_SIDE, together with AdHelper.flipEnabled, before flipView.a() is called
     * when the screen returns to page 2.
     */
    EasyFlipView.FlipState flipSide;
    EditText searchInput;
    private ImageView searchIcon;
    ImageButton searchClose;
    /**
     * When equal to 1, onConfirm finishes the activity after it launches the promoted app.
     */
    int finishOnReturn;
    /**
     * Set to 1 by the recent-files entries and to 2 by the search button. While it holds 1 or 2,
     * the next showPage(2) requests the "ads_menu" interstitial instead of switching pages, then
     * clears the field to 0.
     */
    private int pendingPage;
    /**
     * Page index inside the home pager as reported by onHomePageChanged: 0 recent, 1 folders, 2
     * search. showPage(2) resets it to 0, and the search button's behaviour depends on it.
     */
    int homePage = 0;
    /**
     * Records the last navigation source: 1 home button, 2 recent, 3 folders, 4 search.
     */
    private int navTarget = -1;
    /**
     * Tab index of the document-type pager, stored by onTabChanged so that showPage(2) scrolls
     * back to the same tab and highlights its button.
     */
    int documentType = 0;
    /**
     * Receives onSearch when the search button is pressed on the search page with non-blank text.
     * It stays null until setSearchFragment is called, and while null that press only updates
     * icons and the keyboard.
     */
    SearchEventCallback searchFragment;
    /**
     * The file last picked from a list or from the file picker. openSelectedFile and the
     * long-press, share and bookmark handlers read it.
     */
    private File selectedFile;
    private BookmarkStore fileHelper;
    private ImageView homeIcon, timeIcon, folderIcon, searchNavIcon;
    private FragmentManager fragmentManager;
    private FrameLayout mainFrame;
    private RelativeLayout bannerLayout;
    private RelativeLayout adsBannerNative;
    /**
     * Time in milliseconds of the last back press on page 2 that did not exit. It is 0 until the
     * first such press.
     */
    private long lastBackTime;

    // State and Content layout
    private RelativeLayout mainLayout;
    private RelativeLayout contentLayout;
    /**
     * 0 while the main layout is shown and 1 while the bookmark layout is shown. onBackPressed
     * uses it to leave bookmark mode before doing anything else.
     */
    private int drawerMode = 0;
    private BookmarkFragment bookmarkFragment;
    FileTabsFragment documentTypeFragment;
    /**
     * Transaction built by beginFragmentTransaction and committed by showPage. It is meaningful
     * only between those two calls.
     */
    FragmentTransaction transaction;
    /**
     * Static reference to the live activity. It is set in onCreate and cleared in onDestroy, so it
     * is null before creation and after destruction.
     */
    public static MainActivity instance;

    /**
     * Builds and shows the rating dialog from com.d.a.a.l, passing the three values through
     * unchanged and binding FeedbackMailListener to this activity. Callers pass (1, 6, 6) after
     * ViewFilesActivity returns, (1, 3, 3) on the first back press on page 2, and (1, 1, 1) from
     * the drawer's rate entry.
     */
    private void showRatingPrompt(int priority1, int priority2, int priority3) {
        com.d.a.a.l ratingDialog = com.d.a.a.l.a(this);
        ratingDialog.a(priority1).c(priority2).b(priority3);
        ratingDialog.a(true);
        ratingDialog.a();
        ratingDialog.a(new FeedbackMailListener(this)).d();
    }

    /**
     * Hides both pagers in the given transaction so the caller can then show exactly one. The
     * bookmark fragment lives in rll_content and is not touched. The null checks cover calls made
     * before the pagers exist.
     */
    void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (documentTypeFragment != null) {
            transaction.hide(documentTypeFragment);
        }
    }

    /**
     * Starts an interstitial load with MainActivityListener bound to this activity.
     */
    private void loadInterstitialAd() {
        AdHelper.loadInterstitial(this, true, new MainActivityListener(this));
    }

    /**
     * Page 1 shows the home pager opened on its recent page. Page 2 shows the document-type pager
     * on the stored documentType tab, unless an interstitial is pending. Any other value does
     * nothing.
     */
    final void showPage(int page) {
        switch (page) {
            case 1:
                // Creates and adds both pagers on first use, so they are non-null before hide and
                // show run in this same transaction.
                beginFragmentTransaction();
                hideFragments(transaction);
                currentPage = 1;
                resetTabBackgrounds();
                transaction.show(homeFragment);
                if (homeFragment != null) {
                    homeFragment.scrollToPage(0);
                    // Highlights the clock button because the home pager was just scrolled to its
                    // recent page, index 0.
                    timeIcon.setImageDrawable(getResources().getDrawable(R.drawable.clock_selected));
                    timeIcon.setBackground(getResources().getDrawable(R.drawable.circle_blue_transparent));
                    homeIcon.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow));
                }
                // currentPage was set to 1 just above, so only AdHelper.flipEnabled decides
                // whether flipView.a() runs here.
                if (currentPage == 1 && AdHelper.flipEnabled) {
                    flipView.a();
                }
                Log.e("TAGGGGG", "setChocie: 1111");
                // Commits synchronously without throwing if the activity state was already saved,
                // so the page switch is applied before showPage returns.
                transaction.commitNowAllowingStateLoss();
                break;
            case 2:
                // A pending recent (1) or search (2) request turns this call into an interstitial
                // request only. For example, tapping the clock button sets pendingPage to 1, so
                // the next back press from page 1 requests "ads_menu" instead of showing the
                // document tabs.
                if (pendingPage == 2 || pendingPage == 1) {
                    AdHelper.showInterstitial(this, "ads_menu");
                } else {
                    beginFragmentTransaction();
                    hideFragments(transaction);
                    // Leaving the home pager resets its page index. This is why the search button
                    // reopens the search page rather than running a search when it is next
                    // pressed.
                    homePage = 0;
                    currentPage = 2;
                    resetTabBackgrounds();
                    resetTabButtonBackgrounds();
                    transaction.show(documentTypeFragment);
                    if (documentTypeFragment != null) {
                        // Scrolls to the remembered tab. The button was greyed by
                        // resetTabButtonBackgrounds above, so the switch below recolors the
                        // matching one.
                        documentTypeFragment.scrollToPage(documentType);
                        // Tab indexes are 0 for word, 1 for pdf, 2 for excel and 3 for ppt.
                        // They match the scrollToPage values used in onClick.
                        switch (documentType) {
                            case 0:
                                wordLabel.setTextColor(getResources().getColor(R.color.word));
                                wordIcon.setBackground(getResources().getDrawable(R.drawable.bg_round_word));
                                if (currentPage != 2)
                                    showPage(2);
                                break;
                            case 1:
                                pdfLabel.setTextColor(getResources().getColor(R.color.pdf));
                                pdfIcon.setBackground(getResources().getDrawable(R.drawable.bg_round_pdf));
                                break;
                            case 2:
                                excelLabel.setTextColor(getResources().getColor(R.color.color_excel));
                                excelIcon.setBackground(getResources().getDrawable(R.drawable.bg_round_text));
                                break;
                            case 3:
                                pptLabel.setTextColor(getResources().getColor(R.color.txt_ppt));
                                pptIcon.setBackground(getResources().getDrawable(R.drawable.bg_round_ppt));
                                break;
                        }
                    }
                    if (homeFragment != null) {
                        // Slides the search bar off to the right by its own width and fades it to
                        // 0, with HideViewsAnimatorListener attached.
                        searchLayout.animate().translationX(searchLayout.getWidth()).alpha(0.0f).setListener(new HideViewsAnimatorListener(this));
                    }
                    if (EasyFlipView.FlipState.BACK_SIDE == flipSide && AdHelper.flipEnabled) {
                        flipView.a();
                    }
                    Log.e("TAGGGGG", "setChocie: 2222");
                    transaction.commitNowAllowingStateLoss();
                }
                // Cleared on both paths, so each pending request produces at most one interstitial
                // request.
                pendingPage = 0;
                break;
        }
    }

    final void showBanner() {
        AdHelper.showBanner(this, bannerLayout);
    }

    final void showNativeAd() {
        AdHelper.showNativeBanner(this, adsBannerNative);
    }

    /**
     * Looks up every view, creates the BookmarkStore, adds the bookmark fragment and attaches
     * listeners. It must run after setContentView and before showPage, which uses these fields.
     * The excel fields bind to the img_document and tv_document views.
     */
    private void bindViews() {
        fileHelper = new BookmarkStore(this);
        navView = findViewById(R.id.nav_view);
        drawerLayout = findViewById(R.id.drawer_layout);
        fragmentManager = getSupportFragmentManager();

        menuLayout = findViewById(R.id.ln_menu);
        searchLayout = findViewById(R.id.rll_search);
        searchParent = findViewById(R.id.rll_search_parent);
        appBar = findViewById(R.id.app_bar);
        appMenuLayout = findViewById(R.id.rll_app_menu);
        homeIcon = findViewById(R.id.img_home);
        timeIcon = findViewById(R.id.img_time);
        folderIcon = findViewById(R.id.img_folder);
        searchNavIcon = findViewById(R.id.img_search);

        excelIcon = findViewById(R.id.img_document);
        excelLabel = findViewById(R.id.tv_document);
        wordIcon = findViewById(R.id.img_word);
        wordLabel = findViewById(R.id.tv_word);
        pdfIcon = findViewById(R.id.img_pdf);
        pdfLabel = findViewById(R.id.tv_pdf);
        pptIcon = findViewById(R.id.img_ppt);
        pptLabel = findViewById(R.id.tv_ppt);

        flipView = findViewById(R.id.flipView);
        mainFrame = findViewById(R.id.fl_main);

        searchClose = findViewById(R.id.iv_search_close);
        searchIcon = findViewById(R.id.iv_search_icon);
        searchInput = findViewById(R.id.et_search);
        adsBannerNative = findViewById(R.id.rll_ads_native_banner);
        mainLayout = findViewById(R.id.rll_main);
        contentLayout = findViewById(R.id.rll_content);

        // Starts in main mode, matching drawerMode 0.
        mainLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);

        setupBookmarkFragment();

        excelIcon.setOnClickListener(this);
        wordIcon.setOnClickListener(this);
        pptIcon.setOnClickListener(this);
        pdfIcon.setOnClickListener(this);
        timeIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        folderIcon.setOnClickListener(this);
        searchNavIcon.setOnClickListener(this);
        searchClose.setOnClickListener(this);

        navView.setNavigationItemSelectedListener(this);

        bannerLayout = findViewById(R.id.rll_banner);
        // Checks the all-files entry at start, matching the document-type pager that onCreate
        // shows next.
        navView.setCheckedItem(R.id.mn_all_file);
        // Text changes and editor actions on the search field go to SearchTextWatcher and
        // SearchEditorActionListener, both bound to this activity.
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        flipView.setOnFlipListener(new FlipStateListener(this));
    }

    /**
     * Starts a fade-animated transaction in the transaction field, which the caller must commit.
     * The first call also creates both pagers and adds them to fl_main, the home pager first.
     */
    final void beginFragmentTransaction() {
        transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in_anim, R.anim.fade_out_anim);
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            transaction.add(R.id.fl_main, homeFragment);
        }

        if (documentTypeFragment == null) {
            documentTypeFragment = new FileTabsFragment();
            transaction.add(R.id.fl_main, documentTypeFragment);
        }
    }

    /**
     * BookmarkFragment is placed in rll_content, which stays GONE until bookmark mode. The separate
     * show transaction is queued after the add and runs in order.
     */
    private void setupBookmarkFragment() {
        bookmarkFragment = new BookmarkFragment();
        bookmarkFragment.setHomeListener(this);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.rll_content, bookmarkFragment)
                .commitAllowingStateLoss();
        showBookmarkFragment();
    }

    private void showBookmarkFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .show(bookmarkFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Greys all four tab labels; callers then recolor the selected one.
     */
    private void resetTabTextColors() {
        wordLabel.setTextColor(getResources().getColor(R.color.colorGray));
        excelLabel.setTextColor(getResources().getColor(R.color.colorGray));
        pdfLabel.setTextColor(getResources().getColor(R.color.colorGray));
        pptLabel.setTextColor(getResources().getColor(R.color.colorGray));
    }

    /**
     * Restores the unselected clock, folder and search icons and puts the menu icon back on the
     * home button, replacing the back arrow.
     */
    private void resetTabIcons() {
        timeIcon.setImageDrawable(getResources().getDrawable(R.drawable.clock));
        folderIcon.setImageDrawable(getResources().getDrawable(R.drawable.folders));
        searchNavIcon.setImageDrawable(getResources().getDrawable(R.drawable.search));
        homeIcon.setImageDrawable(getResources().getDrawable(R.drawable.menu));
    }

    /**
     * Clears only the clock and folder highlight circles; the search and home button backgrounds
     * are left as they are.
     */
    final void resetTabBackgrounds() {
        timeIcon.setBackground(getResources().getDrawable(R.drawable.bg_round_white));
        folderIcon.setBackground(getResources().getDrawable(R.drawable.bg_round_white));
    }

    /**
     * Greys all four document-type buttons; callers then recolor the selected one.
     */
    final void resetTabButtonBackgrounds() {
        wordIcon.setBackground(getResources().getDrawable(R.drawable.bg_round_gray));
        pdfIcon.setBackground(getResources().getDrawable(R.drawable.bg_round_gray));
        pptIcon.setBackground(getResources().getDrawable(R.drawable.bg_round_gray));
        excelIcon.setBackground(getResources().getDrawable(R.drawable.bg_round_gray));
    }

    /**
     * Routes selectedFile to a viewer by the suffix of its name, so selectedFile must be non-null.
     * A directory or a missing file returns silently. Suffix checks are case-sensitive, so
     * report.PDF goes to the last branch.
     */
    final void openSelectedFile() {
        if (!selectedFile.isFile())
            return;

        // These suffix tests only choose an analytics event: .pdf, .doc or .docx, .ppt, and
        // everything else each log a separate event before routing.
        if (selectedFile.getName().endsWith(".pdf")) {
            EventTracker.getInstance(this).logEvent("file_pdf");
        } else if (selectedFile.getName().endsWith(".docx") || selectedFile.getName().endsWith(".doc")) {
            EventTracker.getInstance(this).logEvent("file_word");
        } else if (selectedFile.getName().endsWith(".ppt")) {
            EventTracker.getInstance(this).logEvent("file_ppt");
        } else {
            EventTracker.getInstance(this).logEvent("file_other");
        }

        // PDFs, spreadsheets and images are added to the recent list here, and the home pager is
        // refreshed at once. The last branch adds nothing here and refreshes only in
        // onActivityResult.
        if (selectedFile.getName().endsWith(".pdf")) {
            fileHelper.addRecent(this, selectedFile);
            refreshFileList();
            openPdf(selectedFile.getAbsolutePath());
        } else if (selectedFile.getName().endsWith(".xls") || selectedFile.getName().endsWith(".xlsx")) {
            fileHelper.addRecent(this, selectedFile);
            ExcelViewActivity.start((Context) this, selectedFile.getAbsolutePath());
            refreshFileList();
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        } else if (selectedFile.getName().endsWith(".jpg") || selectedFile.getName().endsWith(".png") ||
                selectedFile.getName().endsWith(".gif")) {
            fileHelper.addRecent(this, selectedFile);
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            // Images open in an external viewer through a content URI from the app's FileProvider
            // authority, with read permission granted to the app that receives it.
            i.setDataAndType(FileProvider.getUriForFile(this, "com.zentetor.wordoffice.documentviewer.provider", selectedFile), "image/*");
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(i);
            refreshFileList();
        } else {
            // Any other file, such as a Word or PowerPoint document, goes to ViewFilesActivity
            // with request code 998, which onActivityResult matches.
            Intent origin = new Intent(this, ViewFilesActivity.class);
            origin.putExtra("filepath", selectedFile.getAbsolutePath());
            startActivityForResult(origin, 998);
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        }


        Log.e("TAGGGGGGGG", "setItemFileClick: " + selectedFile.getPath());
    }

    /**
     * Reloads the home pager's recent list; it does nothing before the pagers exist.
     */
    private void refreshFileList() {
        if (homeFragment != null) {
            homeFragment.refreshRecent();
        }
    }

    @Override
    public void onLater() {
        // Closes the activity when the prompt's later choice is made.
        finish();
    }

    /**
     * Called with the document-type pager's new tab index. It stores the index in documentType,
     * clears every tab and icon highlight, then recolors the selected tab. For index 0 it also
     * switches to page 2 when another page is shown.
     */
    @Override
    public void onTabChanged(int pos) {
        documentType = pos;
        resetTabTextColors();
        resetTabButtonBackgrounds();
        resetTabIcons();
        switch (pos) {
            case 0:
                wordLabel.setTextColor(getResources().getColor(R.color.word));
                wordIcon.setBackground(getResources().getDrawable(R.drawable.bg_round_word));
                if (currentPage != 2) {
                    showPage(2);
                }
                break;
            case 1:
                pdfLabel.setTextColor(getResources().getColor(R.color.pdf));
                pdfIcon.setBackground(getResources().getDrawable(R.drawable.bg_round_pdf));
                break;
            case 2:
                excelLabel.setTextColor(getResources().getColor(R.color.color_excel));
                excelIcon.setBackground(getResources().getDrawable(R.drawable.bg_round_text));
                break;
            case 3:
                pptLabel.setTextColor(getResources().getColor(R.color.txt_ppt));
                pptIcon.setBackground(getResources().getDrawable(R.drawable.bg_round_ppt));
                break;
        }
        hideKeyboard(this);
    }

    /**
     * Falls back to a new unattached View when nothing has focus, so showSoftInput always receives
     * a non-null view.
     */
    public void showKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View v = activity.getCurrentFocus();
        if (v == null)
            v = new View(activity);
        inputManager.showSoftInput(v, 0);
    }

    @Override
    public void onFileClick(View view, List<File> items, int pos) {
        // Only records the file and requests the "ads_view_file" interstitial. Nothing here opens
        // the file; openSelectedFile does that from selectedFile.
        selectedFile = items.get(pos);
        Log.e("xxx", "OnItemClick: ");
        AdHelper.showInterstitial(this, "ads_view_file");
    }

    public void setSearchFragment(SearchEventCallback searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onConfirm(PromoItem promo) {
        // Open the promoted app in the Play Store, falling back to its web link
        String appPackage = promo.getUrl().substring(promo.getUrl().lastIndexOf("=") + 1);
        Uri uri = Uri.parse("market://details?id=" + appPackage);
        Intent searchIntent = new Intent(Intent.ACTION_VIEW, uri);
        searchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // If no app handles market: links, startActivity throws ActivityNotFoundException and the
        // full promo URL is opened in a browser instead.
        try {
            startActivity(searchIntent);
        } catch (ActivityNotFoundException e) {
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(promo.getUrl()));
            startActivity(browser);
        }

        if (finishOnReturn == 1) {
            finish();
        }
    }

    public void openPdf(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            Toast.makeText(this, "Doesn't support this file!", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(this, PDFViewActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    @Override
    public void onHomeClick() {
        // Behaves exactly like the back key; in bookmark mode that returns to the main layout.
        onBackPressed();
    }

    @Override
    public void onHomePageChanged(int pos) {
        homePage = pos;
        resetTabIcons();
        resetTabBackgrounds();
        homeIcon.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow));

        if (pos == 0) {
            hideKeyboard(this);
            timeIcon.setImageDrawable(getResources().getDrawable(R.drawable.clock_selected));
            timeIcon.setBackground(getResources().getDrawable(R.drawable.circle_blue_transparent));
            Log.e("xxx", "onPageHomeChanged: 0");
            if (checkedItem != null && checkedItem.isChecked()) {
                checkedItem.setChecked(false);
            }
            navView.setCheckedItem(R.id.mn_recent);
        }

        if (pos == 1) {
            hideKeyboard(this);
            folderIcon.setImageDrawable(getResources().getDrawable(R.drawable.folders_selected));
            folderIcon.setBackground(getResources().getDrawable(R.drawable.circle_blue_transparent));
            Log.e("xxx", "onPageHomeChanged: 1");
            if (checkedItem != null && checkedItem.isChecked()) {
                checkedItem.setChecked(false);
            }
            navView.setCheckedItem(R.id.mn_file_manager);
        }

        if (pos == 2) {
            Log.e("xxx", "onPageHomeChanged: 2");
            searchNavIcon.setImageDrawable(getResources().getDrawable(R.drawable.search_selected));
            // The search page makes the bar visible at alpha 0, slides it back from its translated
            // position while fading it in, hides the home pager's tabs and focuses the input.
            searchParent.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.VISIBLE);
            searchLayout.setAlpha(0.f);
            searchLayout.animate().translationX(0).alpha(1.0f).setListener(new SearchSlideInAnimatorListener(this));
            if (homeFragment != null) {
                homeFragment.setTabVisible(false);
            }
            searchInput.setSelection(0);
            searchInput.requestFocus();
            if (checkedItem != null && checkedItem.isChecked()) {
                checkedItem.setChecked(false);
            }
        } else if (homeFragment != null) {
            // Any page other than search slides the search bar back out to the right by its width.
            searchLayout.animate().translationX(searchLayout.getWidth()).alpha(0.0f).setListener(new HomePageHideViewsAnimatorListener(this));
        }
    }

    /**
     * Uses the focused view's window token. With nothing focused, a new unattached View stands in,
     * and its token is null.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View v = activity.getCurrentFocus();
        if (v == null)
            v = new View(activity);
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onFileLongClick(View view, List<File> items, int pos) {
        selectedFile = items.get(pos);
        fileHelper.showFileInfo(this, selectedFile);
    }

    @Override
    public void onFileMenuClick(View view, List<File> items, int pos) {
        selectedFile = items.get(pos);
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("file/*");
            Uri uri;
            try {
                uri = FileProvider.getUriForFile(this, "com.zentetor.wordoffice.documentviewer.provider", selectedFile);
            } catch (Exception e) {
                uri = Uri.fromFile(selectedFile);
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, "Share Document!"));
        } catch (Exception e) {
            Toast.makeText(this, R.string.could_not_share, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBookmarkClick(View view, List<File> items, int pos) {
        selectedFile = items.get(pos);
        fileHelper.removeBookmark(this, selectedFile);
        // Only the bookmark list in bookmarkFragment is reloaded after a delete, not homeFragment.
        bookmarkFragment.reloadFiles();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 998) {
            refreshFileList();
            showRatingPrompt(1, 6, 6);
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (drawerMode == 1) {
            // Fades the main layout back to full alpha over 200 ms with
            // BookmarkExitFadeInAnimatorListener attached, while the visibility swap below takes
            // effect at once.
            mainLayout.animate().alpha(1.f).setDuration(200).setListener(new BookmarkExitFadeInAnimatorListener(this));
            contentLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            drawerMode = 0;
            if (checkedItem != null && checkedItem.isChecked()) {
                checkedItem.setChecked(false);
            }
            navView.setCheckedItem(R.id.mn_all_file);
        } else if (currentPage == 1) {
            // Gives the home pager the first chance to consume the key when it implements
            // BackHandler. If it consumes the key, nothing else happens; a null fragment fails
            // instanceof and falls through.
            if (homeFragment instanceof BackHandler && homeFragment.onBackPressed()) {
                return;
            }
            resetTabIcons();
            resetTabTextColors();
            // Returns to the document tabs, though a pending recent or search request makes this
            // call request an interstitial instead.
            showPage(2);
            if (EasyFlipView.FlipState.BACK_SIDE == flipSide && AdHelper.flipEnabled) {
                flipView.a();
            }
            if (checkedItem != null && checkedItem.isChecked()) {
                checkedItem.setChecked(false);
            }
            navView.setCheckedItem(R.id.mn_all_file);
        } else if (currentPage == 2) {
            // lastBackTime starts at 0, so the first press on page 2 never exits.
            if (lastBackTime + 2000 > System.currentTimeMillis()) {
                super.onBackPressed();
            } else {
                showRatingPrompt(1, 3, 3);
                Toast.makeText(getBaseContext(), getResources().getString(R.string.press_again), Toast.LENGTH_SHORT).show();
                lastBackTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_word:
                if (checkedItem != null && checkedItem.isChecked()) {
                    checkedItem.setChecked(false);
                }
                navView.setCheckedItem(R.id.mn_all_file);
                wordLabel.setTextColor(getResources().getColor(R.color.word));
                wordIcon.setBackground(getResources().getDrawable(R.drawable.bg_round_word));
                if (currentPage != 2) {
                    resetTabIcons();
                    resetTabButtonBackgrounds();
                    resetTabTextColors();
                    showPage(2);
                }
                if (documentTypeFragment != null) {
                    documentTypeFragment.scrollToPage(0);
                }
                hideKeyboard(this);
                break;
            case R.id.img_pdf:
                if (checkedItem != null && checkedItem.isChecked()) {
                    checkedItem.setChecked(false);
                }
                navView.setCheckedItem(R.id.mn_all_file);
                pdfIcon.setBackground(getResources().getDrawable(R.drawable.bg_round_pdf));
                pdfLabel.setTextColor(getResources().getColor(R.color.pdf));
                if (currentPage != 2) {
                    resetTabIcons();
                    resetTabButtonBackgrounds();
                    resetTabTextColors();
                    showPage(2);
                }
                if (documentTypeFragment != null) {
                    documentTypeFragment.scrollToPage(1);
                }
                hideKeyboard(this);
                break;
            case R.id.img_ppt:
                if (checkedItem != null && checkedItem.isChecked()) {
                    checkedItem.setChecked(false);
                }
                navView.setCheckedItem(R.id.mn_all_file);
                pptIcon.setBackground(getResources().getDrawable(R.drawable.bg_round_ppt));
                pptLabel.setTextColor(getResources().getColor(R.color.txt_ppt));
                if (currentPage != 2) {
                    resetTabIcons();
                    resetTabButtonBackgrounds();
                    resetTabTextColors();
                    showPage(2);
                }
                if (documentTypeFragment != null) {
                    documentTypeFragment.scrollToPage(3);
                }
                hideKeyboard(this);
                break;
            case R.id.img_document:
                if (checkedItem != null && checkedItem.isChecked()) {
                    checkedItem.setChecked(false);
                }
                navView.setCheckedItem(R.id.mn_all_file);
                excelIcon.setBackground(getResources().getDrawable(R.drawable.bg_round_text));
                excelLabel.setTextColor(getResources().getColor(R.color.color_excel));
                if (currentPage != 2) {
                    resetTabIcons();
                    resetTabButtonBackgrounds();
                    resetTabTextColors();
                    showPage(2);
                }
                if (documentTypeFragment != null) {
                    documentTypeFragment.scrollToPage(2);
                }
                hideKeyboard(this);
                break;
            case R.id.img_folder:
                // Opens the home pager on its folders page, index 1. Unlike the clock button, it
                // leaves pendingPage unchanged.
                if (checkedItem != null && checkedItem.isChecked()) {
                    checkedItem.setChecked(false);
                }
                navView.setCheckedItem(R.id.mn_file_manager);
                navTarget = 3;
                if (currentPage != 1) {
                    resetTabIcons();
                    resetTabButtonBackgrounds();
                    resetTabTextColors();
                    showPage(1);
                }
                if (homeFragment != null) {
                    homeFragment.scrollToPage(1);
                }
                break;
            case R.id.img_time:
                // Sets pendingPage to 1 before showing the home pager on its recent page. The next
                // showPage(2), such as from a back press, therefore requests an interstitial.
                if (checkedItem != null && checkedItem.isChecked()) {
                    checkedItem.setChecked(false);
                }
                navTarget = 2;
                pendingPage = 1;
                if (currentPage != 1) {
                    resetTabIcons();
                    resetTabButtonBackgrounds();
                    resetTabTextColors();
                    showPage(1);
                }
                if (homeFragment != null) {
                    homeFragment.scrollToPage(0);
                }
                break;
            case R.id.img_home:
                // On page 2 this opens the drawer. On page 1 it returns to the document pager and
                // re-checks the all-files entry.
                if (checkedItem != null && checkedItem.isChecked()) {
                    checkedItem.setChecked(false);
                }
                hideKeyboard(this);
                navTarget = 1;
                if (currentPage == 2) {
                    drawerLayout.openDrawer(Gravity.START);
                } else if (currentPage == 1) {
                    resetTabButtonBackgrounds();
                    resetTabIcons();
                    resetTabTextColors();
                    showPage(2);
                    if (EasyFlipView.FlipState.BACK_SIDE == flipSide && AdHelper.flipEnabled) {
                        flipView.a();
                    }
                    if (checkedItem != null && checkedItem.isChecked()) {
                        checkedItem.setChecked(false);
                    }
                    navView.setCheckedItem(R.id.mn_all_file);
                } else if (homePage == 2) {
                    if (currentPage != 1) {
                        resetTabButtonBackgrounds();
                        resetTabIcons();
                        resetTabTextColors();
                        showPage(1);
                    }
                    if (homeFragment != null) {
                        homeFragment.scrollToPage(1);
                    }
                }
                break;
            case R.id.iv_search_close:
                // Clears the search text and hides the close button; the drawer entry is unchecked
                // as well.
                if (checkedItem != null && checkedItem.isChecked()) {
                    checkedItem.setChecked(false);
                }
                searchInput.setText("");
                searchClose.setVisibility(View.INVISIBLE);
                break;
            case R.id.img_search:
                // Sets pendingPage to 2 in every case. It runs a search only when the search page
                // is already shown and the trimmed text is non-empty, and blank text shows a
                // toast. Otherwise it opens the home pager on its search page, index 2.
                if (checkedItem != null && checkedItem.isChecked()) {
                    checkedItem.setChecked(false);
                }
                pendingPage = 2;
                showKeyboard(this);
                navTarget = 4;
                searchNavIcon.setImageDrawable(getResources().getDrawable(R.drawable.search_selected));
                homeIcon.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow));
                if (homePage == 2) {
                    if (!searchInput.getText().toString().trim().equals("")) {
                        if (searchFragment != null) {
                            searchFragment.onSearch();
                            DocumentScanner.hideKeyboard(this);
                        }
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.plz_enter_content), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (currentPage != 1) {
                        resetTabIcons();
                        resetTabButtonBackgrounds();
                        resetTabTextColors();
                        showPage(1);
                    }

                    if (homeFragment != null) {
                        homeFragment.scrollToPage(2);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        instance = this;

        bindViews();
        showPage(2);

        // Starts the interstitial load only after the views and pagers exist, then calls
        // Config.cc().
        loadInterstitialAd();
        Config.cc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdHelper.destroy();
        instance = null;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        checkedItem = item;
        if (checkedItem.isChecked()) {
            checkedItem.setChecked(false);
        }
        switch (item.getItemId()) {
            case R.id.mn_all_file:
                currentPage = 2;
                drawerMode = 0;
                item.setChecked(true);
                drawerLayout.closeDrawer(Gravity.START);

                // Clearing pendingPage makes the following showPage(2) switch pages instead of
                // requesting an interstitial.
                pendingPage = 0;
                hideKeyboard(this);

                resetTabButtonBackgrounds();
                resetTabIcons();
                resetTabTextColors();
                showPage(2);
                if (EasyFlipView.FlipState.BACK_SIDE == flipSide && AdHelper.flipEnabled) {
                    flipView.a();
                }
                mainLayout.animate().alpha(1.f).setDuration(200).setListener(new AllFilesFadeInAnimatorListener(this));
                contentLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.mn_recent:
                // Mirrors the clock button, including setting pendingPage to 1, then closes the
                // drawer and swaps back to the main layout with a 200 ms fade.
                drawerMode = 0;
                navTarget = 2;
                pendingPage = 1;
                if (currentPage != 1) {
                    resetTabIcons();
                    resetTabButtonBackgrounds();
                    resetTabTextColors();
                    showPage(1);
                }
                if (homeFragment != null) {
                    homeFragment.scrollToPage(0);
                }
                currentPage = 1;
                item.setChecked(true);
                drawerLayout.closeDrawer(Gravity.START);
                mainLayout.animate().alpha(1.f).setDuration(200).setListener(new RecentFadeInAnimatorListener(this));
                contentLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.mn_file_manager:
                drawerMode = 0;
                navTarget = 3;
                // Unlike the recent entry, this calls showPage(1) even when page 1 is already
                // shown. That re-runs its transaction and scrolls to recent before the scroll to
                // folders below.
                resetTabIcons();
                resetTabButtonBackgrounds();
                resetTabTextColors();
                showPage(1);
                if (homeFragment != null) {
                    homeFragment.scrollToPage(1);
                }
                currentPage = 1;
                item.setChecked(true);
                drawerLayout.closeDrawer(Gravity.START);
                mainLayout.animate().alpha(1.f).setDuration(200).setListener(new FileManagerFadeInAnimatorListener(this));
                contentLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.mn_bookmark:
                // Bookmark mode hides the main layout and shows contentLayout, which holds the
                // BookmarkFragment. Back returns to mode 0.
                drawerMode = 1;
                item.setChecked(true);
                drawerLayout.closeDrawer(Gravity.START);
                // The bookmark list is reloaded each time this mode is entered, so entries added
                // elsewhere appear.
                bookmarkFragment.reloadFiles();
                mainLayout.animate().alpha(0.f).setDuration(200).setListener(new BookmarkFadeOutAnimatorListener(this));
                contentLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
                break;
            case R.id.mn_share_app:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Shares a store link built from this app's package name. The chooser starts only
                // when some activity resolves a text/plain ACTION_SEND intent.
                String packageName = "https://play.google.com/store/apps/details?id=" + getPackageName();
                shareIntent.putExtra(Intent.EXTRA_TEXT, packageName);
                if (shareIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(shareIntent, "Share app"));
                }
                drawerLayout.closeDrawer(Gravity.START);
                break;

            case R.id.mn_rate_app:
                // Rate entry shows the rating prompt with (1, 1, 1) and closes the drawer.
                showRatingPrompt(1, 1, 1);
                drawerLayout.closeDrawer(Gravity.START);
                break;

        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ads are paused and resumed together with the activity.
        AdHelper.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdHelper.resume();
    }

    @Override
    public void onSelectedFilePaths(String[] files) {
        // Uses only the first selected path; an empty array throws ArrayIndexOutOfBoundsException.
        // Like onFileClick, it only records the file and requests the interstitial.
        selectedFile = new File(files[0]);
        AdHelper.showInterstitial(this, "ads_view_file");
    }
}
