/*
 * Everything runs in one test method, whose path depends on what the start property names. For a
 * folder, Robo launches MainActivity over it. The test then walks the four tab pages in order and
 * prints each tab's label with the row titles in that page's rcv_recent list. For a file,
 * HandleFileActivity is built from the VIEW intent, then whatever activity it started next is
 * built, and Robo settles before the screen texts are printed.
 */
package com.zentetor.wordoffice.documentviewer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zentetor.wordoffice.documentviewer.activities.HandleFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, as Android would: mvn test -Dtest=AppStart -Dstart=PATH.
 * A folder is the external storage: the launcher scans it and the main screen's tabs are printed.
 * A file is sent as a VIEW intent to HandleFileActivity, and the viewer's screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // new File(null) throws NullPointerException, so a run without -Dstart fails at once; a
        // relative path resolves against the working directory.
        File target = new File(System.getProperty("start")).getAbsoluteFile();
        if (target.isDirectory()) {
            MainActivity main = Robo.startMain(target);
            System.out.println("== " + main.getString(R.string.app_name));
            ViewPager tabs = main.findViewById(R.id.view_pagerfile);
            // labels[i] must be the label of tab page i, since both are read with the same index.
            int[] labels = {R.id.tv_word, R.id.tv_pdf, R.id.tv_document, R.id.tv_ppt};
            for (int page = 0; page < labels.length; page++) {
                tabs.setCurrentItem(page, false);
                Robo.idleUntil(() -> true);
                RecyclerView list = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(page).getView().findViewById(R.id.rcv_recent);
                String label = ((TextView) main.findViewById(labels[page])).getText().toString();
                System.out.println(label + ": " + Robo.rows(list, R.id.text_timeline_title));
            }
        } else {
            Robo.grantStorage();
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(target));
            Activity handler = Robolectric.buildActivity(HandleFileActivity.class, view).setup().get();
            Intent next = shadowOf(handler).getNextStartedActivity();
            // When HandleFileActivity starts nothing, the test ends normally after printing this
            // line.
            if (next == null) {
                System.out.println("== nothing opened");
                return;
            }
            Activity viewer = Robolectric.buildActivity(classOf(next), next).setup().get();
            Robo.settle();
            System.out.println("== " + viewer.getClass().getSimpleName());
            for (String text : Robo.texts(viewer)) System.out.println(text);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
