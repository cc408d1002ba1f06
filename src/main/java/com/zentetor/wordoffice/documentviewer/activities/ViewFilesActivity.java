/*
 * Opens an office document whose path arrives in the filepath intent extra and frames it with a
 * toolbar themed by file type. onCreate builds the File, then setupViews finds the views and
 * colours the status bar, title bar and page counter for PDF, PowerPoint or other files. It also
 * configures the FileViewOffice reader from ViewSettings and opens the path. Helper listeners for
 * back, hide, share, menu and bookmark each receive this activity and use its package-private
 * fields, as BookmarkToggleListener does with bookmarkButton and file. Back closes the native-ad
 * panel first when it is showing.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kingfisher.easyviewindicator.AnyViewIndicator;
import com.zentetor.wordoffice.documentviewer.R;
import com.zentetor.wordoffice.documentviewer.ads.AdHelper;
import com.zentetor.wordoffice.documentviewer.ads.BookmarkStore;
import com.zentetor.wordoffice.documentviewer.ads.ViewSettings;
import com.wxiwei.office.IOffice;

import java.io.File;
import java.util.ArrayList;

public class ViewFilesActivity extends AppCompatActivity {

    String filePath;
    private ImageButton moreButton;
    private ImageButton closeAdsButton;

    RelativeLayout adsRootLayout;
    private RelativeLayout fbNativeAdLayout;
    private TextView titleView;

    RelativeLayout outerLayout;
    private RelativeLayout titleBar;
    private LinearLayout pageCountLayout;
    ImageView shareButton;

    /**
     * Built from filePath in onCreate. The bookmark check and BookmarkToggleListener match and
     * store it by absolute path.
     */
    File file;
    int pageIndex = 0;
    private IOffice officeReader;

    AnyViewIndicator verticalIndicator;
    AnyViewIndicator horizontalIndicator;
    private LinearLayout pageCountContainer;
    TextView currentPageView;
    TextView totalPageView;
    private ImageButton backButton;
    private String tag = ViewFilesActivity.class.getSimpleName();
    ImageView bookmarkButton;


    ViewSettings preferences = new ViewSettings();

    boolean isAdShown = false;
    boolean isNativeAdShown = false;
    private boolean isVertical = false;

    private void setupViews() {
        bookmarkButton = findViewById(R.id.img_add_bookmark);
        titleBar = findViewById(R.id.rl_bar);
        outerLayout = findViewById(R.id.outlayout);
        pageCountLayout = findViewById(R.id.lnl_count_page);
        // The type checks are case-sensitive suffix tests. report.pptx gets the PowerPoint
        // colours, while report.PDF and any unknown type fall through to the default Word colours.
        if (filePath.endsWith("pdf")) {
            outerLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            titleBar.setBackgroundColor(getResources().getColor(R.color.pdf));
            pageCountLayout.setBackground(getResources().getDrawable(R.drawable.bg_round_pdf));
            setStatusBarColor(getResources().getColor(R.color.pdf));
        } else if (filePath.endsWith("ppt") || filePath.endsWith("pptx")) {
            outerLayout.setBackgroundColor(getResources().getColor(R.color.bg_ppt));
            titleBar.setBackgroundColor(getResources().getColor(R.color.ppt));
            pageCountLayout.setBackground(getResources().getDrawable(R.drawable.bg_round_ppt));
            setStatusBarColor(getResources().getColor(R.color.ppt));
        } else {
            outerLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            titleBar.setBackgroundColor(getResources().getColor(R.color.word));
            pageCountLayout.setBackground(getResources().getDrawable(R.drawable.bg_round_word));
            setStatusBarColor(getResources().getColor(R.color.word));
        }
        verticalIndicator = findViewById(R.id.indicator_vertical);
        horizontalIndicator = findViewById(R.id.indicator_horizontal);
        closeAdsButton = findViewById(R.id.img_close_ads);
        moreButton = findViewById(R.id.img_more);
        pageCountContainer = findViewById(R.id.lnl_count_page);
        currentPageView = findViewById(R.id.tv_curent);
        shareButton = findViewById(R.id.img_file_view_activity__share);
        totalPageView = findViewById(R.id.tv_count);
        backButton = findViewById(R.id.btn_back);
        adsRootLayout = findViewById(R.id.rll_ads_native_root);
        // Taps on the ad panel go to FileListClickListener.
        adsRootLayout.setOnClickListener(new FileListClickListener(this));
        fbNativeAdLayout = findViewById(R.id.rll_native_fb);
        titleView = findViewById(R.id.tv_title);
        // The title is set only for an existing regular file; otherwise the title view keeps its
        // layout text.
        if (file != null && file.isFile()) {
            titleView.setText(file.getName());
        }
        officeReader = new FileViewOffice(this);
        // The reader's byte is set to 1 in horizontal mode and 0 in vertical mode, before the file
        // is opened.
        isVertical = ViewSettings.isVerticalMode(this);
        if (!isVertical) {
            officeReader.setaByte((byte) 1);
        } else {
            officeReader.setaByte((byte) 0);
        }
        // Both page indicators start hidden.
        horizontalIndicator.setVisibility(View.GONE);
        verticalIndicator.setVisibility(View.GONE);
        officeReader.openFile(filePath);
        backButton.setOnClickListener(new FileViewBackClickListener(this));
        closeAdsButton.setOnClickListener(new FileViewHideClickListener(this));
        shareButton.setOnClickListener(new FileViewShareClickListener(this));
        moreButton.setOnClickListener(new FileViewMenuClickListener(this));
        BookmarkStore store = new BookmarkStore(this);
        ArrayList<File> bookmarks = store.getBookmarks(this);
        // Same bookmark check as the PDF screen. Any stored entry with this file's absolute path
        // gives level 2, no match gives level 1, and a null list leaves the default level.
        if (bookmarks != null) {
            int bookmarked = 0;
            for (int i = 0; i < bookmarks.size(); i++) {
                if (file.getAbsolutePath().equals(bookmarks.get(i).getAbsolutePath())) {
                    bookmarked++;
                }
            }
            bookmarkButton.setImageLevel(bookmarked > 0 ? 2 : 1);
        }
        bookmarkButton.setOnClickListener(new BookmarkToggleListener(this, store));
    }

    public void setStatusBarColor(int color) {

        // The status-bar colour call exists from Lollipop on, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the colour to be drawn. Older devices
        // keep their default bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }


    @Override
    public void onBackPressed() {
        // Back closes a visible ad panel first; only when the panel is hidden does the activity
        // handle back normally.
        if (adsRootLayout.getVisibility() == View.VISIBLE) {
            adsRootLayout.setVisibility(View.GONE);
        } else
            super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_view);
        // The filepath extra must be present, because new File with a null path throws
        // NullPointerException.
        filePath = getIntent().getStringExtra("filepath");
        file = new File(filePath);
        setupViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ads pause and resume with the activity's lifecycle.
        AdHelper.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdHelper.resume();
    }

}
