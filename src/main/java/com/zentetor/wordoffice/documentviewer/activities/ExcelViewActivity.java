/*
 * Shows a spreadsheet, whose path arrives in the "filepath" extra, as one TabHost tab per sheet.
 * onCreate binds the views and sets the bookmark icon from BookmarkStore, then picks a loader by
 * extension: .xls paths are parsed at once with jxl in loadWorkbook, and every other path goes to
 * DocumentScanner.loadWorkbook, whose result is delivered to ExcelSheetsSubscriber while a
 * progress dialog is up. The static start overloads are how other screens launch it, and both put
 * the path under the same "filepath" key that onCreate reads.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.zentetor.wordoffice.documentviewer.R;
import com.zentetor.wordoffice.documentviewer.ads.BookmarkStore;
import com.zentetor.wordoffice.documentviewer.ads.DocumentScanner;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class ExcelViewActivity extends AppCompatActivity
{
    ImageView bookmarkButton;
    private ImageButton backButton;
    File file;
    String filePath;
    ImageButton moreButton;
    private ProgressDialog loadingDialog;
    private RelativeLayout titleBar;
    private TextView titleText;
    private RelativeLayout rootView;
    TabHost sheetTabs;

    /**
     * The dialog is not cancelable, so it stays until hideLoading or onDestroy dismisses it; a
     * failure to show it is printed and ignored.
     */
    private void showLoading() {
        try {
            loadingDialog = ProgressDialog.show(this, "FileView", "Loading......", false, false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches with request code 998. HandleFileActivity passes itself, so it gets this overload
     * and finishes when that code comes back.
     */
    public static void start(Activity activity, String path)
    {
        activity.startActivityForResult(new Intent(activity, ExcelViewActivity.class).putExtra("filepath", path), 998);
    }

    /**
     * Plain launch with no result, for callers that are not an Activity.
     */
    public static void start(Context context, String path)
    {
        context.startActivity(new Intent(context, ExcelViewActivity.class).putExtra("filepath", path));
    }

    /**
     * Paints every tab title black, then repaints the current tab green. It expects each indicator
     * to hold a TextView with id android.R.id.title, as the default string indicators do.
     */
    public static void colorTabTitles(TabHost tabHost)
    {
        for(int i = 0; i < tabHost.getTabWidget().getChildCount(); i++)
        {
            TextView title = tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            title.setTextColor(Color.BLACK);
        }

        ((TextView)tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#107c11"));
    }



    /**
     * Does nothing if the activity is finishing or the dialog was never created or is already
     * hidden; errors from dismiss are printed and swallowed.
     */
    final void hideLoading() {
        try
        {
            if(!isFinishing() && loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void loadFile(File file) {
        showLoading();
        // A TabHost set up outside a TabActivity must have setup() called before any tab is added.
        sheetTabs.setup();

        try
        {
            // Sheets arrive later through the subscriber, so the dialog shown above is left open
            // here.
            DocumentScanner.loadWorkbook(file).subscribe(new ExcelSheetsSubscriber(this));
        }
        catch(Exception exception)
        {
            // loading errors are ignored
        }
    }

    /**
     * Requires the file field to be set first, because the bookmark check reads its absolute path.
     */
    private void bindViews()
    {
        this.rootView = this.findViewById(R.id.root_view);
        this.sheetTabs = this.findViewById(R.id.sheets);
        this.titleBar = this.findViewById(R.id.rl_bar);
        this.backButton = this.findViewById(R.id.btn_back);
        this.moreButton = this.findViewById(R.id.img_more);
        this.titleText = this.findViewById(R.id.tv_title);
        this.backButton.setOnClickListener(new ExcelBackClickListener(this));
        this.moreButton.setOnClickListener(new ExcelShareClickListener(this));
        this.bookmarkButton = this.findViewById(R.id.img_add_bookmark);
        BookmarkStore bookmarkStore = new BookmarkStore(this);
        ArrayList<File> bookmarks = bookmarkStore.getBookmarks(this);
        // If the store returns null, the icon keeps its layout default image level.
        if(bookmarks != null)
        {
            // Counts saved bookmarks with the same absolute path, so duplicates still give one
            // marked state.
            int matches = 0;
            for(int j = 0; j < bookmarks.size(); j++)
                if(file.getAbsolutePath().equals(bookmarks.get(j).getAbsolutePath()))
                    matches++;

            // level 2 marks a bookmarked file, level 1 an unmarked one
            if(matches > 0)
            {
                bookmarkButton.setImageLevel(2);
            } else
            {
                bookmarkButton.setImageLevel(1);
            }
        }
        bookmarkButton.setOnClickListener(new ExcelBookmarkToggleListener(this, bookmarkStore));
    }

    public void setStatusBarColor(int color)
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();
            // The status bar color only takes effect when the window draws the system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Runs on the calling thread with no progress dialog. A missing file prints its trace and adds
     * no tabs.
     */
    public void loadWorkbook(File file)
    {
        Workbook workbook = null;
        FileInputStream inputStream;
        try
        {
            inputStream = new FileInputStream(file);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            return;
        }

        // If getWorkbook throws IOException or BiffException, workbook stays null and the method returns without
        // adding tabs.
        try
        {
            workbook = Workbook.getWorkbook(inputStream);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (BiffException e)
        {
            e.printStackTrace();
        }

        if (workbook == null)
        {
            return;
        }

        // Called again here because this path does not go through loadFile, which also calls
        // setup().
        sheetTabs.setup();

        for (Sheet sheet : workbook.getSheets())
        {
            // sheet.getName() serves both as the tab tag and, padded with four spaces on each side, as
            // the label. For example, "A" becomes "    A    ".
            TabHost.TabSpec tabSpec = sheetTabs.newTabSpec(sheet.getName());
            // The factory builds each sheet's view when TabHost asks for that tab's content.
            tabSpec.setContent(new SheetTabContentFactory(this, sheet));
            tabSpec.setIndicator("    " + sheet.getName() + "    ");
            this.sheetTabs.addTab(tabSpec);
        }

    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excel_view);
        setStatusBarColor(getResources().getColor(R.color.color_excel));
        // The extra is expected to be non-null, since it goes straight into new File.
        filePath = getIntent().getStringExtra("filepath");
        file = new File(filePath);
        // Must follow the file assignment above; bindViews reads it.
        bindViews();
        // .xls files are read directly, other spreadsheets are loaded asynchronously
        if(file.getAbsolutePath().endsWith(".xls"))
            loadWorkbook(file);
        else
            loadFile(file);
        // The title is set only for a path that names an existing regular file, so a missing path
        // leaves the layout's title text.
        if(file != null && file.isFile())
            titleText.setText(file.getName());
    }

    @Override
    protected void onDestroy()
    {
        // Dismisses the dialog so it does not outlive the activity's window.
        if(loadingDialog != null)
            loadingDialog.dismiss();
        super.onDestroy();
        // Sets the exit animation: the screen slides down and fades out.
        overridePendingTransition(R.anim.slide_down, R.anim.fade_out_anim);
    }
}
