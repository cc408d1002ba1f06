/*
 * Covers both paths out of the splash screen. With storage granted and external storage pointed at
 * a temp folder, the activity must scan that folder into DocumentScanner.pdfFiles, start
 * MainActivity, finish and set isLaunched. Without the grant, it asks with request code 123. A
 * denial then finishes the activity when a rationale may still be shown. Otherwise it opens the
 * app-details settings and finishes only when that screen returns.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.zentetor.wordoffice.documentviewer.MainActivity;
import com.zentetor.wordoffice.documentviewer.Robo;
import com.zentetor.wordoffice.documentviewer.ads.DocumentScanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    /**
     * STORAGE and DENIED pair up index by index, as onRequestPermissionsResult expects its
     * permissions and results to do.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void grantedStorageIsScannedBeforeTheMainScreen() throws Exception {
        File pdf = storage.newFile("manual.pdf");
        // Both are set before the activity is built, so its startup sees the grant and the temp
        // folder as external storage.
        Robo.grantStorage();
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Robo.idleUntil(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // pdfFiles is a static list, so after this scan it must hold exactly the one PDF in the
        // temp folder.
        assertEquals(Collections.singletonList(pdf), DocumentScanner.pdfFiles);
        assertTrue(SplashScreenActivity.isLaunched);
    }

    @Test
    public void permissionResults() {
        SplashScreenActivity asked = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Storage is not granted here, so launching alone must request the permissions with code
        // 123.
        assertEquals(123, shadowOf(asked).getLastRequestedPermission().requestCode);
        for (String permission : STORAGE) {
            // A true rationale flag means the user can still be asked again, and a denial must
            // then just finish the activity.
            shadowOf(asked.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        asked.onRequestPermissionsResult(123, STORAGE, DENIED);
        assertTrue(asked.isFinishing());

        SplashScreenActivity never = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        for (String permission : STORAGE) {
            // A false flag means the user can no longer be asked. The activity must then open the
            // app-details settings for a result and stay open.
            shadowOf(never.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        never.onRequestPermissionsResult(123, STORAGE, DENIED);
        Intent settings = shadowOf(never).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertFalse(never.isFinishing());
        // Returning with request code 22 and result 0 (RESULT_CANCELED) must finish the activity.
        never.onActivityResult(22, 0, null);
        assertTrue(never.isFinishing());
    }
}
