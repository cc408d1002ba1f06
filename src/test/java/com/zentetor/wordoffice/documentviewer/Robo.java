/*
 * Shared helpers for Robolectric tests. startMain boots the app through its splash screen, with
 * storage permission and a chosen external storage root. idleUntil and settle drain the main
 * looper while background threads finish. row and rows bind list rows straight from the adapter.
 * texts, find, findText and shows walk view trees depth first. Tests call startMain or build an
 * activity first, and the row helpers need the list's adapter to be set.
 */
package com.zentetor.wordoffice.documentviewer;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentetor.wordoffice.documentviewer.activities.SplashScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: wait for work that ends on the main thread, and read what a screen shows.
 */
public class Robo {

    /**
     * Starts the app from its launcher as Android would, with storage as external storage and
     * storage permission granted, and returns the main screen once the scan has finished. The
     * FileProvider forgets the storage of an earlier test, as a new process would.
     */
    public static MainActivity startMain(File storage) {
        // Permissions are granted before any activity is built, so permission checks during start
        // already pass.
        grantStorage();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        try {
            // FileProvider keeps its parsed roots in the static sCache map, which can outlive a
            // test. Clearing it makes the next lookup read the current external storage root. A
            // missing field fails the test with an AssertionError.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The splash screen starts the main screen only after its own work, so this waits for that
        // intent. The exact intent is then used to build MainActivity, so the main screen receives
        // whatever extras the splash passed.
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // A final idle runs work posted while MainActivity was set up, such as the results of the
        // storage scan.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Row i of a list, bound by the list's adapter whether or not it is on screen.
     */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int i) {
        // A new holder is created and bound directly, so the view is not attached to the list.
        // Clicks still work through the listeners set during binding. Raw adapter types are why
        // the unchecked warning is suppressed.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /**
     * Runs the main looper until the condition holds, for up to ten seconds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // Checks the condition after each looper pass, so a condition that is already true returns
        // after one idle. It sleeps 20 ms between passes so background threads can post results,
        // and fails after roughly ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets background work that ends on the main thread finish, for about a second.
     */
    public static void settle() {
        // 20 passes with 50 ms sleeps make about one second. The last idle runs anything posted
        // during the final sleep.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The texts of the shown text views under view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is INVISIBLE or GONE hides its whole subtree. Parents are read before
        // children, so the order is depth-first preorder, and empty texts are skipped.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * The first view of the type under view, depth first.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        // The root itself counts when it has the type; returns null when no view under it matches.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The first text view under view that shows the text.
     */
    public static TextView findText(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text matches too. It needs an
        // exact match, unlike shows, which matches substrings.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Whether a shown text view under view holds the text.
     */
    public static boolean shows(View view, String text) {
        // Uses the visible texts only, so a hidden view holding the text gives false.
        return texts(view).stream().anyMatch(shown -> shown.contains(text));
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * The row titles a list's adapter binds, whether or not the rows are on screen.
     */
    public static List<String> rows(RecyclerView list, int titleId) {
        List<String> out = new ArrayList<>();
        // A list without an adapter gives an empty list. Each row is bound fresh through row, and
        // the view with titleId must be a TextView.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(titleId)).getText().toString());
        }
        return out;
    }
}
