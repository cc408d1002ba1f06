/*
 * Robolectric tests of the main screen. Before each test, four office files are written into
 * temporary external storage, and each test then boots the app through its splash screen with
 * Robo.startMain. The tests drive document tabs, list rows, row popup menus, drawer items, search,
 * back presses and the update dialog, and check the intents started, the BookmarkStore lists,
 * toasts and view state. The files must exist before startMain, because the list contents checked
 * below come from what is on storage when the app starts. The helpers list, next and menu read the
 * shown lists, pop started intents and stand in for menu taps.
 */
package com.zentetor.wordoffice.documentviewer;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;

import com.wajahatkarim3.easyflipview.EasyFlipView;
import com.zentetor.wordoffice.documentviewer.activities.ExcelViewActivity;
import com.zentetor.wordoffice.documentviewer.activities.PDFViewActivity;
import com.zentetor.wordoffice.documentviewer.activities.ViewFilesActivity;
import com.zentetor.wordoffice.documentviewer.ads.BookmarkStore;
import com.zentetor.wordoffice.documentviewer.zoom.UpdateVersionDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A fresh storage root for every test, so files written by one test never show up in another's
     * lists.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    /**
     * One file per document tab. The xlsx sits in a subfolder, so the tests expect files below the
     * root to be listed too.
     */
    private File docx, pdf, xlsx, pptx;
    private MainActivity main;

    /**
     * Runs before each test, so the four files exist before any test starts the app.
     */
    @Before
    public void files() throws Exception {
        docx = file(storage.getRoot(), "report.docx");
        pdf = file(storage.getRoot(), "manual.pdf");
        xlsx = file(new File(storage.getRoot(), "sheets"), "budget.xlsx");
        pptx = file(storage.getRoot(), "slides.pptx");
    }

    /**
     * The content is only the file name, not a valid document; these tests rely on names and
     * extensions alone. The parent folder is created first because Files.write does not create
     * directories.
     */
    private static File file(File dir, String name) throws Exception {
        dir.mkdirs();
        return Files.write(new File(dir, name).toPath(), name.getBytes()).toFile();
    }

    /**
     * Advances the main looper by 100 ms so posted work and pager layout run. It then takes the
     * fragment the adapter returns for the page and finds its rcv_recent list. getView is only
     * non-null if the adapter hands back the fragment that is already shown.
     */
    private RecyclerView list(int pagerId, int page) {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        ViewPager pager = main.findViewById(pagerId);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.rcv_recent);
    }

    /**
     * The current text color of a tab label, which the tests use to tell the highlighted tab from
     * the gray ones.
     */
    private int color(int textViewId) {
        return ((TextView) main.findViewById(textViewId)).getCurrentTextColor();
    }

    /**
     * Pops the next intent the main screen started, or null when it started none; tests use the
     * null to prove that nothing was launched.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    private MenuItem drawerItem(int itemId) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(itemId);
    }

    /**
     * Taps the row's more icon to open its popup, then calls the popup's click listener with the
     * item directly, as a tap on that item would.
     */
    private void menu(View row, int itemId) {
        row.findViewById(R.id.img_more_choose).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    /**
     * Pages 0 to 3 of the file pager are docx, pdf, xlsx and pptx, each listing only its one file.
     * The pdf button selects page 1 and colors its label. Moving to page 3 colors the ppt label
     * and turns the pdf label back to gray, so the colors follow the pager and not only the
     * buttons.
     */
    @Test
    public void documentTabsListTheScanAndSwitchByButtonAndSwipe() {
        main = Robo.startMain(storage.getRoot());
        assertEquals(Collections.singletonList("report.docx"), Robo.rows(list(R.id.view_pagerfile, 0), R.id.text_timeline_title));
        assertEquals(Collections.singletonList("manual.pdf"), Robo.rows(list(R.id.view_pagerfile, 1), R.id.text_timeline_title));
        assertEquals(Collections.singletonList("budget.xlsx"), Robo.rows(list(R.id.view_pagerfile, 2), R.id.text_timeline_title));
        assertEquals(Collections.singletonList("slides.pptx"), Robo.rows(list(R.id.view_pagerfile, 3), R.id.text_timeline_title));

        main.findViewById(R.id.img_pdf).performClick();
        ViewPager tabs = main.findViewById(R.id.view_pagerfile);
        assertEquals(1, tabs.getCurrentItem());
        assertEquals(main.getResources().getColor(R.color.pdf), color(R.id.tv_pdf));

        tabs.setCurrentItem(3);
        assertEquals(main.getResources().getColor(R.color.txt_ppt), color(R.id.tv_ppt));
        assertEquals(main.getResources().getColor(R.color.colorGray), color(R.id.tv_pdf));
    }

    /**
     * A pdf row starts PDFViewActivity with a file URI of the path, makes the pdf the only entry
     * in BookmarkStore's files, and logs "file_pdf" as the second EventTracker entry (index 1). A
     * docx row instead starts an activity for result with request code 998.
     */
    @Test
    public void rowClickOpensTheFileAndLogsIt() {
        main = Robo.startMain(storage.getRoot());
        Robo.row(list(R.id.view_pagerfile, 1), 0).performClick();
        Intent opened = next();
        assertEquals(PDFViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(pdf.getAbsolutePath(), opened.getData().getPath());
        assertEquals(Collections.singletonList(pdf), new BookmarkStore(main).getFiles(main));
        assertEquals("file_pdf", ShadowLog.getLogsForTag("EventTracker").get(1).msg);

        Robo.row(list(R.id.view_pagerfile, 0), 0).performClick();
        assertEquals(998, shadowOf(main).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void selectedFilesAreRoutedByType() throws Exception {
        main = Robo.startMain(storage.getRoot());
        main.onSelectedFilePaths(new String[]{xlsx.getAbsolutePath()});
        Intent sheet = next();
        assertEquals(ExcelViewActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals(xlsx.getAbsolutePath(), sheet.getStringExtra("filepath"));

        File image = file(storage.getRoot(), "photo.jpg");
        main.onSelectedFilePaths(new String[]{image.getAbsolutePath()});
        Intent photo = next();
        assertEquals("image/*", photo.getType());
        assertEquals("content", photo.getData().getScheme());

        File text = file(storage.getRoot(), "notes.txt");
        main.onSelectedFilePaths(new String[]{text.getAbsolutePath()});
        Intent office = next();
        assertEquals(ViewFilesActivity.class.getName(), office.getComponent().getClassName());
        assertEquals(Arrays.asList(image, xlsx), new BookmarkStore(main).getFiles(main));

        main.onSelectedFilePaths(new String[]{storage.getRoot().getAbsolutePath()});
        assertNull(next());
    }

    @Test
    public void rowMenuOpensAndSharesThroughTheFileProvider() {
        main = Robo.startMain(storage.getRoot());
        // mn_share starts a chooser whose wrapped EXTRA_INTENT is an ACTION_SEND. Its stream URI
        // carries the app's FileProvider authority, not a file URI.
        menu(Robo.row(list(R.id.view_pagerfile, 3), 0), R.id.mn_share);
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.zentetor.wordoffice.documentviewer.provider",
                ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        menu(Robo.row(list(R.id.view_pagerfile, 3), 0), R.id.mn_open);
        assertEquals(pptx.getAbsolutePath(), next().getStringExtra("filepath"));

        // A long click on a row must be consumed, since performLongClick returns true only when a
        // listener handles it.
        assertTrue(Robo.row(list(R.id.view_pagerfile, 3), 0).performLongClick());
    }

    /**
     * Detaching and then reattaching every fragment forces each to rebuild its views. The file
     * pager must still have 4 pages and the other pager 3, the page 1 fragment's view must sit in
     * the new file pager, and its rows must still list the pdf.
     */
    @Test
    public void rebuiltTabViewsShowTheSamePagesInTheirNewPager() {
        main = Robo.startMain(storage.getRoot());
        FragmentManager fragments = main.getSupportFragmentManager();
        for (Fragment tabs : fragments.getFragments()) {
            fragments.beginTransaction().detach(tabs).commitNow();
            fragments.beginTransaction().attach(tabs).commitNow();
        }
        ViewPager files = main.findViewById(R.id.view_pagerfile);
        assertEquals(4, files.getAdapter().getCount());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(files, ((FragmentPagerAdapter) files.getAdapter()).getItem(1).getView().getParent());
        assertEquals(Collections.singletonList("manual.pdf"), Robo.rows(list(R.id.view_pagerfile, 1), R.id.text_timeline_title));
    }

    @Test
    public void recentTabListsOpenedFilesOrTheEmptyView() {
        main = Robo.startMain(storage.getRoot());
        // img_time sets currentPage to 1, and with nothing opened yet the recent list's sibling
        // empty view is visible.
        main.findViewById(R.id.img_time).performClick();
        assertEquals(1, main.currentPage);
        assertEquals(View.VISIBLE, ((View) list(R.id.view_pager, 0).getParent()).findViewById(R.id.rll_no_file).getVisibility());

        // Opening the pdf and then the xlsx makes the recent list show the xlsx first and the pdf
        // second.
        Robo.row(list(R.id.view_pagerfile, 1), 0).performClick();
        Robo.row(list(R.id.view_pagerfile, 2), 0).performClick();
        assertEquals(Arrays.asList("budget.xlsx", "manual.pdf"), Robo.rows(list(R.id.view_pager, 0), R.id.text_timeline_title));
    }

    @Test
    public void searchListsMatchingNamesOnTypingAndEnter() {
        main = Robo.startMain(storage.getRoot());
        // img_search moves homePage to 2. The list call that follows only runs the looper and
        // makes the search page exist; its result is discarded.
        main.findViewById(R.id.img_search).performClick();
        assertEquals(2, main.homePage);
        list(R.id.view_pager, 2);

        // Blank input pressed with the search button shows the enter-content toast, so whitespace
        // alone counts as empty.
        main.searchInput.setText("  ");
        main.findViewById(R.id.img_search).performClick();
        assertEquals(main.getString(R.string.plz_enter_content), ShadowToast.getTextOfLatestToast());

        // Typing lowercase-insensitive "BUD" must list budget.xlsx. The search adapter is only set
        // once the results arrive, so the test waits for it instead of reading at once.
        main.searchInput.setText("BUD");
        Robo.idleUntil(() -> list(R.id.view_pager, 2).getAdapter() != null);
        assertEquals(Collections.singletonList("budget.xlsx"), Robo.rows(list(R.id.view_pager, 2), R.id.tv_file_name));
        assertTrue(Robo.row(list(R.id.view_pager, 2), 0).findViewById(R.id.rll_container).performLongClick());

        // The send action from the keyboard shows the close icon, and tapping close clears the
        // input to an empty string.
        main.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_search_close).getVisibility());
        main.findViewById(R.id.iv_search_close).performClick();
        assertEquals("", main.searchInput.getText().toString());
    }

    @Test
    public void bookmarkScreenListsBookmarksAndRemovesOne() {
        main = Robo.startMain(storage.getRoot());
        // One bookmark and one separate recent file, so the screen is shown to list bookmarks
        // only: the docx must not appear.
        new BookmarkStore(main).addBookmark(main, pdf);
        new BookmarkStore(main).addRecent(main, docx);
        main.onNavigationItemSelected(drawerItem(R.id.mn_bookmark));
        RecyclerView bookmarks = main.findViewById(R.id.rll_content).findViewById(R.id.rcv_recent);
        assertEquals(Collections.singletonList("manual.pdf"), Robo.rows(bookmarks, R.id.text_timeline_title));
        assertTrue(Robo.row(bookmarks, 0).performLongClick());

        // mn_add_bookmark on an already bookmarked row removes it, which leaves the bookmark store
        // empty and shows the empty view in rll_content.
        menu(Robo.row(bookmarks, 0), R.id.mn_add_bookmark);
        assertTrue(new BookmarkStore(main).getBookmarks(main).isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rll_content).findViewById(R.id.rll_no_file).getVisibility());

        // Back from the bookmark screen shows rll_main again and hides rll_content.
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rll_main).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rll_content).getVisibility());
    }

    @Test
    public void drawerSharesTheAppAndMailsLowRatings() {
        main = Robo.startMain(storage.getRoot());
        ResolveInfo sender = new ResolveInfo();
        sender.activityInfo = new ActivityInfo();
        sender.activityInfo.packageName = "share.app";
        sender.activityInfo.name = "Share";
        // Registers an app that accepts plain text sends, so the package manager finds a target
        // for the share chooser.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sender);
        main.onNavigationItemSelected(drawerItem(R.id.mn_share_app));
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must end with the store details query naming the app's own package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.zentetor.wordoffice.documentviewer"));

        main.onNavigationItemSelected(drawerItem(R.id.mn_rate_app));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        View content = prompt.getWindow().getDecorView();
        // A rating of 2 with feedback text, followed by the positive button, must lead to a mail
        // intent. The idle lets any work posted by the click run before the intent is read.
        Robo.find(content, RatingBar.class).setRating(2);
        Robo.find(content, EditText.class).setText("Pages load slowly");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Pages load slowly"));
    }

    @Test
    public void backClosesTheDrawerThenLeavesPagesThenExitsOnASecondPress() {
        main = Robo.startMain(storage.getRoot());
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer opens without animation before the listener is added, so only state changes
        // caused by the back press are recorded.
        drawer.openDrawer(GravityCompat.START, false);
        List<Integer> drawerStates = new ArrayList<>();
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerStates.add(newState);
            }
        });
        main.onBackPressed();
        // Back with the drawer open only starts closing it, a single SETTLING change, and leaves
        // currentPage at 2.
        assertEquals(Collections.singletonList(DrawerLayout.STATE_SETTLING), drawerStates);
        assertEquals(2, main.currentPage);
        drawer.closeDrawer(GravityCompat.START, false);

        // The folder button moves to page 1 and flips the card to its back. Back then returns to
        // page 2 and the front side before any exit prompt.
        main.findViewById(R.id.img_folder).performClick();
        list(R.id.view_pager, 0);
        assertEquals(1, main.currentPage);
        assertEquals(EasyFlipView.FlipState.BACK_SIDE, main.flipSide);
        main.onBackPressed();
        assertEquals(2, main.currentPage);
        assertEquals(EasyFlipView.FlipState.FRONT_SIDE, main.flipSide);

        // On the home page the first back shows the press-again toast and keeps the activity; the
        // second back finishes it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Stores an update offer in the "promo" preferences before launch. commit writes
     * synchronously, so the app reads the offer as it starts. The URL, version_code, update_type,
     * mandatory flag and content text are the fields the dialog uses.
     */
    private MainActivity withOffer(int versionCode, int type, boolean mandatory) {
        SharedPreferences.Editor promo = RuntimeEnvironment.getApplication().getSharedPreferences("promo", 0).edit();
        promo.putString("url", "https://play.google.com/store/apps/details?id=new.app").putInt("version_code", versionCode)
                .putInt("update_type", type).putBoolean("mandatory", mandatory).putString("content", "Version 8 is out").commit();
        return Robo.startMain(storage.getRoot());
    }

    @Test
    public void updateOfferOpensTheStoreAndAMandatoryOneClosesOnLater() {
        // Version code 8 with type 1 and mandatory true shows the dialog with the stored content.
        // Its OK button opens the store link rewritten to the market scheme and finishes the main
        // screen.
        main = withOffer(8, 1, true);
        UpdateVersionDialog dialog = (UpdateVersionDialog) ShadowDialog.getLatestDialog();
        assertEquals("Version 8 is out", ((TextView) dialog.findViewById(R.id.tv_content_update_version_dialog)).getText().toString());
        dialog.findViewById(R.id.btn_oke_update_version_dialog).performClick();
        assertEquals("market://details?id=new.app", next().getData().toString());
        assertTrue(main.isFinishing());

        // For a mandatory offer, cancel also finishes the main screen.
        main = withOffer(9, 1, true);
        ((UpdateVersionDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_cancel_update_version_dialog).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateOfferRules() {
        // Version code 7, or type 2, shows no dialog. A non-mandatory offer of code 8 and type 1
        // closes on cancel and leaves the main screen running.
        main = withOffer(7, 1, false);
        assertNull(ShadowDialog.getLatestDialog());
        main = withOffer(8, 2, false);
        assertNull(ShadowDialog.getLatestDialog());
        main = withOffer(8, 1, false);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel_update_version_dialog).performClick();
        assertFalse(main.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
